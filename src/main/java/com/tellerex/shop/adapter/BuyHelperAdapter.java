/*
 * Binds one buying-helper entry with the same item_buy_help layout as the calendar month rows.
 * Each row shows a title, a line that puts the goods count before the entry's own description, and
 * an assistant icon shown only when has_promotion is 1.
 */
package com.tellerex.shop.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.BuyHelpBean;

import java.util.List;

public class BuyHelperAdapter extends BaseQuickAdapter<BuyHelpBean.ListBean, BaseViewHolder> {
    public BuyHelperAdapter(List<BuyHelpBean.ListBean> data) {
        super(R.layout.item_buy_help, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyHelpBean.ListBean item) {

        //图标
        ImageView imgAssistant = helper.getView(R.id.img_buy_assistant);
        //标题
        helper.setText(R.id.tv_buy_title, item.getTitle());
        //介绍
        helper.setText(R.id.tv_buy_desc, "共" + item.getGoods_count() + "件商品," + item.getDescription());
       //是否有优惠
        if (item.getHas_promotion() == 1) {
            // Both branches set visibility, so a recycled row always matches this entry's
            // promotion flag.
            imgAssistant.setVisibility(View.VISIBLE);
        } else {
            imgAssistant.setVisibility(View.GONE);
        }

    }


}
