/*
 * Concrete payment that drives the vending Purchase flow. The constructor builds a Purchase from
 * the activity, appId and appKey and fills statusMessages. pay shows a progress dialog, then calls
 * checkAndOrder with the inherited license and billing listeners, which deliver the results. isPay
 * asks BillingApi by package name.
 */
package com.quatavia.sdk.billing;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;

import mm.vending.Purchase;

import com.quatavia.sdk.api.BillingApi;

public final class PurchasePayment extends BasePayment {

    /*
     * 正在进行等待的对话框
     */
    ProgressDialog progressDialog2 = null;

    /*
     * 传给 Purchase 构造函数的开关
     */
    private boolean debugMode = true;

    /*
     * 购买
     */
    protected Purchase purchase;

    /*
     * 传给 checkAndOrder 的数值参数
     */
    private int payType = 1;

    /*
     * 关闭 progressDialog2 的消息处理器
     */
    protected Handler purchaseHandler = new PurchaseHandler(this);

    /**
     * @param paramActivity
     *            上下文
     * @param paramAppID
     *            appID
     * @param paramAppKey
     *            appKey
     * @param paramPaidRecorder
     *            购买记录
     */
    public PurchasePayment(Activity paramActivity, String paramAppID,
            String paramAppKey, PaidRecorder paramPaidRecorder) {
        super(paramActivity, paramAppID, paramPaidRecorder);
        // Subclass field initializers run right after super returns, so debugMode is already true
        // when it is passed here.
        purchase = new Purchase(paramActivity, paramAppID, paramAppKey,
                debugMode);
        initStatusMessages();
    }

    @Override
    public final boolean isPay(String packageName) {
        return BillingApi.isPay(packageName);
        
    }

    @Override
    public final void pay(String paramString) {
        showProgress("授权检查进行中...");
        // The progress dialog is shown first, so it is already up before the license callbacks
        // post codes 4, 5 and 2.
        purchase.checkAndOrder(paramString, payType, licenseListener,
                billingListener);

    }

}
