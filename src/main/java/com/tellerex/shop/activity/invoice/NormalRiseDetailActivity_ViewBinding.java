/*
 * Connects NormalRiseDetailActivity's fields and click handler to the views in its layout, and
 * later disconnects them. The constructor finds each required view by id, casts it and assigns it
 * to the activity. It routes the four clickable views to onViewClicked through debouncing
 * listeners. It keeps those four views so unbind can clear their listeners and drop every
 * reference.
 */
package com.tellerex.shop.activity.invoice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class NormalRiseDetailActivity_ViewBinding implements Unbinder {
  private NormalRiseDetailActivity target;

  private View imgEditView;
  private View imgDeleteView;
  private View btnSaveView;
  private View btnCancelView;

  public NormalRiseDetailActivity_ViewBinding(NormalRiseDetailActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set with
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public NormalRiseDetailActivity_ViewBinding(final NormalRiseDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, with the quoted description in the
    // message, when the id is missing or the view is not of the given class.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    // Each clickable view is looked up once. It is then used both for the field and for the
    // listener, and is kept in a field for unbind.
    view = Utils.findRequiredView(source, R.id.img_edit, "field 'imgEdit' and method 'onViewClicked'");
    target.imgEdit = Utils.castView(view, R.id.img_edit, "field 'imgEdit'", ImageView.class);
    imgEditView = view;
    // DebouncingOnClickListener drops taps that arrive before the previous tap's reset has run, so
    // rapid double taps reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onViewClicked'");
    target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    imgDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Stays a plain View with no cast, matching the activity field's declared type.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvInvoiceType = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'tvInvoiceType'", TextView.class);
    target.tvInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_invoice_title, "field 'tvInvoiceTitle'", EditText.class);
    target.tvTaxpayerId = Utils.findRequiredViewAsType(source, R.id.tv_taxpayer_id, "field 'tvTaxpayerId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llButtons = Utils.findRequiredViewAsType(source, R.id.ll_buttons, "field 'llButtons'", LinearLayout.class);
    target.rlTaxpayer = Utils.findRequiredViewAsType(source, R.id.rl_taxpayer, "field 'rlTaxpayer'", RelativeLayout.class);
    target.tt_invoice_title = Utils.findRequiredViewAsType(source, R.id.tt_invoice_title, "field 'tt_invoice_title'", TextView.class);
    target.tt_taxpayer_id = Utils.findRequiredViewAsType(source, R.id.tt_taxpayer_id, "field 'tt_taxpayer_id'", TextView.class);
    target.tt_invoice_type = Utils.findRequiredViewAsType(source, R.id.tt_invoice_type, "field 'tt_invoice_type'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared first, so a second unbind call hits
    // the null check and throws.
    NormalRiseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.tvTitle = null;
    target.imgEdit = null;
    target.imgDelete = null;
    target.view = null;
    target.tvInvoiceType = null;
    target.tvInvoiceTitle = null;
    target.tvTaxpayerId = null;
    target.btnSave = null;
    target.btnCancel = null;
    target.llButtons = null;
    target.rlTaxpayer = null;
    target.tt_invoice_title = null;
    target.tt_taxpayer_id = null;
    target.tt_invoice_type = null;

    // Listeners are removed so the retained views no longer point back to the activity through
    // their anonymous click handlers.
    imgEditView.setOnClickListener(null);
    imgEditView = null;
    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
