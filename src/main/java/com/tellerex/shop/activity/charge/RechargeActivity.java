/*
 * Runs the wallet top-up screen: it loads the amounts, activity rules and payment channels from
 * the server, lets the user pick one amount and one channel, then asks the server to launch a
 * recharge order. The server's reply is handed to the Alipay PayTask, the WeChat OpenSDK, or the
 * UnifyPayPlugin / WeChat mini-program route, depending on payment_type. Alipay results come back
 * through mHandler, WeChat app-pay results through LocalReceiver, and both end in turn2Result. The
 * two UMS routes instead set a shared-preferences flag that onResume later reads to open the UMS
 * result page. The user must be logged in; otherwise onCreate stops early and waits for
 * LoginActivity.
 */
package com.tellerex.shop.activity.charge;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.example.android_api.BaseRequest;
import com.example.android_api.VolleyControl;
import com.example.lib_common.setting.ApiTerm;
import com.example.lib_common.utils.AppUtils;
import com.example.lib_common.utils.LogUtils;
import com.example.lib_common.utils.PhoneUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.imagepicker.util.Utils;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.BaseActivity;
import com.tellerex.shop.activity.CzUmsPayResultActivity;
import com.tellerex.shop.activity.LoginActivity;
import com.tellerex.shop.activity.MyYueDetailActivity;
import com.tellerex.shop.adapter.ChargeCenterAdapter;
import com.tellerex.shop.adapter.RecharPayTypeAdapter;
import com.tellerex.shop.application.BaseApplication;
import com.tellerex.shop.bean.BalanceBen;
import com.tellerex.shop.event.Event;
import com.tellerex.shop.listener.SoftKeyBoardListener;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.pojo.ChargeBean;
import com.tellerex.shop.pojo.Order_Pay_For_alipay;
import com.tellerex.shop.pojo.PayResult;
import com.tellerex.shop.pojo.ThirdPayListBean;
import com.tellerex.shop.pojo.UmsWxBean;
import com.tellerex.shop.pojo.WxBean;
import com.tellerex.shop.utils.AndroidUtils;
import com.tellerex.shop.utils.AppUtils2;
import com.tellerex.shop.widget.GridSpacingItemDecoration;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeActivity extends BaseActivity {

    Gson gson = new Gson();//解析
    /**
     * Holds the server-side name of the chosen channel. After loading it is replaced by the first
     * entry of the payment list, and again on each pay-type tap. pay() both sends it and switches
     * on it to pick the handler.
     */
    String payment_type = "weixin";//支付方式，默认微信(weixin:微信:alipay:支付宝)）
    /**
     * Last parsed reply of Recharge.activity, kept so tvRule can read the rule text; it stays null
     * until that reply arrives.
     */
    ChargeBean bean;
    int selectPosition = 0;
    /**
     * An empty string means no amount is chosen, and btnCharge refuses to pay. It is filled by an
     * amount tap or the footer field, and is passed on as "price" to the result page.
     */
    private String chargeMoney = "";//充值金额

    private List<ChargeBean.ResultBean.ListBean> listData = new ArrayList<>();
    private List<ChargeBean.ResultBean.MoneySetBean> moneySetBeanList = new ArrayList<>();
    private List<ThirdPayListBean> payTypeList = new ArrayList<>();

    private ChargeCenterAdapter chargeCenterAdapter;
    private RecharPayTypeAdapter payTypeAdapter;

    private IntentFilter intentFilter;
    private LocalReceiver localReceiver;//微信支付返回
    @BindView(R.id.btnCharge)
    Button btnCharge;
    @BindView(R.id.rl_money)
    RecyclerView recyclerViewMoney;
    @BindView(R.id.recyclerViewPay)
    RecyclerView recyclerViewPay;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tvRule)
    TextView textRule;
    @BindView(R.id.tv_my_money)
    TextView tvMyMoney;
    /**
     * Rebuilt by every turn2Result call, so the lazy creation in the callbacks only matters if
     * turn2Result never runs.
     */
    Intent resultIntent;


    /**
     * Set to 1 only while the footer field holds a non-zero amount, otherwise 0; forwarded to
     * ChargeResultActivity.
     */
    private int isCustomerRecharge = 0;
    /**
     * The what-value that tags the Alipay result message posted from the payment thread to
     * mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private IWXAPI mWxApi;

    private HttpManager httpManager;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            if (resultIntent == null) {
                resultIntent = new Intent(getActivity(), ChargeResultActivity.class);
            }
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtils.showShortToast(getActivity(), "支付成功");
                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        turn2Result(true);
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        // "8000"—— 代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtils.showShortToast(getActivity(), "支付结果确认中");
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUtils.showShortToast(getActivity(), "支付取消");
                        } else if (TextUtils.equals(resultStatus, "6002")) {
                            ToastUtils.showShortToast(getActivity(), "网络异常");
                        } else if (TextUtils.equals(resultStatus, "5000")) {
                            ToastUtils.showShortToast(getActivity(), "重复请求");
                        } else {
                            ToastUtils.showShortToast(getActivity(), "支付失败 " + resultStatus);
                        }
                        ToastUtils.showShortToast(getActivity(), "支付失败");
                        turn2Result(false);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private SoftKeyBoardListener.OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener = new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
        @Override
        public void keyBoardShow(int height) {
        }

        @Override
        public void keyBoardHide(int height) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        getLoadingDialog();
        // Registered before the login check, so the unregister in onDestroy is balanced whether or
        // not onCreate returns early.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(toolBar).init();
        httpManager = new HttpManager();
        // 微信支付
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        mWxApi.registerApp("YOUR_WX_APP_ID");
        // Without a login, the screen is left unbuilt and LoginActivity is started with request
        // code 1001; onActivityResult then either finishes or recreates.
        if (!AppUtils2.isLogin(this)) {
            Intent intent = new Intent(this, LoginActivity.class).putExtra("from", "recharge");
            startActivityForResult(intent, 1001);
            return;
        }
        BaseApplication.getInstance().addActivity(this);
        toolBar.setNavigationOnClickListener(view -> {
            finish();
        });
        // The receiver only listens for the "weixin_pay_code" action and is not exported, so only
        // broadcasts from inside this app reach it. Its carried "code" decides the WeChat result
        // page.
        localReceiver = new LocalReceiver();
        localReceiver = new LocalReceiver();
        intentFilter = new IntentFilter();
        intentFilter.addAction("weixin_pay_code");
        intentFilter.setPriority(30);
        ContextCompat.registerReceiver(this, localReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);


        //金额
        chargeCenterAdapter = new ChargeCenterAdapter(moneySetBeanList);
        // Amounts are shown three per row, spaced 8 dp apart.
        recyclerViewMoney.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerViewMoney.addItemDecoration(new GridSpacingItemDecoration(3, Utils.dp2px(getActivity(), 8), false));
        recyclerViewMoney.setAdapter(chargeCenterAdapter);

        //支付方式
        payTypeAdapter = new RecharPayTypeAdapter(payTypeList);
        recyclerViewPay.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewPay.setAdapter(payTypeAdapter);

        // Keeps exactly one channel checked: the tapped row becomes checked, every other row is
        // cleared, and its name becomes payment_type.
        payTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < payTypeList.size(); i++) {
                if (i == position) {
                    payTypeList.get(i).setCheck(true);
                } else {
                    payTypeList.get(i).setCheck(false);
                }
            }
            payment_type = payTypeList.get(position).getName();
            payTypeAdapter.notifyDataSetChanged();
        });

        // Single selection for amounts. Tapping row 2 with amount 100 sets selectPosition to 2,
        // checks only that row, and sets chargeMoney to "100". The row's desc is shown below only
        // when it is non-empty.
        chargeCenterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < moneySetBeanList.size(); i++) {
                    if (i == position) {
                        selectPosition = position;
                        moneySetBeanList.get(i).setChecked(true);
                    } else {
                        moneySetBeanList.get(i).setChecked(false);
                    }
                }
                chargeMoney = "" + moneySetBeanList.get(position).getAmount();
                chargeCenterAdapter.notifyDataSetChanged();
                if (!TextUtils.isEmpty(moneySetBeanList.get(position).getDesc())) {
                    tvDesc.setText(moneySetBeanList.get(position).getDesc());
                    tvDesc.setVisibility(View.VISIBLE);
                } else {
                    tvDesc.setVisibility(View.GONE);
                }
            }
        });

        // Called once per instance; the reply appends to the lists, so a fresh instance (for
        // example after recreate) starts empty.
        getMoneyData();
    }

    /**
     * 充值
     */
    @OnClick(R.id.btnCharge)
    void btnCharge() {
        Logger.e("支付方式" + payment_type);
        // No amount is preselected after loading, so the user must tap an amount (or fill the
        // footer field) before this passes.
        if (TextUtils.isEmpty(chargeMoney)) {
            ToastUtils.showShortToast(this, "请选择充值金额");
            return;
        }
        pay();
    }

    @OnClick(R.id.rl_right_tv)
    void rechargeDetail() {
        startActivity(new Intent(this, MyYueDetailActivity.class));
    }

    @OnClick(R.id.tvRuleMsg)
    void tvRuleMsg() {
        startActivity(new Intent(this, ServiceAgreementActivity.class));
    }

    @OnClick(R.id.tvRule)
    void tvRule() {
        // Guards every level of the reply chain, since bean is null until Recharge.activity
        // answers and its result or info may be missing.
        if (bean == null || bean.getResult() == null || bean.getResult().getInfo() == null) {
            ToastUtils.showShortToast(mContext, "暂无活动规则！");
            return;
        }
        startActivity(new Intent(this, ChargeRuleActivity.class).putExtra("content", bean.getResult().getInfo().getRule_desc()));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The sensor-portrait request is applied here and in onResume and onDestroy, but only on
        // API level 27 (O_MR1) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
        EventBus.getDefault().unregister(this);
        // localReceiver is still null when onCreate returned early for login, hence the check
        // before unregistering.
        if (localReceiver != null) {
            unregisterReceiver(localReceiver);
        }

    }

    @Override
    public void updateUI(Event event) {
        super.updateUI(event);
        // An event of type 100 starts another launch request with the current amount and channel,
        // but only once the amount list has loaded.
        if (event.getType() == 100) {
            if (moneySetBeanList != null && moneySetBeanList.size() > 0) {
                pay();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The balance is fetched on every resume, so it reflects a top-up finished while the user
        // was in another app.
        getMyMoney();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
        String czType = SharedPreferencesUtils.getCz(mContext);
        Logger.e("RechargeActivity onResume czType==" + czType);
        // "1" is written by payUmsWx and payUmsZfb just before leaving for the external payment.
        // Clearing it before opening CzUmsPayResultActivity makes that page open once per payment,
        // and this screen then closes.
        if (czType.equals("1")) {
            SharedPreferencesUtils.setCz(mContext, "");
            startActivity(new Intent(mContext, CzUmsPayResultActivity.class));
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the login that onCreate opened (LoginActivity answers 1001, or cancelled):
        // onCreate stopped before building the screen, so it is built again once logged in.
        if (requestCode == 1001) {
            if (!AppUtils2.isLogin(this)) {
                finish();
            } else {
                recreate();
            }
        }
    }

    /**
     * Passes the outcome, the charged amount string and the custom-amount flag. Request code 1 is
     * not handled by this class's onActivityResult, so the result page's answer is ignored here.
     */
    private void turn2Result(boolean result) {
        resultIntent = new Intent(this, ChargeResultActivity.class);
        resultIntent.putExtra("result", result);
        resultIntent.putExtra("price", chargeMoney);
        resultIntent.putExtra("isCustomerRecharge", isCustomerRecharge);
        startActivityForResult(resultIntent, 1);
    }

    /**
     * 提交订单,微信支付宝
     */
    private void pay() {
        // The dialog is dismissed in both the success and error listeners, so every reply, or a
        // network failure, closes it.
        loadingDialog.show();
        final String CODE = PhoneUtils.getSingleIMEI(getApplicationContext());
        final String ver = AppUtils.getCurrentAppVerName(getApplicationContext());

        final String sign = SharedPreferencesUtils.getSign(this);
        // Recharge.launch creates the order; its reply carries the channel-specific parameters the
        // switch below needs.
        String uri = ApiTerm.getCommonUrl(ver, CODE, "Recharge.launch");

        BaseRequest request = new BaseRequest(uri, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtils.e("充值支付wdw", response);
                if (resultIntent == null) {
                    resultIntent = new Intent(getActivity(), ChargeResultActivity.class);
                }
                loadingDialog.dismiss();
                // The branch is chosen from payment_type as it stands when the reply arrives. A
                // name outside these four cases leaves the reply unused after the dialog closes.
                switch (payment_type) {
                    case "alipay":
                        // payV2 blocks until the Alipay cashier closes, so it runs on a new
                        // thread. Its result map returns to the main thread through mHandler with
                        // SDK_PAY_FLAG.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Order_Pay_For_alipay order_pay_for_alipay = gson.fromJson(response, Order_Pay_For_alipay.class);
                                if (order_pay_for_alipay.getStatus() == 200) {
                                    String body = order_pay_for_alipay.getResult().getParams_string();
                                    PayTask alipay = new PayTask(getActivity());
                                    Map<String, String> result = alipay.payV2(body, true);
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                } else {
                                    ToastUtils.showShortToast(getActivity(), "支付失败");
                                    turn2Result(false);
                                }
                            }
                        }).start();
                        break;
                    case "weixin":
                        // Only the request is sent here; the outcome arrives later as a
                        // "weixin_pay_code" broadcast handled by LocalReceiver.
                        WxBean wxBean = gson.fromJson(response, WxBean.class);
                        if (wxBean.getStatus() == 200) {//返回成功
                            PayReq request = new PayReq();
                            request.appId = wxBean.getResult().getParams_string().getAppid();
                            request.partnerId = wxBean.getResult().getParams_string().getPartnerid();
                            request.prepayId = wxBean.getResult().getParams_string().getPrepayid();
                            request.nonceStr = wxBean.getResult().getParams_string().getNoncestr();
                            request.timeStamp = wxBean.getResult().getParams_string().getTimestamp();
                            request.packageValue = wxBean.getResult().getParams_string().getPackageX();
                            request.sign = wxBean.getResult().getParams_string().getSign();
                            mWxApi.sendReq(request);
                        } else {
                            turn2Result(false);
                        }
                        break;
                    // params_string is forwarded as-is to payUmsZfb. A non-200 status or malformed
                    // JSON only prints a stack trace, with no toast and no result page.
                    case "ums_alipay"://银联支付wap支付宝
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            if (status == 200) {
                                JSONObject result = jsonObject.getJSONObject("result");
                                payUmsZfb(result.getString("params_string"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "ums_weixin"://银联支付微信小程序
                        // Only the order number is needed; payUmsWx builds the mini-program path
                        // from it.
                        UmsWxBean umsWxBean = gson.fromJson(response, UmsWxBean.class);
                        if (umsWxBean.getStatus() == 200) {
                            //调起小程序
                            payUmsWx(umsWxBean.getResult().getOrder_sn());
                        } else {
                            ToastUtils.showShortToast(mContext, "获取充值数据失败，请重试");
                        }
                        break;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.e("error" + error);
                loadingDialog.dismiss();
            }
        });

        // The amount and channel are sent as strings. chargeMoney has already been checked
        // non-empty by btnCharge, but not on the updateUI path.
        Map<String, String> map = new HashMap<>();
        map.put("sign", sign);
        map.put("amount", "" + chargeMoney);
        map.put("plat", "android");
        map.put("payment_type", payment_type);
        // 不记录 sign
        Logger.e("请求参数" + "amount=" + chargeMoney + ", plat=android, payment_type=" + payment_type);
        request.setBody(map);
        VolleyControl.addRequest(request);
    }

    /**
     * 查询用户余额信息
     */
    private void getMyMoney() {
        // Asks for one balance record (offset 0, limit 1); only amount_useable from the reply is
        // displayed.
        Map<String, String> map1 = new HashMap<>();
        map1.put("user_id", "" + SharedPreferencesUtils.getUserId(this));
        map1.put("sign", SharedPreferencesUtils.getSign(this));
        map1.put("type", "1");
        map1.put("offset", "0");
        map1.put("limit", "1");
        httpManager.userBalance(map1, new com.tellerex.shop.api.Callback<BalanceBen>() {
            @Override
            public void getData(BalanceBen ben) {
                ben.getList();
                double amount_useable = ben.getAmount_useable();
                // The usable balance is passed through AndroidUtils.changeDouble2 before it is
                // shown.
                tvMyMoney.setText(AndroidUtils.changeDouble2(Double.valueOf(amount_useable)));
            }

            @Override
            public void error(int errorCode, String msg) {
                ToastUtils.showShortToast(getActivity(), msg);
            }
        });
    }

    /**
     * 获取充值金额、活动及支付方式
     */
    private void getMoneyData() {
        final String CODE = PhoneUtils.getSingleIMEI(getApplicationContext());
        //获取版本号名称
        final String ver = AppUtils.getCurrentAppVerName(getApplicationContext());

        final String sign = SharedPreferencesUtils.getSign(this);
        final String uri = ApiTerm.getCommonUrl(ver, CODE, "Recharge.activity");
        BaseRequest request = new BaseRequest(uri, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtils.e("wdw", response);
                // Kept in the bean field even on a non-200 status, so tvRule can still reach its
                // result if present.
                bean = gson.fromJson(response, ChargeBean.class);
                if (bean.getStatus() == 200) {//返回成功
                    // addAll appends rather than replaces, which is why this request runs once per
                    // instance.
                    listData.addAll(bean.getResult().getList());
                    moneySetBeanList.addAll(bean.getResult().getMoney_set());
                    if (bean.getResult().getThird_payment_list() != null && bean.getResult().getThird_payment_list().size() > 0) {
                        payTypeList.addAll(bean.getResult().getThird_payment_list());
                    }

                    // Preselects the first channel the server lists, overriding the "weixin"
                    // default. With an empty list the default stays in place.
                    if (payTypeList != null && payTypeList.size() > 0) {
                        payTypeList.get(0).setCheck(true);
                        payment_type = payTypeList.get(0).getName();
                    }

                    // moneySetBeanList is set at declaration and never reassigned, so this block
                    // runs on every successful load: it enables the button, and shows the rule
                    // link only when the activity list is non-empty.
                    if (moneySetBeanList != null) {
                        btnCharge.setBackgroundResource(R.drawable.bg_red_corner_20);
                        btnCharge.setClickable(true);
                        if (listData.size() > 0) {
                            textRule.setVisibility(View.VISIBLE);
                        } else {
                            textRule.setVisibility(View.INVISIBLE);
                        }

                    }

                    chargeCenterAdapter.notifyDataSetChanged();
                    payTypeAdapter.notifyDataSetChanged();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        Map<String, String> map = new HashMap<>();
        map.put("sign", sign);
        request.setBody(map);
        VolleyControl.addRequest(request);
    }

    /**
     * 升序排列
     */
    private void sort() {
        // Orders listData by numeric amount through BigDecimal, so amounts 50, 100 and 20 sort as
        // 20, 50, 100.
        Collections.sort(listData, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                ChargeBean.ResultBean.ListBean o1 = (ChargeBean.ResultBean.ListBean) lhs;
                ChargeBean.ResultBean.ListBean o2 = (ChargeBean.ResultBean.ListBean) rhs;
                return new BigDecimal(o1.getAmount()).compareTo(new BigDecimal(o2.getAmount()));
            }
        });

    }

    /**
     * Adds a footer under the amount grid with a free-entry field that writes chargeMoney
     * directly, independent of the grid selection.
     */
    private void addFootView() {
        View footView = getLayoutInflater().inflate(R.layout.footview_charge_center, (ViewGroup) recyclerViewMoney.getParent(), false);
        EditText editText = footView.findViewById(R.id.edit_money);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String money = s.toString();
                if (!TextUtils.isEmpty(money)) {
                    // For example, "0" or "0.00" parses to 0, which clears chargeMoney and shows a
                    // toast, while "12.5" sets chargeMoney to "12.5" and isCustomerRecharge to 1.
                    // Clearing the field also resets both values.
                    double aDouble = Double.parseDouble(money);
                    if (aDouble == 0) {
                        ToastUtils.showShortToast(mContext, "请输入正确的充值金额");
                        chargeMoney = "";
                        isCustomerRecharge = 0;
                    } else {
                        chargeMoney = money;
                        isCustomerRecharge = 1;
                    }
                } else {
                    isCustomerRecharge = 0;
                    chargeMoney = "";
                }
            }
        });

        chargeCenterAdapter.addFooterView(footView);
    }

    /**
     * 微信小程序 对应充值
     */
    private void payUmsWx(String orderSn) {
        //标记已发起小程序充值，onResume 时跳转结果页
        SharedPreferencesUtils.setCz(this, "1");
        // The user id is placed into the mini-program path alongside the order number.
        int userId = SharedPreferencesUtils.getUserId(mContext);
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        // With orderSn "A1" and userId 7, the path becomes
        // "pages/shop/pay_ums?order_sn=A1&user_id=7&plat=ios&type=1".
        req.path = "pages/shop/pay_ums?order_sn=" + orderSn +
                "&user_id=" + userId +
                "&plat=ios&type=1";
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * 银联 zfb
     */
    private void payUmsZfb(String body) {
        Logger.e("zfb小程序" + body);
        // The flag is set before handing off, so returning to this screen triggers the UMS result
        // page in onResume.
        SharedPreferencesUtils.setCz(mContext, "1");
        UnifyPayRequest payRequest = new UnifyPayRequest();
        // payData is the unparsed params_string from the Recharge.launch reply.
        payRequest.payChannel = "04";
        payRequest.payData = body;
        UnifyPayPlugin.getInstance(mContext).sendPayRequest(payRequest);
    }


    /**
     * Turns the "code" extra of the WeChat pay broadcast into a result page: "0" means success,
     * while "-1" and "-2" mean failure.
     */
    private class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String str = intent.getStringExtra("code");
            if (resultIntent == null) {
                resultIntent = new Intent(getActivity(), ChargeResultActivity.class);
            }
            // A missing or empty code is ignored, leaving the user on this screen.
            if (str == null || str.isEmpty()) {

            } else {
                // Any code other than "0", "-1" or "-2" matches no case and opens no result page.
                switch (str) {
                    case "0":
                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        turn2Result(true);
                        break;
                    case "-1":
                    case "-2":
                        turn2Result(false);
                        break;
                }
            }
        }
    }
}
