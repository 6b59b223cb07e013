/*
 * Message handler for PurchasePayment that uses the same codes as BasePaymentHandler: 4 and 5 set
 * the progress text through showProgress, while 1, 2 and 3 dismiss progressDialog2 when it is
 * non-null and then clear it, so a later message does not dismiss it again.
 */
package com.quatavia.sdk.billing;

import android.os.Handler;
import android.os.Message;

/**
 * 等待对话框关闭控制器
 * 
 */
final class PurchaseHandler extends Handler {
    /*
     * 订购支付
     */
    final PurchasePayment payment;

    /**
     * @param payment
     *            订购支付
     */
    PurchaseHandler(PurchasePayment payment) {
        this.payment = payment;
    }

    /*
     * 信息监听
     */
    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {

        case 5:
            payment.showProgress("申请身份凭证完成，鉴权中，请稍候...");
            break;
        case 4:
            payment.showProgress("正在申请身份凭证，请稍候...");
            break;
        case 2:
        case 1:
        case 3:
            if (payment.progressDialog2 != null) {
                payment.progressDialog2.dismiss();
                payment.progressDialog2 = null;
            }
            break;
        }

    }
}
