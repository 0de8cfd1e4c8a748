/*
 * Binds headline goods rows from GoodsNewBean items: image, name, price, an optional member price,
 * up to two promotion tags and an add-to-cart icon. Taps on the icon are reported as child clicks
 * to the hosting screen. The spec name view is hidden for every row in this list.
 */
package com.tellerex.shop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.lib_common.utils.MathUtils;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.GoodsNewBean;
import com.tellerex.shop.utils.GlideUtil;

import java.util.List;

/**
 * 头条商品
 */
public class HeadLineGoodsAdapter extends BaseQuickAdapter<GoodsNewBean, BaseViewHolder> {

    public HeadLineGoodsAdapter(List<GoodsNewBean> data) {
        super(R.layout.item_goods_across_toutiao, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsNewBean item) {
        ImageView roundImg = helper.getView(R.id.round_img);
        RelativeLayout rl_vip_price = helper.getView(R.id.rl_vip_price);
        TextView tv_market_price = helper.getView(R.id.tv_market_price);
        ImageView img_add_cart = helper.getView(R.id.img_add_cart);
        TextView tv_spec_name = helper.getView(R.id.tv_spec_name);

        GlideUtil.show(mContext, item.getImage(), roundImg);//商品图片
        helper.setText(R.id.tv_goods_name, item.getGoods_name());//商品名称
        // Spec is hidden regardless of the item's spec data, so it never shows in this list.
        tv_spec_name.setVisibility(View.GONE);
        helper.setText(R.id.tv_price, MathUtils.subStringZero(item.getPrice()));//商品价格
        // The member price box appears only when has_credential_price equals 1. The credential
        // price is written into the view with id tv_market_price, which sits inside that box.
        if (item.getHas_credential_price() == 1) {
            rl_vip_price.setVisibility(View.VISIBLE);
            tv_market_price.setText("¥" + MathUtils.subStringZero(item.getCredential_price()));
        } else {
            rl_vip_price.setVisibility(View.GONE);
        }

        LinearLayout ll_tag = helper.getView(R.id.ll_tag);
        TextView img_tag_1 = helper.getView(R.id.img_tag_1);
        TextView img_tag_2 = helper.getView(R.id.img_tag_2);
        img_add_cart.setVisibility(View.VISIBLE);
        // The whole tag row is hidden when there is no promotion, when labels are null, or when
        // the list is empty. With one label the second tag is hidden; with two or more, only
        // labels 0 and 1 are shown.
        if (item.getPromotion() != null) {
            //商品tag标签
            List<String> mLables = item.getPromotion().getLabels();
            if (mLables != null && mLables.size() > 0) {
                if (mLables.size() == 1) {
                    img_tag_1.setVisibility(View.VISIBLE);
                    ll_tag.setVisibility(View.VISIBLE);
                    img_tag_1.setText(mLables.get(0));
                    img_tag_2.setVisibility(View.GONE);
                } else {
                    img_tag_1.setVisibility(View.VISIBLE);
                    ll_tag.setVisibility(View.VISIBLE);
                    img_tag_1.setText(mLables.get(0));
                    img_tag_2.setVisibility(View.VISIBLE);
                    ll_tag.setVisibility(View.VISIBLE);
                    img_tag_2.setText(mLables.get(1));
                }
            } else {
                ll_tag.setVisibility(View.GONE);
            }
        } else {
            ll_tag.setVisibility(View.GONE);
        }
        // The cart icon tap reaches the hosting screen through the adapter's child-click listener,
        // with the row position.
        helper.addOnClickListener(R.id.img_add_cart);
    }
}
