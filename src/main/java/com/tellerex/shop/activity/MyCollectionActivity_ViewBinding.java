/*
 * Binds one activity's layout views to its fields and click handler, in the way ButterKnife does.
 * The constructor looks up each view by id under a root view and writes it into a field on the
 * target. Ten of those views also get a debounced click listener that forwards to
 * target.onViewClicked, and each of these ten is kept in a field here. unbind must be called once,
 * after which the target's fields and those listeners are cleared.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class MyCollectionActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards, which is how a second unbind is
   * detected.
   */
  private MyCollectionActivity target;

  /**
   * These ten fields keep each clickable view so unbind can remove its listener without looking
   * the view up again.
   */
  private View imgAllselectView;

  private View btnDeleteView;

  private View tvBianJiView;

  private View tvSaiXuanView;

  private View tvAllStatusView;

  private View tvHaveDiscountView;

  private View tvHaveXiajiaView;

  private View rlContentSaiXuanView;

  private View tvGoGuangguangView;

  private View rlToCartView;

  /**
   * Searches the whole window's decor view, so the activity's content view must already be set or
   * every required lookup fails.
   */
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCollectionActivity_ViewBinding(final MyCollectionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the quoted text only names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.img_allselect, "field 'imgAllselect' and method 'onViewClicked'");
    // castView checks the view is an ImageView and throws with the field name if it is not.
    target.imgAllselect = Utils.castView(view, R.id.img_allselect, "field 'imgAllselect'", ImageView.class);
    imgAllselectView = view;
    // Clicks that arrive in quick succession are filtered by the debouncing listener, so a double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All ten listeners call the same method, so onViewClicked must tell the views apart by
        // the passed view, e.g. by its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler use the combined find-and-cast call and are not kept here, since
    // unbind has no listener to remove from them.
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_bian_ji, "field 'tvBianJi' and method 'onViewClicked'");
    target.tvBianJi = Utils.castView(view, R.id.tv_bian_ji, "field 'tvBianJi'", TextView.class);
    tvBianJiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sai_xuan, "field 'tvSaiXuan' and method 'onViewClicked'");
    target.tvSaiXuan = Utils.castView(view, R.id.tv_sai_xuan, "field 'tvSaiXuan'", TextView.class);
    tvSaiXuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The toolbar field is bound from the tv_toolbar id; field and id names need not match, only
    // the id passed here counts.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_status, "field 'tvAllStatus' and method 'onViewClicked'");
    target.tvAllStatus = Utils.castView(view, R.id.tv_all_status, "field 'tvAllStatus'", TextView.class);
    tvAllStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_have_discount, "field 'tvHaveDiscount' and method 'onViewClicked'");
    target.tvHaveDiscount = Utils.castView(view, R.id.tv_have_discount, "field 'tvHaveDiscount'", TextView.class);
    tvHaveDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_have_xiajia, "field 'tvHaveXiajia' and method 'onViewClicked'");
    target.tvHaveXiajia = Utils.castView(view, R.id.tv_have_xiajia, "field 'tvHaveXiajia'", TextView.class);
    tvHaveXiajiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_content_sai_xuan, "field 'rlContentSaiXuan' and method 'onViewClicked'");
    target.rlContentSaiXuan = Utils.castView(view, R.id.rl_content_sai_xuan, "field 'rlContentSaiXuan'", RelativeLayout.class);
    rlContentSaiXuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_guangguang, "field 'tvGoGuangguang' and method 'onViewClicked'");
    target.tvGoGuangguang = Utils.castView(view, R.id.tv_go_guangguang, "field 'tvGoGuangguang'", TextView.class);
    tvGoGuangguangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_to_cart, "field 'rlToCart' and method 'onViewClicked'");
    target.rlToCart = Utils.castView(view, R.id.rl_to_cart, "field 'rlToCart'", RelativeLayout.class);
    rlToCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvCartNum is found through the text_car id, so renaming that id in the layout breaks this
    // lookup at runtime, not at compile time.
    target.tvCartNum = Utils.findRequiredViewAsType(source, R.id.text_car, "field 'tvCartNum'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and clearing the field first means a repeated unbind hits the null check
    // and throws instead of clearing twice.
    MyCollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field keeps the activity from holding views after unbinding; all fifteen
    // fields set in the constructor are cleared here.
    target.imgAllselect = null;
    target.btnDelete = null;
    target.bottomLayout = null;
    target.tvBianJi = null;
    target.tvSaiXuan = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.tvAllStatus = null;
    target.tvHaveDiscount = null;
    target.tvHaveXiajia = null;
    target.rlContentSaiXuan = null;
    target.tvGoGuangguang = null;
    target.rlNodata = null;
    target.rlToCart = null;
    target.tvCartNum = null;

    // The stored views are still non-null here because only target was cleared above; removing
    // each listener drops its reference to the target activity.
    imgAllselectView.setOnClickListener(null);
    imgAllselectView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    tvBianJiView.setOnClickListener(null);
    tvBianJiView = null;
    tvSaiXuanView.setOnClickListener(null);
    tvSaiXuanView = null;
    tvAllStatusView.setOnClickListener(null);
    tvAllStatusView = null;
    tvHaveDiscountView.setOnClickListener(null);
    tvHaveDiscountView = null;
    tvHaveXiajiaView.setOnClickListener(null);
    tvHaveXiajiaView = null;
    rlContentSaiXuanView.setOnClickListener(null);
    rlContentSaiXuanView = null;
    tvGoGuangguangView.setOnClickListener(null);
    tvGoGuangguangView = null;
    rlToCartView.setOnClickListener(null);
    rlToCartView = null;
  }
}
