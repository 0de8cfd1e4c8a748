/*
 * Binds InvoiceSendSuccessActivity's toolbar, title and two buttons found under a root view, which
 * defaults to the decor view. Clicks on both buttons go to the shared onViewClicked handler, which
 * tells them apart by view id. The button views are also kept here, so unbind can remove their
 * listeners after setting the activity's fields to null. A second unbind throws.
 */
package com.tellerex.shop.activity.invoice;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class InvoiceSendSuccessActivity_ViewBinding implements Unbinder {
  private InvoiceSendSuccessActivity target;

  private View btnSendOtherView;

  private View btnToMainView;

  public InvoiceSendSuccessActivity_ViewBinding(InvoiceSendSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceSendSuccessActivity_ViewBinding(final InvoiceSendSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The view is looked up once and then cast, so the same instance backs the field and the
    // listener; a view that is not a Button throws here.
    view = Utils.findRequiredView(source, R.id.btn_send_other, "field 'btnSendOther' and method 'onViewClicked'");
    target.btnSendOther = Utils.castView(view, R.id.btn_send_other, "field 'btnSendOther'", Button.class);
    btnSendOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to_main, "field 'btnToMain' and method 'onViewClicked'");
    target.btnToMain = Utils.castView(view, R.id.btn_to_main, "field 'btnToMain'", Button.class);
    btnToMainView = view;
    // Both listeners pass the clicked view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceSendSuccessActivity target = this.target;
    // A null target marks bindings that unbind has already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.tvTitle = null;
    target.btnSendOther = null;
    target.btnToMain = null;

    btnSendOtherView.setOnClickListener(null);
    btnSendOtherView = null;
    btnToMainView.setOnClickListener(null);
    btnToMainView = null;
  }
}
