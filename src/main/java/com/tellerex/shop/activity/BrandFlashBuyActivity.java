/*
 * Shows brand flash-sale categories as swipeable tabs. onCreate binds the views, applies the
 * immersive status bar using the toolbar, and requests the category list with the stored sign. A
 * status-200 reply with at least one entry goes to initFragment, which builds one
 * BrandFlashFragment per category and attaches them to the ViewPager and the tab strip. An empty
 * list shows the no-data layout instead. The loading dialog is shown before the request and hidden
 * in both callbacks.
 */
package com.tellerex.shop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.MeViewPagerAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.application.BaseApplication;
import com.tellerex.shop.bean.BrandTitleBean;
import com.tellerex.shop.fragment.BrandFlashFragment;
import com.tellerex.shop.manager.HttpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrandFlashBuyActivity extends BaseActivity {


    @BindView(R.id.tv_toolbar)
    Toolbar tvToolbar;
    @BindView(R.id.viewPage)
    ViewPager viewPage;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNoData;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    /**
     * Created in onCreate before requestTabTitle runs, because that method needs it.
     */
    HttpManager manager;
    Gson gson = new Gson();
    /**
     * Replaced as a whole by the server result, never appended to.
     */
    private List<BrandTitleBean.ResultBean> listDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_flash_buy);
        ButterKnife.bind(this);
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.init();
        // titleBar(tvToolbar) tells ImmersionBar which view to adjust for the status bar.
        immersionBar.titleBar(tvToolbar).init();
        BaseApplication.getInstance().addActivity(this);
        manager = new HttpManager();
        getLoadingDialog();
        // The toolbar's navigation icon closes the screen.
        tvToolbar.setNavigationOnClickListener(view -> finish());
        requestTabTitle();
    }


    /**
     * 获取顶部数据
     */
    private void requestTabTitle() {
        getLoadingDialog().show();
        Map<String, Object> map = new HashMap<>();
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        manager.getBrandFlashBuyTitle(map, new Callback<String>() {
            @Override
            public void getData(String data) {
                hideLoading();
                BrandTitleBean response = gson.fromJson(data, BrandTitleBean.class);
                // Any other status leaves the screen as it is, with neither the tabs nor the
                // no-data layout shown.
                if (response.getStatus() == 200) {
                    listDatas = response.getResult();
                    if (listDatas.size() > 0) {
                        initFragment(listDatas);
                    } else {
                        rlNoData.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void error(int code, String msg) {
                // A failure only closes the dialog. No message and no no-data layout is shown.
                hideLoading();
            }
        });
    }


    /**
     * 初始化Fragment
     */
    private void initFragment(List<BrandTitleBean.ResultBean> listData) {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        // With null or empty input nothing is set up, and the pager keeps no adapter.
        if (listData != null && listData.size() > 0) {
            for (BrandTitleBean.ResultBean result : listData) {
                // Titles and fragments are added in the same loop, so tab i always matches page i.
                // For example, three categories give three tabs and three pages.
                titles.add(result.getCate_name());
                Logger.e("-----" + result.getCate_id());
                fragments.add(BrandFlashFragment.getInstance(result.getCate_id()));
            }
            viewPage.setAdapter(new MeViewPagerAdapter(getSupportFragmentManager(), fragments, titles));
            // The limit equals the tab count, so every page stays alive. With 3 tabs the limit is
            // 3, and no fragment is torn down while swiping.
            viewPage.setOffscreenPageLimit(titles.size());
            tabLayout.setViewPager(viewPage);
            // Starts on the first category.
            tabLayout.setCurrentTab(0);


        }

    }


}
