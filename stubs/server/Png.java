/*
 * Stand-in for the shop's server, which can't be had: the images of the replacement server in
 * this package (plain placeholders drawn in code, and the mini-program code image).
 */
package server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/** Small PNGs drawn in code: no image file ships with the server. */
final class Png {
    private Png() {
    }

    /** A plain placeholder for an image name: one colour derived from the name, a lighter band. */
    static byte[] placeholder(String name) {
        int size = 120;
        int h = name.hashCode();
        float hue = ((h >>> 8) % 360) / 360f;
        int[] base = hsv(hue, 0.45f, 0.85f);
        int[] light = hsv(hue, 0.25f, 0.95f);
        byte[] pixels = new byte[size * size * 3];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int[] c = Math.abs(x - y) < size / 6 ? light : base;
                int i = (y * size + x) * 3;
                pixels[i] = (byte) c[0];
                pixels[i + 1] = (byte) c[1];
                pixels[i + 2] = (byte) c[2];
            }
        }
        return encode(size, size, 2, pixels);
    }

    /**
     * The image of Page.getXcxQrcode: a square code pattern derived from the path it stands for
     * (the same path gives the same image), with the three corner marks of a scan code. It is a
     * picture for the app's posters, not a scannable code.
     */
    static byte[] code(String text) {
        int modules = 25;
        int scale = 8;
        int quiet = 2;
        int size = (modules + 2 * quiet) * scale;
        byte[] bits = sha256((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
        byte[] pixels = new byte[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int mx = x / scale - quiet;
                int my = y / scale - quiet;
                boolean dark = false;
                if (mx >= 0 && my >= 0 && mx < modules && my < modules) {
                    Boolean finder = finder(mx, my, modules);
                    if (finder != null) {
                        dark = finder;
                    } else {
                        int bit = (my * modules + mx) * 7 % (bits.length * 8);
                        dark = (bits[bit / 8] >> (bit % 8) & 1) == 1;
                    }
                }
                pixels[y * size + x] = (byte) (dark ? 0 : 255);
            }
        }
        return encode(size, size, 0, pixels);
    }

    /** Dark/light inside a corner mark, or null outside the three marks. */
    private static Boolean finder(int x, int y, int modules) {
        int[][] corners = {{0, 0}, {modules - 7, 0}, {0, modules - 7}};
        for (int[] c : corners) {
            int dx = x - c[0];
            int dy = y - c[1];
            if (dx >= -1 && dy >= -1 && dx <= 7 && dy <= 7) {
                if (dx < 0 || dy < 0 || dx > 6 || dy > 6) {
                    return false;
                }
                boolean ring = dx == 0 || dy == 0 || dx == 6 || dy == 6;
                boolean core = dx >= 2 && dy >= 2 && dx <= 4 && dy <= 4;
                return ring || core;
            }
        }
        return null;
    }

    private static int[] hsv(float h, float s, float v) {
        int i = (int) (h * 6) % 6;
        float f = h * 6 - (int) (h * 6);
        float p = v * (1 - s), q = v * (1 - f * s), t = v * (1 - (1 - f) * s);
        float[][] rgb = {{v, t, p}, {q, v, p}, {p, v, t}, {p, q, v}, {t, p, v}, {v, p, q}};
        return new int[]{(int) (rgb[i][0] * 255), (int) (rgb[i][1] * 255), (int) (rgb[i][2] * 255)};
    }

    private static byte[] sha256(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** colorType 2: RGB, 3 bytes a pixel; 0: grey, 1 byte a pixel. */
    private static byte[] encode(int width, int height, int colorType, byte[] pixels) {
        try {
            int bpp = colorType == 2 ? 3 : 1;
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < height; y++) {
                    z.write(0); // filter: none
                    z.write(pixels, y * width * bpp, width * bpp);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(ihdr);
            d.writeInt(width);
            d.writeInt(height);
            d.writeByte(8);
            d.writeByte(colorType);
            d.writeByte(0);
            d.writeByte(0);
            d.writeByte(0);
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        d.writeInt(data.length);
        d.write(typeBytes);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
