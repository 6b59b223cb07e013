/*
 * OK-button handler for the alerts built by BasePayment.showDialog; a click only dismisses the
 * clicked dialog.
 */
package com.quatavia.sdk.billing;

import android.content.DialogInterface;

/**
 * ok按钮监听器
 *
 */
final class DismissClickListener implements
        DialogInterface.OnClickListener {
    /**
     * 支付
     */
    final BasePayment payment;

    /**
     * @param payment
     *            支付
     */
    DismissClickListener(BasePayment payment) {
        this.payment = payment;
    }

    @Override
    public final void onClick(DialogInterface skin, int mark) {
        skin.dismiss();
    }

}
