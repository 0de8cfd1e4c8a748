/*
 * Binds one promotion-list goods entry per row into a shared goods layout. Each row gets an image,
 * a name, a price passed through MathUtils.subStringZero, a sold-out marker, an optional
 * credential price, up to two promotion labels and a goods-type tag. The add-to-cart image is
 * registered as a child click, so the hosting screen handles it through BaseQuickAdapter's
 * child-click callback with the row position.
 */
package com.tellerex.shop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.lib_common.utils.MathUtils;
import com.tellerex.shop.R;
import com.tellerex.shop.pojo.CouDanListBean;
import com.tellerex.shop.utils.GlideUtil;

import java.util.List;

public class CuXiaoAdapter extends BaseQuickAdapter<CouDanListBean.ResultBean.ListBean, BaseViewHolder> {

    public CuXiaoAdapter(List<CouDanListBean.ResultBean.ListBean> data) {
        super(R.layout.item_goods_across_result_liner, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouDanListBean.ResultBean.ListBean item) {

        LinearLayout llVipContent = helper.getView(R.id.ll_vip_content);
        TextView tvVprice = helper.getView(R.id.tv_vprice);

        ImageView roundImg = helper.getView(R.id.round_img);
        ImageView imgCorner = helper.getView(R.id.img_corner);
        ImageView imgSellOver = helper.getView(R.id.img_sell_over);
        TextView tvMarketPrice = helper.getView(R.id.tv_market_price);
        ImageView imgAddCart = helper.getView(R.id.img_add_cart);

        TextView tvSpecName = helper.getView(R.id.tv_spec_name);
        TextView tvSuitDiscount = helper.getView(R.id.tv_suit_discount);
        TextView tvGoodsTypeFour = helper.getView(R.id.tv_goods_type_four);

        // The spec-name line of the shared layout is not used here, and the cart icon is shown on
        // every row.
        tvSpecName.setVisibility(View.GONE);
        imgAddCart.setVisibility(View.VISIBLE);


        GlideUtil.show(mContext, item.getImage(), roundImg);
        helper.setText(R.id.tv_goods_name, item.getGoods_name());

        helper.setText(R.id.tv_price, MathUtils.subStringZero(item.getPrice()));

        LinearLayout llTag = helper.getView(R.id.ll_tag);
        TextView imgTag1 = helper.getView(R.id.img_tag_1);
        TextView imgTag2 = helper.getView(R.id.img_tag_2);

        // A has_real_storage of 0 shows the sold-out marker. Any other value hides it with
        // INVISIBLE, which keeps its space in the layout.
        if (item.getHas_real_storage() == 0) { //0为无货，显示售罄标记
            imgSellOver.setVisibility(View.VISIBLE);
        } else {
            imgSellOver.setVisibility(View.INVISIBLE);
        }

        // A has_credential_price of 1 shows the credential price, prefixed with ¥, in the VIP
        // block; otherwise the VIP block is removed. The market-price view is hidden in both
        // branches, as GONE or INVISIBLE.
        if (item.getHas_credential_price() == 1) {
            tvMarketPrice.setVisibility(View.GONE);
            llVipContent.setVisibility(View.VISIBLE);
            tvVprice.setText("¥" + MathUtils.subStringZero(String.valueOf(item.getCredential_price())));
        } else {
            tvMarketPrice.setVisibility(View.INVISIBLE);
            llVipContent.setVisibility(View.GONE);
        }

        if (item.getPromotion() != null) {
            List<String> labels = item.getPromotion().getLabels();

            // Only the first two labels are ever shown. Any further labels are ignored.
            if (labels != null && labels.size() > 0) {
                // One label fills the first tag and removes the second; two or more labels fill
                // both tags.
                if (labels.size() == 1) {
                    imgTag1.setVisibility(View.VISIBLE);
                    llTag.setVisibility(View.VISIBLE);
                    imgTag1.setText(labels.get(0));
                    imgTag2.setVisibility(View.GONE);
                } else {
                    imgTag1.setVisibility(View.VISIBLE);
                    llTag.setVisibility(View.VISIBLE);
                    imgTag1.setText(labels.get(0));

                    imgTag2.setVisibility(View.VISIBLE);
                    llTag.setVisibility(View.VISIBLE);
                    imgTag2.setText(labels.get(1));
                }
            } else {
                llTag.setVisibility(View.GONE);
            }
            // For a promotion flagged as a discount, the savings text is built as 立省, then
            // discount_amount, then 元.
            if (item.getPromotion().getIs_discount() == 1) {
                tvSuitDiscount.setVisibility(View.GONE);
                tvSuitDiscount.setText("立省" + item.getDiscount_amount() + "元");
            }
        } else {
            llTag.setVisibility(View.GONE);
        }
        // The goods-type check runs after the promotion labels, so its tag text overwrites the
        // first label and shows the tag row even when there were no labels. Type 2 builds the
        // savings text from suit_discount rather than discount_amount.
        if (item.getGoods_type() == 1) {
            llTag.setVisibility(View.VISIBLE);
            imgTag1.setVisibility(View.VISIBLE);
            imgTag1.setText("特惠商品");
        } else if (item.getGoods_type() == 2) {
            llTag.setVisibility(View.VISIBLE);
            imgTag1.setVisibility(View.VISIBLE);
            tvSuitDiscount.setVisibility(View.GONE);
            imgTag1.setText("套餐");
            tvSuitDiscount.setText("立省" + item.getSuit_discount() + "元");
        }

        // Only registers the cart icon; the click itself is delivered by the base adapter to the
        // host's child-click listener.
        helper.addOnClickListener(R.id.img_add_cart);
    }
}
