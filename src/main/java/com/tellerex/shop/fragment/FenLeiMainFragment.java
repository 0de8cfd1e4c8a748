/*
 * Hosts two tabbed child pages in a ViewPager under a SlidingTabLayout header, with a search bar
 * and a message icon above them. initData wires the touch and click handlers and then builds the
 * tabs, while loadLazyData only styles the status bar when the base class runs its lazy load. A
 * bus subscriber lets other code switch pages, and each page selection reports the chosen tab
 * through ApiUtils.
 */
package com.tellerex.shop.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.LoginActivity;
import com.tellerex.shop.activity.MessageCenterActivity;
import com.tellerex.shop.activity.SearchMidActivity;
import com.tellerex.shop.adapter.MeViewPagerAdapter;
import com.tellerex.shop.base.BaseLazyFragment;
import com.tellerex.shop.event.Event;
import com.tellerex.shop.utils.ApiUtils;

import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class FenLeiMainFragment extends BaseLazyFragment {

    @BindView(R.id.tab_goods)
    SlidingTabLayout tabGoods;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.info_img)
    ImageView imageMessage;
    @BindView(R.id.quick_link)
    RelativeLayout quickLink;
    @BindView(R.id.go_search)
    LinearLayout goSearch;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_mess_num)
    TextView tv_mess_num;
    //tab索引
    private int index = 0;
    /**
     * Created in initData, so it is null before then; it is hidden when the message center is
     * opened.
     */
    private Badge messageBadge;

    /**
     * Receives events because isRegisteredEventBus returns true; only type 1234 acts, moving the
     * pager to index 1, and other types are ignored.
     */
    @Subscribe
    public void updateSelectIndex(Event event) {
        if (event.getType() == 1234) {
            viewPager.setCurrentItem(1);
        }
    }


    @Override
    protected void initData() {
        messageBadge = new QBadgeView(getActivity());
        // A touch on the search bar opens the search page once, on its down event. Returning true
        // consumes the touch so the bar itself gets no further events.
        goSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    Intent intent = new Intent(getActivity(), SearchMidActivity.class);
                    startActivity(intent);
                }
                return true;
            }
        });
        imageMessage.setOnClickListener(view -> {
            // A user id above zero counts as logged in and opens the message center after hiding
            // the badge; otherwise the login page opens with extra from set to mess_center.
            if (SharedPreferencesUtils.getUserId(getActivity()) > 0) {
                Intent intent = new Intent(getActivity(), MessageCenterActivity.class);
                messageBadge.hide(false);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.putExtra("from","mess_center");
                startActivity(intent);
            }
        });
        initTablayout();
    }

    /**
     * Ignores the caller's flag and always passes true, so every fetch preparation is treated as
     * forced.
     */
    @Override
    public void prepareFetchData(boolean forceUpdate) {
        super.prepareFetchData(true);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fenlei_main;
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    /**
     * Runs on each lazy load: fits system windows, uses dark status-bar text and a white bar
     * color.
     */
    @Override
    protected void loadLazyData() {
        Logger.e("loadLazyData");
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)   //状态栏字体是深色
                .statusBarColor(R.color.white)
                .init();
    }

    /**
     * Titles and fragments are paired by index, so both lists must keep the same order and length:
     * title 0 goes with FenLeiFragmentChild and title 1 with PinpaiGuanFragment.
     */
    private void initTablayout() {
        List<String> titles = new ArrayList<>();
        titles.add("商品分类");
        titles.add("品牌分类");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new FenLeiFragmentChild());
        fragments.add(new PinpaiGuanFragment());
        MeViewPagerAdapter adapter = new MeViewPagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // With two titles the limit is 2, covering the one other page, so neither page is
        // destroyed when switching.
        viewPager.setOffscreenPageLimit(titles.size());
        tabGoods.setViewPager(viewPager);
        tabGoods.setCurrentTab(index);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 sends one fixed JSON payload and any other position sends the second,
                // both under cate_click_tab.
                if (position == 0) {
                    ApiUtils.pushData("cate_click_tab", "{\"tab_name\": \"分类\",\"module_name\": \"顶部tab栏\"}");
                } else {
                    ApiUtils.pushData("cate_click_tab", "{\"tab_name\": \"品牌馆\",\"module_name\": \"顶部tab栏\"}");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * After setting the badge colors, shows the count in tv_mess_num: 0 hides it, 1 to 9 show the
     * digit, and anything above 9, such as 12, shows 9+.
     */
    private void setMessage(int num) {
        messageBadge.setBadgeTextColor(Color.parseColor("#FFFFFF"));
        messageBadge.setBadgeBackgroundColor(Color.parseColor("#E40073"));
        if (num == 0) {
            tv_mess_num.setVisibility(View.GONE);
        } else {
            tv_mess_num.setVisibility(View.VISIBLE);
            if (num > 9) {
                tv_mess_num.setText("9+");
            } else {
                tv_mess_num.setText(String.valueOf(num));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
