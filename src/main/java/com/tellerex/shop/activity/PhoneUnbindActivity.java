/*
 * Lets the user unbind the phone number passed in the "phone" extra by first requesting an SMS
 * code and then posting that code to the server. The code button posts SMS.sendCode with the
 * number. On status 200 it disables itself and counts down 60 seconds on its label. The confirm
 * button posts Account.unbindMobile with the shown number, the typed code and the stored user id
 * and sign. Both requests go through VolleyControl and report their results by toast, and a
 * successful unbind sets result code 2 for the caller.
 */
package com.tellerex.shop.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.tellerex.shop.R;
import com.tellerex.shop.pojo.Bind_phone;
import com.tellerex.shop.pojo.SMSsendCode;

import java.util.HashMap;
import java.util.Map;

public class PhoneUnbindActivity extends BaseActivity {
    @BindView(R.id.quick_link)
    RelativeLayout quickLink;
    @BindView(R.id.btn_cancle2)
    RelativeLayout btnCancle2;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.sign1)
    TextView sign1;
    @BindView(R.id.text_phone)
    TextView textPhone;
    @BindView(R.id.getsmb_btn)
    Button getsmbBtn;
    @BindView(R.id.sign2)
    TextView sign2;
    @BindView(R.id.text_smb)
    EditText textSmb;
    @BindView(R.id.btn_do)
    Button btnDo;
    /**
     * One Gson instance, shared by both response callbacks, parses the raw JSON strings into
     * SMSsendCode and Bind_phone objects.
     */
    Gson gson = new Gson();
    private String phone;
    /**
     * Assigned only after a code request succeeds and stays null otherwise, which is why onDestroy
     * checks it before cancelling.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_unbind);

        // Binding must happen before any view field is used below; until then every bound field is
        // still null.
        ButterKnife.bind(this);
        phone=getIntent().getStringExtra("phone");
        textPhone.setText(phone);
        btnCancle2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getsmbBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The endpoint URL is built from the app version name, the device IMEI and the
                // method name, the same way as for the unbind request.
                String url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(PhoneUnbindActivity.this.getApplicationContext()), PhoneUtils.getSingleIMEI(PhoneUnbindActivity.this.getApplicationContext()), "SMS.sendCode");

                BaseRequest request = new BaseRequest(url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        SMSsendCode smSsendCode= gson.fromJson(response, SMSsendCode.class);
                        int status = smSsendCode.getStatus();
                        // Only status 200 counts as sent. Any other status just toasts the server
                        // message and leaves the button clickable, so the user can try again.
                        if (status == 200 ) {
                            ToastUtils.showShortToast(PhoneUnbindActivity.this.getApplicationContext(), smSsendCode.getMessage());
                            //倒计时
                            getsmbBtn.setClickable(false);

                            // The timer runs 60,000 ms in total and ticks every 1,000 ms. The
                            // label shows whole seconds left, so with 45,300 ms remaining it reads
                            // "45 s". onFinish restores the label and makes the button clickable
                            // again.
                            timer = new CountDownTimer(1000 * 60, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    getsmbBtn.setText(millisUntilFinished / 1000 + " s");
                                }

                                @Override
                                public void onFinish() {
                                    getsmbBtn.setText("获取验证码");
                                    getsmbBtn.setClickable(true);
                                }
                            };
                            timer.start();
                        } else {
                            ToastUtils.showShortToast(PhoneUnbindActivity.this.getApplicationContext(), smSsendCode.getMessage());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ToastUtils.showShortToast(PhoneUnbindActivity.this.getApplicationContext(), R.string.net_error);
                    }
                });
                // The code request sends the phone field from the intent, while the unbind request
                // reads the label text. Both hold the same value, because onCreate sets one from
                // the other.
                Map<String, String> params = new HashMap<>();
                params.put("mobile", phone);
                params.put("type", "bind");
                request.setBody(params);
                VolleyControl.addRequest(request);
            }
        });
        btnDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty field is rejected here, and the server is left to check the code's
                // format and length.
                if (textSmb.getText().toString().isEmpty()){
                    ToastUtils.showShortToast(PhoneUnbindActivity.this.getApplicationContext(), R.string.sms_error);
                    return;
                }
                String url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(PhoneUnbindActivity.this.getApplicationContext()), PhoneUtils.getSingleIMEI(PhoneUnbindActivity.this.getApplicationContext()), "Account.unbindMobile");
                BaseRequest request = new BaseRequest(url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Bind_phone bind_phone= gson.fromJson(response, Bind_phone.class);
                        int status = bind_phone.getStatus();
                        // On success the activity sets result code 2 with an empty intent but
                        // stays open. The caller receives that code once this screen finishes, for
                        // example through the cancel button.
                        if (status == 200 ) {
                            ToastUtils.showShortToast(PhoneUnbindActivity.this.getApplicationContext(), "解绑成功");
                            Intent intent = new Intent();
                            setResult(2,intent);
                        } else {
                            ToastUtils.showShortToast(PhoneUnbindActivity.this.getApplicationContext(), bind_phone.getMessage());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ToastUtils.showShortToast(PhoneUnbindActivity.this.getApplicationContext(), R.string.net_error);
                    }
                });
                // The user id and sign are read from the "user" preferences. A missing id is sent
                // as "0", and a missing sign is replaced by a fixed default string.
                SharedPreferences sharedPreferences = SharedPreferencesUtils.getPreferences(PhoneUnbindActivity.this.getApplicationContext(), "user");
                int id = sharedPreferences.getInt("user_id", 0);
                String sign = sharedPreferences.getString("sign", "0000");
                Map<String, String> params = new HashMap<>();
                params.put("mobile", textPhone.getText().toString());
                params.put("sms_code", textSmb.getText().toString());
                params.put("user_id", id + "");
                params.put("sign", sign);
                request.setBody(params);
                VolleyControl.addRequest(request);
            }
        });

    }

    /**
     * Cancelling the timer stops further ticks and onFinish from writing to the button after the
     * screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }
}
