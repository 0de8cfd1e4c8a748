/*
 * Looks up every view the shopping-cart screen uses under a root view, stores each in a field of
 * ShopCarTwoActivity, and wires thirteen of them to the activity's single onViewClicked method.
 * Every lookup is mandatory: a missing id or a view of the wrong type throws
 * IllegalStateException, so the layout must already be in place when this is constructed. The
 * binding keeps the activity and the clickable views so that unbind can later null all injected
 * fields and then detach the listeners, and it can do this exactly once.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

/**
 * Holds one activity's bindings and is single-use, since unbind clears the target and refuses a
 * second call.
 */
public class ShopCarTwoActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; it becomes null after unbind, which is how a repeated unbind is
     * detected.
     */
    private ShopCarTwoActivity target;

    /**
     * The views that received click listeners are kept apart from the activity's fields so unbind
     * can still reach them after those fields are nulled. Each is set in the constructor and
     * cleared in unbind.
     */
    private View ibtEditClickView;
    private View btnConfirmDoClickView;
    private View itbGoBuyClickView;
    private View btnGoGuangClickView;
    private View btnGoLoginClickView;
    private View imgTopChaClickView;
    private View btnDeleteClickView;
    private View btnRemoveCollectionClickView;
    private View btnCartShareClickView;
    private View llCateBtnClickView;
    private View llDownBtnClickView;
    private View rlCategoryViewClickView;
    private View llCouponGetClickView;

    /**
     * Uses the window's decor view as the search root, so the whole content layout is searched;
     * call it only after setContentView, otherwise the first required lookup throws.
     */
    public ShopCarTwoActivity_ViewBinding(ShopCarTwoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The listeners below capture this parameter rather than the field, so clearing the field in
     * unbind does not cut them off; they have to be removed explicitly there.
     */
    public ShopCarTwoActivity_ViewBinding(final ShopCarTwoActivity target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable view, so the same instance can be cast into
        // the field, remembered for unbind and given a listener.
        View view;
        // The description string is used only in the exception message when the id is absent; it
        // names both the field and the click method so the error says which binding broke.
        view = Utils.findRequiredView(source, R.id.ibt_edit, "field 'ibtEdit' and method 'onViewClicked'");
        target.ibtEdit = Utils.castView(view, R.id.ibt_edit, "field 'ibtEdit'", TextView.class);
        ibtEditClickView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so a fast double tap on edit produces one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedViewInner) {
                // Every clickable view in this binding calls this one method with the clicked
                // view, so the activity has to tell the sources apart from that argument.
                target.onViewClicked(clickedViewInner);
            }
        });
        // Plain bindings: findRequiredViewAsType does the lookup and the type cast in one call and
        // throws naming the field if either fails; no listener is attached.
        target.lineLayout = Utils.findRequiredViewAsType(source, R.id.line_layout, "field 'lineLayout'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.btnSelectAll = Utils.findRequiredViewAsType(source, R.id.btn_select_all, "field 'btnSelectAll'", ImageView.class);
        target.textSelectAll = Utils.findRequiredViewAsType(source, R.id.text_select_all, "field 'textSelectAll'", TextView.class);
        target.tvMoneyTotal = Utils.findRequiredViewAsType(source, R.id.money_counter, "field 'tvMoneyTotal'", TextView.class);
        // The id here is tv_toolbar while the field is toolbar, so search the layout by id when
        // changing it.
        target.toolbar =  Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'toolbar'",  Toolbar.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm_do, "field 'btnConfirmDo' and method 'onViewClicked'");
        target.btnConfirmDo = Utils.castView(view, R.id.btn_confirm_do, "field 'btnConfirmDo'", Button.class);
        btnConfirmDoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedViewInner) {
                target.onViewClicked(clickedViewInner);
            }
        });
        target.tv_yi_youhui = Utils.findRequiredViewAsType(source, R.id.tv_yi_youhui, "field 'tv_yi_youhui'", TextView.class);
        target.downLayout = Utils.findRequiredViewAsType(source, R.id.down_layout, "field 'downLayout'", RelativeLayout.class);
        target.iconKong = Utils.findRequiredViewAsType(source, R.id.icon_kong, "field 'iconKong'", ImageView.class);
        // The id itb_go_buy fills the field btnGoBuy, and the stored click view is named after the
        // id, not the field.
        view = Utils.findRequiredView(source, R.id.itb_go_buy, "field 'btnGoBuy' and method 'onViewClicked'");
        target.btnGoBuy = Utils.castView(view, R.id.itb_go_buy, "field 'btnGoBuy'", Button.class);
        itbGoBuyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedViewInner) {
                target.onViewClicked(clickedViewInner);
            }
        });
        target.nothingLayout = Utils.findRequiredViewAsType(source, R.id.nothing_layout, "field 'nothingLayout'", RelativeLayout.class);
        target.tv_no_data_text = Utils.findRequiredViewAsType(source, R.id.tv_no_data_text, "field 'tv_no_data_text'", TextView.class);
        target.net_error = Utils.findRequiredViewAsType(source, R.id.net_error, "field 'net_error'", RelativeLayout.class);
        target.ll_no_data_longin = Utils.findRequiredViewAsType(source, R.id.ll_no_data_longin, "field 'll_no_data_longin'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_go_guang, "field 'btn_go_guang' and method 'onViewClicked'");
        target.btn_go_guang = Utils.castView(view, R.id.btn_go_guang,"field 'btn_go_guang'", Button.class);
        btnGoGuangClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedViewInner) {
                target.onViewClicked(clickedViewInner);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_go_login, "field 'btn_go_login' and method 'onViewClicked'");
        target.btn_go_login = Utils.castView(view, R.id.btn_go_login,"field 'btn_go_login'", Button.class);
        btnGoLoginClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedViewInner) {
                target.onViewClicked(clickedViewInner);
            }
        });
        target.llHeji = Utils.findRequiredViewAsType(source, R.id.ll_heji, "field 'llHeji'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.tvTopMess = Utils.findRequiredViewAsType(source, R.id.tv_top_mess, "field 'tvTopMess'", TextView.class);
        // An ImageView acts as a click source here, with the same debounce and callback as the
        // buttons.
        view = Utils.findRequiredView(source, R.id.img_top_cha, "field 'imgTopCha' and method 'onViewClicked'");
        target.imgTopCha = Utils.castView(view, R.id.img_top_cha, "field 'imgTopCha'", ImageView.class);
        imgTopChaClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedViewInner) {
                target.onViewClicked(clickedViewInner);
            }
        });
        target.rlTopMess =  Utils.findRequiredViewAsType(source, R.id.rl_top_mess, "field 'rlTopMess'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
        target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'",  Button.class);
        btnDeleteClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedViewInner) {
                target.onViewClicked(clickedViewInner);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_remove_collection, "field 'btnRemoveCollection' and method 'onViewClicked'");
        target.btnRemoveCollection = Utils.castView(view, R.id.btn_remove_collection, "field 'btnRemoveCollection'",  Button.class);
        btnRemoveCollectionClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedViewInner) {
                target.onViewClicked(clickedViewInner);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cart_share, "field 'btnCartShare' and method 'onViewClicked'");
        target.btnCartShare = Utils.castView(view, R.id.btn_cart_share, "field 'btnCartShare'",  Button.class);
        btnCartShareClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedViewInner) {
                target.onViewClicked(clickedViewInner);
            }
        });
        target.ll_saixuan_view = Utils.findRequiredViewAsType(source, R.id.ll_saixuan_view, "field 'll_saixuan_view'",  LinearLayout.class);
        // A whole LinearLayout is the click target, so taps anywhere inside it that its children
        // don't consume reach onViewClicked.
        view = Utils.findRequiredView(source, R.id.ll_cate_btn, "field 'll_cate_btn' and method 'onViewClicked'");
        target.ll_cate_btn = Utils.castView(view, R.id.ll_cate_btn, "field 'll_cate_btn'",  LinearLayout.class);
        llCateBtnClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedViewInner) {
                target.onViewClicked(clickedViewInner);
            }
        });
        target.tv_cate_num = Utils.findRequiredViewAsType(source, R.id.tv_cate_num, "field 'tv_cate_num'",  TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_down_btn, "field 'll_down_btn' and method 'onViewClicked'");
        target.ll_down_btn = Utils.castView(view, R.id.ll_down_btn, "field 'll_down_btn'",  LinearLayout.class);
        llDownBtnClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedViewInner) {
                target.onViewClicked(clickedViewInner);
            }
        });
        target.tv_down_price = Utils.findRequiredViewAsType(source, R.id.tv_down_price,"field 'tv_down_price'",  TextView.class);
        // A RelativeLayout is clickable here on the same terms as the LinearLayout targets above.
        view = Utils.findRequiredView(source, R.id.rl_category_view, "field 'rl_category_view' and method 'onViewClicked'");
        target.rl_category_view =  Utils.castView(view, R.id.rl_category_view,"field 'rl_category_view'",   RelativeLayout.class);
        rlCategoryViewClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedViewInner) {
                target.onViewClicked(clickedViewInner);
            }
        });
        target.recyclerViewCate = Utils.findRequiredViewAsType(source, R.id.recyclerViewCate,"field 'recyclerViewCate'",  RecyclerView.class);
        target.rl_need =  Utils.findRequiredViewAsType(source, R.id.rl_need,"field 'rl_need'",   RelativeLayout.class);
        target.recyclerViewNeed = Utils.findRequiredViewAsType(source, R.id.recyclerViewNeed,"field 'recyclerViewNeed'", RecyclerView.class);
        // This lookup uses the id ll_coupon_get but fills the field rlDetail, and the error
        // message names rlDetail; the stored click view takes its name from the id.
        view = Utils.findRequiredView(source, R.id.ll_coupon_get, "field 'rlDetail' and method 'onViewClicked'");
        target.rlDetail =  Utils.castView(view, R.id.ll_coupon_get,"field 'rlDetail'",   LinearLayout.class);
        llCouponGetClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedViewInner) {
                target.onViewClicked(clickedViewInner);
            }
        });
        target.img_coupon_gift = Utils.findRequiredViewAsType(source, R.id.img_coupon_gift,"field 'img_coupon_gift'",  ImageView.class);

    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is cleared before anything else, so a
        // second call finds null and throws instead of clearing twice.
        ShopCarTwoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Each injected field is nulled so the activity keeps no view references; activity code
        // that runs after unbind will see null in all of them.
        target.ibtEdit = null;
        target.lineLayout = null;
        target.refreshLayout = null;
        target.btnSelectAll = null;
        target.textSelectAll = null;
        target.tvMoneyTotal = null;
        target.toolbar = null;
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

        // Each listener captures the activity, so leaving it would keep the activity reachable
        // from any view that outlives it. The stored views are non-null here because the
        // constructor either set all of them or threw.
        ibtEditClickView.setOnClickListener(null);
        ibtEditClickView = null;
        btnConfirmDoClickView.setOnClickListener(null);
        btnConfirmDoClickView = null;
        itbGoBuyClickView.setOnClickListener(null);
        itbGoBuyClickView = null;
        btnGoGuangClickView.setOnClickListener(null);
        btnGoGuangClickView = null;
        btnGoLoginClickView.setOnClickListener(null);
        btnGoLoginClickView = null;
        imgTopChaClickView.setOnClickListener(null);
        imgTopChaClickView = null;
        btnDeleteClickView.setOnClickListener(null);
        btnDeleteClickView = null;
        btnRemoveCollectionClickView.setOnClickListener(null);
        btnRemoveCollectionClickView = null;
        btnCartShareClickView.setOnClickListener(null);
        btnCartShareClickView = null;
        llCateBtnClickView.setOnClickListener(null);
        llCateBtnClickView = null;
        llDownBtnClickView.setOnClickListener(null);
        llDownBtnClickView = null;
        rlCategoryViewClickView.setOnClickListener(null);
        rlCategoryViewClickView = null;
        llCouponGetClickView.setOnClickListener(null);
        llCouponGetClickView = null;
    }
}
