// Stand-in for AllenVersionChecker's com.allenliu.versionchecklib.v2.builder.DownloadBuilder (an
// update library that no registry serves). executeMission downloads the UIData's URL with
// HttpURLConnection on a worker thread into the download path, as <package name>.apk, and reports
// progress (percent), success or failure to the APKDownloadListener on the main thread. The
// library's dialogs and notification are not drawn: their switches are kept but have no effect.
package com.allenliu.versionchecklib.v2.builder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.allenliu.versionchecklib.callback.APKDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadBuilder {

    private static final String TAG = "AllenVersionChecker";

    private final UIData uiData;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean forceRedownload;
    private String downloadAPKPath;
    private boolean silentDownload;
    private boolean showDownloadingDialog = true;
    private boolean directDownload;
    private boolean showNotification = true;
    private boolean showDownloadFailDialog = true;
    private volatile APKDownloadListener apkDownloadListener;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    /** With false, an APK already at the download path is reported as downloaded without fetching it. */
    public DownloadBuilder setForceRedownload(boolean forceRedownload) {
        this.forceRedownload = forceRedownload;
        return this;
    }

    public DownloadBuilder setDownloadAPKPath(String downloadAPKPath) {
        this.downloadAPKPath = downloadAPKPath;
        return this;
    }

    public DownloadBuilder setSilentDownload(boolean silentDownload) {
        this.silentDownload = silentDownload;
        return this;
    }

    public DownloadBuilder setShowDownloadingDialog(boolean showDownloadingDialog) {
        this.showDownloadingDialog = showDownloadingDialog;
        return this;
    }

    public DownloadBuilder setDirectDownload(boolean directDownload) {
        this.directDownload = directDownload;
        return this;
    }

    public DownloadBuilder setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    public DownloadBuilder setShowDownloadFailDialog(boolean showDownloadFailDialog) {
        this.showDownloadFailDialog = showDownloadFailDialog;
        return this;
    }

    /** May be set after executeMission: each report reads the listener set at that moment. */
    public DownloadBuilder setApkDownloadListener(APKDownloadListener apkDownloadListener) {
        this.apkDownloadListener = apkDownloadListener;
        return this;
    }

    public void executeMission(Context context) {
        final String url = uiData == null ? null : uiData.getDownloadUrl();
        final File dir = new File(downloadAPKPath == null
                ? context.getExternalFilesDir(null) + File.separator : downloadAPKPath);
        final File apk = new File(dir, context.getPackageName() + ".apk");
        new Thread(() -> download(url, dir, apk), "AllenVersionChecker-download").start();
    }

    private void download(String url, File dir, File apk) {
        if (!forceRedownload && apk.isFile() && apk.length() > 0) {
            reportSuccess(apk);
            return;
        }
        HttpURLConnection connection = null;
        try {
            if (url == null || url.isEmpty()) {
                throw new IOException("no download URL");
            }
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            long total = connection.getContentLengthLong();
            long done = 0;
            int lastPercent = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0) {
                        int percent = (int) (done * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            reportProgress(percent);
                        }
                    }
                }
            }
            if (total > 0 && done != total) {
                throw new IOException("download cut short: " + done + " of " + total + " bytes");
            }
            reportSuccess(apk);
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "download failed", e);
            apk.delete();
            reportFail();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void reportProgress(final int percent) {
        mainHandler.post(() -> {
            APKDownloadListener listener = apkDownloadListener;
            if (listener != null) {
                listener.onDownloading(percent);
            }
        });
    }

    private void reportSuccess(final File apk) {
        mainHandler.post(() -> {
            APKDownloadListener listener = apkDownloadListener;
            if (listener != null) {
                listener.onDownloadSuccess(apk);
            }
        });
    }

    private void reportFail() {
        mainHandler.post(() -> {
            APKDownloadListener listener = apkDownloadListener;
            if (listener != null) {
                listener.onDownloadFail();
            }
        });
    }
}
