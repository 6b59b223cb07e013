// Stand-in for the Umeng feedback service: opens a local conversation screen, with no server behind it.
package com.umeng.fb;

import android.content.Context;
import android.content.Intent;

public final class UMFeedbackService {
	static NotificationType notificationType;

	public static void enableNewReplyNotification(Context context, NotificationType type) {
		notificationType = type;
	}

	public static void openUmengFeedbackSDK(Context context) {
		context.startActivity(new Intent(context, ConversationActivity.class));
	}
}
