/*
 * Shows coupon categories as swipeable tabs, one page per category, and links to the user's own
 * coupons. onCreate binds views and styles the bar, then calls requestData. requestData fetches
 * the category list and either calls initFragment or shows an empty state. initFragment creates
 * one CouponCenterFragmentTwo per category, keyed by its coupon_center_id. The "my coupons" click
 * sends logged-in users to MyCouponActivity and everyone else to LoginActivity.
 */
package com.tellerex.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.MeViewPagerAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.CouponCenterBean;
import com.tellerex.shop.fragment.CouponCenterFragmentTwo;
import com.tellerex.shop.manager.HttpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponCenterActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.my_discount_coupon)
    TextView myDiscountCoupon;
    @BindView(R.id.tab_pinpai)
    SlidingTabLayout tabPinpai;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;

    /**
     * Holds the categories from the last successful response; it is replaced by the server list,
     * not merged with it.
     */
    private List<CouponCenterBean.ResultBean.ListBean> titleEntity = new ArrayList<>();
    Gson gson = new Gson();
    HttpManager httpManager = new HttpManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_center);
        ButterKnife.bind(this);
        // The first init applies the default immersive style. The second, with titleBar(toolBar),
        // also offsets the toolbar so it sits below the status bar.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.init();
        immersionBar.titleBar(toolBar).init();
        toolBar.setNavigationOnClickListener(v -> finish());
        // Runs last because the response handler writes to tabPinpai, viewPager and rlNodata,
        // which must already be bound.
        requestData();
    }

    private void requestData() {
        Map<String, Object> dataMap = new HashMap<>();
        // The request sends the stored user id and sign.
        dataMap.put("user_id", SharedPreferencesUtils.getUserId(mContext));
        dataMap.put("sign", SharedPreferencesUtils.getSign(mContext));
        httpManager.getCouponCenter(dataMap, new Callback<String>() {
            @Override
            public void error(int code, String info) {

            }

            @Override
            public void getData(String s) {
                // The callback gets raw JSON, so Gson parses it here into CouponCenterBean.
                CouponCenterBean couponCenterBean = gson.fromJson(s, CouponCenterBean.class);
                // Only status 200 changes the screen; any other status leaves the views as they
                // are.
                if (couponCenterBean.getStatus() == 200) {
                    titleEntity = couponCenterBean.getResult().getList();
                    if (titleEntity.size() > 0) {
                        initFragment(titleEntity);
                    } else {
                        // An empty category list hides the tab strip and shows the no-data layout
                        // instead of an empty pager.
                        tabPinpai.setVisibility(View.GONE);
                        rlNodata.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void initFragment(List<CouponCenterBean.ResultBean.ListBean> list) {
        List<String> title = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            // Titles and fragments are added in the same loop, so tab i always labels page i. For
            // example, two categories give two titles and two fragments, in server order.
            for (CouponCenterBean.ResultBean.ListBean entity : list) {
                title.add(entity.getTitle());
                Logger.e("-----" + entity.getCoupon_center_id());
                fragmentList.add(CouponCenterFragmentTwo.getInstance(entity.getCoupon_center_id()));
            }
            viewPager.setAdapter(new MeViewPagerAdapter(getSupportFragmentManager(), fragmentList, title));
            // Setting the off-screen limit to the page count keeps every category page alive. With
            // 3 categories the limit is 3, so no page is rebuilt on swipe.
            viewPager.setOffscreenPageLimit(title.size());
            // Must follow setAdapter, because the tab layout reads its titles from the pager's
            // adapter.
            tabPinpai.setViewPager(viewPager);
            tabPinpai.setCurrentTab(0);
        }
    }

    @OnClick(R.id.my_discount_coupon)
    public void onViewClicked() {
        // A stored user id above 0 is treated as logged in.
        if (SharedPreferencesUtils.getUserId(mContext) > 0) {
            startActivity(new Intent(getActivity(), MyCouponActivity.class));
        } else {
            Intent intent = new Intent(mContext, LoginActivity.class);
            // The "from" extra tells LoginActivity which screen started the login.
            intent.putExtra("from", "MyCouponCenter");
            startActivity(intent);
        }
    }
}
