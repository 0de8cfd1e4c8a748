/*
 * Supplies rows to an XMarqueeView from a list of strings and chooses the row layout from the type
 * given at construction. Each row opens the search screen with its own text when tapped.
 */
package com.tellerex.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.stx.xmarqueeview.XMarqueeView;
import com.stx.xmarqueeview.XMarqueeViewAdapter;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.SearchMidActivity;
import com.tellerex.shop.utils.ApiUtils;

import java.util.List;

public class MarqueeViewAdapter extends XMarqueeViewAdapter<String> {
    private Context mContext;
    private int type;
    public MarqueeViewAdapter(List<String> datas, Context mContext,int type) {
        super(datas);
        this.mContext = mContext;
        this.type = type;
    }

    @Override
    public View onCreateView(XMarqueeView parent) {
        // Type 1 uses the alternate layout and any other value falls through to the default one;
        // both layouts must contain marquee_tv_one, which onBindView looks up.
        if (type == 1){
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.marqueeview_item_bangzhu, null);
        }
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.marqueeview_item, null);
    }

    @Override
    public void onBindView(View parent, View view, final int position) {
        TextView tv_one = view.findViewById(R.id.marquee_tv_one);
        tv_one.setText(mDatas.get(position));
        // The listener captures position, so a tap reports the analytics event and then starts
        // SearchMidActivity with this row's string as search_name.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //埋点：
                ApiUtils.pushData("home_click_search","{\"search_source\": \"首页点击搜索\"}");
                Intent intent=new Intent(mContext, SearchMidActivity.class);
                intent.putExtra("search_name",mDatas.get(position));
                mContext.startActivity(intent);
            }
        });
    }
}
