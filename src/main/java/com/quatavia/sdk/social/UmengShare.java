/*
 * Shares a text loaded from a string resource through the share library's ShareSdk.share call. A
 * ShareException is printed and otherwise ignored, so the caller sees no failure.
 */
package com.quatavia.sdk.social;

import android.content.Context;

import com.quatavia.sdk.util.SdkConfig;

import java.util.HashMap;

public final class UmengShare
{
  public final void UMShare(Context con)
  {
    try
    {
      HashMap content = new HashMap();
      String txt = con.getResources().getString(SdkConfig.getInstance().getResId("string", "play_with_me_weibo"));
      content.put("", txt);
      com.umeng.api.share.ShareSdk.share(con, content);
    }
    catch (com.umeng.api.exception.ShareException e) {
      e.printStackTrace();
    }
  }
}
