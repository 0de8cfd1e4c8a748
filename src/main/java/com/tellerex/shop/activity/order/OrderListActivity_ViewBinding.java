/*
 * Looks up OrderListActivity's views by id, stores them in its fields and routes clicks on the
 * search button and the clear icon to onViewClicked. Every lookup is required, so a missing id or
 * a view of the wrong type fails when the binding is constructed. unbind reverses the wiring: it
 * nulls the target's fields and detaches both click listeners. It works once; a second call
 * throws.
 */
package com.tellerex.shop.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.tellerex.shop.R;

public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  private View btnDoserarchView;
  private View clearInputView;

  public OrderListActivity_ViewBinding(OrderListActivity target) {
    // With only the activity given, the window's decor view is used as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.rl_search_layout = Utils.findRequiredViewAsType(source, R.id.rl_search_layout, "field 'rl_search_layout'", RelativeLayout.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    // The same view is cast into the field and kept in btnDoserarchView so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_doserarch, "field 'btnDoserarch' and method 'onViewClicked'");
    target.btnDoserarch = Utils.castView(view, R.id.btn_doserarch, "field 'btnDoserarch'", TextView.class);
    btnDoserarchView = view;
    // DebouncingOnClickListener drops rapid repeat clicks and passes the clicked view on;
    // onViewClicked then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear_input, "field 'clearInput' and method 'onViewClicked'");
    target.clearInput = Utils.castView(view, R.id.clear_input, "field 'clearInput'", ImageView.class);
    clearInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerViewSearch = Utils.findRequiredViewAsType(source, R.id.recyclerViewSearch, "field 'recyclerViewSearch'", RecyclerView.class);
    target.imgNone = Utils.findRequiredViewAsType(source, R.id.imgNone, "field 'imgNone'", ImageView.class);
  }

  @Override
  public void unbind() {
    OrderListActivity target = this.target;
    // The target is cleared first, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabs = null;
    target.rl_search_layout = null;
    target.toolBar = null;
    target.btnDoserarch = null;
    target.editText = null;
    target.clearInput = null;
    target.recyclerViewSearch = null;
    target.imgNone = null;

    // Detaching the listeners means the views no longer call into the activity after unbind.
    btnDoserarchView.setOnClickListener(null);
    btnDoserarchView = null;
    clearInputView.setOnClickListener(null);
    clearInputView = null;
  }
}
