/*
 * Registers an account by phone number: the user requests an SMS code, then submits phone, code
 * and password. Both requests follow one path: a URL from ApiTerm.getCommonUrl built from the app
 * version name, the device IMEI and a method name, a map body set with setBody, and queueing on
 * VolleyControl. Replies are parsed by the shared Gson into objects whose status 200 means
 * success. A sent code starts a 60-second CountDownTimer that locks the code button, and onDestroy
 * cancels that timer. ButterKnife.bind must run after setContentView and before any listener
 * touches the bound fields.
 */
package com.tellerex.shop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.android_api.BaseRequest;
import com.example.android_api.VolleyControl;
import com.example.lib_common.setting.ApiTerm;
import com.example.lib_common.utils.AppUtils;
import com.example.lib_common.utils.PhoneUtils;
import com.example.lib_common.utils.StringUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.BaseActivity;
import com.tellerex.shop.activity.H5PrivateActivity;
import com.tellerex.shop.application.BaseApplication;
import com.tellerex.shop.pojo.Account_Register;
import com.tellerex.shop.pojo.SMSsendCode;
import com.tellerex.shop.utils.AndroidUtils;
import com.tellerex.shop.utils.LoginUtils;

import java.util.HashMap;
import java.util.Map;

public class PhoneRegisterActivity extends BaseActivity {

    @BindView(R.id.quick_link)
    RelativeLayout quickLink;
    @BindView(R.id.btn_cancle2)
    RelativeLayout btnCancle2;
    @BindView(R.id.title)
    TextView title;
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
    @BindView(R.id.check_box)
    CheckBox checkBox;
    @BindView(R.id.tv_tos)
    TextView tvTos;
    @BindView(R.id.tv_privacy_statement)
    TextView tvPrivacyStatement;
    @BindView(R.id.tv_province)
    TextView tvProvince;

    /**
     * Reacts only to a result with request code 5 and result code 6; a null data Intent is ignored
     * whatever the codes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data!=null){
            if(requestCode==5&&resultCode==6){
                tvProvince.setText(data.getStringExtra("registerName"));
                // Keeps the "registerId" extra while the "registerName" extra is shown in
                // tvProvince.
                provinceId=data.getStringExtra("registerId");
                Logger.e("---"+provinceId);
            }
        }
    }

    /**
     * Null until a matching activity result arrives.
     */
    private String provinceId;


    /**
     * Shared by both response listeners to turn the raw response string into SMSsendCode or
     * Account_Register.
     */
    Gson gson=new Gson();

