/*
 * Changes the account's bound mobile number in two requests. Send code posts the new number to
 * "SMS.sendCode" and, on status 200, disables the button for a 60-second countdown. Confirm checks
 * the old number, the new number and the code, then posts them with the stored user_id and sign to
 * "Account.bindMobile". On status 200 the screen returns result 9999 carrying the trimmed new
 * number as "new_phone". Both URLs are built from the app version name and the device IMEI and are
 * queued through VolleyControl. The countdown timer is a field so that onDestroy can cancel it.
 */
package com.tellerex.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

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
import com.example.lib_common.utils.StringUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.pojo.SMSsendCode;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePhoneBindActivity extends BaseActivity {

    @BindView(R.id.getsmb_btn)
    Button getsmbBtn;
    @BindView(R.id.text_phone)
    EditText textPhone;
    @BindView(R.id.text_smb)
    EditText textSmb;
    @BindView(R.id.btn_do)
    Button btnDo;
    @BindView(R.id.tv_toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.sign3)
    TextView sign3;
    @BindView(R.id.edit_old)
    EditText editOld;
    @BindView(R.id.sign2)
    TextView sign2;
    @BindView(R.id.sign1)
    TextView sign1;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    Gson gson = new Gson();
    /**
     * Holds the running countdown so that onDestroy can cancel it.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_change_bind);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(view -> finish());

        getsmbBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the new number is checked before a code is sent; the old number is checked
                // later, on confirm.
                if (!StringUtils.isPhone(textPhone.getText().toString())) {
                    ToastUtils.showShortToast(getApplicationContext(), R.string.phone_error);
                    return;
                }
                String imei = PhoneUtils.getSingleIMEI(getApplicationContext());
                String url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(getApplicationContext()),
                        imei, "SMS.sendCode");
                // The reply is mapped to SMSsendCode; only status 200 starts the countdown, and
                // any other status shows the server's message in a long toast with the button
                // still usable.
                BaseRequest request = new BaseRequest(url, response -> {
                        Logger.e("" + response);
                        hideKeyboard();
                        SMSsendCode sMSsendCode = gson.fromJson(response, SMSsendCode.class);
                        if (sMSsendCode.getStatus() == 200) {
                            ToastUtils.showShortToast(getApplicationContext(), sMSsendCode.getMessage());
                            //倒计时
                            getsmbBtn.setClickable(false);
                            // Runs for 60 000 ms in 1 000 ms ticks; for example, a tick with 59
                            // 000 ms remaining shows "59 s". The button stays unclickable until
                            // onFinish restores its label and re-enables it, so only one countdown
                            // runs at a time.
                            timer = new CountDownTimer(60000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    // onDestroy cancels the timer; the button is still checked
                                    // before use.
                                    if (getsmbBtn != null)
                                        getsmbBtn.setText(millisUntilFinished / 1000 + " s");
                                }

                                @Override
                                public void onFinish() {
                                    if (getsmbBtn != null) {
                                        getsmbBtn.setText("获取验证码");
                                        getsmbBtn.setClickable(true);
                                    }
                                }
                            };
                            timer.start();
                        } else {
                            ToastUtils.showLongToast(getApplicationContext(), sMSsendCode.getMessage());
                        }
                },
                        error -> ToastUtils.showShortToast(getApplicationContext(), R.string.net_error));

                // The body is attached before the request is queued; this request gets its sign
                // from SharedPreferencesUtils.getSign rather than from the "user" preferences read
                // on confirm.
                Map<String, String> map = new HashMap<>();
                map.put("mobile", textPhone.getText().toString());
                map.put("type", "bind");
                map.put("sign", SharedPreferencesUtils.getSign(mContext));
                request.setBody(map);
                VolleyControl.addRequest(request);
            }
        });

        btnDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in a fixed order (old number, new number, non-empty code), and
                // the first one that fails shows its toast and stops the submit.
                hideKeyboard();
                if (!StringUtils.isPhone(editOld.getText().toString())) {
                    ToastUtils.showShortToast(getApplicationContext(), "请输入正确的旧手机号");
                    return;
                }
                if (!StringUtils.isPhone(textPhone.getText().toString())) {
                    ToastUtils.showShortToast(getApplicationContext(), "请输入正确的新手机号");
                    return;
                }
                if (textSmb.getText().toString().isEmpty()) {
                    ToastUtils.showShortToast(getApplicationContext(), R.string.sms_error);
                    return;
                }
                String imei = PhoneUtils.getSingleIMEI(getApplicationContext());
                String url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(getApplicationContext()),
                        imei, "Account.bindMobile");
                BaseRequest request = new BaseRequest(url,
                        response -> {
                                Logger.e("bind==" + response);
                                JSONObject object = null;
                                try {
                                    object = new JSONObject(response);
                                    int status = object.getInt("status");
                                    // Starts empty, so a reply without "message" shows an empty
                                    // toast on failure.
                                    String error = "";
                                    if (!object.isNull("message")) {
                                        error = object.getString("message");
                                    }

                                    if (status == 200) {
                                        ToastUtils.showShortToast(getApplicationContext(),"更换绑定成功");
                                        Intent intent =new Intent();
                                        intent.putExtra("new_phone",textPhone.getText().toString().trim());
                                        // The caller receives result code 9999 together with the
                                        // "new_phone" extra, and finish returns control to it at
                                        // once.
                                        setResult(9999,intent);
                                        finish();
                                    } else {
                                        ToastUtils.showShortToast(getApplicationContext(),error);
                                    }
                                } catch (JSONException e) {
                                    // A reply that is not JSON is only printed; the screen stays
                                    // open with no toast.
                                    e.printStackTrace();
                                }
                        },
                        error -> ToastUtils.showShortToast(getApplicationContext(),R.string.net_error));
                //读取用户信息,uid，sign
                int user_id = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user")
                        .getInt("user_id", 0);
                // When nothing is stored, the defaults user_id 0 and sign "0000" are sent.
                String sign = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user")
                        .getString("sign", "0000");
                Map<String, String> map = new HashMap<>();
                map.put("mobile_old",editOld.getText().toString());
                map.put("mobile", textPhone.getText().toString());
                map.put("sms_code", textSmb.getText().toString());
                map.put("user_id", user_id + "");
                map.put("type", "bind");
                map.put("sign", sign);

                request.setBody(map);
                VolleyControl.addRequest(request);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls once the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
