/*
 * Binds goods of an activity page to the same item_goods_seo layout as the themed brand list, but
 * with the add-to-cart view hidden and a buy button shown. Each row gets an image, a name prefixed
 * with the activity time in orange, either a description or the price, and at most one label tag.
 */
package com.tellerex.shop.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.lib_common.utils.MathUtils;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.SeoDetailGoodsBean;
import com.tellerex.shop.utils.GlideUtil;

import java.util.List;

/**
 * seo活动
 */

public class SeoDetailGoodsAdapter extends BaseQuickAdapter<SeoDetailGoodsBean.ListBean, BaseViewHolder> {

    public SeoDetailGoodsAdapter(List<SeoDetailGoodsBean.ListBean> data) {
        super(R.layout.item_goods_seo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SeoDetailGoodsBean.ListBean item) {

        TextView name = helper.getView(R.id.tv_goods_name);
        TextView tagView = helper.getView(R.id.tv_price_flag);
        TextView priceView=helper.getView(R.id.tv_price);
        TextView descView = helper.getView(R.id.tv_desc);

        ImageView img = helper.getView(R.id.round_img);

        TextView oldPrice = helper.getView(R.id.tv_market_price);

        TextView tvAddCart = helper.getView(R.id.img_add_cart);
        TextView tvBuy =helper.getView(R.id.tv_buy);
        tvAddCart.setVisibility(View.GONE);
        tvBuy.setVisibility(View.VISIBLE);

        GlideUtil.show(mContext, item.getImage_url(), img);

        String time=item.getActivity_time_str();
        String mGoodsName="【"+time+"】"+item.getGoods_name();
        SpannableString mSpannableString = new SpannableString(mGoodsName);
        // The span runs from 0 to time length + 2 to cover the time and both brackets, e.g. time
        // 12:00 colors 【12:00】, 7 characters.
        mSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FA6400")), 0, time.length()+2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        name.setText(mSpannableString);
        helper.setText(R.id.tv_price,MathUtils.subStringZero(item.getPrice()));

        // A non-empty description hides the price and its sign; an empty or null one hides the
        // description instead.
        if (!TextUtils.isEmpty(item.getDesc())) {
            descView.setText(item.getDesc());
            descView.setVisibility(View.VISIBLE);
            priceView.setVisibility(View.GONE);
            tagView.setVisibility(View.GONE);
        } else {
            descView.setVisibility(View.GONE);
            priceView.setVisibility(View.VISIBLE);
            tagView.setVisibility(View.VISIBLE);
        }

        LinearLayout llTag = helper.getView(R.id.ll_tag);
        TextView imgTag1 = helper.getView(R.id.img_tag_1);
        TextView imgTag2 = helper.getView(R.id.img_tag_2);


        String tag = item.getLabel();
        // A present label fills only the first tag and shows the tag row; otherwise both are
        // hidden, and the second tag is never touched.
        if (!TextUtils.isEmpty(tag)) {
            imgTag1.setVisibility(View.VISIBLE);
            llTag.setVisibility(View.VISIBLE);
            imgTag1.setText(tag);
        }else {
            imgTag1.setVisibility(View.GONE);
            llTag.setVisibility(View.GONE);
        }

    }
}
