/*
 * Connects the fragment's view fields to its inflated layout. The constructor looks up each view
 * by id in source, checks its type and assigns it to the matching field. unbind clears the same
 * fields so the fragment stops holding those views. The fields can be used only after
 * construction, and unbind may run only once.
 */
package com.tellerex.shop.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.example.lib_common.ui.SideBar;
import com.tellerex.shop.R;

public class PinpaiGuanFragment_ViewBinding implements Unbinder {
    private PinpaiGuanFragment target;

    /**
     * Each lookup throws an exception naming the field if the id is not found in source or the
     * view has another type. So a layout that drops one of these ids fails when binding starts.
     */
    public PinpaiGuanFragment_ViewBinding(PinpaiGuanFragment target, View source) {
        this.target = target;
        target.recyclerView_recommend = Utils.findRequiredViewAsType(source, R.id.recyclerView_recommend, "field 'recyclerView_recommend'", RecyclerView.class);
        target.srcroll = Utils.findRequiredViewAsType(source, R.id.srcroll, "field 'srcroll'", NestedScrollView.class);
        target.signLayout = Utils.findRequiredViewAsType(source, R.id.sign_layout,
                "field 'signLayout'", RelativeLayout.class);
        target.goSearch = Utils.findRequiredViewAsType(source, R.id.go_search, "field 'goSearch'", LinearLayout.class);
        target.quickLink = Utils.findRequiredViewAsType(source, R.id.quick_link, "field 'quickLink'", RelativeLayout.class);
        target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.id_lunbo, "field 'convenientBanner'", ConvenientBanner.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.line_layout, "field 'linearLayout'", LinearLayout.class);
        target.mSideBar = Utils.findRequiredViewAsType(source, R.id.abc_sidrbar, "field 'mSideBar'", SideBar.class);
        target.mDialog = Utils.findRequiredViewAsType(source, R.id.abc_show_dialog, "field 'mDialog'", TextView.class);
        // 添加刷新，错误页面
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.net_error = Utils.findRequiredViewAsType(source, R.id.net_error, "field 'net_error'", RelativeLayout.class);
        target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
        target.imageMessage = Utils.findRequiredViewAsType(source, R.id.info_img, "field 'imageMessage'", ImageView.class);
        target.tv_mess_num = Utils.findRequiredViewAsType(source, R.id.tv_mess_num, "field 'tv_mess_num'", TextView.class);

    }

    @Override
    public void unbind() {
        PinpaiGuanFragment target = this.target;
        // target is cleared right after this check, so calling unbind a second time throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // These are the same fields the constructor set; a field added to the constructor must
        // also be cleared here.
        target.recyclerView_recommend = null;
        target.srcroll = null;
        target.signLayout = null;
        target.goSearch = null;
        target.quickLink = null;
        target.convenientBanner = null;
        target.linearLayout = null;
        target.mSideBar = null;
        target.mDialog = null;
        target.refreshLayout = null;
        target.net_error = null;
        target.rl_top = null;
        target.imageMessage = null;
        target.tv_mess_num = null;
    }
}
