/*
 * Connects MergeSuccDialog's fields and click handlers to the views in its layout, and undoes that
 * on unbind. The constructor finds each required view by id, stores it in the dialog's field and
 * attaches a debouncing click listener that calls the matching handler. unbind clears the fields
 * and the listeners, and it may run only once.
 */
package com.tellerex.shop.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class MergeSuccDialog_ViewBinding implements Unbinder {
  private MergeSuccDialog target;

  private View btnKnowView;

  private View imgCloseView;

  public MergeSuccDialog_ViewBinding(MergeSuccDialog target) {
    // The dialog's decor view is the root that is searched, so its content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MergeSuccDialog_ViewBinding(final MergeSuccDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent, with a message naming the field and method that
    // need the view.
    view = Utils.findRequiredView(source, R.id.btn_know, "field 'btn_know' and method 'btnMe'");
    target.btn_know = Utils.castView(view, R.id.btn_know, "field 'btn_know'", Button.class);
    btnKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnMe();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgClose, "field 'imgClose' and method 'btnClose'");
    target.imgClose = Utils.castView(view, R.id.imgClose, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClose();
      }
    });
  }

  @Override
  public void unbind() {
    MergeSuccDialog target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_know = null;
    target.imgClose = null;

    btnKnowView.setOnClickListener(null);
    btnKnowView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
