package com.example.lib_common.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.example.lib_common.dataHelper.CacheSqlitManager;
import com.example.lib_common.pojo.CachePhoto;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The downloaded-image cache: files in the app's "cachePhoto" folder, each recorded in the
 * cachephoto table (cloud url to local path) through CacheSqlitManager.
 */
public class FileUtils {

    private static final String CACHE_DIR = "cachePhoto";

    private FileUtils() {
    }

    private static File cacheDir(Context context) {
        File dir = context.getExternalFilesDir(CACHE_DIR);
        if (dir == null) {
            dir = new File(context.getFilesDir(), CACHE_DIR);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Writes the bitmap into the cache folder under a name made from the url and records the url
     * and the file's path in the cache table, replacing an earlier record of the same url.
     */
    public static void saveBitmap(Bitmap bitmap, Context context, String url) {
        if (bitmap == null || context == null) {
            return;
        }
        String key = url == null ? "" : url;
        File file = new File(cacheDir(context), "img_" + Integer.toHexString(key.hashCode()) + "_" + key.length() + ".png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            LogUtils.e("FileUtils", "saveBitmap: " + e);
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        CachePhoto cache = new CachePhoto();
        cache.setCloudUrl(key);
        cache.setLocalPath(file.getAbsolutePath());
        CacheSqlitManager.getInstance(context.getApplicationContext()).insertCache(cache);
    }

    /**
     * Deletes everything below the path; the path itself too when deleteThisPath is true.
     */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        if (filePath == null || filePath.isEmpty()) {
            return;
        }
        deleteFile(new File(filePath), deleteThisPath);
    }

    private static void deleteFile(File file, boolean deleteThis) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    deleteFile(f, true);
                }
            }
        }
        if (deleteThis) {
            file.delete();
        }
    }

    public static boolean fileIsExists(String path) {
        return path != null && !path.isEmpty() && new File(path).exists();
    }

    /**
     * Bytes taken by the file, or by all files below the folder.
     */
    public static long folderSize(String path) {
        if (path == null) {
            return 0;
        }
        return size(new File(path));
    }

    private static long size(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long total = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                total += size(f);
            }
        }
        return total;
    }

    /**
     * A byte count in the largest unit that keeps it at 1 or more, with two decimals: 0 gives
     * "0K", 1536 gives "1.50KB", 3 * 1024 * 1024 gives "3.00MB".
     */
    public static String getFormatSize(long size) {
        double kilo = size / 1024d;
        if (kilo < 1) {
            return size == 0 ? "0K" : size + "Byte";
        }
        double mega = kilo / 1024d;
        if (mega < 1) {
            return new BigDecimal(Double.toString(kilo)).setScale(2, RoundingMode.HALF_UP).toPlainString() + "KB";
        }
        double giga = mega / 1024d;
        if (giga < 1) {
            return new BigDecimal(Double.toString(mega)).setScale(2, RoundingMode.HALF_UP).toPlainString() + "MB";
        }
        double tera = giga / 1024d;
        if (tera < 1) {
            return new BigDecimal(Double.toString(giga)).setScale(2, RoundingMode.HALF_UP).toPlainString() + "GB";
        }
        return new BigDecimal(Double.toString(tera)).setScale(2, RoundingMode.HALF_UP).toPlainString() + "TB";
    }
}
