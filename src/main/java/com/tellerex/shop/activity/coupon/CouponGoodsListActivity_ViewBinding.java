/*
 * Connects each annotated field of CouponGoodsListActivity to its view by resource id, and gives
 * the checkout button a click listener that calls the activity's btnCharge method. The
 * one-argument constructor searches the window's decor view. unbind clears every field and removes
 * the button listener, and a second call throws.
 */
package com.tellerex.shop.activity.coupon;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellerex.shop.R;

public class CouponGoodsListActivity_ViewBinding implements Unbinder {
  private CouponGoodsListActivity target;

  /**
   * Kept so unbind can remove the click listener it set on the checkout button.
   */
  private View btnChargeView;

  public CouponGoodsListActivity_ViewBinding(CouponGoodsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CouponGoodsListActivity_ViewBinding(final CouponGoodsListActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field if the layout has no view with
    // that id or the view has another type.
    target.btnCancle2 = Utils.findRequiredViewAsType(source, R.id.btn_cancle2, "field 'btnCancle2'", RelativeLayout.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.clearInput = Utils.findRequiredViewAsType(source, R.id.clear_input, "field 'clearInput'", ImageView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.kefu = Utils.findRequiredViewAsType(source, R.id.kefu, "field 'kefu'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    // The checkout view is looked up once and used both for the field and for the click binding,
    // so it needs no second search.
    View view = Utils.findRequiredView(source, R.id.btnCharge, "field 'btnCharge' and method 'btnCharge'");
    target.btnCharge = Utils.castView(view, R.id.btnCharge, "field 'btnCharge'", Button.class);
    btnChargeView = view;
    // A debouncing listener ignores a repeated click that arrives right after a handled one, which
    // keeps a double tap from starting two checkouts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCharge();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.reList, "field 'recyclerView'", RecyclerView.class);
    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tvCouponName, "field 'tvCouponName'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.imgNoData, "field 'imgNoData'", ImageView.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CouponGoodsListActivity target = this.target;
    // Clearing target first makes a second unbind fail right away instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancle2 = null;
    target.tvTotal = null;
    target.clearInput = null;
    target.edtSearch = null;
    target.tv_search = null;
    target.kefu = null;
    target.tvNum = null;
    target.tvMoney = null;
    target.btnCharge = null;
    target.recyclerView = null;
    target.tvCouponName = null;
    target.mRefreshLayout = null;
    target.imgNoData = null;
    target.rl_bottom = null;

    // The listener is removed so the button no longer refers back to the activity through it.
    btnChargeView.setOnClickListener(null);
    btnChargeView = null;
  }
}
