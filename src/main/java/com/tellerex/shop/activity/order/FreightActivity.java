/*
 * Shows the parcels of one order as a full-width window pinned to the bottom of the screen, with
 * one tab and one FreightFragment per parcel. onCreate reads the order serial from the intent,
 * binds the views and calls getData. getData asks HttpManager for the order's tracking data. On
 * success it stores the parcel list and builds the tabs from it in initView. On error it shows the
 * message and closes the page, and any touch that reaches the activity also closes it.
 */
package com.tellerex.shop.activity.order;

import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.TabFragmentAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.TrackBean;
import com.tellerex.shop.fragment.FreightFragment;
import com.tellerex.shop.manager.HttpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单包裹物流页面
 */
public class FreightActivity extends AppCompatActivity {

    /**
     * Order serial read from the "orderSn" extra; it is null if the extra is absent, and it is
     * sent as order_sn either way.
     */
    String oderSn;

    int position;
    List<TrackBean.ListBeanX> xList;

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabs)
    TabLayout tabs;
    HttpManager manager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_freight_dialog);

        // Pins the window to the bottom at full width and content height, and zeroes the decor
        // padding so it reaches both screen edges.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
        // Turns off the framework's own close-on-outside-touch; touches that no child view
        // consumes still reach onTouchEvent, which closes the page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setFinishOnTouchOutside(false);
        }
        oderSn = getIntent().getStringExtra("orderSn");

        manager = new HttpManager();
        // Binding comes before getData so tabs and viewPager are already set when the success
        // callback runs initView.
        ButterKnife.bind(this);
        getData();
    }

    private void getData() {
        // The request carries the stored user id as a string, the stored sign and this order's
        // serial.
        final Map<String, String> map = new HashMap<>();
        map.put("user_id", "" + SharedPreferencesUtils.getUserId(this));
        map.put("sign", SharedPreferencesUtils.getSign(this));
        map.put("order_sn", oderSn);
        manager.orderGetTrack(map, new Callback<TrackBean>() {
            @Override
            public void getData(TrackBean bean) {
                // One entry per parcel; initView walks this list to build the pages.
                xList = bean.getList();
                initView();
            }

            @Override
            public void error(int code, String msg) {
                ToastUtils.showShortToast(getBaseContext(),msg);
                // On failure the message is shown and the window closes, so an empty tab strip is
                // never left on screen.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Any touch event not consumed by a child view closes the page; returning true marks it as
     * handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }

    private void initView() {
        // 页卡视图集合
        ArrayList<Fragment> viewList = new ArrayList<>();
        ArrayList<String> stringList = new ArrayList<>();
        tabs.setTabMode(TabLayout.MODE_SCROLLABLE);

        // Parcel i gets the title "包裹" + (i + 1), so three parcels give 包裹1, 包裹2 and 包裹3. Each
        // page is built from that parcel's express name, shipping code and trace list.
        for (int i = 0; i < xList.size(); i++) {
            TabLayout.Tab tab = tabs.newTab();
            //给TabLayout设置文字
            tab.setText("包裹" + (i + 1));
            stringList.add("包裹" + (i + 1));
            tabs.addTab(tab);

            viewList.add(FreightFragment.newInstance(xList.get(i).getLogistic_trace().getExpress_name(),xList.get(i).getLogistic_trace().getShipping_code(),xList.get(i).getLogistic_trace().getTrace_list()));
        }

        // Keeps up to five pages on each side of the current one alive, so their fragments are not
        // rebuilt while swiping.
        viewPager.setOffscreenPageLimit(5);

        //给ViewPage添加适配器
        TabFragmentAdapter pageAdapter = new TabFragmentAdapter(getSupportFragmentManager(), viewList, stringList);
        viewPager.setAdapter(pageAdapter);
        //创建页卡切换监听
        viewPager.addOnPageChangeListener(new pageChangeListener(tabs));
        //关联TabLayout和ViewPager，使它们联动
        tabs.setupWithViewPager(viewPager);
        // Takes the tab titles from the adapter again; they match stringList built above.
        tabs.setTabsFromPagerAdapter(pageAdapter);
        // position is never assigned in this class, so it stays 0 and the first parcel is
        // selected.
        TabLayout.Tab selectedTab = tabs.getTabAt(position);
        if (selectedTab != null) {
            selectedTab.select();
        }
    }

    /**
     * Passes page changes on to the TabLayout through the parent listener, so the selected tab
     * follows the swipe; it adds nothing of its own.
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
}
