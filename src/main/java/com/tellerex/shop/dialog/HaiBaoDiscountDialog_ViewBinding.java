/*
 * Assigns the dialog's five bound view fields by looking up their ids under a root view, and
 * unbind nulls them again and detaches from the dialog.
 */
package com.tellerex.shop.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class HaiBaoDiscountDialog_ViewBinding implements Unbinder {
  private HaiBaoDiscountDialog target;

  public HaiBaoDiscountDialog_ViewBinding(HaiBaoDiscountDialog target) {
    // Uses the dialog's decor view as the search root, so it must run after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public HaiBaoDiscountDialog_ViewBinding(HaiBaoDiscountDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has a different type, naming
    // the field in the message.
    target.llShareDown = Utils.findRequiredViewAsType(source, R.id.ll_share_down, "field 'llShareDown'", LinearLayout.class);
    target.llShareWechatFriend = Utils.findRequiredViewAsType(source, R.id.ll_share_wechat_friend, "field 'llShareWechatFriend'", LinearLayout.class);
    target.llShareWechatQuan = Utils.findRequiredViewAsType(source, R.id.ll_share_wechat_quan, "field 'llShareWechatQuan'", LinearLayout.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HaiBaoDiscountDialog target = this.target;
    // Clearing target first makes a second unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llShareDown = null;
    target.llShareWechatFriend = null;
    target.llShareWechatQuan = null;
    target.rlMain = null;
    target.viewPager = null;
  }
}
