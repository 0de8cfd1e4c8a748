/*
 * Lets a user reset a password by phone in two steps. The code button checks the number, asks the
 * server for an SMS code and locks itself behind a 60-second countdown. The confirm button
 * validates phone, code and new password, posts them, and on success saves the returned user into
 * preferences and opens MainActivity. Both requests share one Gson instance, and the countdown is
 * held in a field that onDestroy cancels. The layout must be set and the views bound before any
 * listener is attached.
 */
package com.tellerex.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.tellerex.shop.R;
import com.tellerex.shop.pojo.Account_restPassword;
import com.tellerex.shop.pojo.SMSsendCode;

import java.util.HashMap;
import java.util.Map;

public class ChangePswActivity extends BaseActivity {


    @BindView(R.id.sign1)
    TextView sign1;
    @BindView(R.id.text_phone)
    EditText textPhone;
    @BindView(R.id.getsmb_btn)
    Button getsmbBtn;
    @BindView(R.id.sign2)
    TextView sign2;
    @BindView(R.id.text_smb)
    EditText textSmb;
    @BindView(R.id.sign3)
    TextView sign3;
    @BindView(R.id.text_psw)
    EditText textPsw;
    @BindView(R.id.btn_do)
    Button btnDo;
    @BindView(R.id.tv_toolbar)
    Toolbar toolbar;

    /**
     * Shared by both response listeners to turn JSON replies into response objects.
     */
    Gson gson = new Gson();
    /**
     * Holds the most recently started countdown so onDestroy can stop it; it stays null until a
     * code request first succeeds.
     */
    CountDownTimer countDownTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Binding must follow setContentView, since the fields come from the inflated layout. It
        // must also precede the listener setup below, which uses those fields.
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(view -> finish());
        getsmbBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String textPhoneStr = textPhone.getText().toString();
                // An invalid number is rejected on the device with a toast, and no request is
                // sent.
                if(!StringUtils.isPhone(textPhoneStr)){
                    ToastUtils.showShortToast(getApplicationContext(), R.string.phone_error);
                    return;
                }
                String IMEI = PhoneUtils.getSingleIMEI(getApplicationContext());

