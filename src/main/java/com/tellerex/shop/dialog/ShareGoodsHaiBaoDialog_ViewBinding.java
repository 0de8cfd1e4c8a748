/*
 * Binds ShareGoodsHaiBaoDialog's ViewPager and its three share-action LinearLayouts to views found
 * by id. It searches the dialog's decor view unless another root view is passed. Binding must come
 * after setContentView. unbind sets the four fields to null and throws IllegalStateException on a
 * second call.
 */
package com.tellerex.shop.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class ShareGoodsHaiBaoDialog_ViewBinding implements Unbinder {
  private ShareGoodsHaiBaoDialog target;

  @UiThread
  public ShareGoodsHaiBaoDialog_ViewBinding(ShareGoodsHaiBaoDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareGoodsHaiBaoDialog_ViewBinding(ShareGoodsHaiBaoDialog target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if its id is missing or the view is not of the
    // requested class.
    target.llShareDown = Utils.findRequiredViewAsType(source, R.id.ll_share_down, "field 'llShareDown'", LinearLayout.class);
    target.llShareWechatFriend = Utils.findRequiredViewAsType(source, R.id.ll_share_wechat_friend, "field 'llShareWechatFriend'", LinearLayout.class);
    target.llShareWechatQuan = Utils.findRequiredViewAsType(source, R.id.ll_share_wechat_quan, "field 'llShareWechatQuan'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareGoodsHaiBaoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llShareDown = null;
    target.llShareWechatFriend = null;
    target.llShareWechatQuan = null;
    target.viewPager = null;
  }
}
