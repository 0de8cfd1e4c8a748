package com.tellerex.shop.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * A rounded card with a border whose colour runs as a gradient from the left to the right edge.
 * Each side of the border has its own width in pixels; the inside is white, like the other cards.
 */
public class BorderDrawable extends Drawable {

    private final int left;
    private final int top;
    private final int right;
    private final int bottom;
    private int[] colors = {0xFF000000, 0xFF000000};
    private int cornerRadius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public BorderDrawable(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        paint.setStyle(Paint.Style.FILL);
        fill.setStyle(Paint.Style.FILL);
        fill.setColor(0xFFFFFFFF);
    }

    /**
     * Two or more colours, spread evenly from left to right.
     */
    public void setColors(int[] colors) {
        this.colors = colors;
        invalidateSelf();
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        if (b.isEmpty()) {
            return;
        }
        paint.setShader(new LinearGradient(b.left, 0, b.right, 0,
                colors.length > 1 ? colors : new int[]{colors[0], colors[0]}, null, Shader.TileMode.CLAMP));
        // The border is the outer rounded rectangle minus the inner one.
        path.reset();
        path.setFillType(Path.FillType.EVEN_ODD);
        RectF outer = new RectF(b);
        path.addRoundRect(outer, cornerRadius, cornerRadius, Path.Direction.CW);
        RectF inner = new RectF(b.left + left, b.top + top, b.right - right, b.bottom - bottom);
        float innerRadius = Math.max(0, cornerRadius - Math.max(Math.max(left, right), Math.max(top, bottom)));
        if (inner.width() > 0 && inner.height() > 0) {
            path.addRoundRect(inner, innerRadius, innerRadius, Path.Direction.CW);
            canvas.drawRoundRect(inner, innerRadius, innerRadius, fill);
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        fill.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        fill.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
