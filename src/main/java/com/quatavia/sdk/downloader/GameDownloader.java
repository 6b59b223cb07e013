/*
 * Runs game downloads on background threads and shows their progress in a bound TextView and
 * ImageView. Queued items in SdkAppManager.gameThreads run one at a time: start polls the next one
 * while doDownloading is false, updateUI frees the slot and shows the install state, and cancel
 * stops the running task and starts the next. downFile fetches one file into a temporary file,
 * resuming from the length DataStore recorded for its url.
 */
package com.quatavia.sdk.downloader;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatavia.sdk.d.DataStore;
import com.quatavia.sdk.model.AppDetailItem;
import com.quatavia.sdk.model.AppItem;
import com.quatavia.sdk.util.SdkAppManager;
import com.quatavia.sdk.util.FileUtils;
import com.quatavia.sdk.util.SdkConfig;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

/**
 * 带有UI绑定的游戏下载处理类
 */
public final class GameDownloader {

	Activity activity;
	DownloadTask downloadTask;
	DownloadNotifier notifier;
	AppItem info;
	int position = 0;
	int threadNum = 1;
	Handler handler = new DownloadHandler(this);
	private int show;
	DataStore database;
	URL url = null;
	long contentLength = -1;
	int downloadedBytes;
	File downloadFile;
	String fileName = null;
	private int queueIndex;
	/**
	 * Static, so shared by every instance; it limits start to one running download, and cancel and
	 * updateUI clear it.
	 */
	public static boolean doDownloading = false;

	/**
	 * Opens the download record store here, which downFile reads the saved length from.
	 */
	public GameDownloader(Activity activity, Map map, int queueIndex) {
		super();
		this.activity = activity;
		this.queueIndex = queueIndex;
		this.info = new AppItem(); // the update download has no list entry; downFile reads info.name
		this.info.name = activity.getString(SdkConfig.getInstance().getResId("string", "app_name"));
		database = new DataStore(activity, SdkConfig.getInstance().DATABASE_NAME);
	}

	public GameDownloader(Context context) {
		super();
		this.activity = (Activity) context;
	}

	/**
	 * Returns the builder unshown; the positive button installs apkFile through
	 * InstallClickListener.
	 */
	public final AlertDialog.Builder buildDialog(final File apkFile) {
		android.app.AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("提示").setMessage("是否立即安装")
				.setPositiveButton("马上升级", new InstallClickListener(this, apkFile))
				.setNegativeButton("下次再说", new DismissClickListener(this));
		return builder;

	}

	/**
	 * Locks on info's downloader, so info must have one. When a task exists it stops it, frees the
	 * slot, resets the views, deletes the saved progress for info.url, detaches the downloader and
	 * starts the next queued item; otherwise it only sets info.state to 1.
	 */
	public final void cancel() {
		synchronized (info.getDownloader()) {
			if (downloadTask != null) {
				downloadTask.setStop(true);
				doDownloading = false;
				info.state = 0;
				textView.setText(activity.getString(SdkConfig.getInstance().getResId("string", "share_downloader")));
				imageView.setBackgroundResource(SdkConfig.getInstance().getResId("drawable", "quatavia_sdk_share_down_0"));
				DataStore db = new DataStore(activity, SdkConfig.getInstance().DATABASE_NAME);
				db.delete(info.url);
				info.setDownloader(null);
				start();
			} else {
				info.state = 1;
			}
		}
	}

	/**
	 * For an item still waiting: removing it from the shared queue keeps start from ever polling
	 * it.
	 */
	public final void cancelQueue() {
		synchronized (info.getDownloader()) {
			SdkAppManager.gameThreads.remove(info);
			info.state = 0;
			info.setDownloader(null);
			textView.setText(activity.getString(SdkConfig.getInstance().getResId("string", "share_downloader")));
			imageView.setBackgroundResource(SdkConfig.getInstance().getResId("drawable", "quatavia_sdk_share_down_0"));
		}
	}

	/**
	 * The show parameter, not the field, decides whether a notifier is made.
	 */
	public final void downFile(String urlStr, int show, final int downmode) {

		int fileSize;

		// 获取文件名称
		this.fileName = FileUtils.getFilenameByUrl(urlStr);
		if (show != 0) {
			notifier = new DownloadNotifier(activity, fileName, info.name, queueIndex);
		}

		// 目时下载文件
		downloadFile = new File(FileUtils.getFilePath(), fileName + SdkConfig.getInstance().TEMP_FILE);
		// 查询已经下载文件从大小
		fileSize = database.findDownLength(urlStr);
		downloadedBytes = fileSize + 1;

		try {
			url = new URL(urlStr);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}

		DownloadMessageHandler handle = new DownloadMessageHandler(this, downmode);
		// Returns at once; the task reports back through handle, which carries downmode.
		new Thread(new RangeDownloadTask(this, urlStr, handle)).start();

	}

	public final void downloadCustomsPass(String urlStr, String zipPath, String unzipPath) {
		new Thread(new FileDownloadTask(this, urlStr, zipPath, unzipPath)).start();
	}

	/**
	 * start calls this on the downloader of the item it polls.
	 */
	public final void downloader() {
		new Thread(new DownloadStarter(this)).start();
	}

	CustomsPassListener downloadListener;

	public final CustomsPassListener getDownloadListener() {
		return downloadListener;
	}

	public final ImageView getImageView() {
		return imageView;
	}

	public final AppItem getInfo() {
		return info;
	}

	public final int getPosition() {
		return position;
	}

	public final int getShow() {
		return show;
	}

	public final TextView getTextView() {
		return textView;
	}

	public final int getThreadNum() {
		return threadNum;
	}

	public final void setDownloadListener(final CustomsPassListener downloadListener) {
		this.downloadListener = downloadListener;
	}

	public final void setImageView(final ImageView imageView) {
		this.imageView = imageView;
	}

	public final void setInfo(final AppItem info) {
		this.info = info;
	}

	public final void setPosition(final int position) {
		this.position = position;
	}

	public final void setShow(final int show) {
		this.show = show;
	}

	public final void setTextView(final TextView textView) {
		this.textView = textView;
	}

	public final void setThreadNum(final int threadNum) {
		this.threadNum = threadNum;
	}

	/**
	 * The polled item must be an AppDetailItem whose downloader has an image view bound, or the
	 * cast or the icon update fails.
	 */
	public final void start() {
		if (!doDownloading) {
			AppDetailItem item = (AppDetailItem) SdkAppManager.gameThreads.poll();
			if (item != null) {
				doDownloading = true;
				item.state = 1;
				item.downloader.imageView.setBackgroundResource(SdkConfig.getInstance().getResId("drawable", "quatavia_sdk_share_down_1"));
				item.downloader.downloader();
			}
		}
	}

	TextView textView;
	ImageView imageView;

	/**
	 * Does not call start, so the next queued item waits for a later start call.
	 */
	public final void updateUI() {
		doDownloading = false;
		this.info.getDownloader().textView.setText(activity.getResources().getString(SdkConfig.getInstance().getResId("string", "share_down_install")));
		this.info.getDownloader().imageView.setBackgroundResource(SdkConfig.getInstance().getResId("drawable", "quatavia_sdk_share_down_finish"));
	}
}
