/*
 * Holds the state and UI helpers that payment flows share: the context, appId and PaidRecorder, a
 * map from vending status codes to Chinese messages, a lazily made progress dialog and an alert
 * helper. Subclasses hand the listener fields to the vending library. Those callbacks post message
 * codes to messageHandler, which shows or dismisses the progress dialog, and they open a result
 * alert using text from statusMessages. Subclasses must call initStatusMessages before any result
 * arrives, since the map starts empty. Construct it on a thread with a Looper, because
 * messageHandler uses Handler's no-argument constructor.
 */
package com.quatavia.sdk.billing;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import java.util.HashMap;

import mm.vending.OnBillingListener;
import mm.vending.OnLicenseListener;
import mm.vending.OnUnsubscribeListener;

import com.quatavia.sdk.util.SdkConfig;

/**
 * Subclasses supply pay and isPay; the package-private progressDialog and the listener and handler
 * fields are read and written directly by the helper classes in this package.
 */
public abstract class BasePayment {

	/**
	 * 上下文
	 */
	protected Context context;

	/**
	 * appId
	 */
	protected String appId;

	/**
	 * 付费信息记录接口
	 */
	protected PaidRecorder recorder;

	/**
	 * 返回信息列表
	 */
	protected HashMap statusMessages = new HashMap();

	/**
	 * 等待对话框
	 */
	ProgressDialog progressDialog = null;

	/**
	 * 
	 * @param context
	 *            上下文
	 * @param appId
	 *            appId
	 * @param recorder
	 *            付费信息记录接口
	 */
	public BasePayment(Context context, String appId, PaidRecorder recorder) {
		// Field initializers, including the listener and handler objects below, have already run
		// before these assignments; the listeners read context, appId and recorder only when a
		// callback fires, so they see the values set here.
		this.context = context;
		this.appId = appId;
		this.recorder = recorder;
	}

	/**
	 * 购买接口
	 * @param type
	 */
	public abstract void pay(String type);

	/**
	 * 是否购买了
	 * @param packageName
	 * @return
	 */
	public abstract boolean isPay(String packageName);

