/*
 * Binds nine views of JuHeGoodsActivity's layout to its fields and routes clicks on img_change to
 * onViewClicked, the one bound handler; the activity sets the toolbar's navigation click itself.
 * unbind clears every bound field, removes that single listener and may run only once.
 */
package com.tellerex.shop.activity.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellerex.shop.R;

public class JuHeGoodsActivity_ViewBinding implements Unbinder {
  private JuHeGoodsActivity target;

  private View imgChangeView;

  /**
   * Looks up ids under the window's decor view, so the content view must already be set for the
   * lookups to succeed.
   */
  public JuHeGoodsActivity_ViewBinding(JuHeGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JuHeGoodsActivity_ViewBinding(final JuHeGoodsActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title_name = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title_name'", TextView.class);
    target.img_nothing = Utils.findRequiredViewAsType(source, R.id.img_nothing, "field 'img_nothing'", LinearLayout.class);
    target.relativeLayoutBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'relativeLayoutBg'", RelativeLayout.class);
    target.recyclerViewLiner = Utils.findRequiredViewAsType(source, R.id.recyclerViewLiner, "field 'recyclerViewLiner'", RecyclerView.class);
    target.recyclerViewGrid = Utils.findRequiredViewAsType(source, R.id.recyclerViewGrid, "field 'recyclerViewGrid'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", Toolbar.class);
    // The field gets the view cast to ImageView, while imgChangeView keeps it as a plain View so
    // unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.img_change, "field 'imgChange' and method 'onViewClicked'");
    target.imgChange = Utils.castView(view, R.id.img_change, "field 'imgChange'", ImageView.class);
    imgChangeView = view;
    // The clicked view is ignored; onViewClicked takes no arguments because img_change is its only
    // source.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    JuHeGoodsActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_name = null;
    target.img_nothing = null;
    target.relativeLayoutBg = null;
    target.recyclerViewLiner = null;
    target.recyclerViewGrid = null;
    target.tvTitle = null;
    target.tvToolbar = null;
    target.imgChange = null;
    target.mRefreshLayout = null;

    imgChangeView.setOnClickListener(null);
    imgChangeView = null;
  }
}
