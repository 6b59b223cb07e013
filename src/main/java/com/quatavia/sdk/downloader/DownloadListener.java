/*
 * Callback that receives byte counts while a download runs and a signal when it completes.
 */
package com.quatavia.sdk.downloader;

public interface DownloadListener
{

    public abstract void onDowndloadFinished();

    public abstract void onDownloadSize(int i);
}
