/*
 * Shows headline categories as swipeable tabs. On creation it binds the views, then requests the
 * category list using the stored user id and sign. When that succeeds it builds one
 * HeadLinesFragment per category and hands them, with the titles, to a ViewPager adapter, then
 * links the tab strip to the pager. The titles and fragments lists are filled in the same loop, so
 * tab i always labels fragment i.
 */
package com.tellerex.shop.activity;

import android.os.Bundle;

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
import com.tellerex.shop.fragment.HeadLinesFragment;
import com.tellerex.shop.manager.HttpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 头条
 */
public class HeadLineActivity extends BaseActivity {
    @BindView(R.id.tv_toolbar)
    Toolbar toolbar;
    @BindView(R.id.tab_goods)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    HttpManager manager;
    /**
     * Parallel to fragments: both lists grow together in initFragment, so their sizes and orders
     * always match.
     */
    List<String> titles = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_head_line);
        // Binding must happen before toolbar is touched on the next lines, or the field is still
        // null.
        ButterKnife.bind(this);
        manager = new HttpManager();
        toolbar.setNavigationOnClickListener(v -> finish());
        // Creates loadingDialog, which initData shows at once, so this call must come first.
        getLoadingDialog();
        initData();
    }
    private void initData() {
        loadingDialog.show();
        // Missing preferences fall back to defaults rather than failing, so the request is still
        // sent.
        int user_id = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getInt("user_id", 0);
        String sign = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getString("sign", "0000");
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", user_id + "");
        params.put("sign", sign);
        // The type parameter narrows the shared help-center category request to headline
        // categories.
        params.put("type", "Headlines");
        manager.getHelpCenterCate(params, new Callback<HelpCenterBean>() {
            @Override
            public void getData(HelpCenterBean data) {
                hideLoading();
                if(data!=null){
                    // With an empty list no adapter is set, so the pager and tab strip stay blank;
                    // the loading dialog is still hidden above.
                    if (data.getList().size() > 0) {
                        initFragment(data.getList());
                    }
                }

            }

            @Override
            public void error(int error, String errorEvent) {
                hideLoading();
                ToastUtils.showShortToast(mContext, errorEvent);
            }
        });
    }
    //初始化Fragment
    private void initFragment(List<HelpCenterBean.ListBean> list) {
        for (HelpCenterBean.ListBean category : list) {
            titles.add(category.getTitle());
            fragments.add(HeadLinesFragment.getInstance(category.getCategory_id()));
        }
        viewPager.setAdapter(new MeViewPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // Keeps every page alive, e.g. 4 categories give a limit of 4, so swiping never destroys
        // and recreates a category fragment.
        viewPager.setOffscreenPageLimit(titles.size());
        // Must follow setAdapter, because the tab strip reads its tab titles from the pager's
        // adapter.
        slidingTabLayout.setViewPager(viewPager);
        slidingTabLayout.setCurrentTab(0);
    }
}
