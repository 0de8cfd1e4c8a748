/*
 * Looks up the dialog's five bound views by id inside a source view and assigns them to its
 * fields, then clears those fields again on unbind.
 */
package com.tellerex.shop.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class HaiBaoHotDialog_ViewBinding implements Unbinder {
  private HaiBaoHotDialog target;

  public HaiBaoHotDialog_ViewBinding(HaiBaoHotDialog target) {
    // The default source is the window's decor view, so the content view must be set before
    // binding, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public HaiBaoHotDialog_ViewBinding(HaiBaoHotDialog target, View source) {
    this.target = target;

    // Throws if an id is missing or the view has the wrong type. The quoted text names the field
    // in that error.
    target.llShareDown = Utils.findRequiredViewAsType(source, R.id.ll_share_down, "field 'llShareDown'", LinearLayout.class);
    target.llShareWechatFriend = Utils.findRequiredViewAsType(source, R.id.ll_share_wechat_friend, "field 'llShareWechatFriend'", LinearLayout.class);
    target.llShareWechatQuan = Utils.findRequiredViewAsType(source, R.id.ll_share_wechat_quan, "field 'llShareWechatQuan'", LinearLayout.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HaiBaoHotDialog target = this.target;
    // Binding can be cleared only once, because target is nulled and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llShareDown = null;
    target.llShareWechatFriend = null;
    target.llShareWechatQuan = null;
    target.rlMain = null;
    target.viewPager = null;
  }
}
