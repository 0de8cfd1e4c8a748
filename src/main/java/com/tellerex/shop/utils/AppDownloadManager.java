/*
 * Downloads an APK through the system DownloadManager into the app's external Downloads folder,
 * reports its progress, and opens the package installer once that download completes. The
 * constructor looks up the DownloadManager and builds a content observer and a broadcast receiver.
 * downloadApk enqueues the request and keeps its id in mReqId. resume registers both listeners and
 * onPause unregisters them, so the two are called as a pair from the activity lifecycle. The
 * observer calls updateView, which reads progress for mReqId, and the receiver calls installApk,
 * which acts only when the finished id equals mReqId.
 */
package com.tellerex.shop.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.lang.ref.WeakReference;

public class AppDownloadManager {
    public static final String TAG = "AppDownloadManager";

    /**
     * Held weakly, but every method dereferences get() directly, so the manager may only be used
     * while its activity is alive.
     */
    private WeakReference<Activity> weakReference;
    /**
     * Id returned by enqueue, 0 until downloadApk runs; a second downloadApk overwrites it, so
     * progress, cancel and install follow only the latest request.
     */
    private long mReqId;
    private DownloadManager mDownloadManager;
    private DownloadChangeObserver mDownLoadChangeObserver;
    private DownloadReceiver mDownloadReceiver;

    /**
     * Optional; while null, progress is only logged.
     */
    private OnUpdateListener mUpdateListener;

    public void setUpdateListener(OnUpdateListener updateListener) {
        mUpdateListener = updateListener;
    }

    public interface OnUpdateListener {
        /**
         * Both values are byte counts read from the DownloadManager row, as in update(1048576,
         * 4194304) for 1 MiB of 4 MiB.
         */
        void update(int finished, int total);
    }


    public AppDownloadManager(Activity activity) {
        weakReference = new WeakReference<>(activity);
        mDownloadManager = (DownloadManager) weakReference.get().getSystemService(Context.DOWNLOAD_SERVICE);
        // new Handler() binds to the constructing thread's Looper, so the constructor must run on
        // a thread that has one, and onChange is delivered there.
        mDownLoadChangeObserver = new DownloadChangeObserver(new Handler());
        mDownloadReceiver = new DownloadReceiver();
    }

    /**
     * 删除旧的安装包后重新下载
     *
     * @param download_url
     */
    public void downloadApk(String download_url, String title, String desc) {
        // 文件保存路径
        File file = new File(weakReference.get().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "yyb.apk");
        // The old file is removed first because the system DownloadManager renames a new download
        // rather than overwrite an existing file, and the Android 7+ install branch rebuilds the
        // path from the fixed name "yyb.apk".
        if (file.exists()) {
            file.delete();
        }


        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(download_url));
        request.setTitle(title);  // 设置下载中通知栏提示的标题
        request.setDescription(desc); // 设置下载中通知栏提示的介绍
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);  // 设置下载中通知栏的可见性

        // Must use the same folder and name as downloadApk's delete and installApk's FileProvider
        // branch; change all three together.
        request.setDestinationInExternalFilesDir(weakReference.get(), Environment.DIRECTORY_DOWNLOADS, "yyb.apk");
        request.setMimeType("application/vnd.android.package-archive");
        mReqId = mDownloadManager.enqueue(request);
        Logger.e("mEqId" + mReqId);
    }

    public void cancel() {
        mDownloadManager.remove(mReqId);
    }

    public void resume() {
        // Watches the whole downloads tree (descendants true), so onChange fires for changes
        // outside this request too; updateView narrows the query to mReqId.
        weakReference.get().getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"), true, mDownLoadChangeObserver);
        weakReference.get().registerReceiver(mDownloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    public void onPause() {
        weakReference.get().getContentResolver().unregisterContentObserver(mDownLoadChangeObserver);
        // Unregistering a receiver that was never registered throws IllegalArgumentException, so
        // onPause must follow a matching resume.
        weakReference.get().unregisterReceiver(mDownloadReceiver);
    }

    /**
     * 下载状态改变监听
     */
    class DownloadChangeObserver extends ContentObserver {
        public DownloadChangeObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            updateView();
        }
    }


    /**
     * Queries only the row for mReqId; with no row all values stay 0 and listeners get update(0,
     * 0). The status is read into slot 2 but not passed on.
     */
    private void updateView() {
        int[] bytesAndStatus = new int[]{0, 0, 0};
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(mReqId);
        Cursor c = null;
        try {
            c = mDownloadManager.query(query);
            if (c != null && c.moveToFirst()) {
                // 已下载字节数
                bytesAndStatus[0] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                // 文件总大小
                bytesAndStatus[1] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                // 下载状态
                bytesAndStatus[2] = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            // Closing in finally releases the cursor even when getColumnIndexOrThrow throws.
            if (c != null) {
                c.close();
            }
        }

        if (mUpdateListener != null) {
            mUpdateListener.update(bytesAndStatus[0], bytesAndStatus[1]);
        }
        Log.e(TAG, "下载进度：" + bytesAndStatus[0] + "/" + bytesAndStatus[1]);
    }

    class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Receives each completion broadcast; installApk decides whether it belongs to this
            // request.
            installApk(context, intent);
        }
    }

    /**
     * 安装apk
     */
    private void installApk(Context context, Intent intent) {
        // 获取下载完成的id
        long completeDownId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        // mReqId 是本次下载的请求id，同上面的completeDownId比较，如果相同就表示是本次下载，就去执行安装的逻辑
        Logger.e(TAG, "收到广播");
        Intent installIntent = new Intent();

        // NEW_TASK lets startActivity run from the receiver's context, which is not guaranteed to
        // be an Activity.
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        installIntent.setAction(Intent.ACTION_VIEW);
        // A missing extra yields -1 and never matches a real request id, so nothing happens.
        if (completeDownId == mReqId) {
            // Completion is also broadcast for failed downloads; queryDownloadedApk returns null
            // unless the row is successful and has a local URI, so those stop here.
            if (queryDownloadedApk(context, completeDownId) == null) {
                return;
            }
            Uri uri;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                uri = mDownloadManager.getUriForDownloadedFile(completeDownId);
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                File file = queryDownloadedApk(context, completeDownId);
                uri = Uri.fromFile(file);
            } else {
                // Android 7.0 以上的
                Logger.e("Android 7.0 以上");
                File apkFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "yyb.apk");
                // The authority must match a declared FileProvider whose paths cover this folder,
                // or getUriForFile throws IllegalArgumentException.
                uri = FileProvider.getUriForFile(context, "com.tellerex.shop.provider", apkFile);
                // The installer gets read access to the content URI only through this grant.
                installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            Logger.e("installer", "下载完成了");
            installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(installIntent);
        }
    }

    /**
     * Returns null for id -1, for no successful row, or for an empty local URI; otherwise it
     * returns a File built from the path part of COLUMN_LOCAL_URI.
     */
    public static File queryDownloadedApk(Context context, long completeDownloadId) {
        File targetApkFile = null;
        DownloadManager downloader = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (completeDownloadId != -1) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(completeDownloadId);
            query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
            Cursor cur = downloader.query(query);
            if (cur != null) {
                if (cur.moveToFirst()) {
                    String uriString = cur.getString(cur.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    if (!TextUtils.isEmpty(uriString)) {
                        targetApkFile = new File(Uri.parse(uriString).getPath());
                    }
                }
                cur.close();
            }
        }
        return targetApkFile;
    }


    public interface AndroidOInstallPermissionListener {
        void permissionSuccess();

        void permissionFail();
    }
}
