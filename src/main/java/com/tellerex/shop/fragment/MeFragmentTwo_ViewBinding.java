/*
 * Binds a MeFragmentTwo instance to the views of an already inflated layout, and later unbinds it.
 * The constructor looks up each view by resource id under the given root and stores it in a field
 * of the fragment. For six of those views it also installs a debouncing click listener that
 * forwards to the fragment's onViewClicked. The binder keeps the fragment and those six clickable
 * views in its own fields so that unbind can null every fragment field, remove the listeners and
 * refuse a second call. Construction must come first, and unbind can run only once after it.
 */
package com.tellerex.shop.fragment;

import android.simple.toolbox.widget.CornerImageView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellerex.shop.R;

/**
 * One instance serves one fragment and root pairing, and it cannot be reused: unbind clears
 * target, and any later unbind throws.
 */
public class MeFragmentTwo_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared only by unbind, which treats null as the sign that bindings
   * were already cleared.
   */
  private MeFragmentTwo target;

  /**
   * These are the views that received click listeners. They are kept apart from the fragment's
   * fields because unbind nulls those fields first and still needs these references to remove each
   * listener.
   */
  private View btnCollectionClick;
  private View btnBrandsClick;
  private View btnHistoryClick;
  private View lookCollectionClick;
  private View lookBrandsClick;
  private View lookHistoryClick;

  /**
   * Must run on the main thread because it reads the view hierarchy and sets listeners. source is
   * the root whose descendants are searched. An id that is not found, or a view of the wrong
   * class, makes the lookup throw with the field named from the description string. A layout that
   * lacks one of these ids therefore fails here rather than later through a null field.
   */
  @UiThread
  public MeFragmentTwo_ViewBinding(final MeFragmentTwo target, View source) {
    this.target = target;

    // A scratch reference reused for each clickable view. Each found view is cast into the
    // fragment field, remembered in a binder field and given a listener.
    View view;
    // findRequiredViewAsType finds the view and casts it to the given class. The quoted string
    // only feeds the error message, so it should match the field for the error to point at the
    // right place.
    target.ibtSetting = Utils.findRequiredViewAsType(source, R.id.ibt_setting, "field 'ibtSetting'", ImageView.class);
    target.ibtUserNews = Utils.findRequiredViewAsType(source, R.id.ibt_user_news, "field 'ibtUserNews'", ImageView.class);
    target.textRenzhengInfo = Utils.findRequiredViewAsType(source, R.id.text_renzheng_info, "field 'textRenzhengInfo'", TextView.class);
    target.tvVipStatus = Utils.findRequiredViewAsType(source, R.id.tv_vip_status, "field 'tvVipStatus'", TextView.class);
    target.imgVipFlag = Utils.findRequiredViewAsType(source, R.id.img_vip_flag, "field 'imgVipFlag'", ImageView.class);
    target.textUserName = Utils.findRequiredViewAsType(source, R.id.text_user_name, "field 'textUserName'", TextView.class);
    target.text_Yu_E = Utils.findRequiredViewAsType(source, R.id.text_yu_e, "field 'text_Yu_E'", TextView.class);
    target.textEyuSign = Utils.findRequiredViewAsType(source, R.id.text_eyu_sign, "field 'textEyuSign'", TextView.class);
    target.textYouhuiquan = Utils.findRequiredViewAsType(source, R.id.text_youhuiquan, "field 'textYouhuiquan'", TextView.class);
    target.textYouhuiquanSign = Utils.findRequiredViewAsType(source, R.id.text_youhuiquan_sign, "field 'textYouhuiquanSign'", TextView.class);
    // The cast targets RoundedImageView, and the CornerImageView lookups below target their own
    // class, so the layout must declare exactly these view classes, or subclasses of them, under
    // these ids.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", RoundedImageView.class);
    target.textView49 = Utils.findRequiredViewAsType(source, R.id.textView49, "field 'textView49'", TextView.class);
    target.textDingdanMore = Utils.findRequiredViewAsType(source, R.id.text_dingdan_more, "field 'textDingdanMore'", TextView.class);
    target.imgUnpay = Utils.findRequiredViewAsType(source, R.id.img_unpay, "field 'imgUnpay'", CornerImageView.class);
    target.textView52 = Utils.findRequiredViewAsType(source, R.id.textView52, "field 'textView52'", TextView.class);
    target.ibtLayoutUnpay = Utils.findRequiredViewAsType(source, R.id.ibt_layout_unpay, "field 'ibtLayoutUnpay'", RelativeLayout.class);
    target.imgUnconsi = Utils.findRequiredViewAsType(source, R.id.img_unconsi, "field 'imgUnconsi'", CornerImageView.class);
    target.ibtLayoutUnconsi = Utils.findRequiredViewAsType(source, R.id.ibt_layout_unconsi, "field 'ibtLayoutUnconsi'", RelativeLayout.class);
    target.imgUnjudge = Utils.findRequiredViewAsType(source, R.id.img_unjudge, "field 'imgUnjudge'", CornerImageView.class);
    target.ibtLayoutUnjudge = Utils.findRequiredViewAsType(source, R.id.ibt_layout_unjudge, "field 'ibtLayoutUnjudge'", RelativeLayout.class);
    target.imgAfter = Utils.findRequiredViewAsType(source, R.id.img_after, "field 'imgAfter'", CornerImageView.class);
    target.ibtLayoutAfter = Utils.findRequiredViewAsType(source, R.id.ibt_layout_after, "field 'ibtLayoutAfter'", RelativeLayout.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", MultiStateView.class);
    // The lookup depends only on the resource id, and here the id differs from the field name:
    // ad_img fills imgAllowance. The same holds for pay_present, text_exp, rl_left and
    // swiperefreshlayout further down. Renaming a field does not change which view is bound, but
    // renaming an id in the layout must be mirrored here.
    target.imgAllowance = Utils.findRequiredViewAsType(source, R.id.ad_img, "field 'imgAllowance'", ImageView.class);
    target.img_allowance_enter = Utils.findRequiredViewAsType(source, R.id.img_allowance_enter, "field 'img_allowance_enter'", ImageView.class);
    target.imgRecharge = Utils.findRequiredViewAsType(source, R.id.pay_present, "field 'imgRecharge'", ImageView.class);
    target.tvRechaegeDesc = Utils.findRequiredViewAsType(source, R.id.tv_recharge_desc, "field 'tvRechaegeDesc'", TextView.class);
    target.relativeLayoutLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'relativeLayoutLeft'", RelativeLayout.class);
    target.tvCollectionNum = Utils.findRequiredViewAsType(source, R.id.tv_collection_num, "field 'tvCollectionNum'", TextView.class);
    target.tvExp = Utils.findRequiredViewAsType(source, R.id.text_exp, "field 'tvExp'", TextView.class);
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
    target.imgMoneyCollection = Utils.findRequiredViewAsType(source, R.id.img_money_collection, "field 'imgMoneyCollection'", ImageView.class);
    target.llTopCollection = Utils.findRequiredViewAsType(source, R.id.ll_top_collection, "field 'llTopCollection'", RelativeLayout.class);
    target.imgMoneyPinpai = Utils.findRequiredViewAsType(source, R.id.img_money_pinpai, "field 'imgMoneyPinpai'", ImageView.class);
    target.tvPinpaiNum = Utils.findRequiredViewAsType(source, R.id.tv_pinpai_num, "field 'tvPinpaiNum'", TextView.class);
    target.llTopPinpai = Utils.findRequiredViewAsType(source, R.id.ll_top_pinpai, "field 'llTopPinpai'", RelativeLayout.class);
    target.imgMoneyLiulang = Utils.findRequiredViewAsType(source, R.id.img_money_liulang, "field 'imgMoneyLiulang'", ImageView.class);
    target.llTopHistory = Utils.findRequiredViewAsType(source, R.id.ll_top_history, "field 'llTopHistory'", RelativeLayout.class);
    target.tvLiulangNum = Utils.findRequiredViewAsType(source, R.id.tv_liulang_num, "field 'tvLiulangNum'", TextView.class);
    target.imgBgNews = Utils.findRequiredViewAsType(source, R.id.img_bg_news, "field 'imgBgNews'", ImageView.class);
    target.recyclerViewAddress = Utils.findRequiredViewAsType(source, R.id.recyclerViewAddress, "field 'recyclerViewAddress'", RecyclerView.class);
    target.rlMonth = Utils.findRequiredViewAsType(source, R.id.rl_month, "field 'rlMonth'", RelativeLayout.class);
    target.recyclerViewMonth = Utils.findRequiredViewAsType(source, R.id.recyclerViewMonth, "field 'recyclerViewMonth'", RecyclerView.class);
    target.tv_mess_num = Utils.findRequiredViewAsType(source, R.id.tv_mess_num, "field 'tv_mess_num'", TextView.class);
    // findRequiredView returns a plain View with no cast, so these three fields accept whatever
    // view type the layout declares under these ids.
    target.ovalCollection = Utils.findRequiredView(source, R.id.oval_collection, "field 'ovalCollection'");
    target.ovalPinPai = Utils.findRequiredView(source, R.id.oval_pinpai, "field 'ovalPinPai'");
    target.ovalLiuLang = Utils.findRequiredView(source, R.id.oval_liulang, "field 'ovalLiuLang'");
    target.ibt_layout_dfh = Utils.findRequiredViewAsType(source, R.id.ibt_layout_dfh, "field 'ibt_layout_dfh'", RelativeLayout.class);
    target.img_dfh = Utils.findRequiredViewAsType(source, R.id.img_dfh, "field 'img_dfh'", CornerImageView.class);
    target.tvDfhNum = Utils.findRequiredViewAsType(source, R.id.tvDfhNum, "field 'tvDfhNum'", TextView.class);
    target.tvDfhNumAdd = Utils.findRequiredViewAsType(source, R.id.tvDfhNumAdd, "field 'tvDfhNumAdd'", TextView.class);
    target.ll_sign_exp = Utils.findRequiredViewAsType(source, R.id.ll_sign_exp, "field 'll_sign_exp'", LinearLayout.class);
    target.tv_sign_num = Utils.findRequiredViewAsType(source, R.id.tv_sign_num, "field 'tv_sign_num'", TextView.class);
    target.lineCollection = Utils.findRequiredView(source, R.id.line_collection, "field 'lineCollection'");
    // The description names both the field and the method because this one view feeds both the
    // btnCollection field and the click binding. A missing id is reported against both.
    view = Utils.findRequiredView(source, R.id.btn_collection, "field 'btnCollection' and method 'onViewClicked'");
    // castView throws if the view found under this id is not a LinearLayout. The view has already
    // been looked up, so this step only checks and converts its type.
    target.btnCollection = Utils.castView(view, R.id.btn_collection, "field 'btnCollection'", LinearLayout.class);
    btnCollectionClick = view;
    // The anonymous listener captures the final target parameter, not this.target. It would keep
    // reaching the fragment after unbind cleared this.target, which is why unbind removes each
    // listener from its view. DebouncingOnClickListener drops clicks that arrive before it
    // re-enables itself on the main thread, so a rapid double tap reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All six listeners call this same method with the clicked view. The fragment can tell
        // them apart only from the view it receives.
        target.onViewClicked(clicked);
      }
    });
    // The line views are bound as plain View without a type check, like the oval views above.
    target.lineBrands = Utils.findRequiredView(source, R.id.line_brands, "field 'lineBrands'");
    view = Utils.findRequiredView(source, R.id.btn_brands, "field 'btnBrands' and method 'onViewClicked'");
    target.btnBrands = Utils.castView(view, R.id.btn_brands, "field 'btnBrands'", LinearLayout.class);
    btnBrandsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.lineHistory = Utils.findRequiredView(source, R.id.line_history, "field 'lineHistory'");
    view = Utils.findRequiredView(source, R.id.btn_history, "field 'btnHistory' and method 'onViewClicked'");
    target.btnHistory = Utils.castView(view, R.id.btn_history, "field 'btnHistory'", LinearLayout.class);
    btnHistoryClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCollectionDesc = Utils.findRequiredViewAsType(source, R.id.tv_collection_desc, "field 'tvCollectionDesc'", TextView.class);
    target.recyclerViewCollection = Utils.findRequiredViewAsType(source, R.id.recyclerViewCollection, "field 'recyclerViewCollection'", RecyclerView.class);
    // The three "look" text views are wired exactly like the three buttons above: field, binder
    // reference and listener, all routed to the same handler.
    view = Utils.findRequiredView(source, R.id.tv_look_collection, "field 'tvLookCollection' and method 'onViewClicked'");
    target.tvLookCollection = Utils.castView(view, R.id.tv_look_collection, "field 'tvLookCollection'", TextView.class);
    lookCollectionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The content containers are bound only as fields and get no listeners. unbind therefore only
    // nulls them and touches nothing else on them.
    target.collectionContent = Utils.findRequiredViewAsType(source, R.id.collection_content, "field 'collectionContent'", LinearLayout.class);
    target.tvBrandsDesc = Utils.findRequiredViewAsType(source, R.id.tv_brands_desc, "field 'tvBrandsDesc'", TextView.class);
    target.recyclerViewBrands = Utils.findRequiredViewAsType(source, R.id.recyclerViewBrands, "field 'recyclerViewBrands'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_look_brands, "field 'tvLookBrands' and method 'onViewClicked'");
    target.tvLookBrands = Utils.castView(view, R.id.tv_look_brands, "field 'tvLookBrands'", TextView.class);
    lookBrandsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.brandsContent = Utils.findRequiredViewAsType(source, R.id.brands_content, "field 'brandsContent'", LinearLayout.class);
    target.tvHistorydesc = Utils.findRequiredViewAsType(source, R.id.tv_historydesc, "field 'tvHistorydesc'", TextView.class);
    target.recyclerViewHistory = Utils.findRequiredViewAsType(source, R.id.recyclerViewHistory, "field 'recyclerViewHistory'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_look_history, "field 'tvLookHistory' and method 'onViewClicked'");
    target.tvLookHistory = Utils.castView(view, R.id.tv_look_history, "field 'tvLookHistory'", TextView.class);
    lookHistoryClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.historyContent = Utils.findRequiredViewAsType(source, R.id.history_content, "field 'historyContent'", LinearLayout.class);
    target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    target.tvBrands = Utils.findRequiredViewAsType(source, R.id.tv_brands, "field 'tvBrands'", TextView.class);
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
    target.tv_midder = Utils.findRequiredViewAsType(source, R.id.tv_midder, "field 'tv_midder'", TextView.class);
    // This is the last lookup. An exception from any earlier lookup ends construction at that
    // point, so fields set before it stay set on the fragment and listeners already attached stay
    // attached.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so that this.target can be cleared before any field is touched. The binder
    // then reads as cleared even while the rest of this method runs.
    MeFragmentTwo target = this.target;
    // This is the one-shot guard. The message says bindings were already cleared, because null
    // target only arises after a previous unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references into the view hierarchy, so a destroyed
    // layout is not kept reachable through the fragment. Fragment code that reads these fields
    // after unbind gets null and must check for it.
    target.ibtSetting = null;
    target.ibtUserNews = null;
    target.textRenzhengInfo = null;
    target.tvVipStatus = null;
    target.imgVipFlag = null;
    target.textUserName = null;
    target.text_Yu_E = null;
    target.textEyuSign = null;
    target.textYouhuiquan = null;
    target.textYouhuiquanSign = null;
    target.imgHead = null;
    target.textView49 = null;
    target.textDingdanMore = null;
    target.imgUnpay = null;
    target.textView52 = null;
    target.ibtLayoutUnpay = null;
    target.imgUnconsi = null;
    target.ibtLayoutUnconsi = null;
    target.imgUnjudge = null;
    target.ibtLayoutUnjudge = null;
    target.imgAfter = null;
    target.ibtLayoutAfter = null;
    target.stateView = null;
    target.imgAllowance = null;
    target.img_allowance_enter = null;
    target.imgRecharge = null;
    target.tvRechaegeDesc = null;
    target.relativeLayoutLeft = null;
    target.tvCollectionNum = null;
    target.tvExp = null;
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
    target.imgMoneyCollection = null;
    target.llTopCollection = null;
    target.imgMoneyPinpai = null;
    target.tvPinpaiNum = null;
    target.llTopPinpai = null;
    target.imgMoneyLiulang = null;
    target.llTopHistory = null;
    target.tvLiulangNum = null;
    target.imgBgNews = null;
    target.recyclerViewAddress = null;
    target.rlMonth = null;
    target.recyclerViewMonth = null;
    target.tv_mess_num = null;
    target.ovalCollection = null;
    target.ovalPinPai = null;
    target.ovalLiuLang = null;
    target.ibt_layout_dfh = null;
    target.img_dfh = null;
    target.tvDfhNum = null;
    target.tvDfhNumAdd = null;
    target.ll_sign_exp = null;
    target.tv_sign_num = null;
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

    // Removing each listener cuts the path from the view to the listener, which still holds the
    // fragment through its captured parameter. The binder's own reference is then nulled. These
    // calls rely on the constructor having completed, which is the only way this binder exists.
    btnCollectionClick.setOnClickListener(null);
    btnCollectionClick = null;
    btnBrandsClick.setOnClickListener(null);
    btnBrandsClick = null;
    btnHistoryClick.setOnClickListener(null);
    btnHistoryClick = null;
    lookCollectionClick.setOnClickListener(null);
    lookCollectionClick = null;
    lookBrandsClick.setOnClickListener(null);
    lookBrandsClick = null;
    lookHistoryClick.setOnClickListener(null);
    lookHistoryClick = null;
  }
}
