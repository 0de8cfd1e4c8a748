/*
 * Binds a goods item into a horizontal row card. The card shows the image, name, price, sold-out
 * state, credential price row and promotion labels, plus an add-to-cart icon whose click goes
 * through the adapter's child-click listener. The spec line is always hidden, and the main price
 * has no "¥" prefix. The whole tag row collapses when there are no labels.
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
import com.tellerex.shop.bean.JuHeBean;
import com.tellerex.shop.utils.GlideUtil;

import java.util.List;

public class JuHeGoodsLinerAdapter extends BaseQuickAdapter<JuHeBean.ResultBean.ListBean, BaseViewHolder> {


    public JuHeGoodsLinerAdapter(List<JuHeBean.ResultBean.ListBean> listData) {
        super(R.layout.item_goods_across, listData);
    }

    @Override
    protected void convert(BaseViewHolder helper, JuHeBean.ResultBean.ListBean item) {
        LinearLayout ll_vip_content = helper.getView(R.id.ll_vip_content);
        TextView tv_vprice = helper.getView(R.id.tv_vprice);
        ImageView round_img = helper.getView(R.id.round_img);
        TextView tv_market_price = helper.getView(R.id.tv_market_price);
        ImageView img_add_cart = helper.getView(R.id.img_add_cart);
        ImageView img_sell_over = helper.getView(R.id.img_sell_over);
        TextView tv_spec_name = helper.getView(R.id.tv_spec_name);
        TextView tv_goods_type_presell =  helper.getView(R.id.tv_goods_type_presell);

        // The presale notice shows only for goods type 4 with a positive delivery day count;
        // otherwise it is removed with GONE.
        if (item.getGoods_type() == 4 && item.getPresell_delivery_day() > 0) {
            tv_goods_type_presell.setText("约"+item.getPresell_delivery_day()+"天发货");
            tv_goods_type_presell.setVisibility(View.VISIBLE);
        }else {
            tv_goods_type_presell.setVisibility(View.GONE);
        }

        GlideUtil.show(mContext, item.getImage(), round_img);
        helper.setText(R.id.tv_goods_name, item.getGoods_name());
        //商品规格
        tv_spec_name.setVisibility(View.GONE);

        // The main price is bound without a currency sign, unlike the credential price below.
        helper.setText(R.id.tv_price, MathUtils.subStringZero(item.getPrice()));
        // A has_real_storage of 0 shows the sold-out overlay and swaps the cart icon to
        // img_item_cart. Any other value hides the overlay and uses img_across_shop.
        if (item.getHas_real_storage() == 0) {
            img_sell_over.setVisibility(View.VISIBLE);
            img_add_cart.setImageResource(R.mipmap.img_item_cart);
        }else {
            img_sell_over.setVisibility(View.INVISIBLE);
            img_add_cart.setImageResource(R.mipmap.img_across_shop);
        }
        // Without a credential price, tv_market_price becomes INVISIBLE rather than GONE, so it
        // keeps its space. With a value of 1, it is removed and the vip row shows "¥" plus the
        // credential price.
        if (item.getHas_credential_price() == 1) {
            tv_market_price.setVisibility(View.GONE);
            ll_vip_content.setVisibility(View.VISIBLE);
            tv_vprice.setText("¥" +  MathUtils.subStringZero(item.getCredential_price()));
        }else {
            tv_market_price.setVisibility(View.INVISIBLE);
            ll_vip_content.setVisibility(View.GONE);
        }

        LinearLayout ll_tag = helper.getView(R.id.ll_tag);
        TextView img_tag_1 = helper.getView(R.id.img_tag_1);
        TextView img_tag_2 = helper.getView(R.id.img_tag_2);
        // The cart icon is made visible on every bind, whatever the stock state.
        img_add_cart.setVisibility(View.VISIBLE);
        // Only the first two labels are shown, and any further labels are ignored. ll_tag is
        // hidden when there is no promotion or the list is null or empty.
        if (item.getPromotion() != null ) {
            List<String> labels = item.getPromotion().getLabels();
            if(labels != null && labels.size()>0){
                if(labels.size()==1){
                    img_tag_1.setVisibility(View.VISIBLE);
                    ll_tag.setVisibility(View.VISIBLE);
                    img_tag_1.setText(labels.get(0));
                    img_tag_2.setVisibility(View.GONE);
                }else {
                    img_tag_1.setVisibility(View.VISIBLE);
                    ll_tag.setVisibility(View.VISIBLE);
                    img_tag_1.setText(labels.get(0));
                    img_tag_2.setVisibility(View.VISIBLE);
                    ll_tag.setVisibility(View.VISIBLE);
                    img_tag_2.setText(labels.get(1));
                }
            }else {
                ll_tag.setVisibility(View.GONE);
            }
        } else {
            ll_tag.setVisibility(View.GONE);
        }
        // Registers img_add_cart as a child view, so its clicks reach the adapter's item-child
        // click listener along with the row position.
        helper.addOnClickListener(R.id.img_add_cart);

    }
}
