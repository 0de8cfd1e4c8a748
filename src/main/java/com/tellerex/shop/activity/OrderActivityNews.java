/*
 * Runs the order confirmation screen: it reads the cart, suit, points-goods and buy-now extras,
 * asks the server for an order preview through HttpManager.orderConFirm, and draws the address,
 * goods, freight, discounts, coupon, allowance and presale rows from the returned
 * OrderConfirmBean. Changing the address asks again for freight only, picking a coupon in the
 * dialog recomputes the total locally, and choosing no coupon or an event-driven coupon reloads
 * the whole preview. The fields order_confirm, coupon_sn and the four discount amounts are shared
 * state that updateTotalMoney adds up, so every path that changes one of them ends by calling it.
 * The pay button leads through submit, submitInfo and orderSubmit, and then through a Volley
 * request for the payment popup that opens PayDialog. Page-visit and page-stay records are pushed
 * in onCreate and onPause.
 */
package com.tellerex.shop.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.android_api.BaseRequest;
import com.example.android_api.VolleyControl;
import com.example.lib_common.setting.ApiTerm;
import com.example.lib_common.utils.AppUtils;
import com.example.lib_common.utils.PhoneUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.order.OrderListActivity;
import com.tellerex.shop.adapter.OrderConfirmBigAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.application.BaseApplication;
import com.tellerex.shop.bean.CartInfoBean;
import com.tellerex.shop.bean.ExcluderSpecBean;
import com.tellerex.shop.bean.FreightBean;
import com.tellerex.shop.bean.InvoiceInfoBean;
import com.tellerex.shop.bean.NewGoodsListBean;
import com.tellerex.shop.bean.OrderConfirmBean;
import com.tellerex.shop.bean.OrderSubmitBean;
import com.tellerex.shop.bean.PromotionBean;
import com.tellerex.shop.dialog.DiscountAttrDialog;
import com.tellerex.shop.dialog.OrderInvocieDialog;
import com.tellerex.shop.dialog.OrderLimitDialog;
import com.tellerex.shop.dialog.PayDialog;
import com.tellerex.shop.dialog.YouhuiquanDialog;
import com.tellerex.shop.event.CartRefreshBean;
import com.tellerex.shop.event.Event;
import com.tellerex.shop.event.OrderRefreshBean;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.pojo.Order_PayMentPopup;
import com.tellerex.shop.utils.AlertDialog;
import com.tellerex.shop.utils.AndroidUtils;
import com.tellerex.shop.utils.ApiUtils;
import com.tellerex.shop.utils.DensityUtils;
import com.tellerex.shop.utils.GlideUtil;
import com.tellerex.shop.utils.IToast;
import com.tellerex.shop.widget.ExcludeSpecDialog;
import com.tellerex.shop.widget.LinerSpacesItemDecoration;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 下单页面
 */
public class OrderActivityNews extends BaseActivity implements View.OnClickListener {

    /**
     * Shown only when the preview has no default address; btn_change_add takes its place
     * otherwise, and both open the address screen from onClick.
     */
    private RelativeLayout layout_add_new_add;//添加地址控件
    private RelativeLayout btn_change_add;//地址控件
    private LinearLayout order_confirm_layout;//商品列表控件
    private RelativeLayout rl_invoice_layout;//发票控件
    private RelativeLayout rlCouponContainer;//优惠券控件
    /**
     * Shows the selected coupon's discount, "0元" after the user chose no coupon, or "0张可用" when no
     * coupon is in the list.
     */
    private TextView text_youhui_coupon;  //优惠券金额
    private TextView tvDiscountAmout;  //优惠金额
    /**
     * Shows either the count of usable coupons or the "已选" marker once a coupon is selected.
     */
    private TextView text_youhuiqun_num;
    /**
     * Goods amount taken straight from the preview's goods amount on every initView.
     */
    private TextView text_shangpinjine;
    private TextView text_yunfei;
    private ImageView img_freight_flag;//运费
    private RelativeLayout rl_weight;
    private TextView text_heji;//合计
    /**
     * Pay button; its text changes for presale modes, it is disabled while a preview or order
     * request is running, and its click listener is swapped when the payment popup request fails.
     */
    private Button ibt_go;

    /**
     * Deposit and balance row, shown only for deposit presale (is_presell 2).
     */
    private RelativeLayout rlYsLayout;//首款金额
    /**
     * Presale agreement row, hidden for full-payment presale (is_presell 3).
     */
    private RelativeLayout rl_agree_presell;//同意预售协议
    private TextView dingjin;//订金或首款
    private TextView tvDjDes;
    private TextView tvWkDes;
    private TextView weikuan;//尾款
    /**
     * Agreement checkbox whose state is mirrored into isAgree by the listener set in initView.
     */
    private CheckBox switch_agree;
    /**
     * Closes the page without placing an order.
     */
    private RelativeLayout btn_cancle2;

    /**
     * Allowance row; its amount text is filled in initView from the preview's allowance data.
     */
    private RelativeLayout jintie_layout;
    private TextView jintie_tip_name;
    private TextView jintie_text;

    /**
     * Sends the preview, submit and freight requests; each result comes back through a Callback
     * with getData and error.
     */
    private HttpManager manager;
    private TextView text_address_user_name;
    private TextView text_address_phone;
    private TextView text_address;
    private TextView tvAddress;
    /**
     * Buyer's note, sent as "message" on submit.
     */
    private EditText editText_message_board;
    /**
     * Shared Gson used for analytics payloads, invoice JSON, address events and Volley response
     * parsing.
     */
    Gson gson = new Gson();
    /**
     * Non-cancelable loading dialog shown from submit until the payment popup arrives or a request
     * fails.
     */
    private QMUITipDialog textDialog;

    /**
     * Sent only with the submit request; stays "0" unless the intent carries a non-empty value.
     */
    private String is_groupbuy = "0";      //0 立即购买 和 购物车;1 拼团购买
    /**
     * Guards the goods-list rebuild in initView; while it is true every initView call clears and
     * redraws the goods.
     */
    private boolean isFirstInitView = true;
    /**
     * Coupon state with three cases: "" means nothing chosen yet, so initView auto-selects the
     * first usable coupon; "-1" means the user chose no coupon; any other value is the chosen
     * coupon's serial. The preview request omits it for "" and "-1", while submit always sends it
     * as is.
     */
    private String coupon_sn = "";
    /**
     * Latest preview from the server, replaced on each successful toGetInfo; most handlers read it
     * directly, so they depend on a preview having arrived first.
     */
    OrderConfirmBean order_confirm;
    /**
     * Must be true before a deposit-presale order can be submitted; set by the checkbox or by the
     * agree button in submit's dialog.
     */
    boolean isAgree;
    /**
     * Sent as is_allowance on submit; true only when the preview allows the allowance and offers a
     * positive amount.
     */
    boolean isUseJintie;
    /**
     * Goods amount set only on the first-init branch of initView and used as the base of every
     * total.
     */
    double allAmount = 0;//该次下单商品
    /**
     * Current freight; set from the preview, re-read by freeFreight, or summed per group by
     * updateFreight.
     */
    double freight = 0;
    int weight = 0;  //重量
    private int toastCount = 0;
    /**
     * Order-level discount from the preview; one of the four amounts summed in updateTotalMoney.
     */
    private double discountAmount;//优惠金额
    /**
     * Discount of the selected coupon, or 0 when none is selected.
     */
    private double couponDiscountAmout;//优惠券金额
    /**
     * Membership discount from the preview's credential discount amount.
     */
    private double vipDiscountAmout;//Vip卡优惠金额
    /**
     * Allowance amount deducted from the total; 0 when the allowance is not usable.
     */
    private double allowanceAmount;//津贴金额

