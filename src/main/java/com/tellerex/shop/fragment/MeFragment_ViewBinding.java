/*
 * Looks up every view that MeFragment needs from an inflated layout by resource id, stores each
 * one in a field of the fragment, and attaches debounced click listeners to seven of those views.
 * Each click listener forwards to the fragment's single onViewClicked method. The constructor does
 * all the binding in one pass, so the layout must contain every id before the binding is created.
 * unbind reverses this: it clears the fragment's view fields and detaches the listeners, and the
 * binding cannot be used after that.
 */
package com.tellerex.shop.fragment;

import android.simple.toolbox.widget.CornerImageView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellerex.shop.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment whose fields are filled in the constructor. unbind sets this to null, and that
   * null is how a second unbind call is detected.
   */
  private MeFragment target;

  /**
   * This and the six fields below keep the views that got click listeners. unbind needs them to
   * detach those listeners after the fragment's own fields have been nulled.
   */
  private View tvDoLookView;

  private View btnCollectionView;

  private View btnBrandsView;

  private View btnHistoryView;

  private View tvLookCollectionView;

  private View tvLookBrandsView;

  private View tvLookHistoryView;

  /**
   * Binds in declaration order. If an id is missing or has the wrong type, the lookup throws at
   * that point and leaves the fields bound so far still assigned. The description string in each
   * call is only used in that error message.
   */
  public MeFragment_ViewBinding(MeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType searches source for the id and casts the result to the given class in
    // one step, so every plain field below is guaranteed non-null once the constructor finishes.
    target.ibtSetting = Utils.findRequiredViewAsType(source, R.id.ibt_setting, "field 'ibtSetting'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.imgVipStatus = Utils.findRequiredViewAsType(source, R.id.img_vip_status, "field 'imgVipStatus'", ImageView.class);
    target.textUserName = Utils.findRequiredViewAsType(source, R.id.text_user_name, "field 'textUserName'", TextView.class);
    target.text_Yu_E = Utils.findRequiredViewAsType(source, R.id.text_yu_e, "field 'text_Yu_E'", TextView.class);
    target.textEyuSign = Utils.findRequiredViewAsType(source, R.id.text_eyu_sign, "field 'textEyuSign'", TextView.class);
    target.textYouhuiquan = Utils.findRequiredViewAsType(source, R.id.text_youhuiquan, "field 'textYouhuiquan'", TextView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", RoundedImageView.class);
    target.textView49 = Utils.findRequiredViewAsType(source, R.id.textView49, "field 'textView49'", TextView.class);
    target.tvAllOrder = Utils.findRequiredViewAsType(source, R.id.tv_all_order, "field 'tvAllOrder'", TextView.class);
    target.imgUnpay = Utils.findRequiredViewAsType(source, R.id.img_unpay, "field 'imgUnpay'", CornerImageView.class);
    target.textView52 = Utils.findRequiredViewAsType(source, R.id.textView52, "field 'textView52'", TextView.class);
    target.ibtLayoutUnpay = Utils.findRequiredViewAsType(source, R.id.ibt_layout_unpay, "field 'ibtLayoutUnpay'", RelativeLayout.class);
    target.imgUnconsi = Utils.findRequiredViewAsType(source, R.id.img_unconsi, "field 'imgUnconsi'", CornerImageView.class);
    target.ibtLayoutUnconsi = Utils.findRequiredViewAsType(source, R.id.ibt_layout_unconsi, "field 'ibtLayoutUnconsi'", RelativeLayout.class);
    target.imgUnjudge = Utils.findRequiredViewAsType(source, R.id.img_unjudge, "field 'imgUnjudge'", CornerImageView.class);
    target.ibtLayoutUnjudge = Utils.findRequiredViewAsType(source, R.id.ibt_layout_unjudge, "field 'ibtLayoutUnjudge'", RelativeLayout.class);
    target.imgAfter = Utils.findRequiredViewAsType(source, R.id.img_after, "field 'imgAfter'", CornerImageView.class);
    target.ibtLayoutAfter = Utils.findRequiredViewAsType(source, R.id.ibt_layout_after, "field 'ibtLayoutAfter'", RelativeLayout.class);
    target.llCollectionContent = Utils.findRequiredViewAsType(source, R.id.ll_collection_content, "field 'llCollectionContent'", LinearLayout.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", MultiStateView.class);
    // The field name and the layout id differ here (imgAllowance is bound to ad_img), so renaming
    // either one means updating this line by hand.
    target.imgAllowance = Utils.findRequiredViewAsType(source, R.id.ad_img, "field 'imgAllowance'", ImageView.class);
    target.img_allowance_enter = Utils.findRequiredViewAsType(source, R.id.img_allowance_enter, "field 'img_allowance_enter'", ImageView.class);
    // The same mismatch applies here: imgRecharge is bound to the pay_present id.
    target.imgRecharge = Utils.findRequiredViewAsType(source, R.id.pay_present, "field 'imgRecharge'", ImageView.class);
    target.tvRechaegeDesc = Utils.findRequiredViewAsType(source, R.id.tv_recharge_desc, "field 'tvRechaegeDesc'", TextView.class);
    target.tvExp = Utils.findRequiredViewAsType(source, R.id.text_exp, "field 'tvExp'", TextView.class);
    target.rlBenefitContainer = Utils.findRequiredViewAsType(source, R.id.rl_benefit_container, "field 'rlBenefitContainer'", RelativeLayout.class);
    target.tvBenefitDesc = Utils.findRequiredViewAsType(source, R.id.tv_benefit_desc, "field 'tvBenefitDesc'", TextView.class);
    // Clickable views take two steps: first find the untyped view for the listener, then castView
    // for the typed fragment field. Both refer to the same view object.
    view = Utils.findRequiredView(source, R.id.tv_do_look, "field 'tvDoLook' and method 'onViewClicked'");
    target.tvDoLook = Utils.castView(view, R.id.tv_do_look, "field 'tvDoLook'", TextView.class);
    // The raw reference is kept so unbind can remove the listener even though target.tvDoLook is
    // nulled first.
    tvDoLookView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before it calls doClick. The
    // clicked view p0 is what onViewClicked receives, so that argument is the only thing that
    // tells the seven click sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSet = Utils.findRequiredViewAsType(source, R.id.tv_set, "field 'tvSet'", TextView.class);
    target.rl_czhd = Utils.findRequiredViewAsType(source, R.id.rl_czhd, "field 'rl_czhd'", RelativeLayout.class);
    target.tv_czhd_look = Utils.findRequiredViewAsType(source, R.id.tv_czhd_look, "field 'tv_czhd_look'", TextView.class);
    target.ibtLayoutYuE = Utils.findRequiredViewAsType(source, R.id.ibt_layout_yu_e, "field 'ibtLayoutYuE'", RelativeLayout.class);
    target.ibt_layout_exp = Utils.findRequiredViewAsType(source, R.id.ibt_layout_exp, "field 'ibt_layout_exp'", RelativeLayout.class);
    target.ibtLayoutYouhuiquan = Utils.findRequiredViewAsType(source, R.id.ibt_layout_youhuiquan, "field 'ibtLayoutYouhuiquan'", RelativeLayout.class);
    target.tvdfkNum = Utils.findRequiredViewAsType(source, R.id.tvdfkNum, "field 'tvdfkNum'", TextView.class);
    target.tvdfkNumAdd = Utils.findRequiredViewAsType(source, R.id.tvdfkNumAdd, "field 'tvdfkNumAdd'", TextView.class);
    target.tvdShNum = Utils.findRequiredViewAsType(source, R.id.tvdShNum, "field 'tvdShNum'", TextView.class);
    target.tvdShNumAdd = Utils.findRequiredViewAsType(source, R.id.tvdShNumAdd, "field 'tvdShNumAdd'", TextView.class);
    target.tvPjNum = Utils.findRequiredViewAsType(source, R.id.tvPjNum, "field 'tvPjNum'", TextView.class);
    target.tvPjNumAdd = Utils.findRequiredViewAsType(source, R.id.tvPjNumAdd, "field 'tvPjNumAdd'", TextView.class);
    target.tvShNum = Utils.findRequiredViewAsType(source, R.id.tvShNum, "field 'tvShNum'", TextView.class);
    target.tvShNumAdd = Utils.findRequiredViewAsType(source, R.id.tvShNumAdd, "field 'tvShNumAdd'", TextView.class);
    target.imgBgNews = Utils.findRequiredViewAsType(source, R.id.img_bg_news, "field 'imgBgNews'", ImageView.class);
    target.recyclerViewAddress = Utils.findRequiredViewAsType(source, R.id.recyclerViewAddress, "field 'recyclerViewAddress'", RecyclerView.class);
    target.recyclerViewAddress2 = Utils.findRequiredViewAsType(source, R.id.recyclerViewAddress2, "field 'recyclerViewAddress2'", RecyclerView.class);
    target.rlMonth = Utils.findRequiredViewAsType(source, R.id.rl_month, "field 'rlMonth'", RelativeLayout.class);
    target.recyclerViewMonth = Utils.findRequiredViewAsType(source, R.id.recyclerViewMonth, "field 'recyclerViewMonth'", RecyclerView.class);
    target.ibt_layout_dfh = Utils.findRequiredViewAsType(source, R.id.ibt_layout_dfh, "field 'ibt_layout_dfh'", RelativeLayout.class);
    target.img_dfh = Utils.findRequiredViewAsType(source, R.id.img_dfh, "field 'img_dfh'", CornerImageView.class);
    target.tvDfhNum = Utils.findRequiredViewAsType(source, R.id.tvDfhNum, "field 'tvDfhNum'", TextView.class);
    target.tvDfhNumAdd = Utils.findRequiredViewAsType(source, R.id.tvDfhNumAdd, "field 'tvDfhNumAdd'", TextView.class);
    // Bound as a plain View with no cast, so any widget type at line_collection is accepted.
    // lineBrands and lineHistory below follow the same rule.
    target.lineCollection = Utils.findRequiredView(source, R.id.line_collection, "field 'lineCollection'");
    // Uses the same find, cast, store and listen sequence as tv_do_look. The tab buttons for
    // brands and history repeat it unchanged.
    view = Utils.findRequiredView(source, R.id.btn_collection, "field 'btnCollection' and method 'onViewClicked'");
    target.btnCollection = Utils.castView(view, R.id.btn_collection, "field 'btnCollection'", LinearLayout.class);
    btnCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineBrands = Utils.findRequiredView(source, R.id.line_brands, "field 'lineBrands'");
    view = Utils.findRequiredView(source, R.id.btn_brands, "field 'btnBrands' and method 'onViewClicked'");
    target.btnBrands = Utils.castView(view, R.id.btn_brands, "field 'btnBrands'", LinearLayout.class);
    btnBrandsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineHistory = Utils.findRequiredView(source, R.id.line_history, "field 'lineHistory'");
    view = Utils.findRequiredView(source, R.id.btn_history, "field 'btnHistory' and method 'onViewClicked'");
    target.btnHistory = Utils.castView(view, R.id.btn_history, "field 'btnHistory'", LinearLayout.class);
    btnHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCollectionDesc = Utils.findRequiredViewAsType(source, R.id.tv_collection_desc, "field 'tvCollectionDesc'", TextView.class);
    target.recyclerViewCollection = Utils.findRequiredViewAsType(source, R.id.recyclerViewCollection, "field 'recyclerViewCollection'", RecyclerView.class);
    // Each "look" text view routes to the same onViewClicked as the tab buttons, so one handler
    // covers all seven clickable views.
    view = Utils.findRequiredView(source, R.id.tv_look_collection, "field 'tvLookCollection' and method 'onViewClicked'");
    target.tvLookCollection = Utils.castView(view, R.id.tv_look_collection, "field 'tvLookCollection'", TextView.class);
    tvLookCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.collectionContent = Utils.findRequiredViewAsType(source, R.id.collection_content, "field 'collectionContent'", LinearLayout.class);
    target.tvBrandsDesc = Utils.findRequiredViewAsType(source, R.id.tv_brands_desc, "field 'tvBrandsDesc'", TextView.class);
    target.recyclerViewBrands = Utils.findRequiredViewAsType(source, R.id.recyclerViewBrands, "field 'recyclerViewBrands'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_look_brands, "field 'tvLookBrands' and method 'onViewClicked'");
    target.tvLookBrands = Utils.castView(view, R.id.tv_look_brands, "field 'tvLookBrands'", TextView.class);
    tvLookBrandsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.brandsContent = Utils.findRequiredViewAsType(source, R.id.brands_content, "field 'brandsContent'", LinearLayout.class);
    target.tvHistorydesc = Utils.findRequiredViewAsType(source, R.id.tv_historydesc, "field 'tvHistorydesc'", TextView.class);
    target.recyclerViewHistory = Utils.findRequiredViewAsType(source, R.id.recyclerViewHistory, "field 'recyclerViewHistory'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_look_history, "field 'tvLookHistory' and method 'onViewClicked'");
    target.tvLookHistory = Utils.castView(view, R.id.tv_look_history, "field 'tvLookHistory'", TextView.class);
    tvLookHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.historyContent = Utils.findRequiredViewAsType(source, R.id.history_content, "field 'historyContent'", LinearLayout.class);
    target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    target.tvBrands = Utils.findRequiredViewAsType(source, R.id.tv_brands, "field 'tvBrands'", TextView.class);
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
    target.tv_midder = Utils.findRequiredViewAsType(source, R.id.tv_midder, "field 'tv_midder'", TextView.class);
    // The refresh layout is looked up by the swiperefreshlayout id but typed as
    // SmartRefreshLayout. If the layout declares a different widget class under that id, the cast
    // throws.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // A local copy lets the fragment's fields be cleared after this.target is already null.
    MeFragment target = this.target;
    // A second unbind call ends here because the first call nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later step throws, the binding stays in the
    // unbound state.
    this.target = null;

    // Nulling every view field drops the fragment's hold on the view tree. The fragment must not
    // touch these fields after unbind.
    target.ibtSetting = null;
    target.nestedScrollView = null;
    target.imgVipStatus = null;
    target.textUserName = null;
    target.text_Yu_E = null;
    target.textEyuSign = null;
    target.textYouhuiquan = null;
    target.imgHead = null;
    target.textView49 = null;
    target.tvAllOrder = null;
    target.imgUnpay = null;
    target.textView52 = null;
    target.ibtLayoutUnpay = null;
    target.imgUnconsi = null;
    target.ibtLayoutUnconsi = null;
    target.imgUnjudge = null;
    target.ibtLayoutUnjudge = null;
    target.imgAfter = null;
    target.ibtLayoutAfter = null;
    target.llCollectionContent = null;
    target.stateView = null;
    target.imgAllowance = null;
    target.img_allowance_enter = null;
    target.imgRecharge = null;
    target.tvRechaegeDesc = null;
    target.tvExp = null;
    target.rlBenefitContainer = null;
    target.tvBenefitDesc = null;
    target.tvDoLook = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.tvSet = null;
    target.rl_czhd = null;
    target.tv_czhd_look = null;
    target.ibtLayoutYuE = null;
    target.ibt_layout_exp = null;
    target.ibtLayoutYouhuiquan = null;
    target.tvdfkNum = null;
    target.tvdfkNumAdd = null;
    target.tvdShNum = null;
    target.tvdShNumAdd = null;
    target.tvPjNum = null;
    target.tvPjNumAdd = null;
    target.tvShNum = null;
    target.tvShNumAdd = null;
    target.imgBgNews = null;
    target.recyclerViewAddress = null;
    target.recyclerViewAddress2 = null;
    target.rlMonth = null;
    target.recyclerViewMonth = null;
    target.ibt_layout_dfh = null;
    target.img_dfh = null;
    target.tvDfhNum = null;
    target.tvDfhNumAdd = null;
    target.lineCollection = null;
    target.btnCollection = null;
    target.lineBrands = null;
    target.btnBrands = null;
    target.lineHistory = null;
    target.btnHistory = null;
    target.tvCollectionDesc = null;
    target.recyclerViewCollection = null;
    target.tvLookCollection = null;
    target.collectionContent = null;
    target.tvBrandsDesc = null;
    target.recyclerViewBrands = null;
    target.tvLookBrands = null;
    target.brandsContent = null;
    target.tvHistorydesc = null;
    target.recyclerViewHistory = null;
    target.tvLookHistory = null;
    target.historyContent = null;
    target.tvCollection = null;
    target.tvBrands = null;
    target.tvHistory = null;
    target.tv_midder = null;
    target.mRefreshLayout = null;

    // Detaching each stored listener removes the anonymous class's reference to the now-unbound
    // fragment. The stored field is then nulled so the binding keeps no views either.
    tvDoLookView.setOnClickListener(null);
    tvDoLookView = null;
    btnCollectionView.setOnClickListener(null);
    btnCollectionView = null;
    btnBrandsView.setOnClickListener(null);
    btnBrandsView = null;
    btnHistoryView.setOnClickListener(null);
    btnHistoryView = null;
    tvLookCollectionView.setOnClickListener(null);
    tvLookCollectionView = null;
    tvLookBrandsView.setOnClickListener(null);
    tvLookBrandsView = null;
    tvLookHistoryView.setOnClickListener(null);
    tvLookHistoryView = null;
  }
}
