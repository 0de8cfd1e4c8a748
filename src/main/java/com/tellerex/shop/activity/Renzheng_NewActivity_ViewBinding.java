/*
 * Connects views from a layout to fields of Renzheng_NewActivity, gives two ID-card image views
 * click handling, and later clears all of it. The constructor looks up every view by id under a
 * root view and casts it to the field's declared type before storing it in the activity. The two
 * image views also get a DebouncingOnClickListener that passes clicks to target.onViewClicked. The
 * binding keeps its own references to those two views so that unbind can detach their listeners.
 * unbind nulls every field it filled, and it may succeed only once per instance.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

/**
 * The binding owns the link between the activity and its views from construction until unbind.
 * After unbind the instance cannot be used again.
 */
public class Renzheng_NewActivity_ViewBinding implements Unbinder {
  /**
   * This field is non-null from construction until unbind. unbind uses null here as its marker
   * that the bindings are already cleared.
   */
  private Renzheng_NewActivity target;

  /**
   * This field holds the same view as target.img_idcard_head. It is kept here because unbind nulls
   * the activity's field before it removes the listener, so it must still reach the view through
   * this reference.
   */
  private View viewImgIdcardHead;

  /**
   * This is the counterpart of viewImgIdcardHead for img_idcard_guohui, kept for the same reason.
   */
  private View viewImgIdcardGuohui;

