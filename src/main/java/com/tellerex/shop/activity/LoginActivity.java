/*
 * Runs the shop's login screen, which offers three routes to a signed-in user: phone number plus
 * SMS code, phone number plus password, and WeChat authorization. Each route builds a Volley
 * request from ApiTerm.getCommonUrl with the app version and device IMEI and sends form fields
 * through BaseRequest. The reply is parsed with Gson into Account_Login, and on status 200 the
 * user fields are written to the "user" shared preferences before loginSuccessNavi runs. WeChat
 * takes two steps: wxLogin asks the WeChat app for authorization, and the code comes back as a
 * "weixin_code" broadcast that LocalReceiver sends on to Account.thirdLogin.
 */
package com.tellerex.shop.activity;

import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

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
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.StringUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.sobot.chat.utils.MD5Util;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.message.QuestionAllActivity;
import com.tellerex.shop.activity.newscomer.NewsComerEnjoyActivity;
import com.tellerex.shop.application.BaseApplication;
import com.tellerex.shop.event.CartRefreshBean;
import com.tellerex.shop.event.CollectionRefreshBean;
import com.tellerex.shop.event.CouponGetRefreshBean;
import com.tellerex.shop.event.OrderRefreshBean;
import com.tellerex.shop.fragment.ChangePWDFragment;
import com.tellerex.shop.pojo.Account_Login;
import com.tellerex.shop.pojo.SMSsendCode;
import com.tellerex.shop.utils.IToast;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Uses getActivity(), mContext, loadingDialog, isFastClick and hideKeyboard without declaring
 * them, so they are inherited from BaseActivity. fromPage, read once in onCreate, decides where
 * loginSuccessNavi goes after any successful login.
 */
public class LoginActivity extends BaseActivity {

