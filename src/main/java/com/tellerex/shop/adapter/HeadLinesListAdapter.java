/*
 * Binds headline article rows: title, banner image, creation time and click count, with the title
 * greyed when the article's date status is 3.
 */
package com.tellerex.shop.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.HelpListBean;
import com.tellerex.shop.utils.GlideUtil;

import java.util.List;

/**
 * <头条文章列表></>
 */
public class HeadLinesListAdapter extends BaseQuickAdapter<HelpListBean.ListBean, BaseViewHolder> {
    public HeadLinesListAdapter(List<HelpListBean.ListBean> data) {
        super(R.layout.item_headline_content, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpListBean.ListBean item) {
        ImageView img = helper.getView(R.id.imageView);
        TextView tv_title = helper.getView(R.id.tv_title);
        tv_title.setText(item.getTitle());
        // Status 3 gets a grey #999999 title, and every other status resets it to #333333, so a
        // recycled row does not stay grey.
        if (item.getDate_status() == 3) {
            // 标题字体颜色灰色
            tv_title.setTextColor(Color.parseColor("#999999"));
        } else {
            tv_title.setTextColor(Color.parseColor("#333333"));
        }
        GlideUtil.show(mContext, item.getPromotion_banner_url(), img);
        helper.setText(R.id.tv_time, item.getCreate_time());
        helper.setText(R.id.tv_click_num, String.valueOf(item.getClick_num()));
        // The click count text is set but the view is made INVISIBLE, so it is not seen but still
        // keeps its space in the layout.
        helper.getView(R.id.tv_click_num).setVisibility(View.INVISIBLE);
    }
}
