/*
 * Binds a phone number to the current account through an SMS code. Tapping the get-code label
 * posts the number to SMS.sendCode and, on success, locks that label behind a 60-second countdown.
 * The submit button posts the number, code, user id, sign and the intent's token to
 * Account.bindMobile, and the reply's status picks the next step: return a result to the caller,
 * open another screen, save an existing account's login and open the main screen, offer a merge
 * dialog, or show the rebind popup. Leaving through the toolbar, the back key or a popup's login
 * option first overwrites the stored user_id and sign.
 */
package com.tellerex.shop.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.gson.JsonParseException;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.application.BaseApplication;
import com.tellerex.shop.dialog.MergeAccountDialog;
import com.tellerex.shop.listener.OnDialogClickListener;
import com.tellerex.shop.pojo.Bind_phone;
import com.tellerex.shop.pojo.SMSsendCode;
import com.tellerex.shop.utils.AppUtils2;
import com.tellerex.shop.utils.DensityUtils;
import com.tellerex.shop.widget.CommonPopupWindow;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 微信授权后 绑定手机号页面
 */
public class PhoneBindActivity extends BaseActivity implements CommonPopupWindow.ViewInterface {

    /**
     * ButterKnife.bind in onCreate fills the seven view fields below, and unbinding sets them back
     * to null, so they can only be used between those two points.
     */
    @BindView(R.id.edit_phone)
    EditText edit_phone;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.ll_code_content)
    LinearLayout ll_code_content;
    @BindView(R.id.edit_code)
    EditText edit_code;
    @BindView(R.id.btn_do)
    Button btnDo;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.ll_click)
    LinearLayout llClick;
    /**
     * One Gson instance is shared by both response handlers. It parses SMSsendCode for the code
     * request and Bind_phone for bind statuses 202 and 203.
     */
    Gson gson = new Gson();
    private CountDownTimer countDownTimer;
    private CommonPopupWindow popupWindow;
    /**
     * Set from the "from" extra, which is null when the caller left it out. For that reason each
     * comparison either checks emptiness first or calls equals on the literal. The value chooses
     * where a successful bind leads and which user_id and sign are sent.
     */
    private String fromPage = "";
    /**
     * Set from the "user_token" extra. The bind request sends it as "token", or an empty string
     * when it is null or empty.
     */
    private String token = "";
    /**
     * Set from the "is_promote" extra with a default of 0. It is only consulted when fromPage is
     * "MeFragment".
     */
    private int is_promote = 0; // 为 1 时绑定成功后跳转小程序

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_bind);
        ButterKnife.bind(this);
        BaseApplication.getInstance().addActivity(this);
        fromPage = getIntent().getStringExtra("from");
        token = getIntent().getStringExtra("user_token");
        is_promote = getIntent().getIntExtra("is_promote", 0);
        Logger.e("token" + token);

        // The toolbar's back arrow does the same preference reset as onBackPressed before closing
        // the screen.
        toolBar.setNavigationOnClickListener((view) -> {
            setLoginOut();
            finish();
        });

        // A tap on the outer layout hides the soft keyboard.
        llClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.hideKeyboard(view);
            }
        });
        // The focus highlight is drawn on the surrounding row, not on edit_code itself, so the
        // row's background is swapped whenever focus changes.
        edit_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    ll_code_content.setBackgroundResource(R.drawable.bg_edit_select);
                } else {
                    ll_code_content.setBackgroundResource(R.drawable.bg_edit_unselect);
                }
            }
        });
        tv_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An invalid number is rejected before any request is built. The submit button
                // runs the same StringUtils.isPhone check.
                if (!StringUtils.isPhone(edit_phone.getText().toString())) {
                    ToastUtils.showShortToast(getApplicationContext(), R.string.phone_error);
                    return;
                }

                // The endpoint URL is built from the app version name, a device identifier and the
                // method name.
                String imei = PhoneUtils.getSingleIMEI(getApplicationContext());
                String url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(getApplicationContext()),
                        imei,
                        "SMS.sendCode");
                // 请求发送验证码
                BaseRequest request = new BaseRequest(url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Logger.e("" + response);
                        hideKeyboard();
                        // A JsonParseException is turned into null, so one null check covers both
                        // a malformed body and a null parse result.
                        SMSsendCode smSsendCode;
                        try {
                            smSsendCode = gson.fromJson(response, SMSsendCode.class);
                        } catch (JsonParseException e) {
                            smSsendCode = null;
                        }
                        if (smSsendCode == null) {
                            ToastUtils.showShortToast(getApplicationContext(), R.string.net_error);
                            return;
                        }
                        // Status 200 starts the countdown, 201 opens the rebind popup and 500
                        // shows the server message. Any other status has no visible effect.
                        if (smSsendCode.getStatus() == 200) {
                            ToastUtils.showShortToast(getApplicationContext(), smSsendCode.getMessage());
                            // 开启倒计时
                            tv_get_code.setClickable(false);
                            // The timer runs for 60000 ms and ticks every 1000 ms, so the label
                            // counts down from about "59 s". onDestroy cancels it, and each
                            // callback checks tv_get_code first.
                            countDownTimer = new CountDownTimer(60000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    if (tv_get_code != null) {
                                        // For example, with 42,500 ms left, integer division gives
                                        // 42 and the label reads "42 s".
                                        tv_get_code.setText(millisUntilFinished / 1000 + " s");
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    if (tv_get_code != null) {
                                        // Restores the default label and makes it tappable again,
                                        // undoing the setClickable(false) done before start.
                                        tv_get_code.setText("获取验证码");
                                        tv_get_code.setClickable(true);
                                    }
                                }
                            };
                            countDownTimer.start();
                        } else if (smSsendCode.getStatus() == 201) {
                            // 已经绑定过手机号 换绑弹窗
                            showReBindDialog();
                        } else if (smSsendCode.getStatus() == 500) {
                            ToastUtils.showShortToast(getApplicationContext(), smSsendCode.getMessage());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ToastUtils.showShortToast(getApplicationContext(), R.string.net_error);
                    }
                });
                // The body holds only the number and the type "wx_bind". Both are read at the
                // moment of the tap.
                Map<String, String> map = new HashMap<>();
                map.put("mobile", edit_phone.getText().toString());
                map.put("type", "wx_bind");
                request.setBody(map);
                VolleyControl.addRequest(request);
            }
        });
        btnDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                if (!StringUtils.isPhone(edit_phone.getText().toString())) {
                    ToastUtils.showShortToast(getApplicationContext(), R.string.phone_error);
                    return;
                }
                // Only emptiness of the code is checked here. The number is checked again because
                // it may have changed after the code was sent.
                if (edit_code.getText().toString().isEmpty()) {
                    ToastUtils.showShortToast(getApplicationContext(), R.string.sms_error);
                    return;
                }

                String imei = PhoneUtils.getSingleIMEI(getApplicationContext());
                String url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(getApplicationContext()),
                        imei,
                        "Account.bindMobile");
                // 请求绑定手机号
                BaseRequest request = new BaseRequest(url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Logger.e("bind==" + response);
                        try {
                            // The bind reply is first read with JSONObject to get status and
                            // message, and Bind_phone is parsed only for 202 and 203. A missing
                            // "status" or a malformed body throws JSONException, which ends in the
                            // network-error toast.
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String message = "";
                            // message stays "" when the key is missing or JSON null, so the toasts
                            // that use it can show empty text.
                            if (!jsonObject.isNull("message")){
                                message = jsonObject.getString("message");
                            }
                            if (status == 200) {
                                ToastUtils.showShortToast(getApplicationContext(), "绑定成功");
                                // 根据来源页面决定返回结果或跳转
                                if (!TextUtils.isEmpty(fromPage) && fromPage.equals("UserInfoActivity")) {
                                    // For a UserInfoActivity caller, the bound number goes back
                                    // under "new_phone" with result code 9999.
                                    Intent intent = new Intent();
                                    intent.putExtra("new_phone", edit_phone.getText().toString());
                                    setResult(9999, intent);
                                    finish();
                                } else if(!TextUtils.isEmpty(fromPage) && fromPage.equals("IdVerificationActivity")){
                                    // For an IdVerificationActivity caller, "bind_phone" = 1 goes
                                    // back with result code 2002.
                                    Intent intent = new Intent();
                                    intent.putExtra("bind_phone", 1);
                                    setResult(2002, intent);
                                    finish();
                                }else if(!TextUtils.isEmpty(fromPage) && fromPage.equals("MeFragment")){
                                    // For a MeFragment caller, is_promote 1 opens the mini-program
                                    // index path and any other value opens
                                    // IdVerificationSubmitActivity. This screen closes in both
                                    // cases.
                                    if (is_promote == 1) {
                                        AppUtils2.goXcxPath(mContext, "/pages/index/index", "YOUR_MINI_PROGRAM_ID");
                                    } else {
                                        Intent intent = new Intent(mContext, IdVerificationSubmitActivity.class);
                                        startActivity(intent);
                                    }
                                    finish();
                                } else {
                                    // Any other caller, including "LoginActivity" or none, goes on
                                    // to SetPwdActivity. The number and the SMS code are passed
                                    // under "bind_phone" and "bind_code".
                                    Intent intent = new Intent(PhoneBindActivity.this, SetPwdActivity.class);
                                    intent.putExtra("bind_phone", edit_phone.getText().toString());
                                    intent.putExtra("bind_code", edit_code.getText().toString());
                                    startActivity(intent);
                                    finish();
                                }

                            } else if (status == 201) {
                                // 已经绑定过手机号 换绑弹窗
                                showReBindDialog();
                            } else if (status == 202) {
                                // 账号已存在，保存登录信息并进入首页
                                Bind_phone userPhoneEntity = gson.fromJson(response, Bind_phone.class);
                                // Status 202 stores user_id, sign, user_name and user_phone in the
                                // "user" preferences, then opens the main screen. If login_user is
                                // null, nothing happens and the screen stays open.
                                if (userPhoneEntity.getResult().getLogin_user() != null) {
                                    SharedPreferencesUtils.setPreferencesAppend(PhoneBindActivity.this.getActivity(), "user", "user_id", userPhoneEntity.getResult().getLogin_user().getUser_id());
                                    SharedPreferencesUtils.setPreferencesAppend(PhoneBindActivity.this.getActivity(), "user", "sign", userPhoneEntity.getResult().getLogin_user().getSign());
                                    SharedPreferencesUtils.setPreferencesAppend(PhoneBindActivity.this.getActivity(), "user", "user_name", userPhoneEntity.getResult().getLogin_user().getName());
                                    SharedPreferencesUtils.setPreferencesAppend(PhoneBindActivity.this.getActivity(), "user", "user_phone", userPhoneEntity.getResult().getLogin_user().getMobile());
                                    toMainActivity();
                                }
                            } else if (status == 203) {
                                // 账号已存在，弹出合并账号对话框
                                Bind_phone bindPhone = gson.fromJson(response, Bind_phone.class);
                                // Status 203 needs a login user to build the merge dialog. Without
                                // one, only the server message is shown.
                                if (bindPhone.getResult() == null || bindPhone.getResult().getLogin_user() == null) {
                                    ToastUtils.showShortToast(getApplicationContext(), message);
                                    return;
                                }
                                // The sign is kept in a local variable so the dialog's click
                                // listener can pass it on without parsing the response again.
                                String sign = bindPhone.getResult().getLogin_user().getSign();
                                MergeAccountDialog mergeAccountDialog = new MergeAccountDialog(mContext, bindPhone.getResult().getLogin_user().getSign());
                                mergeAccountDialog.show();
                                mergeAccountDialog.setOnDialogClickListener(new OnDialogClickListener() {
                                    @Override
                                    public void onItemClick(View view) {
                                        switch (view.getId()) {
                                            case R.id.btn_merge_account:
                                                // Merging opens MergeAccountDescActivity only when a
                                                // sign is present. This branch leaves the dialog and
                                                // this screen open.
                                                if (!TextUtils.isEmpty(sign)) {
                                                    Intent mergeIntent = new Intent(mContext, MergeAccountDescActivity.class);
                                                    mergeIntent.putExtra("merge_sign", sign);
                                                    startActivity(mergeIntent);
                                                }
                                                break;
                                            // Choosing phone login closes the dialog, resets the
                                            // stored login and leaves this screen.
                                            case R.id.btn_phone_login:
                                                mergeAccountDialog.dismiss();
                                                setLoginOut();
                                                finish();
                                                break;
                                            // Choosing another number clears both fields so the
                                            // user starts over.
                                            case R.id.btn_change_phone:
                                                Logger.e("btn_change_phone");
                                                mergeAccountDialog.dismiss();
                                                edit_phone.setText("");
                                                edit_code.setText("");
                                                break;
                                        }
                                    }
                                });
                            } else {
                                ToastUtils.showShortToast(getApplicationContext(), message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showShortToast(getApplicationContext(), R.string.net_error);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ToastUtils.showShortToast(getApplicationContext(), R.string.net_error);
                    }
                });
                // user_id and sign are read from the "user" preferences at tap time, with defaults
                // of 0 and "". A "LoginActivity" caller sends wx_login_id and wx_login_sign
                // instead, with defaults of 0 and "0000".
                int user_id = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getInt("user_id", 0);
                SharedPreferences preferences = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user");
                String sign = preferences.getString("sign", "");
                Logger.e("bind-" + user_id);
                Logger.e("sign-" + sign);
                Map<String, String> map = new HashMap<>();
                map.put("mobile", edit_phone.getText().toString());
                map.put("sms_code", edit_code.getText().toString());
                if ("LoginActivity".equals(fromPage)) {
                    Logger.e("登录页");
                    map.put("user_id", "" + SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getInt("wx_login_id", 0));
                    map.put("sign", "" + SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getString("wx_login_sign", "0000"));
                } else {
                    map.put("user_id", "" + user_id);
                    map.put("sign", sign);
                }

                map.put("type", "wx_bind");
                // The server always receives a token key, even when no token came with the intent.
                map.put("token", !TextUtils.isEmpty(token) ? token : "");
                Logger.e("传参" + map.toString());

                request.setBody(map);
                VolleyControl.addRequest(request);
            }
        });
    }

    /**
     * 显示换绑手机号 弹窗
     */
    private void showReBindDialog() {
        // Returns early while a popup is already showing, so the 201 status from either request
        // cannot stack a second one. A dismissed popup is built again.
        if (popupWindow != null) {
            if (popupWindow.isShowing()) return;
        }
        // 这里使用自定义的控件样式，先测量弹窗高度
        final View view = LayoutInflater.from(this).inflate(R.layout.popup_rebind_phone, null);
        // This inflated copy is only used for measuring. The popup inflates its own view from the
        // same layout id, and its height is set to this measured height, with the width matching
        // the parent.
        DensityUtils.measureWidthAndHeight(view);
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_rebind_phone)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, view.getMeasuredHeight())
                .setBackGroundLevel(0.3f)
                .setAnimationStyle(R.style.AnimUp)
                .setViewOnclickListener(this)
                .setOutsideTouchable(false)
                .create();
        // The popup is anchored to the bottom of the activity's content root.
        popupWindow.showAtLocation(findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 界面赋值
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        // CommonPopupWindow passes in each inflated popup view. Only the rebind layout is wired
        // here, and any other id is ignored.
        switch (layoutResId) {
            case R.layout.popup_rebind_phone:
                TextView tv_change_phone = view.findViewById(R.id.tv_change_phone);
                TextView tv_phone_login = view.findViewById(R.id.tv_phone_login);
                TextView tv_close = view.findViewById(R.id.tv_close);
                // Changing the number clears only the phone field. Any code already typed is left
                // in place.
                tv_change_phone.setOnClickListener(v -> {
                    // 先关闭当前dialog
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    //清空手机号
                    edit_phone.setText("");
                });
                // Logging in by phone resets the stored user_id and sign and closes this screen,
                // like the toolbar arrow.
                tv_phone_login.setOnClickListener(v -> {
                    // 先关闭当前dialog
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    setLoginOut();
                    finish();
                });
                tv_close.setOnClickListener(v -> {
                    // 先关闭当前dialog
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * Opens MainActivity with extras naming the target fragment and this source page, then
     * finishes so that back does not return here.
     */
    private void toMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("toFragment", "mainFragment");
        intent.putExtra("from_page", "手机绑定页面");
        startActivity(intent);
        finish();
    }

    /**
     * Writes user_id 0 and sign "0000", the same sign value used as the default for wx_login_sign.
     * It is called by the toolbar, the back key, the rebind popup and the merge dialog.
     */
    private void setLoginOut() {
        SharedPreferencesUtils.setPreferencesAppend(getApplicationContext(), "user", "user_id", 0);
        SharedPreferencesUtils.setPreferencesAppend(getApplicationContext(), "user", "sign", "0000");
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from reaching the label after the screen is gone. The
        // timer is null if no code was ever sent.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // 退出当前页面时清空当前用户数据
        setLoginOut();
        // The stored login is reset before super.onBackPressed lets the activity finish.
        super.onBackPressed();
    }
}
