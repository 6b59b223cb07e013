/*
 * Resumable APK download run on a worker thread, starting from the byte count the owner's database
 * holds for the URL. If the APK already exists under ROOT_PATH, it reports 100% at once. Otherwise
 * it requests the rest with a Range header and writes it at that offset into downloadFile. Each
 * message carries the percent in arg1 and the bytes so far in arg2.
 */
package com.quatavia.sdk.downloader;

import android.os.Handler;
import android.os.Message;

import com.quatavia.sdk.util.FileUtils;
import com.quatavia.sdk.util.SdkConfig;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;

final class RangeDownloadTask implements Runnable {
	final GameDownloader owner;
	private final Handler handler;
	private final String url;

	RangeDownloadTask(final GameDownloader owner, final String url,
			final Handler handler) {

		this.owner = owner;
		this.url = url;
		this.handler = handler;
	}

	public final void run() {
		HttpURLConnection httpConnection = null;
		RandomAccessFile raf = null;
		InputStream inStream = null;
		try {
			this.owner.downloadedBytes = this.owner.database.findDownLength(url);
			// A missing record reads as -1 and becomes offset 0, which starts a fresh download.
			if (this.owner.downloadedBytes == -1) {
				this.owner.downloadedBytes = this.owner.downloadedBytes + 1;
			}

			// This first connection only fetches the total length; the transfer uses a new
			// connection that carries the Range header.
			httpConnection = (HttpURLConnection) this.owner.url.openConnection();
			httpConnection.setRequestMethod("GET");
			httpConnection.setConnectTimeout(5000);
			this.owner.contentLength = httpConnection.getContentLength();

			if (!FileUtils.isExitFile(
					SdkConfig.getInstance().ROOT_PATH,
					FileUtils.getFilenameByUrl(this.url), "apk")) {
				// 设置请求头文件范围
				httpConnection.disconnect();
				httpConnection = (HttpURLConnection) this.owner.url.openConnection();
				httpConnection.setRequestMethod("GET");
				httpConnection.setConnectTimeout(5000);

				httpConnection.setRequestProperty("RANGE", "bytes="
						+ this.owner.downloadedBytes + "-" + this.owner.contentLength);
				// Mode "rwd" makes each write reach storage before it returns, and seeking to the
				// saved offset continues where the last run stopped.
				raf = new RandomAccessFile(this.owner.downloadFile, "rwd");
				raf.seek(this.owner.downloadedBytes);
				inStream = httpConnection.getInputStream();
				int len = -1;
				byte[] buffer = new byte[49152];
				int count = 0;
				int percent = 0;

				// 写入下载文件
				if (this.owner.downloadedBytes == 0) {
					this.owner.database.save(url, this.owner.downloadedBytes);
				}

				while ((len = inStream.read(buffer)) != -1) {
					Thread.sleep(100);
					raf.write(buffer, 0, len);
					this.owner.downloadedBytes = this.owner.downloadedBytes + len;
					this.owner.database.update(this.url, this.owner.downloadedBytes);

					// 100L keeps the product in long: 30,000,000 bytes times 100 would overflow an
					// int.
					percent = (int) (this.owner.downloadedBytes * 100L / this.owner.contentLength);

					// A message goes out on every seventh chunk (count runs 0 to 6, then resets)
					// and always at 100%, which also deletes the resume record.
					if (count != 6 && percent != 100) {
						count++;
					} else {
						if (percent == 100) {
							this.owner.database.delete(this.url);
						}
						final Message message = new Message();
						message.arg1 = percent;
						message.arg2 = this.owner.downloadedBytes;
						this.handler.sendMessage(message);
						count = 0;
					}
				}

			} else {
				// An existing file is reported as complete in a single message, with arg2 equal to
				// contentLength.
				final Message message = new Message();
				message.arg1 = 100;
				message.arg2 = (int) this.owner.contentLength;
				this.handler.sendMessage(message);
			}
		} catch (final Exception e) {
			e.printStackTrace();
			if (httpConnection != null) {
				httpConnection.disconnect();
			}

			if (this.owner.notifier != null) {
				this.owner.notifier.cancelNotification();
			}
			this.owner.downloadedBytes = -1;
		} finally {
			if (httpConnection != null) {
				httpConnection.disconnect();
			}
			try {
				if (inStream != null) {
					inStream.close();
				}
				if (raf != null) {
					raf.close();
				}
			} catch (final IOException e) {
				e.printStackTrace();
			}
		}
	}
}