    /**
     * Invoice data from updateUI event 10086; submit does not read it.
     */
    private InvoiceInfoBean invoiceInfoBean = null;
    /**
     * Invoice chosen in the invoice dialog, set or cleared by selectInvoice; sent as JSON on
     * submit only when non-null.
     */
    private InvoiceInfoBean invoiceInfoBeanSelect = null;//弹窗选择发票
    @BindView(R.id.recyclerViewGoodsBig)
    RecyclerView recyclerViewGoodsBig;
    /**
     * Created only when initView takes the grouped-goods path; it shares newGoodsListDatas, so
     * updateFreight refreshes it by changing that list in place.
     */
    private OrderConfirmBigAdapter bigAdapter;
    /**
     * Presale total shown in the deposit description, computed in initView as goods amount plus
     * freight minus the order discount.
     */
    private double preSellPrice;//预售总价
    /**
     * Deposit amount, re-read from the preview on each showPreSell call.
     */
    private double priceDj;//订金

    /**
     * Payment dialog built after an order is created; dismissed in onDestroy if still showing.
     */
    private PayDialog payDialog;//支付弹框
    /**
     * Payable amount last computed by updateTotalMoney and shown in the total field.
     */
    private double totalMoney = 0.0d;
    /**
     * Zero for ordinary orders; any other value is sent with the preview, submit and freight
     * requests and makes the total show points.
     */
    private int integral_goods_id = 0;
    /**
     * Cart ids from the intent, sent as "cart"; toGetInfo turns a null value into "" before use.
     */
    String cart_list;
    /**
     * Combination-package id from the intent, sent as "suit_id" only when non-empty; the page
     * closes if it and cart_list are both empty.
     */
    private String suit_list;//组合套餐传

    @BindView(R.id.tv_top_desc)
    TextView tv_top_desc;

    @BindView(R.id.tv_vip_price)
    TextView tv_vip_price;

    @BindView(R.id.tv_invoice_order)
    TextView tv_invoice_order;

