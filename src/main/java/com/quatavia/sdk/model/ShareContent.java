/*
 * Holds the subject and body text for sharing by email and by SMS as four private strings with
 * accessors; getEmailBoby and setEmailBoby are the pair that read and write emailBody.
 */
package com.quatavia.sdk.model;

public final class ShareContent {

	private String emailBody;
	private String emailSubject;
	private String smsBody;
	private String smsSubject;

	public final String getEmailBoby() {
		return emailBody;
	}

	public final String getEmailSubject() {
		return emailSubject;
	}

	public final String getSmsBody() {
		return smsBody;
	}

	public final String getSmsSubject() {
		return smsSubject;
	}

	public final void setEmailBoby(String emailBody) {
		this.emailBody = emailBody;
	}

	public final void setEmailSubject(String emailSubject) {
		this.emailSubject = emailSubject;
	}

	public final void setSmsBody(String smsBody) {
		this.smsBody = smsBody;
	}

	public final void setSmsSubject(String smsSubject) {
		this.smsSubject = smsSubject;
	}

}
