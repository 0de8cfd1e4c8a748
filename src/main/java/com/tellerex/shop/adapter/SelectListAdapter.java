/*
 * Binds help-center category rows: each shows its title, a marker text when is_add is 1, and a
 * status image when the item's select flag is set.
 */
package com.tellerex.shop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.BuyHelpBean;

import java.util.List;

/**
 * 帮助中心选择分类列表
 */

public class SelectListAdapter extends BaseQuickAdapter<BuyHelpBean.ListBean,BaseViewHolder> {
    public SelectListAdapter(List<BuyHelpBean.ListBean> data) {
        super(R.layout.item_buy_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyHelpBean.ListBean item) {

        ImageView imgPoint = helper.getView(R.id.img_status);

        TextView tvIsAdd =helper.getView(R.id.tv_is_add);

        helper.setText(R.id.tv_list_name,item.getTitle());

        if(item.getIs_add()==1){
            tvIsAdd.setVisibility(View.VISIBLE);
        }else{
            tvIsAdd.setVisibility(View.GONE);
        }

        // Both flags set each view on both branches, using GONE, so a reused row never keeps the
        // marker or image of its previous item and takes no space when they are off.
        if(item.isSelect()){
            imgPoint.setVisibility(View.VISIBLE);
        }else{
            imgPoint.setVisibility(View.GONE);
        }
    }
}
