/*
 * Turns message codes from the license and billing listeners into progress dialog changes on the
 * owning BasePayment: 4 and 5 show or retitle it, while 1, 2 and 3 dismiss it and clear the field
 * so showProgress builds a new one; other codes are ignored.
 */
package com.quatavia.sdk.billing;

import android.os.Handler;
import android.os.Message;

final class BasePaymentHandler extends Handler {
    final BasePayment payment;

    BasePaymentHandler(BasePayment payment) {
        this.payment = payment;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {

        case 5:
            payment.showProgress("申请身份凭证完成，鉴权中，请稍候...");
            break;
        case 4:
            payment.showProgress("正在申请身份凭证，请稍候...");
            break;
        case 1:
        case 2:
        case 3:
            if (payment.progressDialog != null) {
                payment.progressDialog.dismiss();
                payment.progressDialog = null;
            }
            break;
        }

    }
}
