/*
 * Binds one notice row of view type 3 in a multi-type list: the adapter picks this provider by
 * viewType, inflates layout(), then calls convert with the row's data for each position that shows
 * it.
 */
package com.tellerex.shop.provider;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.BuTieMsgBean;

public class HelperThreeProvider extends BaseItemProvider<BuTieMsgBean, BaseViewHolder> {
    @Override
    public int viewType() {
        return 3;
    }

    @Override
    public int layout() {
        return R.layout.item_subsidy_three;
    }

    @Override
    public void convert(BaseViewHolder helper, BuTieMsgBean data, int position) {
        TextView mTVTime = helper.itemView.findViewById(R.id.tv_time);
        TextView mTVContent = helper.itemView.findViewById(R.id.tv_content);
        TextView mTVTiXian = helper.itemView.findViewById(R.id.tv_ti_xian);
        mTVTime.setText(data.getNotice_time());
        mTVContent.setText(Html.fromHtml(data.getContent()));
        // Only an is_qt value of exactly 1 shows tv_ti_xian, and any other value hides it with
        // GONE. Both branches set visibility because a recycled row keeps its last state.
        if (data.getIs_qt() == 1) {
            mTVTiXian.setVisibility(View.VISIBLE);
        } else {
            mTVTiXian.setVisibility(View.GONE);
        }
    }

}
