// Stand-in for the youth Banner 1.4 library (com.youth.banner), which no registry serves in that version:
// only the members this app calls.
package com.youth.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through a list of images on a ViewPager. Each page's view comes from the image loader,
 * which also shows the list entry in it. With more than one image the pages loop (a copy of the
 * last page sits before the first and a copy of the first after the last) and, with auto play on,
 * turn every delayTime ms. An indicator (dots, or "n/count") shows the page. Positions given to the
 * listeners are indexes into the image list.
 */
public class Banner extends FrameLayout {

    /** Indicator styles. */
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;
    public static final int NUM_INDICATOR = 2;
    /** Indicator places. */
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;

    protected Context context;
    protected ViewPager viewPager;
    protected LinearLayout indicator;
    protected TextView numIndicator;

    protected List imageUrls = new ArrayList();
    protected List<View> imageViews = new ArrayList<>();
    protected ImageLoaderInterface imageLoader;
    protected int count;
    protected int bannerStyle = CIRCLE_INDICATOR;
    protected int indicatorGravity = CENTER;
    protected int delayTime = 2000;
    protected boolean isAutoPlay = true;
    protected OnBannerListener listener;
    protected ViewPager.OnPageChangeListener mOnPageChangeListener;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;
    private int lastPosition = -1;

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (count > 1 && isAutoPlay) {
                int current = viewPager.getCurrentItem();
                if (current >= count + 1) {
                    viewPager.setCurrentItem(1, false);
                    current = 1;
                }
                viewPager.setCurrentItem(current + 1);
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attrs go only to FrameLayout: this stub reads no banner attributes from layout XML,
     * while the library's Banner reads its own styleable attributes, such as the delay time and
     * auto play, from them.
     */
    public Banner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        int pad = dp(10);
        indicator.setPadding(pad, pad, pad, pad);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        numIndicator = new TextView(context);
        numIndicator.setTextColor(0xffffffff);
        numIndicator.setTextSize(12);
        numIndicator.setPadding(dp(8), dp(2), dp(8), dp(2));
        GradientDrawable numBackground = new GradientDrawable();
        numBackground.setColor(0x66000000);
        numBackground.setCornerRadius(dp(10));
        numIndicator.setBackground(numBackground);
        LayoutParams numParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.RIGHT);
        numParams.setMargins(pad, pad, pad, pad);
        addView(numIndicator, numParams);
        indicator.setVisibility(GONE);
        numIndicator.setVisibility(GONE);
        viewPager.addOnPageChangeListener(new PageListener());
    }

    protected int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    // ---- settings ----

    public Banner setImages(List<?> imageUrls) {
        this.imageUrls = imageUrls == null ? new ArrayList() : imageUrls;
        this.count = this.imageUrls.size();
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /**
     * Only NOT_INDICATOR, NUM_INDICATOR and CIRCLE_INDICATOR take effect in this stub. Any other
     * value, such as one of the library's title styles, falls through buildIndicator and draws
     * dots as CIRCLE_INDICATOR does, and no titles are shown.
     */
    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setIndicatorGravity(int type) {
        if (type == LEFT || type == CENTER || type == RIGHT) {
            indicatorGravity = type;
        }
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            viewPager.setPageTransformer(true, transformer.newInstance());
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException("Cannot create page transformer " + transformer, e);
        }
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public Banner setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        mOnPageChangeListener = onPageChangeListener;
        return this;
    }

    // ---- building ----

    /** Builds the pages from the images and loader set so far and starts auto play. */
    public Banner start() {
        stopAutoPlay();
        buildPages();
        buildIndicator();
        lastPosition = -1;
        viewPager.setAdapter(new BannerPagerAdapter());
        viewPager.setCurrentItem(count > 1 ? 1 : 0, false);
        updateIndicator(0);
        started = true;
        startAutoPlay();
        return this;
    }

    /** One view per page: with more than one image, pages 0 and count+1 copy the last and the first. */
    protected void buildPages() {
        imageViews.clear();
        if (count == 0) {
            return;
        }
        int pages = count > 1 ? count + 2 : 1;
        for (int page = 0; page < pages; page++) {
            final int position = toRealPosition(page);
            View view = createPage(position);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(position);
                    }
                }
            });
            imageViews.add(view);
        }
    }

    /** The view of the page that shows image {@code position}, made and filled by the loader. */
    @SuppressWarnings("unchecked")
    protected View createPage(int position) {
        if (imageLoader == null) {
            throw new IllegalStateException("Banner needs an image loader before start()");
        }
        View view = imageLoader.createImageView(context);
        if (view == null) {
            view = new ImageView(context);
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        imageLoader.displayImage(context, imageUrls.get(position), view);
        return view;
    }

    /** The image index shown by a ViewPager page. */
    protected int toRealPosition(int page) {
        if (count <= 1) {
            return 0;
        }
        int position = (page - 1) % count;
        return position < 0 ? position + count : position;
    }

    private void buildIndicator() {
        indicator.removeAllViews();
        indicator.setVisibility(GONE);
        numIndicator.setVisibility(GONE);
        if (count <= 1) {
            return;
        }
        if (bannerStyle == NUM_INDICATOR) {
            numIndicator.setVisibility(VISIBLE);
            return;
        }
        if (bannerStyle == NOT_INDICATOR) {
            return;
        }
        int gravity = indicatorGravity == LEFT ? Gravity.LEFT : indicatorGravity == RIGHT ? Gravity.RIGHT
                : Gravity.CENTER_HORIZONTAL;
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        params.gravity = Gravity.BOTTOM | gravity;
        indicator.setLayoutParams(params);
        for (int i = 0; i < count; i++) {
            // Each dot is a plain 8dp oval that updateIndicator colours white for the current
            // image and grey for the others. The library's Banner draws its dots from its own
            // drawable resources, with sizes and margins taken from indicator attributes.
            View dot = new View(context);
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dp(8), dp(8));
            dotParams.leftMargin = dp(3);
            dotParams.rightMargin = dp(3);
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            dot.setBackground(shape);
            indicator.addView(dot, dotParams);
        }
        indicator.setVisibility(VISIBLE);
    }

    private void updateIndicator(int position) {
        if (count <= 1) {
            return;
        }
        numIndicator.setText((position + 1) + "/" + count);
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable shape = (GradientDrawable) indicator.getChildAt(i).getBackground();
            shape.setColor(i == position ? 0xffffffff : 0x88888888);
        }
    }

    // ---- auto play ----

    public void startAutoPlay() {
        handler.removeCallbacks(autoPlayTask);
        if (started && isAutoPlay && count > 1) {
            handler.postDelayed(autoPlayTask, delayTime);
        }
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(autoPlayTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopAutoPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    // ---- pager ----

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int page) {
            View view = imageViews.get(page);
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int page, Object object) {
            container.removeView((View) object);
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int page, float positionOffset, int positionOffsetPixels) {
            if (mOnPageChangeListener != null && count > 0) {
                mOnPageChangeListener.onPageScrolled(toRealPosition(page), positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int page) {
            if (count == 0) {
                return;
            }
            int position = toRealPosition(page);
            // Jumping from a copy page to the page it copies shows the same image: no new selection.
            if (position == lastPosition) {
                return;
            }
            lastPosition = position;
            updateIndicator(position);
            if (mOnPageChangeListener != null) {
                mOnPageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Once a copy page has settled, jump to the page it copies so the loop goes on.
            if (state == ViewPager.SCROLL_STATE_IDLE && count > 1) {
                int page = viewPager.getCurrentItem();
                if (page == 0) {
                    viewPager.setCurrentItem(count, false);
                } else if (page == count + 1) {
                    viewPager.setCurrentItem(1, false);
                }
            }
            if (mOnPageChangeListener != null) {
                mOnPageChangeListener.onPageScrollStateChanged(state);
            }
        }
    }
}
