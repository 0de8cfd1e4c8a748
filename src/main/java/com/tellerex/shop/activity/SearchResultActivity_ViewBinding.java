/*
 * Connects the search-results screen's views and four click handlers to its activity, and
 * disconnects them in unbind(). The constructor assigns each required view to an activity field.
 * For four views it also installs a debounced click listener that calls back into the activity,
 * and keeps that view in a private field so the listener can be removed later. unbind() nulls
 * every activity field first, then detaches and forgets the four listened views, and it throws if
 * called a second time.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lib_common.ui.RoundImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellerex.shop.R;

public class SearchResultActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(); null afterwards, which makes a second unbind() throw.
   */
  private SearchResultActivity target;

  /**
   * Kept only so unbind() can remove the listener; the other three click-view fields serve the
   * same purpose.
   */
  private View rlBrandClickView;

  private View rlChangeClickView;

  private View btnConfirmClickView;

  private View imgFlagClickView;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a typed field and a listener.
    View view;
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", TextView.class);
    target.clearInput = Utils.findRequiredViewAsType(source, R.id.clear_input, "field 'clearInput'", ImageView.class);
    // Untyped lookups skip the class check and fail only when the id is missing.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", TextView.class);
    target.xiaoliang = Utils.findRequiredViewAsType(source, R.id.xiaoliang, "field 'xiaoliang'", TextView.class);
    target.renqi = Utils.findRequiredViewAsType(source, R.id.renqi, "field 'renqi'", TextView.class);
    target.jiage = Utils.findRequiredViewAsType(source, R.id.jiage, "field 'jiage'", TextView.class);
    // The description names both the field and the handler, so a failure message points to
    // whichever one uses this id.
    view = Utils.findRequiredView(source, R.id.rl_brand_view, "field 'rlBrandView' and method 'rlToBrand'");
    // castView checks that the view found above is a RelativeLayout and throws, naming the field,
    // if it is not.
    target.rlBrandView = Utils.castView(view, R.id.rl_brand_view, "field 'rlBrandView'", RelativeLayout.class);
    rlBrandClickView = view;
    // The debouncing flag is shared by all debounced listeners. A click on any of them is ignored
    // until the previous click's re-enable, posted to the main thread, has run. A double tap
    // therefore calls rlToBrand only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Ignores the clicked view and calls the handler, which takes no argument.
        target.rlToBrand();
      }
    });
    target.imgBrand = Utils.findRequiredViewAsType(source, R.id.img_brand, "field 'imgBrand'", ImageView.class);
    target.tvBrandTitle = Utils.findRequiredViewAsType(source, R.id.tv_brand_title, "field 'tvBrandTitle'", TextView.class);
    target.tvFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'tvFollowNum'", TextView.class);
    target.signIcon = Utils.findRequiredViewAsType(source, R.id.sign_icon, "field 'signIcon'", ImageView.class);
    target.allLine = Utils.findRequiredView(source, R.id.all_line, "field 'allLine'");
    target.xiaoliangLine = Utils.findRequiredView(source, R.id.xiaoliang_line, "field 'xiaoliangLine'");
    target.renqiLine = Utils.findRequiredView(source, R.id.renqi_line, "field 'renqiLine'");
    target.jiageLine = Utils.findRequiredView(source, R.id.jiage_line, "field 'jiageLine'");
    target.toTop = Utils.findRequiredViewAsType(source, R.id.to_top, "field 'toTop'", RoundImageView.class);
    target.imgKefu = Utils.findRequiredViewAsType(source, R.id.img_kefu, "field 'imgKefu'", ImageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.quickLink = Utils.findRequiredViewAsType(source, R.id.quick_link, "field 'quickLink'", RelativeLayout.class);
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.imgNothing = Utils.findRequiredViewAsType(source, R.id.img_nothing, "field 'imgNothing'", ImageView.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_View, "field 'scrollView'", NestedScrollView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvShopNum = Utils.findRequiredViewAsType(source, R.id.tvShopNum, "field 'tvShopNum'", TextView.class);
    // Same pattern as the brand view: a typed field plus a debounced click that calls
    // onViewClicked().
    view = Utils.findRequiredView(source, R.id.rl_change, "field 'rlChange' and method 'onViewClicked'");
    target.rlChange = Utils.castView(view, R.id.rl_change, "field 'rlChange'", RelativeLayout.class);
    rlChangeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.imgChagne = Utils.findRequiredViewAsType(source, R.id.img_change, "field 'imgChagne'", ImageView.class);
    target.rlBottomView = Utils.findRequiredViewAsType(source, R.id.rl_bottom_view, "field 'rlBottomView'", RelativeLayout.class);
    target.tvGoodsAmount = Utils.findRequiredViewAsType(source, R.id.tv_goods_amount, "field 'tvGoodsAmount'", TextView.class);
    target.tvDiscountAmount = Utils.findRequiredViewAsType(source, R.id.tv_discount_amount, "field 'tvDiscountAmount'", TextView.class);
    // The confirm button gets both a Button field and a debounced call to goToConfirm().
    view = Utils.findRequiredView(source, R.id.btn_confirm_do, "field 'btnConfirmDo' and method 'goToConfirm'");
    target.btnConfirmDo = Utils.castView(view, R.id.btn_confirm_do, "field 'btnConfirmDo'", Button.class);
    btnConfirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToConfirm();
      }
    });
    target.rlShopCar = Utils.findRequiredViewAsType(source, R.id.rlShopCar, "field 'rlShopCar'", RelativeLayout.class);
    // img_flag gets no activity field; it is looked up only to attach the rlShopCar() handler. The
    // rlShopCar field above is a different view, with id rlShopCar.
    view = Utils.findRequiredView(source, R.id.img_flag, "method 'rlShopCar'");
    // This private reference is the only way unbind() can reach img_flag, because no activity
    // field holds it.
    imgFlagClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlShopCar();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultActivity target = this.target;
    // Reached on a second call, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are nulled before the listeners are removed. The click views survive this
    // step because this binding holds them in its own fields.
    target.img_back = null;
    target.editText = null;
    target.clearInput = null;
    target.view = null;
    target.all = null;
    target.xiaoliang = null;
    target.renqi = null;
    target.jiage = null;
    target.rlBrandView = null;
    target.imgBrand = null;
    target.tvBrandTitle = null;
    target.tvFollowNum = null;
    target.signIcon = null;
    target.allLine = null;
    target.xiaoliangLine = null;
    target.renqiLine = null;
    target.jiageLine = null;
    target.toTop = null;
    target.imgKefu = null;
    target.mRefreshLayout = null;
    target.quickLink = null;
    target.view2 = null;
    target.imgNothing = null;
    target.bottom = null;
    target.scrollView = null;
    target.recyclerView = null;
    target.tvShopNum = null;
    target.rlChange = null;
    target.imgChagne = null;
    target.rlBottomView = null;
    target.tvGoodsAmount = null;
    target.tvDiscountAmount = null;
    target.btnConfirmDo = null;
    target.rlShopCar = null;

    // Removing each listener drops the listener's captured reference to the activity, which the
    // view would otherwise keep for as long as it exists.
    rlBrandClickView.setOnClickListener(null);
    rlBrandClickView = null;
    rlChangeClickView.setOnClickListener(null);
    rlChangeClickView = null;
    btnConfirmClickView.setOnClickListener(null);
    btnConfirmClickView = null;
    imgFlagClickView.setOnClickListener(null);
    imgFlagClickView = null;
  }
}
