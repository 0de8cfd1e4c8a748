/*
 * Binds one search-result goods item to a grid cell: image, corner badge, sold-out overlay, name,
 * promotion tags, price and member price. convert runs each time a cell is bound and sets most
 * views' visibility on both branches of its check, so a reused cell does not keep them from its
 * last item. Later steps can overwrite earlier ones: the goods-type step replaces the first label
 * tag's text, and the member-price step sets the old-price view's visibility after the price step.
 */
package com.tellerex.shop.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.lib_common.utils.MathUtils;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.PromotionBean;
import com.tellerex.shop.pojo.SearchResult;
import com.tellerex.shop.utils.GlideUtil;

import java.util.List;

/**
 * 宫格列表
 */

public class SearchResultGridAdapter extends BaseQuickAdapter<SearchResult.ResultBean.ListBean, BaseViewHolder> {


    public SearchResultGridAdapter(List<SearchResult.ResultBean.ListBean> data) {
        super(R.layout.item_search_result_item_grid, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResult.ResultBean.ListBean item) {

        LinearLayout llVipContent = helper.getView(R.id.ll_vip_content);

        TextView tvVprice = helper.getView(R.id.tv_vprice);

        TextView tvJxqTime = helper.getView(R.id.tv_jxq_time);

        TextView tvSuitDiscount = helper.getView(R.id.tv_suit_discount);

        TextView imgTag1 = helper.getView(R.id.img_tag_1);

        TextView imgTag2 = helper.getView(R.id.img_tag_2);

        ImageView img = helper.getView(R.id.img_common);

        ImageView imgCorner = helper.getView(R.id.img_corner);

        ImageView imgSellOver = helper.getView(R.id.img_sell_over);

        TextView goodsName = helper.getView(R.id.goods_name);

        RelativeLayout presaleTag = helper.getView(R.id.is_yushou_img);

        TextView priceTv = helper.getView(R.id.price_now);

        TextView imgViewDel = helper.getView(R.id.img_old);

        TextView mTvGoodsTypeFour = helper.getView(R.id.tv_goods_type_four);
        // Pre-sale goods (type 4) with a positive delivery day count show a shipping note, e.g. 3
        // days gives 约3天发货; type 4 with 0 days hides it like any other type.
        if(item.getGoods_type()==4 && item.getPresell_delivery_day()>0){
            mTvGoodsTypeFour.setText("约"+item.getPresell_delivery_day()+"天发货");
            mTvGoodsTypeFour.setVisibility(View.VISIBLE);
        }else {
            mTvGoodsTypeFour.setVisibility(View.GONE);
        }
        String smallImagePath = item.getImage();

        if (!smallImagePath.startsWith("http")) {
            smallImagePath = "http://" + smallImagePath;
        }

        GlideUtil.show(mContext, smallImagePath, img);

        if (!TextUtils.isEmpty(item.getCorner_image())) {

            GlideUtil.show(mContext, item.getCorner_image(), imgCorner);

            imgCorner.setVisibility(View.VISIBLE);

        } else {

            imgCorner.setVisibility(View.GONE);
        }

        // A storage flag of 0 shows the sold-out overlay; any other value makes it INVISIBLE, so
        // it keeps its space in the cell.
        if (item.getHas_real_storage() == 0) {
            imgSellOver.setVisibility(View.VISIBLE);
        } else {
            imgSellOver.setVisibility(View.INVISIBLE);
        }

        goodsName.setText(item.getGoods_name());

        PromotionBean promotion = item.getPromotion();
        // With no promotion, is_presell stays 0 and labels stays null, so the pre-sale tag and
        // both label tags end up hidden.
        int is_presell = 0;

        List<String> labels = null;

        if (promotion != null) {

            labels = promotion.getLabels();

            is_presell = promotion.getIs_presell();
        }

        if (is_presell == 2) {
            presaleTag.setVisibility(View.VISIBLE);
        } else {
            presaleTag.setVisibility(View.GONE);
        }

        // Labels are padded with a space on each side; one label shows only the first tag and
        // leaves the second INVISIBLE, and two or more show the first two and ignore the rest.
        if (labels != null && labels.size() > 0) {

            if (labels.size() == 1) {
                imgTag1.setText(" " + labels.get(0) + " ");
                imgTag1.setVisibility(View.VISIBLE);
                imgTag2.setVisibility(View.INVISIBLE);
            }

            if (labels.size() >= 2) {
                imgTag1.setText(" " + labels.get(0) + " ");
                imgTag1.setVisibility(View.VISIBLE);

                imgTag2.setText(" " + labels.get(1) + " ");
                imgTag2.setVisibility(View.VISIBLE);
            }

        } else {

            imgTag1.setVisibility(View.INVISIBLE);
            imgTag2.setVisibility(View.INVISIBLE);
        }
        // Reset first so only goods type 1 shows the expiry line; types 1 and 2 both overwrite the
        // first tag's text, whatever label it got above.
        tvJxqTime.setVisibility(View.GONE);
        if (item.getGoods_type() == 1) {
            imgTag1.setVisibility(View.VISIBLE);
            tvJxqTime.setVisibility(View.VISIBLE);
            imgTag1.setText("特惠商品");
            tvJxqTime.setText("该商品将于" + item.getExpires_date() + "到期");
        } else if (item.getGoods_type() == 2) {
            imgTag1.setText("套餐");
            imgTag1.setVisibility(View.VISIBLE);
            tvSuitDiscount.setVisibility(View.GONE);
            tvSuitDiscount.setText("立省" + item.getSuit_discount() + "元");
        }

        // A hidden price shows 价格面议 and clears the old-price text; otherwise the price goes
        // through MathUtils.subStringZero and gets a ¥ prefix.
        if (item.getIs_hide_price() == 1) {

            priceTv.setText("价格面议");

            imgViewDel.setText("");

        } else {
            priceTv.setText("¥" + MathUtils.subStringZero(item.getPrice()));
        }

        if(item.getHas_credential_price()==1){
            llVipContent.setVisibility(View.VISIBLE);
            imgViewDel.setVisibility(View.GONE);
            tvVprice.setText("¥"+MathUtils.subStringZero(item.getCredential_price()));
        }else {
            llVipContent.setVisibility(View.GONE);
            imgViewDel.setVisibility(View.INVISIBLE);
        }


    }
}
