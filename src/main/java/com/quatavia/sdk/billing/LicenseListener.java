/*
 * Relays license-check progress to a BasePayment. onBeforeApply and onAfterApply post codes 4 and
 * 5 to messageHandler, which shows and then retitles the progress dialog. onLicenseFinish reads
 * the device ID. On SUCCEED it marks the game bought, calls savePaid, reports and shows a fixed
 * message. On any other code it shows and reports the statusMessages text. Both branches then post
 * code 2 so the handler dismisses the progress dialog.
 */
package com.quatavia.sdk.billing;

import android.content.Context;
import android.telephony.TelephonyManager;

import mm.vending.OnLicenseListener;

import com.quatavia.sdk.api.BillingApi;
import com.quatavia.sdk.util.SdkConfig;

/**
 * 验证等待监听器
 * 
 */
final class LicenseListener implements OnLicenseListener {

    /**
     * 支付
     */
    final BasePayment payment;

    /**
     * @param payment
     *            支付
     */
    LicenseListener(BasePayment payment) {
        this.payment = payment;
    }

    @Override
    public final void onAfterApply() {
        payment.messageHandler
                .obtainMessage(5).sendToTarget();

    }

    @Override
    public final void onBeforeApply() {
        payment.messageHandler
                .obtainMessage(4).sendToTarget();
    }

    @Override
    public final void onLicenseFinish(StatusCode paramStatusCode) {

        // 获取设备ID
        TelephonyManager telephonyManager = (TelephonyManager) payment.context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String deviceid = telephonyManager.getDeviceId();

        // 验证通过， 已经订购
        if (paramStatusCode.equals(StatusCode.SUCCEED)) {

            SdkConfig.USER_IS_BUY_GAME = true;
            // 调用付费保存函数
            payment.recorder.savePaid();

            BillingApi.paid(
                    deviceid,
                    payment.context.getString(SdkConfig.getInstance().getResId(
                            "string", "quatavia_game_id")), payment.appId,
                            "授权验证通过(业务已订购)", 0);

            payment.showDialog(payment.context, "授权验证通过(业务已订购)");

        }

        else {
            payment.showDialog(payment.context,
                    (String) payment.statusMessages.get(paramStatusCode));

            BillingApi.paid(
                    deviceid,
                    payment.context.getString(SdkConfig.getInstance().getResId(
                            "string", "quatavia_game_id")),
                    payment.appId,
                    (String) payment.statusMessages.get(paramStatusCode), 0);
        }

        // Posted after showDialog has run, so the result alert is already open while the progress
        // dialog is still up; the handler then dismisses only the progress dialog.
        payment.messageHandler
                .obtainMessage(2).sendToTarget();

    }

}
