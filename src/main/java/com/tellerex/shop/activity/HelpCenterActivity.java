/*
 * Shows the help center. On creation it fetches help categories for the signed-in user, then
 * builds one HelpCenterFragment per category into a ViewPager paired with a SlidingTabLayout, each
 * tab titled by its category. The request carries user_id and sign read from the "user"
 * preferences. A contact row logs a click event and opens customer service. The loading dialog is
 * shown before the request and hidden on both success and error.
 */
package com.tellerex.shop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.MeViewPagerAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.HelpCenterBean;
import com.tellerex.shop.fragment.HelpCenterFragment;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.ApiUtils;
import com.tellerex.shop.utils.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HelpCenterActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar)
    Toolbar toolbar;
    @BindView(R.id.tab_goods)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.ll_customer)
    LinearLayout llCustomer;

    HttpManager manager;


    List<String> titles=new ArrayList<>();
    List<Fragment> fragments=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center);
        ButterKnife.bind(this);
        manager=new HttpManager();

        toolbar.setNavigationOnClickListener(view -> finish());


        // Called before initData, which shows the loadingDialog field directly rather than through
        // this getter.
        getLoadingDialog();
        llCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the tap under the event name home_click_service, with a JSON payload
                // naming the button and its location, before handing off to customer service.
                ApiUtils.pushData("home_click_service", "{\"button_name\": \"联系客服\","
                        +"\"button_location\": \"客服服务\"}"
                );
                DensityUtils.goToWxKeFu(HelpCenterActivity.this);
            }
        });
        initData();
    }

    private void initData() {
        loadingDialog.show();
        // Both values come from the "user" preferences file; if they are absent, defaults are used
        // and the request is still sent.
        int userId = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getInt("user_id", 0);
        String sign = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getString("sign", "0000");
        Map map = new HashMap();
        map.put("user_id", userId + "");
        map.put("sign", sign);

        manager.getHelpCenterCate(map, new Callback<HelpCenterBean>() {
            @Override
            public void getData(HelpCenterBean bean) {
                hideLoading();
                // A null bean or an empty list builds no tabs and leaves the pager empty; only the
                // loading dialog is dismissed.
                if(bean!=null&&bean.getList().size()>0){
                    initFragment(bean.getList());
                }
            }

            @Override
            public void error(int code, String msg) {
                hideLoading();
                // On failure the server's message is shown and nothing is retried.
                ToastUtils.showShortToast(mContext,msg);
            }
        });
    }

    /**
     * Appends to the titles and fragments fields, so title i labels fragment i in the adapter; a
     * second call would add a second set of tabs.
     */
    private void initFragment(List<HelpCenterBean.ListBean> list) {

        for (HelpCenterBean.ListBean listBean : list) {
            titles.add(listBean.getTitle());
            fragments.add(HelpCenterFragment.getInstance(listBean.getCategory_id()));
        }
        viewPager.setAdapter(new MeViewPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // The offscreen limit equals the tab count, so every category fragment stays alive once
        // created; for example, 5 categories give a limit of 5.
        viewPager.setOffscreenPageLimit(titles.size());
        slidingTabLayout.setViewPager(viewPager);
        slidingTabLayout.setCurrentTab(0);
    }

}
