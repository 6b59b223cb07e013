/*
 * Checked exception carrying a message and a numeric error code; the code stays 5000 unless the
 * status-code constructor sets it, and getMessage returns the stored message.
 */
package com.umeng.api.exception;

public final class ShareException extends Exception {
	protected int errorCode = 5000;
	private String message = "";

	public ShareException(int statusCode, String msg) {
		super(msg);
		this.errorCode = statusCode;
		this.message = msg;
	}

	public ShareException(String msg) {
		super(msg);
		this.message = msg;
	}

	public ShareException(String msg, Throwable cause) {
		super(msg, cause);
		this.message = msg;
	}

	public final int getErrorCode() {
		return this.errorCode;
	}

	@Override
	public final String getMessage() {
		return this.message;
	}
}
