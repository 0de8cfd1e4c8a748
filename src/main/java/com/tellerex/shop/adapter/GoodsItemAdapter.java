/*
 * Binds an index-floor goods card: image, optional corner badge, name, price, presale delivery
 * days, sold-out marker, member price and up to two promotion labels. The label slots are filled
 * first from the promotion labels, then may be overwritten by goods type. The cart icon is
 * registered as a child view, so taps on it reach the base adapter's child click listener with the
 * position.
 */
package com.tellerex.shop.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.lib_common.utils.MathUtils;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.PageIndexBean;
import com.tellerex.shop.utils.GlideUtil;

import java.util.List;

public class GoodsItemAdapter extends BaseQuickAdapter<PageIndexBean.ListBean.GoodListBean, BaseViewHolder> {

    public GoodsItemAdapter(List<PageIndexBean.ListBean.GoodListBean> data) {
        super(R.layout.item_goods_index_lou, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PageIndexBean.ListBean.GoodListBean item) {
        LinearLayout linearLayout = helper.getView(R.id.ll_vip_content);
        TextView tvPresellDelivery = helper.getView(R.id.tv_goods_type_four);
        TextView tvCredential_price = helper.getView(R.id.tv_vprice);
        ImageView ivItemImg = helper.getView(R.id.round_img);
        ImageView ivCorner = helper.getView(R.id.img_corner);
        ImageView ivSellOver = helper.getView(R.id.img_sell_over);
        ImageView ivAddCart = helper.getView(R.id.img_add_cart);
        TextView tvmarketPrice = helper.getView(R.id.tv_market_price);
        TextView tvSpecName = helper.getView(R.id.tv_spec_name);
        TextView tvDiscount = helper.getView(R.id.tv_suit_discount);
        // The spec name is always hidden on this card.
        tvSpecName.setVisibility(View.GONE);

        // Visibility is set in both branches so a recycled row cannot keep the previous item's
        // badge.
        if (!TextUtils.isEmpty(item.getCorner_image())) {
            GlideUtil.show(mContext, item.getCorner_image(), ivCorner);
            ivCorner.setVisibility(View.VISIBLE);
        } else {
            ivCorner.setVisibility(View.GONE);
        }
        GlideUtil.show(mContext, item.getImage(), ivItemImg);
        helper.setText(R.id.tv_goods_name, item.getGoods_name());
        helper.setText(R.id.tv_price, MathUtils.subStringZero(item.getPrice()));
        // Delivery days show only for type 4 with a positive day count; type 4 with 0 days looks
        // like ordinary goods.
        if ((item.getGoods_type() == 4) && item.getPresell_delivery_day() > 0) {//预售
            tvPresellDelivery.setText("约" + item.getPresell_delivery_day() + "天发货");
            tvPresellDelivery.setVisibility(View.VISIBLE);
        } else {//普通
            tvPresellDelivery.setVisibility(View.GONE);
        }

        // A value of 0 shows the sold-out marker and the other cart icon. INVISIBLE keeps the
        // marker's space.
        if (item.getHas_real_storage() == 0) {
            ivAddCart.setImageResource(R.mipmap.img_item_cart);
            ivSellOver.setVisibility(View.VISIBLE);
        } else {
            ivAddCart.setImageResource(R.mipmap.img_across_shop);
            ivSellOver.setVisibility(View.INVISIBLE);
        }
        // The market price view is hidden in both branches; only the member price block toggles.
        if (item.getHas_credential_price() == 1) {
            tvmarketPrice.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);
            tvCredential_price.setText("¥" + MathUtils.subStringZero(item.getCredential_price()));
        } else {
            tvmarketPrice.setVisibility(View.GONE);
            linearLayout.setVisibility(View.GONE);
        }

        //标签
        LinearLayout labelContainer = helper.getView(R.id.ll_tag);
        TextView tvLabel1 = helper.getView(R.id.img_tag_1);
        TextView tvLabel2 = helper.getView(R.id.img_tag_2);

        if (item.getPromotion() != null) {
            List<String> labels = item.getPromotion().getLabels();

            // One label fills the first slot. Two or three labels fill both slots, so a third is
            // not shown. More than three fill both slots the same way.
            if (labels != null && labels.size() > 0) {

                // With a single label the second slot is hidden but keeps its space.
                if (labels.size() == 1) {
                    tvLabel1.setVisibility(View.VISIBLE);
                    labelContainer.setVisibility(View.VISIBLE);
                    tvLabel1.setText(labels.get(0));
                    tvLabel2.setVisibility(View.INVISIBLE);

                } else {
                    tvLabel1.setVisibility(View.VISIBLE);
                    labelContainer.setVisibility(View.VISIBLE);
                    tvLabel1.setText(labels.get(0));

                    tvLabel2.setVisibility(View.VISIBLE);
                    labelContainer.setVisibility(View.VISIBLE);
                    tvLabel2.setText(labels.get(1));
                }
            } else {
                labelContainer.setVisibility(View.INVISIBLE);
                tvLabel1.setVisibility(View.INVISIBLE);
                tvLabel2.setVisibility(View.INVISIBLE);
            }

            if (item.getPromotion().getIs_discount() == 1) {
                tvDiscount.setVisibility(View.GONE);
                tvDiscount.setText("立省" + item.getDiscount_amount() + "元");
            }
        } else {
            labelContainer.setVisibility(View.INVISIBLE);
            tvLabel1.setVisibility(View.INVISIBLE);
            tvLabel2.setVisibility(View.INVISIBLE);
        }

        // Goods type overrides the promotion result. Types 1 and 2 force the container and first
        // slot visible and replace the first label, leaving the second slot as set above.
        // Promotion labels [a, b] on type 2 show the type text and b.
        if (item.getGoods_type() == 1) {//特惠
            labelContainer.setVisibility(View.VISIBLE);
            tvLabel1.setVisibility(View.VISIBLE);
            tvLabel1.setText("特惠商品");

        } else if (item.getGoods_type() == 2) {//套餐
            labelContainer.setVisibility(View.VISIBLE);
            tvLabel1.setVisibility(View.VISIBLE);
            tvDiscount.setVisibility(View.GONE);
            tvLabel1.setText("套餐");
            tvDiscount.setText("立省" + item.getSuit_discount() + "元");
        }
        // Cart icon taps go to the child click listener, not the row click.
        helper.addOnClickListener(R.id.img_add_cart);
    }

}
