/*
 * Finds six views by id under a source view, which defaults to the window's decor view, casts each
 * to its declared type and stores it in the matching LocationActivity field.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class LocationActivity_ViewBinding implements Unbinder {
  private LocationActivity target;

  public LocationActivity_ViewBinding(LocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocationActivity_ViewBinding(LocationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has the wrong type, and the quoted
    // field name appears in that error.
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", Toolbar.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.clearInput = Utils.findRequiredViewAsType(source, R.id.clear_input, "field 'clearInput'", ImageView.class);
    target.recycleViewLocation = Utils.findRequiredViewAsType(source, R.id.recycleViewLocation, "field 'recycleViewLocation'", RecyclerView.class);
    target.rvSuggestions = Utils.findRequiredViewAsType(source, R.id.rvSuggestions, "field 'rvSuggestions'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LocationActivity target = this.target;
    // A second unbind call throws, because the first one nulls target; the view fields are cleared
    // after that check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbar = null;
    target.tvCity = null;
    target.editText = null;
    target.clearInput = null;
    target.recycleViewLocation = null;
    target.rvSuggestions = null;
  }
}
