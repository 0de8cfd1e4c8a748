/*
 * Turns a string into a QR code bitmap of the requested size using ZXing. The encoded bit matrix
 * is copied into an opaque black-and-white ARGB pixel array, which is then set on a new bitmap.
 */
package com.tellerex.shop.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QRCodeUtil {
    /**
     * 生成二维码
     */
    public static Bitmap createQRImage(String str, int width, int height) {
        try {
            // Null or empty input returns null without encoding.
            if (str == null || "".equals(str) || str.length() < 1) {
                return null;
            }

            Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
            // UTF-8 is set so non-ASCII text encodes correctly.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            QRCodeWriter writer = new QRCodeWriter();

            BitMatrix bitMatrix = writer.encode(str, BarcodeFormat.QR_CODE, width, height, hints);
            // Row-major layout: with width 200, the module at x=3, y=2 goes to index 2*200+3=403.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Set modules become opaque black and all others opaque white.
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            Canvas canvas = new Canvas();


            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }

        return null;
    }

}
