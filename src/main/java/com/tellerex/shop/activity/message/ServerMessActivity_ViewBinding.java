/*
 * Connects ServerMessActivity's annotated fields to views in its layout and routes taps on the
 * settings icon and the go button to onViewClicked. The one-argument constructor searches the
 * window's decor view. The required lookups throw if an id is missing or the view has another
 * type. unbind clears the fields and both listeners, and it refuses a second call.
 */
package com.tellerex.shop.activity.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellerex.shop.R;

public class ServerMessActivity_ViewBinding implements Unbinder {
  private ServerMessActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the target's
   * fields are cleared.
   */
  private View imgSettingView;

  private View tvGoGuangguangView;

  @UiThread
  public ServerMessActivity_ViewBinding(ServerMessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServerMessActivity_ViewBinding(final ServerMessActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerViewNotice = Utils.findRequiredViewAsType(source, R.id.recyclerViewNotice, "field 'recyclerViewNotice'", RecyclerView.class);
    target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.img_setting, "field 'imgSetting' and method 'onViewClicked'");
    target.imgSetting = Utils.castView(view, R.id.img_setting, "field 'imgSetting'", ImageView.class);
    imgSettingView = view;
    // DebouncingOnClickListener ignores taps that come in quick succession, so a rapid double tap
    // runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_guangguang, "field 'tv_go_guangguang' and method 'onViewClicked'");
    target.tv_go_guangguang = Utils.castView(view, R.id.tv_go_guangguang, "field 'tv_go_guangguang'", TextView.class);
    tvGoGuangguangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServerMessActivity target = this.target;
    // target is set to null before anything is cleared, so a second unbind call fails here instead
    // of dereferencing null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerViewNotice = null;
    target.rlNodata = null;
    target.mRefreshLayout = null;
    target.imgSetting = null;
    target.tv_go_guangguang = null;

    // Removing the listeners drops their references to the target.
    imgSettingView.setOnClickListener(null);
    imgSettingView = null;
    tvGoGuangguangView.setOnClickListener(null);
    tvGoGuangguangView = null;
  }
}
