/*
 * Renders the ITEM_LEFT_TWO_IMG home module: a header with an optional title and more link above
 * three image slots filled from the module's banner list. The binding steps match
 * ImageThreeOneItemProvider except for the layout and the title handling, which shows or hides
 * only the sign container. convert clears every slot first, then fills and wires only the slots
 * whose indexes the list actually has.
 */
package com.tellerex.shop.provider;

import com.tellerex.shop.adapter.HomeAdapter;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.PageIndexBean;
import com.tellerex.shop.utils.GlideUtil;

public class ImageThreeTwoItemProvider extends BaseItemProvider<PageIndexBean.ListBean, BaseViewHolder> {
    @Override
    public int viewType() {
        return HomeAdapter.ITEM_LEFT_TWO_IMG;
    }

    @Override
    public int layout() {
        return R.layout.moudle_home44;
    }


    @Override
    public void convert(BaseViewHolder helper, PageIndexBean.ListBean data, int position) {
        RelativeLayout layout_sign = helper.getView(R.id.sign);
        TextView tv_title = helper.getView(R.id.title);
        RelativeLayout layout_more = helper.getView(R.id.layout_more);
        ImageView img_1 = helper.getView(R.id.img_1);
        ImageView img_2 = helper.getView(R.id.img_2);
        ImageView img_3 = helper.getView(R.id.img_3);
        // The clearing must run before the size checks below. Otherwise a recycled holder keeps
        // stale images and click targets in the slots this module does not fill.
        img_1.setOnClickListener(null);
        img_2.setOnClickListener(null);
        img_3.setOnClickListener(null);
        img_1.setImageDrawable(null);
        img_2.setImageDrawable(null);
        img_3.setImageDrawable(null);

        String title = data.getTitle();
        String str_title_url = data.getUrl();

        // With an empty or null title, only the sign container is set GONE and the title text is
        // not updated.
        if (!TextUtils.isEmpty(title)) {
            helper.setText(R.id.title, title);
            layout_sign.setVisibility(View.VISIBLE);
        } else {
            layout_sign.setVisibility(View.GONE);
        }

        // Without a URL, the more link is made INVISIBLE and keeps its space. With one, clicking
        // it starts an Intent whose data is the parsed module URL.
        if (!TextUtils.isEmpty(str_title_url)) {
            layout_more.setVisibility(View.VISIBLE);
            layout_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(str_title_url));
                    mContext.startActivity(intent);
                }
            });
        } else {
            layout_more.setVisibility(View.INVISIBLE);
        }
        // Example: a list of one banner fills img_1 only. The size > 1 and size > 2 checks fail,
        // so img_2 and img_3 stay blank with no listener.
        if (data.getBanner_list().size() > 0) {
            GlideUtil.show(mContext, data.getBanner_list().get(0).getImage(), img_1);
            String url = data.getBanner_list().get(0).getUrl();
            // Banners whose URL is empty or null are shown but not clickable. Each listener
            // captures its own url local.
            if (!TextUtils.isEmpty(url)) {
                img_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(url));
                        mContext.startActivity(intent);
                    }
                });
            }
        }
        if (data.getBanner_list().size() > 1) {
            GlideUtil.show(mContext, data.getBanner_list().get(1).getImage(), img_2);
            String url = data.getBanner_list().get(1).getUrl();
            if (!TextUtils.isEmpty(url)) {
                img_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(url));
                        mContext.startActivity(intent);
                    }
                });
            }
        }
        if (data.getBanner_list().size() > 2) {
            GlideUtil.show(mContext, data.getBanner_list().get(2).getImage(), img_3);
            String url = data.getBanner_list().get(2).getUrl();
            if (!TextUtils.isEmpty(url)) {
                img_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(url));
                        mContext.startActivity(intent);
                    }
                });
            }
        }
    }
}
