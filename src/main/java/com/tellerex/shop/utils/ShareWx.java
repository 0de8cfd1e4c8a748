package com.tellerex.shop.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Helpers for WeChat image shares.
 */
public class ShareWx {

    /**
     * WeChat refuses a thumbnail larger than 32 KB.
     */
    private static final int THUMB_MAX_BYTES = 32 * 1024;

    /**
     * Compresses a thumbnail to JPEG, lowering the quality until it fits WeChat's 32 KB limit.
     * With needRecycle the bitmap is recycled afterwards.
     */
    public static byte[] bmpToByteArray2(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int quality = 100;
        bmp.compress(Bitmap.CompressFormat.JPEG, quality, output);
        while (output.size() > THUMB_MAX_BYTES && quality > 10) {
            quality -= 10;
            output.reset();
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, output);
        }
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }

    public static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
