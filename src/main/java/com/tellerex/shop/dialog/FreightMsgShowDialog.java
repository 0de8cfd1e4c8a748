/*
 * Shows a bottom dialog with one scrollable tab per package in an order's goods list, labelled
 * 包裹1, 包裹2 and so on. The constructor stores the list and the activity. onCreate inflates the
 * layout, binds the pager and tab views, and only then calls initView, which builds the tabs and
 * hooks a TabFragmentAdapter from the activity's fragment manager to the pager. show then resizes
 * the window.
 */
package com.tellerex.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.TabFragmentAdapter;
import com.tellerex.shop.bean.OrderDetailBean;
import com.tellerex.shop.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class FreightMsgShowDialog extends Dialog {
    @BindView(R.id.viewPager)
    CustomViewPager viewPager;
    @BindView(R.id.tabs)
    TabLayout tabs;
    private AppCompatActivity context;
    List<OrderDetailBean.OrderGoodsListBean> data;

    public FreightMsgShowDialog(@NonNull Context context, List<OrderDetailBean.OrderGoodsListBean> data) {
        super(context, R.style.MyDialog);
        this.data = data;
        // The cast requires the dialog to be opened from an AppCompatActivity, whose support
        // fragment manager initView needs; any other Context throws ClassCastException here.
        this.context = (AppCompatActivity) context;
    }

    private void initView() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Labels are one-based: with three packages the loop adds tabs and titles 包裹1, 包裹2 and
        // 包裹3. A null data list throws here.
        for (int i = 0; i < data.size(); i++) {
            TabLayout.Tab tab = tabs.newTab();
            tab.setText("包裹" + ( i + 1 ));
            titles.add("包裹" + ( i + 1 ));
            tabs.addTab(tab);
        }
        // Keeps up to five pages on each side of the current one alive instead of recreating them
        // on swipe.
        viewPager.setOffscreenPageLimit(5);
        TabFragmentAdapter adapter = new TabFragmentAdapter(context.getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new pageChangeListener(tabs));
        tabs.setupWithViewPager(viewPager);
        tabs.setTabsFromPagerAdapter(adapter);
    }

    /**
     * onPageSelected only forwards to the base listener, which moves the tab selection to follow
     * the pager.
     */
    class pageChangeListener extends TabLayout.TabLayoutOnPageChangeListener {

        public pageChangeListener(TabLayout tabLayout) {
            super(tabLayout);
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_freight_dialog);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void show() {
        super.show();

        // Applied after super.show(): anchored to the bottom, MATCH_PARENT width, WRAP_CONTENT
        // height, decor padding removed so it spans edge to edge.
        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(windowParams);

    }
}
