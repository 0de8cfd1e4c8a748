package com.tellerex.shop.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.tellerex.shop.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen viewer for a list of image URLs, set up by a chain:
 * getInstance().setContext(..).setImageList(..).setIndex(..)...start().
 * Swipe sideways between the images; a tap closes the viewer, and so does dragging an image up or
 * down by a quarter of the screen when drag-close is on. The optional "保存" button saves the image
 * shown to the phone.
 */
public class BigImagePreview {

    private static BigImagePreview instance;

    private Context context;
    private final List<String> imageList = new ArrayList<>();
    private int index;
    private boolean enableDragClose;
    private boolean showDownButton;
    private int errorPlaceHolder;

    public static synchronized BigImagePreview getInstance() {
        if (instance == null) {
            instance = new BigImagePreview();
        }
        return instance;
    }

    public BigImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public BigImagePreview setImageList(List<String> imageList) {
        this.imageList.clear();
        if (imageList != null) {
            this.imageList.addAll(imageList);
        }
        return this;
    }

    public BigImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public BigImagePreview setEnableDragClose(boolean enableDragClose) {
        this.enableDragClose = enableDragClose;
        return this;
    }

    public BigImagePreview setShowDownButton(boolean showDownButton) {
        this.showDownButton = showDownButton;
        return this;
    }

    public BigImagePreview setErrorPlaceHolder(int errorPlaceHolder) {
        this.errorPlaceHolder = errorPlaceHolder;
        return this;
    }

    /**
     * Opens the viewer at the set index (kept within the list). The settings stay for the next
     * start; the context is let go when the viewer closes.
     */
    public void start() {
        if (context == null || imageList.isEmpty()) {
            return;
        }
        final Context ctx = context;
        final List<String> urls = new ArrayList<>(imageList);
        final Dialog dialog = new Dialog(ctx, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

        DragCloseLayout root = new DragCloseLayout(ctx, dialog, enableDragClose);
        root.setBackgroundColor(Color.BLACK);
        final ViewPager pager = new ViewPager(ctx);
        pager.setId(View.generateViewId());
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        final TextView tvIndex = new TextView(ctx);
        tvIndex.setTextColor(Color.WHITE);
        tvIndex.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        FrameLayout.LayoutParams indexParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        indexParams.topMargin = dp(ctx, 30);
        root.addView(tvIndex, indexParams);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ctx);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                if (errorPlaceHolder != 0) {
                    Glide.with(ctx).load(urls.get(position)).error(errorPlaceHolder).into(imageView);
                } else {
                    Glide.with(ctx).load(urls.get(position)).into(imageView);
                }
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvIndex.setText((position + 1) + "/" + urls.size());
            }
        });
        int start = Math.max(0, Math.min(index, urls.size() - 1));
        pager.setCurrentItem(start, false);
        tvIndex.setText((start + 1) + "/" + urls.size());

        if (showDownButton) {
            TextView btnDown = new TextView(ctx);
            btnDown.setText("保存");
            btnDown.setTextColor(Color.WHITE);
            btnDown.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            btnDown.setPadding(dp(ctx, 14), dp(ctx, 6), dp(ctx, 14), dp(ctx, 6));
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.parseColor("#66000000"));
            bg.setStroke(1, Color.WHITE);
            bg.setCornerRadius(dp(ctx, 14));
            btnDown.setBackground(bg);
            btnDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GlideUtil.saveImage(urls.get(pager.getCurrentItem()), ctx);
                }
            });
            FrameLayout.LayoutParams downParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
            downParams.setMargins(0, 0, dp(ctx, 20), dp(ctx, 30));
            root.addView(btnDown, downParams);
        }

        dialog.setContentView(root);
        dialog.setOnDismissListener(d -> {
            if (context == ctx) {
                context = null;
            }
        });
        dialog.show();
    }

    /**
     * The viewer's root. With drag-close on, it takes over a mostly vertical drag from the images,
     * moves its content with the finger, and closes the viewer when let go a quarter of the screen
     * away; a shorter drag puts the content back. Sideways drags stay the pager's own.
     */
    private static class DragCloseLayout extends FrameLayout {
        private final Dialog dialog;
        private final boolean enabled;
        private float downX;
        private float downY;
        private boolean dragging;

        DragCloseLayout(Context context, Dialog dialog, boolean enabled) {
            super(context);
            this.dialog = dialog;
            this.enabled = enabled;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (!enabled) {
                return false;
            }
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getRawX();
                    downY = ev.getRawY();
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = ev.getRawX() - downX;
                    float dy = ev.getRawY() - downY;
                    if (Math.abs(dy) > dp(getContext(), 10) && Math.abs(dy) > Math.abs(dx) * 2) {
                        dragging = true;
                    }
                    break;
                default:
                    break;
            }
            return dragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (!dragging) {
                return false;
            }
            float dy = ev.getRawY() - downY;
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    moveContent(dy);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragging = false;
                    if (Math.abs(dy) > getHeight() / 4f) {
                        dialog.dismiss();
                    } else {
                        moveContent(0);
                    }
                    break;
                default:
                    break;
            }
            return true;
        }

        private void moveContent(float dy) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setTranslationY(dy);
            }
        }
    }

    private static int dp(Context context, float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
