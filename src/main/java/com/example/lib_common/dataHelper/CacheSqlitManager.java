/*
 * Singleton wrapper over the cachephoto table that holds one open writable database for its
 * lifetime. Rows map a remote URL to a local path, and getNotCacheList uses selectCaches to drop
 * already-stored URLs from a list.
 */
package com.example.lib_common.dataHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.example.lib_common.pojo.CachePhoto;

import java.util.ArrayList;
import java.util.List;

public class CacheSqlitManager {




    private class CacheUrlNullThrow extends Throwable {
    }



    /**
     * Set only by the first getInstance call, right before the constructor reads it.
     */
    private static Context context;
    private static final String CACHE_PHOTO_NAME = "cachephoto";
    private CachePhotoSqliteHelper helper;
    private SQLiteDatabase db;
    private static volatile CacheSqlitManager instance;

    /**
     * Calls onCreate directly because the search helper shares database.db, and SQLiteOpenHelper
     * otherwise runs onCreate only when that file is first created.
     */
    private CacheSqlitManager() {
        helper = new CachePhotoSqliteHelper(context);
        db = helper.getWritableDatabase();
        helper.onCreate(db);
    }

    /**
     * Double-checked locking on the volatile field; con is used only on the first call.
     */
    public static CacheSqlitManager getInstance(Context con) {
        if (instance == null) {
            synchronized (CacheSqlitManager.class) {
                if (instance == null) {
                    context = con;
                    instance = new CacheSqlitManager();
                }
            }
        }
        return instance;
    }

    public void insertCache(CachePhoto cache) {
        ContentValues cv = new ContentValues();
        cv.put("cloudUrl", cache.getCloudUrl());
        cv.put("localPath", cache.getLocalPath());
        // If the cloudUrl already exists, replace overwrites its localPath instead of failing.
        db.replace(CACHE_PHOTO_NAME, null, cv);
    }

    public void deleteCache(CachePhoto cache) {
        db.delete(CACHE_PHOTO_NAME, "cloudUrl = ?", new String[]{cache.getCloudUrl()});
    }

    public void clearCache(){
        db.execSQL("delete from " + CACHE_PHOTO_NAME + "");
    }

    public List<CachePhoto> selectCaches(List<String> urls){
        String[] s = new String[urls.size()];
        urls.toArray(s);
        return selectCaches(s);
    }

    /**
     * Uses one placeholder per URL: two URLs give " cloudUrl = ? or cloudUrl = ? " once the
     * trailing "or" is cut. An empty array throws because the substring end becomes negative.
     */
    public List<CachePhoto> selectCaches(String[] urls) {
        List<CachePhoto> list = new ArrayList<>();
        StringBuffer stringBuffer = new StringBuffer();
        for (String url : urls) {
            stringBuffer.append(" cloudUrl = ? or");
        }
        String sqlString = stringBuffer.toString();
        sqlString = sqlString.substring(0,sqlString.length()-2);

        Cursor query = db.query(CACHE_PHOTO_NAME, null, sqlString, urls, null, null, null);

        while (query.moveToNext()) {
            CachePhoto cache = new CachePhoto();
            cache.setCloudUrl(query.getString(query.getColumnIndex("cloudUrl")));
            cache.setLocalPath(query.getString(query.getColumnIndex("localPath")));
            list.add(cache);
        }
        query.close();
        return list;
    }

    /**
     * Returns null for a null URL or when nothing matches; the primary key allows at most one row.
     */
    public CachePhoto selectCache(String url) {
        if (url == null)
            return null;
        Cursor query = db.query(CACHE_PHOTO_NAME, null, " cloudUrl = ?", new String[]{url}, null, null, null);
        CachePhoto cache = null;
        if (query.getCount() > 0) {
            query.moveToFirst();
            cache = new CachePhoto();
            cache.setCloudUrl(query.getString(query.getColumnIndex("cloudUrl")));
            cache.setLocalPath(query.getString(query.getColumnIndex("localPath")));
        }
        query.close();
        return cache;
    }

    /**
     * Modifies and returns the caller's list: for [a, b, c] with b stored, it removes b and
     * returns the same list as [a, c].
     */
    public List<String> getNotCacheList(List<String> urls){
        List<CachePhoto> cachePhotos = selectCaches(urls);
        List<String> list = new ArrayList<>();
        for (CachePhoto cache: cachePhotos) {
            list.add(cache.getCloudUrl());
        }
        urls.removeAll(list);
        return urls;
    }

}
