/*
 * Binds IdVerificationActivity's view fields from its layout. Clicks on both btn_cancle2 and
 * img_auth_status go to the activity's single onClick, which tells them apart by the clicked
 * view's id. Both clickable views are also kept here so unbind can detach their listeners after
 * nulling the activity's fields. A second unbind throws.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class IdVerificationActivity_ViewBinding implements Unbinder {
  private IdVerificationActivity target;

  /**
   * Held apart from the activity's fields so the listeners can still be removed in unbind.
   */
  private View btnCancle2View;
  private View imgAuthStatusView;

  @UiThread
  public IdVerificationActivity_ViewBinding(IdVerificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdVerificationActivity_ViewBinding(final IdVerificationActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws, naming the field, if the id is missing or has another type.
    view = Utils.findRequiredView(source, R.id.btn_cancle2, "field 'btnCancle2' and method 'onClick'");
    target.btnCancle2 = Utils.castView(view, R.id.btn_cancle2, "field 'btnCancle2'", RelativeLayout.class);
    btnCancle2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on unchanged, because onClick switches on its id.
        target.onClick(p0);
      }
    });
    target.imgIdFlag = Utils.findRequiredViewAsType(source, R.id.img_id_flag, "field 'imgIdFlag'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_auth_status, "field 'imgAuthStatus' and method 'onClick'");
    target.imgAuthStatus = Utils.castView(view, R.id.img_auth_status, "field 'imgAuthStatus'", ImageView.class);
    imgAuthStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAuthStatus = Utils.findRequiredViewAsType(source, R.id.tv_auth_status, "field 'tvAuthStatus'", TextView.class);
    target.rlQuanYi = Utils.findRequiredViewAsType(source, R.id.rl_quanyi, "field 'rlQuanYi'", RelativeLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    IdVerificationActivity target = this.target;
    // Clearing target first makes any repeated call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancle2 = null;
    target.imgIdFlag = null;
    target.imgAuthStatus = null;
    target.tvAuthStatus = null;
    target.rlQuanYi = null;
    target.webView = null;

    // Removing each listener drops the anonymous class's reference to the activity.
    btnCancle2View.setOnClickListener(null);
    btnCancle2View = null;
    imgAuthStatusView.setOnClickListener(null);
    imgAuthStatusView = null;
  }
}
