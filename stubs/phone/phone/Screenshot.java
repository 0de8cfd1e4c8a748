/*
 * Stands in for the phone's screen and finger (a host that is not rebuilt): this part draws the
 * screen into a PNG file.
 */
package phone;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * A plain drawing of the screen, made with java.awt from the view tree (Robolectric's own canvas
 * draws nothing without its native graphics): each visible view's bounds, its background colour
 * (a colour or shape drawable; another background as a light outline), texts in their colour and
 * size, images as grey boxes, and the windows in front (dialogs over a dimmed backdrop).
 */
final class Screenshot {
    private static final Color OUTLINE = new Color(0xDD, 0xDD, 0xDD);
    private static final Color IMAGE = new Color(0xC8, 0xC8, 0xC8);

    private Screenshot() {
    }

    static void write(Screen screen, File file) throws IOException {
        BufferedImage img = new BufferedImage(Math.max(1, screen.width), Math.max(1, screen.height), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        for (Screen.Window w : screen.windows) {
            if (w.dims()) {
                g.setColor(new Color(0f, 0f, 0f, Math.max(0f, Math.min(1f, w.params.dimAmount))));
                g.fillRect(0, 0, img.getWidth(), img.getHeight());
            }
            for (Screen.Item i : screen.itemsOf(w)) {
                draw(g, i);
            }
        }
        g.dispose();
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        ImageIO.write(img, "png", file);
    }

    private static void draw(Graphics2D g, Screen.Item item) {
        View v = item.view;
        java.awt.Shape saved = g.getClip();
        g.setClip(item.shown.left, item.shown.top, item.shown.width(), item.shown.height());
        int x = item.bounds.left;
        int y = item.bounds.top;
        int w = item.bounds.width();
        int h = item.bounds.height();
        Drawable bg = v.getBackground();
        Integer color = colorOf(bg);
        float radius = bg instanceof GradientDrawable ? cornerRadius((GradientDrawable) bg) : 0f;
        if (color != null) {
            g.setColor(awt(color));
            fill(g, x, y, w, h, radius);
        } else if (bg != null) {
            g.setColor(OUTLINE);
            g.setStroke(new BasicStroke(1f));
            g.drawRect(x, y, w - 1, h - 1);
        }
        if (v instanceof ImageView) {
            Drawable d = ((ImageView) v).getDrawable();
            if (d != null) {
                Integer c = colorOf(d);
                g.setColor(c != null ? awt(c) : IMAGE);
                g.fillRect(x + v.getPaddingLeft(), y + v.getPaddingTop(),
                        Math.max(0, w - v.getPaddingLeft() - v.getPaddingRight()),
                        Math.max(0, h - v.getPaddingTop() - v.getPaddingBottom()));
            }
        }
        if (v instanceof TextView) {
            drawText(g, (TextView) v, item);
        }
        g.setClip(saved);
    }

    /**
     * Draws a text view's text. Robolectric measures text at far less than its drawn size, so a
     * view sized to its text is narrower than the text: such a text is drawn from the view's
     * start (or around its middle when it is centred), over the nearest ancestor wide enough.
     */
    private static void drawText(Graphics2D g, TextView t, Screen.Item item) {
        int x = item.bounds.left;
        int y = item.bounds.top;
        int w = item.bounds.width();
        int h = item.bounds.height();
        String text = t.getText().toString();
        int argb = t.getCurrentTextColor();
        if (text.isEmpty() && t instanceof EditText && t.getHint() != null) {
            text = t.getHint().toString();
            argb = t.getCurrentHintTextColor();
        }
        int left = x + t.getTotalPaddingLeft();
        if (t instanceof Checkable && !(t instanceof EditText)) {
            int box = Math.max(8, Math.round(t.getTextSize()));
            int top = y + (h - box) / 2;
            g.setColor(awt(argb));
            g.setStroke(new BasicStroke(2f));
            g.drawRect(x + 2, top, box, box);
            if (((Checkable) t).isChecked()) {
                g.fillRect(x + 5, top + 3, box - 5, box - 5);
            }
            left = Math.max(left, x + box + 8);
        }
        if (text.isEmpty()) {
            return;
        }
        Typeface tf = t.getTypeface();
        int style = tf != null && tf.isBold() ? Font.BOLD : Font.PLAIN;
        g.setFont(new Font(Font.SANS_SERIF, style, Math.max(1, Math.round(t.getTextSize()))));
        FontMetrics fm = g.getFontMetrics();
        int right = x + w - t.getTotalPaddingRight();
        int gravity = Gravity.getAbsoluteGravity(t.getGravity(), t.getLayoutDirection());
        int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        int longest = 0;
        for (String para : text.split("\n", -1)) {
            longest = Math.max(longest, fm.stringWidth(para));
        }
        if (longest > right - left) {
            // narrower than its text: the text spreads over the nearest ancestor wide enough
            Rect area = areaFor(item, longest);
            boolean centred = horizontal == Gravity.CENTER_HORIZONTAL
                    || Math.abs(item.bounds.centerX() - area.centerX()) <= 2;
            if (centred) {
                int half = Math.min(longest, area.width()) / 2;
                left = item.bounds.centerX() - half;
                right = item.bounds.centerX() + half;
            } else {
                right = Math.max(right, area.right);
            }
            g.setClip(area.left, area.top, area.width(), area.height());
        }
        int width = Math.max(fm.charWidth('M'), right - left);
        List<String> lines = wrap(text, fm, width, t.getMaxLines() > 0 ? t.getMaxLines() : Integer.MAX_VALUE);
        int lineHeight = fm.getHeight();
        int total = lineHeight * lines.size();
        int top;
        int innerTop = y + t.getTotalPaddingTop();
        int innerBottom = y + h - t.getTotalPaddingBottom();
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.CENTER_VERTICAL:
                top = innerTop + (innerBottom - innerTop - total) / 2;
                break;
            case Gravity.BOTTOM:
                top = innerBottom - total;
                break;
            default:
                top = total > innerBottom - innerTop && lines.size() == 1 ? (innerTop + innerBottom - total) / 2 : innerTop;
        }
        g.setColor(awt(argb));
        int baseline = top + fm.getAscent();
        for (String line : lines) {
            int lw = fm.stringWidth(line);
            int lx;
            if (horizontal == Gravity.CENTER_HORIZONTAL || left < x) {
                lx = left + (width - lw) / 2;
            } else if (horizontal == Gravity.RIGHT) {
                lx = right - lw;
            } else {
                lx = left;
            }
            g.drawString(line, lx, baseline);
            baseline += lineHeight;
        }
    }

