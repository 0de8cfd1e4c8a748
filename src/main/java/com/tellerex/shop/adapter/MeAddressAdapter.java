/*
 * Shows a list of MeAddressBean entries in the item_me_resource layout, each as an icon taken from
 * a resource id plus a line of text.
 */
package com.tellerex.shop.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.MeAddressBean;

import java.util.List;

public class MeAddressAdapter extends BaseQuickAdapter<MeAddressBean, BaseViewHolder> {

    public MeAddressAdapter(List<MeAddressBean> data) {
        super(R.layout.item_me_resource, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeAddressBean item) {
        ImageView imgView = helper.getView(R.id.imgView);
        TextView textView = helper.getView(R.id.tv_discribute);
        // getResourId must return a valid drawable resource id, since setImageResource loads it
        // directly.
        imgView.setImageResource(item.getResourId());
        textView.setText(item.getText());
    }
}
