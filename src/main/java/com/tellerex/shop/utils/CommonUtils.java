/*
 * Two small device helpers: copying plain text to the system clipboard and making sure a fixed
 * folder exists on external storage.
 */
package com.tellerex.shop.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;

import java.io.File;

public class CommonUtils {

    /**
     * Returns false instead of throwing when anything fails, for example a missing clipboard
     * service.
     */
    public static boolean copy(Context context, String content) {
        try {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            //创建ClipDate对象
            //第一个参数只是一个标记，随便传入。
            //第二个参数是要复制到剪贴板的文本。
            ClipData clipData = ClipData.newPlainText("Label", content);
            //传入clipdata对象.
            cmb.setPrimaryClip(clipData);
            return true;
        } catch (Exception e) {
            return false;
        }
    }


    public static File createFile() {
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "YYB_PDF");
        if (!file.exists()) {
            // The mkdirs result is not checked, so the returned File may still not exist.
            file.mkdirs();
        }
        return file;
    }
}
