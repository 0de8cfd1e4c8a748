/*
 * Looks up the views of a BrandDetailActivity inside a given root view, stores them in the
 * activity's fields, and sends clicks from six of those views to the activity's handlers. unbind
 * later undoes both steps. The constructor must run on the UI thread after the layout is in place,
 * because each lookup throws if its id is missing or the view has the wrong type. It keeps its own
 * references to the clickable views, so unbind can detach their listeners even after the
 * activity's fields are cleared. unbind may be called once per binding.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellerex.shop.R;

public class BrandDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which is also how a second unbind call is
   * detected.
   */
  private BrandDetailActivity target;

  /**
   * Kept apart from the activity's field so that unbind can remove this view's click listener.
   */
  private View tvGuanzhuView;

  private View btnAllView;

  private View btnXiaoliangView;

  private View btnPriceView;

  private View signIconView;

  private View imgBackView;

  @UiThread
  public BrandDetailActivity_ViewBinding(BrandDetailActivity target) {
    // Searches from the window's decor view, so this constructor works only after the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandDetailActivity_ViewBinding(final BrandDetailActivity target, View source) {
    this.target = target;

    // Holds each clickable view between its lookup, its cast and the attaching of its listener.
    View view;
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
    // Lookup and cast are separate here because the same view also needs a listener. The
    // description string is used in the error message if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_guanzhu, "field 'tv_guanzhu' and method 'onViewClicked'");
    target.tv_guanzhu = Utils.castView(view, R.id.tv_guanzhu, "field 'tv_guanzhu'", TextView.class);
    tvGuanzhuView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one, so rapid
    // taps call the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument handler, unlike the other click targets, which pass the clicked
        // view to onClick.
        target.onViewClicked();
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.clearInput = Utils.findRequiredViewAsType(source, R.id.clear_input, "field 'clearInput'", ImageView.class);
    target.imgBrand = Utils.findRequiredViewAsType(source, R.id.img_brand, "field 'imgBrand'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_all, "field 'btnAll' and method 'onClick'");
    target.btnAll = Utils.castView(view, R.id.btn_all, "field 'btnAll'", TextView.class);
    btnAllView = view;
    // btn_all, btn_xiaoliang, btn_price, sign_icon and img_back all share onClick(View), so that
    // handler must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_xiaoliang, "field 'btnXiaoliang' and method 'onClick'");
    target.btnXiaoliang = Utils.castView(view, R.id.btn_xiaoliang, "field 'btnXiaoliang'", TextView.class);
    btnXiaoliangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_price, "field 'btnPrice' and method 'onClick'");
    target.btnPrice = Utils.castView(view, R.id.btn_price, "field 'btnPrice'", TextView.class);
    btnPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_icon, "field 'signIcon' and method 'onClick'");
    target.signIcon = Utils.castView(view, R.id.sign_icon, "field 'signIcon'", ImageView.class);
    signIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerViewAll = Utils.findRequiredViewAsType(source, R.id.gridview_all, "field 'recyclerViewAll'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // img_back has no activity field and only gets a listener, so imgBackView is the only
    // reference used to unbind it.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local before the field is cleared, so the activity's fields can still be
    // nulled through it.
    BrandDetailActivity target = this.target;
    // Stops a second unbind, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, every bound field in the activity reads as null, so no activity code may
    // touch these views after unbind.
    target.tvToolbar = null;
    target.tvTitle = null;
    target.rlNodata = null;
    target.tv_guanzhu = null;
    target.editText = null;
    target.clearInput = null;
    target.imgBrand = null;
    target.btnAll = null;
    target.btnXiaoliang = null;
    target.btnPrice = null;
    target.signIcon = null;
    target.recyclerViewAll = null;
    target.mRefreshLayout = null;

    // Listeners are detached as well, so a late click can no longer reach the activity.
    tvGuanzhuView.setOnClickListener(null);
    tvGuanzhuView = null;
    btnAllView.setOnClickListener(null);
    btnAllView = null;
    btnXiaoliangView.setOnClickListener(null);
    btnXiaoliangView = null;
    btnPriceView.setOnClickListener(null);
    btnPriceView = null;
    signIconView.setOnClickListener(null);
    signIconView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
