/*
 * Finds the activity's toolbar, list, divider view, add button, empty-state layout and title text
 * in the given view tree, stores them in the activity's fields, and routes taps on the add button
 * to onViewClicked. The button is also kept in view_btn_add, so unbind can detach its listener
 * after nulling every field it set. The constructors must run after the layout is inflated, and
 * unbind may run only once.
 */
package com.tellerex.shop.activity.invoicemanager;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

/**
 * ButterKnife's binding of InvoiceRiseActivity (missing from the sources, where the other screens
 * have theirs): binds its views and routes the add button's clicks to onViewClicked.
 */
public class InvoiceRiseActivity_ViewBinding implements Unbinder {
  private InvoiceRiseActivity target;

  /**
   * Held apart from target.btnAdd because unbind nulls the activity's fields and still needs this
   * view to remove its listener.
   */
  private View view_btn_add;

  public InvoiceRiseActivity_ViewBinding(InvoiceRiseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceRiseActivity_ViewBinding(final InvoiceRiseActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    // The description names both the field and the method because this one view feeds both
    // bindings.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    view_btn_add = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // runs, so a rapid double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
    target.tvTileName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTileName'", TextView.class);
  }

  @Override
  public void unbind() {
    InvoiceRiseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.recyclerView = null;
    target.view = null;
    target.btnAdd = null;
    target.rlNodata = null;
    target.tvTileName = null;

    // Removing the listener drops the button's reference to the captured target activity.
    view_btn_add.setOnClickListener(null);
    view_btn_add = null;
  }
}
