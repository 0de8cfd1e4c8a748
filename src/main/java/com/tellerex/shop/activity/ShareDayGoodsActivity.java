/*
 * Shows a two-tab pager for one promotion area of a ShareMainGoodsBean passed in the starting
 * intent, with a share-link page and a share-image page. onCreate reads the bean and the caller's
 * tab index from the extras. initTabLayout then picks that area's share URL and banner and hands
 * them to the two fragments.
 */
package com.tellerex.shop.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.MeViewPagerAdapter;
import com.tellerex.shop.bean.ShareMainGoodsBean;
import com.tellerex.shop.fragment.ShareDayImageFragment;
import com.tellerex.shop.fragment.ShareDayLinkFragment;

import java.util.ArrayList;
import java.util.List;

public class ShareDayGoodsActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar)
    Toolbar toolbar;

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private ShareMainGoodsBean mainGoodsBean;
    private int tabPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_link_image);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(v -> finish());

        // The bean must be present under "main_bean", because both branches of initTabLayout call
        // its getters.
        mainGoodsBean = (ShareMainGoodsBean) getIntent().getSerializableExtra("main_bean");
        // Defaults to 0 when the extra is absent, which selects the common area if the common list
        // has goods.
        tabPosition = getIntent().getIntExtra("position", 0);

        initTabLayout();
        Logger.e("---" + tabPosition);
    }


    private void initTabLayout() {
        List<String> titleList = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        titleList.add("分享链接");
        titleList.add("分享图片");

        // The position is the caller's tab, and its first tab is the common area only when the common
        // list has goods. Then position 0 uses the common URL and banner; otherwise the special ones.
        if (tabPosition == 0 && mainGoodsBean.getCommon_goods_list() != null && mainGoodsBean.getCommon_goods_list().size() > 0) {
            fragmentList.add(new ShareDayLinkFragment(mainGoodsBean.getCommon_share_url()));
            fragmentList.add(new ShareDayImageFragment(mainGoodsBean.getCommon_banner(), mainGoodsBean.getCommon_share_url()));
        } else {
            fragmentList.add(new ShareDayLinkFragment(mainGoodsBean.getSpecial_share_url()));
            fragmentList.add(new ShareDayImageFragment(mainGoodsBean.getSpecial_banner(), mainGoodsBean.getSpecial_share_url()));
        }
        MeViewPagerAdapter inspectionPagerAdapter = new MeViewPagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
        viewPager.setAdapter(inspectionPagerAdapter);
        // The limit equals the tab count (2), so both fragments stay alive when the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(titleList.size());
        tabLayout.setViewPager(viewPager);
        // Always opens on the link tab, whatever tabPosition is; tabPosition only chooses the
        // area.
        tabLayout.setCurrentTab(0);
    }
}
