/*
 * Connects MyHistoryActivity's fields to the views in its layout and sends clicks from ten of
 * those views to the activity's single onViewClicked(View) method. The constructor looks up each
 * id under a root view, casts it to the field's type and stores it on the target. For each
 * clickable view it also keeps that view in a private field, so unbind can remove the listener
 * later. unbind must be called once after binding: it clears every bound field and listener, and a
 * second call throws.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellerex.shop.R;

/**
 * Holds the target until unbind, plus one View for each id that has a click listener. Views bound
 * only as fields get no entry here, because they have no listener to remove.
 */
public class MyHistoryActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a repeated unbind is detected.
   */
  private MyHistoryActivity target;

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
   * Binds against the activity's window decor view, so setContentView must already have run;
   * otherwise the required lookups below throw.
   */
  public MyHistoryActivity_ViewBinding(MyHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView throws if the id is not found under source, and castView throws if the
   * view is not of the field's type. The description string names the field and method in that
   * error, and a failure stops binding partway through.
   */
  public MyHistoryActivity_ViewBinding(final MyHistoryActivity target, View source) {
    this.target = target;

    View view;
    // The same view is assigned to the field and also kept in imgAllselectView, because the
    // listener below captures target and unbind has to detach it.
    view = Utils.findRequiredView(source, R.id.img_allselect, "field 'imgAllselect' and method 'onViewClicked'");
    target.imgAllselect = Utils.castView(view, R.id.img_allselect, "field 'imgAllselect'", ImageView.class);
    imgAllselectView = view;
    // DebouncingOnClickListener drops a click that arrives before its re-enable post from the
    // previous click has run, so a quick double tap calls onViewClicked once. doClick passes on
    // the clicked view, so onViewClicked can tell the ten sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling, like this one, are looked up and cast in a single call and get
    // no listener.
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_bian_ji, "field 'tvBianJi' and method 'onViewClicked'");
    target.tvBianJi = Utils.castView(view, R.id.tv_bian_ji, "field 'tvBianJi'", TextView.class);
    tvBianJiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sai_xuan, "field 'tvSaiXuan' and method 'onViewClicked'");
    target.tvSaiXuan = Utils.castView(view, R.id.tv_sai_xuan, "field 'tvSaiXuan'", TextView.class);
    tvSaiXuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The toolbar field is bound to the id tv_toolbar; only the id and the type are checked, so
    // the field name and id need not match.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_status, "field 'tvAllStatus' and method 'onViewClicked'");
    target.tvAllStatus = Utils.castView(view, R.id.tv_all_status, "field 'tvAllStatus'", TextView.class);
    tvAllStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_have_discount, "field 'tvHaveDiscount' and method 'onViewClicked'");
    target.tvHaveDiscount = Utils.castView(view, R.id.tv_have_discount, "field 'tvHaveDiscount'", TextView.class);
    tvHaveDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_have_xiajia, "field 'tvHaveXiajia' and method 'onViewClicked'");
    target.tvHaveXiajia = Utils.castView(view, R.id.tv_have_xiajia, "field 'tvHaveXiajia'", TextView.class);
    tvHaveXiajiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_content_sai_xuan, "field 'rlContentSaiXuan' and method 'onViewClicked'");
    target.rlContentSaiXuan = Utils.castView(view, R.id.rl_content_sai_xuan, "field 'rlContentSaiXuan'", RelativeLayout.class);
    rlContentSaiXuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_guangguang, "field 'tvGoGuangguang' and method 'onViewClicked'");
    target.tvGoGuangguang = Utils.castView(view, R.id.tv_go_guangguang, "field 'tvGoGuangguang'", TextView.class);
    tvGoGuangguangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_to_cart, "field 'rlToCart' and method 'onViewClicked'");
    target.rlToCart = Utils.castView(view, R.id.rl_to_cart, "field 'rlToCart'", RelativeLayout.class);
    rlToCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCartNum = Utils.findRequiredViewAsType(source, R.id.text_car, "field 'tvCartNum'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyHistoryActivity target = this.target;
    // A second unbind finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the writes below, so the binding drops its reference to the
    // activity while the local copy is still used.
    this.target = null;

    // Nulls all sixteen bound fields, so the activity holds no views after unbinding; any activity
    // code that reads these fields afterwards gets null.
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
    target.mRefreshLayout = null;

    // Each listener references the activity, so removing them means views that outlive the
    // activity no longer keep it reachable.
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
