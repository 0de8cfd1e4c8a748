/*
 * Connects ExpMessActivity's annotated fields to views found under a root view, and routes clicks
 * on four of them to onViewClicked. The constructor that takes only the activity uses the window's
 * decor view as the root. Each clickable view is kept in a field so that unbind can detach its
 * listener. unbind then nulls the activity's view fields and may succeed only once.
 */
package com.tellerex.shop.activity.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellerex.shop.R;

public class ExpMessActivity_ViewBinding implements Unbinder {
  private ExpMessActivity target;

  private View view7f0a02f2;

  private View view7f0a09c0;

  private View view7f0a00bc;

  private View view7f0a00bb;

  public ExpMessActivity_ViewBinding(ExpMessActivity target) {
    // Searching from the decor view covers the whole window content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ExpMessActivity_ViewBinding(final ExpMessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type. The quoted field
    // name is used in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerViewNotice = Utils.findRequiredViewAsType(source, R.id.recyclerViewNotice, "field 'recyclerViewNotice'", RecyclerView.class);
    target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.img_setting, "field 'imgSetting' and method 'onViewClicked'");
    target.imgSetting = Utils.castView(view, R.id.img_setting, "field 'imgSetting'", ImageView.class);
    view7f0a02f2 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
    // open the target screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_guangguang, "field 'tv_go_guangguang' and method 'onViewClicked'");
    target.tv_go_guangguang = Utils.castView(view, R.id.tv_go_guangguang, "field 'tv_go_guangguang'", TextView.class);
    view7f0a09c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go_sign, "field 'btnGoSign' and method 'onViewClicked'");
    target.btnGoSign = Utils.castView(view, R.id.btn_go_sign, "field 'btnGoSign'", TextView.class);
    view7f0a00bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go_point_shop, "field 'btnGoPointShop' and method 'onViewClicked'");
    target.btnGoPointShop = Utils.castView(view, R.id.btn_go_point_shop, "field 'btnGoPointShop'", TextView.class);
    view7f0a00bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears target first, so a second call hits the null check and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    ExpMessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerViewNotice = null;
    target.rlNodata = null;
    target.mRefreshLayout = null;
    target.imgSetting = null;
    target.tv_go_guangguang = null;
    target.btnGoSign = null;
    target.btnGoPointShop = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reference the activity.
    view7f0a02f2.setOnClickListener(null);
    view7f0a02f2 = null;
    view7f0a09c0.setOnClickListener(null);
    view7f0a09c0 = null;
    view7f0a00bc.setOnClickListener(null);
    view7f0a00bc = null;
    view7f0a00bb.setOnClickListener(null);
    view7f0a00bb = null;
  }
}