    /** The part of the screen of the nearest ancestor at least the given width (else the window's). */
    private static Rect areaFor(Screen.Item item, int width) {
        for (Object p = item.view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            Screen.Item parent = item.screen.itemOf((View) p);
            if (parent != null && parent.shown.width() >= width) {
                return parent.shown;
            }
        }
        return item.window.frame;
    }

    /** Breaks the text into lines that fit the width (at any character: CJK text has no spaces). */
    private static List<String> wrap(String text, FontMetrics fm, int width, int maxLines) {
        List<String> lines = new ArrayList<>();
        for (String para : text.split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (int i = 0; i < para.length(); ) {
                int cp = para.codePointAt(i);
                String ch = new String(Character.toChars(cp));
                if (line.length() > 0 && fm.stringWidth(line + ch) > width) {
                    lines.add(line.toString());
                    line.setLength(0);
                }
                line.append(ch);
                i += Character.charCount(cp);
            }
            lines.add(line.toString());
        }
        if (lines.size() > maxLines) {
            List<String> cut = new ArrayList<>(lines.subList(0, maxLines));
            cut.set(maxLines - 1, cut.get(maxLines - 1) + "…");
            return cut;
        }
        return lines;
    }

    /** The colour a background fills with, when it is one colour. */
    private static Integer colorOf(Drawable d) {
        if (d instanceof StateListDrawable) {
            d = d.getCurrent();
        }
        if (d instanceof ColorDrawable) {
            return ((ColorDrawable) d).getColor();
        }
        if (d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null) {
            // a picture by the colour at its middle (the app's art is one solid shape each)
            android.graphics.Bitmap b = ((BitmapDrawable) d).getBitmap();
            int c = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
            return android.graphics.Color.alpha(c) == 0 ? null : c;
        }
        if (d instanceof GradientDrawable && ((GradientDrawable) d).getColor() != null) {
            return ((GradientDrawable) d).getColor().getColorForState(d.getState(), ((GradientDrawable) d).getColor().getDefaultColor());
        }
        return null;
    }

    private static float cornerRadius(GradientDrawable d) {
        try {
            return d.getCornerRadius();
        } catch (RuntimeException e) {
            return 0f;
        }
    }

    private static void fill(Graphics2D g, int x, int y, int w, int h, float radius) {
        if (radius > 0) {
            int r = Math.round(Math.min(radius * 2, Math.min(w, h)));
            g.fillRoundRect(x, y, w, h, r, r);
        } else {
            g.fillRect(x, y, w, h);
        }
    }

    private static Color awt(int argb) {
        return new Color(argb, true);
    }
}
