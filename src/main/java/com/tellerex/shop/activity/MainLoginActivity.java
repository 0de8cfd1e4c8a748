/*
 * Runs the login screen, which offers two ways to sign in. Phone and password are posted as
 * "Account.login". A WeChat authorization code, delivered later by a local "weixin_code"
 * broadcast, is posted as "Account.thirdLogin". Both success paths parse the reply with the shared
 * Gson, append user fields to the "user" preferences, and route on the "from" extra read in
 * onCreate. Depending on "from", the screen finishes, returns result 1001, posts an EventBus
 * refresh event, opens another activity, or falls back to MainActivity. The SMS-login and
 * change-password fragments are stacked over the form inside fragment_page. The receiver
 * registered in onCreate is unregistered in onDestroy.
 */
package com.tellerex.shop.activity;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.android_api.BaseRequest;
import com.example.android_api.VolleyControl;
import com.example.lib_common.setting.ApiTerm;
import com.example.lib_common.utils.AppUtils;
import com.example.lib_common.utils.LogUtils;
import com.example.lib_common.utils.PhoneUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.StringUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.newscomer.NewsComerEnjoyActivity;
import com.tellerex.shop.application.BaseApplication;
import com.tellerex.shop.event.CartRefreshBean;
import com.tellerex.shop.event.CollectionRefreshBean;
import com.tellerex.shop.event.CouponGetRefreshBean;
import com.tellerex.shop.event.OrderRefreshBean;
import com.tellerex.shop.fragment.ChangePWDFragment;
import com.tellerex.shop.fragment.PhoneRegisterActivity;
import com.tellerex.shop.fragment.PhoneSMSLoginFragment;
import com.tellerex.shop.pojo.Account_Login;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class MainLoginActivity extends BaseActivity {

    /**
     * Each tag serves as both the fragment tag and the back-stack entry name, so either fragment
     * can be looked up or popped by that string.
     */
    public static final String Tag_Phone_Login_Fragment = "phoneLoginFragment";
    public static final String Tag_Change_PWD_FRAGMENT = "changePwdFragment";

    @BindView(R.id.sign1)
    TextView sign1;
    @BindView(R.id.text_phone)
    EditText textPhone;
    @BindView(R.id.sign2)
    TextView sign2;
    @BindView(R.id.text_psw)
    EditText textPsw;
    @BindView(R.id.quick_link)
    RelativeLayout quickLink;
    @BindView(R.id.btn_cancle2)
    RelativeLayout btnCancle2;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.phone_register)
    TextView phoneRegister;
    @BindView(R.id.forget_password)
    TextView forgetPassword;
    @BindView(R.id.btn_do)
    Button btnDo;
    @BindView(R.id.phone_smb_login)
    TextView phoneSmbLogin;
    @BindView(R.id.textView10)
    TextView textView10;
    @BindView(R.id.icon_wechat)
    ImageView iconWechat;
    @BindView(R.id.textView11)
    TextView textView11;
    @BindView(R.id.base_layout)
    RelativeLayout baseLayout;
    @BindView(R.id.fragment_page)
    FrameLayout fragmentPage;

    /**
     * The filter and receiver are kept as fields so that onDestroy can unregister the same
     * receiver instance that onCreate registered.
     */
    private IntentFilter intentFilter;
    private LocalReceiver localReceiver;
    Handler handler = new Handler();

    /**
     * Holds "user_credential" from the "user" preferences, or the default text when that key was
     * never written.
     */
    private String userCredential;
    private Gson gson = new Gson();

    /**
     * Set to true by either login path once the server answers 200, and by the WeChat path only
     * when the account is bound; nothing here sets it back to false.
     */
    public boolean isLogin = false;
    public int itemId;
    /**
     * Read from the "scheme_id" extra, defaulting to 0, and forwarded in CouponGetRefreshBean when
     * the login came from "CouponCenterFragment".
     */
    public int scheme_id;
    public String brandTitle;
    private boolean isFromCart = false;
    /**
     * Starts as "" rather than null because both switch statements on this value would throw
     * NullPointerException on a null string; "" falls to the default branch.
     */
    public String from = "";
    @Override
    @SuppressLint("ResourceAsColor")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activiity_main_login);
        // Must follow setContentView, because binding looks the ids up in the inflated layout;
        // every listener below dereferences these bound fields.
        ButterKnife.bind(this);
        BaseApplication.getInstance().addActivity(this);
        getLoadingDialog();
        userCredential = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getString("user_credential", "未认证");
        // Only a non-empty extra replaces the "" default, so an absent or empty "from" still
        // routes to the home screen after login.
        if (getIntent().getStringExtra("from")!=null&&!getIntent().getStringExtra("from").isEmpty()){
            from = getIntent().getStringExtra("from");
        }
        brandTitle = getIntent().getStringExtra("item_title");
        // getIntExtra returns 0 when the extra is missing, so callers that pass no item leave
        // itemId at 0.
        itemId = getIntent().getIntExtra("item_id",0);
        Logger.e("loginFrom"+from);
        scheme_id = getIntent().getIntExtra("scheme_id", 0);

        intentFilter = new IntentFilter();
        intentFilter.addAction("weixin_code");
        // Priority affects only ordered broadcasts; for a normal send, every matching receiver
        // gets the intent regardless of priority.
        intentFilter.setPriority(30);//设置优先级
        localReceiver = new LocalReceiver();

        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app's own package, so only
        // the app's own authorization callback can hand in a "code".
        ContextCompat.registerReceiver(this, localReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);


        phoneRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                startActivity(new Intent(MainLoginActivity.this, PhoneRegisterActivity.class));
            }
        });
        phoneSmbLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                // The container is shown before the fragment is added; setFragmentPageGone hides
                // it again when the overlay closes.
                fragmentPage.setVisibility(View.VISIBLE);
                FragmentManager fragmentManager = MainLoginActivity.this.getFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // add rather than replace keeps the login form underneath, and addToBackStack lets
                // Back remove just this fragment.
                transaction.add(R.id.fragment_page, new PhoneSMSLoginFragment(), Tag_Phone_Login_Fragment);
                transaction.addToBackStack(Tag_Phone_Login_Fragment);
                transaction.commit();
            }
        });
        forgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                fragmentPage.setVisibility(View.VISIBLE);
                FragmentManager fragmentManager = MainLoginActivity.this.getFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.fragment_page, new ChangePWDFragment(), Tag_Change_PWD_FRAGMENT);
                transaction.addToBackStack(Tag_Change_PWD_FRAGMENT);
                transaction.commit();
            }
        });
        btnCancle2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toMainHomeFragment();
            }
        });


        btnDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();

                // Validation is ordered: a malformed phone is reported first, and only a valid
                // phone with a non-empty password reaches the request.
                if (!StringUtils.isPhone(textPhone.getText().toString())) {
                    ToastUtils.showShortToast(getActivity(), R.string.phone_error);
                } else if (textPsw.getText().toString().isEmpty()) {
                    ToastUtils.showShortToast(getActivity(), "请输入密码");
                } else {
                    // The IMEI and the app version name are folded into the endpoint URL together
                    // with the method name "Account.login".
                    String imei = PhoneUtils.getSingleIMEI(getActivity());
                    String versionName = AppUtils.getCurrentAppVerName(getActivity());
                    // The dialog is shown before the request is queued and is dismissed by
                    // whichever Volley listener fires first.
                    loadingDialog.show();

                    String url = ApiTerm.getCommonUrl(versionName, imei, "Account.login");

                    BaseRequest request = new BaseRequest(url, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            LogUtils.e("wdw", response);
                            loadingDialog.dismiss();
                            // Status 200 means success; any other status shows the server's
                            // message and leaves the screen open for another try.
                            Account_Login account_login = gson.fromJson(response, Account_Login.class);
                            if (account_login.getStatus() == 200) {
                                hideKeyboard();
                                isLogin = true;
                                // Each field goes into the "user" preferences file through
                                // setPreferencesAppend under its own key: user_id, user_name,
                                // sign, and user_phone.
                                SharedPreferencesUtils.setPreferencesAppend(getActivity(), "user", "user_id", account_login.getResult().getLogin_user().getUser_id());
                                SharedPreferencesUtils.setPreferencesAppend(getActivity(), "user", "user_name", account_login.getResult().getLogin_user().getName());
                                SharedPreferencesUtils.setPreferencesAppend(getActivity(), "user", "sign", account_login.getResult().getLogin_user().getSign());
                                SharedPreferencesUtils.setPreferencesAppend(getActivity(), "user", "user_phone", account_login.getResult().getLogin_user().getMobile());

                                isLogin = true;


                                // Routing by origin. For example, "cartActivity" finishes and then
                                // posts CartRefreshBean(true), while "recharge" finishes with
                                // result 1001. Any unlisted value, including "", opens
                                // MainActivity.
                                switch (from) {
                                    case "recharge":
                                        setFinish();
                                        break;
                                    // These two labels fall through to the same plain finish,
                                    // which returns to the calling screen.
                                    case "NewsComerEnjoyActivity":
                                    case "GoodsDeatilActivity":
                                finish();
                                break;
                            case "cartActivity":
                                Logger.e("@@@@@@@@@@");
                                finish();
                                EventBus.getDefault().post(new CartRefreshBean(true));
                                break;
                            case "OrderActivity":
                                finish();
                                EventBus.getDefault().post(new OrderRefreshBean(true));
                                break;
                            case "detail_collection":
                                finish();
                                EventBus.getDefault().post(new CollectionRefreshBean(true));
                                break;
                            case "GrabGoodsFragment":
                                finish();
                                break;
                            case "CouponCenterFragment":
                                finish();
                                // Carries the scheme_id extra read in onCreate so the coupon
                                // screen knows which scheme to refresh.
                                EventBus.getDefault().post(new CouponGetRefreshBean(true,scheme_id));
                                break;
                            case "mess_center" :
                                // This case and the next five launch a new destination first and
                                // then finish, so the login screen is not left under the new
                                // activity.
                                Intent intent = new Intent(getActivity(),MessageCenterActivity.class);
                                startActivity(intent);
                                finish();
                                break;
                            case "MyCouponCenter":
                                Intent intent1 = new Intent(getActivity(),MyCouponActivity.class);
                                startActivity(intent1);
                                finish();
                                break;
                            case "new_customer":
                                Intent intent2 = new Intent(getActivity(),NewsComerEnjoyActivity.class);
                                        startActivity(intent2);
                                        finish();
                                        break;
                                    case "BRAND_FLASH_MAIN":
                                        Intent intent3 = new Intent(getActivity(), BrandFlashBuyActivity.class);
                                        startActivity(intent3);
                                        // This is the only branch that calls
                                        // BaseApplication.closeActivity instead of finish; this
                                        // activity was registered there through addActivity in
                                        // onCreate.
                                        BaseApplication.getInstance().closeActivity();
                                        break;
                                    case "BRAND_FLASH_DETAIL":
                                        finish();
                                        break;
                                    case "SignInActivity":
                                        Intent intent4 = new Intent(getActivity(), SignInActivity.class);
                                        startActivity(intent4);
                                        finish();
                                        break;
                                    case "PointsMallActivity":
                                        Intent intent5 = new Intent(getActivity(), PointsMallActivity.class);
                                        startActivity(intent5);
                                        finish();
                                        break;

                                    default:
                                        toMainHomeFragment();
                                        break;
                                }
                            } else {
                                ToastUtils.showShortToast(getActivity(), account_login.getMessage());
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Network or HTTP failures reach this listener instead of onResponse,
                            // so the dialog is dismissed here as well.
                            loadingDialog.dismiss();
                            ToastUtils.showShortToast(getActivity(), R.string.net_error);
                        }
                    });

                    Map<String, String> body = new HashMap<>();
                    body.put("mobile", textPhone.getText().toString());
                    body.put("password", textPsw.getText().toString());
                    body.put("type", "password"); //账号密码为password

                    // The body has to be attached before the request is queued, because
                    // VolleyControl may send it as soon as it is added.
                    request.setBody(body);
                    VolleyControl.addRequest(request);

                }


            }
        });

        iconWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that isFastClick reports as too soon after the previous one is ignored, so
                // one burst of taps sends one authorization request.
                if (isFastClick(v)){
                    return;
                }
                wxLogin();
            }
        });


    }

    /**
     * 将onback依赖在homefragment上
     */
    public void toMainHomeFragment() {
        // The "toFragment" extra set to "mainFragment" is what this method passes to MainActivity;
        // this activity then finishes so it does not stay in the task.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("toFragment", "mainFragment");
        startActivity(intent);
        finish();
    }

    public void wxLogin() {
        // This first instance is used only to check whether the client is installed; the request
        // below is sent through a second instance built with the same arguments.
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", false);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShortToast(getActivity(), "您还未安装微信客户端");
            return;
        }
        // The dialog opened here stays up until the response or error listener of the request
        // built in LocalReceiver dismisses it.
        loadingDialog.show();
        SendAuth.Req req = new SendAuth.Req();
        // The scope asks for user-info authorization, and the state string is attached to the
        // request; nothing in this class reads the state back.
        req.scope = "snsapi_userinfo";
        req.state = "diandi_wx_login";
        WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", false).sendReq(req);//唤起微信授权，并向其发送请求req
    }

    /**
     * Result code 1001 tells a caller that used startActivityForResult that the login succeeded;
     * only the "recharge" origin uses it.
     */
    private void setFinish() {
        setResult(1001);
        finish();
    }

    /**
     * Hides the container that the SMS-login and change-password handlers make visible; no method
     * in this class calls it.
     */
    public void setFragmentPageGone() {
        fragmentPage.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, matching the single registerReceiver call in
        // onCreate.
        unregisterReceiver(localReceiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back always opens MainActivity with the home extra first. super.onBackPressed then
        // either pops a stacked fragment or finishes this activity.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("toFragment", "mainFragment");
        startActivity(intent);
        super.onBackPressed();
    }

    /**
     * Receives the "weixin_code" broadcast and exchanges its "code" extra with the server through
     * "Account.thirdLogin". It runs on the main thread and so can touch views and the dialog
     * directly.
     */
    private class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The code is placed unchanged into the request body below; an intent without the
            // extra yields null here.
            String code = intent.getStringExtra("code");
            Logger.e("--微信登录授权成功--");
            String imei = PhoneUtils.getSingleIMEI(getActivity());
            String versionName = AppUtils.getCurrentAppVerName(getActivity());

            String url = ApiTerm.getCommonUrl(versionName, imei, "Account.thirdLogin");

            BaseRequest request = new BaseRequest(url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    loadingDialog.dismiss();
                    Logger.e("ff"+response);
                    Account_Login account_login = gson.fromJson(response, Account_Login.class);
                    // user_id and sign are saved before the bind check, so an unbound account
                    // keeps them while the user goes on to PhoneBindActivity.
                    if (account_login.getStatus() == 200) {
                            //登录成功，保存user_id
                        SharedPreferencesUtils.setPreferencesAppend(getActivity(), "user", "user_id", account_login.getResult().getLogin_user().getUser_id());
                        SharedPreferencesUtils.setPreferencesAppend(getActivity(), "user", "sign", account_login.getResult().getLogin_user().getSign());
                        // An is_bind value of 1 completes the login and routes like the password
                        // path. Any other value sends the user to bind a phone number.
                        if (account_login.getResult().getLogin_user().getIs_bind() == 1){
                            //绑定
                            isLogin = true;
                            hideKeyboard();
                            SharedPreferencesUtils.setPreferencesAppend(getActivity(), "user", "user_id", account_login.getResult().getLogin_user().getUser_id());
                            SharedPreferencesUtils.setPreferencesAppend(getActivity(), "user", "user_name", account_login.getResult().getLogin_user().getName());
                            SharedPreferencesUtils.setPreferencesAppend(getActivity(), "user", "user_phone", account_login.getResult().getLogin_user().getMobile());
                            switch (from) {
                                case "recharge":
                                    setFinish();
                                    break;
                                case "NewsComerEnjoyActivity":
                                case "GoodsDeatilActivity":
                                    finish();
                                    break;
                                case "cartActivity":
                                    finish();
                                    EventBus.getDefault().post(new CartRefreshBean(true));
                                    break;
                                case "OrderActivity":
                                    // In this branch the refresh event is posted before finish,
                                    // whereas the password path finishes first and posts
                                    // afterward.
                                    EventBus.getDefault().post(new OrderRefreshBean(true));
                                    finish();
                                    break;
                                case "detail_collection":
                                    finish();
                                    EventBus.getDefault().post(new CollectionRefreshBean(true));
                                    break;
                                case "GrabGoodsFragment":
                                    finish();
                                    break;
                                case "CouponCenterFragment":
                                    finish();
                                    EventBus.getDefault().post(new CouponGetRefreshBean(true,scheme_id));
                                    break;
                                case "mess_center" :
                                    Intent intent = new Intent(getActivity(),MessageCenterActivity.class);
                                    startActivity(intent);
                                    finish();
                                    break;
                                case "MyCouponCenter":
                                    Intent intent1 = new Intent(getActivity(),MyCouponActivity.class);
                                    startActivity(intent1);
                                    finish();
                                    break;
                                case "new_customer":
                                    Intent intent2 = new Intent(getActivity(),NewsComerEnjoyActivity.class);
                                    startActivity(intent2);
                                    finish();
                                    break;
                                case "BRAND_FLASH_MAIN":
                                    Intent intent3 = new Intent(getActivity(), BrandFlashBuyActivity.class);
                                    startActivity(intent3);
                                    BaseApplication.getInstance().closeActivity();
                                    break;
                                case "BRAND_FLASH_DETAIL":
                                    finish();
                                    break;
                                case "SignInActivity":
                                    Intent intent4 = new Intent(getActivity(), SignInActivity.class);
                                    startActivity(intent4);
                                    finish();
                                    break;
                                case "PointsMallActivity":
                                    Intent intent5 = new Intent(getActivity(), PointsMallActivity.class);
                                    startActivity(intent5);
                                    finish();
                                    break;

                                default:
                                    toMainHomeFragment();
                                    break;
                            }
                        }else {
                            // The login screen is not finished here, so leaving PhoneBindActivity
                            // returns the user to this form.
                            Intent intent = new Intent(getActivity(),PhoneBindActivity.class);
                            startActivity(intent);
                        }

                    } else {
                        ToastUtils.showShortToast(getActivity(), account_login.getMessage());
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Unlike the password path, a failure here only dismisses the dialog and shows
                    // no message.
                    loadingDialog.dismiss();
                }
            });
            // "type" set to "weixin" selects the third-party login on the server, which receives
            // the app id together with the authorization code.
            Map<String, String> body = new HashMap<>();
            body.put("type", "weixin");
            body.put("appid", "YOUR_WECHAT_APP_ID");
            body.put("code", code);
            request.setBody(body);
            VolleyControl.addRequest(request);


        }
    }
}