    @BindView(R.id.img_cha)
    ImageView imgCha;
    @BindView(R.id.img_need)
    ImageView imgNeed;
    @BindView(R.id.tvQuan)
    TextView tvQuan;
    @BindView(R.id.tvSz)
    TextView tvSz;
    @BindView(R.id.tv_benefit_desc)
    TextView tvBenefitDesc;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tvFreightFee)
    TextView tvFreightFee;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(R.id.rl_benefit_container)
    RelativeLayout rlBenefitContainer;

    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;

    @BindView(R.id.rl_discount)
    RelativeLayout rlDiscount;

    @BindView(R.id.tvD1)
    TextView tvPayDespoitTitle;
    @BindView(R.id.tvD2)
    TextView tvPayEndTitle;

    /**
     * Id of the address last applied by initView or by the address event.
     */
    private int defalutAddressId = 0;
    /**
     * Backing list of bigAdapter; it is cleared and refilled in place rather than replaced, so the
     * adapter keeps seeing the same list object.
     */
    private List<NewGoodsListBean> newGoodsListDatas = new ArrayList<>();
    /**
     * Toggled by imgNeed and sent as print_credential "1" or "0" on submit.
     */
    private boolean isNeedZxc = false;
    /**
     * Buy-now flag from the intent, default 0; sent as text to the preview and submit and as a
     * number to the freight request, and when it is 1 the exclusion dialog's adjust button just
     * closes the page.
     */
    private int buy_now = 0;
    /**
     * Source page reported in onPause; replaced by "商品详情页" when the intent has no value.
     */
    private String fromPage = "未知";
    /**
     * Cart SKU count from the cart update response in setCartCheck.
     */
    private int skuNum = 1;
    /**
     * Goods count from the preview, passed to ExcludeSpecDialog when submit returns excluded
     * specs.
     */
    private int orderNum = 0;

    /**
     * EventBus subscriber; a refresh event whose flag is true reloads the whole preview, and a
     * false flag is ignored.
     */
    @Subscribe
    public void reFreshLoginDatas(OrderRefreshBean bean) {
        Logger.e("------登陆结算-------------");
        if (bean.isRefresh()) {
            //刷新界面
            toGetInfo();
        }
    }

    /**
     * EventBus subscriber for invoice choices: type 3346 stores the event's invoice data and
     * label, type 3347 clears the selection so submit omits the invoice, and other types change
     * nothing.
     */
    @Subscribe
    public void selectInvoice(Event event) {
        Logger.e("------发票选择-------------" + event.getType());
        if (event.getType() == 3346) {
            Logger.e("选择的抬头==" + event.getInvoiceData().getTitle());
            invoiceInfoBeanSelect = event.getInvoiceData();
            tv_invoice_order.setText("电子发票（纸质）");
        } else if (event.getType() == 3347) {
            String str = "无需发票随货";
            invoiceInfoBeanSelect = null;
            tv_invoice_order.setText(str);

        }
    }

    /**
     * Sets up the screen in a fixed order: layout, binding, dialogs and EventBus registration come
     * before any request, so callbacks and events find their views ready. It then reads the intent
     * extras and either loads the preview or closes the page.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_submit_news);
        // Resizes the window when the soft keyboard opens, so the note field can stay visible
        // above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Fills the @BindView fields; must run before rlDiscount and imgCha get their listeners
        // below.
        ButterKnife.bind(this);
        getLoadingDialog();
        BaseApplication.getInstance().addActivity(this);
        // Built once and reused for each submit; made non-cancelable so the user cannot dismiss it
        // while an order is being created.
        textDialog = new QMUITipDialog.Builder(getActivity()).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord("订单努力生成中,请稍后...").create(true);
        textDialog.setCancelable(false);
        // Registered before the first request so subscriber events sent during loading are
        // received; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        manager = new HttpManager();
        layout_add_new_add = findViewById(R.id.layout_add_new_add);
        btn_change_add = findViewById(R.id.btn_change_add);
        text_address_user_name = findViewById(R.id.text_name);
        text_address_phone = findViewById(R.id.phone_number);
        text_address = findViewById(R.id.tvAreaDes);
        tvAddress = findViewById(R.id.tvAddress);
        order_confirm_layout = findViewById(R.id.order_confirm_layout);
        editText_message_board = findViewById(R.id.message_board);
        rl_invoice_layout = findViewById(R.id.rl_invoice_layout);
        rlCouponContainer = findViewById(R.id.rl_coupon_container);
        text_youhui_coupon = findViewById(R.id.text_youhuijine);
        tvDiscountAmout = findViewById(R.id.tv_discount_amount);
        text_youhuiqun_num = findViewById(R.id.youhuiqun_num);
        text_shangpinjine = findViewById(R.id.text_shangpinjine);
        text_yunfei = findViewById(R.id.text_yunfei);
        img_freight_flag = findViewById(R.id.img_freight_flag);
        rl_weight = findViewById(R.id.rl_weight);
        text_heji = findViewById(R.id.text_heji);
        ibt_go = findViewById(R.id.btn_go);
        dingjin = findViewById(R.id.dingjin);
        rlYsLayout = findViewById(R.id.rlYsLayout);
        rl_agree_presell = findViewById(R.id.rl_agree_presell);
        tvDjDes = findViewById(R.id.tvDjDes);
        tvWkDes = findViewById(R.id.tvWkDes);
        weikuan = findViewById(R.id.weikuan);
        switch_agree = findViewById(R.id.switch_agree);
        btn_cancle2 = findViewById(R.id.btn_cancle2);
        jintie_layout = findViewById(R.id.jintie_layout);
        jintie_tip_name = findViewById(R.id.jintie_tip_name);
        jintie_text = findViewById(R.id.text_jintie);
        // The address, coupon and pay views share onClick, which tells them apart by identity.
        layout_add_new_add.setOnClickListener(this);
        btn_change_add.setOnClickListener(this);
        rlCouponContainer.setOnClickListener(this);
        ibt_go.setOnClickListener(this);
        btn_cancle2.setOnClickListener(this);
        rl_weight.setOnClickListener(this);
        rlDiscount.setOnClickListener(this);
        imgCha.setOnClickListener(this);

        // Flips the print-credential choice and swaps the icon to match, with no server call.
        imgNeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isNeedZxc = !isNeedZxc;
                if (isNeedZxc) {
                    imgNeed.setImageResource(R.mipmap.img_mess_open);
                } else {
                    imgNeed.setImageResource(R.mipmap.img_mess_close);
                }
            }
        });

        // Intent string extras that are null or empty leave the field defaults in place.
        if (getIntent().getStringExtra("is_groupbuy") != null && !getIntent().getStringExtra("is_groupbuy").isEmpty()) {
            is_groupbuy = getIntent().getStringExtra("is_groupbuy");
        }
        if (getIntent().getStringExtra("cart_list") != null && !getIntent().getStringExtra("cart_list").isEmpty()) {
            cart_list = getIntent().getStringExtra("cart_list");
        }
        suit_list = getIntent().getStringExtra("suit_list");

        // Missing int extras fall back to 0, which for integral_goods_id means an ordinary order.
        integral_goods_id = getIntent().getIntExtra("integral_goods_id", 0);
        buy_now = getIntent().getIntExtra("buy_now", 0);
        fromPage = getIntent().getStringExtra("from_page");
        if (TextUtils.isEmpty(fromPage)) {
            fromPage = "商品详情页";
        }

        // Without cart or suit ids there is nothing to confirm, so the page closes and
        // order_confirm is never loaded.
        if (TextUtils.isEmpty(cart_list) && TextUtils.isEmpty(suit_list)) {
            finish();
        } else {
            toGetInfo();
        }

        // The dialog gets the current preview and selection; its choice comes back through
        // selectInvoice.
        rl_invoice_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new OrderInvocieDialog(mContext, order_confirm, invoiceInfoBeanSelect).show();
            }
        });


        // Page-visit analytics record, pushed once per creation with a fixed source page.
        Map<String, String> map = new HashMap<>();
        map.put("user_unikue_id", SharedPreferencesUtils.getUserId(mContext) + "");
        map.put("source_page", "商品详情页");
        map.put("stay_page", "确认订单");
        ApiUtils.pushData("page_visit", gson.toJson(map));

    }


    /**
     * Loads the order preview for the current cart, suit, points goods and coupon. It shows the
     * loading dialog and makes the address, coupon and pay controls unclickable until the response
     * arrives; on success it stores the preview and redraws through initView, and on error it
     * picks a dialog by error code.
     */
    private void toGetInfo() {
        loadingDialog.show();
        setButtonClickable(false);
        ibt_go.setEnabled(false);
        // Raw Map because integral_goods_id goes in as an Integer while the other values are
        // strings.
        Map map = new HashMap<>();
        map.put("user_id", SharedPreferencesUtils.getUserId(this) + "");
        map.put("sign", SharedPreferencesUtils.getSign(this));
        // Normalizes a missing cart to "" so the request always carries a "cart" key.
        if (TextUtils.isEmpty(cart_list)) {
            cart_list = "";
        }
        map.put("cart", cart_list);
        if (!TextUtils.isEmpty(suit_list)) {
            map.put("suit_id", suit_list);
        }
        if (integral_goods_id != 0) {
            map.put("integral_goods_id", integral_goods_id);
        }
        // With "" or "-1" no coupon is sent, so the preview is priced without a chosen coupon.
        if (!TextUtils.isEmpty(coupon_sn) && !coupon_sn.equals("-1")) {
            map.put("coupon_sn", coupon_sn);
        }
        map.put("buy_now", String.valueOf(buy_now));
        manager.orderConFirm(map, new Callback<OrderConfirmBean>() {
            @Override
            public void getData(OrderConfirmBean data) {
                // The preview is stored before anything else because initView and every later
                // handler read order_confirm.
                loadingDialog.dismiss();
                order_confirm = data;
                ibt_go.setEnabled(true);
                orderNum = data.getGoods().getCount();
                // Top notice shows only when the preview has text for it.
                if (TextUtils.isEmpty(data.getTop_desc())) {
                    tv_top_desc.setVisibility(View.GONE);
                } else {
                    tv_top_desc.setVisibility(View.VISIBLE);
                    tv_top_desc.setText(data.getTop_desc());
                }

                // Benefit banner shows only when the preview has text; imgCha can hide it again
                // locally.
                if (!TextUtils.isEmpty(data.getBenefit_desc())) {
                    rlBenefitContainer.setVisibility(View.VISIBLE);
                    tvBenefitDesc.setText(data.getBenefit_desc());
                } else {
                    rlBenefitContainer.setVisibility(View.GONE);
                }

                // The controls are made clickable again only after initView has drawn the new
                // preview.
                initView();
                setButtonClickable(true);

                OrderConfirmBean.NoticeBean bean = data.getNotice();
                if (bean != null) {
                    String noticeContent = bean.getContent();
                    if (TextUtils.isEmpty(noticeContent) == false) {
                    }
                }

                //限制弹窗
                if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
                    OrderLimitDialog dialog = new OrderLimitDialog(mContext, bean.getList());
                    dialog.show();
                    dialog.setButtonListener(() -> {
                        dialog.dismiss();
                        finish();
                    });
                }
            }

            @Override
            public void error(int errCode, String msg) {
                loadingDialog.dismiss();
                // Session expiry opens the login screen with a "from" extra; the codes 212, 213,
                // 216 and 217 share one dialog; 218 shows the server message with a single close
                // button; and 210 shows a fixed message that leads to the main page.
                switch (errCode) {
                    case ApiUtils.STATUS_SESSION_GONE:
                        Intent intent = new Intent(OrderActivityNews.this, LoginActivity.class);
                        intent.putExtra("from", "OrderActivity");
                        startActivity(intent);
                        break;

                    case 212:
                    case 213:
                    case 217:
                    case 216:
                        new AlertDialog(getActivity())
                                .builder()
                                .setTitle("提示")
                                .setMsg(msg)
                                .setCancelable(false)
                                .setPositiveButton("抢购其他商品", v -> {
                                    toBuyOtherGoods();
                                })
                                .setNegativeButton("", v -> {
                                    finish();
                                })
                                .show();

                        break;
                    case 218:
                        new AlertDialog(getActivity())
                                .builder()
                                .setTitle("提示")
                                .setMsg(msg)
                                .setCancelable(false)
                                .setPositiveButton("确定", v -> {
                                    finish();
                                })
                                .show();
                        break;

                    //秒杀活动过期
                    case 210:
                        new AlertDialog(getActivity())
                                .builder()
                                .setTitle("提示")
                                .setMsg("本轮秒杀活动已经结束，下次请抓紧时间下单")
                                .setCancelable(false)
                                .setPositiveButton("查看更多优惠产品", v -> {
                                    toMainFragment();
                                })
                                .show();
                        break;


                    default:
                        AndroidUtils.showNotice(getActivity(), msg);


                }
            }
        });
    }

    /**
     * Redraws the page from order_confirm in a fixed order: membership discount, address, goods
     * list, freight and order discount, presale rows, allowance, coupon, and finally the total.
     * The discount fields must all be set before the final updateTotalMoney call because it adds
     * them up.
     */
    private void initView() {

        vipDiscountAmout = order_confirm.getOrder_credential_discount_amount();
        tv_vip_price.setText("-¥" + AndroidUtils.changeDouble2(vipDiscountAmout));

        //设置收获地址
        if (order_confirm.getAddress().getDefaultX() == null) {
            layout_add_new_add.setVisibility(View.VISIBLE);
            btn_change_add.setVisibility(View.GONE);
        } else {//拥有地址
            defalutAddressId = order_confirm.getAddress().getDefaultX().getAddress_id();
            layout_add_new_add.setVisibility(View.GONE);
            btn_change_add.setVisibility(View.VISIBLE);
            OrderConfirmBean.AddressBean.DefaultBean addressBean = order_confirm.getAddress().getDefaultX();
            text_address_user_name.setText(addressBean.getName());
            text_address_phone.setText(addressBean.getMobile());
            // Each part is followed by a space, so province "A", city "B" and area "C" give "A B C
            // ".
            StringBuilder areaDes = new StringBuilder().append(addressBean.getProvince() + " ").append(addressBean.getCity() + " ").append(addressBean.getArea() + " ");
            text_address.setText(areaDes);
            tvAddress.setText(addressBean.getAddress() + " ");
        }
        if (isFirstInitView) {
            // The goods list is cleared first so repeated calls do not pile up old entries.
            newGoodsListDatas.clear();
            OrderConfirmBean.GoodsBean goodsBean = order_confirm.getGoods();
            allAmount = goodsBean.getAmount();
            // Grouped goods are used only when the grouped list is non-empty and its first group
            // has items; otherwise each goods row is inflated into order_confirm_layout.
            if (order_confirm.getNew_goods_list() != null && order_confirm.getNew_goods_list().size() > 0 && order_confirm.getNew_goods_list().get(0).getList().size() > 0) {
                newGoodsListDatas.addAll(order_confirm.getNew_goods_list());

                recyclerViewGoodsBig.setVisibility(View.VISIBLE);
                order_confirm_layout.setVisibility(View.GONE);

                bigAdapter = new OrderConfirmBigAdapter(newGoodsListDatas);
                recyclerViewGoodsBig.setLayoutManager(new LinearLayoutManager(mContext));
                // Adds the 10 dp spacing only once, so repeated initView calls do not stack
                // decorations.
                if (recyclerViewGoodsBig.getItemDecorationCount() == 0) {
                    LinerSpacesItemDecoration decoration = new LinerSpacesItemDecoration(DensityUtils.dp2px(mContext, 10));
                    recyclerViewGoodsBig.addItemDecoration(decoration);
                }
                // Turned off so the list scrolls together with the outer NestedScrollView instead
                // of on its own.
                recyclerViewGoodsBig.setNestedScrollingEnabled(false);
                recyclerViewGoodsBig.setAdapter(bigAdapter);
            } else {
                recyclerViewGoodsBig.setVisibility(View.GONE);
                order_confirm_layout.setVisibility(View.VISIBLE);
                //设置购买商品列表
                order_confirm_layout.removeAllViews();
                List<OrderConfirmBean.GoodsBean.ListBean> goods_list = goodsBean.getList();

                for (OrderConfirmBean.GoodsBean.ListBean goodsBean1 : goods_list) {
                    View goodsView = View.inflate(getApplicationContext(), R.layout.moudle_order_confirm_goods, null);
                    TextView old_money = goodsView.findViewById(R.id.old_money);
                    TextView goods_name = goodsView.findViewById(R.id.name);
                    TextView tv_sign = goodsView.findViewById(R.id.sign);
                    TextView goods_num = goodsView.findViewById(R.id.tv_num);
                    TextView goods_weight = goodsView.findViewById(R.id.tv_weight);//重量
                    ImageView goods_img = goodsView.findViewById(R.id.img);
                    ImageView goods_LabImgView = goodsView.findViewById(R.id.imgLab);//标签图片
                    ImageView goods_imgLabFactoryView = goodsView.findViewById(R.id.imgLabFactory);//标签图片
                    LinearLayout ll_tag = goodsView.findViewById(R.id.ll_tag);
                    TextView img_tag_1 = goodsView.findViewById(R.id.img_tag_1);
                    TextView img_tag_2 = goodsView.findViewById(R.id.img_tag_2);
                    // Goods type 3 shows points: a price of 0 gives "N积分", and any other price
                    // gives "N积分+" followed by the price from changeDouble2 and "元". Other types
                    // show "¥" and the price.
                    if (goodsBean1.getGoods_type() == 3) {
                        if (goodsBean1.getPrice() == 0) {
                            old_money.setText(goodsBean1.getPoints() + "积分");
                        } else {
                            old_money.setText(goodsBean1.getPoints() + "积分" + "+" + AndroidUtils.changeDouble2(goodsBean1.getPrice()) + "元");
                        }
                    } else {
                        old_money.setText("¥" + AndroidUtils.changeDouble2(goodsBean1.getPrice()));
                    }
                    goods_name.setText(goodsBean1.getTitle());
                    goods_num.setText("x" + goodsBean1.getNum());
                    // Line weight is quantity times the per-unit weight, which must be integer
                    // text for Integer.valueOf; for example 3 units of "250" give "重量:750克".
                    goods_weight.setText("重量:" + (goodsBean1.getNum() * Integer.valueOf(goodsBean1.getWeight_single())) + "克");
                    // The sign marker appears only for zero-price goods that are not points goods
                    // and whose is_pj is not 1.
                    if (goodsBean1.getPrice() == 0 && goodsBean1.getGoods_type() != 3 && goodsBean1.getIs_pj() != 1) {
                        tv_sign.setVisibility(View.VISIBLE);
                    } else {
                        tv_sign.setVisibility(View.GONE);
                    }
                    GlideUtil.show(getActivity(), goodsBean1.getImage(), goods_img);
                    order_confirm_layout.addView(goodsView);



                    // Promotion data may be null; both label lists stay null in that case and
                    // their views are hidden below.
                    PromotionBean promotionBeanIt = goodsBean1.getPromotion();
                    List<String> promotionLabelList = null;
                    List<String> promotionTagList = null;
                    if (promotionBeanIt != null) {
                        promotionLabelList = promotionBeanIt.getLabels();
                        promotionTagList = promotionBeanIt.getInit_labels();
                    }

                    // Presell flag 1 shows the factory label; other values leave the view at its
                    // layout default.
                    if (promotionBeanIt != null && promotionBeanIt.getIs_presell() == 1) {
                        goods_imgLabFactoryView.setVisibility(View.VISIBLE);
                    }


                    //标签 , 暂定 新人专享
                    if (promotionLabelList != null && promotionLabelList.size() > 0) {

                        // The label image is shown only if some label equals "新人专享"; when none
                        // match, its visibility is left as inflated.
                        boolean isNeedShow = false;
                        for (String p : promotionLabelList) {
                            if (p.equals("新人专享")) {
                                isNeedShow = true;
                                break;
                            }
                            isNeedShow = false;

                        }
                        if (isNeedShow) {
                            goods_LabImgView.setVisibility(View.VISIBLE);
                        }

                    } else {
                        goods_LabImgView.setVisibility(View.GONE);
                    }

                    // 营销标签
                    if (promotionTagList != null && promotionTagList.size() > 0) {

                        // One tag shows the first text. Two or three show the first two. Longer
                        // lists show the first two as well.
                        if (promotionTagList.size() == 1) {
                            img_tag_1.setVisibility(View.VISIBLE);
                            ll_tag.setVisibility(View.VISIBLE);
                            img_tag_1.setText(promotionTagList.get(0));

                        } else {
                            img_tag_1.setVisibility(View.VISIBLE);
                            ll_tag.setVisibility(View.VISIBLE);
                            img_tag_1.setText(promotionTagList.get(0));

                            img_tag_2.setVisibility(View.VISIBLE);
                            ll_tag.setVisibility(View.VISIBLE);
                            img_tag_2.setText(promotionTagList.get(1));
                        }
                    } else {
                        ll_tag.setVisibility(View.GONE);
                    }

                    //商品跳转
                    goodsView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setData(Uri.parse(goodsBean1.getUrl()));
                            startActivity(intent);
                        }
                    });
                }

            }
        }


        //设置运费（免费或运费)
        freight = order_confirm.getFreight().getFreight();
        text_yunfei.setText("+¥ " + AndroidUtils.changeDouble2(freight));
        weight = order_confirm.getFreight().getWeight();
        if (weight > 0) {
            tvWeight.setText("(约" + weight + "克)");
        }
        // The order discount is also shown on its own row; tapping that row opens its breakdown.
        discountAmount = order_confirm.getOrder_discount_amount();
        tvDiscountAmout.setText("-¥" + AndroidUtils.changeDouble2(order_confirm.getOrder_discount_amount()));
        //设置商品总金额
        text_shangpinjine.setText("¥  " + AndroidUtils.changeDouble2(order_confirm.getGoods().getAmount()));


        //设置预售
        if (order_confirm.getActivity().getIs_presell() == 2 || order_confirm.getActivity().getIs_presell() == 3) {
            OrderConfirmBean.ActivityBean.PresellActivityBean presell_activity = order_confirm.getActivity().getPresell_activity();
            if (order_confirm.getActivity().getIs_presell() == 3) {
                rl_agree_presell.setVisibility(View.GONE);
                rlYsLayout.setVisibility(View.GONE);
                ibt_go.setText("支付全款");
                tvPayDespoitTitle.setText("支付定金（全款）");
                tvPayEndTitle.setText("支付尾款（自动支付）");


            } else {
                rl_agree_presell.setVisibility(View.VISIBLE);
                rlYsLayout.setVisibility(View.VISIBLE);
                ibt_go.setText("支付定金");
            }

            // The balance hint uses the server's start time when present, otherwise a plain label.
            String payFinalStartTime = presell_activity.getPay_final_start_time();
            if (AndroidUtils.isNotEmpty(payFinalStartTime)) {
                tvWkDes.setText(payFinalStartTime + "开始支付尾款");
            } else {
                tvWkDes.setText("支付尾款");
            }


            // Only the order discount is taken off here; for example goods 300, freight 10 and
            // discount 20 give a presale total of 290.
            preSellPrice = allAmount + freight - discountAmount;

            updateTotalMoney(allAmount, freight);
            // Cleared for presale, but the coupon block below sets the count text again.
            text_youhuiqun_num.setText("");
        }


        //设置金贴支付
        if (order_confirm.getAllowance().getAllowance_useable() == 1 && order_confirm.getAllowance().getAmount_useable() > 0) {
            isUseJintie = true;
            allowanceAmount = order_confirm.getAllowance().getAmount_useable();
            jintie_text.setText("-¥ " + AndroidUtils.changeDouble2(allowanceAmount));
            updateTotalMoney(allAmount, freight);
        } else {
            isUseJintie = false;
            jintie_text.setText("-¥0.00");
            allowanceAmount = 0;
        }

        //设置优惠券
        text_youhuiqun_num.setText(" " + order_confirm.getCoupon().getUseable_count() + "张可用 ");
        // The coupon block runs only when coupons are usable and the list has entries; coupon_sn
        // then chooses between the matching coupon, no coupon, or the first coupon.
        if (order_confirm.getCoupon().getCoupon_useable() == 1 && order_confirm.getCoupon().getList().size() > 0) {
            List<OrderConfirmBean.CouponBean.ListBean> listBeans = order_confirm.getCoupon().getList();
            // A matching serial restores that coupon's amount; if no entry matches,
            // couponDiscountAmout keeps its earlier value.
            if (!TextUtils.isEmpty(coupon_sn) && !coupon_sn.equals("-1")) {//选中  初始是 ""
                for (OrderConfirmBean.CouponBean.ListBean bean : listBeans) {
                    if (bean.getCoupon_sn().equals(coupon_sn)) {
                        String amount = bean.getDiscount_amount();
                        text_youhui_coupon.setText("-¥ " + AndroidUtils.changeDouble2(Double.valueOf(amount)) + "元");
                        text_youhuiqun_num.setText("  已选  ");
                        couponDiscountAmout = Double.valueOf(bean.getDiscount_amount());
                        // Re-reads freight and weight from the preview, since the preview returned
                        // with this coupon already carries its freight.
                        freeFreight();
                        break;
                    }
                }
            } else if (coupon_sn.equals("-1")) {
                couponDiscountAmout = 0;
                text_youhuiqun_num.setText(" " + order_confirm.getCoupon().getUseable_count() + "张可用 ");
                text_youhui_coupon.setText("0元");
                freight = order_confirm.getFreight().getFreight();
            } else {
                if (listBeans.size() > 0) {

                    // With nothing chosen yet, the first coupon in the list is auto-selected and
                    // its serial stored, so later requests send it.
                    String amount = order_confirm.getCoupon().getList().get(0).getDiscount_amount();
                    text_youhui_coupon.setText("-¥" + AndroidUtils.changeDouble2(Double.valueOf(amount)) + "元");
                    text_youhuiqun_num.setText("  已选  ");
                    coupon_sn = "" + order_confirm.getCoupon().getList().get(0).getCoupon_sn();
                    couponDiscountAmout = Double.valueOf(order_confirm.getCoupon().getList().get(0).getDiscount_amount());
                    freeFreight();
                } else {
                    text_youhui_coupon.setText("0张可用");
                    text_youhui_coupon.setTextColor(getResources().getColor(R.color.black_light));
                    couponDiscountAmout = 0;
                }


            }
        }

        // The no-coupon choice is applied even when the coupon block above was skipped.
        if (coupon_sn.equals("-1")) {
            text_youhuiqun_num.setText(" " + order_confirm.getCoupon().getUseable_count() + "张可用 ");
            text_youhui_coupon.setText("0元");
            couponDiscountAmout = 0;
        }
        // Final total with all four discounts now set.
        updateTotalMoney(allAmount, freight);


        //预售协议检测
        switch_agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isAgree = true;
                } else {
                    isAgree = false;
                }
            }
        });
        setButtonClickable(true);
    }


    //预售金额
    private void showPreSell(double ts) {
        String priceTs;
        priceDj = order_confirm.getPresell_deposit_amount();
        if (ts - priceDj > 0) {
            priceTs = AndroidUtils.changeDouble2(ts - priceDj);
        } else {
            priceTs = "0";
        }
        // The description shows preSellPrice from initView, not ts, so coupon and allowance are
        // not taken off the presale total shown there.
        tvDjDes.setText("预售总价¥" + AndroidUtils.changeDouble2(preSellPrice) + ",尾款还需支付¥" + priceTs);

        dingjin.setText("¥" + AndroidUtils.changeDouble2(priceDj));//订金
        weikuan.setText("¥" + priceTs); //尾款

    }


    // 重新显示运费和重量
    private boolean freeFreight() {
        freight = order_confirm.getFreight().getFreight();
        text_yunfei.setText("+¥ " + AndroidUtils.changeDouble2(freight));
        if (order_confirm.getFreight().getWeight() > 0) {
            tvWeight.setText("(约" + order_confirm.getFreight().getWeight() + "克)");
        }

        return false;

    }


    /**
     * 更新合计，合计不低于运费
     */
    private void updateTotalMoney(double allAmount, double freight) {
        double totalDiscount = discountAmount + couponDiscountAmout + vipDiscountAmout + allowanceAmount;
        // Deposit presale charges the deposit now: totalMoney is priceDj as it stood when the
        // method started, and showPreSell only uses the full discounted total to work out the
        // balance.
        if (order_confirm.getActivity().getIs_presell() == 2) {//定金预售
            double lastPriceDj = priceDj;
            showPreSell(allAmount + freight - totalDiscount);
            totalMoney = lastPriceDj;
        }else if(order_confirm.getActivity().getIs_presell() == 3){
            double rawTotal = allAmount + freight - totalDiscount;
            showPreSell(rawTotal);
            // The total never drops below freight: goods 100, freight 10 and discounts 120 give
            // -10, so 10 is charged; with no discounts the total is 110.
            if(rawTotal<freight){
                totalMoney = freight;
            }else{
                totalMoney = rawTotal;
            }
        } else {
            double rawTotal = allAmount + freight - totalDiscount;
            if(rawTotal<freight){
                totalMoney = freight;
            }else{
                totalMoney = rawTotal;
            }
        }
        Logger.e("合计" + totalMoney);
        // Points goods show the points, and the cash part only when it is above 0.
        if (integral_goods_id != 0) {
            if (totalMoney > 0) {
                text_heji.setText(order_confirm.getGoods().getPoints() + "积分+" + AndroidUtils.changeDouble2(totalMoney) + "元");
            } else {
                text_heji.setText(order_confirm.getGoods().getPoints() + "积分");
            }

        } else {
            text_heji.setText("¥" + AndroidUtils.changeDouble2(totalMoney));
        }
    }

    /**
     * Covers the address rows and the coupon row; the pay button is enabled and disabled
     * separately.
     */
    private void setButtonClickable(boolean value) {
        layout_add_new_add.setClickable(value);
        btn_change_add.setClickable(value);
        rlCouponContainer.setClickable(value);
    }


    @Override
    public void onClick(View v) {
        // Clicks that isFastClick reports within its 2000 ms window are ignored, so a double tap
        // cannot submit twice.
        if (isFastClick(v, 2000)) {
            return;
        }
        if (btn_cancle2 == v) {
            finish();
        } else if (v == layout_add_new_add || v == btn_change_add) {
            // Passes the current address id so the address screen can mark it; a chosen address
            // comes back to updateUI as event 104.
            Intent intent = new Intent(this, AddressActivity.class);
            if (order_confirm.getAddress().getDefaultX() != null) {
                //从确认订单到地址管理，管理选中地址
                intent.putExtra("address_id", order_confirm.getAddress().getDefaultX().getAddress_id() + "");
            }
            startActivity(intent);

        } else if (v == rlCouponContainer) {

            // Before the dialog opens, the coupon entries' selection flags are synced with
            // coupon_sn: "" leaves them as they are, "-1" clears both flags on every entry, and a
            // serial marks the matching entry.
            final List<OrderConfirmBean.CouponBean.ListBean> listBeans = order_confirm.getCoupon().getList();
            switch (coupon_sn) {
                case "":
                    break;
                case "-1":
                    for (OrderConfirmBean.CouponBean.ListBean bean : listBeans) {
                        bean.setSelected(false);
                        bean.setFackerSelcted(false);
                    }
                    break;
                default:
                    for (OrderConfirmBean.CouponBean.ListBean bean : listBeans) {
                        if (coupon_sn.equals("" + bean.getCoupon_sn())) {
                            bean.setSelected(true);
                            bean.setFackerSelcted(true);
                        }
                    }
                    break;
            }

            // The dialog gets the usable and unusable lists, the current serial and the goods
            // amount.
            final YouhuiquanDialog dialog = new YouhuiquanDialog(this, order_confirm.getCoupon().getList(), order_confirm.getCoupon().getDisable_list(), coupon_sn, allAmount);

            dialog.setCoupon_clickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // No selection just closes the dialog and keeps the current coupon.
                    String selctSn = dialog.getSelectCoupon_sn();
                    if (selctSn == null) {
                        dialog.dismiss();
                        return;
                    }
                    for (OrderConfirmBean.CouponBean.ListBean bean : listBeans) {
                        if (!("" + bean.getCoupon_sn()).equals(selctSn)) {
                            bean.setSelected(false);
                        } else {
                            bean.setSelected(true);
                            text_youhui_coupon.setText("已优惠" + AndroidUtils.changeDouble2(Double.valueOf(bean.getDiscount_amount())) + "元");
                            text_youhuiqun_num.setText("  已选  ");
                            coupon_sn = bean.getCoupon_sn() + "";
                            // Picking in the dialog replaces the coupon's amount locally, without
                            // asking the server again; discountAmount keeps the order discount.
                            couponDiscountAmout = Double.valueOf(bean.getDiscount_amount());
                            updateTotalMoney(allAmount, freight);
                            break;
                        }
                    }
                    dialog.dismiss();
                }
            });
            // Choosing no coupon stores "-1" and reloads the preview, so freight and discounts are
            // recomputed by the server without a coupon.
            dialog.setNo_couponListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.e("不使用优惠券！");
                    for (OrderConfirmBean.CouponBean.ListBean bean : order_confirm.getCoupon().getList()) {
                        bean.setSelected(false);
                    }
                    coupon_sn = "-1";
                    toGetInfo();
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else if (v == ibt_go) {
            //支付
            submit();

        } else if (v == rl_weight) {
            // Opens the freight notes page in the in-app web view.
            Intent intent = new Intent(mContext, MyWebViewActivity.class);
            intent.putExtra("url", "https://www.shop.example/views/wap/article/notes_freight.html?plat=android");
            startActivity(intent);
        } else if (v == rlDiscount) {
            new DiscountAttrDialog(mContext, order_confirm.getOrder_discount_amount_arr()).show();
        } else if (v == imgCha) {
            rlBenefitContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Builds and sends the order. It shows the blocking dialog and disables the pay button, and it
     * adds the note, print, allowance, invoice and points fields. On success it either shows the
     * excluded-spec dialog or asks for the payment popup; on error it turns the button back on and
     * shows a dialog or toast by code.
     */
    private void submitInfo() {
        textDialog.show();
        ibt_go.setEnabled(false);
        Map map = new HashMap<>();
        map.put("user_id", SharedPreferencesUtils.getUserId(this) + "");
        map.put("sign", SharedPreferencesUtils.getSign(this));
        // Unlike toGetInfo, coupon_sn is sent as is, including "" and "-1".
        map.put("cart", cart_list);
        if (!TextUtils.isEmpty(suit_list)) {
            map.put("suit_id", suit_list);
        }


        map.put("coupon_sn", coupon_sn);
        map.put("is_groupbuy", is_groupbuy);
        // submit has already checked for an address, so this return is reached only if the address
        // was cleared in between.
        if (order_confirm.getAddress().getDefaultX() == null)
            return;
        map.put("address_id", "" + order_confirm.getAddress().getDefaultX().getAddress_id());
        map.put("payment", "online");
        map.put("message", editText_message_board.getText().toString());
        map.put("buy_now", String.valueOf(buy_now));
//  print_credential 是否需要打印凭证
        if (isNeedZxc) {
            map.put("print_credential", "1");//1表示需要，0表示不需要
        } else {
            map.put("print_credential", "0");//1表示需要，0表示不需要
        }

        if (isUseJintie) {
            map.put("is_allowance", "1");//1表示使用 0表示不使用
        } else {
            map.put("is_allowance", "0");//1表示使用 0表示不使用
        }

        if (invoiceInfoBeanSelect != null) {
            map.put("invoice", gson.toJson(invoiceInfoBeanSelect) + "");
        }
        // Sent as "0" whatever the agreement checkbox shows.
        map.put("book_agreement_checked", "0");

        if (integral_goods_id != 0) {
            map.put("integral_goods_id", integral_goods_id);
        }
        manager.orderSubmit(map, new Callback<OrderSubmitBean>() {
            @Override
            public void getData(final OrderSubmitBean data) {
                // The pay button stays disabled after a successful submit so the same cart cannot
                // be ordered twice. Only the cart-adjust path and error paths enable it again; a
                // failed pay dialog request enables it to ask for that order's pay dialog again.
                ibt_go.setEnabled(false);

                // Stored before anything else so onResume can tell that an order now exists.
                order_no = data.getOrder_sn();

                // Excluded specs stop the flow before payment: buttons 0 and 2 close the page, and
                // button 1 unchecks those specs in the cart and reloads, unless this is a buy-now
                // order.
                if (data.getExclude_spec() != null && data.getExclude_spec().size() > 0) {
                    textDialog.dismiss();
                    ExcludeSpecDialog dialog = new ExcludeSpecDialog(mContext, data.getExclude_spec(), buy_now, orderNum, data.getAll_exclude());
                    dialog.show();
                    dialog.setButtonListener(new ExcludeSpecDialog.OnClickButtonListener() {
                        @Override
                        public void onButtonClick(int index) {
                            switch (index) {
                                case 0:
                                case 2:
                                    dialog.dismiss();
                                    OrderActivityNews.this.finish();
                                    break;

                                case 1:
                                    //直接购买无法调整，关闭当前页面
                                    if (buy_now == 1) {
                                        dialog.dismiss();
                                        OrderActivityNews.this.finish();
                                    } else {
                                        setCartCheck(data.getExclude_spec(), dialog);
                                    }
                                    break;
                            }

                        }
                    });
                    return;
                }


                // An empty order serial is treated as a failed submit and the button is enabled
                // for another try.
                if (!TextUtils.isEmpty(order_no)) {
                    //支付弹窗
                    showPayDialog(data.getOrder_sn());
                } else {
                    textDialog.dismiss();
                    ibt_go.setEnabled(true);
                    IToast.showShortToast(mContext, "提交订单失败，请重试");
                }
            }

            @Override
            public void error(int errCode, String msg) {
                textDialog.dismiss();
                ibt_go.setEnabled(true);

                // The same four codes as in the preview request share one dialog, but here the
                // negative button reads "调整购买数量" and closes the page.
                if (errCode == 212 || errCode == 213 || errCode == 217 || errCode == 216) {
                    new AlertDialog(getActivity())
                            .builder()
                            .setTitle("提示")
                            .setMsg(msg)
                            .setCancelable(false)
                            .setPositiveButton("抢购其他商品", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    toBuyOtherGoods();
                                }
                            })
                            .setNegativeButton("调整购买数量", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            })
                            .show();
                } else if (errCode == 210) {// 秒杀活动过期
                    new AlertDialog(getActivity())
                            .builder()
                            .setTitle("提示")
                            .setMsg("本轮秒杀活动已经结束，下次请抓紧时间下单")
                            .setCancelable(false)
                            .setPositiveButton("查看更多优惠产品", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    toMainFragment();
                                }
                            })
                            .show();
                } else {
                    ToastUtils.showShortToast(getActivity(), msg);
                }
            }
        });
    }

    /**
     * 因为超出数量限制生成的购物车ID列表
     *
     * @param dataLis 数据
     */
    private void setCartCheck(List<ExcluderSpecBean> dataLis, final ExcludeSpecDialog dialog) {

        StringBuilder stringBuilder = new StringBuilder("{");

        for (ExcluderSpecBean bean : dataLis) {
            stringBuilder.append(bean.getGoods_spec_id());
            stringBuilder.append(",");
        }
        String tmp = stringBuilder.toString();
        // Drops the trailing comma before closing the brace.
        String ids = tmp.substring(0, tmp.length() - 1) + "}";

        String imei = PhoneUtils.getSingleIMEI(getActivity().getApplicationContext());
        // The Volley URL is built from the app version, the device IMEI and the "Cart.setChecked"
        // method name.
        String url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(getActivity().getApplicationContext()), imei, "Cart.setChecked");
        Response.Listener<String> responseListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Logger.e("checkbox" + response);
                CartInfoBean cartInfoBean = gson.fromJson(response, CartInfoBean.class);
                // Any status other than 200 keeps the dialog open and only shows a failure toast.
                if (cartInfoBean.getStatus() != 200) {
                    IToast.showShortToast(mContext, "操作失败");
                } else {
                    skuNum = cartInfoBean.getResult().getSku_num();
                    //成功
                    dialog.dismiss();
                    ibt_go.setEnabled(true);

                    toGetInfo();

                    //刷新购物车
                    EventBus.getDefault().post(new CartRefreshBean(true));
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                IToast.showShortToast(mContext, "操作失败");
            }
        };


        BaseRequest BaseRequest = new BaseRequest(url, responseListener, errorListener);

        Map<String, String> map = new HashMap<String, String>();
        int user_id = SharedPreferencesUtils.getUserId(getActivity());
        String sign = SharedPreferencesUtils.getSign(getActivity());
        map.put("user_id", user_id + "");
        map.put("sign", sign);
        // "0" asks for the listed specs to be unchecked, so the next preview leaves them out.
        map.put("check", "0");
        map.put("goods_spec_ids", ids);
        BaseRequest.setBody(map);
        VolleyControl.addRequest(BaseRequest);


    }

    /**
     * Checks the two preconditions for ordering: deposit presale needs the agreement, and every
     * order needs an address. Agreeing in the dialog ticks the checkbox, sets isAgree and calls
     * submit again, which then passes the first check.
     */
    private void submit() {
        if (order_confirm.getActivity().getIs_presell() == 2) {
            if (isAgree == false) {//未同意协议，提示同意否则无法下单
                new AlertDialog(this)
                        .builder()
                        .setTitle("提示")
                        .setMsg("预售商品定金不支持退款，同意后可继续下单。")
                        .setNegativeButton("我再想想", null)
                        .setPositiveButton("同意下单", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch_agree.setChecked(true);
                                isAgree = true;
                                submit();
                            }
                        })
                        .show();
                return;
            }
        }

        if (order_confirm.getAddress().getDefaultX() == null) {
            ToastUtils.showShortToast(getApplicationContext(), "请选择正确的地址信息");
        } else {
            submitInfo();
        }
    }


    /**
     * Requests freight for a new address and the current coupon without reloading the whole
     * preview. Grouped responses replace the grouped goods and sum freight and weight per group,
     * for example groups with freight 5 and 8 give 13; otherwise the single freight and weight are
     * used. The total is then recomputed.
     */
    private void updateFreight(String address_id, String coupon_sn) {
        Logger.e("获取新的运费");
        loadingDialog.show();
        Map map = new HashMap<>();
        map.put("user_id", SharedPreferencesUtils.getUserId(this) + "");
        map.put("sign", SharedPreferencesUtils.getSign(getActivity()));
        map.put("cart", cart_list);
        map.put("address_id", address_id);
        map.put("buy_now", buy_now);
        // Only an empty serial is left out, so the no-coupon marker "-1" is sent as is.
        if (!TextUtils.isEmpty(coupon_sn)) {
            map.put("coupon_sn", coupon_sn);
        }
        if (integral_goods_id != 0) {
            map.put("integral_goods_id", integral_goods_id);
        }

        manager.ordeGetFreight(map, new Callback<FreightBean>() {
            @Override
            public void getData(FreightBean data) {
                if (data.getNew_goods_list() != null && data.getNew_goods_list().size() > 0) {
                    newGoodsListDatas.clear();
                    newGoodsListDatas.addAll(data.getNew_goods_list());
                    // The adapter shares newGoodsListDatas, so changing that list in place and
                    // notifying is enough to redraw it.
                    bigAdapter.notifyDataSetChanged();
                    freight = 0;
                    weight = 0;
                    for (NewGoodsListBean b : data.getNew_goods_list()) {
                        Logger.e("运费" + b.getFreight().getFreight());
                        freight = freight + Double.valueOf(b.getFreight().getFreight());
                        weight = weight + b.getFreight().getWeight();
                    }
                } else {
                    freight = data.getFreight();
                    weight = data.getWeight();
                }


                text_yunfei.setText("+¥ " + AndroidUtils.changeDouble2(freight));
                if (weight > 0) {
                    tvWeight.setText("(约" + weight + "克)");
                }
                updateTotalMoney(allAmount, freight);
                loadingDialog.dismiss();
            }

            @Override
            public void error(int errCode, String msg) {
                loadingDialog.dismiss();
                AndroidUtils.showNotice(getActivity(), msg);
            }
        });

    }

    /**
     * Handles app events by type: 101 selects a coupon and reloads, 102 opens the order list, 104
     * applies an address and updates freight, 103 clears the address and redraws, 105 closes the
     * page, and 10086 stores invoice data.
     */
    @Override
    public void updateUI(Event event) {
        super.updateUI(event);

        switch (event.getType()) {
            case 101: //优惠券选中后刷新UI
                String clickCoupon_sn = "" + event.getData();
                // The coupon serial is taken from the event data as text; an empty value only
                // shows a toast.
                if (AndroidUtils.isEmpty(clickCoupon_sn)) {
                    ToastUtils.showShortToast(getApplicationContext(), "优惠券选取错误");
                    return;
                }

                for (OrderConfirmBean.CouponBean.ListBean bean : order_confirm.getCoupon().getList()) {
                    if (!("" + bean.getCoupon_sn()).equals(clickCoupon_sn)) {
                        bean.setSelected(false);
                    } else {
                        bean.setSelected(true);
                        text_youhui_coupon.setText("-¥" + AndroidUtils.changeDouble2(Double.valueOf(bean.getDiscount_amount())) + "元");
                        text_youhuiqun_num.setText("  已选  ");
                        coupon_sn = bean.getCoupon_sn() + "";
                        // This sum holds only until the reload below finishes, because initView
                        // resets discountAmount from the new preview.
                        discountAmount = Double.valueOf("" + bean.getDiscount_amount()) + order_confirm.getOrder_discount_amount();
                        toGetInfo();
                        break;
                    }
                }
                break;
            case 102: //跳转到订单列表
                Intent intent = new Intent(getActivity(), OrderListActivity.class);
                intent.putExtra("info", "new");
                startActivity(intent);
                finish();
                break;
            case 104: //选中地址后，刷新UI
                String json = event.getData();
                // The address arrives as JSON; writing it into order_confirm is what submitInfo
                // and onClick read its id from.
                OrderConfirmBean.AddressBean.DefaultBean address = gson.fromJson(json, OrderConfirmBean.AddressBean.DefaultBean.class);
                order_confirm.getAddress().setDefaultX(address);
                defalutAddressId = address.getAddress_id();
                text_address_user_name.setText(address.getName());
                text_address_phone.setText(address.getMobile());
                StringBuilder areaDes = new StringBuilder().append(address.getProvince() + " ").append(address.getCity() + " ").append(address.getArea() + " ");
                text_address.setText(areaDes);
                tvAddress.setText(address.getAddress() + " ");
                layout_add_new_add.setVisibility(View.GONE);
                btn_change_add.setVisibility(View.VISIBLE);

                //获取新运费
                updateFreight(address.getAddress_id() + "", coupon_sn);

                break;
            //编辑地址后，地址失效
            case 103:
                // With no address, initView shows the add-address row and submit refuses to order
                // until one is chosen.
                order_confirm.getAddress().setDefaultX(null);
                initView();
                break;

            case 105:
                finish();
                break;
            case 10086:
                invoiceInfoBean = event.getInvoiceData();
                setInvoiceDec();
                break;
            default:
                break;

        }
    }

    private void setInvoiceDec() {
        if (invoiceInfoBean != null) {
            invoiceInfoBean.getType_id();
            invoiceInfoBean.getTitle();
        }
    }


    /**
     * Entry and exit times in milliseconds for the page-stay record sent in onPause.
     */
    private long startTime;
    private long endTime;

    /**
     * Returning to the page after an order was created checks the saved pay type; either of the
     * two listed values clears it and opens the pay result page in place of this one.
     */
    @Override
    protected void onResume() {
        super.onResume();
        startTime = System.currentTimeMillis();
        Logger.e("onResume 订单号" + order_no);
        String payType = SharedPreferencesUtils.getPayType(mContext);
        Logger.e("onResume payType==" + payType);
        if (TextUtils.isEmpty(order_no) == false) {
            //如果有订单号单子支付方式是微信或支付宝，进入支付结果页面

            if (payType.equals("ums_weixin") || payType.equals("ums_zfb")) {
                SharedPreferencesUtils.setPayType(mContext, "");
                Intent intent = new Intent(mContext, UmsPayResultActivity.class);
                startActivity(intent);
                finish();
            }
        }


    }

    private String order_no;

    /**
     * Asks the server for the payment popup of an existing order and opens PayDialog with it. It
     * reads user id and sign from the "user" preferences, with defaults when they are missing; a
     * network failure turns the pay button into a retry of this request for the same order serial.
     */
    private void showPayDialog(String order_sn) {
        SharedPreferencesUtils.clear(this);
        String imei = PhoneUtils.getSingleIMEI(getApplicationContext());
        String url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(getApplicationContext()), imei, "Order.paymentPopup");

        Response.Listener<String> responseListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Logger.e("详情支付弹窗" + response);

                textDialog.dismiss();
                /*
                 *支付弹窗
                 */
                Order_PayMentPopup order_payMentPopup = gson.fromJson(response, Order_PayMentPopup.class);
                // Status 200 is the only case that opens the dialog; any other status shows a
                // toast and leaves the button disabled.
                if (order_payMentPopup.getStatus() == 200) {
                    // The close time is in hours and is split into days and hours for the leave
                    // warning; for example 50 gives 2 days and 2 hours.
                    int dayTime = order_payMentPopup.getResult().getOrdinary_close_time() / 24;
                    int hoursTime = order_payMentPopup.getResult().getOrdinary_close_time() % 24;
                    payDialog = new PayDialog(OrderActivityNews.this, order_confirm.getGoods().getPoints(), "确认订单页");
                    payDialog.setCanceledOnTouchOutside(false);
                    payDialog.setOrder_payMentPopup(order_payMentPopup);
                    // Closing the pay dialog first asks for confirmation; leaving goes to the
                    // order list, where the unpaid order can be paid later.
                    payDialog.setCloseClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new AlertDialog(mContext)
                                    .builder()
                                    .setTitle("提示")
                                    .setMsg("该订单需在" + dayTime + "天" + hoursTime + "小时内完成支付,超时将自动取消")
                                    .setCancelable(false)
                                    .setPositiveButton("确认离开", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            payDialog.dismiss();
                                            //跳转到用户的订单界面
                                            toOrderList();
                                        }
                                    })
                                    .setNegativeButton("继续支付", null)
                                    .show();
                        }
                    });
                    payDialog.show();
                } else {
                    ToastUtils.showShortToast(mContext, "调起支付失败,请重试~");
                }


            }
        };


        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                textDialog.dismiss();
                ToastUtils.showShortToast(mContext, R.string.net_error);
                // The order is made: pay now asks again for this order's pay dialog, not for a new order.
                ibt_go.setOnClickListener(v -> {
                    textDialog.show();
                    ibt_go.setEnabled(false);
                    showPayDialog(order_sn);
                });
                ibt_go.setEnabled(true);
            }
        };

        BaseRequest BaseRequest = new BaseRequest(url, responseListener, errorListener);

        SharedPreferences preference = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user");
        int user_id = preference.getInt("user_id", 0);
        String sign = preference.getString("sign", "0000");
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", user_id + "");
        map.put("sign", sign);
        map.put("order_sn", order_sn);
        BaseRequest.setBody(map);
        VolleyControl.addRequest(BaseRequest);

    }


    /**
     * Dismisses a still-open pay dialog so it is not left attached to a destroyed activity, and
     * unregisters from EventBus to match the registration in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (payDialog != null && payDialog.isShowing()) {
            payDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows a notice and closes the page; used by the "抢购其他商品" buttons.
     */
    private void toBuyOtherGoods() {
        ToastUtils.showShortToast(mContext, "无抢购商品!");
        finish();
    }

    /**
     * Opens the order list with the "new" marker and closes this page, so back does not return to
     * a finished confirmation.
     */
    private void toOrderList() {
        Intent intent = new Intent(getActivity(), OrderListActivity.class);
        intent.putExtra("info", "new");
        startActivity(intent);
        finish();
    }

    /**
     * Opens the main screen on its main tab and reports this page as the source, then closes this
     * page.
     */
    private void toMainFragment() {
        Intent intent = new Intent(OrderActivityNews.this, MainActivity.class);
        intent.putExtra("toFragment", "mainFragment");
        intent.putExtra("from_page", "下单确认页面");

        startActivity(intent);
        finish();
    }

    /**
     * Pushes a page-stay record with entry and exit times in whole seconds, for example 12345678
     * ms becomes 12345; the entry time comes from the latest onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Logger.e("离开页面");
        endTime = System.currentTimeMillis();
        Map<String, Object> map = new HashMap<>();
        map.put("source_page", fromPage);
        map.put("stay_page", "确认订单页");
        map.put("entry_time", startTime / 1000);
        map.put("exit_time", endTime / 1000);
        map.put("user_unikue_id", SharedPreferencesUtils.getUserId(mContext) + "");
        ApiUtils.pushData("page_stay", gson.toJson(map));
    }
}
