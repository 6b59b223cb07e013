/*
 * Posts an SmsShareRunnable to run on the activity's UI thread.
 */
package com.quatavia.sdk.share;

import android.app.Activity;

public final class SmsRecommender
{
  public final void showSmsRecommend(final Activity activity)
  {
    activity.runOnUiThread(new SmsShareRunnable(this, activity));
  }
}
