/*
 * Binds MyRiseManagerFragment's view fields and routes clicks on the add button to onViewClicked.
 * The constructor assigns the fields and installs the listener. unbind nulls the fields and
 * removes the listener, so the view no longer holds the fragment.
 */
package com.tellerex.shop.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class MyRiseManagerFragment_ViewBinding implements Unbinder {
  private MyRiseManagerFragment target;

  /**
   * Kept after construction only so unbind can take the click listener off the same view.
   */
  private View imgAddRiseView;

  public MyRiseManagerFragment_ViewBinding(final MyRiseManagerFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
    View view;
    // Looked up untyped first because the same view serves both the field and the click binding;
    // castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.img_add_rise, "field 'imgAddRise' and method 'onViewClicked'");
    target.imgAddRise = Utils.castView(view, R.id.img_add_rise, "field 'imgAddRise'", ImageView.class);
    imgAddRiseView = view;
    // DebouncingOnClickListener drops quick repeat clicks before forwarding to onViewClicked,
    // which starts the add screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyRiseManagerFragment target = this.target;
    // unbind may run only once; a second call throws because target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.rlNodata = null;
    target.imgAddRise = null;

    // Clearing the listener drops its captured reference to the fragment before the stored view is
    // released.
    imgAddRiseView.setOnClickListener(null);
    imgAddRiseView = null;
  }
}
