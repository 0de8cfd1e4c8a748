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
import java.util.Locale;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/** Small PNGs drawn in code: no image file ships with the server. */
final class Png {
    private Png() {
    }

    /** The letters of the names, 5 by 7 dots each (a row a base-32 digit): 0-9, a-z, '-', '_', '.'. */
    private static final String LETTERS = "0123456789abcdefghijklmnopqrstuvwxyz-_.";
    private static final String DOTS = "ehjlphe4c4444eeh1248vv2421he26aiv22vgu11he68guhhev124888ehhehheehhf12c"
            + "ehhvhhhuhhuhhuehggghesihhhisvgguggvvggugggehgnhhfhhhvhhhe44444e72222ic"
            + "hikokihggggggvhrllhhhhhpljhhehhhhheuhhugggehhhliduhhukihfgge11uv444444"
            + "hhhhhhehhhhha4hhhlllahha4ahhhhha444v1248gv000v000000000v00000cc";

    /**
     * A plain placeholder for an image name: one colour of its own, derived from the name, with
     * the name written on it in dark letters (up to three lines at the top, clear of the middle).
     */
    static byte[] placeholder(String name) {
        int size = 120;
        byte[] h = sha256(name.getBytes(StandardCharsets.UTF_8));
        int[] base = hsv(((h[0] & 0xff) << 8 | (h[1] & 0xff)) % 360 / 360f, 0.35f + (h[2] & 0xff) / 640f, 0.7f + (h[3] & 0xff) / 1020f);
        byte[] pixels = new byte[size * size * 3];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = (byte) base[i % 3];
        }
        String text = name.toLowerCase(Locale.ROOT);
        for (int k = 0; k < Math.min(text.length(), 27); k++) {
            int letter = LETTERS.indexOf(text.charAt(k));
            for (int row = 0; letter >= 0 && row < 7; row++) {
                int bits = Character.digit(DOTS.charAt(letter * 7 + row), 32);
                for (int col = 0; col < 5; col++) {
                    if ((bits >> (4 - col) & 1) == 1) {
                        // a dot is 2 by 2 pixels; nine letters a line
                        int x = 6 + k % 9 * 12 + col * 2, y = 6 + k / 9 * 18 + row * 2;
                        for (int p = 0; p < 4; p++) {
                            int i = ((y + p / 2) * size + x + p % 2) * 3;
                            pixels[i] = pixels[i + 1] = pixels[i + 2] = 0x33;
                        }
                    }
                }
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
