/*
 * Connects OrderPayResultActivity's annotated fields and its click handler to the views of its
 * layout. The constructor finds each required view by id under the source view, casts it to the
 * field's type and assigns it into the activity. The five clickable views also get a debouncing
 * listener that forwards to onViewClicked. unbind reverses all of this, nulling every view field,
 * detaching each listener and clearing the target, so a second call throws. The one-argument
 * constructor binds against the activity's decor view.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class OrderPayResultActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as used up.
   */
  private OrderPayResultActivity target;

  /**
   * The views that carry click listeners, kept so unbind can remove those listeners.
   */
  private View toHomeClickable;
  private View checkOrderDetailClickable;
  private View toHomeBankClickable;
  private View checkOrderDetailBankClickable;
  /**
   * button_copy is bound only for its click and has no matching field in the activity.
   */
  private View buttonCopyClickable;

  @UiThread
  public OrderPayResultActivity_ViewBinding(OrderPayResultActivity target) {
    // Uses the whole window's decor view as the search root, so any id in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPayResultActivity_ViewBinding(final OrderPayResultActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the string
    // names the field in that error.
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", Toolbar.class);
    target.payMoney = Utils.findRequiredViewAsType(source, R.id.pay_money, "field 'payMoney'", TextView.class);
    View view;
    // A view with both a field and a click method is looked up once, then reused for the cast and
    // the listener.
    view = Utils.findRequiredView(source, R.id.to_home, "field 'toHome' and method 'onViewClicked'");
    target.toHome = Utils.castView(view, R.id.to_home, "field 'toHome'", Button.class);
    toHomeClickable = view;
    // The debouncing listener drops a click that arrives too close to the previous one, on top of
    // the activity's own isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_order_detail, "field 'checkOrderDetail' and method 'onViewClicked'");
    target.checkOrderDetail = Utils.castView(view, R.id.check_order_detail, "field 'checkOrderDetail'", Button.class);
    checkOrderDetailClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bankTip = Utils.findRequiredViewAsType(source, R.id.bank_tip, "field 'bankTip'", TextView.class);
    target.textView15 = Utils.findRequiredViewAsType(source, R.id.textView15, "field 'textView15'", TextView.class);
    target.textView18 = Utils.findRequiredViewAsType(source, R.id.textView18, "field 'textView18'", TextView.class);
    target.textView19 = Utils.findRequiredViewAsType(source, R.id.textView19, "field 'textView19'", TextView.class);
    target.textView20 = Utils.findRequiredViewAsType(source, R.id.textView20, "field 'textView20'", TextView.class);
    target.ll_bank_content = Utils.findRequiredViewAsType(source, R.id.ll_bank_content, "field 'll_bank_content'", LinearLayout.class);
    target.ll_pay_content = Utils.findRequiredViewAsType(source, R.id.ll_pay_content, "field 'll_pay_content'", LinearLayout.class);
    target.tvPayAccount = Utils.findRequiredViewAsType(source, R.id.tv_pay_account, "field 'tvPayAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.to_home_bank, "field 'toHomeBank' and method 'onViewClicked'");
    target.toHomeBank = Utils.castView(view, R.id.to_home_bank, "field 'toHomeBank'", Button.class);
    toHomeBankClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_order_detail_bank, "field 'checkOrderDetailBank' and method 'onViewClicked'");
    target.checkOrderDetailBank = Utils.castView(view, R.id.check_order_detail_bank, "field 'checkOrderDetailBank'", Button.class);
    checkOrderDetailBankClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_goods_content = Utils.findRequiredViewAsType(source, R.id.ll_goods_content, "field 'll_goods_content'", LinearLayout.class);
    // button_copy is found but never cast or stored; only its click reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.button_copy, "method 'onViewClicked'");
    buttonCopyClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPayResultActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling releases the activity's view references; code touching these fields afterwards sees
    // null.
    target.tvToolbar = null;
    target.payMoney = null;
    target.toHome = null;
    target.checkOrderDetail = null;
    target.bankTip = null;
    target.textView15 = null;
    target.textView18 = null;
    target.textView19 = null;
    target.textView20 = null;
    target.ll_bank_content = null;
    target.ll_pay_content = null;
    target.tvPayAccount = null;
    target.toHomeBank = null;
    target.checkOrderDetailBank = null;
    target.recyclerView = null;
    target.ll_goods_content = null;

    // Listeners are removed through the stored views rather than the activity fields, which are
    // already null at this point, and button_copy has no field at all.
    toHomeClickable.setOnClickListener(null);
    toHomeClickable = null;
    checkOrderDetailClickable.setOnClickListener(null);
    checkOrderDetailClickable = null;
    toHomeBankClickable.setOnClickListener(null);
    toHomeBankClickable = null;
    checkOrderDetailBankClickable.setOnClickListener(null);
    checkOrderDetailBankClickable = null;
    buttonCopyClickable.setOnClickListener(null);
    buttonCopyClickable = null;
  }
}
