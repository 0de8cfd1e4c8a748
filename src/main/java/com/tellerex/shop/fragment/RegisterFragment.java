/*
 * Runs phone-number registration inside LoginActivity. The user requests an SMS code, enters the
 * code and a password, accepts the terms and submits. Both requests go through Volley, Gson parses
 * the JSON replies, and a status of 200 counts as success. Text watchers and the checkbox listener
 * keep the submit button enabled only while every field is filled, and the click handler checks
 * again before sending. After registering, the fragment logs in with the same phone and password
 * and finishes the activity; onDestroyView stops the countdown and releases the bindings.
 */
package com.tellerex.shop.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.H5PrivateActivity;
import com.tellerex.shop.activity.LoginActivity;
import com.tellerex.shop.pojo.Account_Register;
import com.tellerex.shop.pojo.SMSsendCode;
import com.tellerex.shop.utils.AndroidUtils;
import com.tellerex.shop.utils.LoginUtils;

import java.util.HashMap;
import java.util.Map;

public class RegisterFragment extends Fragment {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.btn_cancle2)
    RelativeLayout btnCancle2;
    @BindView(R.id.text_phone)
    EditText textPhone;
    @BindView(R.id.text_smb)
    EditText textSmb;
    @BindView(R.id.getsmb_btn)
    Button getsmbBtn;
    @BindView(R.id.check_box)
    CheckBox checkBox;
    @BindView(R.id.btn_do)
    Button btnDo;

    @BindView(R.id.text_psw)
    EditText textPsw;

    @BindView(R.id.sign1)
    TextView sign1;
    @BindView(R.id.sign2)
    TextView sign2;
    @BindView(R.id.sign3)
    TextView sign3;
    @BindView(R.id.quick_link)
    RelativeLayout quickLink;
    @BindView(R.id.tv_privacy_statement)
    TextView tvPrivacyStatement;
    @BindView(R.id.tv_tos)
    TextView tvTos;
    /**
     * One Gson instance parses both reply types.
     */
    Gson gson = new Gson();
    /**
     * getLoadingDialog creates this in onCreateView; it is shown while the register request runs.
     */
    public QMUITipDialog loadingDialog;
    LoginActivity mainLoginActivity;
    /**
     * Holds the running resend countdown so onDestroyView can cancel it.
     */
    CountDownTimer countDownTimer;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.fragment_phone_register, container, false);
        unbinder = ButterKnife.bind(this, layout);
        // Assumes the host is LoginActivity; any other host makes this cast fail.
        mainLoginActivity = (LoginActivity) getActivity();
        // Called here so loadingDialog exists before the register button can be pressed.
        getLoadingDialog();
        // The watchers read the bound views, so they are attached only after ButterKnife.bind.
        checkInput();
        btnCancle2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null name and flags 0, this pops only the top back stack entry, and does
                // it at once, before the activity hides the fragment area.
                getFragmentManager().popBackStackImmediate(null, 0);
                mainLoginActivity.setFragmentPageGone();

            }
        });

        getsmbBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs before any request, so a number that fails isPhone is never
                // sent.
                if (!StringUtils.isPhone(textPhone.getText().toString())) {
                    ToastUtils.showShortToast(getActivity().getApplicationContext(), R.string.phone_error);
                    return;
                }
                String IMEI = PhoneUtils.getSingleIMEI(getActivity().getApplicationContext());
                // The URL carries the app version name, the device IMEI and the method name. The
                // empty-string prefix turns the version name into a String.
                String uri = ApiTerm.getCommonUrl("" + AppUtils.getCurrentAppVerName(getActivity().getApplicationContext()), IMEI, "SMS.sendCode");
                BaseRequest baseRequest = new BaseRequest(uri, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {

                        // The reply can arrive after the fragment has left its activity; returning
                        // here avoids using a null context.
                        if (getActivity() == null) {
                            return;
                        }
                        SMSsendCode bean = gson.fromJson(s, SMSsendCode.class);
                        // On status 200 the server message is shown and the button stays
                        // unclickable until the countdown ends. Any other status only shows the
                        // message and leaves the button usable.
                        if (bean.getStatus()== 200) {
                            ToastUtils.showShortToast(getActivity().getApplicationContext(), bean.getMessage());
                            getsmbBtn.setClickable(false);
                            // Counts down 60000 ms in 1000 ms steps, so the label shows roughly 60
                            // s down to 0 s. The timer is cancelled when the view is destroyed,
                            // and the tick and finish handlers touch the button only while the
                            // field is still set.
                            countDownTimer = new CountDownTimer(60000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    if (getsmbBtn != null) {
                                        // Integer division truncates, so 59400 ms left shows 59 s.
                                        getsmbBtn.setText(millisUntilFinished / 1000 + " s");
                                    }

                                }
                                @Override
                                public void onFinish() {
                                    if (getsmbBtn != null) {
                                        getsmbBtn.setText("获取验证码");
                                        getsmbBtn.setClickable(true);
                                    }

                                }
                            }.start();
                        } else {
                            ToastUtils.showShortToast(getActivity().getApplicationContext(), bean.getMessage());
                        }


                    }
                }, new Response.ErrorListener() {


                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        if (getActivity() == null) {
                            return;
                        }
                        ToastUtils.showShortToast(getActivity().getApplicationContext(), R.string.net_error);
                    }

                });
                Map map = new HashMap();
                map.put("mobile", textPhone.getText().toString());
                // The type value marks the requested code as being for registration.
                map.put("type", "register");
                baseRequest.setBody(map);
                // The body is attached before the request is queued; the listeners run when Volley
                // delivers the reply.
                VolleyControl.addRequest(baseRequest);
            }
        });

        btnDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in the order phone, SMS code, password, terms, and stop at the first
                // failure with a toast. isPhone here is stricter than the length-only test that
                // enables the button.
                if (!StringUtils.isPhone(textPhone.getText().toString())) {
                    ToastUtils.showShortToast(getActivity().getApplicationContext(), R.string.phone_error);
                    return;
                }
                if (textSmb.getText().toString().isEmpty()) {
                    ToastUtils.showShortToast(getActivity().getApplicationContext(), R.string.sms_error);
                    return;
                }
                if (textPsw.getText().toString().isEmpty()) {
                    ToastUtils.showShortToast(getActivity(), "请输入密码");
                    return;
                }
                if (!checkBox.isChecked()) {
                    ToastUtils.showShortToast(getActivity(), "请勾选服务协议");
                    return;
                }
                // Shown before the request is queued; both listeners dismiss it.
                loadingDialog.show();
                String IMEI = PhoneUtils.getSingleIMEI(getActivity());
                String uri = ApiTerm.getCommonUrl("" + AppUtils.getCurrentAppVerName(getActivity()), IMEI, "Account.register");
                BaseRequest baseRequest = new BaseRequest(uri, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        // Dismissed before the activity check, so the spinner doesn't stay up if
                        // the fragment was detached.
                        loadingDialog.dismiss();
                        if (getActivity() == null) {
                            return;
                        }
                        Account_Register account_register = gson.fromJson(s, Account_Register.class);
                   
                        if (account_register.getStatus() == 200) {

                            // popBackStack is queued rather than run at once, so the phone and
                            // password fields can still be read for the login that follows.
                            getFragmentManager().popBackStack();

                            LoginUtils loginUtils = new LoginUtils(getActivity());
                            loginUtils.login(textPhone.getText().toString(), textPsw.getText().toString());
                      
                            AndroidUtils.hideInput(getActivity());
                            getActivity().finish();
                        } else {
                            ToastUtils.showShortToast(getActivity(), account_register.getMessage());
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        loadingDialog.dismiss();
                        ToastUtils.showShortToast(getActivity(), R.string.net_error);
                    }
                });
                Map map = new HashMap();
                map.put("mobile", textPhone.getText().toString());
                map.put("sms_code", textSmb.getText().toString());
                map.put("password", textPsw.getText().toString());
                baseRequest.setBody(map);
                VolleyControl.addRequest(baseRequest);
            }
        });

        return layout;
    }


    /**
     * Builds one loading dialog on the first call and returns the same instance afterwards; the
     * first call needs an attached activity.
     */
    public QMUITipDialog getLoadingDialog() {
        if (loadingDialog != null) {
            return loadingDialog;
        }
        loadingDialog = new QMUITipDialog.Builder(getActivity())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .create(false);
        return loadingDialog;
    }

    /**
     * Each text view opens H5PrivateActivity with a fixed page address as the url extra.
     */
    @OnClick({R.id.tv_privacy_statement, R.id.tv_tos})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_privacy_statement:
                Intent intent = new Intent(getActivity(), H5PrivateActivity.class);
                intent.putExtra("url", "https://image.shop.example/tool/personalInformationSharing.html");
                startActivity(intent);
                break;
            case R.id.tv_tos:
                Intent intent1 = new Intent(getActivity(),H5PrivateActivity.class);
                intent1.putExtra("url", "https://image.shop.example/tool/PrivacyPolicy.html");
                startActivity(intent1);
                break;
        }
    }

    /**
     * All four listeners apply one rule: the phone has exactly 11 characters, the SMS code and
     * password are non-empty, and the box is checked. Each listener takes its own new value from
     * the callback and reads the rest from the other views, so any change checks the whole rule
     * again. For example, 10 digits with a code, a password and a ticked box still leaves the
     * button disabled.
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
                String phone = s.toString();
                // Only the length is counted here; the digits are checked by isPhone on submit.
                if (!TextUtils.isEmpty(phone) && phone.length() == 11
                        && !TextUtils.isEmpty(textSmb.getText().toString())
                        && !TextUtils.isEmpty(textPsw.getText().toString())
                        && checkBox.isChecked()) {
                    btnDo.setEnabled(true);
                } else {
                    btnDo.setEnabled(false);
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
                String smsCode = s.toString();
                String phone = textPhone.getText().toString();
                if (!TextUtils.isEmpty(phone) && phone.length() == 11
                        && !TextUtils.isEmpty(smsCode)
                        && !TextUtils.isEmpty(textPsw.getText().toString())
                        && checkBox.isChecked()) {
                    btnDo.setEnabled(true);
                } else {
                    btnDo.setEnabled(false);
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
                String psw = s.toString();
                String phone = textPhone.getText().toString();
                if (!TextUtils.isEmpty(phone) && phone.length() == 11
                        && !TextUtils.isEmpty(psw)
                        && !TextUtils.isEmpty(textSmb.getText().toString())
                        && checkBox.isChecked()) {
                    btnDo.setEnabled(true);
                } else {
                    btnDo.setEnabled(false);
                }
            }
        });

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The box's new state comes from isChecked, while the other three values are read
                // from the views.
                String phone = textPhone.getText().toString();
                if (isChecked && !TextUtils.isEmpty(phone) && phone.length() == 11
                        && !TextUtils.isEmpty(textSmb.getText().toString())
                        && !TextUtils.isEmpty(textPsw.getText().toString())) {
                    btnDo.setEnabled(true);
                } else {
                    btnDo.setEnabled(false);
                }
            }
        });
    }

    /**
     * Cancelling the timer stops ticks after the view is gone. unbind sets the bound fields to
     * null, which the null checks in the countdown handlers guard against.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
