/*
 * Binds invoice-title rows, showing each title and a check mark when the item is checked.
 */
package com.tellerex.shop.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.InvoiceInfoBean;

import java.util.List;

/**
 * 选择发票抬头列表
 */
public class SelectnvoiceRiseAdapter extends BaseQuickAdapter<InvoiceInfoBean,BaseViewHolder> {

    public SelectnvoiceRiseAdapter(List<InvoiceInfoBean> data) {
        super(R.layout.item_select_rise, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvoiceInfoBean item) {

        ImageView img = helper.getView(R.id.img_check_gou);
        View viewOne = helper.getView(R.id.view_bottom);

        helper.setText(R.id.tv_name,item.getTitle());

        // INVISIBLE rather than GONE keeps the check mark's space, so rows line up whether checked
        // or not.
        if(item.isCheck()){
            img.setVisibility(View.VISIBLE);
        }else{
            img.setVisibility(View.INVISIBLE);
        }

    }
}
