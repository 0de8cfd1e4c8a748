/*
 * Finds each view of ShouhouDetailActivity's layout under a root view and stores it in the
 * matching activity field, 46 fields in all, two of which also forward debounced clicks to the
 * activity's onViewClicked. Every lookup is required, so a missing id or a mismatched type stops
 * construction with an IllegalStateException. unbind reverses this once: it clears the target,
 * nulls all 46 fields, then detaches both listeners.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

/**
 * Holds one activity's bindings; it is single-use because unbind clears the target and rejects a
 * repeat call.
 */
public class ShouhouDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so it also serves as the already-unbound marker.
   */
  private ShouhouDetailActivity target;

  /**
   * The two views given click listeners are kept so unbind can detach the listeners after the
   * activity's own fields are nulled.
   */
  private View btnConfirmSaveClickView;
  private View rlChooseKuaidiClickView;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set or the
   * first lookup throws.
   */
  public ShouhouDetailActivity_ViewBinding(ShouhouDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The anonymous listeners below capture target, which Java allows only because the parameter is
   * effectively final; reassigning it in this body would stop it compiling.
   */
  public ShouhouDetailActivity_ViewBinding(ShouhouDetailActivity target, View source) {
    this.target = target;

    View view;
    // Plain bindings: lookup and cast happen in one step, throwing with the field name if either
    // fails, and no listener is attached.
    target.quickLink = Utils.findRequiredViewAsType(source, R.id.quick_link, "field 'quickLink'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", TextView.class);
    target.shouhoudanhao = Utils.findRequiredViewAsType(source, R.id.shouhoudanhao, "field 'shouhoudanhao'", TextView.class);
    target.sign2 = Utils.findRequiredViewAsType(source, R.id.sign2, "field 'sign2'", TextView.class);
    target.shenqinshijian = Utils.findRequiredViewAsType(source, R.id.shenqinshijian, "field 'shenqinshijian'", TextView.class);
    target.sign3 = Utils.findRequiredViewAsType(source, R.id.sign3, "field 'sign3'", TextView.class);
    target.jindu = Utils.findRequiredViewAsType(source, R.id.jindu, "field 'jindu'", TextView.class);
    // The field desc is filled from the id reason_desc, so search the layout by the id, not the
    // field name.
    target.desc = Utils.findRequiredViewAsType(source, R.id.reason_desc, "field 'desc'", TextView.class);
    // timeLayout is cast to TextView; the cast checks the real view in the layout, so changing its
    // type in XML needs this class argument changed too.
    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'timeLayout'", TextView.class);
    target.shouhoujinduLayout = Utils.findRequiredViewAsType(source, R.id.shouhoujindu_layout, "field 'shouhoujinduLayout'", RelativeLayout.class);
    target.sign9 = Utils.findRequiredViewAsType(source, R.id.sign9, "field 'sign9'", TextView.class);
    target.checkPinzheng = Utils.findRequiredViewAsType(source, R.id.check_pinzheng, "field 'checkPinzheng'", TextView.class);
    target.questMessage = Utils.findRequiredViewAsType(source, R.id.quest_message, "field 'questMessage'", TextView.class);
    target.sign4 = Utils.findRequiredViewAsType(source, R.id.sign4, "field 'sign4'", TextView.class);
    target.shangpintuihui = Utils.findRequiredViewAsType(source, R.id.shangpintuihui, "field 'shangpintuihui'", TextView.class);
    target.goodsReturn = Utils.findRequiredViewAsType(source, R.id.goods_return, "field 'goodsReturn'", TextView.class);
    target.returnType = Utils.findRequiredViewAsType(source, R.id.return_type, "field 'returnType'", TextView.class);
    target.tuikuanzonge = Utils.findRequiredViewAsType(source, R.id.tuikuanzonge, "field 'tuikuanzonge'", TextView.class);
    target.yuanyinType = Utils.findRequiredViewAsType(source, R.id.yuanyin_type, "field 'yuanyinType'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    // The id is scroll_View with a capital V, and resource ids are case-sensitive.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_View, "field 'scrollView'", ScrollView.class);
    target.mainBtn1 = Utils.findRequiredViewAsType(source, R.id.main_btn_1, "field 'mainBtn1'", Button.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    target.textRefuse = Utils.findRequiredViewAsType(source, R.id.text_refuse, "field 'textRefuse'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.zip_code = Utils.findRequiredViewAsType(source, R.id.zip_code, "field 'zip_code'", TextView.class);
    target.llTrack = Utils.findRequiredViewAsType(source, R.id.llTrack, "field 'llTrack'", LinearLayout.class);
    target.rl_sale_address = Utils.findRequiredViewAsType(source, R.id.rl_sale_address, "field 'rl_sale_address'", LinearLayout.class);
    target.tvTrack = Utils.findRequiredViewAsType(source, R.id.tvTrack, "field 'tvTrack'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", TextView.class);
    target.tvADddress = Utils.findRequiredViewAsType(source, R.id.tvADddress, "field 'tvADddress'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.rlApplayPassLayout = Utils.findRequiredViewAsType(source, R.id.rl_applay_pass_layout, "field 'rlApplayPassLayout'", RelativeLayout.class);
    target.tvKuaidiName = Utils.findRequiredViewAsType(source, R.id.tv_kuaidi_name, "field 'tvKuaidiName'", TextView.class);
    target.editKuaidiNum = Utils.findRequiredViewAsType(source, R.id.edit_kuaidi_num, "field 'editKuaidiNum'", EditText.class);
    target.llWuLiuLayout = Utils.findRequiredViewAsType(source, R.id.ll_wu_liu_layout, "field 'llWuLiuLayout'", LinearLayout.class);
    // Each clickable view is found once, cast into its field, remembered for unbind and then given
    // a debounced listener that ignores rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.btn_confirm_save, "field 'btnConfirmSave' and method 'onViewClicked'");
    target.btnConfirmSave = Utils.castView(view, R.id.btn_confirm_save, "field 'btnConfirmSave'", Button.class);
    btnConfirmSaveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedViewInner) {
        // Both clickable views call this same method with the clicked view, so the activity must
        // branch on that argument.
        target.onViewClicked(clickedViewInner);
      }
    });
    // A RelativeLayout is the click target, so taps inside it that clickable children don't
    // consume reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_choose_kuaidi, "field 'rlChooseKuaidi' and method 'onViewClicked'");
    target.rlChooseKuaidi = Utils.castView(view, R.id.rl_choose_kuaidi, "field 'rlChooseKuaidi'", RelativeLayout.class);
    rlChooseKuaidiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedViewInner) {
        target.onViewClicked(clickedViewInner);
      }
    });
    // The remaining plain bindings follow the click wiring; the first failing lookup aborts the
    // constructor, so later fields stay unset.
    target.rl_shou_hou_jd_layout = Utils.findRequiredViewAsType(source, R.id.rl_shou_hou_jd_layout, "field 'rl_shou_hou_jd_layout'", RelativeLayout.class);
    target.rl_wenti_miaoshu_layout = Utils.findRequiredViewAsType(source, R.id.rl_wenti_miaoshu_layout, "field 'rl_wenti_miaoshu_layout'", RelativeLayout.class);
    target.rl_shou_hou_daninfo_layout = Utils.findRequiredViewAsType(source, R.id.rl_shou_hou_daninfo_layout, "field 'rl_shou_hou_daninfo_layout'", RelativeLayout.class);
    target.tv_shouhou_goods_desc = Utils.findRequiredViewAsType(source, R.id.tv_shouhou_goods_desc, "field 'tv_shouhou_goods_desc'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is cleared before any field is nulled, so a repeat call throws instead of running
    // twice.
    ShouhouDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled so it keeps no view references; activity code that runs
    // after unbind sees null.
    target.quickLink = null;
    target.toolbar = null;
    target.sign = null;
    target.shouhoudanhao = null;
    target.sign2 = null;
    target.shenqinshijian = null;
    target.sign3 = null;
    target.jindu = null;
    target.desc = null;
    target.timeLayout = null;
    target.shouhoujinduLayout = null;
    target.sign9 = null;
    target.checkPinzheng = null;
    target.questMessage = null;
    target.sign4 = null;
    target.shangpintuihui = null;
    target.goodsReturn = null;
    target.returnType = null;
    target.tuikuanzonge = null;
    target.yuanyinType = null;
    target.listView = null;
    target.scrollView = null;
    target.mainBtn1 = null;
    target.bottomLayout = null;
    target.textRefuse = null;
    target.name = null;
    target.mobile = null;
    target.address = null;
    target.zip_code = null;
    target.llTrack = null;
    target.rl_sale_address = null;
    target.tvTrack = null;
    target.tvMobile = null;
    target.tvADddress = null;
    target.tvCode = null;
    target.tvName = null;
    target.rlApplayPassLayout = null;
    target.tvKuaidiName = null;
    target.editKuaidiNum = null;
    target.llWuLiuLayout = null;
    target.btnConfirmSave = null;
    target.rlChooseKuaidi = null;
    target.rl_shou_hou_jd_layout = null;
    target.rl_wenti_miaoshu_layout = null;
    target.rl_shou_hou_daninfo_layout = null;
    target.tv_shouhou_goods_desc = null;

    // The listeners capture the activity, so removing them stops views that outlive it from
    // holding it. Both stored views are non-null because construction either set them or threw.
    btnConfirmSaveClickView.setOnClickListener(null);
    btnConfirmSaveClickView = null;
    rlChooseKuaidiClickView.setOnClickListener(null);
    rlChooseKuaidiClickView = null;
  }
}