                // The URL combines the app version name, the device IMEI and the API method name
                // SMS.sendCode.
                String url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(getApplicationContext()), IMEI, "SMS.sendCode");

                BaseRequest baseRequest = new BaseRequest(url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {

                                SMSsendCode getSmsCodes = gson.fromJson(response, SMSsendCode.class);
                                // Only status 200 starts the countdown; any other status just
                                // shows the server's message, and the button stays usable.
                                if (getSmsCodes.getStatus() == 200) {
                                    ToastUtils.showShortToast(getApplicationContext(), getSmsCodes.getMessage());
                                    // The button is disabled while the countdown runs so repeated
                                    // taps cannot request more codes; onFinish enables it again.
                                    getsmbBtn.setClickable(false);
                                    // Runs for 60000 ms and ticks every 1000 ms.
                                    countDownTimer = new CountDownTimer(60 * 1000, 1000){
                                        @Override
                                        public void onTick(long l) {
                                            if(getsmbBtn != null){
                                                // Shows whole seconds left by integer division, e.g.
                                                // 42600 ms remaining shows "42 s".
                                                getsmbBtn.setText(l / 1000 + " s");
                                            }
                                        }
                                        @Override
                                        public void onFinish() {
                                            if(getsmbBtn != null){
                                                // Restores the button's label and lets it request a
                                                // new code.
                                                getsmbBtn.setText("获取验证码");
                                                getsmbBtn.setClickable(true);
                                            }
                                        }
                                    }.start();
                                } else {
                                    ToastUtils.showShortToast(getApplicationContext(),  getSmsCodes.getMessage());
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                // A network failure shows a generic error, and the button is not
                                // locked in this case.
                                ToastUtils.showShortToast(getApplicationContext(),  R.string.net_error);
                            }
                        });

                // The body carries the mobile number and a type marking the code as being for a
                // password reset.
                Map<String, String> map = new HashMap<>();
                map.put("mobile", textPhone.getText().toString());
                map.put("type", "reset_password");

                baseRequest.setBody(map);
                VolleyControl.addRequest(baseRequest);

            }
        });

        btnDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in order: phone format, non-empty code, non-empty password, then
                // password length. The first failure shows a toast and returns before any request
                // is built.
                String textPhoneStr = textPhone.getText().toString();
                if(!StringUtils.isPhone(textPhoneStr)){
                    ToastUtils.showShortToast(getApplicationContext(), R.string.phone_error);
                    return;
                }
                if(textSmb.getText().toString().isEmpty()) {
                    ToastUtils.showShortToast(getApplicationContext(), R.string.sms_error);
                    return;
                }

                if(textPsw.getText().toString().isEmpty()) {
                    ToastUtils.showShortToast(getApplicationContext(), "请输入密码");
                    return;
                }
                // Lengths under 6 are refused, e.g. a 5-character password fails here while 6
                // characters pass. The empty case is caught above, so it gets its own message.
                if(textPsw.getText().toString().length()<6){
                    ToastUtils.showShortToast(getApplicationContext(), "密码不能小于6位数 ");
                    return;
                }

                String IMEI = PhoneUtils.getSingleIMEI(getApplicationContext());

                // Uses the same URL scheme as the code request, with the method
                // Account.resetPassword.
                String url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(getApplicationContext()), IMEI, "Account.resetPassword");

                BaseRequest baseRequest = new BaseRequest(url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {

                                Account_restPassword account_restPassword=gson.fromJson(response,Account_restPassword.class);
                                // On status 200 the login user in the response is stored and the
                                // screen moves on; any other status only shows the server message.
                                if (account_restPassword.getStatus() == 200) {
                                    // The user id, name, sign and mobile from the response are
                                    // written to the "user" preferences under these keys.
                                    SharedPreferencesUtils.setPreferencesAppend(ChangePswActivity.this.getActivity(), "user", "user_id", account_restPassword.getResult().getLogin_user().getUser_id());
                                    SharedPreferencesUtils.setPreferencesAppend(ChangePswActivity.this.getActivity(), "user", "user_name", account_restPassword.getResult().getLogin_user().getName());
                                    SharedPreferencesUtils.setPreferencesAppend(ChangePswActivity.this.getActivity(), "user", "sign", account_restPassword.getResult().getLogin_user().getSign());
                                    SharedPreferencesUtils.setPreferencesAppend(ChangePswActivity.this.getActivity(), "user", "user_phone", account_restPassword.getResult().getLogin_user().getMobile());
                                    // Pops the top entry of this activity's fragment back stack,
                                    // if there is one; an empty stack is left unchanged.
                                    getFragmentManager().popBackStack();

                                    ToastUtils.showShortToast(getApplicationContext(), account_restPassword.getMessage());
                                    // MainActivity is opened with the "toFragment" extra set to
                                    // "meFragment", and then finish removes this screen from the
                                    // stack.
                                    Intent mInent = new Intent(ChangePswActivity.this, MainActivity.class);
                                    mInent.putExtra("toFragment", "meFragment");
                                    startActivity(mInent);
                                    finish();
                                } else {
                                    ToastUtils.showShortToast(getApplicationContext(),  account_restPassword.getMessage());

                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                ToastUtils.showShortToast(getApplicationContext(),  R.string.net_error);

                            }
                        });

                Map<String, String> map = new HashMap<>();
                map.put("mobile", textPhone.getText().toString());
                // The code and password are sent as typed; the device checks only the phone format
                // and the password length.
                map.put("sms_code", textSmb.getText().toString());
                map.put("password", textPsw.getText().toString());

                baseRequest.setBody(map);
                VolleyControl.addRequest(baseRequest);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops a running countdown so its ticks no longer touch the button after the activity is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
