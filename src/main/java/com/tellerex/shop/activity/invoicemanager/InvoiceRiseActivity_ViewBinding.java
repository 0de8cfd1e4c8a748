package com.tellerex.shop.activity.invoicemanager;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

/**
 * Binds the title list screen's toolbar, list, add button, empty view and title text, and routes
 * the add button to onViewClicked.
 */
public class InvoiceRiseActivity_ViewBinding implements Unbinder {
  private InvoiceRiseActivity target;

  private View viewBtnAdd;

  @UiThread
  public InvoiceRiseActivity_ViewBinding(InvoiceRiseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceRiseActivity_ViewBinding(final InvoiceRiseActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    viewBtnAdd = view;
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
  @CallSuper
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

    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
  }
}
