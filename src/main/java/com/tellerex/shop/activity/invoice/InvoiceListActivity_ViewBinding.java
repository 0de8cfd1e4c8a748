/*
 * Finds InvoiceListActivity's eight view fields under a root view and routes clicks on the two tab
 * containers to its invoice1 and invoice2 handlers; unbind clears the fields and the listeners.
 * The one-argument constructor searches the activity's decor view. A missing id or a wrong view
 * type throws during binding, and a second unbind throws because the first one sets target to
 * null.
 */
package com.tellerex.shop.activity.invoice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class InvoiceListActivity_ViewBinding implements Unbinder {
  private InvoiceListActivity target;

  /**
   * The tab containers have no field in the activity, so this class keeps them itself so unbind
   * can remove their listeners.
   */
  private View invoice1View;

  private View invoice2View;

  public InvoiceListActivity_ViewBinding(InvoiceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceListActivity_ViewBinding(final InvoiceListActivity target, View source) {
    this.target = target;

    View view;
    target.rlList = Utils.findRequiredViewAsType(source, R.id.rlList, "field 'rlList'", RecyclerView.class);
    target.tvInvoice1 = Utils.findRequiredViewAsType(source, R.id.tvInvoice1, "field 'tvInvoice1'", TextView.class);
    // tvView1 and tvView2 are declared as plain View, so no typed lookup is needed.
    target.tvView1 = Utils.findRequiredView(source, R.id.tvView1, "field 'tvView1'");
    target.tvInvoice2 = Utils.findRequiredViewAsType(source, R.id.tvInvoice2, "field 'tvInvoice2'", TextView.class);
    target.tvView2 = Utils.findRequiredView(source, R.id.tvView2, "field 'tvView2'");
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.imgNoData, "field 'imgNoData'", ImageView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // The lookup description names only the method because this id is bound to a click handler and
    // not to a field.
    view = Utils.findRequiredView(source, R.id.invoice1, "method 'invoice1'");
    invoice1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.invoice1();
      }
    });
    view = Utils.findRequiredView(source, R.id.invoice2, "method 'invoice2'");
    invoice2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.invoice2();
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlList = null;
    target.tvInvoice1 = null;
    target.tvView1 = null;
    target.tvInvoice2 = null;
    target.tvView2 = null;
    target.imgNoData = null;
    target.toolBar = null;
    target.refreshLayout = null;

    // Removing the listeners drops the views' references to the listeners, which hold the target
    // activity.
    invoice1View.setOnClickListener(null);
    invoice1View = null;
    invoice2View.setOnClickListener(null);
    invoice2View = null;
  }
}
