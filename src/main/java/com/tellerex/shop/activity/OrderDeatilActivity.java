/*
 * Shows the details of one order. onCreate binds the views, registers with EventBus, and registers
 * an in-app receiver for a WeChat pay result code. It then reads the order number from a deep-link
 * query parameter or an intent extra and loads the order through HttpManager. The loaded bean goes
 * to OrderDetailInitView, which fills the views, while this class keeps the paid amount and
 * freight text for later clicks. An event of type 999 reloads the order. Leaving returns to the
 * main screen when the page was opened from an ad, and a pay result broadcast opens the result
 * screen and closes this one.
 */
package com.tellerex.shop.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.invoice.InvoiceDetailActivity;
import com.tellerex.shop.bean.OrderDetailBean;
import com.tellerex.shop.event.Event;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.pojo.Order_PayMentPopup;
import com.tellerex.shop.utils.AlertDialog;
import com.tellerex.shop.utils.AndroidUtils;
import com.tellerex.shop.utils.DensityUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class OrderDeatilActivity extends BaseActivity {
    @BindView(R.id.tvOrderCreateTime)
    TextView tvOrderCreateTime;
    @BindView(R.id.tvOrderPayTime)
    TextView tvOrderPayTime;
    @BindView(R.id.tvTotalNum)
    TextView tvTotalNum;
    @BindView(R.id.tvOrderTotal)
    TextView tvOrderTotal;
    @BindView(R.id.tvOrderAllowance)
    TextView tvOrderAllowance;
    @BindView(R.id.tvOrderFreight)
    TextView tvOrderFreight;
    @BindView(R.id.rlGoods)
    RecyclerView rlGoods;
    @BindView(R.id.tvOrderReduce)
    TextView tvOrderReduce;
    @BindView(R.id.tvOrderVip)
    TextView tvOrderVip;
    @BindView(R.id.tvOrderCoupon)
    TextView tvOrderCoupon;
    TextView info1, info2, tvFh, tvPayMoney;
    @BindView(R.id.tvOrderActualPay)
    TextView tvOrderActualPay;
    @BindView(R.id.tvPayType)
    TextView tvPayType;
    @BindView(R.id.tvOrderTraNum)
    TextView tvOrderTraNum;
    @BindView(R.id.tvInvoiceType)
    TextView tvInvoiceType;
    @BindView(R.id.tvInvoiceTitle)
    TextView tvInvoiceTitle;
    @BindView(R.id.tvInvoiceContent)
    TextView tvInvoiceContent;
    @BindView(R.id.rlStatus)
    RelativeLayout rlStatus;
    @BindView(R.id.weikuan_layout)
    RelativeLayout weikuanLayout;
    @BindView(R.id.tvNeedZhengHao)
    TextView tvNeedZhengHao;
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    @BindView(R.id.cbWj)
    RadioButton cbWj;
    @BindView(R.id.cbDj)
    RadioButton cbDj;
    @BindView(R.id.cbFh)
    RadioButton cbFh;
    @BindView(R.id.rlTel)
    RelativeLayout rlTel;
    @BindView(R.id.tvZf)
    TextView tvZf;
    @BindView(R.id.rlContent)
    RelativeLayout rlContent;
    @BindView(R.id.weikuan)
    TextView weikuan;
    @BindView(R.id.weikuan_time)
    TextView weikuanTime;
    @BindView(R.id.tv_wei_money)
    TextView tvWeiMoney;
    @BindView(R.id.dingjin)
    TextView dingjin;
    @BindView(R.id.dingjin_time)
    TextView dingjinTime;
    @BindView(R.id.tvDJTime)
    TextView tvDJTime;
    @BindView(R.id.dingjin_layout)
    RelativeLayout dingjinLayout;
    @BindView(R.id.tvOrderJinTieText)
    TextView tvOrderJinTieText;
    @BindView(R.id.tvOrderJinTie)
    TextView tvOrderJinTie;
    @BindView(R.id.text_add)
    TextView textAdd;
    @BindView(R.id.img_down)
    ImageView imgDown;
    @BindView(R.id.img_freight_flag)
    ImageView img_freight_flag;
    @BindView(R.id.rl_yushou_content)
    RelativeLayout rl_yushou_content;
    @BindView(R.id.title_for_miaosha)
    TextView title_for_miaosha;
    @BindView(R.id.tvJinTieText)
    TextView tvJinTieText;
    @BindView(R.id.tvWkTime)
    TextView tvWkTime;
    @BindView(R.id.btn_change_add)
    RelativeLayout btnChangeAdd;
    @BindView(R.id.liuyan)
    TextView liuyan;
    @BindView(R.id.logistics_status)
    TextView logisticsStatus;
    @BindView(R.id.imgStatus)
    ImageView imgStatus;
    @BindView(R.id.orderStatus)
    TextView orderStatus;
    @BindView(R.id.sign2)
    TextView sign2;
    @BindView(R.id.rlAdress)
    RelativeLayout rlAdress;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerViewButton;
    @BindView(R.id.btnInvoice)
    Button btnInvoice;
    @BindView(R.id.rlPublicMsg)
    RelativeLayout rlPublicMsg;
    @BindView(R.id.tvPubicBank)
    TextView tvPubicBank;
    @BindView(R.id.tvAccountName)
    TextView tvAccountName;
    @BindView(R.id.tvAccountNum)
    TextView tvAccountNum;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.zhifu_info_layou)
    RelativeLayout rlZhifuLayout;
    @BindView(R.id.dianzifapiao_layou)
    RelativeLayout dianzifapiaoLayou;
    @BindView(R.id.phone_number)
    TextView phoneNumber;
    @BindView(R.id.sign)
    TextView sign;
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.layoutSh)
    RelativeLayout layoutSh;
    @BindView(R.id.tvSh)
    TextView tvSh;
    @BindView(R.id.tvZfW)
    TextView tvZfW;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.bottom_line)
    View bottomLine;
    @BindView(R.id.rlBankName)
    RelativeLayout rlBankName;
    @BindView(R.id.rlFreight)
    RelativeLayout rlFreight;
    @BindView(R.id.tv_invoice_status)
    TextView tvInvoiceStatus;
    @BindView(R.id.title_for_iou)
    TextView titleForIou;
    @BindView(R.id.rl_kefu)
    LinearLayout rlKeFu;
    @BindView(R.id.ll_zhan_kai)
    LinearLayout llZhanKai;
    @BindView(R.id.ll_special_invoice)
    LinearLayout llSpecialInvoice;
    @BindView(R.id.rlBankAccount)
    RelativeLayout rlBankAccount;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_taxpayer_id)
    TextView tvTaxpayerId;
    @BindView(R.id.tv_special_vat_bank)
    TextView tvSpecialVatBank;
    @BindView(R.id.tv_zhankai_text)
    TextView tvZhangKai;
    @BindView(R.id.tv_special_vat_address)
    TextView tvSpecialVatAddress;
    @BindView(R.id.tv_special_vat_phone)
    TextView tvSpecialVatPhone;
    @BindView(R.id.tv_receiver_name)
    TextView tvReceiverName;
    @BindView(R.id.tv_receiver_photo)
    TextView tvReceiverPhoto;
    @BindView(R.id.tv_receiver_address)
    TextView tvReceiverAddress;
    @BindView(R.id.tv_receiver_detail_address)
    TextView tvReceiverDetailAddress;
    @BindView(R.id.tvOrderNum)
    TextView tvOrderNum;
    @BindView(R.id.tv_despoit_money)
    TextView tv_despoit_money;
    @BindView(R.id.tv_special_vat_bank_account)
    TextView tvSpecialVatBankAccount;
    @BindView(R.id.rl_taxpayer)
    RelativeLayout rl_taxpayer;

    /**
     * A Gson instance kept for the life of the activity.
     */
    Gson gson = new Gson();
    String orderId;
    /**
     * Order number sent as the order_sn parameter of the detail request and passed on to the
     * invoice screen; it stays null if neither the link nor the extras supply one.
     */
    String order_sn;
    String carId;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    HttpManager manager;
    OrderDetailInitView initView;
    Order_PayMentPopup order_payMentPopup;
    private LocalReceiver localReceiver;
    private IntentFilter intentFilter;
    /**
     * Amount actually paid, taken from the last successful load; it is 0.0 until then, and that is
     * what the invoice button passes if tapped before loading ends.
     */
    private double orderRealPay;
    /**
     * Text for the freight dialog; it stays null until a load succeeds.
     */
    private String freight_desc;
    /**
     * Tracks whether the special invoice block is expanded; each tap on ll_zhan_kai flips it.
     */
    private boolean isZhanKai;
    /**
     * Starts as an empty string so that finishActivity can call equals without a null check.
     */
    String from = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_deatil_new);
        // Must run after setContentView, because the bound views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
        // titleBar adjusts the toolbar for the immersive status bar set up by the init call above.
        mImmersionBar.titleBar(toolBar).init();
        // Called before initView(), which shows and dismisses loadingDialog.
        getLoadingDialog();
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        //向系统注册广播接收者
        localReceiver = new LocalReceiver();
        intentFilter = new IntentFilter();
        //过滤，只有action指定的广播才会被本应用的广播接收者接收到。
        intentFilter.addAction("weixin_pay_code");
        // 设置优先级
        intentFilter.setPriority(1000);
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app. The
        // priority above only matters for ordered broadcasts, which the receiver aborts once it
        // has handled one.
        ContextCompat.registerReceiver(this, localReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        // The order number can come from two places, and the extra wins. For example, a link with
        // ?order_sn=A and an extra order_sn=B gives B, while an empty or absent extra leaves A.
        Uri data = getIntent().getData();
        if (getIntent().getStringExtra("from") != null && !getIntent().getStringExtra("from").isEmpty()) {
            from = getIntent().getStringExtra("from");
        }
        if (data != null){
            order_sn = data.getQueryParameter("order_sn");
        }
        if (getIntent().getStringExtra("order_sn") != null && !getIntent().getStringExtra("order_sn").isEmpty()){
            order_sn = getIntent().getStringExtra("order_sn");
        }
        // Created before initView(), which sends the detail request through it.
        manager = new HttpManager();
        initView();
    }

    @Override
    public void updateUI(Event event) {
        super.updateUI(event);
        //收到该类型事件时重新加载订单详情
        if (event.getType() == 999){
            initView();
        }
    }

    /**
     * Shared by the toolbar arrow and the system back key. When opened from an ad, it starts
     * MainActivity on mainFragment, clears from, and then closes through super.onBackPressed, so
     * the override below is not re-entered.
     */
    public void finishActivity(){
        if (from.equals("ad")) {
            Intent intent = new Intent(this , MainActivity.class);
            intent.putExtra("toFragment" , "mainFragment");
            startActivity(intent);
            from = "";
            super.onBackPressed();
        } else {
            // Any other source, including an empty from, just closes the page.
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        finishActivity();
    }

    /**
     * One handler for all seven clickable views, chosen by view id.
     */
    @OnClick({R.id.btnCopyAccount, R.id.btnCopyOrder, R.id.rlFreight, R.id.img_freight_flag, R.id.rl_kefu, R.id.btnInvoice, R.id.ll_zhan_kai})
    void click(View v) {
        switch (v.getId()) {
            case R.id.btnCopyOrder:
                // orderId is copied only when it is not empty; otherwise the tap does nothing.
                if (AndroidUtils.isNotEmpty(orderId)) {
                    AndroidUtils.copyText(this, orderId);
                }
                break;
            case R.id.rl_kefu:
                DensityUtils.goToWxKeFu(this);
                break;
            case R.id.btnCopyAccount:
                // Builds three labelled lines from the bank views and joins them with CRLF, so the
                // clipboard holds bank, account name and account number in that order.
                String accountText = "开户银行: " + tvPubicBank.getText().toString().trim();
                String accountName = "账户名称: " + tvAccountName.getText().toString().trim();
                String accountNum = "银行账号: " + tvAccountNum.getText().toString().trim();
                AndroidUtils.copyText(this, accountText + "\r\n" + accountName + "\r\n" + accountNum);
                ToastUtils.showShortToast(mContext, "复制成功");
                break;
            case R.id.img_freight_flag:
                // freight_desc is whatever the last load set, so before the first successful load
                // the dialog shows no message.
                new AlertDialog(getActivity()).builder()
                        .setTitle("运费").setMsg(freight_desc)
                        .setCancelable(true)
                        .setPositiveButton("我知道了", null).show();
                break;
            case R.id.rlFreight:
                Intent intent = new Intent(mContext, MyWebViewActivity.class);
                intent.putExtra("url", "https://www.shop.example/views/wap/article/notes_freight.html?plat=android");
                startActivity(intent);
                break;
            case R.id.btnInvoice:
                Intent intent1 = new Intent(mContext, InvoiceDetailActivity.class);
                intent1.putExtra("order_sn", order_sn);
                // Passed as a double extra, so the invoice screen has to read it with
                // getDoubleExtra.
                intent1.putExtra("order_money", orderRealPay);
                startActivity(intent1);
                break;
            case R.id.ll_zhan_kai:
                // Expanding shows the special invoice block and switches the label and arrow;
                // collapsing reverses all three.
                if (!isZhanKai){
                    isZhanKai = true;
                    llSpecialInvoice.setVisibility(View.VISIBLE);
                    tvZhangKai.setText("收起");
                    imgDown.setImageResource(R.mipmap.img_order_up);
                }else {
                    isZhanKai = false;
                    llSpecialInvoice.setVisibility(View.GONE);
                    tvZhangKai.setText("展开");
                    imgDown.setImageResource(R.mipmap.img_order_down);
                }
                break;

        }
    }

    private void initView() {
        // The dialog shown here is dismissed in both callbacks, so every request ends with it
        // closed.
        loadingDialog.show();
        Map<String, String> map = new HashMap<>();
        // The user id is turned into a string by concatenating it with an empty string, because
        // the request map holds only strings.
        map.put("user_id", "" + SharedPreferencesUtils.getUserId(this));
        map.put("sign", SharedPreferencesUtils.getSign(OrderDeatilActivity.this));
        map.put("order_sn", order_sn);
        manager.orderDetail(map, new com.tellerex.shop.api.Callback<OrderDetailBean>() {
            @Override
            public void getData(OrderDetailBean bean) {
                loadingDialog.dismiss();
                // Stored for the invoice button, which hands it to InvoiceDetailActivity as
                // order_money.
                orderRealPay = bean.getAmount().getReal_paid();
                freight_desc = bean.getFreight_desc();
                // Each load builds a new OrderDetailInitView from the fresh bean, replacing the
                // previous one. initView runs before setGoodsMessage.
                initView = new OrderDetailInitView(bean,OrderDeatilActivity.this);
                initView.initView();
                initView.setGoodsMessage();

                // Only the first invoice in the list is checked; when its status_name is "9" the
                // button is hidden with INVISIBLE, which keeps its space in the layout.
                if (bean.getInvoice_list() != null && bean.getInvoice_list().size() >0 && bean.getInvoice_list().get(0).getStatus_name().equals("9")){
                    btnInvoice.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void error(int code, String msg) {
                loadingDialog.dismiss();
                // Even after a failed load the callback can arrive once the page is closing, so
                // the notice is shown only while the activity is neither finishing nor destroyed.
                Activity activity = OrderDeatilActivity.this;
                if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                    return;
                }
                AndroidUtils.showNotice(getActivity(), msg);
            }
        });
    }


    //在onDestroy方法中取消广播注册
    @Override
    protected void onDestroy() {
        // The receiver is created in onCreate, so by this point it is normally set and is
        // unregistered here.
        if (localReceiver != null) {
            unregisterReceiver(localReceiver);
        }
        super.onDestroy();
    }

    //自定义广播接受者
    private class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //获得广播中的内容，result中存储的是微信支付返回的结果码
            String result = intent.getStringExtra("code");

            Intent intent1 = new Intent(OrderDeatilActivity.this, OrderPayResultActivity.class);
            // Nothing happens unless a code is present and order_payMentPopup holds a result. Once
            // the guard passes, any code, even one not listed below, aborts the broadcast and
            // finishes this page.
            if (result != null && !result.isEmpty() && order_payMentPopup != null && order_payMentPopup.getResult() != null) {
                switch (result) {
                    case "0":
                        // 如果result是0，说明支付成功，跳到支付成功的页面
                        intent1.putExtra("result", "success");
                        // The amount is turned into a string by concatenation, so the result
                        // screen receives text such as "12.5" rather than a number.
                        intent1.putExtra("money", "" + order_payMentPopup.getResult().getAmount_unpaid());
                        intent1.putExtra("order_sn", order_payMentPopup.getResult().getOrder_sn());
                        startActivity(intent1);
                        break;
                    // Both -1 and -2 lead to the same fail screen, with the same money and order
                    // number extras as on success.
                    case "-1":
                    case "-2":
                        //如果result是-1或-2，说明支付失败，跳到支付失败的页面
                        intent1.putExtra("result", "fail");
                        intent1.putExtra("money", "" + order_payMentPopup.getResult().getAmount_unpaid());
                        intent1.putExtra("order_sn", order_payMentPopup.getResult().getOrder_sn());
                        startActivity(intent1);
                    default:
                        break;
                }
                //取消广播的继续传递
                abortBroadcast();
                //收到支付结果后关闭当前订单页面
                finish();
            }
        }
    }

}
