/*
 * Connects OrderMessActivity's fields to views in its layout and sends clicks on img_setting and
 * tv_go_guangguang to onViewClicked. The one-argument constructor searches the activity's decor
 * view, so it must run after setContentView. The two clickable views are kept in fields so unbind
 * can detach their listeners.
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

public class OrderMessActivity_ViewBinding implements Unbinder {
  private OrderMessActivity target;

  private View view7f0a02f2;

  private View view7f0a09c0;

  public OrderMessActivity_ViewBinding(OrderMessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderMessActivity_ViewBinding(final OrderMessActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerViewNotice = Utils.findRequiredViewAsType(source, R.id.recyclerViewNotice, "field 'recyclerViewNotice'", RecyclerView.class);
    target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.img_setting, "field 'imgSetting' and method 'onViewClicked'");
    target.imgSetting = Utils.castView(view, R.id.img_setting, "field 'imgSetting'", ImageView.class);
    view7f0a02f2 = view;
    // DebouncingOnClickListener suppresses a repeated click that arrives before the previous one
    // has been handled, so a quick double tap does not start the next screen twice.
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
  }

  @Override
  public void unbind() {
    OrderMessActivity target = this.target;
    // A second unbind throws because target was cleared by the first. Listeners are removed after
    // the fields are nulled, so the views stop calling into the detached activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerViewNotice = null;
    target.rlNodata = null;
    target.mRefreshLayout = null;
    target.imgSetting = null;
    target.tv_go_guangguang = null;

    view7f0a02f2.setOnClickListener(null);
    view7f0a02f2 = null;
    view7f0a09c0.setOnClickListener(null);
    view7f0a09c0 = null;
  }
}
