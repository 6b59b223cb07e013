package com.quatavia.sdk.billing;

/**
 * 付费纪录接口，调用者可以自己实现该接口，来保存自己的付费信息。
 *
 */
public interface PaidRecorder {

	/**
	 * 保存付费信息接口
	 * @return 返回状态
	 */
	public int savePaid();
}
