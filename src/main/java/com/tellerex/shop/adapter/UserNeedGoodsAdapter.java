/*
 * Fills the shared item_goods_across_result layout for each needed goods entry. It shows the
 * image, name and price, the VIP price row, a presale delivery note and up to two promotion
 * labels. The corner badge, sold-out overlay and discount views of that layout are never set here.
 * Every shown state is set both ways because rows are reused. Taps on the cart button are reported
 * through the adapter's child click listener.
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
import com.tellerex.shop.bean.UserNeedGoodsBean;
import com.tellerex.shop.utils.GlideUtil;

import java.util.List;

public class UserNeedGoodsAdapter extends BaseQuickAdapter<UserNeedGoodsBean.ListBean, BaseViewHolder> {
    public UserNeedGoodsAdapter(List<UserNeedGoodsBean.ListBean> data) {
        super(R.layout.item_goods_across_result, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserNeedGoodsBean.ListBean item) {
        LinearLayout llVipContent = helper.getView(R.id.ll_vip_content);
        TextView tvVprice = helper.getView(R.id.tv_vprice);

        ImageView imgUrl = helper.getView(R.id.round_img);
        TextView imgMarketPrice = helper.getView(R.id.tv_market_price);
        ImageView imgAddCart = helper.getView(R.id.img_add_cart);
        TextView tvSpecName = helper.getView(R.id.tv_spec_name);
        TextView tvPresellGoods = helper.getView(R.id.tv_goods_type_four);
        TextView tvSuitDiscount = helper.getView(R.id.tv_suit_discount);

        // Set on each bind because rows are reused: the spec name is always hidden and the cart
        // button always shown.
        tvSpecName.setVisibility(View.GONE);
        imgAddCart.setVisibility(View.VISIBLE);

        GlideUtil.show(mContext, item.getImage(), imgUrl);

        helper.setText(R.id.tv_goods_name, item.getGoods_name());
        // The price is shown without a currency sign, while the VIP price below gets "¥".
        helper.setText(R.id.tv_price, MathUtils.subStringZero(item.getPrice()));

        // Only has_credential_price equal to 1 shows the VIP row. In the else branch the market
        // price is INVISIBLE, not GONE, so it still takes up space in the row.
        if (item.getHas_credential_price() == 1){
            imgMarketPrice.setVisibility(View.GONE);
            llVipContent.setVisibility(View.VISIBLE);
            tvVprice.setText("¥" + MathUtils.subStringZero(item.getCredential_price()));
        }else{
            imgMarketPrice.setVisibility(View.INVISIBLE);
            llVipContent.setVisibility(View.GONE);
        }
        // goods type 4: presale
        if (item.getGoods_type() == 4 && item.getPresell_delivery_day() > 0) {
            tvPresellGoods.setText("约" + item.getPresell_delivery_day() + "天发货");
            tvPresellGoods.setVisibility(View.VISIBLE);
        } else {
            tvPresellGoods.setVisibility(View.GONE);
        }

        LinearLayout llTag = helper.getView(R.id.ll_tag);
        TextView imgStatus1 = helper.getView(R.id.img_tag_1);
        TextView imgStatus2 = helper.getView(R.id.img_tag_2);
        if (item.getPromotion() != null) {
            List<String> list = item.getPromotion().getLabels();
            // One label fills tag 1. Two or more fill tags 1 and 2 with the first two. A null
            // promotion hides the tag row.
            if (list != null && list.size() > 0) {
                if (list.size() == 1) {
                    imgStatus1.setVisibility(View.VISIBLE);
                    llTag.setVisibility(View.VISIBLE);
                    imgStatus1.setText(list.get(0));
                    // Clears the second tag so a reused row that last had two labels does not show
                    // a stale one.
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
        } else {
            llTag.setVisibility(View.GONE);
        }
        // Makes the cart button a child click target, so its taps go to the adapter's item-child
        // click listener along with the row position.
        helper.addOnClickListener(R.id.img_add_cart);
    }
}
