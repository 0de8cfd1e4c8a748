/*
 * Connects RenzhengYonghuDialog's three annotated fields to views in its window, and clears them
 * again on unbind. The one-argument constructor searches the dialog's decor view.
 * findRequiredViewAsType fails when an id is absent or the view is of another type. unbind nulls
 * the fields and may run only once: a second call throws IllegalStateException.
 */
package com.tellerex.shop.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class RenzhengYonghuDialog_ViewBinding implements Unbinder {
  private RenzhengYonghuDialog target;

  public RenzhengYonghuDialog_ViewBinding(RenzhengYonghuDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public RenzhengYonghuDialog_ViewBinding(RenzhengYonghuDialog target, View source) {
    this.target = target;

    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.text3Title = Utils.findRequiredViewAsType(source, R.id.text_3_title, "field 'text3Title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RenzhengYonghuDialog target = this.target;
    // Clearing target right after this check is what makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.text3Title = null;
    target.recyclerView = null;
  }
}
