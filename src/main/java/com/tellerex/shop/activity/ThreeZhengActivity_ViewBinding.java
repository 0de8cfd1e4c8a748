/*
 * Binds ThreeZhengActivity's views by id from a root view. Taps on the search icon, the time icon,
 * both panel containers and the cancel text all go to onViewClicked, which tells them apart by
 * view id. Each clickable view is also kept in a field of its own, so unbind can remove its
 * listener after the activity's fields are nulled. unbind may run only once.
 */
package com.tellerex.shop.activity;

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
import com.tellerex.shop.view.ClearEditText;

public class ThreeZhengActivity_ViewBinding implements Unbinder {
  private ThreeZhengActivity target;

  /**
   * These five references exist only so unbind can remove listeners, since it clears the target's
   * fields first.
   */
  private View imgSearchClickView;

  private View imgTimeClickView;

  private View rlTimeClickView;

  private View tvCancelClickView;

  private View rlSearchNameClickView;

  public ThreeZhengActivity_ViewBinding(ThreeZhengActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ThreeZhengActivity_ViewBinding(final ThreeZhengActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'toolbar'", Toolbar.class);
    // The view variable is reused for each clickable view. Each one is stored in its click-view
    // field before the variable is reassigned.
    View view = Utils.findRequiredView(source, R.id.img_search, "field 'imgSearch' and method 'onViewClicked'");
    target.imgSearch = Utils.castView(view, R.id.img_search, "field 'imgSearch'", ImageView.class);
    imgSearchClickView = view;
    // Passes the tapped view so onViewClicked can switch on its id. The debouncing wrapper ignores
    // a tap that comes before its reset is posted.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_time, "field 'imgTime' and method 'onViewClicked'");
    target.imgTime = Utils.castView(view, R.id.img_time, "field 'imgTime'", ImageView.class);
    imgTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
    // The layout id recyclerView binds to the field recyclerViewMain. The description string uses
    // the field name for error messages.
    target.recyclerViewMain = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerViewMain'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_time, "field 'rlTime' and method 'onViewClicked'");
    target.rlTime = Utils.castView(view, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
    rlTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rl_search_name is bound last among the clickable views, but like the others its listener
    // calls onViewClicked with the tapped view.
    view = Utils.findRequiredView(source, R.id.rl_search_name, "field 'rlSearchName' and method 'onViewClicked'");
    target.rlSearchName = Utils.castView(view, R.id.rl_search_name, "field 'rlSearchName'", RelativeLayout.class);
    rlSearchNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerViewTime = Utils.findRequiredViewAsType(source, R.id.recyclerViewTime, "field 'recyclerViewTime'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ThreeZhengActivity target = this.target;
    // The first call clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.imgSearch = null;
    target.imgTime = null;
    target.rlNodata = null;
    target.recyclerViewMain = null;
    target.rlTime = null;
    target.editName = null;
    target.tvCancel = null;
    target.rlSearchName = null;
    target.recyclerViewTime = null;
    target.mRefreshLayout = null;

    // Listeners are removed through the stored views, because the activity's matching fields were
    // nulled just above.
    imgSearchClickView.setOnClickListener(null);
    imgSearchClickView = null;
    imgTimeClickView.setOnClickListener(null);
    imgTimeClickView = null;
    rlTimeClickView.setOnClickListener(null);
    rlTimeClickView = null;
    tvCancelClickView.setOnClickListener(null);
    tvCancelClickView = null;
    rlSearchNameClickView.setOnClickListener(null);
    rlSearchNameClickView = null;
  }
}
