/*
 * Loads the user's promotion goods and builds one tab per non-empty area, common before special.
 * From here the user opens the share screen for the selected area or their own share list.
 * onCreate creates the HttpManager and starts requestData. Its success callback fills titleList
 * and fragmentList, sets which panels show, and only then calls initTabLayout. The page-change
 * listener records tabPosition, which the share click passes with the bean to
 * ShareDayGoodsActivity.
 */
package com.tellerex.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.example.lib_common.utils.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.MeViewPagerAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.ShareMainGoodsBean;
import com.tellerex.shop.fragment.ShareGoodsFragment;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.AlertDialog;
import com.tellerex.shop.utils.ApiUtils;
import com.tellerex.shop.utils.AppUtils2;
import com.tellerex.shop.view.CountDownTimerShare;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareGoodsMainActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;
    @BindView(R.id.tv_my_share)
    TextView tvMyShare;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    /**
     * Created in onCreate before requestData, which uses it at once.
     */
    HttpManager manager;

    Gson gson = new Gson();
    /**
     * Filled only in the success callback, and the adapter reads these same lists, so the order in
     * which areas are added sets the tab order.
     */
    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();

    private ShareMainGoodsBean mainBean;
    private CountDownTimerShare countDownTimerShare;
    /**
     * Index of the selected page. It stays 0 until the user changes pages, which matches
     * setCurrentTab(0).
     */
    private int tabPosition = 0;
    /**
     * Message code for the countdown handler.
     */
    private static final int START_TIME_DESC = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_goods);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(v -> finish());
        manager = new HttpManager();
        // Runs before requestData, whose first step shows loadingDialog.
        getLoadingDialog();
        requestData();
    }


    private void initTabLayout() {
        MeViewPagerAdapter inspectionPagerAdapter = new MeViewPagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
        viewPager.setAdapter(inspectionPagerAdapter);
        // The limit equals the tab count, so every area fragment stays loaded.
        viewPager.setOffscreenPageLimit(titleList.size());
        tabLayout.setViewPager(viewPager);
        tabLayout.setCurrentTab(0);
        // Keeps tabPosition in step with the visible page so the share click sends the right
        // index.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                tabPosition = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void requestData() {
        loadingDialog.show();
        // Credentials come from the "user" preferences, and the given defaults are sent unchanged
        // when nothing is stored.
        int user_id = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user")
                .getInt("user_id", 0);
        String sign = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user")
                .getString("sign", "0000");
        Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id + "");
        params.put("sign", sign);

        manager.getPromotionShareGoodsList(params, new Callback<ShareMainGoodsBean>() {
            @Override
            public void getData(ShareMainGoodsBean bean) {
                mainBean = bean;
                loadingDialog.dismiss();
                // A null or empty list adds no tab. Each fragment gets the whole bean plus the
                // area key it should show.
                if (bean.getCommon_goods_list() != null && bean.getCommon_goods_list().size() > 0) {
                    titleList.add("普通推广区");
                    fragmentList.add(new ShareGoodsFragment("commom", bean));
                }
                if (bean.getSpecial_goods_list() != null && bean.getSpecial_goods_list().size() > 0) {
                    titleList.add("专属推广区");
                    fragmentList.add(new ShareGoodsFragment("special", bean));
                }
                // With 0 tabs, show the empty panel and hide the share button. With 1 tab, hide
                // the tab strip since there is nothing to switch. With 2 tabs, show everything.
                if (fragmentList.size() == 0) {
                    rlNodata.setVisibility(View.VISIBLE);
                    rlShare.setVisibility(View.GONE);
                } else if (fragmentList.size() == 1) {
                    tabLayout.setVisibility(View.GONE);
                    rlNodata.setVisibility(View.GONE);
                    rlShare.setVisibility(View.VISIBLE);
                } else {
                    tabLayout.setVisibility(View.VISIBLE);
                    rlNodata.setVisibility(View.GONE);
                    rlShare.setVisibility(View.VISIBLE);
                }
                // Runs in every case, even with no fragments, so the pager always receives an
                // adapter.
                initTabLayout();
            }

            @Override
            public void error(int code, String msg) {
                loadingDialog.dismiss();
                // Network failures only toast. Other errors show a non-cancelable dialog whose
                // confirm button closes the activity.
                if (code == ApiUtils.NET_ERROR) {
                    ToastUtils.showShortToast(mContext, R.string.net_error);
                } else {
                    new AlertDialog(mContext).builder().setTitle("提示")
                            .setMsg(msg)
                            .setCancelable(false)
                            .setPositiveButton("确定", v -> finish()).show();
                }

            }
        });
    }

    @OnClick({R.id.rl_share, R.id.tv_my_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_share:
                Intent intent = new Intent(mContext, ShareDayGoodsActivity.class);
                intent.putExtra("main_bean", mainBean);
                // This is a pager index, not an area. ShareDayGoodsActivity treats 0 as common
                // only when the common list is non-empty, which matches how tabs were added here.
                // For example, with only special goods there is one tab at index 0, and it maps to
                // the special URL and banner.
                intent.putExtra("position", tabPosition);
                startActivity(intent);
                break;
            case R.id.tv_my_share:
                Intent myIntent = new Intent(mContext, MyShareMainActivity.class);
                startActivity(myIntent);
                break;
        }
    }

    // Counts chaTime down by one second per message and refreshes the countdown view
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case START_TIME_DESC:
                    // Subtracts one second per message. Once chaTime is 0 or less, no new message
                    // is queued, so the loop stops and the view keeps its last value.
                    chaTime = chaTime - 1000;
                    if (chaTime > 0) {
                        mHandler.sendEmptyMessageDelayed(START_TIME_DESC, 1000);
                        countDownTimerShare.setTime(AppUtils2.timesBetweenStringTwo(chaTime));
                    }
                    break;
            }
        }
    };
    /**
     * Remaining time in milliseconds, read and decremented by mHandler.
     */
    private long chaTime;

}
