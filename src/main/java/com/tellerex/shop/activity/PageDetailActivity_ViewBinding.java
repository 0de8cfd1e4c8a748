/*
 * Binds the views of PageDetailActivity's layout into its fields and wires two click targets to
 * its methods, then undoes both in unbind. The constructor looks up each required view under the
 * source view. If an id is absent, or the widget has the wrong type, it fails with an
 * IllegalStateException that names the field. The two clickable views are kept in fields so unbind
 * can detach their listeners. unbind may run only once, and afterwards the activity holds no
 * references to these views.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lib_common.ui.RoundImageView;
import com.tellerex.shop.R;

public class PageDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private PageDetailActivity target;

  /**
   * The view with id img_flag, kept only so unbind can remove its click listener.
   */
  private View view7f0800d7;

  /**
   * The view with id rlShopCar, kept for the same reason as the field above.
   */
  private View view7f080298;

  public PageDetailActivity_ViewBinding(PageDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PageDetailActivity_ViewBinding(final PageDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup both finds and casts the view, so a wrong widget type in the layout fails here
    // rather than later when the field is used.
    target.btnCancle2 = Utils.findRequiredViewAsType(source, R.id.btn_cancle2, "field 'btnCancle2'", RelativeLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'rootView'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.toTop = Utils.findRequiredViewAsType(source, R.id.to_top, "field 'toTop'", RoundImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.tvShopNum = Utils.findRequiredViewAsType(source, R.id.tvShopNum, "field 'tvShopNum'", TextView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
    target.recyclerViewSearch = Utils.findRequiredViewAsType(source, R.id.recycler_search, "field 'recyclerViewSearch'", RecyclerView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.clearInput = Utils.findRequiredViewAsType(source, R.id.clear_input, "field 'clearInput'", ImageView.class);
    target.btnDoserarch = Utils.findRequiredViewAsType(source, R.id.btn_doserarch, "field 'btnDoserarch'", TextView.class);
    target.rl_nodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rl_nodata'", RelativeLayout.class);
    target.llResultContainer = Utils.findRequiredViewAsType(source, R.id.ll_result_container, "field 'llResultContainer'", LinearLayout.class);
    target.recyclerViewResult = Utils.findRequiredViewAsType(source, R.id.recyclerViewResult, "field 'recyclerViewResult'", RecyclerView.class);
    target.liner_bottom = Utils.findRequiredViewAsType(source, R.id.liner_bottom, "field 'liner_bottom'", LinearLayout.class);
    target.rlBottomView = Utils.findRequiredViewAsType(source, R.id.rl_bottom_view, "field 'rlBottomView'", RelativeLayout.class);
    target.tvGoodsAmount = Utils.findRequiredViewAsType(source, R.id.tv_goods_amount, "field 'tvGoodsAmount'", TextView.class);
    target.tvDiscountAmount = Utils.findRequiredViewAsType(source, R.id.tv_discount_amount, "field 'tvDiscountAmount'", TextView.class);
    target.btnConfirmDo = Utils.findRequiredViewAsType(source, R.id.btn_confirm_do, "field 'btnConfirmDo'", Button.class);
    // img_flag is bound only for its click and has no field. The description string names the
    // method so the error for a missing view says what needed it.
    view = Utils.findRequiredView(source, R.id.img_flag, "method 'goToCart'");
    view7f0800d7 = view;
    // The debouncing listener drops rapid repeat taps, so goToCart runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToCart();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlShopCar, "method 'rlShopCar'");
    view7f080298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlShopCar();
      }
    });
  }

  @Override
  public void unbind() {
    PageDetailActivity target = this.target;
    // Rejects a second call. The target is cleared right after this check, so the check works on
    // the next call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancle2 = null;
    target.rootView = null;
    target.scrollView = null;
    target.toTop = null;
    target.refreshLayout = null;
    target.tvShopNum = null;
    target.imgShare = null;
    target.recyclerViewSearch = null;
    target.editText = null;
    target.clearInput = null;
    target.btnDoserarch = null;
    target.rl_nodata = null;
    target.llResultContainer = null;
    target.recyclerViewResult = null;
    target.liner_bottom = null;
    target.rlBottomView = null;
    target.tvGoodsAmount = null;
    target.tvDiscountAmount = null;
    target.btnConfirmDo = null;

    // Removing the listeners means these views no longer hold the anonymous listeners that capture
    // the activity.
    view7f0800d7.setOnClickListener(null);
    view7f0800d7 = null;
    view7f080298.setOnClickListener(null);
    view7f080298 = null;
  }
}
