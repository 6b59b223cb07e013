/*
 * Defines the version-1 SQLite schema behind DataStore: a score list, saved download lengths keyed
 * by path, and a cached list of apps. The tables are created on first open.
 */
package com.quatavia.sdk.d;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper
{
    public DatabaseHelper(Context context, String name)
    {
        // Version 1 with the default cursor factory. Raising this number triggers onUpgrade on
        // existing databases.
        super(context, name, null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase sqlitedatabase)
    {
        sqlitedatabase.execSQL("CREATE TABLE IF NOT EXISTS TB_RANKLIST(_id integer primary key autoincrement,gameId varchar(50) ,username varchar(30),score integer,time varchar(30))");
        sqlitedatabase.execSQL("CREATE TABLE IF NOT EXISTS TB_FILEDOWN (id integer primary key autoincrement, downpath varchar(100), threadid INTEGER, downlength INTEGER)");
        sqlitedatabase.execSQL("CREATE TABLE IF NOT EXISTS TB_MOREGAME(id integer primary key autoincrement, name varchar(50) ,describe varchar(1000) ,icon varchar(100) , url varchar(100) ,packageName varchar(100))");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sqlitedatabase, int oldVersion, int newVersion)
    {
        // Upgrading drops all three tables and recreates them, so every stored score, download
        // length and cached app is lost.
        sqlitedatabase.execSQL("DROP TABLE IF EXISTS TB_RANKLIST");
        sqlitedatabase.execSQL("DROP TABLE IF EXISTS TB_FILEDOWN");
        sqlitedatabase.execSQL("DROP TABLE IF EXISTS TB_MOREGAME");
        onCreate(sqlitedatabase);
    }
}
