/*
 * Singleton over the search_history table that keeps one writable database open to record, list
 * and delete search strings.
 */
package com.example.lib_common.dataHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.example.lib_common.pojo.SearchHistroy;

import java.util.ArrayList;
import java.util.List;

public class SearchSqlitManager {

    private static Context context;
    private static final String CACHE_Search_NAME = "search_history";
    private SearchHistSqliteHelper helper;
    private SQLiteDatabase db;
    private static volatile SearchSqlitManager instance;

    private SearchSqlitManager() {
        helper = new SearchHistSqliteHelper(context);
        db = helper.getWritableDatabase();
        // Calls onCreate explicitly because database.db may already exist from the photo cache,
        // and SQLiteOpenHelper then skips its own call.
        helper.onCreate(db);
    }

    public static SearchSqlitManager getInstance(Context con) {
        if (instance == null) {
            // Uses CacheSqlitManager.class as the lock, the same monitor the cache manager uses,
            // so both first-time setups run one after the other.
            synchronized (CacheSqlitManager.class) {
                if (instance == null) {
                    context = con;
                    instance = new SearchSqlitManager();
                }
            }
        }
        return instance;
    }

    public void deleteAllSearch(){
        db.execSQL("delete from " + CACHE_Search_NAME);
    }

    public void deleteSearch(SearchHistroy histroy) {
        // Returns early when no row matches; otherwise deletes every row with this name.
        if(selectSearch(histroy.getSearch_name())==null)
            return;
        db.delete(CACHE_Search_NAME, "search_name = ?", new String[]{histroy.getSearch_name()});
    }

    public void insertSearch(String name) {
        ContentValues cv = new ContentValues();
        cv.put("search_name", name);
        // Null or empty names are skipped; since nothing conflicts on search_name, each call adds
        // a new row with a higher id.
        if(name != null && !name.isEmpty())
            db.replace(CACHE_Search_NAME, null, cv);
    }

    public List<SearchHistroy> selectSearchs() {
        List<SearchHistroy> list = new ArrayList<>();
        try {
            // Returns newest first by id, with limit "0,10" meaning offset 0 and count 10; an
            // exception returns whatever rows were already read.
            Cursor query = db.query(CACHE_Search_NAME, null, null,
                    null, null, null, "id desc","0,10");
            SearchHistroy histroy = null;
            while (query.moveToNext()) {
                histroy = new SearchHistroy();
                histroy.setSearch_name(
                        query.getString(query.getColumnIndex("search_name")));
                list.add(histroy);
            }
            query.close();
        }catch (Exception e){

        }
        return list;
    }
    /**
     * Returns a SearchHistroy with no fields set to mark a match, or null when nothing matches or
     * an exception occurs; finally closes the cursor.
     */
    public SearchHistroy selectSearch(String str) {
        Cursor query = null;
        try {
            query = db.query(CACHE_Search_NAME, null, " search_name = ?",
                    new String[]{str}, null, null, null);
            SearchHistroy histroy = null;
            if (query.getCount() > 0) {
                histroy = new SearchHistroy();
            }
            return histroy;
        }catch (Exception e){
            return null;
        }finally {
            if(query != null)
                query.close();
        }

    }


}
