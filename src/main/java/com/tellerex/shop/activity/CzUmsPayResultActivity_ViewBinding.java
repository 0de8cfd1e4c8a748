/*
 * Connects CzUmsPayResultActivity's annotated fields to views in its layout and routes clicks on
 * both buttons to onViewClicked. The constructor looks up and casts each required view, and keeps
 * each clicked view so unbind can detach it. unbind clears all references and may be called once.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class CzUmsPayResultActivity_ViewBinding implements Unbinder {
  private CzUmsPayResultActivity target;

  /**
   * Holds the to_home button for unbinding.
   */
  private View view7f0a084a;

  /**
   * Holds the check_order_detail button for unbinding.
   */
  private View view7f0a0118;

  public CzUmsPayResultActivity_ViewBinding(CzUmsPayResultActivity target) {
    // Uses the window's decor view as the search root, so setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public CzUmsPayResultActivity_ViewBinding(final CzUmsPayResultActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a mismatched view type throws at once.
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.to_home, "field 'toHome' and method 'onViewClicked'");
    target.toHome = Utils.castView(view, R.id.to_home, "field 'toHome'", Button.class);
    view7f0a084a = view;
    // Both listeners pass the clicked view, so onViewClicked can tell the buttons apart by id.
    // Debouncing ignores a click that comes right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_order_detail, "field 'checkOrderDetail' and method 'onViewClicked'");
    target.checkOrderDetail = Utils.castView(view, R.id.check_order_detail, "field 'checkOrderDetail'", Button.class);
    view7f0a0118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click binding are only looked up and assigned.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_goods_content = Utils.findRequiredViewAsType(source, R.id.ll_goods_content, "field 'll_goods_content'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CzUmsPayResultActivity target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbar = null;
    target.toHome = null;
    target.checkOrderDetail = null;
    target.tvTime = null;
    target.recyclerView = null;
    target.ll_goods_content = null;

    // Both listeners are removed so the views no longer reference the activity.
    view7f0a084a.setOnClickListener(null);
    view7f0a084a = null;
    view7f0a0118.setOnClickListener(null);
    view7f0a0118 = null;
  }
}
