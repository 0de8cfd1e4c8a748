/*
 * Lists place search suggestions from the Tencent location search SDK, one item_location_address
 * row per result, with its title above its address.
 */
package com.tellerex.shop.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.lbssearch.object.result.SuggestionResultObject;
import com.tellerex.shop.R;

import java.util.List;

public class SuggestionAdapter extends BaseQuickAdapter<SuggestionResultObject.SuggestionData, BaseViewHolder> {

    public SuggestionAdapter(List<SuggestionResultObject.SuggestionData> data) {
        //在父类的构造函数中把data和布局传了进去
        super(R.layout.item_location_address, data);
    }

    //在convert方法中绑定数据
    @Override
    protected void convert(BaseViewHolder helper, SuggestionResultObject.SuggestionData data) {
        // Views are looked up through the helper on every bind, and the title and address are set
        // as they are, so a null field shows as empty text.
        TextView mTv_title =  helper.getView(R.id.tv_title);
        TextView mTv_address = helper.getView(R.id.tv_address);
        mTv_title.setText(data.title);
        mTv_address.setText(data.address);
    }
}
