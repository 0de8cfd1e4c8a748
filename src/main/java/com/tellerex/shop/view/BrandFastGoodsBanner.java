package com.tellerex.shop.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tellerex.shop.bean.PageIndexBean;
import com.tellerex.shop.loader.ImageLoaderInterface2;

import java.util.ArrayList;
import java.util.List;

/**
 * The brand flash-sale banner of the home and topic pages. Each page is a brand card built by an
 * ImageLoaderInterface2: createImageView makes the page, displayDatas fills it from its
 * BannerListBean. It turns the pages by itself every delay time and starts over after the last;
 * a finger on it pauses the turning. The page dots are drawn by the caller, from the page-change
 * listener, so the banner has none of its own.
 */
public class BrandFastGoodsBanner extends FrameLayout {

    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<PageIndexBean.ListBean.BannerListBean> items = new ArrayList<>();
    private ImageLoaderInterface2<? extends View> imageLoader;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private boolean autoPlay = true;
    private int delayTime = 3000;
    private boolean running = false;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (!running || items.size() < 2) {
                return;
            }
            int next = (viewPager.getCurrentItem() + 1) % items.size();
            // Back to the first page without sliding through all the others.
            viewPager.setCurrentItem(next, next != 0);
            handler.postDelayed(this, delayTime);
        }
    };

    public BrandFastGoodsBanner(Context context) {
        this(context, null);
    }

    public BrandFastGoodsBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public BrandFastGoodsBanner setImageLoader(ImageLoaderInterface2<? extends View> imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public BrandFastGoodsBanner setImages(List<PageIndexBean.ListBean.BannerListBean> images) {
        items.clear();
        if (images != null) {
            items.addAll(images);
        }
        return this;
    }

    /**
     * The page transition, as a PageTransformer class with a no-argument constructor (e.g.
     * Transformer.Default). One that cannot be made leaves the plain slide.
     */
    public BrandFastGoodsBanner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            viewPager.setPageTransformer(true, transformer.newInstance());
        } catch (Exception e) {
            viewPager.setPageTransformer(false, null);
        }
        return this;
    }

    public BrandFastGoodsBanner isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public BrandFastGoodsBanner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    /**
     * Part of the Banner-style setup the callers share with Banner. This banner draws no dots (the
     * callers lay out their own under it), so there is nothing to place.
     */
    public BrandFastGoodsBanner setIndicatorGravity(int gravity) {
        return this;
    }

    /**
     * Told with the page's index in the list handed to setImages.
     */
    public BrandFastGoodsBanner setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
        return this;
    }

    /**
     * Builds the pages from the images and the loader, shows the first one and starts turning
     * when autoplay is on and there is more than one page.
     */
    public BrandFastGoodsBanner start() {
        stopAutoPlay();
        viewPager.setAdapter(new BannerAdapter());
        viewPager.setOffscreenPageLimit(Math.max(1, items.size()));
        viewPager.setCurrentItem(0, false);
        startAutoPlay();
        return this;
    }

    private void startAutoPlay() {
        if (autoPlay && items.size() > 1 && !running) {
            running = true;
            handler.postDelayed(turnPage, delayTime);
        }
    }

    private void stopAutoPlay() {
        running = false;
        handler.removeCallbacks(turnPage);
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
        if (viewPager.getAdapter() != null) {
            startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageLoader == null ? 0 : items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = imageLoader.createImageView(getContext());
            imageLoader.displayDatas(getContext(), items.get(position), page);
            container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
