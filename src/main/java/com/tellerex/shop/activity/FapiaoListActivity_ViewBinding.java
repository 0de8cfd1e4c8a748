/*
 * Looks up the activity's ten view fields by id under a root view, each as a required view of a
 * fixed type, and clears them all on unbind. Binding must come before any of these fields are
 * used, and unbinding is allowed only once.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class FapiaoListActivity_ViewBinding implements Unbinder {
  private FapiaoListActivity target;

  /**
   * Uses the window's decor view as the search root, so it has to run after setContentView has
   * inflated the layout.
   */
  public FapiaoListActivity_ViewBinding(FapiaoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FapiaoListActivity_ViewBinding(FapiaoListActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent or the view is
    // of a different type.
    target.btnCancle2 = Utils.findRequiredViewAsType(source, R.id.btn_cancle2, "field 'btnCancle2'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.buttonAdd = Utils.findRequiredViewAsType(source, R.id.button_add, "field 'buttonAdd'", Button.class);
    target.layoutNew = Utils.findRequiredViewAsType(source, R.id.layout_new, "field 'layoutNew'", RelativeLayout.class);
    target.textSelectCount = Utils.findRequiredViewAsType(source, R.id.text_select_count, "field 'textSelectCount'", TextView.class);
    target.ibtDelete = Utils.findRequiredViewAsType(source, R.id.ibt_delete, "field 'ibtDelete'", Button.class);
    target.layoutDelete = Utils.findRequiredViewAsType(source, R.id.layout_delete, "field 'layoutDelete'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ibtDeleteTop = Utils.findRequiredViewAsType(source, R.id.ibt_delete_top, "field 'ibtDeleteTop'", TextView.class);
    target.layoutKong = Utils.findRequiredViewAsType(source, R.id.layout_kong, "field 'layoutKong'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FapiaoListActivity target = this.target;
    // A second unbind call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancle2 = null;
    target.title = null;
    target.buttonAdd = null;
    target.layoutNew = null;
    target.textSelectCount = null;
    target.ibtDelete = null;
    target.layoutDelete = null;
    target.recyclerView = null;
    target.ibtDeleteTop = null;
    target.layoutKong = null;
  }
}