    /**
     * Serves as both the fragment tag and the back-stack entry name when ChangePWDFragment is
     * added. Because of that back-stack entry, onBackPressed can tell that the forgot-password
     * page is open.
     */
    public static final String Tag_Change_PWD_FRAGMENT = "changePwdFragment";
    private IntentFilter intentFilter;
    private LocalReceiver localReceiver;
    /**
     * goodsId, goodsName, goodsImages and goodsSpecId are read from the launching intent in
     * onCreate. They are passed on only when fromPage is "question_answer".
     */
    private String goodsId;
    private String goodsName;
    private String goodsImages;
    private String goodsSpecId;
    public String brandTitle;
    public int itemId;
    /**
     * Read from the "m_id" extra and forwarded under the key "mid_id" in the "rk_detail"
     * navigation case. It defaults to 0 when the extra is absent.
     */
    private int midId;
    /**
     * Read from the "scheme_id" extra and carried into CouponGetRefreshBean when the login came
     * from "CouponCenterFragment".
     */
    public int scheme_id;
    private Gson gson = new Gson();
    /**
     * Created only after a successful SMS send. It is cancelled in onDestroy so that no further
     * ticks write to this activity's views once it is gone.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set to true on each successful login path just before loginSuccessNavi runs. An unbound
     * WeChat account leaves it false.
     */
    public boolean isLogin = false;
    /**
     * Starts as an empty string and is replaced only by a non-empty "from" extra. It is therefore
     * never null, and the string switch in loginSuccessNavi would throw on null.
     */
    public String fromPage = "";
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    TextView tvCenter;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_account)
    EditText editAccount;
    @BindView(R.id.edit_pwd)
    EditText editPwd;
    @BindView(R.id.edit_phone_code)
    EditText editPhoneCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.check_box)
    CheckBox checkBox;
    @BindView(R.id.btn_phone_login)
    Button btnPhoneLogin;
    @BindView(R.id.btn_account_login)
    Button btnAccountLogin;

    @BindView(R.id.tv_phone_dx)
    TextView tvPhoneDx;
    @BindView(R.id.tv_account_pwd)
    TextView tvAccountPwd;
    @BindView(R.id.btn_forget_pwd)
    TextView btnForgetPwd;
    @BindView(R.id.line_code)
    View lineCode;
    @BindView(R.id.line_account_pwd)
    View lineAccountPwd;
    @BindView(R.id.ll_account_pwd)
    LinearLayout llAccountPwd;
    @BindView(R.id.ll_phone_dx)
    LinearLayout llPhoneDx;
    @BindView(R.id.ll_wechat_content)
    LinearLayout llWechatContent;
    @BindView(R.id.ll_phone_login_content)
    LinearLayout llPhoneLoginContent;
    @BindView(R.id.ll_account_login_content)
    LinearLayout llAccountLoginContent;
    @BindView(R.id.img_wechat_login)
    ImageView img_wechat_login;
    @BindView(R.id.fragment_page)
    FrameLayout fragmentPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activiity_login);
        ButterKnife.bind(this);
        // Registers this activity with the application's list. The "BRAND_FLASH_MAIN" branch of
        // loginSuccessNavi later calls closeActivity on that same application object.
        BaseApplication.getInstance().addActivity(this);
        // 预先创建loadingDialog
        getLoadingDialog();
        // Consent starts unticked on every creation. The code-based login, password login and
        // WeChat paths all refuse to proceed until the user ticks the box.
        checkBox.setChecked(false);
        // getStringExtra returns null when the extra is missing. The null check therefore comes
        // before isEmpty, and an empty value keeps the "" default.
        if (getIntent().getStringExtra("from") != null && !getIntent().getStringExtra("from").isEmpty()) {
            fromPage = getIntent().getStringExtra("from");
        }
        goodsId = getIntent().getStringExtra("goods_id");
        goodsName = getIntent().getStringExtra("goods_name");
        goodsImages = getIntent().getStringExtra("goods_img");
        goodsSpecId = getIntent().getStringExtra("goods_spec_id");
        brandTitle = getIntent().getStringExtra("item_title");
        itemId = getIntent().getIntExtra("item_id", 0);
        midId = getIntent().getIntExtra("m_id", 0);
        Logger.e("loginFrom" + fromPage);
        scheme_id = getIntent().getIntExtra("scheme_id", 0);
        // Listens for the "weixin_code" action, which carries the WeChat authorization code to
        // LocalReceiver. Priority 30 only affects ordering for ordered broadcasts.
        intentFilter = new IntentFilter();
        intentFilter.addAction("weixin_code");
        intentFilter.setPriority(30);
        localReceiver = new LocalReceiver();
        // Registered as not exported, so only broadcasts from this app reach LocalReceiver.
        // onDestroy unregisters this same instance.
        ContextCompat.registerReceiver(this, localReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        initPhoneLoginView();
        initAccountLoginView();

        Logger.e("MD5" + MD5Util.encode("123456"));

    }

    /**
     * @Description 手机号登录部分
     */
    private void initPhoneLoginView() {
        // Colours two character ranges of the consent tip, 7 to 13 and 14 to 20 with the end index
        // excluded, so each covers six characters. It also makes those ranges clickable.
        // MyClickableSpan "1" opens the privacy policy page and "2" opens the information-sharing
        // page.
        SpannableString spanText = new SpannableString(tvTip.getText().toString());
        MyClickableSpan myClickableSpan = new MyClickableSpan("1");
        MyClickableSpan myClickableSpan2 = new MyClickableSpan("2");
        spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#E40073")), 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#E40073")), 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(myClickableSpan, 7, 13, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanText.setSpan(myClickableSpan2, 14, 20, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // A ClickableSpan only receives taps when the TextView has LinkMovementMethod set. The
        // spans applied above would not respond without this call.
        tvTip.setMovementMethod(LinkMovementMethod.getInstance());
        tvTip.setText(spanText);

        // The real checks for the SMS route run in phoneLogin on click: phone format first, then a
        // non-empty code, then ticked consent.
        editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (checkBox.isChecked() && editable.toString().length() >= 11 && editPhoneCode.getText().toString().length() > 0) {
                    btnPhoneLogin.setEnabled(true);
                } else {
                    btnPhoneLogin.setEnabled(true);
                }
            }
        });
        editPhoneCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (checkBox.isChecked() && editable.toString().length() > 0 && editPhone.getText().toString().length() >= 11) {
                    btnPhoneLogin.setEnabled(true);
                } else {
                    btnPhoneLogin.setEnabled(true);
                }
            }
        });


    }

    /**
     * @Description 账号登录部分
     */
    private void initAccountLoginView() {
        // Each watcher checks its own new text together with the other field's current text.
        // Typing "a" into the account field while the password is empty keeps the button disabled.
        // Clearing either field disables it again.
        editAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() > 0 && editPwd.getText().toString().length() > 0) {
                    btnAccountLogin.setEnabled(true);
                } else {
                    btnAccountLogin.setEnabled(false);
                }
            }
        });
        editPwd.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() > 0 && editAccount.getText().toString().length() > 0) {
                    btnAccountLogin.setEnabled(true);
                } else {
                    btnAccountLogin.setEnabled(false);
                }
            }
        });
    }

    /**
     * @Description 登录部分点首页
     */
    public void toMainHomeFragment() {
        // Opens MainActivity on its main fragment and marks it with from_login "1". finish() is
        // called so that back from home does not return to the login screen. This is also the
        // fallback target of loginSuccessNavi.
        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
        intent.putExtra("toFragment", "mainFragment");
        intent.putExtra("from_login", "1");
        startActivity(intent);
        finish();
    }

    /**
     * @Description 微信登录
     */
    public void wxLogin() {
        // Returns with a toast when WeChat is not installed, before the loading dialog is shown,
        // so no dialog is left open. The dialog shown next is dismissed by LocalReceiver's
        // response or error callback.
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID", false);
        if (!msgApi.isWXAppInstalled()) {
            IToast.showShortToast(getActivity(), "您还未安装微信客户端");
            return;
        }
        loadingDialog.show();
        SendAuth.Req req = new SendAuth.Req();
        // The authorization result is delivered outside this activity. It reaches this screen only
        // through the "weixin_code" broadcast registered in onCreate.
        req.scope = "snsapi_userinfo";
        req.state = "diandi_wx_login";
        final IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID", false);
        api.sendReq(req);
    }

    /**
     * One ButterKnife handler covers all eight clickable views listed in the annotation and
     * dispatches on the view id.
     */
    @OnClick({R.id.tv_cancel, R.id.ll_phone_dx, R.id.ll_account_pwd, R.id.btn_phone_login, R.id.btn_account_login, R.id.tv_get_code, R.id.btn_forget_pwd, R.id.img_wechat_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 获取验证码
            case R.id.tv_get_code:
                // isFastClick drops rapid repeat taps, so the SMS send, the phone login and the
                // WeChat request are not fired twice. The password login button has no such guard.
                if (isFastClick(view)) {
                    return;
                }
                getPhoneCode();
                break;
            // 手机登录
            case R.id.btn_phone_login:
                if (isFastClick(view)) {
                    return;
                }
                hideKeyboard();
                phoneLogin();
                break;
            // 忘记密码
            case R.id.btn_forget_pwd:
                // The container must be visible before ChangePWDFragment is added into it.
                // onBackPressed hides it again through setFragmentPageGone after popping the
                // entry.
                fragmentPage.setVisibility(View.VISIBLE);
                // 开启Fragment事务
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.add(R.id.fragment_page, new ChangePWDFragment(), Tag_Change_PWD_FRAGMENT);
                // Adding the transaction to the back stack is what makes getBackStackEntryCount
                // non-zero. That is how onBackPressed tells the forgot-password page apart from
                // the bare login screen.
                transaction.addToBackStack(Tag_Change_PWD_FRAGMENT);
                // 提交事务
                transaction.commit();
                break;
            case R.id.btn_account_login:
                hideKeyboard();
                accountLogin();
                break;
            case R.id.tv_cancel:
                toMainHomeFragment();
                break;
            // 手机登录
            case R.id.ll_phone_dx:
                // Switches to the SMS tab by swapping visible panels, title colours and underline.
                // It copies a trimmed, non-empty account entry into the phone field so the user
                // need not retype the number.
                llPhoneLoginContent.setVisibility(View.VISIBLE);
                llAccountLoginContent.setVisibility(View.GONE);
                tvPhoneDx.setTextColor(Color.parseColor("#333333"));
                tvAccountPwd.setTextColor(Color.parseColor("#999999"));
                lineCode.setVisibility(View.VISIBLE);
                lineAccountPwd.setVisibility(View.INVISIBLE);
                if (!TextUtils.isEmpty(editAccount.getText().toString().trim())) {
                    editPhone.setText(editAccount.getText().toString().trim());
                }
                break;
            // 账号登录
            case R.id.ll_account_pwd:
                llPhoneLoginContent.setVisibility(View.GONE);
                llAccountLoginContent.setVisibility(View.VISIBLE);
                tvAccountPwd.setTextColor(Color.parseColor("#333333"));
                tvPhoneDx.setTextColor(Color.parseColor("#999999"));
                lineAccountPwd.setVisibility(View.VISIBLE);
                lineCode.setVisibility(View.INVISIBLE);
                // This is the mirror of the SMS tab switch: a trimmed, non-empty phone entry is
                // copied into the account field.
                if (!TextUtils.isEmpty(editPhone.getText().toString().trim())) {
                    editAccount.setText(editPhone.getText().toString().trim());
                }
                break;
            // 微信登录
            case R.id.img_wechat_login:
                if (isFastClick(view)) {
                    return;
                }
                // WeChat login also requires ticked consent. Here the check runs before wxLogin
                // instead of inside it.
                if (checkBox.isChecked()) {
                    wxLogin();
                } else {
                    IToast.showShortToast(mContext, "请勾选同意,服务条款，及隐私政策!");
                }
                break;
        }
    }

    /**
     * Returns result code 1001 to a caller that started this screen for a result. It is used only
     * by the "recharge" case of loginSuccessNavi.
     */
    private void setFinish() {
        setResult(1001);
        finish();
    }

    /**
     * Public, and called by onBackPressed after it pops the forgot-password fragment.
     */
    public void setFragmentPageGone() {
        fragmentPage.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver that onCreate registered. The timer is cancelled only if an SMS
        // was sent, since it is null until then.
        unregisterReceiver(localReceiver);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * @Description 获取验证码
     */
    private void getPhoneCode() {
        // The number must pass StringUtils.isPhone before any request is built. An invalid number
        // only shows a toast.
        if (!StringUtils.isPhone(editPhone.getText().toString())) {
            IToast.showShortToast(this.getActivity().getApplicationContext(), "请输入正确的手机号。");
            return;
        }
        getLoadingDialog().show();
        String IMEI = PhoneUtils.getSingleIMEI(this.getActivity().getApplicationContext());
        String url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(this.getActivity().getApplicationContext()), IMEI, "SMS.sendCode");
        BaseRequest baseRequest = new BaseRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                loadingDialog.dismiss();
                Logger.e("--" + s);
                //解析发送结果
                SMSsendCode smSsendCode = gson.fromJson(s, SMSsendCode.class);
                if (smSsendCode == null) {
                    return;
                }
                if (smSsendCode.getStatus() == 200) {
                    IToast.showShortToast(getActivity().getApplicationContext(), smSsendCode.getMessage());
                    // The send button stays disabled until the countdown's onFinish restores its
                    // label and enables it again.
                    tvGetCode.setEnabled(false);
                    smSsendCode.getResult().getIs_new_user();
                    //倒计时函数
                    countDownTimer = new CountDownTimer(60000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            tvGetCode.setText(millisUntilFinished / 1000 + " s");
                        }

                        @Override
                        public void onFinish() {
                            tvGetCode.setText("获取验证码");
                            tvGetCode.setEnabled(true);
                        }
                    }.start();
                } else {
                    IToast.showShortToast(getActivity().getApplicationContext(), smSsendCode.getMessage());

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                loadingDialog.dismiss();
                IToast.showShortToast(getActivity().getApplicationContext(), "当前网络异常~");

            }
        });
        //sms_token由手机号、时间戳和盐值拼接后MD5得到
        long time = System.currentTimeMillis() / 1000;
        // Concatenates the trimmed phone, the seconds value and the salt with no separator. Phone
        // "13800000000" and time 12345 give "1380000000012345" followed by the salt, and that
        // string is MD5-hashed below.
        String token_jiami = editPhone.getText().toString().trim() + time + "YOUR_SMS_TOKEN_SALT";
        //http请求
        Map<String, String> map = new HashMap<String, String>();

        // The "mobile" field is untrimmed while the token uses the trimmed number. The two match
        // only when the input has no surrounding spaces.
        map.put("mobile", editPhone.getText().toString());
        map.put("type", "login");
        map.put("time", time + "");
        map.put("sms_token", MD5Util.encode(token_jiami));
        Logger.e("加密串" + MD5Util.encode(token_jiami));
        baseRequest.setBody(map);
        // The request is queued asynchronously. The loading dialog shown above is dismissed in
        // whichever listener fires.
        VolleyControl.addRequest(baseRequest);
    }

    /**
     * @Description 点击登录
     */
    private void phoneLogin() {
        // Checks run in order and stop at the first failure: phone format, then a non-empty code,
        // then consent. Each failure shows its own toast and sends nothing.
        if (!StringUtils.isPhone(editPhone.getText().toString())) {
            IToast.showShortToast(this.getActivity().getApplicationContext(), "请输入正确的手机号。");
            return;
        } else if (editPhoneCode.getText().toString().isEmpty()) {
            IToast.showShortToast(this.getActivity().getApplicationContext(), "请输入验证码");
            return;
        } else if (!checkBox.isChecked()) {
            IToast.showShortToast(mContext, "请勾选同意,服务条款，及隐私政策!");
            return;
        }

        String IMEI = PhoneUtils.getSingleIMEI(this.getActivity().getApplicationContext());
        String url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(this.getActivity().getApplicationContext()), IMEI, "Account.login");
        BaseRequest baseRequest = new BaseRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Logger.e("--" + s);
                Account_Login account_login = gson.fromJson(s, Account_Login.class);
                // Status 200 means success. The login_user fields are then appended to the "user"
                // preferences before navigation, so the next screen can read user_id and sign.
                if (account_login.getStatus() == 200) {
                    hideKeyboard();
                    SharedPreferencesUtils.setUserRule(mContext, 1);
                    SharedPreferencesUtils.setPreferencesAppend(getActivity().getApplicationContext(), "user", "user_id", account_login.getResult().getLogin_user().getUser_id());
                    SharedPreferencesUtils.setPreferencesAppend(getActivity().getApplicationContext(), "user", "user_name", account_login.getResult().getLogin_user().getName());
                    SharedPreferencesUtils.setPreferencesAppend(getActivity().getApplicationContext(), "user", "sign", account_login.getResult().getLogin_user().getSign());
                    SharedPreferencesUtils.setPreferencesAppend(getActivity().getApplicationContext(), "user", "user_phone", account_login.getResult().getLogin_user().getMobile());
                    isLogin = true;
                    loginSuccessNavi();
                } else {
                    IToast.showShortToast(getActivity().getApplicationContext(), account_login.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                IToast.showShortToast(getActivity().getApplicationContext(), "当前网络异常~");
            }
        });
        // type "sms" tells Account.login to verify sms_code. accountLogin sends type "password" to
        // the same endpoint.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", editPhone.getText().toString());
        params.put("sms_code", editPhoneCode.getText().toString());
        params.put("type", "sms");
        baseRequest.setBody(params);
        VolleyControl.addRequest(baseRequest);
    }

    /**
     * @Description 账号密码登录
     */
    private void accountLogin() {
        // The account field must hold a valid phone number, because it is sent as "mobile". Then a
        // non-empty password and ticked consent are required, in that order.
        if (!StringUtils.isPhone(editAccount.getText().toString())) {
            IToast.showShortToast(getActivity(), "请输入正确的手机号。");
            return;
        }
        if (editPwd.getText().toString().isEmpty()) {
            IToast.showShortToast(getActivity(), "请输入密码");
            return;
        } else if (!checkBox.isChecked()) {
            IToast.showShortToast(mContext, "请勾选同意,服务条款，及隐私政策!");
            return;
        }
        String imei = PhoneUtils.getSingleIMEI(getActivity());
        String version = AppUtils.getCurrentAppVerName(getActivity());
        // This route shows the loading dialog, and both listeners below dismiss it.
        loadingDialog.show();
        String url = ApiTerm.getCommonUrl(version, imei, "Account.login");
        BaseRequest baseRequest = new BaseRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Logger.e("" + s);
                loadingDialog.dismiss();
                Account_Login account_login = gson.fromJson(s, Account_Login.class);
                // On success it stores the same four "user" keys as the SMS route and navigates
                // through loginSuccessNavi.
                if (account_login.getStatus() == 200) {
                    SharedPreferencesUtils.setUserRule(mContext, 1);
                    hideKeyboard();
                    isLogin = true;
                    SharedPreferencesUtils.setPreferencesAppend(getActivity(), "user", "user_id", account_login.getResult().getLogin_user().getUser_id());
                    SharedPreferencesUtils.setPreferencesAppend(getActivity(), "user", "user_name", account_login.getResult().getLogin_user().getName());
                    SharedPreferencesUtils.setPreferencesAppend(getActivity(), "user", "sign", account_login.getResult().getLogin_user().getSign());
                    SharedPreferencesUtils.setPreferencesAppend(getActivity(), "user", "user_phone", account_login.getResult().getLogin_user().getMobile());
                    loginSuccessNavi();
                } else {
                    IToast.showShortToast(LoginActivity.this, account_login.getMessage());
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                loadingDialog.dismiss();
                IToast.showShortToast(getActivity(), "当前网络异常~");
            }
        });
        Map<String, String> params = new HashMap<>();
        params.put("mobile", editAccount.getText().toString());
        params.put("password", editPwd.getText().toString());
        params.put("type", "password");
        baseRequest.setBody(params);
        VolleyControl.addRequest(baseRequest);
    }

    /**
     * @Description 登录成功后的页面跳转
     */
    private void loginSuccessNavi() {
        // Chooses the next screen from fromPage. Most cases start a target activity and then
        // finish. Cases whose caller is still underneath just finish, and any unknown value falls
        // back to toMainHomeFragment.
        switch (fromPage) {
            case "rk_detail":
                Intent rkIntent = new Intent(mContext, RongKangDetailActivity.class);
                rkIntent.putExtra("mid_id",midId);
                startActivity(rkIntent);
                finish();
                break;
            case "rk_main":
                startActivity(new Intent(mContext, RongKangLogListActivity.class));
                finish();
                break;
            // The event is posted after finish so the coupon screen underneath refreshes with
            // scheme_id. The detail_collection, OrderActivity and cartActivity cases follow the
            // same pattern with their own refresh events.
            case "CouponCenterFragment":
                finish();
                EventBus.getDefault().post(new CouponGetRefreshBean(true, scheme_id));
                break;
            case "PointsMallActivity":
                startActivity(new Intent(getActivity(), PointsMallActivity.class));
                finish();
                break;
            case "MyCouponCenter":
                startActivity(new Intent(getActivity(), MyCouponActivity.class));
                finish();
                break;
            case "new_customer":
                // 新人专享
                Intent intent = new Intent(getActivity(), NewsComerEnjoyActivity.class);
                startActivity(intent);
                finish();
                break;
            case "certification":
                startActivity(new Intent(getActivity(), IdVerificationActivity.class));
                finish();
                break;
            case "question_answer":
                // 问问
                Intent mIntent = new Intent(mContext, QuestionAllActivity.class);
                mIntent.putExtra("goods_id", goodsId);
                mIntent.putExtra("goods_name", goodsName);
                mIntent.putExtra("goods_img", goodsImages);
                mIntent.putExtra("goods_spec_id", goodsSpecId);
                startActivity(mIntent);
                finish();
                break;
            case "GoodsDeatilActivity":
                finish();
                break;
            case "NewsComerEnjoyActivity":
                finish();
                break;
            // Goes through setFinish so the caller receives result code 1001 rather than only
            // seeing this screen close.
            case "recharge":
                setFinish();
                break;
            case "mess_center":
                startActivity(new Intent(getActivity(), MessageCenterActivity.class));
                finish();
                break;
            case "SignInActivity":
                startActivity(new Intent(getActivity(), SignInActivity.class));
                finish();
                break;
            case "detail_collection":
                finish();
                EventBus.getDefault().post(new CollectionRefreshBean(true));
                break;
            case "BRAND_FLASH_DETAIL":
                // 品牌抢购返回原品牌列表
                finish();
                break;
            // Unlike the other cases, this one does not call finish here. It relies on the
            // application's closeActivity after starting BrandFlashBuyActivity.
            case "BRAND_FLASH_MAIN":
                // 品牌抢购返回品牌列表主页面
                startActivity(new Intent(getActivity(), BrandFlashBuyActivity.class));
                BaseApplication.getInstance().closeActivity();
                break;
            case "GrabGoodsFragment":
                finish();
                break;

            case "OrderActivity":
                finish();
                EventBus.getDefault().post(new OrderRefreshBean(true));
                break;
            case "cartActivity":
                finish();
                EventBus.getDefault().post(new CartRefreshBean(true));
                break;
            // Reached for "" and any unlisted value, which sends the user to the home screen.
            default:
                toMainHomeFragment();
                break;
        }
    }

    /**
     * @Description 微信监听后的接收结果
     */
    private class LocalReceiver extends BroadcastReceiver {
        /**
         * Handles the WeChat code broadcast by calling Account.thirdLogin with type "weixin", the
         * app id and the code. The loading dialog opened by wxLogin is dismissed in both
         * listeners.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String code = intent.getStringExtra("code");
            Logger.e("--微信登录授权成功--code" + code);

            String IMEI = PhoneUtils.getSingleIMEI(getActivity());
            String url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(getActivity()), IMEI, "Account.thirdLogin");
            BaseRequest baseRequest = new BaseRequest(url, new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    loadingDialog.dismiss();
                    Logger.e("微信登录" + s);
                    Account_Login account_login = gson.fromJson(s, Account_Login.class);
                    String token;
                    // On status 200 the WeChat id and sign are stored under wx_login_id and
                    // wx_login_sign. This happens whether or not the account is bound.
                    if (account_login.getStatus() == 200) {
                        SharedPreferencesUtils.setUserRule(mContext, 1);
                        SharedPreferencesUtils.setPreferencesAppend(getActivity(), "user", "wx_login_id", account_login.getResult().getLogin_user().getUser_id());
                        SharedPreferencesUtils.setPreferencesAppend(getActivity(), "user", "wx_login_sign", account_login.getResult().getLogin_user().getSign());
                        token = account_login.getResult().getLogin_user().getToken();
                        // is_bind 1 means the WeChat account is already linked to a phone, so the
                        // normal user keys are stored and navigation proceeds. Any other value
                        // sends the token to PhoneBindActivity. In that case this screen is not
                        // finished and isLogin stays false.
                        if (account_login.getResult().getLogin_user().getIs_bind() == 1) {
                            isLogin = true;
                            SharedPreferencesUtils.setPreferencesAppend(getActivity(), "user", "user_id", account_login.getResult().getLogin_user().getUser_id());
                            SharedPreferencesUtils.setPreferencesAppend(getActivity(), "user", "sign", account_login.getResult().getLogin_user().getSign());
                            SharedPreferencesUtils.setPreferencesAppend(getActivity(), "user", "user_name", account_login.getResult().getLogin_user().getName());
                            SharedPreferencesUtils.setPreferencesAppend(getActivity(), "user", "user_phone", account_login.getResult().getLogin_user().getMobile());
                            loginSuccessNavi();
                        } else {
                            Intent intent = new Intent(getActivity(), PhoneBindActivity.class);
                            intent.putExtra("user_token", token);
                            intent.putExtra("from", "LoginActivity");
                            startActivity(intent);
                        }

                    } else {
                        IToast.showShortToast(getActivity(), account_login.getMessage());
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    loadingDialog.dismiss();
                    IToast.showShortToast(getActivity(), "当前网络异常~");
                }
            });
            Map<String, String> params = new HashMap<>();
            params.put("type", "weixin");
            params.put("appid", "YOUR_WX_APP_ID");
            params.put("code", code);
            baseRequest.setBody(params);
            VolleyControl.addRequest(baseRequest);
        }
    }

    @Override
    public void onBackPressed() {
        // With the forgot-password fragment on the back stack, back only pops it and hides its
        // container. Otherwise MainActivity's main fragment is opened and the default back
        // handling closes this screen.
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
            setFragmentPageGone();
            return;
        }
        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
        intent.putExtra("toFragment", "mainFragment");
        startActivity(intent);
        super.onBackPressed();
    }

    /**
     * Click handler for the two ranges of the consent tip. content "1" opens the privacy policy
     * page, and any other value opens the information-sharing page, both in H5PrivateActivity.
     */
    class MyClickableSpan extends ClickableSpan {
        private String content;

        public MyClickableSpan(String content) {
            this.content = content;
        }

        //设置textPaint的属性
        @Override
        public void updateDrawState(TextPaint ds) {
            // The colour comes from the separate ForegroundColorSpan, so this override only needs
            // to drop the default link underline.
            ds.setUnderlineText(false);    //去除超链接的下划线
        }

        @Override
        public void onClick(View widget) {
            if (content.equals("1")) {
                Intent intent1 = new Intent(mContext, H5PrivateActivity.class);
                intent1.putExtra("url", "https://image.shop.example/tool/PrivacyPolicy.html");
                startActivity(intent1);
            } else {
                Intent intent2 = new Intent(mContext, H5PrivateActivity.class);
                intent2.putExtra("url", "https://image.shop.example/tool/personalInformationSharing.html");
                startActivity(intent2);
            }
        }
    }

}
