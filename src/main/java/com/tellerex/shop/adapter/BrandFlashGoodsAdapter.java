/*
 * Binds one goods cell of a brand flash-sale grid: the image, a formatted price and a presale
 * delivery hint. Every cell in the grid belongs to the one brand held in listBean. A tap on any
 * goods image therefore opens BrandFlashDetailActivity for that brand, not for the goods item. The
 * brand's item ID is sent as the string extra item_id, together with the brand title as
 * item_title.
 */
package com.tellerex.shop.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.lib_common.utils.MathUtils;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.BrandFlashDetailActivity;
import com.tellerex.shop.bean.BrandFlashBuyBean;
import com.tellerex.shop.utils.GlideUtil;

import java.util.List;

public class BrandFlashGoodsAdapter extends BaseQuickAdapter<BrandFlashBuyBean.ListBean.GoodsListBean, BaseViewHolder> {
    /**
     * The parent brand entry handed in by BrandFlashAdapter. It is read only when a goods image is
     * tapped.
     */
    private BrandFlashBuyBean.ListBean listBean;

    public BrandFlashGoodsAdapter(List<BrandFlashBuyBean.ListBean.GoodsListBean> data, BrandFlashBuyBean.ListBean bean) {
        super(R.layout.item_brand_flash_goods, data);
        this.listBean = bean;
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandFlashBuyBean.ListBean.GoodsListBean item) {
        //预售发货提示
        TextView tv_goods_type_four = helper.getView(R.id.tv_goods_type_four);

        //商品图片
        ImageView imgGoods = helper.getView(R.id.img_goods);

        TextView tv_market_price = helper.getView(R.id.tv_market_price);
        GlideUtil.show(mContext, item.getImage(), imgGoods);

        //商品价格
        helper.setText(R.id.tv_price, "¥" + MathUtils.subStringZero(item.getPrice()));

        //预售商品：有发货天数就显示，没有就不显示
        if (item.getGoods_type() == 4 && item.getPresell_delivery_day() > 0) {
            tv_goods_type_four.setText("约" + item.getPresell_delivery_day() + "天发货");
            tv_goods_type_four.setVisibility(View.VISIBLE);
        } else {
            tv_goods_type_four.setVisibility(View.GONE);
        }


        // Each bind sets a new listener, replacing the one left from the cell's previous item. It
        // reads only listBean and never the item, so all cells in one grid open the same detail
        // screen.
        imgGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int itemId = listBean.getItem_id();
                Intent intent = new Intent(mContext, BrandFlashDetailActivity.class);
                // The ID is converted with String.valueOf, so the receiving activity must read
                // item_id as a string extra, not an int.
                intent.putExtra("item_id", String.valueOf(itemId));
                intent.putExtra("item_title", listBean.getTitle());
                mContext.startActivity(intent);
            }
        });



    }


}
