package com.tellerex.shop.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.example.lib_common.utils.ToastUtils;

import java.io.File;

/**
 * Hands a downloaded APK to the system installer.
 */
public class InstallUtil {

    /**
     * From Android 7 the file is shared through the app's FileProvider
     * ("com.tellerex.shop.provider"); before that as a file URI. A missing file only gives a
     * toast.
     */
    public static void installApk(Activity activity, String apkPath) {
        File apkFile = new File(apkPath);
        if (!apkFile.exists()) {
            ToastUtils.showShortToast(activity, "安装包不存在，请重新下载");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, "com.tellerex.shop.provider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }
}
