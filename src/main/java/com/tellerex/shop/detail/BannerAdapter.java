/*
 * Builds the pages of a ViewPager of share posters for a single goods item. Each page lays the
 * item's image, name, price and a mini-program QR code over a background loaded from the banner
 * URL at that position. The adapter registers itself as the pager's only page-change listener so
 * that currentPosition follows the selected page, and each tap reports that position. The root of
 * every live page's content is kept in the shared static viewDatas, tagged with its position, so
 * the static getViewBitmap can later draw a chosen page into a Bitmap for sharing.
 */
package com.tellerex.shop.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.GoodsDetailBean;
import com.tellerex.shop.utils.AppUtils2;
import com.tellerex.shop.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享海报 banner 适配器
 */

public class BannerAdapter extends PagerAdapter implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private List<String> imageBanners;
    private Context mContext;
    private int currentPosition = 0;
    private GoodsDetailBean goodsDetailBean;
    /**
     * Static, so every instance shares it; the constructor empties it. Each entry is tagged with
     * its pager position and is kept only while its page is attached to the window.
     */
    private static List<View> viewDatas = new ArrayList<>();

    public BannerAdapter(Context context, ViewPager viewPager, List<String> imageBanners, GoodsDetailBean goodsDetailBea) {
        this.mContext = context;
        this.viewDatas.clear();
        this.imageBanners = imageBanners;
        this.goodsDetailBean = goodsDetailBea;
        // Removing every listener already on the pager, including one left by an earlier adapter,
        // means only this instance updates currentPosition afterwards.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(this);
    }

    public void setItemClickListener(ItemClickListener eventListener) {
        this.itemClickListener = eventListener;
    }

    private ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public int getCount() {
        return imageBanners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated with a null parent, so the layout root's own layout_* attributes are ignored;
        // the view is added to the container at the end of this method.
        View view_hb = LayoutInflater.from(mContext).inflate(R.layout.item_viewpage_share_hb, null);
        RelativeLayout rl_content_hb = view_hb.findViewById(R.id.rl_content_hb);
        ImageView img_goods_url = view_hb.findViewById(R.id.img_goods_url);
        ImageView img_bg_hb = view_hb.findViewById(R.id.img_bg_hb);
        TextView tv_price = view_hb.findViewById(R.id.tv_price);
        TextView tv_market_price = view_hb.findViewById(R.id.tv_market_price);
        ImageView img_sanner = view_hb.findViewById(R.id.img_sanner);
        TextView tv_goods_name = view_hb.findViewById(R.id.tv_goods_name);

        tv_price.setText("¥" + goodsDetailBean.getPrice());
        tv_goods_name.setText(goodsDetailBean.getGoods_name());
        GlideUtil.show(mContext, goodsDetailBean.getImage(), img_goods_url);
        // The background arrives asynchronously after the page is returned, so a poster captured
        // before the load finishes has no background.
        Glide.with(mContext).asBitmap().load(imageBanners.get(position)).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                //使用bitmap创建一个BitmapDrawable
                BitmapDrawable bd = new BitmapDrawable(resource);
                //设置背景
                img_bg_hb.setBackground(bd);
            }
        });

        //小程序二维码
        String shareUrl = AppUtils2.getXcxQrcodeGoods(mContext,"pages/goods-detail/goods-detail?goods_spec_id=",goodsDetailBean.getGoods_spec_id());
        // The QR code depends only on goods_spec_id, so every page shows the same code.
        GlideUtil.show(mContext, shareUrl,img_sanner);
        rl_content_hb.setOnClickListener(this);
        // The position is autoboxed to an Integer tag, which getViewBitmap compares by value.
        rl_content_hb.setTag(position);
        // Registered at creation so a page can be captured before it is attached; the contains
        // check on attach stops a second entry for the same view.
        viewDatas.add(rl_content_hb);
        view_hb.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!viewDatas.contains(rl_content_hb)) {
                    viewDatas.add(rl_content_hb);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // When the pager drops the page through destroyItem, this removes its entry, so
                // viewDatas holds only pages that are currently attached.
                viewDatas.remove(rl_content_hb);
            }
        });
        // ViewPager expects the adapter itself to add the page to the container and return it as
        // the key object.
        container.addView(view_hb);
        return view_hb;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    @Override
    public void onClick(View view) {
        // Reports the selected page rather than the tapped view's tag; on a fresh pager this is 0.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(currentPosition);
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Starts at 0 for the first page and changes only when the pager reports a new selection.
        this.currentPosition = i;
    }


    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * The bitmap has the view's laid-out size at 4 bytes per pixel, so a 600 by 900 view takes
     * 2,160,000 bytes. A view that has not been measured has zero width or height, and
     * createBitmap throws.
     */
    public static Bitmap captureView(View view) throws Throwable {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    public static Bitmap getViewBitmap(int position) {
        Bitmap shareCardBmp = null;
        // A position with no live page or an unmeasured view leaves the result null, so callers must check for it.
        try {
            View target = null;
            for (View v : viewDatas) {
                // The loop runs to the end, so if two entries share a tag the last one wins; an
                // entry without a tag never matches.
                if (Integer.valueOf(position).equals(v.getTag())) {
                    target = v;
                }
            }
            shareCardBmp = BannerAdapter.captureView(target);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return shareCardBmp;
    }
}
