/*
 * Connects MyCouponActivity's view fields to the views in its layout by resource id, and clears
 * them again on unbind. The activity calls ButterKnife.bind after setContentView, so every id
 * looked up here must be in that layout.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lib_common.ui.RefreshLayout;
import com.tellerex.shop.R;

public class MyCouponActivity_ViewBinding implements Unbinder {
    private MyCouponActivity target;

    /**
     * Looks up views from the window's decor view, so setContentView must already have run.
     */
    public MyCouponActivity_ViewBinding(MyCouponActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Looks up each field's id under source and assigns the result to the activity; a missing id
     * makes the required-view lookup throw, naming the field.
     */
    public MyCouponActivity_ViewBinding(MyCouponActivity target, View source) {
        this.target = target;

        // Typed lookups cast to the field's class, while the four underline fields use plain View
        // lookups.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        target.imgNothing = Utils.findRequiredViewAsType(source, R.id.img_nothing, "field 'imgNothing'", RelativeLayout.class);
        target.keshiyong = Utils.findRequiredViewAsType(source, R.id.keshiyong, "field 'keshiyong'", TextView.class);
        target.keshiyongLine = Utils.findRequiredView(source, R.id.keshiyong_line, "field 'keshiyongLine'");
        target.yishiyong = Utils.findRequiredViewAsType(source, R.id.yishiyong, "field 'yishiyong'", TextView.class);
        target.yishiyongLine = Utils.findRequiredView(source, R.id.yishiyong_line, "field 'yishiyongLine'");
        target.yishixiao = Utils.findRequiredViewAsType(source, R.id.yishixiao, "field 'yishixiao'", TextView.class);
        target.yishixiaoLine = Utils.findRequiredView(source, R.id.yishixiao_line, "field 'yishixiaoLine'");
        target.weikaishi = Utils.findRequiredViewAsType(source, R.id.weikaishi, "field 'weikaishi'", TextView.class);
        target.weikaishiLine = Utils.findRequiredView(source, R.id.weikaishi_line, "field 'weikaishiLine'");
        target.rlCounponCenter = Utils.findRequiredViewAsType(source, R.id.rl_coupon_center, "field 'rlCounponCenter'", RelativeLayout.class);
    }

    /**
     * Nulls every bound field so the activity no longer holds its views.
     */
    @Override
    public void unbind() {
        MyCouponActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
        target.listView = null;
        target.refreshLayout = null;
        target.imgNothing = null;
        target.keshiyong = null;
        target.keshiyongLine = null;
        target.yishiyong = null;
        target.yishiyongLine = null;
        target.yishixiao = null;
        target.yishixiaoLine = null;
        target.weikaishi = null;
        target.weikaishiLine = null;
        target.rlCounponCenter = null;
    }
}
