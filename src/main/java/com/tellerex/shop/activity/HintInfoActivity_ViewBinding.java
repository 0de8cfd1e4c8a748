/*
 * Generated ButterKnife binder that fills HintInfoActivity's view fields from a source view and
 * wires the cancel button's click to onViewClicked. The one-argument constructor uses the
 * activity's decor view, so it works only once the layout is set. unbind clears every field and
 * the click listener, and may run only once.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class HintInfoActivity_ViewBinding implements Unbinder {
  private HintInfoActivity target;

  private View btnCancle2View;

  @UiThread
  public HintInfoActivity_ViewBinding(HintInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HintInfoActivity_ViewBinding(final HintInfoActivity target, View source) {
    this.target = target;

    View view;
    target.quickLink = Utils.findRequiredViewAsType(source, R.id.quick_link, "field 'quickLink'", RelativeLayout.class);
    // The description string is used in the error raised when the id is missing from the source
    // view.
    view = Utils.findRequiredView(source, R.id.btn_cancle2, "field 'btnCancle2' and method 'onViewClicked'");
    target.btnCancle2 = Utils.castView(view, R.id.btn_cancle2, "field 'btnCancle2'", RelativeLayout.class);
    // Kept so unbind can detach the listener after the target field has been nulled.
    btnCancle2View = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so onViewClicked is
    // not called repeatedly by one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.infoText = Utils.findRequiredViewAsType(source, R.id.info_text, "field 'infoText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HintInfoActivity target = this.target;
    // target doubles as the bound flag: a second unbind sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quickLink = null;
    target.btnCancle2 = null;
    target.title = null;
    target.view = null;
    target.infoText = null;

    btnCancle2View.setOnClickListener(null);
    btnCancle2View = null;
  }
}
