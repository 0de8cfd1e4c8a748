package com.tellerex.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.android_api.BaseRequest;
import com.example.android_api.VolleyControl;
import com.example.lib_common.Pay.PayInfo;
import com.example.lib_common.setting.ApiTerm;
import com.example.lib_common.utils.AppUtils;
import com.example.lib_common.utils.PhoneUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tellerex.shop.R;
import com.tellerex.shop.pojo.Charge_Popup;
import com.tellerex.shop.pojo.WxBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Pay sheet of the older deposit screen (RechargeActivity2). Paying sends Deposit.chargeLaunch and
 * starts WeChat pay with the reply; the reply's amount and pay_sn are kept for the result screen,
 * which opens when WeChat's answer is broadcast. Without WeChat on the device only a toast shows.
 */
public class ChargeDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private Charge_Popup charge_popup;
    private String amount = "";
    private String pay_sn = "";
    private TextView tvPay;
    private final Gson gson = new Gson();

    public ChargeDialog(Context context) {
        super(context, R.style.MyDialog);
        mContext = context;
    }

    public void setCharge_popup(Charge_Popup charge_popup) {
        this.charge_popup = charge_popup;
    }

    public String getAmount() {
        return amount;
    }

    public String getPay_sn() {
        return pay_sn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_charge);
        tvPay = findViewById(R.id.tv_charge_pay);
        tvPay.setOnClickListener(this);
        findViewById(R.id.img_charge_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == tvPay) {
            pay();
        } else {
            dismiss();
        }
    }

    private IWXAPI wxApi() {
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, PayInfo.WX_APP_ID, false);
        api.registerApp(PayInfo.WX_APP_ID);
        return api;
    }

    private void pay() {
        if (charge_popup == null || charge_popup.getStatus() != 200) {
            return;
        }
        if (!wxApi().isWXAppInstalled()) {
            ToastUtils.showShortToast(mContext, "您还未安装微信客户端");
            return;
        }
        tvPay.setEnabled(false);
        String imei = PhoneUtils.getSingleIMEI(mContext.getApplicationContext());
        String url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(mContext.getApplicationContext()), imei, ApiTerm.Method_Deposit_chargeLaunch);
        BaseRequest request = new BaseRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                tvPay.setEnabled(true);
                onLaunchReply(response);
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
        map.put("payment_type", "weixin");
        map.put("plat", "android");
        request.setBody(map);
        VolleyControl.addRequest(request);
    }

    private void onLaunchReply(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.optInt("status") != 200) {
                ToastUtils.showShortToast(mContext, json.optString("message", "充值失败，请重试"));
                return;
            }
            JSONObject result = json.optJSONObject("result");
            if (result != null) {
                amount = result.optString("amount");
                pay_sn = result.optString("pay_sn");
            }
        } catch (JSONException e) {
            ToastUtils.showShortToast(mContext, "充值失败，请重试");
            return;
        }
        WxBean wxBean = gson.fromJson(response, WxBean.class);
        PayReq request = new PayReq();
        request.appId = wxBean.getResult().getParams_string().getAppid();
        request.partnerId = wxBean.getResult().getParams_string().getPartnerid();
        request.prepayId = wxBean.getResult().getParams_string().getPrepayid();
        request.nonceStr = wxBean.getResult().getParams_string().getNoncestr();
        request.timeStamp = wxBean.getResult().getParams_string().getTimestamp();
        request.packageValue = wxBean.getResult().getParams_string().getPackageX();
        request.sign = wxBean.getResult().getParams_string().getSign();
        wxApi().sendReq(request);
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
