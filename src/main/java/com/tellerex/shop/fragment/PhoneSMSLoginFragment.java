/*
 * Runs a phone-number-and-SMS-code login screen hosted by LoginActivity. Tapping the code button
 * validates the number, posts it to the "SMS.sendCode" endpoint through Volley, and on status 200
 * disables the button behind a 60-second countdown. Tapping the login button posts the number and
 * code to "Account.login". On status 200 it stores the user fields in the "user" preferences, sets
 * the activity's isLogin, and then picks where to go from the activity's fromPage. The countdown
 * callbacks and onDestroyView share isGone and countDownTimer, so ticks stop touching the button
 * once the view is torn down.
 */
package com.tellerex.shop.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.example.lib_common.utils.StringUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.AddressChoiceActivity;
import com.tellerex.shop.activity.BrandFlashBuyActivity;
import com.tellerex.shop.activity.LoginActivity;
import com.tellerex.shop.activity.MainActivity;
import com.tellerex.shop.activity.MessageCenterActivity;
import com.tellerex.shop.activity.MyCouponActivity;
import com.tellerex.shop.activity.PointsMallActivity;
import com.tellerex.shop.activity.SearchMidActivity;
import com.tellerex.shop.activity.SignInActivity;
import com.tellerex.shop.activity.newscomer.NewsComerEnjoyActivity;
import com.tellerex.shop.application.BaseApplication;
import com.tellerex.shop.dialog.QuickLinkDialog;
import com.tellerex.shop.event.CartRefreshBean;
import com.tellerex.shop.event.CollectionRefreshBean;
import com.tellerex.shop.event.CouponGetRefreshBean;
import com.tellerex.shop.event.OrderRefreshBean;
import com.tellerex.shop.pojo.Account_Login;
import com.tellerex.shop.pojo.SMSsendCode;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Must be attached to a LoginActivity, because onCreateView casts getActivity() to that type and
 * several callbacks read fromPage, scheme_id and isLogin from it.
 */
