/*
 * Looks up every view that OrderDeatilActivity needs by resource id and stores each one, cast to
 * its expected widget type, in a field of that activity. It also puts a debouncing click listener
 * on seven views, and each listener forwards the click to the activity's single click(View)
 * method. All of this happens once, in the constructor, which stops with an exception if any view
 * is absent or has the wrong type. unbind() reverses the work: it nulls every field it filled,
 * detaches the seven listeners, drops its own references, and may run only once per instance.
 * Every lookup starts from the given root view, so the activity's layout must already be in place.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

/**
 * Implements Unbinder so the activity can keep this object and release every binding through one
 * unbind() call.
 */
public class OrderDeatilActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which then uses null here to detect a second call.
   */
  private OrderDeatilActivity target;

  /**
   * Each of these seven fields keeps the uncast view that received a click listener, so unbind()
   * can detach it, including views such as btnCopyAccount that have no field on the activity.
   */
  private View rlFreightView;

  private View btnInvoiceView;

  private View llZhanKaiView;

  private View imgFreightFlagView;

  private View rlKeFuView;

  private View btnCopyAccountView;

  private View btnCopyOrderView;

  /**
   * Uses the window's decor view as the search root, which covers the whole window content. Call
   * it only after the activity has set its content view, or the required lookups below throw.
   */
  public OrderDeatilActivity_ViewBinding(OrderDeatilActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it. source is the root under
   * which every id is searched.
   */
  public OrderDeatilActivity_ViewBinding(final OrderDeatilActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the raw View goes to the matching listener field, while the
    // cast copy goes to the activity.
    View view;
    // findRequiredView throws IllegalStateException, quoting this description, when the id is
    // absent, so a layout missing any one of these views aborts the whole binding.
    view = Utils.findRequiredView(source, R.id.rlFreight, "field 'rlFreight' and method 'click'");
    // castView throws if the found view is not a RelativeLayout. Doing the cast apart from the
    // lookup lets one view object fill both the typed field and the listener field.
    target.rlFreight = Utils.castView(view, R.id.rlFreight, "field 'rlFreight'", RelativeLayout.class);
    rlFreightView = view;
    // The debouncing listener drops further clicks that arrive in quick succession after one is
    // handled, so a burst of taps does not run click() repeatedly. doClick is its hook in place of
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to this same click(View), so the activity must tell
        // sources apart, for example by p0.getId(). p0 is the view that was tapped.
        target.click(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call. It is used for each view
    // that needs a field but no listener.
    target.logisticsStatus = Utils.findRequiredViewAsType(source, R.id.logistics_status, "field 'logisticsStatus'", TextView.class);
    target.btnChangeAdd = Utils.findRequiredViewAsType(source, R.id.btn_change_add, "field 'btnChangeAdd'", RelativeLayout.class);
    target.dianzifapiaoLayou = Utils.findRequiredViewAsType(source, R.id.dianzifapiao_layou, "field 'dianzifapiaoLayou'", RelativeLayout.class);
    target.sign2 = Utils.findRequiredViewAsType(source, R.id.sign2, "field 'sign2'", TextView.class);
    target.dingjin = Utils.findRequiredViewAsType(source, R.id.dingjin, "field 'dingjin'", TextView.class);
    target.info1 = Utils.findRequiredViewAsType(source, R.id.info1, "field 'info1'", TextView.class);
    target.dingjinLayout = Utils.findRequiredViewAsType(source, R.id.dingjin_layout, "field 'dingjinLayout'", RelativeLayout.class);
    target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", TextView.class);
    target.weikuan = Utils.findRequiredViewAsType(source, R.id.weikuan, "field 'weikuan'", TextView.class);
    target.info2 = Utils.findRequiredViewAsType(source, R.id.info2, "field 'info2'", TextView.class);
    target.weikuanTime = Utils.findRequiredViewAsType(source, R.id.weikuan_time, "field 'weikuanTime'", TextView.class);
    target.weikuanLayout = Utils.findRequiredViewAsType(source, R.id.weikuan_layout, "field 'weikuanLayout'", RelativeLayout.class);
    target.liuyan = Utils.findRequiredViewAsType(source, R.id.liuyan, "field 'liuyan'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.dingjinTime = Utils.findRequiredViewAsType(source, R.id.dingjin_time, "field 'dingjinTime'", TextView.class);
    // Looked up with no cast, so bottomLine is kept as a plain View.
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tvTotalNum, "field 'tvTotalNum'", TextView.class);
    target.tvNeedZhengHao = Utils.findRequiredViewAsType(source, R.id.tvNeedZhengHao, "field 'tvNeedZhengHao'", TextView.class);
    target.tvOrderJinTie = Utils.findRequiredViewAsType(source, R.id.tvOrderJinTie, "field 'tvOrderJinTie'", TextView.class);
    target.tvJinTieText = Utils.findRequiredViewAsType(source, R.id.tvJinTieText, "field 'tvJinTieText'", TextView.class);
    target.tvOrderVip = Utils.findRequiredViewAsType(source, R.id.tvOrderVip, "field 'tvOrderVip'", TextView.class);
    target.tvOrderJinTieText = Utils.findRequiredViewAsType(source, R.id.tvOrderJinTieText, "field 'tvOrderJinTieText'", TextView.class);
    // Field names need not match ids: recyclerViewButton is filled from R.id.recyclerView, so
    // renaming either side means editing this mapping.
    target.recyclerViewButton = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerViewButton'", RecyclerView.class);
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.imgStatus, "field 'imgStatus'", ImageView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.orderStatus, "field 'orderStatus'", TextView.class);
    target.title_for_miaosha = Utils.findRequiredViewAsType(source, R.id.title_for_miaosha, "field 'title_for_miaosha'", TextView.class);
    target.titleForIou = Utils.findRequiredViewAsType(source, R.id.title_for_iou, "field 'titleForIou'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tvPayType, "field 'tvPayType'", TextView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", TextView.class);
    target.textAdd = Utils.findRequiredViewAsType(source, R.id.text_add, "field 'textAdd'", TextView.class);
    target.rlGoods = Utils.findRequiredViewAsType(source, R.id.rlGoods, "field 'rlGoods'", RecyclerView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.tvInvoiceType = Utils.findRequiredViewAsType(source, R.id.tvInvoiceType, "field 'tvInvoiceType'", TextView.class);
    target.tvInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.tvInvoiceTitle, "field 'tvInvoiceTitle'", TextView.class);
    target.tvInvoiceContent = Utils.findRequiredViewAsType(source, R.id.tvInvoiceContent, "field 'tvInvoiceContent'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
    target.rlStatus = Utils.findRequiredViewAsType(source, R.id.rlStatus, "field 'rlStatus'", RelativeLayout.class);
    target.tvInvoiceStatus = Utils.findRequiredViewAsType(source, R.id.tv_invoice_status, "field 'tvInvoiceStatus'", TextView.class);
    // Same pattern as rlFreight: look up the view, cast it to Button, remember the raw view, then
    // attach the listener.
    view = Utils.findRequiredView(source, R.id.btnInvoice, "field 'btnInvoice' and method 'click'");
    target.btnInvoice = Utils.castView(view, R.id.btnInvoice, "field 'btnInvoice'", Button.class);
    btnInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.rl_taxpayer = Utils.findRequiredViewAsType(source, R.id.rl_taxpayer, "field 'rl_taxpayer'", RelativeLayout.class);
    // llZhanKai is cast to LinearLayout. If the layout changes that view's type, castView throws
    // here at binding time rather than failing later in use.
    view = Utils.findRequiredView(source, R.id.ll_zhan_kai, "field 'llZhanKai' and method 'click'");
    target.llZhanKai = Utils.castView(view, R.id.ll_zhan_kai, "field 'llZhanKai'", LinearLayout.class);
    llZhanKaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.imgDown = Utils.findRequiredViewAsType(source, R.id.img_down, "field 'imgDown'", ImageView.class);
    // tvZhangKai is filled from R.id.tv_zhankai_text, another field whose name differs from its
    // id.
    target.tvZhangKai = Utils.findRequiredViewAsType(source, R.id.tv_zhankai_text, "field 'tvZhangKai'", TextView.class);
    target.llSpecialInvoice = Utils.findRequiredViewAsType(source, R.id.ll_special_invoice, "field 'llSpecialInvoice'", LinearLayout.class);
    target.rlAdress = Utils.findRequiredViewAsType(source, R.id.rlAdress, "field 'rlAdress'", RelativeLayout.class);
    target.rlTel = Utils.findRequiredViewAsType(source, R.id.rlTel, "field 'rlTel'", RelativeLayout.class);
    target.rlBankName = Utils.findRequiredViewAsType(source, R.id.rlBankName, "field 'rlBankName'", RelativeLayout.class);
    target.rlBankAccount = Utils.findRequiredViewAsType(source, R.id.rlBankAccount, "field 'rlBankAccount'", RelativeLayout.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.tvTaxpayerId = Utils.findRequiredViewAsType(source, R.id.tv_taxpayer_id, "field 'tvTaxpayerId'", TextView.class);
    target.tvSpecialVatAddress = Utils.findRequiredViewAsType(source, R.id.tv_special_vat_address, "field 'tvSpecialVatAddress'", TextView.class);
    target.tvSpecialVatPhone = Utils.findRequiredViewAsType(source, R.id.tv_special_vat_phone, "field 'tvSpecialVatPhone'", TextView.class);
    target.tvSpecialVatBank = Utils.findRequiredViewAsType(source, R.id.tv_special_vat_bank, "field 'tvSpecialVatBank'", TextView.class);
    target.tvSpecialVatBankAccount = Utils.findRequiredViewAsType(source, R.id.tv_special_vat_bank_account, "field 'tvSpecialVatBankAccount'", TextView.class);
    target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tvReceiverName'", TextView.class);
    target.tvReceiverPhoto = Utils.findRequiredViewAsType(source, R.id.tv_receiver_photo, "field 'tvReceiverPhoto'", TextView.class);
    target.tvReceiverAddress = Utils.findRequiredViewAsType(source, R.id.tv_receiver_address, "field 'tvReceiverAddress'", TextView.class);
    target.tvReceiverDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_receiver_detail_address, "field 'tvReceiverDetailAddress'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
    target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tvOrderCreateTime, "field 'tvOrderCreateTime'", TextView.class);
    target.tvOrderPayTime = Utils.findRequiredViewAsType(source, R.id.tvOrderPayTime, "field 'tvOrderPayTime'", TextView.class);
    target.tvOrderTraNum = Utils.findRequiredViewAsType(source, R.id.tvOrderTraNum, "field 'tvOrderTraNum'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tvPayMoney, "field 'tvPayMoney'", TextView.class);
    target.tvOrderTotal = Utils.findRequiredViewAsType(source, R.id.tvOrderTotal, "field 'tvOrderTotal'", TextView.class);
    // img_freight_flag is an ImageView that also takes clicks, so it gets both a typed field and a
    // listener, like the layout-based click targets.
    view = Utils.findRequiredView(source, R.id.img_freight_flag, "field 'img_freight_flag' and method 'click'");
    target.img_freight_flag = Utils.castView(view, R.id.img_freight_flag, "field 'img_freight_flag'", ImageView.class);
    imgFreightFlagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvOrderFreight = Utils.findRequiredViewAsType(source, R.id.tvOrderFreight, "field 'tvOrderFreight'", TextView.class);
    target.tvOrderReduce = Utils.findRequiredViewAsType(source, R.id.tvOrderReduce, "field 'tvOrderReduce'", TextView.class);
    target.tvOrderAllowance = Utils.findRequiredViewAsType(source, R.id.tvOrderAllowance, "field 'tvOrderAllowance'", TextView.class);
    target.tvOrderCoupon = Utils.findRequiredViewAsType(source, R.id.tvOrderCoupon, "field 'tvOrderCoupon'", TextView.class);
    target.tvOrderActualPay = Utils.findRequiredViewAsType(source, R.id.tvOrderActualPay, "field 'tvOrderActualPay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_kefu, "field 'rlKeFu' and method 'click'");
    // Cast to LinearLayout: the expected type comes from the class argument here, not from the
    // field's prefix.
    target.rlKeFu = Utils.castView(view, R.id.rl_kefu, "field 'rlKeFu'", LinearLayout.class);
    rlKeFuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.rlPublicMsg = Utils.findRequiredViewAsType(source, R.id.rlPublicMsg, "field 'rlPublicMsg'", RelativeLayout.class);
    target.tvPubicBank = Utils.findRequiredViewAsType(source, R.id.tvPubicBank, "field 'tvPubicBank'", TextView.class);
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tvAccountName, "field 'tvAccountName'", TextView.class);
    target.tvAccountNum = Utils.findRequiredViewAsType(source, R.id.tvAccountNum, "field 'tvAccountNum'", TextView.class);
    target.layoutSh = Utils.findRequiredViewAsType(source, R.id.layoutSh, "field 'layoutSh'", RelativeLayout.class);
    target.tvSh = Utils.findRequiredViewAsType(source, R.id.tvSh, "field 'tvSh'", TextView.class);
    // cbDj, cbWj and cbFh are cast to RadioButton. The binding only stores them and leaves their
    // checked state untouched.
    target.cbDj = Utils.findRequiredViewAsType(source, R.id.cbDj, "field 'cbDj'", RadioButton.class);
    target.tvZf = Utils.findRequiredViewAsType(source, R.id.tvZf, "field 'tvZf'", TextView.class);
    target.cbWj = Utils.findRequiredViewAsType(source, R.id.cbWj, "field 'cbWj'", RadioButton.class);
    target.tvZfW = Utils.findRequiredViewAsType(source, R.id.tvZfW, "field 'tvZfW'", TextView.class);
    target.cbFh = Utils.findRequiredViewAsType(source, R.id.cbFh, "field 'cbFh'", RadioButton.class);
    target.tvFh = Utils.findRequiredViewAsType(source, R.id.tvFh, "field 'tvFh'", TextView.class);
    // view1 and view2, like bottomLine, stay uncast plain Views.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.tvDJTime = Utils.findRequiredViewAsType(source, R.id.tvDJTime, "field 'tvDJTime'", TextView.class);
    target.tv_despoit_money = Utils.findRequiredViewAsType(source, R.id.tv_despoit_money, "field 'tv_despoit_money'", TextView.class);
    target.tvWkTime = Utils.findRequiredViewAsType(source, R.id.tvWkTime, "field 'tvWkTime'", TextView.class);
    target.tvWeiMoney = Utils.findRequiredViewAsType(source, R.id.tv_wei_money, "field 'tvWeiMoney'", TextView.class);
    target.rl_yushou_content = Utils.findRequiredViewAsType(source, R.id.rl_yushou_content, "field 'rl_yushou_content'", RelativeLayout.class);
    // rlZhifuLayout is filled from R.id.zhifu_info_layou.
    target.rlZhifuLayout = Utils.findRequiredViewAsType(source, R.id.zhifu_info_layou, "field 'rlZhifuLayout'", RelativeLayout.class);
    // The description names only the method: btnCopyAccount gets a listener but no field on the
    // activity, so btnCopyAccountView is the only reference used to detach it later.
    view = Utils.findRequiredView(source, R.id.btnCopyAccount, "method 'click'");
    btnCopyAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Same as btnCopyAccount. With this one, seven views in all route their clicks to click().
    view = Utils.findRequiredView(source, R.id.btnCopyOrder, "method 'click'");
    btnCopyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Releases the bindings. Once it returns, the activity's bound fields are null, so activity code
   * that touches them afterwards gets a NullPointerException.
   */
  @Override
  public void unbind() {
    // Copied to a local before this.target is cleared, so the rest of the method can still reach
    // the activity.
    OrderDeatilActivity target = this.target;
    // A second call finds target already null and throws, so each instance can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so even if a later step fails, a repeat call still hits
    // the check above.
    this.target = null;

    // Nulls every field the constructor set, in the same order, so the activity no longer keeps
    // the view tree reachable. Any field added to the constructor needs a matching line here.
    target.rlFreight = null;
    target.logisticsStatus = null;
    target.btnChangeAdd = null;
    target.dianzifapiaoLayou = null;
    target.sign2 = null;
    target.dingjin = null;
    target.info1 = null;
    target.dingjinLayout = null;
    target.sign = null;
    target.weikuan = null;
    target.info2 = null;
    target.weikuanTime = null;
    target.weikuanLayout = null;
    target.liuyan = null;
    target.scrollView = null;
    target.tvMore = null;
    target.dingjinTime = null;
    target.bottomLine = null;
    target.tvTotalNum = null;
    target.tvNeedZhengHao = null;
    target.tvOrderJinTie = null;
    target.tvJinTieText = null;
    target.tvOrderVip = null;
    target.tvOrderJinTieText = null;
    target.recyclerViewButton = null;
    target.imgStatus = null;
    target.orderStatus = null;
    target.title_for_miaosha = null;
    target.titleForIou = null;
    target.tvPayType = null;
    target.textName = null;
    target.phoneNumber = null;
    target.textAdd = null;
    target.rlGoods = null;
    target.rlTitle = null;
    target.tvInvoiceType = null;
    target.tvInvoiceTitle = null;
    target.tvInvoiceContent = null;
    target.rlContent = null;
    target.rlStatus = null;
    target.tvInvoiceStatus = null;
    target.btnInvoice = null;
    target.rl_taxpayer = null;
    target.llZhanKai = null;
    target.imgDown = null;
    target.tvZhangKai = null;
    target.llSpecialInvoice = null;
    target.rlAdress = null;
    target.rlTel = null;
    target.rlBankName = null;
    target.rlBankAccount = null;
    target.toolBar = null;
    target.tvTaxpayerId = null;
    target.tvSpecialVatAddress = null;
    target.tvSpecialVatPhone = null;
    target.tvSpecialVatBank = null;
    target.tvSpecialVatBankAccount = null;
    target.tvReceiverName = null;
    target.tvReceiverPhoto = null;
    target.tvReceiverAddress = null;
    target.tvReceiverDetailAddress = null;
    target.tvOrderNum = null;
    target.tvOrderCreateTime = null;
    target.tvOrderPayTime = null;
    target.tvOrderTraNum = null;
    target.tvPayMoney = null;
    target.tvOrderTotal = null;
    target.img_freight_flag = null;
    target.tvOrderFreight = null;
    target.tvOrderReduce = null;
    target.tvOrderAllowance = null;
    target.tvOrderCoupon = null;
    target.tvOrderActualPay = null;
    target.rlKeFu = null;
    target.rlPublicMsg = null;
    target.tvPubicBank = null;
    target.tvAccountName = null;
    target.tvAccountNum = null;
    target.layoutSh = null;
    target.tvSh = null;
    target.cbDj = null;
    target.tvZf = null;
    target.cbWj = null;
    target.tvZfW = null;
    target.cbFh = null;
    target.tvFh = null;
    target.view1 = null;
    target.view2 = null;
    target.tvDJTime = null;
    target.tv_despoit_money = null;
    target.tvWkTime = null;
    target.tvWeiMoney = null;
    target.rl_yushou_content = null;
    target.rlZhifuLayout = null;

    // Each anonymous listener captures target, so a view that outlives the activity would
    // otherwise keep it reachable. These fields are never null here, because the constructor
    // either sets all seven or throws.
    rlFreightView.setOnClickListener(null);
    rlFreightView = null;
    btnInvoiceView.setOnClickListener(null);
    btnInvoiceView = null;
    llZhanKaiView.setOnClickListener(null);
    llZhanKaiView = null;
    imgFreightFlagView.setOnClickListener(null);
    imgFreightFlagView = null;
    rlKeFuView.setOnClickListener(null);
    rlKeFuView = null;
    // The two copy buttons are cleared the same way, even though the activity never had fields for
    // them.
    btnCopyAccountView.setOnClickListener(null);
    btnCopyAccountView = null;
    btnCopyOrderView.setOnClickListener(null);
    btnCopyOrderView = null;
  }
}
