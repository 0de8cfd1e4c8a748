package com.tellerex.shop.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.example.android_api.BaseRequest;
import com.example.android_api.VolleyControl;
import com.example.lib_common.Pay.PayInfo;
import com.example.lib_common.setting.ApiTerm;
import com.example.lib_common.utils.AppUtils;
import com.example.lib_common.utils.MathUtils;
import com.example.lib_common.utils.PhoneUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.OrderPayResultActivity;
import com.tellerex.shop.adapter.RecharPayTypeAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.IouCodeBean;
import com.tellerex.shop.event.Event;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.pojo.Order_PayMentPopup;
import com.tellerex.shop.pojo.Order_Pay_For_alipay;
import com.tellerex.shop.pojo.PayResult;
import com.tellerex.shop.pojo.ThirdPayListBean;
import com.tellerex.shop.pojo.WxBean;
import com.tellerex.shop.utils.ApiUtils;
import com.tellerex.shop.widget.WhiteBarGetCodeDialog;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pay sheet of an order. It shows the unpaid amount, the payment deadline and the pay types of
 * the Order.paymentPopup reply (its payment_list), and starts the chosen one:
 * <ul>
 * <li>ums_alipay / ums_weixin: the UnionPay plugin (channel 04) with the reply's params_string, or
 * the pay mini program with the order number; pay_ums is set to ums_zfb / ums_weixin so that the
 * order screen opens UmsPayResultActivity on return.</li>
 * <li>weixin: Order.paymentLaunch, then WeChat pay (PayReq); the result comes back through
 * WXPayEntryActivity, so the order is noted in the prefs wx_pay_order and wx_pay_order_money and
 * posted as a type 9 Event first.</li>
 * <li>alipay: Order.paymentLaunch, then Alipay's PayTask on a worker thread; its result status
 * opens OrderPayResultActivity as success (9000) or failure.</li>
 * <li>bank, iou, balance: Order.paymentLaunch, whose reply decides; on status 200 the result
 * screen opens (bank as a pending transfer, iou after the code from WhiteBarGetCodeDialog).</li>
 * </ul>
 * The WeChat types first check that WeChat is installed and only tell the user when it is not.
 * The dialog never marks an order paid itself: only a reply or an SDK result does.
 */
public class PayDialog extends Dialog implements View.OnClickListener {

    private static final int SDK_PAY_FLAG = 1;

    private Context mContext;
    /**
     * Experience points the order earns; shown when above 0.
     */
    private int points;
    private String fromPage;
    private Order_PayMentPopup order_payMentPopup;
    private final List<ThirdPayListBean> payTypeList = new ArrayList<>();
    private RecharPayTypeAdapter payTypeAdapter;
    /**
     * Name of the checked pay type, "" when the reply offers none.
     */
    String payment_type = "";
    private View.OnClickListener closeClickListener;
    private final Gson gson = new Gson();

