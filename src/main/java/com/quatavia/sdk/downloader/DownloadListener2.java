package com.quatavia.sdk.downloader;

public abstract interface DownloadListener2 {
	public abstract void finished();
}
