/*
 * Fills one brand goods row in item_brand_flash_detail each time the list library calls convert
 * for that row. The row shows the image, corner badge, name, spec, price, presale note, stock
 * state, member price and promotion tags, all read from the item alone. The image badge, stock and
 * member views are set on both branches of each check, so a recycled row does not keep the state
 * of the item it showed before. At the end, the cart image is registered for child clicks so the
 * host can handle cart taps.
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
import com.tellerex.shop.pojo.BrandInfo;
import com.tellerex.shop.utils.GlideUtil;

import java.util.List;

public class PinPaiGoodsTwoAdapter extends BaseQuickAdapter<BrandInfo.ResultBean.GoodsListBean , BaseViewHolder> {
    public PinPaiGoodsTwoAdapter(List<BrandInfo.ResultBean.GoodsListBean> data){
        super(R.layout.item_brand_flash_detail,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BrandInfo.ResultBean.GoodsListBean item) {
        LinearLayout ll_vip_content = holder.getView(R.id.ll_vip_content);
        TextView tv_vprice = holder.getView(R.id.tv_vprice);

        ImageView round_img = holder.getView(R.id.round_img);
        ImageView img_corner = holder.getView(R.id.img_corner);
        ImageView img_sell_over = holder.getView(R.id.img_sell_over);
        ImageView img_add_cart = holder.getView(R.id.img_add_cart);
        TextView tv_market_price = holder.getView(R.id.tv_market_price);
        TextView tv_suit_discount = holder.getView(R.id.tv_suit_discount);
        TextView tv_goods_type_four = holder.getView(R.id.tv_goods_type_four);

        // The presale note needs goods_type 4 and a positive delivery-day count. For example, 3
        // days reads "约3天发货". A type-4 item with 0 days, or with a negative count, hides the note.
        if (item.getGoods_type()==4&&item.getPresell_delivery_day()>0){
            tv_goods_type_four.setText("约"+item.getPresell_delivery_day()+"天发货");
            tv_goods_type_four.setVisibility(View.VISIBLE);
        }else {
            tv_goods_type_four.setVisibility(View.GONE);
        }

        GlideUtil.show(mContext, item.getImage(), round_img);

        // TextUtils.isEmpty treats both null and "" as empty, so a missing corner URL hides the
        // badge rather than loading nothing into a visible view.
        if (!TextUtils.isEmpty(item.getCorner_image())){
            GlideUtil.show(mContext, item.getCorner_image(), img_corner);
            img_corner.setVisibility(View.VISIBLE);
        }else {
            img_corner.setVisibility(View.GONE);
        }

        holder.setText(R.id.tv_goods_name, item.getGoods_name());
        holder.setText(R.id.tv_spec_name, item.getSpec_name());
        holder.setText(R.id.tv_price, MathUtils.subStringZero(item.getPrice()));

        LinearLayout ll_tag = holder.getView(R.id.ll_tag);
        TextView img_tag_1 = holder.getView(R.id.img_tag_1);
        TextView img_tag_2 = holder.getView(R.id.img_tag_2);


        // A real-storage value of 0 marks the row sold out: the overlay shows and the cart icon
        // becomes img_item_cart. Any other value hides the overlay with INVISIBLE, which keeps its
        // layout space, and uses img_across_shop.
        if (item.getHas_real_storage() == 0){
            img_sell_over.setVisibility(View.VISIBLE);
            img_add_cart.setImageResource(R.mipmap.img_item_cart);
        }else {
            img_sell_over.setVisibility(View.INVISIBLE);
            img_add_cart.setImageResource(R.mipmap.img_across_shop);
        }
        // The member block shows only for has_credential_price 1. Its price gets a "¥" prefix, so
        // a credential price of 88 reads "¥88" after subStringZero. The market price view is
        // hidden on both branches.
        if (item.getHas_credential_price()==1){
            //会员
            tv_market_price.setVisibility(View.GONE);
            ll_vip_content.setVisibility(View.VISIBLE);
            tv_vprice.setText("¥"+MathUtils.subStringZero(item.getCredential_price()));
        }else {

            tv_market_price.setVisibility(View.GONE);
            ll_vip_content.setVisibility(View.GONE);
        }
        // The tag row starts hidden. With a promotion, one label fills the first tag. Two or more
        // labels fill both tags with the first two.
        ll_tag.setVisibility(View.GONE);
        // A null promotion skips all tag work, so the tag row stays hidden from the line above and
        // the discount view is left untouched.
        if (item.getPromotion() != null){
            List<String> labels = item.getPromotion().getLabels();
            if (labels != null && labels.size()>0){
                if (labels.size() == 1){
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

            // With is_discount 1 the discount view gets "立省" plus the discount amount plus "元"; an
            // amount of 5 gives "立省5元".
            if (item.getPromotion().getIs_discount()==1){
                tv_suit_discount.setVisibility(View.GONE);
                tv_suit_discount.setText("立省"+item.getDiscount_amount()+"元");
                }
            }
        // The library reports taps on img_add_cart to the adapter's item-child click listener with
        // the row position. No click handling happens here.
        holder.addOnClickListener(R.id.img_add_cart);
    }
}
