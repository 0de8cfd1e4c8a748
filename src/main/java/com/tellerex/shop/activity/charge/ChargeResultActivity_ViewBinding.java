/*
 * Binds ChargeResultActivity's seven views by id and routes clicks on btnTurn and tvTurn to the
 * activity methods of the same names through debouncing listeners. The two clickable views are
 * also kept in fields here, so unbind can remove their listeners after nulling the activity's
 * fields. unbind works once and throws IllegalStateException on a second call.
 */
package com.tellerex.shop.activity.charge;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class ChargeResultActivity_ViewBinding implements Unbinder {
  private ChargeResultActivity target;
  private View btnTurnView;
  private View tvTurnView;

  public ChargeResultActivity_ViewBinding(ChargeResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChargeResultActivity_ViewBinding(ChargeResultActivity target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    // The same local is reused for each view that also takes a click listener.
    View view;
    // Found as a plain View because it is both a field and a click target; castView then checks
    // that it is a Button.
    view = Utils.findRequiredView(source, R.id.btnTurn, "field 'btnTurn' and method 'btnTurn'");
    target.btnTurn = Utils.castView(view, R.id.btnTurn, "field 'btnTurn'", Button.class);
    btnTurnView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap calls btnTurn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnTurn();
      }
    });
    target.tvChargeFee = Utils.findRequiredViewAsType(source, R.id.tvChargeFee, "field 'tvChargeFee'", TextView.class);
    target.tvChargeTips = Utils.findRequiredViewAsType(source, R.id.tvChargeTips, "field 'tvChargeTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvTurn, "field 'tvTurn' and method 'tvTurn'");
    target.tvTurn = Utils.castView(view, R.id.tvTurn, "field 'tvTurn'", TextView.class);
    tvTurnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvTurn();
      }
    });
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChargeResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.btnTurn = null;
    target.tvChargeFee = null;
    target.tvChargeTips = null;
    target.tvTurn = null;
    target.toolBar = null;
    target.rl_content = null;

    // Clearing the listeners drops the anonymous classes' hold on the activity they captured.
    btnTurnView.setOnClickListener(null);
    btnTurnView = null;
    tvTurnView.setOnClickListener(null);
    tvTurnView = null;
  }
}
