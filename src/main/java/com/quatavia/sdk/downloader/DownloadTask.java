/*
 * Splits one HTTP download into threadCount byte ranges. Each range is fetched by a DownloadThread
 * into one shared .tmp file. The constructor probes the URL for its length and name, then copies
 * per-block progress saved in fileService into blockProgress, so that download() can skip or
 * resume blocks. Threads report every buffer back through addDownloadSize, putBlockProgress and
 * saveProgress, which update the shared downloadSize and blockProgress. Each thread's listener is
 * a ThreadListenerAdapter that forwards to this task's listener, so setDpListener should be called
 * before download().
 */
package com.quatavia.sdk.downloader;

import android.content.Context;
import android.util.Log;

import com.quatavia.sdk.model.AppItem;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DownloadTask
{
	/**
	 * saveFile;//文件保存位置 
	 * downloadUrl; //下载链接地址 
	 * fileSize; //文件大小 
	 * blockSize;//每条线程下载的大小 
	 * threads;//线程个数
	 * blockProgress//下载的进度 
	 * fileService; //用来保存下载数据进度
	 * info
	 */
	private boolean finished;
    private Context context;
    private String filename;  // the name of the saved file
    private File saveFile;    //file path
    /**
     * Holds the response's content length, which is -1 when the server sends none. In that case
     * the constructor throws.
     */
    private int fileSize;     //file'szie
    /**
     * Bytes per block, rounded up so that threadCount blocks cover the whole file.
     */
    private int blockSize;    //blocksize
    /**
     * Keys are 1-based block numbers and values are the bytes of that block saved so far. A
     * ConcurrentHashMap is used because every thread writes to it.
     */
    private Map blockProgress;//progress of each block
    /**
     * Total bytes across all blocks. Threads add to it through the synchronized addDownloadSize.
     */
    int downloadSize;         //downloading size
    private int index;
    private AppItem info;     //the app information       
    String downloadUrl;       //the download url
    private DownloadThread threads[];
    DownloadStore fileService;
    /**
     * Threads poll this flag and sleep while it is true. ThreadListenerAdapter also sets it when
     * the download completes.
     */
    private boolean stopped;
    boolean active;
    DownloadListener listener;

    /**
     * taskIndex is the task index; threadCount must be at least 1 for the block size
     * division. The constructor connects once only to learn the size and name, and throws on any
     * status other than 200.
     */
    public DownloadTask(Context context, File file, int taskIndex, int threadCount, AppItem appItem)
        throws Exception
    {
        fileSize = 0;
        blockProgress = new ConcurrentHashMap();
        downloadSize = 0;
        this.context = context;
        downloadUrl = appItem.url;
        index = taskIndex;
        fileService = new DownloadStore(context);
        URL url = new URL(downloadUrl);
        // file is the target directory. mkdirs also creates any missing parents.
        if(!file.exists())
            file.mkdirs();
        threads = new DownloadThread[threadCount];
        HttpURLConnection httpurlconnection = (HttpURLConnection)url.openConnection();
        httpurlconnection.setConnectTimeout(15000);
        httpurlconnection.setRequestMethod("GET");
        httpurlconnection.connect();
        Log.e("conn.getH", httpurlconnection.getHeaderFields().toString());
        Log.e("conn.getResponseCode()---", (new StringBuilder()).append(httpurlconnection.getResponseCode()).toString());
        if(httpurlconnection.getResponseCode() == HttpURLConnection.HTTP_OK){
            fileSize = httpurlconnection.getContentLength();
            fileService.putFileLength(downloadUrl, String.valueOf(fileSize));
            if(fileSize <= 0) {
                httpurlconnection.disconnect();
                throw new RuntimeException("Unkown file size ");
            }
            filename = resolveFilename(httpurlconnection);
            // The partial file is named after the resolved name plus ".tmp". For example,
            // ".../game.apk" gives "game.apk.tmp".
            saveFile = new File(file, (new StringBuilder()).append(filename).append(".tmp").toString());
            // This must run after fileSize and threads are set, because it derives blockSize from
            // both.
            getCacheData();
            httpurlconnection.disconnect();
            return;
        }else{
        	httpurlconnection.disconnect();
            // The exception message is just the status code, for example "404".
            throw new Exception((new StringBuilder()).append("").append(httpurlconnection.getResponseCode()).toString());
        }
    }

    private String resolveFilename(HttpURLConnection httpurlconnection)
    {
        String name = downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1);
        if(name == null || "".equals(name.trim()))
        {
            int i = 0;
            do
            {
                // Header fields are walked by index until getHeaderField returns null. If no
                // Content-Disposition filename is found, a random UUID name is used.
                String value = httpurlconnection.getHeaderField(i);
                if(value == null)
                    return UUID.randomUUID() + ".tmp";
                String key = httpurlconnection.getHeaderFieldKey(i);
                if(key != null && "content-disposition".equals(key.toLowerCase()))
                {
                    // The value is lower-cased first, so "filename=Game.APK" yields "game.apk".
                    // The greedy leading .* makes the last "filename=" in the value win. getName
                    // then drops any directory part.
                    Matcher matcher = Pattern.compile(".*filename=(.*)").matcher(value.toLowerCase());
                    if(matcher.find())
                    {
                        return new File(matcher.group(1)).getName();
                    }
                }
                i++;
            } while(true);
        }
        return name;
    }

    /**
     * Synchronized on the task and writes the whole block map each time. Threads call it after
     * every buffer.
     */
    protected final synchronized void saveProgress()
    {
        fileService.update(downloadUrl, blockProgress);
    }

    /**
     * Synchronized so that concurrent += calls from several threads are not lost. DownloadThread
     * also locks on the task when it checks for completion.
     */
    protected final synchronized void addDownloadSize(int bytes)
    {
        downloadSize += bytes;
    }

    protected final void putBlockProgress(int block, int length)
    {
        // Needs no lock because blockProgress is a ConcurrentHashMap, unless setData has replaced
        // it.
        blockProgress.put(Integer.valueOf(block), Integer.valueOf(length));
    }

    public final void download()
        throws IOException
    {
        if(saveFile==null)
           return; 
        RandomAccessFile randomaccessfile = new RandomAccessFile(saveFile, "rw");
        // Pre-sizing the file lets each thread seek to its own block offset and write in any
        // order.
        if(fileSize > 0)
            randomaccessfile.setLength(fileSize);
        randomaccessfile.close();
        URL url = new URL(downloadUrl);
        Log.e("downloadUrl", downloadUrl);
        // If the saved map does not hold one entry per thread, for example because nothing was
        // saved or the thread count changed, every block restarts at 0. getCacheData has not added
        // anything to downloadSize in that case.
        if(blockProgress.size() != threads.length)
        {
            blockProgress.clear();
            for(int i = 0; i < threads.length; i++)
                blockProgress.put(Integer.valueOf(i + 1), Integer.valueOf(0));

        }
        // Stores the starting map before any thread begins writing progress.
        fileService.save(downloadUrl, blockProgress);
        for(int j = 0; j < threads.length; j++)
            if(((Integer)blockProgress.get(Integer.valueOf(j + 1))).intValue() < blockSize && downloadSize < fileSize)
            {
                threads[j] = new DownloadThread(this, url, saveFile, blockSize, ((Integer)blockProgress.get(Integer.valueOf(j + 1))).intValue(), j + 1);
                threads[j].setDpListener(new ThreadListenerAdapter(this));
                // Priority 7, above Thread.NORM_PRIORITY (5).
                threads[j].setPriority(7);
                threads[j].start();
            } else
            {
                threads[j] = null;
            }

    }

    //get the block size
    public final int getBlock()
    {
        return blockSize;
    }

    
    //get the file cache
    public final void getCacheData()
    {
        // Copies each saved block entry into blockProgress.
        Map map = fileService.getData(downloadUrl);
        if(map.size() > 0)
        {
            Iterator iterator = map.entrySet().iterator();
            do
            {
                if(!iterator.hasNext())
                    break;
                java.util.Map.Entry entry = (java.util.Map.Entry)iterator.next();
                blockProgress.put(entry.getKey(), entry.getValue());
            } while(true);
        }
        // Ceiling division. For fileSize 1000 and 3 threads, 1000 % 3 is 1, so blockSize is 333 +
        // 1 = 334. The blocks then start at byte offsets 0, 334 and 668.
        blockSize = fileSize % threads.length != 0 ? fileSize / threads.length + 1 : fileSize / threads.length;
        // Saved progress is added to downloadSize only when there is one entry per thread. This
        // matches the reset rule in download().
        if(blockProgress.size() == threads.length)
        {
            for(int i = 0; i < threads.length; i++)
                downloadSize = downloadSize + ((Integer)blockProgress.get(Integer.valueOf(i + 1))).intValue();

            return;
        }
    }

    public final Context getContext()
    {
        return context;
    }

    public final Map getData()
    {
        // Returns the live map, not a copy, so changes made through it reach the threads.
        return blockProgress;
    }

    public final int getDownloadSize()
    {
        return downloadSize;
    }

    public final String getDownloadUrl()
    {
        return downloadUrl;
    }

    public final DownloadListener getDpListener()
    {
        return listener;
    }

    public final DownloadStore getFileService()
    {
        return fileService;
    }

    public final int getFileSize()
    {
        return fileSize;
    }

    public final String getFilename()
    {
        return filename;
    }

    public final int getIndex()
    {
        return index;
    }

    public final AppItem getInfo()
    {
        return info;
    }

    public final File getSaveFile()
    {
        return saveFile;
    }

    public final DownloadThread[] getThreads()
    {
        return threads;
    }

    public final boolean isFinish()
    {
        return finished;
    }

    public final boolean isStop()
    {
        return stopped;
    }

    public final void setBlock(int blockSize)
    {
        this.blockSize = blockSize;
    }

    public final void setContext(Context context)
    {
        this.context = context;
    }

    public final void setData(Map map)
    {
        blockProgress = map;
    }

    public final void setDownloadSize(int downloadSize)
    {
        this.downloadSize = downloadSize;
    }

    public final void setDownloadUrl(String downloadUrl)
    {
        this.downloadUrl = downloadUrl;
    }

    public final void setDpListener(DownloadListener downloadlistener)
    {
        listener = downloadlistener;
    }

    public final void setFileSize(int fileSize)
    {
        this.fileSize = fileSize;
    }

    public final void setFinish(boolean finished)
    {
        this.finished = finished;
    }

    public final void setIndex(int index)
    {
        this.index = index;
    }

    public final void setInfo(AppItem info)
    {
        this.info = info;
    }

    public final void setSaveFile(File file)
    {
        saveFile = file;
    }

    public final void setStop(boolean stopped)
    {
        this.stopped = stopped;
    }

    public final void setThreads(DownloadThread threads[])
    {
        this.threads = threads;
    }
}
