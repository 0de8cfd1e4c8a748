/*
 * Shows two tabs, backed by MyInvoiceFragment and MyRiseManagerFragment, in a ViewPager driven by
 * a SlidingTabLayout. A tap on tvKaiPiao opens InvoiceNoticeActivity. onCreate binds the views,
 * makes the toolbar's navigation button finish the screen, and then builds the tabs once.
 */
package com.tellerex.shop.activity.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.BaseActivity;
import com.tellerex.shop.adapter.MeViewPagerAdapter;
import com.tellerex.shop.fragment.MyInvoiceFragment;
import com.tellerex.shop.fragment.MyRiseManagerFragment;

import java.util.ArrayList;
import java.util.List;

public class MyInvoiceListActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_kai_piao)
    TextView tvKaiPiao;

    /**
     * Parallel to fragments: the title at index i labels the fragment at index i, so both lists
     * must be filled in the same order.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_invoice_list);
        ButterKnife.bind(this);

        toolBar.setNavigationOnClickListener(v -> {
            finish();
        });

        initTab();

    }


    /**
     * Called once from onCreate; calling it again would append duplicate titles and fragments.
     */
    private void initTab() {
        titles.add("发票明细");
        titles.add("抬头管理");

        fragments.add(new MyInvoiceFragment());
        fragments.add(new MyRiseManagerFragment());


        MeViewPagerAdapter viewPagerAdapter = new MeViewPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(viewPagerAdapter);
        // With two pages, a limit equal to the page count keeps both fragments alive, so switching
        // tabs does not recreate them.
        viewPager.setOffscreenPageLimit(titles.size());
        // Runs after setAdapter so the tab strip can build its tabs from the pager's pages.
        tabLayout.setViewPager(viewPager);
        tabLayout.setCurrentTab(0);
    }

    @OnClick(R.id.tv_kai_piao)
    public void onViewClicked() {
        startActivity(new Intent(mContext, InvoiceNoticeActivity.class));
    }
}
