/*
 * Shows a two-tab pager for sharing one goods item, with a link page and an image page. Both pages
 * are built from a single CommonGoodsListBean read from the "goods_entity" extra. It uses the same
 * layout as ShareDayGoodsActivity and always opens on the link tab.
 */
package com.tellerex.shop.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.MeViewPagerAdapter;
import com.tellerex.shop.bean.ShareMainGoodsBean;
import com.tellerex.shop.fragment.ShareOneImageFragment;
import com.tellerex.shop.fragment.ShareOneLinkFragment;

import java.util.ArrayList;
import java.util.List;

public class ShareOneGoodsActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar)
    Toolbar toolbar;

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private ShareMainGoodsBean.CommonGoodsListBean goodsListBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_link_image);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(v -> finish());

        // There is no null check, so a missing extra leaves goodsListBean null, and that null is
        // passed to both fragments.
        goodsListBean = (ShareMainGoodsBean.CommonGoodsListBean) getIntent().getSerializableExtra("goods_entity");

        initTabLayout();
    }


    private void initTabLayout() {
        List<String> titleList = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        titleList.add("分享链接");
        titleList.add("分享图片");

        fragmentList.add(new ShareOneLinkFragment(goodsListBean));
        fragmentList.add(new ShareOneImageFragment(goodsListBean));

        MeViewPagerAdapter inspectionPagerAdapter = new MeViewPagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
        viewPager.setAdapter(inspectionPagerAdapter);
        // The limit equals the tab count, so both pages stay loaded.
        viewPager.setOffscreenPageLimit(titleList.size());
        tabLayout.setViewPager(viewPager);
        tabLayout.setCurrentTab(0);
    }
}
