/*
 * Fills one item_goods_across_result row per monthly goods entry. It shows the image, an optional
 * corner badge, the name and price, a presale delivery note, a sold-out overlay with a matching
 * cart icon, a VIP price row and up to two promotion labels. Every branch sets visibility both
 * ways because BaseQuickAdapter reuses row views. The cart button is registered as a child click
 * target, so taps on it are reported by the adapter, not handled here.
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
import com.tellerex.shop.bean.UserMonthDataBean;
import com.tellerex.shop.utils.GlideUtil;

import java.util.List;

public class UserCentetGoodsAdapter extends BaseQuickAdapter<UserMonthDataBean.GoodsListBean, BaseViewHolder> {
    public UserCentetGoodsAdapter(List<UserMonthDataBean.GoodsListBean> data) {
        super(R.layout.item_goods_across_result, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserMonthDataBean.GoodsListBean item) {
        LinearLayout llVipContent = helper.getView(R.id.ll_vip_content);
        TextView tvVprice = helper.getView(R.id.tv_vprice);

        ImageView imgUrl = helper.getView(R.id.round_img);
        ImageView imgCorner = helper.getView(R.id.img_corner);
        ImageView imgSellOver = helper.getView(R.id.img_sell_over);
        TextView imgMarketPrice = helper.getView(R.id.tv_market_price);
        ImageView imgAddCart = helper.getView(R.id.img_add_cart);
        TextView tvSpecName = helper.getView(R.id.tv_spec_name);
        TextView tvSuitDiscount = helper.getView(R.id.tv_suit_discount);
        TextView tvPresellGoods = helper.getView(R.id.tv_goods_type_four);

        // Reset on every bind because the layout is reused: the spec name never shows in this
        // list, and the cart button always does.
        tvSpecName.setVisibility(View.GONE);
        imgAddCart.setVisibility(View.VISIBLE);

        GlideUtil.show(mContext, item.getImage(), imgUrl);

        // An empty or null corner URL hides the badge, so a reused row does not show the previous
        // item's corner image.
        if (!TextUtils.isEmpty(item.getCorner_image())) {
            GlideUtil.show(mContext, item.getCorner_image(), imgCorner);
            imgCorner.setVisibility(View.VISIBLE);
        } else {
            imgCorner.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_goods_name, item.getGoods_name());
        // The main price has no "¥" prefix, unlike the VIP price set below.
        helper.setText(R.id.tv_price, MathUtils.subStringZero(item.getPrice()));

        // goods type 4: presale
        if (item.getGoods_type() == 4 && item.getPresell_delivery_day() > 0) {
            tvPresellGoods.setText("约" + item.getPresell_delivery_day() + "天发货");
            tvPresellGoods.setVisibility(View.VISIBLE);
        } else {
            tvPresellGoods.setVisibility(View.GONE);
        }
        // A has_real_storage of 0 shows the sold-out overlay and the img_item_cart icon. Any other
        // value shows img_across_shop, with the overlay INVISIBLE so its space is kept.
        if (item.getHas_real_storage() == 0) {
            imgSellOver.setVisibility(View.VISIBLE);
            imgAddCart.setImageResource(R.mipmap.img_item_cart);

        } else {
            imgSellOver.setVisibility(View.INVISIBLE);
            imgAddCart.setImageResource(R.mipmap.img_across_shop);
        }
        // Only a value of exactly 1 shows the VIP row, with the credential price after "¥".
        if (item.getHas_credential_price() == 1) {
            imgMarketPrice.setVisibility(View.GONE);
            llVipContent.setVisibility(View.VISIBLE);
            tvVprice.setText("¥" + MathUtils.subStringZero(item.getCredential_price()));
        } else {
            imgMarketPrice.setVisibility(View.GONE);
            llVipContent.setVisibility(View.GONE);
        }

        LinearLayout llTag = helper.getView(R.id.ll_tag);
        TextView imgStatus1 = helper.getView(R.id.img_tag_1);
        TextView imgStatus2 = helper.getView(R.id.img_tag_2);
        if (item.getPromotion() != null) {
            List<String> list = item.getPromotion().getLabels();
            // One label fills tag 1. Two or three fill tags 1 and 2, so a third label is never
            // shown. More than three fill tags 1 and 2 with the first two.
            if (list != null && list.size() > 0) {
                if (list.size() == 1) {
                    imgStatus1.setVisibility(View.VISIBLE);
                    llTag.setVisibility(View.VISIBLE);
                    imgStatus1.setText(list.get(0));
                    // Hiding tag 2 stops a reused row that last showed two labels from keeping the
                    // old second label.
                    imgStatus2.setVisibility(View.GONE);
                } else {
                    imgStatus1.setVisibility(View.VISIBLE);
                    llTag.setVisibility(View.VISIBLE);
                    imgStatus1.setText(list.get(0));
                    imgStatus2.setVisibility(View.VISIBLE);
                    llTag.setVisibility(View.VISIBLE);
                    imgStatus2.setText(list.get(1));
                }
            } else {
                llTag.setVisibility(View.GONE);
            }

            if (item.getPromotion().getIs_discount() == 1) {
                tvSuitDiscount.setVisibility(View.GONE);
                tvSuitDiscount.setText("立省" + item.getDiscount_amount() + "元");
            } else {
                tvSuitDiscount.setVisibility(View.GONE);
            }

        } else {
            llTag.setVisibility(View.GONE);
        }
        // BaseQuickAdapter sends taps on img_add_cart to its item-child click listener, which
        // passes the view and the row position.
        helper.addOnClickListener(R.id.img_add_cart);
    }
}
