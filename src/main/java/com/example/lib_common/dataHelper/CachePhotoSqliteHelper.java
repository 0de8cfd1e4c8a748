/*
 * Opens the SQLite file database.db and creates the cachephoto table, which maps a remote URL (the
 * primary key) to a non-null local path.
 */
package com.example.lib_common.dataHelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class CachePhotoSqliteHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "database.db";
    private static final int DB_VERSION = 1;
    // 表名、字段
    private static final String CACHE_PHOTO_NAME = "cachephoto";

    /**
     * IF NOT EXISTS lets the managers call onCreate again on an already-initialised database
     * without an error.
     */
    private static final String CREATE_CACHE_PHOTO_TABLE_SQL = "create table  IF NOT EXISTS "
            +CACHE_PHOTO_NAME
            +" (cloudUrl varchar(100) primary key,"
            +"localPath varchar(100) not null)";
    private static final String TAG = "CachePhotoSqliteHelper";

    public CachePhotoSqliteHelper(Context context){
        super(context,DB_NAME,null,DB_VERSION);
    }

    /**
     * Opens the database with a version the caller chooses; because onUpgrade is empty, a higher
     * version leaves the schema unchanged.
     */
    public CachePhotoSqliteHelper(Context context, int version){
        super(context,DB_NAME,null,version);
    }



    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_CACHE_PHOTO_TABLE_SQL);
        Log.e(TAG, "onCreate: 建表" );
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
