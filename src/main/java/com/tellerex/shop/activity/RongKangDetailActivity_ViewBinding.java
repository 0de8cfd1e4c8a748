/*
 * Binds RongKangDetailActivity's views from a root view into its package-visible fields. Taps on
 * tv_look_zcz, tv_look_yczz, btn_cai_gou and to_top are routed to the activity's onClick(View),
 * each through a debouncing listener. The raw views of those four are kept so unbind can clear
 * both the activity's fields and the listeners. The binder is single-use: unbind nulls target and
 * throws if called again.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lib_common.ui.RoundImageView;
import com.example.lib_common.ui.VerticalSwipeRefreshLayout;
import com.tellerex.shop.R;

public class RongKangDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which checks it to reject a second call.
   */
  private RongKangDetailActivity target;

  /**
   * The click-wired views are kept untyped, only so their listeners can be removed in unbind.
   */
  private View tvLookZczView;

  private View tvLookYczzView;

  private View btnCaiGouView;

  private View toTopView;

  /**
   * Views are looked up under the window's decor view, so setContentView must run first, as
   * onCreate does before ButterKnife.bind.
   */
  public RongKangDetailActivity_ViewBinding(RongKangDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RongKangDetailActivity_ViewBinding(final RongKangDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, when the id is missing or the view has
    // another type, so the layout and the field types must stay in step.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.imgBanner = Utils.findRequiredViewAsType(source, R.id.img_banner, "field 'imgBanner'", ImageView.class);
    target.tv_price_flag = Utils.findRequiredViewAsType(source, R.id.tv_price_flag, "field 'tv_price_flag'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvLimitNum = Utils.findRequiredViewAsType(source, R.id.tv_limit_num, "field 'tvLimitNum'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tvBrandName'", TextView.class);
    target.tvFactory = Utils.findRequiredViewAsType(source, R.id.tv_factory, "field 'tvFactory'", TextView.class);
    target.tvSpecName = Utils.findRequiredViewAsType(source, R.id.tv_spec_name, "field 'tvSpecName'", TextView.class);
    target.tvDateOver = Utils.findRequiredViewAsType(source, R.id.tv_date_over, "field 'tvDateOver'", TextView.class);
    target.tvPzwhNum = Utils.findRequiredViewAsType(source, R.id.tv_pzwh_num, "field 'tvPzwhNum'", TextView.class);
    View view;
    // For a click target, the view is found once, cast into the field and kept for unbind; the
    // error text names both the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_look_zcz, "field 'tvLookZcz' and method 'onClick'");
    target.tvLookZcz = Utils.castView(view, R.id.tv_look_zcz, "field 'tvLookZcz'", TextView.class);
    tvLookZczView = view;
    // The debouncing listener drops repeat taps that arrive before it re-enables, then passes the
    // tapped view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlZczContainer = Utils.findRequiredViewAsType(source, R.id.rl_zcz_container, "field 'rlZczContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_look_yczz, "field 'tvLookYczz' and method 'onClick'");
    target.tvLookYczz = Utils.castView(view, R.id.tv_look_yczz, "field 'tvLookYczz'", TextView.class);
    tvLookYczzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlZizhiContainer = Utils.findRequiredViewAsType(source, R.id.rl_zizhi_container, "field 'rlZizhiContainer'", RelativeLayout.class);
    target.imgDetail = Utils.findRequiredViewAsType(source, R.id.imgDetail, "field 'imgDetail'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_View_goodsdetail, "field 'scrollView'", ScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", VerticalSwipeRefreshLayout.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cai_gou, "field 'btnCaiGou' and method 'onClick'");
    target.btnCaiGou = Utils.castView(view, R.id.btn_cai_gou, "field 'btnCaiGou'", TextView.class);
    btnCaiGouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The listener set here for toTop is later replaced by the one onCreate installs.
    view = Utils.findRequiredView(source, R.id.to_top, "field 'toTop' and method 'onClick'");
    target.toTop = Utils.castView(view, R.id.to_top, "field 'toTop'", RoundImageView.class);
    toTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RongKangDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a repeated call fails on the check above.
    this.target = null;

    target.toolBar = null;
    target.imgBanner = null;
    target.tv_price_flag = null;
    target.tvPrice = null;
    target.tvLimitNum = null;
    target.tvGoodsName = null;
    target.tvBrandName = null;
    target.tvFactory = null;
    target.tvSpecName = null;
    target.tvDateOver = null;
    target.tvPzwhNum = null;
    target.tvLookZcz = null;
    target.rlZczContainer = null;
    target.tvLookYczz = null;
    target.rlZizhiContainer = null;
    target.imgDetail = null;
    target.scrollView = null;
    target.refreshLayout = null;
    target.tvPrice2 = null;
    target.btnCaiGou = null;
    target.toTop = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners.
    tvLookZczView.setOnClickListener(null);
    tvLookZczView = null;
    tvLookYczzView.setOnClickListener(null);
    tvLookYczzView = null;
    btnCaiGouView.setOnClickListener(null);
    btnCaiGouView = null;
    toTopView.setOnClickListener(null);
    toTopView = null;
  }
}
