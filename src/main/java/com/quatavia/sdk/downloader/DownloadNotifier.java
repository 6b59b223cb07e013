/*
 * Posts and updates one download's status-bar notification under the id held in notifyId; posting
 * again with the same id replaces the earlier notification. The four-argument constructor posts a
 * progress notification from a custom layout, which updateNotification then advances.
 * createGameNotify and showFinish replace it with a plain "downloaded" notification, and tapping
 * that opens the APK in the package installer.
 */
package com.quatavia.sdk.downloader;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import com.quatavia.sdk.util.FileUtils;
import com.quatavia.sdk.util.SdkConfig;

import java.io.File;

/**
 * 下载通知这更新通知这
 */
public final class DownloadNotifier {
	/**
	 * Cached from the first context passed in and reused by every instance after that.
	 */
	private static NotificationManager notificationManager;
	private String title;
	long time = -1;
	Context context;
	Notification notification;
	String fileName;
	int taskCount = 0;
	/**
	 * notify and cancel act on whichever id is stored here at the time they run.
	 */
	int notifyId; // 每条任务生成一个通知实例

	private static NotificationManager getNotificationManager(
			final Context context) {
		if (notificationManager == null) {
			notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		return notificationManager;
	}

	/**
	 * Builds no notification, so createGameNotify must run before showFinish, and
	 * updateNotification needs the four-argument constructor's content view.
	 */
	public DownloadNotifier(final Context context, final String title) {
		this.title = title;
		this.context = context;

	}

	public DownloadNotifier(final Context context, String fileName,
			final String title, final int notifyId) {
		this.title = title;
		this.notifyId = notifyId;
		this.context = context;
		this.fileName = fileName;

		final int icon = SdkConfig.getInstance().getResId("drawable", "quatavia_sdk_down_notify_icon");
		final CharSequence tickerText = "开始下载";
		final long when = System.currentTimeMillis();
		notification = new Notification(icon, tickerText, when);
		notification.flags = Notification.FLAG_AUTO_CANCEL;

		// The custom layout shows the file name now; updateNotification later fills in its
		// progress bar and percent text.
		RemoteViews remoteViews = new RemoteViews(this.context.getPackageName(),
				SdkConfig.getInstance().getResId("layout", "quatavia_ranklist_downloader_notify"));
		remoteViews.setTextViewText(SdkConfig.getInstance().getResId("id", "quatavia_sdk_fileName"), this.fileName);
		notification.contentView = remoteViews;
		// Tapping the progress notification fires an empty intent; FLAG_CANCEL_CURRENT cancels any
		// earlier equal pending intent with request code 0 before this one is made.
		final PendingIntent contentIntent = PendingIntent.getActivity(
				this.context, 0, new Intent(),
				PendingIntent.FLAG_CANCEL_CURRENT);
		notification.contentIntent = contentIntent;
		DownloadNotifier.getNotificationManager(this.context).notify(
				this.notifyId, notification);

	}

	/**
	 * 取消通知
	 */
	public final void cancelNotification() {
		DownloadNotifier.getNotificationManager(this.context).cancel(
				this.notifyId);
	}

	/**
	 * 生成游戏通知栏
	 * 
	 * @param filePath
	 *            下载文件路径
	 */
	public final void createGameNotify(final String filePath, final int notifyId) {

		// Overwrites the id and file name, so a later showFinish or cancelNotification acts on
		// this notification and file.
		this.notifyId = notifyId;
		this.fileName = filePath;
		final int icon = SdkConfig.getInstance().getResId("drawable", "quatavia_sdk_down_notify_icon");
		final CharSequence tickerText = "点击安装";
		final long when = System.currentTimeMillis();
		notification = new Notification(icon, tickerText, when);
		final Intent intent = new Intent(Intent.ACTION_VIEW);
		// Looks the APK up by name under ROOT_PATH and falls back to ROOT_PATH/filePath when the
		// lookup returns null.
		File apkFile = FileUtils.getFileByName(new File(SdkConfig.getInstance().ROOT_PATH), filePath);
		if (apkFile == null) {
			apkFile = new File(SdkConfig.getInstance().ROOT_PATH, filePath);
		}
		final Uri uri = Uri.fromFile(apkFile);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.contentView = null;
		final PendingIntent contentIntent = PendingIntent.getActivity(
				this.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(this.context, this.title, "文件已下载完毕",
				contentIntent);
		DownloadNotifier.getNotificationManager(this.context).notify(
				this.notifyId, notification);
	}

	public final int getTaskCount() {
		return taskCount;
	}

	public final long getTime() {
		return time;
	}

	public final void setTaskCount(final int taskCount) {
		this.taskCount = taskCount;
	}

	public final void setTime(final long time) {
		this.time = time;
	}

	/**
	 * Reuses the notification object that is already built and replaces only its tap action and
	 * text, so notification must be non-null when this is called.
	 */
	public final void showFinish() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		File apkFile = FileUtils.getFileByName(new File(SdkConfig.getInstance().ROOT_PATH), this.fileName);
		if (apkFile == null) {
			apkFile = new File(SdkConfig.getInstance().ROOT_PATH, this.fileName);
		}
		intent.setDataAndType(Uri.fromFile(apkFile),
				"application/vnd.android.package-archive");
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.contentView = null;
		PendingIntent contentIntent = PendingIntent.getActivity(this.context, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(this.context, this.title, "文件已下载完毕",
				contentIntent);
		DownloadNotifier.getNotificationManager(this.context).notify(
				this.notifyId, notification);
	}

	/**
	 * 更新进度条
	 */
	public final void updateNotification(final int progress) {
		// progress is a percent on a 0..100 scale: 37 sets the bar to 37 of 100 and the label to
		// "37%". This needs the custom content view from the four-argument constructor.
		notification.contentView.setProgressBar(SdkConfig.getInstance().getResId("id", "quatavia_sdk_progress"), 100,
				progress, false);
		notification.contentView.setTextViewText(SdkConfig.getInstance().getResId("id", "quatavia_sdk_rate"), progress
				+ "%");
		DownloadNotifier.getNotificationManager(this.context).notify(
				this.notifyId, notification);
	}
}
