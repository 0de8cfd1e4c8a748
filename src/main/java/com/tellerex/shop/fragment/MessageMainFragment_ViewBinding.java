package com.tellerex.shop.fragment;

import android.view.View;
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
 * Binds MessageMainFragment's views by id. Nine clickable rows all route to the one onViewClicked,
 * which has to tell them apart by the clicked view.
 */
public class MessageMainFragment_ViewBinding implements Unbinder {
  private MessageMainFragment target;

  /**
   * Each of these fields keeps one clickable view solely so unbind can remove its listener. They
   * are needed because rl_kf_notice has no field on the target.
   */
  private View view7f0a0953;

  private View view7f0a0604;

  private View view7f0a057f;

  private View view7f0a059a;

  private View view7f0a061b;

  private View view7f0a05ef;

  private View view7f0a05a0;

  private View view7f0a05d7;

  private View view7f0a05b3;

  /**
   * target is final because every click listener captures it. Until unbind clears the listeners,
   * those views keep a reference to the fragment.
   */
  public MessageMainFragment_ViewBinding(final MessageMainFragment target, View source) {
    this.target = target;

    // Reused for each clickable lookup. The view is found once, cast into the target field, kept
    // in its view field and given a listener, so all three refer to the same object.
    View view;
    // Every lookup here is required. A missing id or a view of another type fails binding at once
    // instead of leaving a null field.
    target.net_error = Utils.findRequiredViewAsType(source, R.id.net_error, "field 'net_error'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", Toolbar.class);
    target.tvUnreadNum = Utils.findRequiredViewAsType(source, R.id.tv_unread_num, "field 'tvUnreadNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_clear_message, "field 'tvClearMessage' and method 'onViewClicked'");
    target.tvClearMessage = Utils.castView(view, R.id.tv_clear_message, "field 'tvClearMessage'", TextView.class);
    view7f0a0953 = view;
    // Debounced: a click that arrives right after another one is dropped before it reaches
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_subsidy_notice, "field 'rl_subsidy_notice' and method 'onViewClicked'");
    target.rl_subsidy_notice = Utils.castView(view, R.id.rl_subsidy_notice, "field 'rl_subsidy_notice'", RelativeLayout.class);
    view7f0a0604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_subsidy_content = Utils.findRequiredViewAsType(source, R.id.tv_subsidy_content, "field 'tv_subsidy_content'", TextView.class);
    target.tv_subsidy_time = Utils.findRequiredViewAsType(source, R.id.tv_subsidy_time, "field 'tv_subsidy_time'", TextView.class);
    target.rl_subsidy_red = Utils.findRequiredViewAsType(source, R.id.rl_subsidy_red, "field 'rl_subsidy_red'", RelativeLayout.class);
    // Bound as a plain View with no type check, so any view type at this id is accepted.
    target.viewRedDiscount = Utils.findRequiredView(source, R.id.view_red_discount, "field 'viewRedDiscount'");
    view = Utils.findRequiredView(source, R.id.rl_brand_container, "field 'rl_brand_container' and method 'onViewClicked'");
    target.rl_brand_container = Utils.castView(view, R.id.rl_brand_container, "field 'rl_brand_container'", RelativeLayout.class);
    view7f0a057f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_brand_list_red = Utils.findRequiredViewAsType(source, R.id.rl_brand_list_red, "field 'rl_brand_list_red'", RelativeLayout.class);
    target.tv_brand_content = Utils.findRequiredViewAsType(source, R.id.tv_brand_content, "field 'tv_brand_content'", TextView.class);
    target.rlDiscountRed = Utils.findRequiredViewAsType(source, R.id.rl_discount_red, "field 'rlDiscountRed'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_discount_notice, "field 'rlDiscountNotice' and method 'onViewClicked'");
    target.rlDiscountNotice = Utils.castView(view, R.id.rl_discount_notice, "field 'rlDiscountNotice'", RelativeLayout.class);
    view7f0a059a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewRedWuliu = Utils.findRequiredView(source, R.id.view_red_wuliu, "field 'viewRedWuliu'");
    target.rlWuliuRed = Utils.findRequiredViewAsType(source, R.id.rl_wuliu_red, "field 'rlWuliuRed'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_wuliu_notice, "field 'rlWuliuNotice' and method 'onViewClicked'");
    target.rlWuliuNotice = Utils.castView(view, R.id.rl_wuliu_notice, "field 'rlWuliuNotice'", RelativeLayout.class);
    view7f0a061b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvServerContent = Utils.findRequiredViewAsType(source, R.id.tv_server_content, "field 'tvServerContent'", TextView.class);
    target.tvServerTime = Utils.findRequiredViewAsType(source, R.id.tv_server_time, "field 'tvServerTime'", TextView.class);
    target.tvKfContent = Utils.findRequiredViewAsType(source, R.id.tv_kf_content, "field 'tvKfContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_server_notice, "field 'rlServerNotice' and method 'onViewClicked'");
    target.rlServerNotice = Utils.castView(view, R.id.rl_server_notice, "field 'rlServerNotice'", RelativeLayout.class);
    view7f0a05ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvExpContent = Utils.findRequiredViewAsType(source, R.id.tv_exp_content, "field 'tvExpContent'", TextView.class);
    target.tvExpTime = Utils.findRequiredViewAsType(source, R.id.tv_exp_time, "field 'tvExpTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_exp_notice, "field 'rlExpNotice' and method 'onViewClicked'");
    target.rlExpNotice = Utils.castView(view, R.id.rl_exp_notice, "field 'rlExpNotice'", RelativeLayout.class);
    view7f0a05a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rlServerRed = Utils.findRequiredViewAsType(source, R.id.rl_server_red, "field 'rlServerRed'", RelativeLayout.class);
    target.rlExpRed = Utils.findRequiredViewAsType(source, R.id.rl_exp_red, "field 'rlExpRed'", RelativeLayout.class);
    target.viewRedServer = Utils.findRequiredView(source, R.id.view_red_server, "field 'viewRedServer'");
    target.viewRedExp = Utils.findRequiredView(source, R.id.view_red_exp, "field 'viewRedExp'");
    target.viewRedKf = Utils.findRequiredView(source, R.id.view_red_kf, "field 'viewRedKf'");
    target.tvOrderContent = Utils.findRequiredViewAsType(source, R.id.tv_order_content, "field 'tvOrderContent'", TextView.class);
    target.tvPromotionContent = Utils.findRequiredViewAsType(source, R.id.tv_promotion_content, "field 'tvPromotionContent'", TextView.class);
    target.tvQuestionTime = Utils.findRequiredViewAsType(source, R.id.tv_question_time, "field 'tvQuestionTime'", TextView.class);
    target.rlQuestionRed = Utils.findRequiredViewAsType(source, R.id.rl_question_red, "field 'rlQuestionRed'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_question_notice, "field 'rlQuestionNotice' and method 'onViewClicked'");
    target.rlQuestionNotice = Utils.castView(view, R.id.rl_question_notice, "field 'rlQuestionNotice'", RelativeLayout.class);
    view7f0a05d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_question_content = Utils.findRequiredViewAsType(source, R.id.tv_question_content, "field 'tv_question_content'", TextView.class);
    target.tvBrandTime = Utils.findRequiredViewAsType(source, R.id.tv_brand_time, "field 'tvBrandTime'", TextView.class);
    target.rl_recommend_container = Utils.findRequiredViewAsType(source, R.id.rl_recommend_container, "field 'rl_recommend_container'", RelativeLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    // Bound only for its click. The target has no field for it, so view7f0a05b3 is the only
    // reference left for removing the listener.
    view = Utils.findRequiredView(source, R.id.rl_kf_notice, "method 'onViewClicked'");
    view7f0a05b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only one unbind is allowed; a second call throws. The target is cleared first, and then every
   * bound field is nulled so the fragment no longer holds views after its layout is gone.
   */
  @Override
  public void unbind() {
    MessageMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.net_error = null;
    target.refreshLayout = null;
    target.tvToolbar = null;
    target.tvUnreadNum = null;
    target.tvClearMessage = null;
    target.rl_subsidy_notice = null;
    target.tv_subsidy_content = null;
    target.tv_subsidy_time = null;
    target.rl_subsidy_red = null;
    target.viewRedDiscount = null;
    target.rl_brand_container = null;
    target.rl_brand_list_red = null;
    target.tv_brand_content = null;
    target.rlDiscountRed = null;
    target.rlDiscountNotice = null;
    target.viewRedWuliu = null;
    target.rlWuliuRed = null;
    target.rlWuliuNotice = null;
    target.tvServerContent = null;
    target.tvServerTime = null;
    target.tvKfContent = null;
    target.rlServerNotice = null;
    target.tvExpContent = null;
    target.tvExpTime = null;
    target.rlExpNotice = null;
    target.recyclerView = null;
    target.rlServerRed = null;
    target.rlExpRed = null;
    target.viewRedServer = null;
    target.viewRedExp = null;
    target.viewRedKf = null;
    target.tvOrderContent = null;
    target.tvPromotionContent = null;
    target.tvQuestionTime = null;
    target.rlQuestionRed = null;
    target.rlQuestionNotice = null;
    target.tv_question_content = null;
    target.tvBrandTime = null;
    target.rl_recommend_container = null;
    target.scrollview = null;

    // Listeners are removed last. Each one still captures the fragment, so a view left with its
    // listener would keep calling onViewClicked on a fragment whose fields are now null.
    view7f0a0953.setOnClickListener(null);
    view7f0a0953 = null;
    view7f0a0604.setOnClickListener(null);
    view7f0a0604 = null;
    view7f0a057f.setOnClickListener(null);
    view7f0a057f = null;
    view7f0a059a.setOnClickListener(null);
    view7f0a059a = null;
    view7f0a061b.setOnClickListener(null);
    view7f0a061b = null;
    view7f0a05ef.setOnClickListener(null);
    view7f0a05ef = null;
    view7f0a05a0.setOnClickListener(null);
    view7f0a05a0 = null;
    view7f0a05d7.setOnClickListener(null);
    view7f0a05d7 = null;
    view7f0a05b3.setOnClickListener(null);
    view7f0a05b3 = null;
  }
}
