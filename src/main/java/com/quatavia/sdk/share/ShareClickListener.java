/*
 * Click handler for one icon of the share dialog, where index is the icon's position in
 * ShareManager.icon. Index 0 sends an SMS through SmsRecommender, 1 opens an email chooser, 2 runs
 * UmengShare and 3 opens feedback; any other index only closes the dialog.
 */
package com.quatavia.sdk.share;

import android.content.Intent;
import android.view.View;

import com.umeng.fb.UMFeedbackService;
import com.quatavia.sdk.social.UmengShare;
import com.quatavia.sdk.util.SdkConfig;

final class ShareClickListener implements View.OnClickListener {
    final ShareDialog dialog;
    int index;

    public ShareClickListener(ShareDialog shareDialog, int index) {
        this.dialog = shareDialog;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        // Cleared first so the guard in ShareRunnable lets the dialog open again after this
        // choice.
        SdkConfig.getInstance().IS_SHOW_RECOMMEND = false;
        this.dialog.dismiss();
        switch (index) {
            case 0:
                new SmsRecommender().showSmsRecommend(dialog.manager.activity);
                break;
            case 1:
                // A subject and body from the recommend parameters win; a null getter result falls
                // back to the recommend_email_tittle and recommend_email_context string resources.
                String subject = SdkConfig.getInstance().RecommendParameters
                        .getEmailSubject() == null ? dialog.manager.activity
                        .getResources().getString(
                                SdkConfig.getInstance().getResId("string",
                                        "recommend_email_tittle")) : SdkConfig
                        .getInstance().RecommendParameters.getEmailSubject();
                String body = SdkConfig.getInstance().RecommendParameters
                        .getEmailBoby() == null ? dialog.manager.activity
                        .getResources().getString(
                                SdkConfig.getInstance().getResId("string",
                                        "recommend_email_context")) : SdkConfig
                        .getInstance().RecommendParameters.getEmailBoby();
                // ACTION_SEND carries the subject and text as extras, which the chosen app reads
                // to prefill its fields.
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("plain/text");
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                intent.putExtra(Intent.EXTRA_TEXT, body);
                // Wrapping in a chooser shows the app list on every send, titled by the
                // recommend_email_chose string.
                dialog.manager.activity.startActivity(Intent.createChooser(
                        intent, dialog.manager.activity.getResources()
                                .getString(SdkConfig.getInstance().getResId(
                                        "string", "recommend_email_chose"))));
                break;
            case 2:
                new UmengShare().UMShare(dialog.manager.activity);
                break;
            case 3:
                // Index 3 calls UMFeedbackService.openUmengFeedbackSDK with the current activity.
                UMFeedbackService.openUmengFeedbackSDK(dialog.manager.activity);
        }
    }
}
