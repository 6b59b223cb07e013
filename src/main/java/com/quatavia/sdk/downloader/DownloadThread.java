/*
 * Downloads one block of a file with an HTTP Range request and writes it at the matching offset of
 * the shared, pre-sized file. After every buffer it updates the DownloadTask's total, the block's
 * progress and the saved progress, then notifies its listener. It sleeps while the task is
 * stopped. After the stream ends, the thread holding the task's lock that first sees the total
 * reach the file size reports completion. Any exception leaves downLength at -1.
 */
package com.quatavia.sdk.downloader;

import com.quatavia.sdk.util.SdkAppManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public final class DownloadThread extends Thread
{

    /**
     * block is the 1-based block index, and downLength is the bytes of this block already saved. The
     * listener must be set before start().
     */
    public DownloadThread( DownloadTask downloadtask,  URL url, File file, int size, int downLength, int block)
    {
        blockIndex = -1;
        finished = false;
        this.url = url;
        saveFile = file;
        blockSize = size;
        task = downloadtask;
        blockIndex = block;
        this.downLength = downLength;
    }

    private int blockSize;
    private int blockIndex;
    private int downLength;
    private boolean finished;
    private URL url;
    private File saveFile;
    private  DownloadTask task;
    private DownloadListener listener;

    public final long getDownLength()
    {
        return downLength;
    }

    public final DownloadListener getDpListener()
    {
        return listener;
    }

    public final boolean isFinish()
    {
        return finished;
    }

    @Override
    public final void run()
    {
    	//initialize the InputStream and RandomAccessFile
        InputStream inputstream = null;
        RandomAccessFile randomaccessfile = null;
        HttpURLConnection httpurlconnection=null;
        // A block that is already complete, or one that failed earlier, does nothing.
        if(downLength < blockSize && downLength != -1) //本块未下载完成且未出错(出错时downLength为-1)
        {
            try{
            	//initialize the httpurlconnection 
            	httpurlconnection= (HttpURLConnection)url.openConnection();
            	//set property
                httpurlconnection.setConnectTimeout(15000);
                httpurlconnection.setRequestMethod("GET");
                //make the seek
                int start=blockSize * (blockIndex - 1) + downLength;
                int end=blockSize * blockIndex - 1;
                httpurlconnection.setRequestProperty("Range", (new StringBuilder()).append("bytes=").append(start).append("-").append(end).toString());
                //get the inputstream
                inputstream = httpurlconnection.getInputStream();
                byte buffer[] = new byte[8192];
                //write to local file
                randomaccessfile = new RandomAccessFile(saveFile, "rwd");
                randomaccessfile.seek(start);
                int length,exitstop = 0;
                long t = 0;
                //begin to write the local file
                while(!(((length = inputstream.read(buffer)) == -1)||exitstop!=0))
                {              
                	randomaccessfile.write(buffer, 0, length);
                    downLength += length;
                    task.addDownloadSize(length); 
                    task.putBlockProgress(blockIndex, downLength);//save the berek point download
                    task.saveProgress();
                    this.listener.onDownloadSize(downLength);
                    // While paused, the thread sleeps in one-second steps. t is never reset, so it
                    // counts paused seconds across the whole run. Once it passes 30, the thread
                    // clears the stop flag, sets SdkAppManager.isExitThread and ends its loop.
                    while(task.isStop()){ //pause download	
                        Thread.sleep(1000L);
                        t++;//count the time
                        if(t>30){
                        	SdkAppManager.isExitThread=true;
                        	task.setStop(false);
                        	exitstop=1;
                        }
                    }
                }

                // The first thread to see the total reach the file size reports completion.
                synchronized (task) {
                    if (!task.isFinish() && task.getDownloadSize() >= task.getFileSize()){
                    	//download success listen
                    	this.listener.onDowndloadFinished();
                    	task.setFinish(true);
                    }
                }
            }
            catch(Exception exception)
            {
                // A value of -1 marks a failed block. getDownLength returns this value, and run()
                // will not retry the block.
                downLength = -1;
                exception.printStackTrace();
            }
            finally{
	            // Runs on success and failure, releasing the connection, stream and file handle
	            // even when only some of them were opened.
	            if(httpurlconnection!=null){
					httpurlconnection.disconnect();
				}
	            try {
					if(inputstream!=null){
						inputstream.close();
					}	
					if(randomaccessfile!=null){
						randomaccessfile.close();
					}	
				} catch (IOException e) {
					e.printStackTrace();
				}
            }
        }
    }

    public final void setDpListener(DownloadListener downloadlistener)
    {
        listener = downloadlistener;
    }
}
