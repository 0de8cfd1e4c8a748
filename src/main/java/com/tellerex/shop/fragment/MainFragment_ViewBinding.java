/*
 * Binds eighteen views of the home screen's layout from a source view into the fields of a
 * MainFragment, including the toolbar, refresh layout, banner, tab strip with its pager, marquee
 * and login prompt. The constructor only assigns fields and sets no listeners, so any click
 * handling has to be wired by the fragment itself. unbind clears the binding's target reference
 * first, then nulls each field so the views can be released. A second call to unbind throws.
 */
package com.tellerex.shop.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.example.lib_common.ui.RoundImageView;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xmarqueeview.XMarqueeView;
import com.tellerex.shop.R;

public class MainFragment_ViewBinding implements Unbinder {
    private MainFragment target;

    public MainFragment_ViewBinding(MainFragment target, View source) {
        this.target = target;

        // Field and id names differ in several places, such as toolBar from R.id.tv_toolbar; a
        // lookup missing from the layout throws IllegalStateException here.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'toolBar'", Toolbar.class);
        // to_top is cast to the library's RoundImageView, so the layout must declare that exact
        // widget class or any subclass.
        target.to_top = Utils.findRequiredViewAsType(source, R.id.to_top, "field 'to_top'", RoundImageView.class);
        target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.imgPayMoney = Utils.findRequiredViewAsType(source, R.id.imgPayMoney, "field 'imgPayMoney'", ImageView.class);
        target.ad_img = Utils.findRequiredViewAsType(source, R.id.ad_img, "field 'ad_img'", ImageView.class);
        target.net_error = Utils.findRequiredViewAsType(source, R.id.net_error, "field 'net_error'", RelativeLayout.class);
        // convenientBanner comes from R.id.id_lunbo, and slidingTabLayout and tabViewPager from
        // R.id.tab_goods and R.id.view_pager.
        target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.id_lunbo, "field 'convenientBanner'", ConvenientBanner.class);
        target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_goods, "field 'slidingTabLayout'", SlidingTabLayout.class);
        target.tabViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'tabViewPager'", ViewPager.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.liveViewRoom = Utils.findRequiredViewAsType(source, R.id.ll_live_view, "field 'liveViewRoom'", LinearLayout.class);
        target.imgLive = Utils.findRequiredViewAsType(source, R.id.img_live, "field 'imgLive'", ImageView.class);
        target.imgKeFu = Utils.findRequiredViewAsType(source, R.id.imgKeFu, "field 'imgKeFu'", ImageView.class);
        target.rl_login_tip = Utils.findRequiredViewAsType(source, R.id.rl_login_tip, "field 'rl_login_tip'", RelativeLayout.class);
        target.btn_go_login = Utils.findRequiredViewAsType(source, R.id.btn_go_login, "field 'btn_go_login'", Button.class);
        target.marquee1= Utils.findRequiredViewAsType(source, R.id.marquee1, "field 'marquee1'", XMarqueeView.class);
        // rootView is bound from R.id.main_layout inside source, so it is whatever LinearLayout
        // carries that id, not necessarily source itself.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'rootView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MainFragment target = this.target;
        // A null target means unbind already ran; throwing here exposes a double release instead
        // of hiding it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled in the same order they were bound, and no listeners need removing
        // since the constructor set none.
        target.toolBar = null;
        target.to_top = null;
        target.rl_search = null;
        target.refreshLayout = null;
        target.imgPayMoney = null;
        target.ad_img = null;
        target.net_error = null;
        target.convenientBanner = null;
        target.slidingTabLayout = null;
        target.tabViewPager = null;
        target.appBarLayout = null;
        target.liveViewRoom = null;
        target.imgLive = null;
        target.imgKeFu = null;
        target.rl_login_tip = null;
        target.btn_go_login = null;
        target.marquee1 = null;
        target.rootView = null;


    }
}
