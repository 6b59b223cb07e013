/*
 * Persists resumable-download progress: per-thread byte counts live in the TB_FILEDOWN table keyed
 * by download path and thread id, and the total file length per path lives in the private
 * SharedPreferences file "s". Each method opens and closes its own database handle, so no
 * connection is held between calls. Rows must be created with save before update can change them.
 */
package com.quatavia.sdk.downloader;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

import com.quatavia.sdk.util.SdkConfig;
import com.quatavia.sdk.d.DatabaseHelper;

/**
 * 用于下载文件的信息记录
 */
public final class DownloadStore {
	private DatabaseHelper dbHelper;
	private Context context;

	public DownloadStore(Context ctx){
		this.context = ctx;
		dbHelper = new DatabaseHelper(ctx, SdkConfig.getInstance().DATABASE_NAME);
	}
	
    /**
     * 删除指定文件的下载记录
     * 
     * @param path
     */
	public void delete(String path) {
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		database.execSQL("delete from TB_FILEDOWN where downpath=?",
				new Object[]{ path });
		database.close();
	}
	
    /**
     * 删除线程数据
     * 
     * @param tid
     */
	public void deleteByThread(int tid) {
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		database.execSQL("delete from TB_FILEDOWN where threadid=?",
				new Object[]{ tid });
		database.close();
	}

	/**
	 * 获取每条线程已经下载的文件长度
	 * @param path
	 * @return
	 */
	public Map<Integer, Integer> getData(String path){
		SQLiteDatabase db = dbHelper.getReadableDatabase();
    	Cursor cursor = db.rawQuery("select threadid, downlength from TB_FILEDOWN where downpath=?", 
    						new String[] {path} );
    	Map<Integer, Integer> data = new HashMap<Integer, Integer>();
    	// Rows are keyed by thread id; if a path has two rows for one thread, the later row read
    	// wins. A path with no rows gives an empty map.
    	while(cursor.moveToNext()){
    		data.put(cursor.getInt(0), cursor.getInt(1));
    	}
    	cursor.close();
    	db.close();
    	return data;
	}

	/**
	 * When nothing is stored for the path, the literal "key" is returned instead of null.
	 */
	public String getFileLength(String path){
		SharedPreferences share = context.getSharedPreferences("s", Context.MODE_PRIVATE);
		String length = share.getString(path, "key");
		return length;
	}
	
	public void putFileLength(String path, String fileLength){
		SharedPreferences share = context.getSharedPreferences("s", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = share.edit();
		editor.putString(path, fileLength);
		editor.commit();
	}
	
    /**
     * 保存每条线程已经下载的文件长度
     * @param path
     * @param map
     */
	public void save(String path, Map<Integer, Integer> map){
		// All rows go in one transaction: if any insert throws, endTransaction rolls back every
		// row of this call.
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		database.beginTransaction();
		try{
			for(Map.Entry<Integer, Integer> entry : map.entrySet()){
				database.execSQL("insert into TB_FILEDOWN(downpath, threadid, downlength) values(?,?,?)",
						new Object[]{ path, entry.getKey(), entry.getValue() });
			}
			database.setTransactionSuccessful();
		}finally{
			database.endTransaction();
		}
		database.close();
	}
	
	public void update(String path, Map<Integer, Integer> map){
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		database.beginTransaction();
		try{
			for(Map.Entry<Integer, Integer> entry : map.entrySet()){
				// Only rows already inserted by save are changed; a thread id with no row is
				// silently skipped.
				database.execSQL("update TB_FILEDOWN set downlength=? where downpath=? and threadid=?", 
						new Object[]{ entry.getValue(), path, entry.getKey() });
			}
			database.setTransactionSuccessful();
		}finally{
			database.endTransaction();
		}
		database.close();
	}
}
