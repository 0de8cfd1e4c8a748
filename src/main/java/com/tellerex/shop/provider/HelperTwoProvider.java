/*
 * Binds notice rows of view type 2 into item_subsidy_two. It sets the time and the HTML-rendered
 * content, and shows the tv_go_vip button for rows whose is_vip flag is not 1.
 */
package com.tellerex.shop.provider;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.BuTieMsgBean;
import com.tellerex.shop.utils.IToast;

public class HelperTwoProvider extends BaseItemProvider<BuTieMsgBean, BaseViewHolder> {
    @Override
    public int viewType() {
        return 2;
    }

    @Override
    public int layout() {
        return R.layout.item_subsidy_two;
    }

    @Override
    public void convert(BaseViewHolder helper, BuTieMsgBean data, int position) {
        TextView mTVTime = helper.itemView.findViewById(R.id.tv_time);
        TextView mTVContent = helper.itemView.findViewById(R.id.tv_content);
        TextView mTVGo = helper.itemView.findViewById(R.id.tv_go_vip);
        mTVTime.setText(data.getNotice_time());
        mTVContent.setText(Html.fromHtml(data.getContent()));
        // Any is_vip value other than 1, including 0, shows the button. Setting both branches
        // resets a recycled row that last showed the other state.
        if (data.getIs_vip() != 1) {
            mTVGo.setVisibility(View.VISIBLE);
        } else {
            mTVGo.setVisibility(View.GONE);
        }
        // The listener is attached on every bind, whether the button is visible or not, and a
        // click only shows a short toast.
        mTVGo.setOnClickListener(view -> IToast.showShortToast(mContext, "认证会员"));
    }

}
