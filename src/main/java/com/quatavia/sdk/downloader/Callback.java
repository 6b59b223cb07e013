/*
 * Single-method callback whose give() is invoked on completion.
 */
package com.quatavia.sdk.downloader;

public interface Callback {
	/**
	 * 完成
	 */
	public void give();
}
