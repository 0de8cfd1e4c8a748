/*
 * Draws one notice per row with its title, its content text and an unread marker image.
 * MessActivityAdapter shares this list with it and, after a tap clears an unread flag, calls
 * notifyDataSetChanged, so the marker here is redrawn hidden.
 */
package com.tellerex.shop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.MessCenterBean;
import com.tellerex.shop.bean.SnaupTimeBean;

import java.util.List;

public class MessNoticeSmallAdapter extends BaseQuickAdapter<MessCenterBean.ListBean.NoticeListBean, BaseViewHolder> {
    private List<SnaupTimeBean.ResultBean.ListBean> listDats;

    public MessNoticeSmallAdapter(List<MessCenterBean.ListBean.NoticeListBean> data) {
        super(R.layout.item_messs_notice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessCenterBean.ListBean.NoticeListBean item) {
        ImageView imgView = helper.getView(R.id.img_show);
        TextView title = helper.getView(R.id.tv_title);
        TextView content = helper.getView(R.id.tv_content);
        title.setText(item.getTitle());
        content.setText(item.getContent());
        // The marker shows only when unread is 1 and any other value hides it; setting both states
        // keeps a recycled row from showing a stale marker.
        if (item.getUnread() == 1) {
            imgView.setVisibility(View.VISIBLE);
        } else {
            imgView.setVisibility(View.GONE);
        }
    }
}
