/*
 * Resets a password on the login screen in two requests. The first asks for an SMS code for the
 * entered phone number. The second sends the phone, code and new password. Both requests are
 * Volley calls to ApiTerm URLs built from the app version name, the device IMEI and a method name,
 * and both responses are parsed with the shared Gson instance. After a code is sent, a 60-second
 * countdown blocks the send button, and onDestroyView cancels it. Success, or the cancel button,
 * pops the back stack and calls the host LoginActivity's setFragmentPageGone.
 */
package com.tellerex.shop.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.example.lib_common.utils.StringUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.LoginActivity;
import com.tellerex.shop.pojo.Account_restPassword;
import com.tellerex.shop.pojo.SMSsendCode;

import java.util.HashMap;
import java.util.Map;

/**
 * onTouch returns true, so any view that uses this fragment as its touch listener consumes every
 * touch event.
 */
public class ChangePWDFragment extends Fragment implements View.OnTouchListener {


    @BindView(R.id.btn_cancle2)
    RelativeLayout btnCancle2;

    @BindView(R.id.sign1)
    TextView sign1;

    @BindView(R.id.text_phone)
    EditText textPhone;
    @BindView(R.id.sign2)
    TextView sign2;
    @BindView(R.id.text_smb)
    EditText textSmb;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.getsmb_btn)
    Button getsmbBtn;
    @BindView(R.id.sign3)
    TextView sign3;
    @BindView(R.id.quick_link)
    RelativeLayout quickLink;
    @BindView(R.id.text_psw)
    EditText textPsw;

    @BindView(R.id.btn_do)
    Button btnDo;
    /**
     * The host activity is cast to LoginActivity in onCreateView, so any other host throws
     * ClassCastException there.
     */
    LoginActivity mainLoginActivity;
    Gson gson;
    CountDownTimer countDownTimer;

    public ChangePWDFragment() {
        gson = new Gson();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forget_password, container, false);
        mainLoginActivity = (LoginActivity) getActivity();
        ButterKnife.bind(this, view);

        // Cancelling both pops this fragment and asks the login activity to hide its fragment
        // page.
        btnCancle2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
                mainLoginActivity.setFragmentPageGone();
            }
        });

        getsmbBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is validated before any request. An invalid number only shows a
                // toast.
                if (!StringUtils.isPhone(textPhone.getText().toString())) {
                    ToastUtils.showShortToast(getActivity().getApplicationContext(), R.string.phone_error);
                    return;
                }
                String deviceid = PhoneUtils.getSingleIMEI(getActivity()
                        .getApplicationContext());
                String version = AppUtils.getCurrentAppVerName(getActivity().getApplicationContext());
                String url = ApiTerm.getCommonUrl(version, deviceid, "SMS.sendCode");
                BaseRequest request = new BaseRequest(
                        url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                // The response can arrive after the fragment has left its
                                // activity, and the toasts need one.
                                if (getActivity() == null) {
                                    return;
                                }
                                SMSsendCode sMSsendCode = gson.fromJson(response, SMSsendCode.class);
                                // Status 200 means the code was sent. Any other status shows the
                                // server's message and starts no countdown.
                                if (sMSsendCode.getStatus() == 200) {
                                    ToastUtils.showShortToast(getActivity(), sMSsendCode.getMessage());

                                    // The button stays unclickable until onFinish, which keeps
                                    // repeat code requests from being sent during the countdown.
                                    getsmbBtn.setClickable(false);

                                    // The timer runs for 60000 ms and ticks every 1000 ms. Each
                                    // tick shows the whole seconds left, such as "42 s".
                                    countDownTimer = new CountDownTimer(60000, 1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            if (getsmbBtn != null)
                                                getsmbBtn.setText(millisUntilFinished / 1000 + " s");
                                        }

                                        @Override
                                        public void onFinish() {
                                            // When the countdown ends, the button label is
                                            // restored and the button is clickable again.
                                            if (getsmbBtn != null) {
                                                getsmbBtn.setText("获取验证码");
                                                getsmbBtn.setClickable(true);
                                            }
                                        }
                                    }.start();
                                } else {
                                    ToastUtils.showShortToast(getActivity(), sMSsendCode.getMessage());
                                }

                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                if (getActivity() == null) {
                                    return;
                                }
                                ToastUtils.showShortToast(getActivity().getApplicationContext(), R.string.net_error);
                            }
                        }
                );
                // The type value "reset_password" marks this SMS code as one for a password reset.
                Map<String, String> map = new HashMap<>();
                map.put("mobile", textPhone.getText().toString());
                map.put("type", "reset_password");
                request.setBody(map);
                VolleyControl.addRequest(request);
            }
        });

        btnDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order (phone format, then a non-empty code, then a non-empty
                // password), and the first one that fails shows a toast and stops.
                if (!StringUtils.isPhone(textPhone.getText().toString())) {
                    ToastUtils.showShortToast(getActivity().getApplicationContext(), R.string.phone_error);
                    return;
                }
                if (textSmb.getText().toString().isEmpty()) {
                    ToastUtils.showShortToast(getActivity().getApplicationContext(), R.string.sms_error);
                    return;
                }
                if (textPsw.getText().toString().isEmpty()) {
                    ToastUtils.showShortToast(getActivity().getApplicationContext(), "请输入密码");
                    return;
                }
                String deviceid = PhoneUtils.getSingleIMEI(getActivity()
                        .getApplicationContext());
                String version = AppUtils.getCurrentAppVerName(getActivity().getApplicationContext());
                String url = ApiTerm.getCommonUrl(version, deviceid, "Account.resetPassword");
                BaseRequest request = new BaseRequest(
                        url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                if (getActivity() == null) {
                                    return;
                                }
                                // On status 200, the server's message is shown and the screen
                                // closes the same way as cancel. Any other status shows the
                                // message and leaves the form open.
                                Account_restPassword account_restPassword = gson.fromJson(response, Account_restPassword.class);
                                if (account_restPassword.getStatus() == 200) {
                                    ToastUtils.showShortToast(getActivity().getApplicationContext(), account_restPassword.getMessage());
                                    getFragmentManager().popBackStack();
                                    mainLoginActivity.setFragmentPageGone();
                                } else
                                    ToastUtils.showShortToast(getActivity().getApplicationContext(), account_restPassword.getMessage());

                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                if (getActivity() == null) {
                                    return;
                                }
                                ToastUtils.showShortToast(getActivity().getApplicationContext(), R.string.net_error);
                            }
                        }
                );
                // The body sends the phone number, the SMS code and the new password as plain form
                // values.
                Map<String, String> map = new HashMap<>();
                map.put("mobile", textPhone.getText().toString());
                map.put("sms_code", textSmb.getText().toString());
                map.put("password", textPsw.getText().toString());
                request.setBody(map);
                VolleyControl.addRequest(request);
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops the countdown from updating the button after the view has been
        // destroyed. The timer is null if no code was ever sent.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }

}
