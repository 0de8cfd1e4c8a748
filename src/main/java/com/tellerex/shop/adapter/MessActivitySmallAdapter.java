/*
 * Draws one promotion notice per row with its banner image, a shortened title and an unread
 * marker. MessActivityAdapter supplies the list and flips the unread flags that this adapter
 * reads.
 */
package com.tellerex.shop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.MessCenterBean;
import com.tellerex.shop.utils.GlideUtil;

import java.util.List;

public class MessActivitySmallAdapter extends BaseQuickAdapter<MessCenterBean.ListBean.NoticeListBean, BaseViewHolder> {


    public MessActivitySmallAdapter(List<MessCenterBean.ListBean.NoticeListBean> data) {
        super(R.layout.item_messs_activity, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessCenterBean.ListBean.NoticeListBean item) {
        ImageView imgView = helper.getView(R.id.img_message);
        TextView tv_title = helper.getView(R.id.tv_message_title);
        View view = helper.getView(R.id.view_show);
        GlideUtil.show(mContext, item.getPromotion_banner_url(), imgView);
        String title = item.getTitle();

        // Titles of 20 or more characters are cut to 17 characters plus "...", so a 25-character
        // title shows as 20 characters, while a 19-character title stays whole.
        if (title.length() >= 20) {
            title = title.substring(0, 17) + "...";
        }
        tv_title.setText(title);
        // Both branches set the visibility because rows are recycled and would otherwise keep the
        // previous notice's marker.
        if (item.getUnread() == 1) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }


}
