/*
 * Wires RechargeActivity2's views into its fields when constructed and clears them in unbind. Each
 * lookup throws if its id is absent from the layout or holds the wrong view type, so a layout edit
 * must keep every id used here. Only the ibt_do button gets a listener, and its view is kept so
 * unbind can detach it.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

/**
 * ButterKnife's binding of RechargeActivity2 (missing from the sources, where the other screens
 * have theirs): binds its views and routes the recharge button's clicks to onViewClicked.
 */
public class RechargeActivity2_ViewBinding implements Unbinder {
  private RechargeActivity2 target;

  /**
   * Kept only so unbind can remove the click listener; it is null after unbind.
   */
  private View view_ibt_do;

  public RechargeActivity2_ViewBinding(RechargeActivity2 target) {
    // The decor view is the search root, so the content view must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeActivity2_ViewBinding(final RechargeActivity2 target, View source) {
    this.target = target;

    View view;
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    // Found first as a plain View and then cast, so the same view serves both the field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.ibt_do, "field 'ibtDo' and method 'onViewClicked'");
    target.ibtDo = Utils.castView(view, R.id.ibt_do, "field 'ibtDo'", Button.class);
    view_ibt_do = view;
    // The debouncing listener drops a click that follows another before the main thread's next
    // pass, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.textGuize = Utils.findRequiredViewAsType(source, R.id.text_guize, "field 'textGuize'", TextView.class);
    target.gridviewNormal = Utils.findRequiredViewAsType(source, R.id.gridview_normal, "field 'gridviewNormal'", GridView.class);
    target.zengpinLayout = Utils.findRequiredViewAsType(source, R.id.zengpin_layout, "field 'zengpinLayout'", LinearLayout.class);
    target.forOne = Utils.findRequiredViewAsType(source, R.id.for_one, "field 'forOne'", TextView.class);
    target.textNull = Utils.findRequiredViewAsType(source, R.id.text_null, "field 'textNull'", TextView.class);
    target.gridviewActivity = Utils.findRequiredViewAsType(source, R.id.gridview_activity, "field 'gridviewActivity'", GridView.class);
    target.layoutActivity = Utils.findRequiredViewAsType(source, R.id.layout_activity, "field 'layoutActivity'", RelativeLayout.class);
    target.layoutNormal = Utils.findRequiredViewAsType(source, R.id.layout_normal, "field 'layoutNormal'", RelativeLayout.class);
    target.quickLink = Utils.findRequiredViewAsType(source, R.id.quick_link, "field 'quickLink'", RelativeLayout.class);
    target.btnCancle2 = Utils.findRequiredViewAsType(source, R.id.btn_cancle2, "field 'btnCancle2'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.sign11 = Utils.findRequiredViewAsType(source, R.id.sign_11, "field 'sign11'", TextView.class);
    target.sign12 = Utils.findRequiredViewAsType(source, R.id.sign_12, "field 'sign12'", TextView.class);
  }

  @Override
  public void unbind() {
    RechargeActivity2 target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the activity must not touch these views
    // after unbind.
    target.money = null;
    target.ibtDo = null;
    target.textGuize = null;
    target.gridviewNormal = null;
    target.zengpinLayout = null;
    target.forOne = null;
    target.textNull = null;
    target.gridviewActivity = null;
    target.layoutActivity = null;
    target.layoutNormal = null;
    target.quickLink = null;
    target.btnCancle2 = null;
    target.title = null;
    target.sign11 = null;
    target.sign12 = null;

    // Detaching the listener breaks the button's reference to the activity through the anonymous
    // listener.
    view_ibt_do.setOnClickListener(null);
    view_ibt_do = null;
  }
}
