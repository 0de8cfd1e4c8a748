/*
 * Binds map search results into rows that show each result's title and its address text.
 */
package com.tellerex.shop.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tellerex.shop.R;

import java.util.List;

public class LocationItemAdapter extends BaseQuickAdapter<SearchResultObject.SearchResultData, BaseViewHolder> {
    public LocationItemAdapter(List<SearchResultObject.SearchResultData> data) {
        super(R.layout.item_location_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResultObject.SearchResultData item) {
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_address=helper.getView(R.id.tv_address);
        tv_title.setText(item.title);
        // Only the text before the first 约 is shown, so "abc约def" shows "abc" and an address that
        // starts with 约 shows empty text; addresses without it appear whole.
        if(item.address.contains("约")){
            int index= item.address.indexOf("约");
            tv_address.setText(item.address.substring(0,index));
        }else{
            tv_address.setText(item.address);
        }

    }
}