  /**
   * The window's decor view serves as the search root, so the activity's content view must already
   * be set. Otherwise the required lookups find nothing and throw.
   */
  public Renzheng_NewActivity_ViewBinding(Renzheng_NewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is stored first because unbind reads this field. If a lookup below throws, the caller
   * never receives a binding. Any fields assigned before the failure stay set in the activity.
   */
  public Renzheng_NewActivity_ViewBinding(final Renzheng_NewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType searches source for the id and throws if it is absent or not an
    // instance of the given class. The quoted string names the field in that error message. Each
    // field in this run is required, so a layout lacking any one of these ids stops the whole
    // binding.
    target.imgNoRenzhengInfo = Utils.findRequiredViewAsType(source, R.id.img_no_renzheng_info, "field 'imgNoRenzhengInfo'", ImageView.class);
    target.textView56 = Utils.findRequiredViewAsType(source, R.id.textView56, "field 'textView56'", TextView.class);
    target.textEndTime = Utils.findRequiredViewAsType(source, R.id.text_end_time, "field 'textEndTime'", TextView.class);
    target.renzhengendtimeLayout = Utils.findRequiredViewAsType(source, R.id.renzhengendtime_layout, "field 'renzhengendtimeLayout'", LinearLayout.class);
    target.textView57 = Utils.findRequiredViewAsType(source, R.id.textView57, "field 'textView57'", TextView.class);
    target.textQuanbuYonghu = Utils.findRequiredViewAsType(source, R.id.text_quanbu_yonghu, "field 'textQuanbuYonghu'", TextView.class);
    target.quanbuIconMore = Utils.findRequiredViewAsType(source, R.id.quanbu_icon_more, "field 'quanbuIconMore'", ImageView.class);
    target.textQingqiuYonghu = Utils.findRequiredViewAsType(source, R.id.text_qingqiu_yonghu, "field 'textQingqiuYonghu'", TextView.class);
    target.qingqiuIconMore = Utils.findRequiredViewAsType(source, R.id.qingqiu_icon_more, "field 'qingqiuIconMore'", ImageView.class);
    target.xiashuyonghuLayout = Utils.findRequiredViewAsType(source, R.id.xiashuyonghu_layout, "field 'xiashuyonghuLayout'", LinearLayout.class);
    // The cast checks the class with instanceof semantics. Any TextView subclass, such as a
    // Button, satisfies fields typed TextView.
    target.ibtRetrySubmit = Utils.findRequiredViewAsType(source, R.id.ibt_retry_submit, "field 'ibtRetrySubmit'", TextView.class);
    target.ibtRetryJigouSubmit = Utils.findRequiredViewAsType(source, R.id.ibt_retry_jigou_submit, "field 'ibtRetryJigouSubmit'", TextView.class);
    target.textKefuTip = Utils.findRequiredViewAsType(source, R.id.text_kefu_tip, "field 'textKefuTip'", TextView.class);
    target.llFarenContent = Utils.findRequiredViewAsType(source, R.id.ll_faren_content, "field 'llFarenContent'", LinearLayout.class);
    target.textEndTimeSign = Utils.findRequiredViewAsType(source, R.id.text_end_time_sign, "field 'textEndTimeSign'", TextView.class);
    target.rlall = Utils.findRequiredViewAsType(source, R.id.rlall, "field 'rlall'", RelativeLayout.class);
    target.rlOther = Utils.findRequiredViewAsType(source, R.id.rlOther, "field 'rlOther'", RelativeLayout.class);
    // The field's declared type decides the cast. A layout must supply a RelativeLayout or a
    // subclass of it under btn_cancle2, whatever the id suggests.
    target.btnCancle2 = Utils.findRequiredViewAsType(source, R.id.btn_cancle2, "field 'btnCancle2'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.textView25 = Utils.findRequiredViewAsType(source, R.id.textView25, "field 'textView25'", TextView.class);
    target.iconWait = Utils.findRequiredViewAsType(source, R.id.icon_wait, "field 'iconWait'", ImageView.class);
    target.daishenheLayout = Utils.findRequiredViewAsType(source, R.id.daishenhe_layout, "field 'daishenheLayout'", RelativeLayout.class);
    target.iconRenzheng = Utils.findRequiredViewAsType(source, R.id.icon_renzheng, "field 'iconRenzheng'", ImageView.class);
    target.yirenzhengLayout = Utils.findRequiredViewAsType(source, R.id.yirenzheng_layout, "field 'yirenzhengLayout'", RelativeLayout.class);
    target.iconRenzhengFail = Utils.findRequiredViewAsType(source, R.id.icon_renzheng_fail, "field 'iconRenzhengFail'", ImageView.class);
    target.weitongguoLayout = Utils.findRequiredViewAsType(source, R.id.weitongguo_layout, "field 'weitongguoLayout'", RelativeLayout.class);
    target.textView26 = Utils.findRequiredViewAsType(source, R.id.textView26, "field 'textView26'", TextView.class);
    target.textView29 = Utils.findRequiredViewAsType(source, R.id.textView29, "field 'textView29'", TextView.class);
    target.jigouIconMore = Utils.findRequiredViewAsType(source, R.id.jigou_icon_more, "field 'jigouIconMore'", ImageView.class);
    target.layoutJigouMore = Utils.findRequiredViewAsType(source, R.id.layout_jigou_more, "field 'layoutJigouMore'", RelativeLayout.class);
    target.textView30 = Utils.findRequiredViewAsType(source, R.id.textView30, "field 'textView30'", TextView.class);
    // The EditText fields are looked up the same way as the display-only views. Reading their text
    // is left to the activity.
    target.editJigoumingchen = Utils.findRequiredViewAsType(source, R.id.edit_jigoumingchen, "field 'editJigoumingchen'", EditText.class);
    target.textView31 = Utils.findRequiredViewAsType(source, R.id.textView31, "field 'textView31'", TextView.class);
    target.text_suozaidi = Utils.findRequiredViewAsType(source, R.id.text_suozaidi, "field 'text_suozaidi'", TextView.class);
    target.textView33 = Utils.findRequiredViewAsType(source, R.id.textView33, "field 'textView33'", TextView.class);
    target.dizhiIconMore = Utils.findRequiredViewAsType(source, R.id.dizhi_icon_more, "field 'dizhiIconMore'", ImageView.class);
    target.layoutDizhiMore = Utils.findRequiredViewAsType(source, R.id.layout_dizhi_more, "field 'layoutDizhiMore'", RelativeLayout.class);
    target.textView34 = Utils.findRequiredViewAsType(source, R.id.textView34, "field 'textView34'", TextView.class);
    target.edtXiangxidizhi = Utils.findRequiredViewAsType(source, R.id.edt_xiangxidizhi, "field 'edtXiangxidizhi'", EditText.class);
    target.textView35 = Utils.findRequiredViewAsType(source, R.id.textView35, "field 'textView35'", TextView.class);
    target.textView36 = Utils.findRequiredViewAsType(source, R.id.textView36, "field 'textView36'", TextView.class);
    target.textZhiyexukezheng = Utils.findRequiredViewAsType(source, R.id.text_zhiyexukezheng, "field 'textZhiyexukezheng'", TextView.class);
    target.yiliaojigouLayout = Utils.findRequiredViewAsType(source, R.id.yiliaojigou_layout, "field 'yiliaojigouLayout'", RelativeLayout.class);
    target.textView37 = Utils.findRequiredViewAsType(source, R.id.textView37, "field 'textView37'", TextView.class);
    target.textYingyezhizhao = Utils.findRequiredViewAsType(source, R.id.text_yingyezhizhao, "field 'textYingyezhizhao'", TextView.class);
    target.layoutYingyezhizhaoMore = Utils.findRequiredViewAsType(source, R.id.layout_yingyezhizhao_more, "field 'layoutYingyezhizhaoMore'", RelativeLayout.class);
    target.textView38 = Utils.findRequiredViewAsType(source, R.id.textView38, "field 'textView38'", TextView.class);
    target.textJingyingxukezheng = Utils.findRequiredViewAsType(source, R.id.text_jingyingxukezheng, "field 'textJingyingxukezheng'", TextView.class);
    target.layoutJingyingxukezhengMore = Utils.findRequiredViewAsType(source, R.id.layout_jingyingxukezheng_more, "field 'layoutJingyingxukezhengMore'", RelativeLayout.class);
    target.danweiLayout = Utils.findRequiredViewAsType(source, R.id.danwei_layout, "field 'danweiLayout'", RelativeLayout.class);
    target.text_renzheng_info_tip = Utils.findRequiredViewAsType(source, R.id.text_renzheng_info_tip, "field 'text_renzheng_info_tip'", TextView.class);
    target.renzhengInfoLayout = Utils.findRequiredViewAsType(source, R.id.renzheng_info_layout, "field 'renzhengInfoLayout'", LinearLayout.class);
    target.text_lianxiren_tip = Utils.findRequiredViewAsType(source, R.id.text_lianxiren_tip, "field 'text_lianxiren_tip'", TextView.class);
    target.textView41 = Utils.findRequiredViewAsType(source, R.id.textView41, "field 'textView41'", TextView.class);
    target.textGerenName = Utils.findRequiredViewAsType(source, R.id.text_geren_name, "field 'textGerenName'", TextView.class);
    target.textView43 = Utils.findRequiredViewAsType(source, R.id.textView43, "field 'textView43'", TextView.class);
    target.textGerenPhone = Utils.findRequiredViewAsType(source, R.id.text_geren_phone, "field 'textGerenPhone'", TextView.class);
    target.lianxirenInfoFinishLayout = Utils.findRequiredViewAsType(source, R.id.lianxiren_info_finish_layout, "field 'lianxirenInfoFinishLayout'", RelativeLayout.class);
    target.textView44 = Utils.findRequiredViewAsType(source, R.id.textView44, "field 'textView44'", TextView.class);
    target.editGerenName = Utils.findRequiredViewAsType(source, R.id.edit_geren_name, "field 'editGerenName'", EditText.class);
    target.textView45 = Utils.findRequiredViewAsType(source, R.id.textView45, "field 'textView45'", TextView.class);
    target.editGerenPhone = Utils.findRequiredViewAsType(source, R.id.edit_geren_phone, "field 'editGerenPhone'", EditText.class);
    target.textView46 = Utils.findRequiredViewAsType(source, R.id.textView46, "field 'textView46'", TextView.class);
    target.editGerenSms = Utils.findRequiredViewAsType(source, R.id.edit_geren_sms, "field 'editGerenSms'", EditText.class);
    target.ibtSendSms = Utils.findRequiredViewAsType(source, R.id.ibt_send_sms, "field 'ibtSendSms'", TextView.class);
    target.lianxirenInfoUnFinishLayout = Utils.findRequiredViewAsType(source, R.id.lianxiren_info_unFinish_layout, "field 'lianxirenInfoUnFinishLayout'", RelativeLayout.class);
    target.btnRenzhengCancle = Utils.findRequiredViewAsType(source, R.id.btn_renzheng_cancle, "field 'btnRenzhengCancle'", TextView.class);
    target.btnRenzhengSubmit = Utils.findRequiredViewAsType(source, R.id.btn_renzheng_submit, "field 'btnRenzhengSubmit'", TextView.class);
    target.layoutLianxirenButtons = Utils.findRequiredViewAsType(source, R.id.layout_lianxiren_buttons, "field 'layoutLianxirenButtons'", RelativeLayout.class);
    target.lianxirenInfoLayout = Utils.findRequiredViewAsType(source, R.id.lianxiren_info_layout, "field 'lianxirenInfoLayout'", LinearLayout.class);
    target.textView50 = Utils.findRequiredViewAsType(source, R.id.textView50, "field 'textView50'", TextView.class);
    target.textJigouName = Utils.findRequiredViewAsType(source, R.id.text_jigou_name, "field 'textJigouName'", TextView.class);
    target.textRenzhengAddress = Utils.findRequiredViewAsType(source, R.id.text_renzheng_address, "field 'textRenzhengAddress'", TextView.class);
    target.renzhengjigouStatus = Utils.findRequiredViewAsType(source, R.id.renzhengjigou_status, "field 'renzhengjigouStatus'", ImageView.class);
    target.renzhengjigouInfoLayout = Utils.findRequiredViewAsType(source, R.id.renzhengjigou_info_layout, "field 'renzhengjigouInfoLayout'", LinearLayout.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    target.ibtJigouSubmit = Utils.findRequiredViewAsType(source, R.id.ibt_jigou_submit, "field 'ibtJigouSubmit'", TextView.class);
    target.baseInfoLayout = Utils.findRequiredViewAsType(source, R.id.base_info_layout, "field 'baseInfoLayout'", RelativeLayout.class);
    target.ibtGerenSubmit = Utils.findRequiredViewAsType(source, R.id.ibt_geren_submit, "field 'ibtGerenSubmit'", TextView.class);
    target.textJigouType = Utils.findRequiredViewAsType(source, R.id.text_jigou_type, "field 'textJigouType'", TextView.class);
    target.layoutAddress = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'layoutAddress'", RelativeLayout.class);
    // Unlike the plain fields, the lookup and the cast are done in two steps. The uncast View is
    // needed to attach the listener and to keep in viewImgIdcardHead. The description string
    // mentions both the field and onViewClicked, so a missing id reports both bindings that depend
    // on it.
    View view = Utils.findRequiredView(source, R.id.img_idcard_head, "field 'img_idcard_head' and method 'onViewClicked'");
    // castView throws if the view found under img_idcard_head is not an ImageView. In that case no
    // listener is attached and the field is not set.
    target.img_idcard_head = Utils.castView(view, R.id.img_idcard_head, "field 'img_idcard_head'", ImageView.class);
    viewImgIdcardHead = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending re-enable on the main thread. That stops a fast double tap from calling
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both image listeners call the same method and pass the clicked view. onViewClicked can
        // then tell the two apart by the view's id.
        target.onViewClicked(clickedView);
      }
    });
    // The local view is reused for the second clickable image. Its earlier value is already saved
    // in viewImgIdcardHead, so nothing is lost.
    view = Utils.findRequiredView(source, R.id.img_idcard_guohui, "field 'img_idcard_guohui' and method 'onViewClicked'");
    target.img_idcard_guohui = Utils.castView(view, R.id.img_idcard_guohui, "field 'img_idcard_guohui'", ImageView.class);
    viewImgIdcardGuohui = view;
    // This anonymous listener captures target, as the previous one does. That capture is why
    // unbind must clear both listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These lookups come after the clickable views but follow the same required-view rule. Their
    // order has no effect on the result.
    target.edit_manager_name = Utils.findRequiredViewAsType(source, R.id.edit_manager_name, "field 'edit_manager_name'", EditText.class);
    target.tv_sign_num = Utils.findRequiredViewAsType(source, R.id.tv_sign_num, "field 'tv_sign_num'", TextView.class);
    target.edit_dengjihao = Utils.findRequiredViewAsType(source, R.id.edit_dengjihao, "field 'edit_dengjihao'", EditText.class);
    target.tv_question = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tv_question'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local, then the field is cleared before the work below. A second
    // unbind call then sees null and throws, even though the local still holds the activity for
    // the rest of this method.
    Renzheng_NewActivity target = this.target;
    // A repeated unbind fails fast here rather than nulling fields again or touching listeners
    // that are already removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled from here on. Activity code that runs after
    // unbind will find these fields null and must not dereference them.
    target.imgNoRenzhengInfo = null;
    target.textView56 = null;
    target.textEndTime = null;
    target.renzhengendtimeLayout = null;
    target.textView57 = null;
    target.textQuanbuYonghu = null;
    target.quanbuIconMore = null;
    target.textQingqiuYonghu = null;
    target.qingqiuIconMore = null;
    target.xiashuyonghuLayout = null;
    target.ibtRetrySubmit = null;
    target.ibtRetryJigouSubmit = null;
    target.textKefuTip = null;
    target.llFarenContent = null;
    target.textEndTimeSign = null;
    target.rlall = null;
    target.rlOther = null;
    target.btnCancle2 = null;
    target.title = null;
    target.topLayout = null;
    target.textView25 = null;
    target.iconWait = null;
    target.daishenheLayout = null;
    target.iconRenzheng = null;
    target.yirenzhengLayout = null;
    target.iconRenzhengFail = null;
    target.weitongguoLayout = null;
    target.textView26 = null;
    target.textView29 = null;
    target.jigouIconMore = null;
    target.layoutJigouMore = null;
    target.textView30 = null;
    target.editJigoumingchen = null;
    target.textView31 = null;
    target.text_suozaidi = null;
    target.textView33 = null;
    target.dizhiIconMore = null;
    target.layoutDizhiMore = null;
    target.textView34 = null;
    target.edtXiangxidizhi = null;
    target.textView35 = null;
    target.textView36 = null;
    target.textZhiyexukezheng = null;
    target.yiliaojigouLayout = null;
    target.textView37 = null;
    target.textYingyezhizhao = null;
    target.layoutYingyezhizhaoMore = null;
    target.textView38 = null;
    target.textJingyingxukezheng = null;
    target.layoutJingyingxukezhengMore = null;
    target.danweiLayout = null;
    target.text_renzheng_info_tip = null;
    target.renzhengInfoLayout = null;
    target.text_lianxiren_tip = null;
    target.textView41 = null;
    target.textGerenName = null;
    target.textView43 = null;
    target.textGerenPhone = null;
    target.lianxirenInfoFinishLayout = null;
    target.textView44 = null;
    target.editGerenName = null;
    target.textView45 = null;
    target.editGerenPhone = null;
    target.textView46 = null;
    target.editGerenSms = null;
    target.ibtSendSms = null;
    target.lianxirenInfoUnFinishLayout = null;
    target.btnRenzhengCancle = null;
    target.btnRenzhengSubmit = null;
    target.layoutLianxirenButtons = null;
    target.lianxirenInfoLayout = null;
    target.textView50 = null;
    target.textJigouName = null;
    target.textRenzhengAddress = null;
    target.renzhengjigouStatus = null;
    target.renzhengjigouInfoLayout = null;
    target.btnSubmit = null;
    target.ibtJigouSubmit = null;
    target.baseInfoLayout = null;
    target.ibtGerenSubmit = null;
    target.textJigouType = null;
    target.layoutAddress = null;
    // The two clickable image fields are nulled like the rest. Their listeners are removed below
    // through the binding's own references, because the activity's fields are already null at this
    // point.
    target.img_idcard_head = null;
    target.img_idcard_guohui = null;
    target.edit_manager_name = null;
    target.tv_sign_num = null;
    target.edit_dengjihao = null;
    target.tv_question = null;

    // Removing the listener breaks the link from the view to the anonymous listener, which holds
    // the activity. Without it the view would keep the activity reachable after unbind.
    viewImgIdcardHead.setOnClickListener(null);
    // Clearing this reference drops the binding's last hold on the head view. The guohui view is
    // handled the same way just below.
    viewImgIdcardHead = null;
    // This removes the guohui view's listener and its capture of the activity, matching the head
    // view above.
    viewImgIdcardGuohui.setOnClickListener(null);
    viewImgIdcardGuohui = null;
  }
}
