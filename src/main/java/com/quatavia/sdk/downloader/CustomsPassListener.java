/*
 * Single-method callback that GameDownloader stores and returns through its listener getter and
 * setter.
 */
package com.quatavia.sdk.downloader;

public abstract interface CustomsPassListener {
	public abstract void finished();
}
