/*
 * Binds one search-result goods item to a row of the linear list: image, corner badge, sold-out
 * overlay, name, price, member price, promotion tags and an add-to-cart icon. Order matters: the
 * promotion label step sets the tag row first, then the goods-type step can show the row again and
 * replace the first tag's text. Taps on the add-to-cart icon go to the adapter's child-click
 * listener rather than the row click.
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
import com.tellerex.shop.pojo.SearchResult;
import com.tellerex.shop.utils.GlideUtil;

import java.util.List;

/**
 * 列表
 */

public class SearchResultLinerAdapter extends BaseQuickAdapter<SearchResult.ResultBean.ListBean, BaseViewHolder> {


    public SearchResultLinerAdapter(List<SearchResult.ResultBean.ListBean> data) {
        super(R.layout.item_goods_across_result_liner, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResult.ResultBean.ListBean item) {


        LinearLayout llVipContent = helper.getView(R.id.ll_vip_content);

        TextView tvVprice = helper.getView(R.id.tv_vprice);

        ImageView img = helper.getView(R.id.round_img);

        ImageView imgCorner = helper.getView(R.id.img_corner);

        ImageView imgSellOver = helper.getView(R.id.img_sell_over);

        TextView tvOldPrice = helper.getView(R.id.tv_market_price);

        ImageView imgAddCart = helper.getView(R.id.img_add_cart);
        TextView tvSpecName = helper.getView(R.id.tv_spec_name);
        TextView tvSuitDiscount = helper.getView(R.id.tv_suit_discount);
        TextView mTvGoodsTypeFour = helper.getView(R.id.tv_goods_type_four);

        // Goods type 4 with a positive delivery day count shows the shipping note, e.g. 5 days
        // gives 约5天发货; every other case hides it.
        if(item.getGoods_type()==4 && item.getPresell_delivery_day()>0){
            mTvGoodsTypeFour.setText("约"+item.getPresell_delivery_day()+"天发货");
            mTvGoodsTypeFour.setVisibility(View.VISIBLE);
        }else {
            mTvGoodsTypeFour.setVisibility(View.GONE);
        }

        // In this list the spec name is always hidden and the add-to-cart icon always shown.
        tvSpecName.setVisibility(View.GONE);

        imgAddCart.setVisibility(View.VISIBLE);



        // The image path goes to GlideUtil as stored, with no scheme added.
        GlideUtil.show(mContext, item.getImage(), img);

        if (!TextUtils.isEmpty(item.getCorner_image())) {

            GlideUtil.show(mContext, item.getCorner_image(), imgCorner);

            imgCorner.setVisibility(View.VISIBLE);

        } else {

            imgCorner.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_goods_name, item.getGoods_name());

        // The price text is written without a currency sign; subStringZero does the formatting.
        helper.setText(R.id.tv_price, MathUtils.subStringZero(item.getPrice()));

        LinearLayout llTag = helper.getView(R.id.ll_tag);
        TextView imgTag1 = helper.getView(R.id.img_tag_1);
        TextView imgTag2 = helper.getView(R.id.img_tag_2);

        // 0 shows the sold-out overlay; any other value makes it INVISIBLE, keeping its space.
        if (item.getHas_real_storage() == 0) {
            imgSellOver.setVisibility(View.VISIBLE);
        } else {
            imgSellOver.setVisibility(View.INVISIBLE);
        }

        // The market-price view is hidden on both branches; with a member-price flag of 1, the
        // member block shows the credential price turned into a string, formatted and prefixed
        // with ¥.
        if(item.getHas_credential_price()==1){
            tvOldPrice.setVisibility(View.GONE);
            llVipContent.setVisibility(View.VISIBLE);
            tvVprice.setText("¥"+ MathUtils.subStringZero(String.valueOf(item.getCredential_price())));
        }else {
            tvOldPrice.setVisibility(View.GONE);
            llVipContent.setVisibility(View.GONE);
        }

        if (item.getPromotion() != null) {

            List<String> labels = item.getPromotion().getLabels();

            // One label fills the first tag and hides the second; two or three fill both tags with
            // the first two, and so do four or more.
            if (labels != null && labels.size() > 0) {

                if (labels.size() == 1) {
                    imgTag1.setVisibility(View.VISIBLE);
                    llTag.setVisibility(View.VISIBLE);
                    imgTag1.setText(labels.get(0));
                    imgTag2.setVisibility(View.GONE);
                }else {

                    if (labels.size() >= 2) {
                        imgTag1.setVisibility(View.VISIBLE);
                        llTag.setVisibility(View.VISIBLE);
                        imgTag1.setText(labels.get(0));
                        imgTag2.setVisibility(View.VISIBLE);
                        llTag.setVisibility(View.VISIBLE);
                        imgTag2.setText(labels.get(1));
                }
                }
            } else {
                // An empty or null label list hides the whole tag row; with no promotion at all,
                // the row is hidden as well.
                llTag.setVisibility(View.GONE);
            }

            // A discount promotion builds the saving text from discount_amount, e.g. 10 gives
            // 立省10元.
            if(item.getPromotion().getIs_discount()==1){
                tvSuitDiscount.setVisibility(View.GONE);
                tvSuitDiscount.setText("立省"+item.getDiscount_amount()+"元");
            }
        } else {
            // No promotion hides the tag row and the second tag; a type 1 or 2 item below then
            // shows the row again with only the first tag.
            llTag.setVisibility(View.GONE);
            imgTag2.setVisibility(View.GONE);
        }

        // Goods type wins over labels: type 1 writes 特惠商品 and type 2 writes 套餐 into the first tag,
        // while the second tag keeps what the label step gave it, e.g. labels [a, b] on type 2
        // show 套餐 and b.
        if(item.getGoods_type()==1){
                llTag.setVisibility(View.VISIBLE);
                imgTag1.setVisibility(View.VISIBLE);
                imgTag1.setText("特惠商品");
        }else if(item.getGoods_type()==2){
            llTag.setVisibility(View.VISIBLE);
            imgTag1.setVisibility(View.VISIBLE);
            tvSuitDiscount.setVisibility(View.GONE);
            imgTag1.setText("套餐");
            tvSuitDiscount.setText("立省"+item.getSuit_discount()+"元");
        }

        // Registers the icon so its taps reach the child-click listener set on this adapter.
        helper.addOnClickListener(R.id.img_add_cart);

    }
}