    /**
     * Created on each successful code send and kept in a field so onDestroy can stop its callbacks
     * after the screen closes.
     */
    private CountDownTimer smsTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_phone_register);
        ButterKnife.bind(this);
        // Runs before the listeners below, which show and dismiss loadingDialog.
        getLoadingDialog();
        BaseApplication.getInstance().addActivity(this);
        //退后
        btnCancle2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only reacts to later changes of the box, so btnDo keeps its layout state until the box
        // is first toggled.
        queryCheckBox();
        getsmbBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A phone number rejected by StringUtils.isPhone stops here, so no request is
                // sent.
                if(!StringUtils.isPhone(textPhone.getText().toString())){
                    ToastUtils.showShortToast(getActivity().getApplicationContext(),R.string.phone_error);
                    return;
                }
                String imei=PhoneUtils.getSingleIMEI(getActivity().getApplicationContext());
                // The empty-string concatenation turns the version name into a String, and
                // "SMS.sendCode" selects the server method.
                String url=ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(getActivity().getApplicationContext())+"",
                        imei,"SMS.sendCode");
                BaseRequest stringRequest = new BaseRequest(url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                SMSsendCode smSsendCode=gson.fromJson(response,SMSsendCode.class);
                                // Any status other than 200 shows the server's message and leaves
                                // the button clickable, so the user can retry at once.
                                if(smSsendCode.getStatus()==200){
                                    ToastUtils.showShortToast(getActivity().getApplicationContext(),smSsendCode.getMessage());
                                    // Blocks repeat sends while the countdown runs; a network
                                    // error or a non-200 status never reaches this line.
                                    getsmbBtn.setClickable(false);
                                    // 60,000 ms total with a tick every 1,000 ms, so the label
                                    // shows whole seconds left; for example 45,300 ms divides to
                                    // 45 and shows "45 s".
                                    smsTimer = new CountDownTimer(60*1000, 1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            // getsmbBtn becomes null once the bindings are
                                            // cleared, so each callback checks it.
                                            if (getsmbBtn != null) {
                                                getsmbBtn.setText(millisUntilFinished / 1000 + " s");
                                            }
                                        }

                                        @Override
                                        public void onFinish() {
                                            if (getsmbBtn != null) {
                                                // Restores the original label and re-enables sending
                                                // once the minute has passed.
                                                getsmbBtn.setText("获取验证码");
                                                getsmbBtn.setClickable(true);
                                            }
                                        }
                                    }.start();
                                }else{
                                    ToastUtils.showShortToast(getActivity().getApplicationContext(),smSsendCode.getMessage());
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                ToastUtils.showShortToast(getActivity().getApplicationContext(),R.string.net_error);
                            }
                        });
                // The body carries the typed number and type "register", and it must be set before
                // the request is queued.
                Map<String,Object> map=new HashMap<>();
                map.put("mobile",textPhone.getText().toString());
                map.put("type","register");
                stringRequest.setBody(map);
                VolleyControl.addRequest(stringRequest);
            }
        });
        btnDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order and the first one that fails shows its own toast and
                // returns, so the user sees only one message per tap.
                if(!StringUtils.isPhone(textPhone.getText().toString())){
                    ToastUtils.showShortToast(getActivity().getApplicationContext(),R.string.phone_error);
                    return;
                }

                if(textSmb.getText().toString().isEmpty()){
                    ToastUtils.showShortToast(getActivity().getApplicationContext(),R.string.sms_error);
                    return;
                }

                if(textPsw.getText().toString().isEmpty()){
                    ToastUtils.showShortToast(getActivity(),"请输入密码");
                    return;
                }
                // Runs after the empty check; a 5-character password is rejected and a 6-character
                // one passes.
                if(textPsw.getText().toString().length()<6){
                    ToastUtils.showShortToast(getActivity(),"密码长度不能小于6位数");
                    return;
                }

                // The box is checked here as well as through the enabled state of btnDo.
                if(!checkBox.isChecked()){
                    ToastUtils.showShortToast(getActivity(),"请勾选服务协议");
                    return;
                }
                // Shown only after every check passes; both the success and the error listener
                // dismiss it.
                loadingDialog.show();

                String imei=PhoneUtils.getSingleIMEI(getActivity());
                String url= ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(getActivity()),imei,"Account.register");
                BaseRequest stringRequest = new BaseRequest(url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                loadingDialog.dismiss();
                                Account_Register account_register=gson.fromJson(response,Account_Register.class);
                                // On success the phone and password are read from the fields again
                                // when the response arrives, so edits made while waiting change
                                // the login credentials.
                                if(account_register.getStatus()==200){
                                    getFragmentManager().popBackStack();
                                    //登陆
                                    LoginUtils loginUtils=new LoginUtils(getActivity());
                                    loginUtils.login(textPhone.getText().toString(),textPsw.getText().toString());
                                    AndroidUtils.hideInput(getActivity());
                                    // Runs after login is started and the keyboard is hidden.
                                    BaseApplication.getInstance().closeActivity();
                                }else{
                                    ToastUtils.showShortToast(getActivity(),account_register.getMessage());
                                }

                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                loadingDialog.dismiss();
                                ToastUtils.showShortToast(getActivity(),R.string.net_error);
                            }
                        });
                // The SMS code goes in "sms_code" next to the mobile number and password.
                Map<String,Object> map=new HashMap<>();
                map.put("mobile",textPhone.getText().toString());
                map.put("sms_code",textSmb.getText().toString());
                map.put("password",textPsw.getText().toString());
                stringRequest.setBody(map);
                VolleyControl.addRequest(stringRequest);
            }
        });
    }

    /**
     * The timer is cancelled before super.onDestroy and the field cleared, so no tick updates the
     * button after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (smsTimer != null) {
            smsTimer.cancel();
            smsTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Enables btnDo exactly when the box is checked, whatever the fields contain.
     */
    private void queryCheckBox() {
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String phone=textPhone.getText().toString();
                if(isChecked){
                    btnDo.setEnabled(true);
                }else{
                    btnDo.setEnabled(false);
                }
            }
        });
    }


    /**
     * Called through the debouncing listeners from the generated binding; the two document links
     * each open H5PrivateActivity with their own page in the "url" extra, and the province view
     * takes no action here.
     */
    @OnClick({R.id.tv_tos, R.id.tv_privacy_statement, R.id.tv_province})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_tos:
                intent=new Intent(mContext, H5PrivateActivity.class);
                intent.putExtra("url", "https://static.shop.example/tool/PrivacyPolicy.html");
                startActivity(intent);
                break;
            case R.id.tv_privacy_statement:
                intent=new Intent(mContext, H5PrivateActivity.class);
                intent.putExtra("url", "https://static.shop.example/tool/personalInformationSharing.html");
                startActivity(intent);
                break;
            case R.id.tv_province:
                break;
            default:
                break;
        }
    }

    /**
     * Each watcher applies the same rule: btnDo is enabled only when the phone is exactly 11
     * characters, the code and password are non-empty and the box is checked. A 10-digit phone,
     * for example, disables it.
     */
    private void checkInput() {
        textPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // In this watcher s is the phone text itself, and the other fields are read
                // directly.
                String phone=s.toString();
                if (TextUtils.isEmpty(phone)||phone.length()!=11||  TextUtils.isEmpty(textSmb.getText().toString())
                        ||TextUtils.isEmpty(textPsw.getText().toString())||!checkBox.isChecked()){
                    btnDo.setEnabled(false);
                }else{
                    btnDo.setEnabled(true);
                }
            }
        });

        textSmb.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Here s is the code text, and the phone is read from its field for the length
                // check.
                String smb=s.toString();
                String phone=textPhone.getText().toString();
                if (TextUtils.isEmpty(phone)||phone.length()!=11||TextUtils.isEmpty(smb)
                        ||TextUtils.isEmpty(textPsw.getText().toString())||!checkBox.isChecked()){
                    btnDo.setEnabled(false);
                }else{
                    btnDo.setEnabled(true);

                }
            }
        });

        textPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Here s is the password; any non-empty password meets this rule, although submit
                // still requires 6 characters.
                String psw=s.toString();
                String phone=textPhone.getText().toString();
                if (TextUtils.isEmpty(phone)||phone.length()!=11||TextUtils.isEmpty(psw)||
                        TextUtils.isEmpty(textSmb.getText().toString())||!checkBox.isChecked()){
                    btnDo.setEnabled(false);
                }else{
                    btnDo.setEnabled(true);
                }
            }
        });

        // A CompoundButton keeps a single change listener, so setting this one replaces the one
        // from queryCheckBox.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String phone=textPhone.getText().toString();
                if(isChecked&&
                        !TextUtils.isEmpty(phone)&&phone.length()==11&&
                        !TextUtils.isEmpty(textSmb.getText().toString())
                        &&!TextUtils.isEmpty(textPsw.getText().toString()))
                {
                    btnDo.setEnabled(true);
                }else{
                    btnDo.setEnabled(false);
                }
            }
        });

    }
}
