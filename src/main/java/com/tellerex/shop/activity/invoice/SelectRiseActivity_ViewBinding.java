/*
 * Binds the toolbar, the title list and the add button of SelectRiseActivity. A tap on the add
 * button calls the activity's onViewClicked method, which takes no arguments. unbind clears the
 * three fields, removes the button's listener and throws if it is called a second time.
 */
package com.tellerex.shop.activity.invoice;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class SelectRiseActivity_ViewBinding implements Unbinder {
  private SelectRiseActivity target;

  private View imgAddInvoiceClickView;

  public SelectRiseActivity_ViewBinding(SelectRiseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectRiseActivity_ViewBinding(final SelectRiseActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.recyclerViewRise = Utils.findRequiredViewAsType(source, R.id.recyclerViewRise, "field 'recyclerViewRise'", RecyclerView.class);
    // The add button is kept in imgAddInvoiceClickView so unbind can remove its listener; the
    // listener passes nothing to onViewClicked, unlike bindings whose handler takes the tapped
    // view.
    view = Utils.findRequiredView(source, R.id.img_add_invoice, "field 'imgAddInvoice' and method 'onViewClicked'");
    target.imgAddInvoice = Utils.castView(view, R.id.img_add_invoice, "field 'imgAddInvoice'", ImageView.class);
    imgAddInvoiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SelectRiseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.recyclerViewRise = null;
    target.imgAddInvoice = null;

    imgAddInvoiceClickView.setOnClickListener(null);
    imgAddInvoiceClickView = null;
  }
}
