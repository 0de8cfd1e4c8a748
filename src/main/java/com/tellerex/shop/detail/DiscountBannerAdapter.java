/*
 * Builds the pages of a ViewPager of discount or activity share posters. Each page shows a
 * two-column grid of the shared goods over a background loaded from the banner URL at that
 * position. The QR code comes from flag: three values load a mini-program code, and any other
 * value draws one locally from shareUrl. As in the goods-detail poster adapter, this instance
 * becomes the pager's only page-change listener and reports the selected page on a tap. Each
 * page's content root is stored in the static viewDatas at its position index, so the static
 * getViewBitmap can turn a page into a Bitmap.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.ShareGoodsBean;
import com.tellerex.shop.utils.AppUtils2;
import com.tellerex.shop.utils.DensityUtils;
import com.tellerex.shop.utils.GlideUtil;
import com.tellerex.shop.utils.QRCodeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享海报 banner 适配器
 */

public class DiscountBannerAdapter extends PagerAdapter implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private List<String> imageBanners;
    private Context mContext;
    private int currentPosition = 0;
    private String shareUrl;
    private List<ShareGoodsBean> listGoods;
    /**
     * DISCOUNT, SNAUP and PAGE_DETAIL select a mini-program page; any other value makes
     * instantiateItem encode shareUrl itself.
     */
    private int flag = 0;//二维码类型
    private static final int DISCOUNT = 0;
    private static final int SNAUP = 1;
    private static final int PAGE_DETAIL = 2;
    /**
     * Read only when flag is PAGE_DETAIL; the six-argument constructor leaves it at 0.
     */
    private int pageId;
    /**
     * Static, so every instance shares it; each constructor empties it. Entries are stored at their
     * pager position and replaced when a page is re-created; destroyItem does not clear them.
     */
    private static List<View> viewDatas = new ArrayList<>();

    public DiscountBannerAdapter(Context context, ViewPager viewPager, List<String> imageBanners, String shareUrl, List<ShareGoodsBean> listGoods, int flag) {
        this.mContext = context;
        this.viewDatas.clear();
        this.imageBanners = imageBanners;
        this.listGoods = listGoods;
        this.shareUrl = shareUrl;
        this.flag = flag;
        // Clearing first leaves this adapter as the only listener, so currentPosition tracks this
        // pager alone.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(this);
    }

    public DiscountBannerAdapter(Context context, ViewPager viewPager, List<String> imageBanners, String shareUrl, List<ShareGoodsBean> listGoods, int flag, int pageId) {
        this.mContext = context;
        this.viewDatas.clear();
        this.imageBanners = imageBanners;
        this.listGoods = listGoods;
        this.shareUrl = shareUrl;
        this.flag = flag;
        this.pageId = pageId;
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
        View view_hb = LayoutInflater.from(mContext).inflate(R.layout.item_viewpage_hb_discount, null);
        RelativeLayout rl_content_hb = view_hb.findViewById(R.id.rl_content_hb);
        RecyclerView recyclerView = view_hb.findViewById(R.id.recyclerView);
        ImageView img_bg_hb = view_hb.findViewById(R.id.img_bg_hb);
        ImageView img_sanner = view_hb.findViewById(R.id.img_sanner);

        // Two columns with ShareGoodsAdapter's cap of four items gives at most a 2 by 2 grid.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Each page gets its own adapter, but every adapter shares the same listGoods list, so all
        // pages show the same goods.
        ShareGoodsAdapter adapter = new ShareGoodsAdapter(listGoods);
        recyclerView.setAdapter(adapter);

        // A tap on any goods cell reports the pager's currentPosition, the same as a tap on the
        // content area; the cell's own position is not passed on.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(currentPosition);
                }
            }
        });

        Glide.with(mContext).asBitmap().load(imageBanners.get(position)).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                //使用bitmap创建一个BitmapDrawable
                BitmapDrawable bd = new BitmapDrawable(resource);
                //设置背景
                img_bg_hb.setBackground(bd);
            }
        });

        // The mini-program path is chosen by flag; for PAGE_DETAIL, pageId is appended to the
        // query.
        if (flag == DISCOUNT) {
            //小程序二维码
            String xcxQrcode = AppUtils2.getXcxQrcode(mContext,"pages/activity/discount_index");
            GlideUtil.show(mContext, xcxQrcode, img_sanner);
        } else if (flag == SNAUP){
            //小程序二维码
            String xcxQrcode = AppUtils2.getXcxQrcode(mContext,"pages/activity/snaup_index");
            GlideUtil.show(mContext, xcxQrcode, img_sanner);
        } else if (flag == PAGE_DETAIL){
            //小程序二维码
            String xcxQrcode = AppUtils2.getXcxQrcodePageDetail(mContext,"pages/index/page_detail?page_id=", pageId);
            Logger.e("小程序二维码" + xcxQrcode);
            GlideUtil.show(mContext, xcxQrcode, img_sanner);
        } else {
            // Encoded locally at 60 dp square, converted to pixels for both sides, with no network
            // load.
            img_sanner.setImageBitmap(QRCodeUtil.createQRImage(shareUrl, DensityUtils.dp2px(mContext, 60), DensityUtils.dp2px(mContext, 60)));
        }

        rl_content_hb.setOnClickListener(this);
        // Pads with nulls so that set does not throw when pages are created out of order; creating
        // position 2 first in an empty list adds three nulls, then fills index 2.
        while (viewDatas.size() <= position) {
            viewDatas.add(null);
        }
        // A page that is created again replaces its old entry at the same index.
        viewDatas.set(position, rl_content_hb);
        container.addView(view_hb);
        return view_hb;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The viewDatas entry is left in place, so the index still points at this view after it is
        // removed.
        container.removeView((View) object);
    }


    @Override
    public void onClick(View view) {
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
     * The bitmap matches the view's current size; a view with zero width or height makes
     * createBitmap throw.
     */
    public static Bitmap captureView(View view) throws Throwable {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * An index beyond the list throws IndexOutOfBoundsException, and a padded null slot makes
     * captureView throw. Both are caught, so callers get null and must check for it.
     */
    public static Bitmap getViewBitmap(int position) {
        Bitmap shareCardBmp = null;
        try {
            shareCardBmp = DiscountBannerAdapter.captureView(viewDatas.get(position));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return shareCardBmp;
    }
}
