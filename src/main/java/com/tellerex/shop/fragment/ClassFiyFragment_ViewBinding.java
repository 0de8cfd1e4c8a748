/*
 * Connects five view fields of ClassFiyFragment to views in an inflated layout and clears them
 * again. The constructor looks each view up by id and casts it to the field's type; unbind nulls
 * the same fields and allows one call per binding.
 */
package com.tellerex.shop.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class ClassFiyFragment_ViewBinding implements Unbinder {
  private ClassFiyFragment target;

  @UiThread
  public ClassFiyFragment_ViewBinding(ClassFiyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.recyclerView_recommend = Utils.findRequiredViewAsType(source, R.id.recyclerView_recommend, "field 'recyclerView_recommend'", RecyclerView.class);
    target.srcroll = Utils.findRequiredViewAsType(source, R.id.srcroll, "field 'srcroll'", NestedScrollView.class);
    target.signLayout = Utils.findRequiredViewAsType(source, R.id.sign_layout, "field 'signLayout'", RelativeLayout.class);
    target.goSearch = Utils.findRequiredViewAsType(source, R.id.go_search, "field 'goSearch'", LinearLayout.class);
    target.quickLink = Utils.findRequiredViewAsType(source, R.id.quick_link, "field 'quickLink'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassFiyFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView_recommend = null;
    target.srcroll = null;
    target.signLayout = null;
    target.goSearch = null;
    target.quickLink = null;
  }
}
