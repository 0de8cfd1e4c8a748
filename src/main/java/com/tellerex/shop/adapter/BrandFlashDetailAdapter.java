/*
 * Binds one goods card in a brand flash-sale detail list. The card shows the image, an optional
 * corner badge, name, price, a presale delivery hint, a sold-out marker with a matching cart icon,
 * a member price block, promotion label tags and a discount text. Each element's visibility is
 * decided from flags on the GoodsListBean. Most branches set both the shown and hidden states, so
 * recycled cards reset. The add-to-cart icon is registered as a child click, which leaves the cart
 * action to the adapter's owner.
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
import com.tellerex.shop.bean.BrandFlashDetail;
import com.tellerex.shop.utils.GlideUtil;

import java.util.List;

public class BrandFlashDetailAdapter extends BaseQuickAdapter<BrandFlashDetail.GoodsListBean, BaseViewHolder> {
    public BrandFlashDetailAdapter(List<BrandFlashDetail.GoodsListBean> data) {
        super(R.layout.item_brand_flash_detail, data);

    }

    @Override
    protected void convert(final BaseViewHolder helper, final BrandFlashDetail.GoodsListBean bean) {
        LinearLayout ll_vip_content = helper.getView(R.id.ll_vip_content);
        //商品会员价格
        TextView tv_vprice = helper.getView(R.id.tv_vprice);

        ImageView imgGoods = helper.getView(R.id.round_img);
        ImageView ivSellOver = helper.getView(R.id.img_sell_over);
        ImageView img_corner = helper.getView(R.id.img_corner);
        ImageView iv_cart = helper.getView(R.id.img_add_cart);

        TextView tv_market_price = helper.getView(R.id.tv_market_price);

        TextView tv_suit_discount = helper.getView(R.id.tv_suit_discount);
        //商品规格
        TextView tv_spec_name = helper.getView(R.id.tv_spec_name);
        TextView tv_goods_type_four = helper.getView(R.id.tv_goods_type_four);

        //预售商品：有发货天数就显示，没有就不显示
        if (bean.getGoods_type() == 4 && bean.getPresell_delivery_day() > 0) {
            tv_goods_type_four.setText("约" + bean.getPresell_delivery_day() + "天发货");
            tv_goods_type_four.setVisibility(View.VISIBLE);
        } else {
            tv_goods_type_four.setVisibility(View.GONE);
        }



        GlideUtil.show(mContext, bean.getImage(), imgGoods);

        //如果有角标，则显示
        if (!TextUtils.isEmpty(bean.getCorner_image())) {
            // The corner image is loaded only when its URL is neither null nor zero-length, since
            // TextUtils.isEmpty treats both cases alike.
            GlideUtil.show(mContext, bean.getCorner_image(), img_corner);
            img_corner.setVisibility(View.VISIBLE);
        } else {
            img_corner.setVisibility(View.GONE);
        }

        //商品名称
        helper.setText(R.id.tv_goods_name, bean.getGoods_name());
        helper.setText(R.id.tv_spec_name, bean.getSpec_name());
        //商品正常价格
        helper.setText(R.id.tv_price, MathUtils.subStringZero(bean.getPrice()));
        // The spec name is written into the view, which is then made INVISIBLE, so it keeps its
        // layout space without being shown.
        tv_spec_name.setVisibility(View.INVISIBLE);
        LinearLayout ll_tag = helper.getView(R.id.ll_tag);
        TextView img_tag_1 = helper.getView(R.id.img_tag_1);
        TextView img_tag_2 = helper.getView(R.id.img_tag_2);

        // A has_real_storage of 0 shows the sold-out overlay and switches the cart icon to
        // img_item_cart. Otherwise the overlay is INVISIBLE, keeping its space, and the icon is
        // img_across_shop.
        if (bean.getHas_real_storage() == 0) {
            ivSellOver.setVisibility(View.VISIBLE);
            iv_cart.setImageResource(R.mipmap.img_item_cart);
        } else {
            ivSellOver.setVisibility(View.INVISIBLE);
            iv_cart.setImageResource(R.mipmap.img_across_shop);

        }
        // tv_market_price is hidden in both branches. Only the member price block toggles, and it
        // shows the credential price with a currency sign when has_credential_price is 1.
        if (bean.getHas_credential_price() == 1) {
            tv_market_price.setVisibility(View.GONE);
            ll_vip_content.setVisibility(View.VISIBLE);
            tv_vprice.setText("¥" + MathUtils.subStringZero(bean.getCredential_price()));
        } else {
            tv_market_price.setVisibility(View.GONE);
            ll_vip_content.setVisibility(View.GONE);
        }

        //促销标签
        if (bean.getPromotion() != null) {
            // At most the first two labels are shown. A null or empty list hides the tag row, and
            // any further labels are ignored.
            List<String> labourList = bean.getPromotion().getLabels();
            if (labourList != null && labourList.size() > 0) {
                // Exactly one label shows tag one alone. Two or more labels show tags one and two,
                // with the tag row made visible in both cases.
                if (labourList.size() == 1) {
                    img_tag_1.setVisibility(View.VISIBLE);
                    ll_tag.setVisibility(View.VISIBLE);
                    img_tag_1.setText(labourList.get(0));
                    img_tag_2.setVisibility(View.GONE);
                } else {
                    img_tag_1.setVisibility(View.VISIBLE);
                    ll_tag.setVisibility(View.VISIBLE);
                    img_tag_1.setText(labourList.get(0));
                    img_tag_2.setVisibility(View.VISIBLE);
                    ll_tag.setVisibility(View.VISIBLE);
                    img_tag_2.setText(labourList.get(1));
                }
            } else {
                ll_tag.setVisibility(View.GONE);
            }

            //立省
            if (bean.getPromotion().getIs_discount() == 1) {
                tv_suit_discount.setVisibility(View.GONE);
                tv_suit_discount.setText("立省" + bean.getDiscount_amount() + "元");
            }
        } else {
            // With no promotion the whole tag row is hidden, which covers both tags at once.
            ll_tag.setVisibility(View.GONE);
        }


        // Taps on the cart icon reach the owner's child-click listener with the card's position.
        helper.addOnClickListener(R.id.img_add_cart);

    }

}
