package com.example.lib_common.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Share thumbnails: WeChat refuses a thumbData above 32 KB, so callers pass the size limit in KB.
 */
public class ImageUtils {

    private ImageUtils() {
    }

    /**
     * JPEG bytes of the bitmap no larger than maxKb kilobytes: the quality is lowered step by
     * step, and when even the lowest quality is too large the bitmap is scaled down and tried
     * again.
     */
    public static byte[] bitmap2Bytes(Bitmap bitmap, int maxKb) {
        if (bitmap == null) {
            return null;
        }
        long limit = maxKb * 1024L;
        Bitmap current = bitmap;
        while (true) {
            byte[] data = null;
            for (int quality = 100; quality >= 10; quality -= 10) {
                data = compress(current, quality);
                if (data.length <= limit) {
                    return data;
                }
            }
            int w = current.getWidth() * 3 / 4;
            int h = current.getHeight() * 3 / 4;
            if (w < 1 || h < 1) {
                return data;
            }
            Bitmap scaled = Bitmap.createScaledBitmap(current, w, h, true);
            if (current != bitmap) {
                current.recycle();
            }
            current = scaled;
        }
    }

    /**
     * Same as bitmap2Bytes; kept for the share paths that use this name.
     */
    public static byte[] bmpToByteArrayNew(Bitmap bitmap, int maxKb) {
        return bitmap2Bytes(bitmap, maxKb);
    }

    /**
     * The bitmap scaled to fit within maxWidth x maxHeight, keeping its aspect ratio. Returns
     * null for a null or recycled bitmap.
     */
    public static Bitmap thumbBmpNew(Bitmap bitmap, int maxWidth, int maxHeight) {
        if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return null;
        }
        float scale = Math.min(maxWidth / (float) bitmap.getWidth(), maxHeight / (float) bitmap.getHeight());
        int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }

    private static byte[] compress(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }
}
