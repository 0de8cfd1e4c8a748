/*
 * Connects FreightFragment's four view fields to the views in its inflated layout, and clears them
 * again on unbind.
 */
package com.tellerex.shop.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

/**
 * ButterKnife's binding of FreightFragment (missing from the sources, where the other fragments
 * have theirs): binds its carrier, tracking number, copy button and trace list.
 */
public class FreightFragment_ViewBinding implements Unbinder {
  private FreightFragment target;

  public FreightFragment_ViewBinding(FreightFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the layout lacks the id or holds a
    // view of another type. A renamed id therefore shows up as soon as the fragment binds.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_express_name = Utils.findRequiredViewAsType(source, R.id.tv_express_name, "field 'tv_express_name'", TextView.class);
    target.tv_shipping_code = Utils.findRequiredViewAsType(source, R.id.tv_shipping_code, "field 'tv_shipping_code'", TextView.class);
    target.tv_copy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tv_copy'", TextView.class);
  }

  @Override
  public void unbind() {
    FreightFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind hits the check above and throws.
    this.target = null;

    // Nulling the fields stops the fragment from keeping its old views after unbind.
    target.recyclerView = null;
    target.tv_express_name = null;
    target.tv_shipping_code = null;
    target.tv_copy = null;
  }
}
