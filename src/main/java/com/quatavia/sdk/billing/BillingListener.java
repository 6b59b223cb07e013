/*
 * Handles the final billing result. It reads the device ID. On SUCCEED it sets
 * SdkConfig.USER_IS_BUY_GAME, saves through the PaidRecorder, reports with flag 1 and shows a
 * success alert. On any other code it reports and shows the statusMessages text with flag 0. In
 * both cases it posts code 2 so the progress dialog closes.
 */
package com.quatavia.sdk.billing;

import android.content.Context;
import android.telephony.TelephonyManager;

import mm.vending.OnBillingListener;

import com.quatavia.sdk.api.BillingApi;
import com.quatavia.sdk.util.SdkConfig;

/**
 * 支付监听器
 * 
 */

final class BillingListener implements OnBillingListener {

    /**
     * 支付
     */
    final BasePayment payment;

    /**
     * @param payment
     *            支付
     */
    BillingListener(BasePayment payment) {
        this.payment = payment;

    }

    /*
     * 购买完成回调
     */
    @Override
    public final void onBillingFinish(StatusCode paramStatusCode) {

        // 获取设备ID
        TelephonyManager telephonyManager = (TelephonyManager) payment.context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Read on every callback, before the status is checked, so the same ID goes into both the
        // success and the failure report.
        String deviceid = telephonyManager.getDeviceId();

        // 成功
        if (paramStatusCode.equals(StatusCode.SUCCEED)) {

            // Set before savePaid and the report, so the flag is already true even if either of
            // them throws.
            SdkConfig.USER_IS_BUY_GAME = true;
            // 调用付费保存函数
            payment.recorder.savePaid();

            // 调用公共API，上报支付结果
            BillingApi.paid(
                    deviceid,
                    payment.context.getString(SdkConfig.getInstance().getResId(
                            "string", "quatavia_game_id")), payment.appId,
                    "订购成功 ", 1);
            // 显示订购成功对话框
            payment.showDialog(payment.context, "订购成功 ");

        }

        else {

            // 调用接口发送失败信息
            BillingApi.paid(
                    deviceid,
                    payment.context.getString(SdkConfig.getInstance().getResId(
                            "string", "quatavia_game_id")),
                    payment.appId,
                    (String) payment.statusMessages.get(paramStatusCode), 0);

            // 弹对话框
            payment.showDialog(payment.context,
                    (String) payment.statusMessages.get(paramStatusCode));
        }

        // 取消显示ProgressDialog
        payment.messageHandler.obtainMessage(2)
                .sendToTarget();
    }

}