	/**
	 * 填充各状态码对应的提示信息
	 */
	protected final void initStatusMessages() {

		// Keys are constants from three separate StatusCode enum types, so the three SUCCEED
		// entries do not collide and each maps to its own text. A code with no entry makes get
		// return null, which the listeners cast and pass on as the message.
		statusMessages.put(OnLicenseListener.StatusCode.SUCCEED, new String(
				"授权验证通过(该业务已订购)"));

		statusMessages.put(OnLicenseListener.StatusCode.COPYRIGHT_VALIDATE_FAIL,
				new String("鉴权失败：版权声明校验失败"));

		statusMessages.put(OnLicenseListener.StatusCode.COPYRIGHT_PARSE_FAIL,
				new String("鉴权失败：版权声明解析失败"));

		statusMessages.put(OnLicenseListener.StatusCode.COPYRIGHT_NETWORK_FAIL,
				new String("鉴权失败：版权检查网络异常"));

		statusMessages.put(OnLicenseListener.StatusCode.COPYRIGHT_NOT_FOUND,
				new String("鉴权失败：无法获得版权声明"));

		statusMessages
				.put(
						OnLicenseListener.StatusCode.AUTH_NOT_DOWNLOAD,
						new String(
								"您使用的程序不是移动应用商城下载的正式版本，请登录移动应用商城http://mm.10086.cn/，或使用MM客户端下载"));

		statusMessages.put(OnLicenseListener.StatusCode.AUTH_VALIDATE_FAIL,
				new String("鉴权失败：授权信息校验失败"));

		statusMessages.put(OnLicenseListener.StatusCode.AUTH_PARSE_FAIL,
				new String("鉴权失败：授权信息解析失败"));

		statusMessages.put(OnLicenseListener.StatusCode.AUTH_NETWORK_FAIL,
				new String("鉴权失败：授权检查网络错误"));

		statusMessages.put(OnLicenseListener.StatusCode.AUTH_NOT_FOUND,
				new String("尚未该订购业务"));

		statusMessages.put(OnLicenseListener.StatusCode.AUTH_FORBIDDEN,
				new String("鉴权失败：该业务已禁止订购"));

		statusMessages.put(OnLicenseListener.StatusCode.AUTH_FROZEN, new String(
				"鉴权失败：订购关系已暂停"));

		statusMessages.put(OnLicenseListener.StatusCode.AUTH_PAYCODE_ERROR,
				new String("鉴权失败：计费点不存在"));

		statusMessages.put(OnLicenseListener.StatusCode.AUTH_NO_AUTHORIZATION,
				new String("鉴权失败：该能力未被授权"));

		statusMessages.put(OnLicenseListener.StatusCode.AUTH_CSSP_BUSY,
				new String("鉴权失败：系统忙，请稍候再试"));

		statusMessages.put(OnLicenseListener.StatusCode.AUTH_OTHER_ERROR,
				new String("鉴权失败：系统内部错误"));

		statusMessages.put(OnLicenseListener.StatusCode.AUTH_INVALID_USER,
				new String("鉴权失败：用户身份验证失败, 请重试"));

		statusMessages.put(OnLicenseListener.StatusCode.AUTH_INVALID_APP,
				new String("鉴权失败：应用身份验证失败"));

		statusMessages.put(OnLicenseListener.StatusCode.AUTH_LICENSE_ERROR,
				new String("鉴权失败：授权文件制作失败"));

		statusMessages.put(OnLicenseListener.StatusCode.AUTH_INVALID_SIGN,
				new String("鉴权失败：数字签名错误"));

		statusMessages.put(OnLicenseListener.StatusCode.AUTH_NO_ABILITY,
				new String("鉴权失败：能力不存在"));

		statusMessages.put(OnLicenseListener.StatusCode.AUTH_NO_APP, new String(
				"鉴权失败：应用不存在"));

		statusMessages.put(OnLicenseListener.StatusCode.AUTH_TIME_LIMIT,
				new String("计费点尚在订购保护期内，请稍候再订购"));

		statusMessages.put(OnLicenseListener.StatusCode.AUTH_UNDEFINED_ERROR,
				new String("鉴权失败：未定义错误"));

		statusMessages.put(OnLicenseListener.StatusCode.AUTH_SDK_ERROR,
				new String("鉴权失败：SDK内部错误"));

		statusMessages.put(OnLicenseListener.StatusCode.AUTH_NO_BUSINESS,
				new String("鉴权失败：业务不存在"));

		statusMessages.put(OnLicenseListener.StatusCode.SUBSCRIBER_NOT_CMCC,
				new String("非移动用户，不能使用该业务"));

		statusMessages.put(
				OnLicenseListener.StatusCode.SUBSCRIBER_NOT_IDENTIFIED,
				new String("用户身份无法识别(申请安全凭证失败)"));

		statusMessages.put(
				OnLicenseListener.StatusCode.SUBSCRIBER_INIT_FAILURE,
				new String("用户身份无法识别(安全凭证初始化失败，可能没有SIM卡)"));

		statusMessages.put(
				OnLicenseListener.StatusCode.SUBSCRIBER_IDENTIFY_TIMEOUT,
				new String("用户身份识别超时(请检查网络连接)"));

		// Billing entries, looked up by BillingListener only on failure; its success branch uses a
		// literal string instead of this entry.
		statusMessages.put(OnBillingListener.StatusCode.SUCCEED, new String("订购成功"));

		statusMessages.put(OnBillingListener.StatusCode.BILL_PARSE_FAIL,
				new String("订购失败：订购结果解析失败"));

		statusMessages.put(OnBillingListener.StatusCode.BILL_NETWORK_FAIL,
				new String("订购失败：订购请求网络错误"));

		statusMessages.put(OnBillingListener.StatusCode.BILL_INTERNAL_FAIL,
				new String("订购失败：订购系统内部错误"));

		statusMessages.put(OnBillingListener.StatusCode.BILL_PW_FAIL,
				new String("订购失败：支付密码错误"));

		statusMessages.put(OnBillingListener.StatusCode.BILL_INVALID_SESSION,
				new String("订购失败：当前会话无效(超过重试次数)"));

		statusMessages.put(OnBillingListener.StatusCode.BILL_CSSP_BUSY,
				new String("订购失败：系统忙，请稍候再试"));

		statusMessages.put(OnBillingListener.StatusCode.BILL_INVALID_APP,
				new String("订购失败：应用身份验证失败"));

		statusMessages.put(OnBillingListener.StatusCode.BILL_LICENSE_ERROR,
				new String("订购失败：制作授权文件错误"));

		statusMessages.put(OnBillingListener.StatusCode.BILL_INVALID_SIGN,
				new String("订购失败：数字签名不正确"));

		statusMessages.put(OnBillingListener.StatusCode.BILL_NO_ABILITY,
				new String("订购失败：请求能力不存在"));

		statusMessages.put(OnBillingListener.StatusCode.BILL_NO_APP, new String(
				"订购失败：应用不存在"));

		statusMessages.put(OnBillingListener.StatusCode.BILL_NO_BUSINESS,
				new String("订购失败：业务不存在"));

		statusMessages.put(OnBillingListener.StatusCode.BILL_UNDEFINED_ERROR,
				new String("订购失败：未定义错误"));

		statusMessages.put(OnBillingListener.StatusCode.BILL_SDK_ERROR,
				new String("订购失败：SDK内部错误"));

		statusMessages.put(OnBillingListener.StatusCode.BILL_INVALID_USER,
				new String("订购失败：身份验证失败, 请重试"));

		statusMessages.put(OnBillingListener.StatusCode.BILL_INVALID_LICENSE,
				new String("订购失败：返回的授权文件无效"));

		statusMessages.put(OnBillingListener.StatusCode.ORDERCOUNT_LIMIT,
				new String("订购失败：超过订购数量限制"));

		statusMessages.put(OnBillingListener.StatusCode.BILL_CANCEL_FAIL,
				new String("订购已取消"));

		statusMessages.put(OnUnsubscribeListener.StatusCode.SUCCEED, new String(
				"退订成功"));

		statusMessages
				.put(OnUnsubscribeListener.StatusCode.UNSUB_FORBIDDEN, new String(
						"退订失败：该业务无法退订"));

		statusMessages.put(OnUnsubscribeListener.StatusCode.UNSUB_NO_ORDER,
				new String("退订失败：该业务未订购"));

		statusMessages.put(
				OnUnsubscribeListener.StatusCode.UNSUB_INTERNAL_ERROR,
				new String("退订失败：系统内部错误"));

		statusMessages.put(OnUnsubscribeListener.StatusCode.NETWORK_FAIL,
				new String("退订失败：网络错误"));

		statusMessages.put(OnUnsubscribeListener.StatusCode.PARSE_FAIL,
				new String("退订失败：解析错误"));

		statusMessages.put(OnUnsubscribeListener.StatusCode.SDK_ERROR,
				new String("退订失败：SDK内部错误"));

		statusMessages.put(OnUnsubscribeListener.StatusCode.NO_BUSINESS,
				new String("退订失败：该业务不存在"));

		statusMessages.put(
				OnUnsubscribeListener.StatusCode.SUBSCRIBER_NOT_IDENTIFIED,
				new String("退订失败：没有身份凭证，请重新鉴权"));

		statusMessages.put(
				OnUnsubscribeListener.StatusCode.SUBSCRIBER_INIT_FAILURE,
				new String("退订失败：凭证初始化失败，可能没有SIM卡"));

	}

