/*
 * Stores three kinds of local data in one SQLite database: download lengths per path in
 * TB_FILEDOWN, score records in TB_RANKLIST and a cached app list in TB_MOREGAME. Methods get a
 * database from the shared DatabaseHelper, run their statements, close it and return plain values,
 * maps of strings or AppDetailItem lists. Several writes run inside a transaction, which is
 * committed only when setTransactionSuccessful is reached. saveLocalRanklist calls findID after
 * closing its own connection, so it can return the new row's key.
 */
package com.quatavia.sdk.d;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quatavia.sdk.model.AppDetailItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class DataStore
{
	/**
	 * Every method gets its own database from this helper and closes it before returning, so
	 * nothing stays open between calls.
	 */
	private DatabaseHelper helper;
	/**
	 * Used only by saveLocalRanklist. The pattern gives a 19-character text, which fits the
	 * varchar(30) time column.
	 */
	private SimpleDateFormat dateFormat;
	
	
	/**
	 * dbname is the database file name. SQLiteOpenHelper opens or creates the file on the first
	 * get...Database call, not here.
	 */
	public DataStore(Context c,String dbname){
		dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		helper = new DatabaseHelper(c,dbname);
	}
	/**
	 * 保存下载的游戏信息
	 */
	public final void save(String path, int length)
    {
        // This always inserts a new row. Saving a path twice leaves two rows, and findDownLength
        // then reads whichever row the query returns first.
        SQLiteDatabase sqlitedatabase = helper.getWritableDatabase();
        sqlitedatabase.beginTransaction();
        try {
        	sqlitedatabase.execSQL("insert into TB_FILEDOWN(downpath,downlength) values(?,?)", new Object[] {
                path, Integer.valueOf(length)
            });
        	 sqlitedatabase.setTransactionSuccessful();
        }finally{
        	// If execSQL throws, the transaction ends without setTransactionSuccessful, so the
        	// insert is rolled back. The exception then propagates after the close.
        	sqlitedatabase.endTransaction();
        	   sqlitedatabase.close();
        }   
    }
	
	
	 
	 /**
	  * 删除更多游戏集合
	  */
	 public final void cleanMoreGame(){
		 SQLiteDatabase sqlitedatabase = helper.getWritableDatabase();
		
			// Removes every cached app row. saveMoreGame only appends rows, so this is what
			// empties the list.
			sqlitedatabase.execSQL("DELETE FROM TB_MOREGAME");
		        
		 sqlitedatabase.close();
	 }
	 
	 /**
	 * 下载完毕后删除数据
	 */
	public final void delete(String path)
    {
        SQLiteDatabase sqlitedatabase = helper.getWritableDatabase();
        // Removes every row stored under this path, including duplicates made by save.
        sqlitedatabase.execSQL("delete from TB_FILEDOWN where downpath=?", new Object[] {
            path
        });
        sqlitedatabase.close();
    }
	/**
	 * 根据id 删除历史记录
	 * @param id
	 */
	public final boolean deleteById(String id){
		 SQLiteDatabase sqlitedatabase = helper.getWritableDatabase();
		 try {
			// A non-numeric id throws NumberFormatException, which the catch turns into false. A
			// numeric id that matches no row still returns true.
			sqlitedatabase.execSQL("delete from TB_RANKLIST where _id=?", new Object[] { 
				 Integer.parseInt(id)
			     });
		        return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}finally{
			sqlitedatabase.close();
		}
	}
	
	/**
	 * 统计历史纪录数
	 */
	public final int findCount() {
		 SQLiteDatabase sqlitedatabase = helper.getReadableDatabase();
		 // count(*) always yields one row, so the -1 fallback only remains if the cursor is empty.
		 // An empty table returns 0.
		 int count=-1;
		 Cursor cursor = sqlitedatabase.rawQuery("select  count(*) from TB_RANKLIST",  null);
		 if(cursor.moveToNext()){
			 count=cursor.getInt(0);
		 }
		 cursor.close();
		 sqlitedatabase.close();
		return count;
	}
	/**
	 * 查询出已经下载的数据长度
	 */
	public final int findDownLength(String path)
    {
        SQLiteDatabase sqlitedatabase = helper.getReadableDatabase();
        Cursor cursor = sqlitedatabase.rawQuery("select  downlength from TB_FILEDOWN where downpath=?", new String[] {
            path
        });
        // -1 means no row exists for this path, which keeps it apart from a stored length of 0.
        int length = -1;
        if(cursor.moveToNext())
            length = cursor.getInt(0);
        cursor.close();
        sqlitedatabase.close();
        return length;
    }
	/**
	 * 获取最新的数据ID 
	 */
	public final int findID() {
		 // Stays 0 when the table is empty or the query throws.
		 int id= 0;
		 SQLiteDatabase sqlitedatabase = helper.getReadableDatabase();
		 Cursor cursor =null;
		try {
			 // The largest _id from the autoincrement key, which is the most recently inserted
			 // row.
			 cursor = sqlitedatabase.rawQuery("SELECT  _id FROM TB_RANKLIST order by _id desc limit 1", null);
			 if(cursor.moveToNext()){
	        	 id=cursor.getInt(0);
	         }	
		} catch (Exception e) {
			
			e.printStackTrace();
		}finally{
			 cursor.close();
			 sqlitedatabase.close();
		}
		 
		 return id;
	}
	/**
	 * 获取最后1条数据
	 */
	public final Map findLast() {
		SQLiteDatabase sqlitedatabase = helper.getReadableDatabase();
		 // Only the top ten rows by score are fetched, and moveToLast takes the lowest of them.
		 // With scores 90, 70, 50 and 30 it returns the row scored 30. With twelve rows it returns
		 // the 10th highest. An empty table leaves the map empty.
		 Cursor cursor = sqlitedatabase.rawQuery("select * from TB_RANKLIST order by score desc limit 10", null);
		Map map =new HashMap();
		try {
			if(cursor.moveToLast()){
				 int _id = cursor.getInt(cursor.getColumnIndex("_id"));//ID
				 String username=cursor.getString(cursor.getColumnIndexOrThrow("username"));//用户昵称
				 String score=cursor.getString(cursor.getColumnIndex("score"));//积分
				 String time =cursor.getString(cursor.getColumnIndex("time"));
				 String gameId = cursor.getString(cursor.getColumnIndex("gameId"));
				 // All values are stored as strings, with _id converted from its integer column.
				 map.put("_id", String.valueOf(_id));
				 map.put("username", username);
				 map.put("score", score); 
				 map.put("gameId", gameId);
				 map.put("time", time);
			 }		 
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			cursor.close(); 
			sqlitedatabase.close();
		}
		
		 return map;
	}
	
	/**
	 * 根据当前用户名,获取历史最高成绩
	 * @param userName
	 */
	public final Map findMaxScore(String userName) {
		SQLiteDatabase sqlitedatabase = helper.getReadableDatabase();
		 Cursor cursor =null;
		 // Stays null when the user has no rows. findLast returns an empty map in that case
		 // instead.
		 Map map =null;
		try {
			 // SQLite column names are case-insensitive, so USERNAME and SCORE match the
			 // lower-case columns. If several rows tie on the user's highest score, only the first
			 // row read is returned.
			 cursor = sqlitedatabase.rawQuery("SELECT  * FROM TB_RANKLIST WHERE USERNAME=? AND SCORE IN(SELECT MAX(SCORE) FROM TB_RANKLIST WHERE USERNAME=?)", new String[] { 
				 userName, userName
			     });
			if(cursor.moveToNext()){
				 map =new HashMap();
				 String username=cursor.getString(cursor.getColumnIndexOrThrow("username"));//用户昵称
				 String score=cursor.getString(cursor.getColumnIndex("score"));//积分
				 String time =cursor.getString(cursor.getColumnIndex("time"));
				 String gameId = cursor.getString(cursor.getColumnIndex("gameId"));
				 map.put("username", username);
				 map.put("score", score);
				 map.put("gameId", gameId); 
				 map.put("time", time);
		    }
		 
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			 cursor.close();
			 sqlitedatabase.close();
		}
		
		 return map;
	}
	
	/**
	 * 更新已下载的数据长度
	 */
	public final void update(String path, int length)
    {
        SQLiteDatabase sqlitedatabase = helper.getWritableDatabase();
        sqlitedatabase.beginTransaction();
        try {
            // A path with no existing row updates nothing and raises no error, so save must have
            // created the row first.
            sqlitedatabase.execSQL("update TB_FILEDOWN set downlength=? where downpath=?", new Object[] {Integer.valueOf(length), path });
            sqlitedatabase.setTransactionSuccessful();
        } finally {
            sqlitedatabase.endTransaction();
        }
        sqlitedatabase.close();
    }
	
	/**
	 * 从本地数据库中读取积分排行榜
	 * user 游戏玩家昵称
	 * score 当前得分
	 */
	public final List getLocalRanklist(String username)
    {
        SQLiteDatabase sqlitedatabase = helper.getReadableDatabase();
        // Returns at most ten maps in descending score order. Each map is keyed "user" and
        // "score", unlike the "username" key used by findLast. The score is read as an int and
        // then stored as a string.
        Cursor cursor = sqlitedatabase.rawQuery("select username,score from tb_ranklist order by score desc limit 10 ", null);
        List list = new ArrayList();
        while(cursor.moveToNext()) 
        {
        	Map map=new HashMap();
            String name = cursor.getString(0);
            int score = cursor.getInt(1);
            map.put("user", name);
            map.put("score", String.valueOf(score));
            list.add(map);
        }
        cursor.close();
        sqlitedatabase.close();
        return list;
    }
	
	/**
	 * 把积分榜保存到本地
	 * @param map
	 */
	public final int saveLocalRanklist(Map map){
		 int _id=0;
		 SQLiteDatabase sqlitedatabase = helper.getWritableDatabase();
		 sqlitedatabase.beginTransaction();
		 try {
			 // The time is taken on the device when the row is inserted, for example a score saved
			 // at 5 seconds past 14:03 gets 14:03:05.
			 String time=dateFormat.format(Calendar.getInstance().getTime());
			 // The map must supply "username", "score" and "gameId". A missing key binds SQL NULL.
			 sqlitedatabase.execSQL("insert into TB_RANKLIST(username, score, gameId , time) values(?,?,?,?)", new Object[] {
		         map.get("username"),map.get("score"),map.get("gameId"),time
		     });
			 sqlitedatabase.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
			// Returns 0 on failure. The finally block still rolls back and closes before the
			// method returns.
			return _id;
		}finally{
			sqlitedatabase.endTransaction();  
			sqlitedatabase.close();
		}
		 // findID runs on a fresh connection after this one has closed. It returns the highest
		 // _id, which is this insert's key unless another insert happened in between.
		 _id=findID();
		return _id;
	}
	/**
	 * 更新历史记录(只可以修改用户名称)
	 * @param userName
	 * @param _id
	 */
	public final boolean updateRanklist(String userName ,int _id){
		 SQLiteDatabase sqlitedatabase = helper.getWritableDatabase();
		 sqlitedatabase.beginTransaction();
		 try {
			 // Only the username column changes. True is returned even when no row has this _id.
			 sqlitedatabase.execSQL("update tb_ranklist set username=? where _id=?", new Object[] {
					 userName,_id
			     });
			 sqlitedatabase.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}finally{
			sqlitedatabase.endTransaction();  
			sqlitedatabase.close();
		}
	
		 return true;
	}
	
    public final List moreGames(){
    	
        SQLiteDatabase sqlitedatabase = helper.getReadableDatabase();
        // Each row becomes one AppDetailItem, matched by column name. If a column is missing, the
        // getColumnIndexOrThrow exception is caught, and the items read so far are returned.
        Cursor cursor = sqlitedatabase.rawQuery("select  * from TB_MOREGAME", null);
        List list =new ArrayList();
        try
        {
            while(cursor.moveToNext())
            {
                AppDetailItem item = new AppDetailItem();
                item.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                item.setShortDescribe(cursor.getString(cursor.getColumnIndexOrThrow("describe")));
                item.setIcon(cursor.getString(cursor.getColumnIndexOrThrow("icon")));
                // url and packageName are assigned as fields directly, because they have no
                // setters here.
                item.url = cursor.getString(cursor.getColumnIndexOrThrow("url"));
                item.packageName = cursor.getString(cursor.getColumnIndexOrThrow("packageName"));
                list.add(item);
            }
            return list;  
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            return list;
        }
        finally
        {
            cursor.close();
	    	   sqlitedatabase.close();
        }
    }
    
    public final void saveMoreGame(List list)
    {
        SQLiteDatabase sqlitedatabase = helper.getWritableDatabase();
        // All inserts share one transaction. If any insert throws, for example a list element that
        // is not an AppDetailItem, the catch skips setTransactionSuccessful and none of the rows
        // are kept.
        sqlitedatabase.beginTransaction();
        try {
        	 Iterator itertor=list.iterator();
        	 while(itertor.hasNext()){
        		 AppDetailItem item=(AppDetailItem) itertor.next();
        		 sqlitedatabase.execSQL("insert into TB_MOREGAME(name, describe, icon ,url,packageName ) values(?,?,?,?,?)", new Object[] {
        	                item.getName(), item.
        	            	getShortDescribe(), item.getIcon(), item.
        	            	url, item.packageName
        	      });
        	 }
           sqlitedatabase.setTransactionSuccessful();
        }catch(Exception exception){
        	exception.printStackTrace();
        } finally{
        	 sqlitedatabase.endTransaction();
   	 		 sqlitedatabase.close();
        }
    }
}