public class PhoneSMSLoginFragment extends Fragment {
    /**
     * The view fields below are filled by ButterKnife.bind in onCreateView, and they refer to the
     * current view only.
     */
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
    @BindView(R.id.btn_do)
    Button btnDo;
    @BindView(R.id.ll_province)
    LinearLayout llProvince;
    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.view_province)
    View viewProvince;
    /**
     * Shared parser for both the send-code response (SMSsendCode) and the login response
     * (Account_Login).
     */
    Gson gson = new Gson();
    LoginActivity mActivity;
    /**
     * Holds the "registerId" extra from the province picker. It stays null until a result with
     * request code 5 and result code 6 comes back.
     */
    private String provinceId;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 5 matches the startActivityForResult call in the province click listener.
        // The data null check covers a picker closed without a result, where nothing is changed.
        if (data != null && requestCode == 5 && resultCode == 6) {
            tvProvince.setText(data.getStringExtra("registerName"));
            provinceId = data.getStringExtra("registerId");
            Logger.e("---"+provinceId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.fragment_phone_login, container, false);
        ButterKnife.bind(this, view);
        // The same fragment instance can get a new view after onDestroyView has set isGone to
        // true. Without this reset, countdown updates on the new view would be skipped.
        isGone = false;
        // Throws ClassCastException if the host activity is not a LoginActivity.
        mActivity = (LoginActivity) getActivity();

        btnCancle2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null name and flags 0, this pops only the top back-stack entry before the
                // activity hides its fragment page.
                getFragmentManager().popBackStackImmediate(null, 0);
                mActivity.setFragmentPageGone();
            }
        });

        getsmbBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // An invalid number shows the phone_error toast, and no request is sent.
                if (!StringUtils.isPhone(textPhone.getText().toString())) {
                    ToastUtils.showShortToast(getActivity().getApplicationContext(), R.string.phone_error);
                    return;
                }

                final String deviceId = PhoneUtils.getSingleIMEI(getActivity().getApplicationContext());
                String versionName = AppUtils.getCurrentAppVerName(getActivity().getApplicationContext());
                // The device id and app version name are built into the URL together with the
                // method name "SMS.sendCode".
                String url = ApiTerm.getCommonUrl(versionName, deviceId, "SMS.sendCode");

                BaseRequest request = new BaseRequest(url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The response can arrive after the fragment has been detached, when
                        // getActivity() is null. Returning here avoids calling
                        // getApplicationContext on null.
                        if (getActivity() == null) {
                            return;
                        }
                        Logger.e("--" + response);
                        SMSsendCode result = gson.fromJson(response, SMSsendCode.class);
                        // Only status 200 counts as sent. Any other status shows the server's
                        // message and leaves the button enabled.
                        if (result.getStatus() == 200) {
                            ToastUtils.showShortToast(getActivity().getApplicationContext(), result.getMessage());
                            // The button stays disabled until the timer's onFinish enables it
                            // again, so the user cannot request another code during the countdown.
                            getsmbBtn.setEnabled(false);
                            // This only ever sets isNewUser to true. A later response with a
                            // different value does not clear it.
                            if (result.getResult().getIs_new_user() == 1) {
                                isNewUser = true;
                            }
                            // Runs for 60000 ms and ticks every 1000 ms. The label uses whole
                            // seconds by integer division, so 42500 ms left shows "42 s".
                            countDownTimer = new CountDownTimer(60000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    // Skips updates once the view is destroyed. onDestroyView
                                    // cancels the timer, so it never drives a later view's
                                    // button.
                                    if (!isGone) {
                                        getsmbBtn.setText(millisUntilFinished / 1000 + " s");
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    // Restores the button's label and enabled state at the end of
                                    // the countdown, with the same guard against a destroyed view.
                                    if (!isGone) {
                                        getsmbBtn.setText("获取验证码");
                                        getsmbBtn.setEnabled(true);
                                    }

                                }
                            };
                            // The timer is kept in a field so that onDestroyView can cancel it.
                            countDownTimer.start();

                        } else {
                            ToastUtils.showShortToast(getActivity().getApplicationContext(), result.getMessage());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (getActivity() == null) {
                            return;
                        }
                        // A network failure only shows net_error. The button is left enabled, so
                        // the user can try again.
                        ToastUtils.showShortToast(getActivity().getApplicationContext(), R.string.net_error);
                    }
                });
                Map<String, String> params = new HashMap<>();
                params.put("mobile",textPhone.getText().toString());
                // Sent as the request body with setBody, in the same mobile/type shape as the
                // login request below.
                params.put("type","login");
                request.setBody(params);
                VolleyControl.addRequest(request);
            }
        });
        tvProvince.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), AddressChoiceActivity.class);
                intent.putExtra("from", "Register");
                // Result code 5 ties this launch to the branch in onActivityResult.
                startActivityForResult(intent, 5);
            }
        });
        btnDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isPhone(textPhone.getText().toString())) {
                    ToastUtils.showShortToast(getActivity().getApplicationContext(), R.string.phone_error);
                    return;
                }
                // The SMS code is only checked for being non-empty. Any further check is left to
                // the server's status.
                if (textSmb.getText().toString().isEmpty()) {
                    ToastUtils.showShortToast(getActivity().getApplicationContext(), R.string.sms_error);
                    return;
                }
                final boolean newUserAtTap = isNewUser;
                final String deviceId = PhoneUtils.getSingleIMEI(getActivity().getApplicationContext());
                String versionName = AppUtils.getCurrentAppVerName(getActivity().getApplicationContext());
                // Same URL scheme as the send-code request, but with the method name
                // "Account.login".
                String url = ApiTerm.getCommonUrl(versionName, deviceId, "Account.login");

                BaseRequest request = new BaseRequest(url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (getActivity() == null) {
                            return;
                        }
                        Account_Login account_login = gson.fromJson(response, Account_Login.class);
                        // Only status 200 is treated as a login. Any other status shows the
                        // server's message and writes nothing to the preferences.
                        if (account_login.getStatus() == 200) {
                            // All four fields (user_id, user_name, sign, user_phone) are written
                            // under the "user" preference name before any navigation starts.
                            SharedPreferencesUtils.setPreferencesAppend(getActivity().getApplicationContext(), "user", "user_id",
                                    account_login.getResult().getLogin_user().getUser_id());
                            SharedPreferencesUtils.setPreferencesAppend(getActivity().getApplicationContext(), "user", "user_name",
                                    account_login.getResult().getLogin_user().getName());
                            SharedPreferencesUtils.setPreferencesAppend(getActivity().getApplicationContext(), "user", "sign",
                                    account_login.getResult().getLogin_user().getSign());
                            SharedPreferencesUtils.setPreferencesAppend(getActivity().getApplicationContext(), "user", "user_phone",
                                    account_login.getResult().getLogin_user().getMobile());
                            mActivity.isLogin = true;
                            // A switch on a String throws NullPointerException if fromPage is
                            // null, so the activity must set it before a login completes.
                            switch (mActivity.fromPage) {
                                case "new_customer":
                                    // Some cases open a target screen and then finish the login
                                    // activity. Others only finish it, and some also post an
                                    // EventBus event, for example "cartActivity" posts
                                    // CartRefreshBean(true).
                                    Intent intent = new Intent(getActivity(), NewsComerEnjoyActivity.class);
                                    startActivity(intent);
                                    mActivity.finish();
                                    break;
                                case "NewsComerEnjoyActivity":
                                case "GoodsDeatilActivity":
                                    mActivity.finish();
                                    break;
                                case "mess_center": {
                                    Intent intentActivity = new Intent(getActivity(), MessageCenterActivity.class);
                                    startActivity(intentActivity);
                                    mActivity.finish();
                                }
                                break;
                                case "detail_collection":
                                    mActivity.finish();
                                    EventBus.getDefault().post(new CollectionRefreshBean(true));
                                    break;
                                case "MyCouponCenter":
                                    Intent intent1 = new Intent(getActivity(), MyCouponActivity.class);
                                    startActivity(intent1);
                                    mActivity.finish();
                                    break;
                                case "PointsMallActivity":
                                    Intent intent2 = new Intent(getActivity(), PointsMallActivity.class);
                                    startActivity(intent2);
                                    mActivity.finish();
                                    break;
                                case "SignInActivity":
                                    Intent intent3 = new Intent(getActivity(), SignInActivity.class);
                                    startActivity(intent3);
                                    mActivity.finish();
                                    break;
                                case "cartActivity":
                                    mActivity.finish();
                                    EventBus.getDefault().post(new CartRefreshBean(true));
                                    break;
                                case "OrderActivity":
                                    mActivity.finish();
                                    EventBus.getDefault().post(new OrderRefreshBean(true));
                                    break;
                                case "BRAND_FLASH_MAIN":
                                    // Unlike the other cases, this one does not call
                                    // mActivity.finish. It starts BrandFlashBuyActivity and then
                                    // calls closeActivity on the application instance.
                                    Intent intent4 = new Intent(getActivity(), BrandFlashBuyActivity.class);
                                    startActivity(intent4);
                                    BaseApplication.getInstance().closeActivity();
                                    break;
                                case "BRAND_FLASH_DETAIL":
                                    mActivity.finish();
                                    break;
                                case "GrabGoodsFragment":
                                    mActivity.finish();
                                    // falls through to the coupon refresh
                                case "CouponCenterFragment":
                                    mActivity.finish();
                                    // Passes the activity's scheme_id along with the refresh flag
                                    // inside the event.
                                    EventBus.getDefault().post(new CouponGetRefreshBean(true,mActivity.scheme_id ));
                                    break;
                                default:
                                    // Any fromPage value not listed above goes to the activity's
                                    // toMainHomeFragment, and the activity is not finished here.
                                    mActivity.toMainHomeFragment();
                                    break;
                            }
                        } else {
                            ToastUtils.showShortToast(getActivity().getApplicationContext(), account_login.getMessage());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (getActivity() == null) {
                            return;
                        }
                        ToastUtils.showShortToast(getActivity().getApplicationContext(), R.string.net_error);
                    }

                });
                Map<String, String> params = new HashMap<>();
                params.put("mobile",textPhone.getText().toString());
                params.put("sms_code",textSmb.getText().toString());
                // The type "sms" marks this as a login by SMS code, whereas the send-code request
                // used the type "login".
                params.put("type","sms");
                request.setBody(params);
                VolleyControl.addRequest(request);
            }
        });

        quickLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the dialog's three listeners dismisses the dialog before starting its
                // activity.
                final QuickLinkDialog homePopupWindow = new QuickLinkDialog(getActivity());
                homePopupWindow.setHomeListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        homePopupWindow.dismiss();
                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        // The "toFragment" extra carries either "mainFragment" or "meFragment" to
                        // MainActivity.
                        intent.putExtra("toFragment","mainFragment");
                        startActivity(intent);
                    }
                });
                homePopupWindow.setMeBtnListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        homePopupWindow.dismiss();
                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        intent.putExtra("toFragment","meFragment");
                        startActivity(intent);
                    }
                });
                homePopupWindow.setSearchListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        homePopupWindow.dismiss();
                        Intent intent = new Intent(getActivity(), SearchMidActivity.class);
                        startActivity(intent);
                    }
                });
                // The dialog is shown anchored below the quickLink view.
                homePopupWindow.showAsDropDown(quickLink);
            }
        });
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * This is true from onDestroyView until the next onCreateView. The timer callbacks read it to
     * decide whether they may touch getsmbBtn.
     */
    private boolean isGone = false;

    /**
     * Set only after a successful send-code response, and cleared in onDestroyView.
     */
    private CountDownTimer countDownTimer;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Setting the flag before cancelling keeps any callback that is already running from
        // updating the old view.
        isGone = true;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Clearing the field after cancelling means a later onDestroyView with no new send
            // does nothing to the timer.
            countDownTimer = null;
        }
    }

    /**
     * Set only by a successful send-code response whose is_new_user is 1. It is copied into
     * newUserAtTap when login is tapped.
     */
    private boolean isNewUser;
}
