/*
 * Passes a thread's events on to its DownloadTask. Completion sets the stop flag and deletes the
 * saved progress. Progress reports send the task's total, not the block's bytes.
 */
package com.quatavia.sdk.downloader;

final class ThreadListenerAdapter
    implements  DownloadListener
{

    final DownloadTask  task;

    ThreadListenerAdapter( DownloadTask  downloadtask)
    {
        task = downloadtask;
    }

    @Override
    public final void onDowndloadFinished()
    {
        task.setStop(true);
        task.fileService.delete(task.downloadUrl);//清空缓存数据
    }

    @Override
    public final void onDownloadSize(int size)
    {
        task.listener.onDownloadSize(task.downloadSize);
    }
}
