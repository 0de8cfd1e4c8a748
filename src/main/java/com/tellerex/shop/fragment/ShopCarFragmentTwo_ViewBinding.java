/*
 * Connects ShopCarFragmentTwo's fields to the views of its inflated layout. Thirty-six views are
 * looked up by ID and cast to their declared types, and thirteen of them also get a click
 * listener. Each listener forwards to the fragment's single onViewClicked, which receives the
 * clicked View and must tell the sources apart itself. The constructor runs once against a view
 * tree holding every ID. unbind reverses it by nulling the fragment's fields and detaching the
 * listeners, and it may be called only once. Both methods assign the fragment's fields directly,
 * so those fields cannot be private.
 */
package com.tellerex.shop.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class ShopCarFragmentTwo_ViewBinding implements Unbinder {
  private ShopCarFragmentTwo target;

  /**
   * One field per clickable view, in binding order. They keep the views reachable so unbind can
   * remove the listeners after the fragment's own references are already nulled.
   */
  private View ibtEditView;
  private View btnConfirmDoView;
  private View btnGoBuyView;
  private View btnGoGuangView;
  private View btnGoLoginView;
  private View imgTopChaView;
  private View btnDeleteView;
  private View btnRemoveCollectionView;
  private View btnCartShareView;
  private View llCateBtnView;
  private View llDownBtnView;
  private View rlCategoryView;
  private View llCouponGetView;

  /**
   * A view that also needs a listener is fetched with findRequiredView and then cast; any other
   * view is fetched and cast in one step with findRequiredViewAsType. A missing ID or a wrong type
   * throws with the quoted description, so a layout change fails here rather than as a null later.
   */
  public ShopCarFragmentTwo_ViewBinding(final ShopCarFragmentTwo target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ibt_edit, "field 'ibtEdit' and method 'onViewClicked'");
    // ibt_edit is cast to TextView, so the layout element must be a TextView or a subclass such as
    // Button; anything else throws.
    target.ibtEdit = Utils.castView(view, R.id.ibt_edit, "field 'ibtEdit'", TextView.class);
    ibtEditView = view;
    // Every listener set in this constructor is a DebouncingOnClickListener. The library shares
    // its enabled state across instances, so after one click, a click on any other debounced view
    // is dropped until the posted re-enable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lineLayout = Utils.findRequiredViewAsType(source, R.id.line_layout, "field 'lineLayout'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.btnSelectAll = Utils.findRequiredViewAsType(source, R.id.btn_select_all, "field 'btnSelectAll'", ImageView.class);
    target.textSelectAll = Utils.findRequiredViewAsType(source, R.id.text_select_all, "field 'textSelectAll'", TextView.class);
    // The layout ID money_counter feeds the field tvMoneyTotal. Field names and IDs differ here
    // and in several places below, so match layout to code by the ID argument, not by the field
    // name.
    target.tvMoneyTotal = Utils.findRequiredViewAsType(source, R.id.money_counter, "field 'tvMoneyTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm_do, "field 'btnConfirmDo' and method 'onViewClicked'");
    target.btnConfirmDo = Utils.castView(view, R.id.btn_confirm_do, "field 'btnConfirmDo'", Button.class);
    btnConfirmDoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_yi_youhui = Utils.findRequiredViewAsType(source, R.id.tv_yi_youhui, "field 'tv_yi_youhui'", TextView.class);
    target.downLayout = Utils.findRequiredViewAsType(source, R.id.down_layout, "field 'downLayout'", RelativeLayout.class);
    target.iconKong = Utils.findRequiredViewAsType(source, R.id.icon_kong, "field 'iconKong'", ImageView.class);
    // The ID itb_go_buy binds to the field btnGoBuy, and its held view is named btnGoBuyView after
    // the field.
    view = Utils.findRequiredView(source, R.id.itb_go_buy, "field 'btnGoBuy' and method 'onViewClicked'");
    target.btnGoBuy = Utils.castView(view, R.id.itb_go_buy, "field 'btnGoBuy'", Button.class);
    btnGoBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three views are bound without listeners; the fragment changes them only through its
    // own code.
    target.nothingLayout = Utils.findRequiredViewAsType(source, R.id.nothing_layout, "field 'nothingLayout'", RelativeLayout.class);
    target.tv_no_data_text = Utils.findRequiredViewAsType(source, R.id.tv_no_data_text, "field 'tv_no_data_text'", TextView.class);
    target.net_error = Utils.findRequiredViewAsType(source, R.id.net_error, "field 'net_error'", RelativeLayout.class);
    target.ll_no_data_longin = Utils.findRequiredViewAsType(source, R.id.ll_no_data_longin, "field 'll_no_data_longin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_go_guang, "field 'btn_go_guang' and method 'onViewClicked'");
    target.btn_go_guang = Utils.castView(view, R.id.btn_go_guang, "field 'btn_go_guang'", Button.class);
    btnGoGuangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go_login, "field 'btn_go_login' and method 'onViewClicked'");
    target.btn_go_login = Utils.castView(view, R.id.btn_go_login, "field 'btn_go_login'", Button.class);
    btnGoLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llHeji = Utils.findRequiredViewAsType(source, R.id.ll_heji, "field 'llHeji'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.tvTopMess = Utils.findRequiredViewAsType(source, R.id.tv_top_mess, "field 'tvTopMess'", TextView.class);
    // imgTopCha is an ImageView but is wired like the buttons; setOnClickListener also makes the
    // view clickable, so no clickable attribute is needed in the layout.
    view = Utils.findRequiredView(source, R.id.img_top_cha, "field 'imgTopCha' and method 'onViewClicked'");
    target.imgTopCha = Utils.castView(view, R.id.img_top_cha, "field 'imgTopCha'", ImageView.class);
    imgTopChaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlTopMess = Utils.findRequiredViewAsType(source, R.id.rl_top_mess, "field 'rlTopMess'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_remove_collection, "field 'btnRemoveCollection' and method 'onViewClicked'");
    target.btnRemoveCollection = Utils.castView(view, R.id.btn_remove_collection, "field 'btnRemoveCollection'", Button.class);
    btnRemoveCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cart_share, "field 'btnCartShare' and method 'onViewClicked'");
    target.btnCartShare = Utils.castView(view, R.id.btn_cart_share, "field 'btnCartShare'", Button.class);
    btnCartShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll_saixuan_view = Utils.findRequiredViewAsType(source, R.id.ll_saixuan_view, "field 'll_saixuan_view'", LinearLayout.class);
    // ll_cate_btn, ll_down_btn and rl_category_view are layouts, not buttons, yet they receive the
    // same listener, so onViewClicked also sees their IDs.
    view = Utils.findRequiredView(source, R.id.ll_cate_btn, "field 'll_cate_btn' and method 'onViewClicked'");
    target.ll_cate_btn = Utils.castView(view, R.id.ll_cate_btn, "field 'll_cate_btn'", LinearLayout.class);
    llCateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_cate_num = Utils.findRequiredViewAsType(source, R.id.tv_cate_num, "field 'tv_cate_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_down_btn, "field 'll_down_btn' and method 'onViewClicked'");
    target.ll_down_btn = Utils.castView(view, R.id.ll_down_btn, "field 'll_down_btn'", LinearLayout.class);
    llDownBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_down_price = Utils.findRequiredViewAsType(source, R.id.tv_down_price, "field 'tv_down_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_category_view, "field 'rl_category_view' and method 'onViewClicked'");
    target.rl_category_view = Utils.castView(view, R.id.rl_category_view, "field 'rl_category_view'", RelativeLayout.class);
    rlCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both RecyclerViews are only looked up; this class sets no adapter or layout manager on them.
    target.recyclerViewCate = Utils.findRequiredViewAsType(source, R.id.recyclerViewCate, "field 'recyclerViewCate'", RecyclerView.class);
    target.rl_need = Utils.findRequiredViewAsType(source, R.id.rl_need, "field 'rl_need'", RelativeLayout.class);
    target.recyclerViewNeed = Utils.findRequiredViewAsType(source, R.id.recyclerViewNeed, "field 'recyclerViewNeed'", RecyclerView.class);
    // The ID ll_coupon_get binds to the field rlDetail and is cast as a LinearLayout; its held
    // view, llCouponGetView, is named after the ID instead.
    view = Utils.findRequiredView(source, R.id.ll_coupon_get, "field 'rlDetail' and method 'onViewClicked'");
    target.rlDetail = Utils.castView(view, R.id.ll_coupon_get, "field 'rlDetail'", LinearLayout.class);
    llCouponGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.img_coupon_gift = Utils.findRequiredViewAsType(source, R.id.img_coupon_gift, "field 'img_coupon_gift'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copies target into a local before clearing the field, so the lines below can still reach the
    // fragment.
    ShopCarFragmentTwo target = this.target;
    // A repeated call throws here, before any field is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirty-six fields are nulled in binding order; the fragment must not touch these views
    // again until a new binding is made.
    target.ibtEdit = null;
    target.lineLayout = null;
    target.refreshLayout = null;
    target.btnSelectAll = null;
    target.textSelectAll = null;
    target.tvMoneyTotal = null;
    target.btnConfirmDo = null;
    target.tv_yi_youhui = null;
    target.downLayout = null;
    target.iconKong = null;
    target.btnGoBuy = null;
    target.nothingLayout = null;
    target.tv_no_data_text = null;
    target.net_error = null;
    target.ll_no_data_longin = null;
    target.btn_go_guang = null;
    target.btn_go_login = null;
    target.llHeji = null;
    target.scrollView = null;
    target.tvTopMess = null;
    target.imgTopCha = null;
    target.rlTopMess = null;
    target.btnDelete = null;
    target.btnRemoveCollection = null;
    target.btnCartShare = null;
    target.ll_saixuan_view = null;
    target.ll_cate_btn = null;
    target.tv_cate_num = null;
    target.ll_down_btn = null;
    target.tv_down_price = null;
    target.rl_category_view = null;
    target.recyclerViewCate = null;
    target.rl_need = null;
    target.recyclerViewNeed = null;
    target.rlDetail = null;
    target.img_coupon_gift = null;

    // Listeners are removed through the held references because the fragment's fields are already
    // null; this keeps a late click from reaching onViewClicked on an unbound fragment.
    ibtEditView.setOnClickListener(null);
    ibtEditView = null;
    btnConfirmDoView.setOnClickListener(null);
    btnConfirmDoView = null;
    btnGoBuyView.setOnClickListener(null);
    btnGoBuyView = null;
    btnGoGuangView.setOnClickListener(null);
    btnGoGuangView = null;
    btnGoLoginView.setOnClickListener(null);
    btnGoLoginView = null;
    imgTopChaView.setOnClickListener(null);
    imgTopChaView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    btnRemoveCollectionView.setOnClickListener(null);
    btnRemoveCollectionView = null;
    btnCartShareView.setOnClickListener(null);
    btnCartShareView = null;
    llCateBtnView.setOnClickListener(null);
    llCateBtnView = null;
    llDownBtnView.setOnClickListener(null);
    llDownBtnView = null;
    rlCategoryView.setOnClickListener(null);
    rlCategoryView = null;
    // This is the last of the thirteen listener pairs; each one is detached and then dropped, so
    // the binding keeps no view alive.
    llCouponGetView.setOnClickListener(null);
    llCouponGetView = null;
  }
}