	/**
	 * 显示对话框
	 * 
	 * @param context
	 *            上下文
	 * @param message
	 *            信息
	 */
	protected final void showDialog(Context context, String message) {

		// The icon id comes from SdkConfig.getResId by resource type and name rather than from a
		// compile-time R constant.
		AlertDialog.Builder builer = new AlertDialog.Builder(context);
		builer.setIcon(SdkConfig.getInstance().getResId("drawable", "icon"));
		builer.setTitle("信息");
		builer.setMessage(message);
		// A click only dismisses the alert; no payment state changes.
		builer.setPositiveButton("OK", new DismissClickListener(this));
		// Builds and displays in one call; the context argument, not the field, decides where it
		// attaches, and every caller shown passes payment.context.
		builer.show();

	}

	/**
	 * 显示ProgressDialog
	 * 
	 * @param message
	 *            信息
	 */
	protected final void showProgress(String message) {

		// Created once and reused; the handlers null the field after dismissing, so the next call
		// after a dismiss builds a fresh dialog. It is indeterminate because no progress amount is
		// known.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setIndeterminate(true);
		}

		// Setting the message on an existing dialog lets the sequence pay, then code 4, then code
		// 5 change the text of one dialog instead of stacking new ones.
		progressDialog.setMessage(message);

		// Skips show when the dialog is already visible, so repeated calls only swap the text.
		if (!progressDialog.isShowing())
			progressDialog.show();

	}

	/**
	 * These three objects keep a reference back to this instance; PurchasePayment.pay passes the
	 * two listeners to Purchase.checkAndOrder.
	 */
	protected OnBillingListener billingListener = new BillingListener(this);

	/**
	 * Receives codes 4 and 5 from LicenseListener and code 2 from both listeners; posting through
	 * it runs the dialog work on the handler's looper thread instead of inside the callback.
	 */
	protected Handler messageHandler = new BasePaymentHandler(this);

	protected OnLicenseListener licenseListener = new LicenseListener(this);

}
