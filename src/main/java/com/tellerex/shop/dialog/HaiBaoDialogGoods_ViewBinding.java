/*
 * Looks up `HaiBaoDialogGoods`'s three action layouts and its `ViewPager` by id under a root view
 * and assigns them to the dialog's fields. `unbind` clears all four fields and drops the reference
 * to the dialog, so the binding can be released only once.
 */
package com.tellerex.shop.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class HaiBaoDialogGoods_ViewBinding implements Unbinder {
  private HaiBaoDialogGoods target;

  public HaiBaoDialogGoods_ViewBinding(HaiBaoDialogGoods target) {
    // The window's decor view serves as the root, so this must run after the dialog's content view
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  public HaiBaoDialogGoods_ViewBinding(HaiBaoDialogGoods target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view is of a different type, so every one of
    // the four views must exist in the layout.
    target.llShareDown = Utils.findRequiredViewAsType(source, R.id.ll_share_down, "field 'llShareDown'", LinearLayout.class);
    target.llShareWechatFriend = Utils.findRequiredViewAsType(source, R.id.ll_share_wechat_friend, "field 'llShareWechatFriend'", LinearLayout.class);
    target.llShareWechatQuan = Utils.findRequiredViewAsType(source, R.id.ll_share_wechat_quan, "field 'llShareWechatQuan'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HaiBaoDialogGoods target = this.target;
    // Calling `unbind` twice throws instead of silently clearing an already released dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llShareDown = null;
    target.llShareWechatFriend = null;
    target.llShareWechatQuan = null;
    target.viewPager = null;
  }
}
