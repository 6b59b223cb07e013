/*
 * Opens the SMS composer with the recommend text prefilled, using the SMS body from the recommend
 * parameters when present, else the recommend_sms_content string.
 */
package com.quatavia.sdk.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.quatavia.sdk.util.SdkConfig;

/**
 * 分享实现
 * 
 */
final class SmsShareRunnable implements Runnable {
    private final Activity activity;
    final SmsRecommender owner;

    SmsShareRunnable(SmsRecommender owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void run() {
        final String sms = SdkConfig.getInstance().RecommendParameters
                .getSmsBody() == null ? activity.getResources().getString(
                SdkConfig.getInstance().getResId("string", "recommend_sms_content")
        ) : SdkConfig.getInstance().RecommendParameters.getSmsBody();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SENDTO);
        // An "smsto:" URI with no number leaves the recipient to the user; the text goes in the
        // "sms_body" extra that messaging apps read.
        intent.setData(Uri.parse("smsto:"));
        intent.putExtra("sms_body", sms);
        activity.startActivity(intent);
    }
}
