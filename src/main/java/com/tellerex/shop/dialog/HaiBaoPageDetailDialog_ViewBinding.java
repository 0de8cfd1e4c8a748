/*
 * Copies the dialog's five views into its fields by id from a root view, and sets them back to
 * null on unbind. Each field is annotated with @BindView in HaiBaoPageDetailDialog.
 */
package com.tellerex.shop.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class HaiBaoPageDetailDialog_ViewBinding implements Unbinder {
    private HaiBaoPageDetailDialog target;

    @UiThread
    public HaiBaoPageDetailDialog_ViewBinding(HaiBaoPageDetailDialog target) {
        // The default root is the dialog's decor view, so it only works after the window's content
        // has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HaiBaoPageDetailDialog_ViewBinding(HaiBaoPageDetailDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // message names the field.
        target.llShareDown = Utils.findRequiredViewAsType(source, R.id.ll_share_down, "field 'llShareDown'", LinearLayout.class);
        target.llShareWechatFriend = Utils.findRequiredViewAsType(source, R.id.ll_share_wechat_friend, "field 'llShareWechatFriend'", LinearLayout.class);
        target.llShareWechatQuan = Utils.findRequiredViewAsType(source, R.id.ll_share_wechat_quan, "field 'llShareWechatQuan'", LinearLayout.class);
        target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HaiBaoPageDetailDialog target = this.target;
        // Clearing target first means a second unbind call throws here instead of nulling the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llShareDown = null;
        target.llShareWechatFriend = null;
        target.llShareWechatQuan = null;
        target.rlMain = null;
        target.viewPager = null;
    }
}
