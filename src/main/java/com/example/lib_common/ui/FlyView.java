package com.example.lib_common.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The "into the cart" animation: a thumbnail of the goods starts at (startX, startY) on the
 * screen, rises over the via view in an arc and lands, shrinking, on the centre of the target
 * view, where it disappears.
 */
public class FlyView {

    private static final int SIZE_DP = 60;

    private final Activity activity;
    private final View via;
    private final View target;
    private final Bitmap bitmap;
    private final int startX;
    private final int startY;

    public FlyView(Activity activity, View via, View target, Bitmap bitmap, int startX, int startY) {
        this.activity = activity;
        this.via = via;
        this.target = target;
        this.bitmap = bitmap;
        this.startX = startX;
        this.startY = startY;
    }

    /**
     * Runs the flight over duration ms, then onEnd (on the main thread). Without a picture or a
     * target there is nothing to fly and onEnd runs at once.
     */
    public void startFly(int duration, final Runnable onEnd) {
        final ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        if (bitmap == null || target == null) {
            if (onEnd != null) {
                onEnd.run();
            }
            return;
        }
        int[] rootPos = new int[2];
        root.getLocationOnScreen(rootPos);
        int[] targetPos = new int[2];
        target.getLocationOnScreen(targetPos);
        final float endX = targetPos[0] - rootPos[0] + target.getWidth() / 2f;
        final float endY = targetPos[1] - rootPos[1] + target.getHeight() / 2f;
        final float fromX = startX - rootPos[0];
        final float fromY = startY - rootPos[1];
        float topY = Math.min(fromY, endY);
        if (via != null) {
            int[] viaPos = new int[2];
            via.getLocationOnScreen(viaPos);
            topY = Math.min(topY, viaPos[1] - rootPos[1]);
        }
        final float ctrlX = (fromX + endX) / 2f;
        final float ctrlY = topY - activity.getResources().getDisplayMetrics().density * 80;

        final int size = (int) (SIZE_DP * activity.getResources().getDisplayMetrics().density);
        final ImageView flying = new ImageView(activity);
        flying.setImageBitmap(bitmap);
        flying.setScaleType(ImageView.ScaleType.CENTER_CROP);
        root.addView(flying, new FrameLayout.LayoutParams(size, size));

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (float) animation.getAnimatedValue();
                float u = 1 - t;
                float x = u * u * fromX + 2 * u * t * ctrlX + t * t * endX;
                float y = u * u * fromY + 2 * u * t * ctrlY + t * t * endY;
                float scale = 1f - 0.7f * t;
                flying.setTranslationX(x - size / 2f);
                flying.setTranslationY(y - size / 2f);
                flying.setScaleX(scale);
                flying.setScaleY(scale);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                root.removeView(flying);
                if (onEnd != null) {
                    onEnd.run();
                }
            }
        });
        animator.start();
    }
}