    private TextView tvAmount, tvCloseTime, tvExp, tvNoPayType, tvPay;

    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                onAlipayResult(payResult.getResultStatus());
            }
        }
    };

    public PayDialog(Context context, String fromPage) {
        this(context, 0, fromPage);
    }

    public PayDialog(Context context, int points, String fromPage) {
        super(context, R.style.MyDialog);
        this.mContext = context;
        this.points = points;
        this.fromPage = fromPage;
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
    }

    /**
     * Takes the reply's pay types; the first one starts checked.
     */
    public void setOrder_payMentPopup(Order_PayMentPopup order_payMentPopup) {
        this.order_payMentPopup = order_payMentPopup;
        payTypeList.clear();
        payment_type = "";
        if (order_payMentPopup != null && order_payMentPopup.getResult() != null
                && order_payMentPopup.getResult().getPayment_list() != null) {
            payTypeList.addAll(order_payMentPopup.getResult().getPayment_list());
        }
        for (int i = 0; i < payTypeList.size(); i++) {
            payTypeList.get(i).setCheck(i == 0);
        }
        if (payTypeList.size() > 0) {
            payment_type = payTypeList.get(0).getName();
        }
        if (tvAmount != null) {
            showPopup();
        }
    }

    /**
     * Replaces the plain dismiss of the close icon, e.g. with a "leave without paying?" question.
     */
    public void setCloseClickListener(View.OnClickListener closeClickListener) {
        this.closeClickListener = closeClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay);
        tvAmount = findViewById(R.id.tv_pay_amount);
        tvCloseTime = findViewById(R.id.tv_pay_close_time);
        tvExp = findViewById(R.id.tv_pay_exp);
        tvNoPayType = findViewById(R.id.tv_pay_no_type);
        tvPay = findViewById(R.id.tv_pay_confirm);
        RecyclerView recyclerView = findViewById(R.id.recycler_pay_type);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        payTypeAdapter = new RecharPayTypeAdapter(payTypeList);
        recyclerView.setAdapter(payTypeAdapter);
        payTypeAdapter.setOnItemClickListener((adapter, view, position) -> check(position));
        tvPay.setOnClickListener(this);
        findViewById(R.id.img_pay_close).setOnClickListener(this);
        showPopup();
    }

    private void showPopup() {
        if (order_payMentPopup != null && order_payMentPopup.getResult() != null) {
            tvAmount.setText("¥" + MathUtils.doublePoint2(String.valueOf(order_payMentPopup.getResult().getAmount_unpaid())));
            int closeTime = order_payMentPopup.getResult().getOrdinary_close_time();
            if (closeTime > 0) {
                tvCloseTime.setVisibility(View.VISIBLE);
                tvCloseTime.setText(Html.fromHtml("请在<font color='#E40073'>" + closeTime / 24 + "天" + closeTime % 24
                        + "小时</font>内完成支付，超时订单将自动取消"));
            } else {
                tvCloseTime.setVisibility(View.GONE);
            }
        }
        if (points > 0) {
            tvExp.setVisibility(View.VISIBLE);
            tvExp.setText("支付成功可获得" + points + "经验值");
        } else {
            tvExp.setVisibility(View.GONE);
        }
        tvNoPayType.setVisibility(payTypeList.isEmpty() ? View.VISIBLE : View.GONE);
        tvPay.setEnabled(!payTypeList.isEmpty());
        payTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Checks the pay type at position; only one is checked at a time.
     */
    void check(int position) {
        for (int i = 0; i < payTypeList.size(); i++) {
            payTypeList.get(i).setCheck(i == position);
        }
        payment_type = payTypeList.get(position).getName();
        payTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_pay_close) {
            if (closeClickListener != null) {
                closeClickListener.onClick(v);
            } else {
                dismiss();
            }
        } else if (v == tvPay) {
            pay();
        }
    }

    /**
     * Starts the checked pay type. The UnionPay types use the popup reply itself, the IOU asks for
     * its code first, every other type goes through Order.paymentLaunch.
     */
    void pay() {
        if (order_payMentPopup == null || order_payMentPopup.getResult() == null) {
            return;
        }
        if (TextUtils.isEmpty(payment_type)) {
            ToastUtils.showShortToast(mContext, "请选择支付方式");
            return;
        }
        Map<String, String> trackMap = new HashMap<>();
        trackMap.put("module_name", "支付弹窗");
        trackMap.put("source_page", fromPage);
        trackMap.put("payment_type", payment_type);
        ApiUtils.pushData("page_click_pay", gson.toJson(trackMap));
        if (payment_type.equals("weixin") || payment_type.equals("ums_weixin")) {
            if (!wxApi().isWXAppInstalled()) {
                ToastUtils.showShortToast(mContext, "您还未安装微信客户端");
                return;
            }
        }
        switch (payment_type) {
            case "ums_alipay":
                payUmsZfb(order_payMentPopup.getResult().getParams_string());
                break;
            case "ums_weixin":
                payUmsWx(getOrderSn());
                break;
            case "iou":
                showIouCodeDialog();
                break;
            default:
                launch(payment_type, null);
                break;
        }
    }

    private IWXAPI wxApi() {
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, PayInfo.WX_APP_ID, false);
        api.registerApp(PayInfo.WX_APP_ID);
        return api;
    }

    private String getOrderSn() {
        return order_payMentPopup.getResult().getOrder_sn();
    }

    private String getMoney() {
        return String.valueOf(order_payMentPopup.getResult().getAmount_unpaid());
    }

    /**
     * Sends Order.paymentLaunch for the pay type; the reply is read as the type was when sent.
     */
    private void launch(final String type, String iouCode) {
        tvPay.setEnabled(false);
        String imei = PhoneUtils.getSingleIMEI(mContext.getApplicationContext());
        String url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(mContext.getApplicationContext()), imei, ApiTerm.Method_Order_PaymentLaunch);
        BaseRequest request = new BaseRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Logger.e("支付发起" + response);
                tvPay.setEnabled(true);
                onLaunchReply(type, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                tvPay.setEnabled(true);
                ToastUtils.showShortToast(mContext, "网络异常，请稍后重试");
            }
        });
        Map<String, String> map = new HashMap<>();
        map.put("user_id", SharedPreferencesUtils.getUserId(mContext) + "");
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        map.put("order_sn", getOrderSn());
        map.put("payment_type", type);
        map.put("plat", "android");
        if (iouCode != null) {
            map.put("iou_code", iouCode);
        }
        request.setBody(map);
        VolleyControl.addRequest(request);
    }

    /**
     * Handles the Order.paymentLaunch reply for the pay type it was sent for. Any status other
     * than 200 shows the reply's message and leaves the dialog open.
     */
    void onLaunchReply(String type, String response) {
        int status = 0;
        String message = "调起支付失败,请重试~";
        try {
            JSONObject json = new JSONObject(response);
            status = json.optInt("status");
            message = json.optString("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (status != 200) {
            ToastUtils.showShortToast(mContext, message);
            return;
        }
        switch (type) {
            case "weixin":
                payWx(gson.fromJson(response, WxBean.class));
                break;
            case "alipay":
                payAlipay(gson.fromJson(response, Order_Pay_For_alipay.class).getResult().getParams_string());
                break;
            case "bank":
                // The transfer deadline, in hours, for the result screen.
                SharedPreferencesUtils.setBankPayTime(mContext, order_payMentPopup.getResult().getOrdinary_close_time());
                toResult("success", "bank", null);
                break;
            case "iou":
                Intent iou = new Intent();
                iou.putExtra("iou_pay_status", 1);
                toResult("success", "iou", iou);
                break;
            case "balance":
                Intent balance = new Intent();
                balance.putExtra("all_blance", true);
                toResult("success", "balance", balance);
                break;
            default:
                ToastUtils.showShortToast(mContext, "暂不支持该支付方式");
                break;
        }
    }

    private void payWx(WxBean wxBean) {
        // Read back by WXPayEntryActivity and the order screens once WeChat answers.
        SharedPreferencesUtils.setPreferencesAppend(mContext, "user", "wx_pay_order", getOrderSn());
        SharedPreferencesUtils.setPreferencesAppend(mContext, "user", "wx_pay_order_money", getMoney());
        EventBus.getDefault().post(new Event(9, order_payMentPopup));
        PayReq request = new PayReq();
        request.appId = wxBean.getResult().getParams_string().getAppid();
        request.partnerId = wxBean.getResult().getParams_string().getPartnerid();
        request.prepayId = wxBean.getResult().getParams_string().getPrepayid();
        request.nonceStr = wxBean.getResult().getParams_string().getNoncestr();
        request.timeStamp = wxBean.getResult().getParams_string().getTimestamp();
        request.packageValue = wxBean.getResult().getParams_string().getPackageX();
        request.sign = wxBean.getResult().getParams_string().getSign();
        if (!wxApi().sendReq(request)) {
            ToastUtils.showShortToast(mContext, "调起微信支付失败,请重试~");
        }
    }

    private void payAlipay(final String body) {
        final Activity activity = getOwnerActivity();
        if (activity == null) {
            ToastUtils.showShortToast(mContext, "调起支付失败,请重试~");
            return;
        }
        // payV2 blocks until Alipay answers, so it runs off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(body, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Only 9000 is a payment; every other status opens the result screen as failed, with the
     * reason.
     */
    void onAlipayResult(String resultStatus) {
        if (TextUtils.equals(resultStatus, "9000")) {
            toResult("success", "alipay", null);
            return;
        }
        String reason;
        if (TextUtils.equals(resultStatus, "8000")) {
            reason = "支付结果确认中";
        } else if (TextUtils.equals(resultStatus, "6001")) {
            reason = "支付取消";
        } else if (TextUtils.equals(resultStatus, "6002")) {
            reason = "网络异常";
        } else if (TextUtils.equals(resultStatus, "5000")) {
            reason = "重复请求";
        } else {
            reason = "支付失败 " + resultStatus;
        }
        Intent intent = new Intent();
        intent.putExtra("alipay_faile_reason", reason);
        toResult("fail", "alipay", intent);
    }

    private void payUmsZfb(String body) {
        if (TextUtils.isEmpty(body)) {
            ToastUtils.showShortToast(mContext, "调起支付失败,请重试~");
            return;
        }
        // Read by OrderActivityNews.onResume, which then opens UmsPayResultActivity.
        SharedPreferencesUtils.setPayType(mContext, "ums_zfb");
        UnifyPayRequest payRequest = new UnifyPayRequest();
        payRequest.payChannel = "04";
        payRequest.payData = body;
        UnifyPayPlugin.getInstance(mContext).sendPayRequest(payRequest);
    }

    private void payUmsWx(String orderSn) {
        SharedPreferencesUtils.setPayType(mContext, "ums_weixin");
        EventBus.getDefault().post(new Event(9, order_payMentPopup));
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        req.path = "pages/shop/pay_ums?order_sn=" + orderSn
                + "&user_id=" + SharedPreferencesUtils.getUserId(mContext)
                + "&plat=ios";
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        wxApi().sendReq(req);
    }

    /**
     * The IOU needs a code sent to the user's phone (Order.sendIouCode). Once it is sent, the code
     * dialog opens, and its confirm launches the IOU payment with the code.
     */
    private void showIouCodeDialog() {
        Map<String, Object> map = new HashMap<>();
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        map.put("order_sn", getOrderSn());
        new HttpManager().getIouCode(map, new Callback<String>() {
            @Override
            public void getData(String json) {
                IouCodeBean iouCodeBean = gson.fromJson(json, IouCodeBean.class);
                if (iouCodeBean.getStatus() != 200) {
                    ToastUtils.showShortToast(mContext, iouCodeBean.getMessage());
                    return;
                }
                WhiteBarGetCodeDialog codeDialog = new WhiteBarGetCodeDialog(mContext, R.style.MyDialogTwo,
                        "验证码已发送至您的手机", getOrderSn(), (dialog, view, editText) -> {
                    String code = editText.getText().toString().trim();
                    if (TextUtils.isEmpty(code)) {
                        ToastUtils.showShortToast(mContext, "请输入验证码");
                        return;
                    }
                    dialog.dismiss();
                    launch("iou", code);
                });
                codeDialog.show();
            }

            @Override
            public void error(int code, String msg) {
                ToastUtils.showShortToast(mContext, "请检查网络~");
            }
        });
    }

    private void toResult(String result, String payType, Intent extras) {
        Intent intent = new Intent(mContext, OrderPayResultActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra("result", result);
        intent.putExtra("money", getMoney());
        intent.putExtra("order_sn", getOrderSn());
        intent.putExtra("pay_type", payType);
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }
}
