/*
 * Downloads one archive over HTTP to savePath and unpacks it to unzipPath. The first connection
 * only reads the content length into the owner. A second connection streams the body in 1 KB
 * chunks and adds each chunk's size to the owner's downloadedBytes. Once that count reaches the
 * length, the archive is unzipped and the owner's listener is told. A failed unzip shows
 * ZipFailDialog on the UI thread, and any other exception sends code -1 to the owner's handler.
 */
package com.quatavia.sdk.downloader;

import android.os.Message;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class FileDownloadTask implements Runnable {
	final GameDownloader owner;
	private final String url;
	private final String savePath;
	private final String unzipPath;

	FileDownloadTask(final GameDownloader manager, final String url,
			final String savePath, final String unzipPath) {

		this.owner = manager;
		this.url = url;
		this.savePath = savePath;
		this.unzipPath = unzipPath;
	}

	public final void run() {
		HttpURLConnection httpConnection = null;
		// 下载文件长度
		try {
			this.owner.url = new URL(this.url);
			httpConnection = (HttpURLConnection) this.owner.url.openConnection();
			// getContentLength returns -1 when the server sends no length, and in that case the
			// completion check below passes for any byte count.
			this.owner.contentLength = httpConnection.getContentLength();
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		try {

			httpConnection = (HttpURLConnection) this.owner.url.openConnection();
			// 设置下载文件位置
			final BufferedInputStream inStream = new BufferedInputStream(
					httpConnection.getInputStream());
			final FileOutputStream outStream = new FileOutputStream(new File(
					this.savePath));

			final byte[] buffer = new byte[1024];
			int size = 0;
			while ((size = inStream.read(buffer)) != -1) {
				// The counter is added to here, never reset, so it starts from whatever value the
				// owner already holds.
				this.owner.downloadedBytes = this.owner.downloadedBytes + size;
				outStream.write(buffer, 0, size);
			}
			inStream.close();
			outStream.close();

			if (this.owner.downloadedBytes >= this.owner.contentLength) {

				// 对文件进行解压
				try {
					ZipUtils.unZip(this.savePath, this.unzipPath);
					if (this.owner.downloadListener != null) {
						this.owner.downloadListener.finished();
					}
				} catch (Exception e) {
					e.printStackTrace();

					this.owner.activity.runOnUiThread(new ZipFailDialog(this.owner));
				}
			}

		} catch (final Exception ex) {
			final Message message = this.owner.handler.obtainMessage();
			message.what = -1;
			this.owner.handler.sendMessage(message);
			ex.printStackTrace();
		}
	}
}
