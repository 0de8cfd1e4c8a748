/*
 * Binds the views of RechargeActivity: toolbar, balance text, two RecyclerViews, the charge
 * button, and the rule and description texts. Four views get debounced click listeners that call
 * btnCharge, tvRule, rechargeDetail and tvRuleMsg. Two of those four, tv_recharge_detail and
 * tvRuleMsg, are click targets only and have no field on the activity. unbind nulls the seven
 * activity fields, then detaches and forgets all four listener views, and throws
 * IllegalStateException if called twice.
 */
package com.tellerex.shop.activity.charge;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;
  private View btnChargeView;
  private View tvRuleView;
  private View rechargeDetailView;
  private View tvRuleMsgView;

  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.tvMyMoney = Utils.findRequiredViewAsType(source, R.id.tv_my_money, "field 'tvMyMoney'", TextView.class);
    // The id and field name differ here: rl_money is stored in recyclerViewMoney.
    target.recyclerViewMoney = Utils.findRequiredViewAsType(source, R.id.rl_money, "field 'recyclerViewMoney'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnCharge, "field 'btnCharge' and method 'btnCharge'");
    target.btnCharge = Utils.castView(view, R.id.btnCharge, "field 'btnCharge'", Button.class);
    btnChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCharge();
      }
    });
    target.recyclerViewPay = Utils.findRequiredViewAsType(source, R.id.recyclerViewPay, "field 'recyclerViewPay'", RecyclerView.class);
    // The id tvRule is stored in the field textRule, while its click handler is tvRule.
    view = Utils.findRequiredView(source, R.id.tvRule, "field 'textRule' and method 'tvRule'");
    target.textRule = Utils.castView(view, R.id.tvRule, "field 'textRule'", TextView.class);
    tvRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvRule();
      }
    });
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // Only a method is bound here, so rechargeDetailView is the sole reference kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_recharge_detail, "method 'rechargeDetail'");
    rechargeDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rechargeDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRuleMsg, "method 'tvRuleMsg'");
    tvRuleMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvRuleMsg();
      }
    });
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // target is cleared before the fields are touched, so a repeated call throws at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.tvMyMoney = null;
    target.recyclerViewMoney = null;
    target.btnCharge = null;
    target.recyclerViewPay = null;
    target.textRule = null;
    target.tvDesc = null;

    // Listener views are held here because two of them cannot be reached through the activity's
    // fields.
    btnChargeView.setOnClickListener(null);
    btnChargeView = null;
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
    rechargeDetailView.setOnClickListener(null);
    rechargeDetailView = null;
    tvRuleMsgView.setOnClickListener(null);
    tvRuleMsgView = null;
  }
}
