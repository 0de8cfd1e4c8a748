/*
 * Creates the search_history table in database.db, the same file the photo cache helper uses.
 */
package com.example.lib_common.dataHelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SearchHistSqliteHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "database.db";
    private static final int DB_VERSION = 1;
    // 表名、字段
    private static final String CACHE_Search_NAME = "search_history";

    /**
     * id INTEGER PRIMARY KEY aliases the rowid, so omitted ids get increasing values; search_name
     * has no unique constraint, so repeated names become separate rows.
     */
    private static final String CREATE_Search_History_TABLE_SQL = "create table  IF NOT EXISTS "
            +CACHE_Search_NAME
            +" ( id INTEGER PRIMARY KEY, "
            +"search_name varchar(100) not null)";

    /**
     * Lets the caller choose the file name, cursor factory and version instead of the defaults.
     */
    public SearchHistSqliteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public SearchHistSqliteHelper(Context context){
        super(context,DB_NAME,null,DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_Search_History_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
