/*
 * Wires BrandMessSearchActivity's annotated fields to the views with matching ids and sends clicks
 * on the back, search and clear views to the activity's onViewClicked. Each view is looked up
 * under a root view: the activity constructor uses the window's decor view, so the layout must
 * already be set. unbind clears every field, removes the three click listeners, and throws if it
 * is called a second time.
 */
package com.tellerex.shop.activity.message;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

public class BrandMessSearchActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
   */
  private BrandMessSearchActivity target;

  /**
   * The clickable views are kept here only so that unbind can detach their listeners.
   */
  private View imgBackClickView;

  private View tvSearchDoClickView;

  private View imgClearInputClickView;

  @UiThread
  public BrandMessSearchActivity_ViewBinding(BrandMessSearchActivity target) {
    // The decor view holds the activity's content only after setContentView, which is why the
    // activity binds after setting its layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandMessSearchActivity_ViewBinding(final BrandMessSearchActivity target, View source) {
    this.target = target;

    View view;
    // This throws if the id is missing or the view is of another type; the quoted text names the
    // field in the error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'toolbar'", Toolbar.class);
    // The lookup and the cast are split because the same view also needs a click listener
    // afterwards.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackClickView = view;
    // This listener drops clicks that come in quick succession, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search_do, "field 'tvSearchDo' and method 'onViewClicked'");
    target.tvSearchDo = Utils.castView(view, R.id.tv_search_do, "field 'tvSearchDo'", TextView.class);
    tvSearchDoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_input, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_clear_input, "field 'img_clear_input' and method 'onViewClicked'");
    target.img_clear_input = Utils.castView(view, R.id.img_clear_input, "field 'img_clear_input'", ImageView.class);
    imgClearInputClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandMessSearchActivity target = this.target;
    // A second unbind fails here instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.imgBack = null;
    target.recyclerView = null;
    target.tv = null;
    target.rlNodata = null;
    target.tvSearchDo = null;
    target.editText = null;
    target.img_clear_input = null;

    // The listeners capture target, so detaching them stops the views from keeping the activity
    // reachable.
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
    tvSearchDoClickView.setOnClickListener(null);
    tvSearchDoClickView = null;
    imgClearInputClickView.setOnClickListener(null);
    imgClearInputClickView = null;
  }
}
