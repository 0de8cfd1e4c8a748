/*
 * Shows which login methods (weixin and mobile) are linked to the current account and lets the
 * user bind or unbind each one. initView posts Account.bindList with the user_id and sign stored
 * in the "user" preferences, parses the reply with Gson, updates the labels and installs the two
 * row click handlers over the fetched list. Weixin binding sends a WeChat SDK auth request;
 * LocalReceiver takes the "weixin_code" broadcast carrying the auth code, posts Account.bindWeixin
 * and refetches. Weixin unbinding posts Account.unbindWeixin directly. Mobile binding and
 * unbinding go through other activities whose result triggers a refetch.
 */
package com.tellerex.shop.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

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
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tellerex.shop.R;
import com.tellerex.shop.dialog.QuickLinkDialog;
import com.tellerex.shop.pojo.Account_Bind_WX;
import com.tellerex.shop.pojo.Account_bindList;
import com.tellerex.shop.pojo.Bind_phone;

import java.util.HashMap;
import java.util.Map;

public class GuanLianActivity extends BaseActivity {


    @BindView(R.id.quick_link)
    RelativeLayout quick_link;
    @BindView(R.id.btn_cancle2)
    RelativeLayout btnCancle2;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.sign)
    ImageView sign;
    @BindView(R.id.sign2)
    ImageView sign2;
    @BindView(R.id.info1)
    TextView info1;
    @BindView(R.id.weixin_layout)
    RelativeLayout weixinLayout;
    @BindView(R.id.sign3)
    ImageView sign3;
    @BindView(R.id.mobile_info)
    TextView mobileInfo;
    @BindView(R.id.sign4)
    ImageView sign4;
    @BindView(R.id.info2)
    TextView info2;
    @BindView(R.id.shouji_layout)
    RelativeLayout shoujiLayout;
    /**
     * passport_sn of the bound entry that toUnBindWX sends; it is overwritten by every bound
     * weixin or mobile entry that initView processes.
     */
    private String passport_sn;
    Gson gson = new Gson();
    /**
     * Latest parsed bind list. The click handlers read this field when clicked rather than when
     * installed, so each refetch changes what they act on.
     */
    Account_bindList account_bindList;

    /**
     * Registered in onCreate and unregistered in onDestroy, so weixin codes are only handled while
     * this activity exists.
     */
    private LocalReceiver localReceiver;
    private IntentFilter intentFilter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guanlianzhanghu);
        ButterKnife.bind(this);
        intentFilter = new IntentFilter();
        intentFilter.addAction("weixin_code");
        // For ordered broadcasts of this action, a higher priority lets this receiver run before
        // lower-priority ones; LocalReceiver relies on that order when it aborts the broadcast.
        intentFilter.setPriority(100000);
        localReceiver = new LocalReceiver();
        // RECEIVER_NOT_EXPORTED keeps broadcasts sent from other apps from reaching the receiver.
        ContextCompat.registerReceiver(this, localReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        // The first fetch runs after the receiver is registered.
        initView();
        btnCancle2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GuanLianActivity.this.finish();
            }
        });
        quick_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The home and me entries only close the dropdown; the search entry also opens
                // SearchMidActivity.
                final QuickLinkDialog dialog = new QuickLinkDialog(GuanLianActivity.this);
                dialog.setHomeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setMeBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setSearchListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Intent searchIntent = new Intent(GuanLianActivity.this, SearchMidActivity.class);
                        GuanLianActivity.this.startActivity(searchIntent);
                    }
                });


                // The dropdown is anchored below the quick_link button.
                dialog.showAsDropDown(quick_link);
            }
        });
    }

    /**
     * Called on create and again after every bind or unbind attempt. Each successful reply
     * rewrites the labels and replaces both click handlers. Until the first 200 reply arrives, the
     * two rows have no click handlers.
     */
    private void initView() {
        String imei = PhoneUtils.getSingleIMEI(getApplicationContext());
        String url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(getApplicationContext()), imei, "Account.bindList");
        BaseRequest accountBindListRequest = new BaseRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // The whole previous list is replaced, so the handlers below see only the newest
                // server state.
                account_bindList = gson.fromJson(s, Account_bindList.class);
                if (account_bindList.getStatus() == 200) {
                    for (Account_bindList.ResultBean.ListBean listBean : account_bindList.getResult().getList()) {
                        // Entry types other than "weixin" and "mobile" are ignored here.
                        switch (listBean.getType()) {
                            case "weixin":
                                if (listBean.getIs_bind() == 1) {
                                    // Both the weixin and mobile branches write the same
                                    // passport_sn field. The weixin click handler sets it to the
                                    // weixin entry's value before toUnBindWX sends it.
                                    passport_sn = listBean.getPassport_sn();
                                    info1.setText("解除绑定");
                                } else {
                                    info1.setText("绑定");
                                }
                                break;

                            case "mobile":
                                if (listBean.getIs_bind() == 1) {
                                    info2.setText("解除绑定");
                                    passport_sn=listBean.getPassport_sn();
                                    // The mobile row shows the bound value inside the label, e.g.
                                    // "手机号(" + value + ")".
                                    mobileInfo.setText("手机号(" + listBean.getPassport_value() + ")");
                                } else {
                                    info2.setText("绑定");
                                }

                                break;
                        }
                    }
                    //设置点击事件
                    weixinLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            for (Account_bindList.ResultBean.ListBean listBean : account_bindList.getResult().getList()) {
                                if (listBean.getType().equals("weixin")) {
                                    if (listBean.getIs_bind() == 0) {
                                        wxLogin();
                                    } else {
                                        // Counts bound entries of every type, not only weixin.
                                        // With weixin and mobile both bound the count is 2 and
                                        // unbinding goes ahead. With only weixin bound it is 1,
                                        // and the toast refuses, so at least one login method
                                        // stays bound.
                                        int boundCount = 0;
                                        for (Account_bindList.ResultBean.ListBean listBean1 : account_bindList.getResult().getList()) {
                                            if (listBean1.getIs_bind() == 1) {
                                                boundCount++;
                                            }
                                        }

                                        if (boundCount < 2) {
                                            ToastUtils.showShortToast(getApplicationContext(), "必须保留一种登录方式");
                                        } else {
                                            passport_sn = listBean.getPassport_sn();
                                            toUnBindWX();
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                    });
                    shoujiLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            for (Account_bindList.ResultBean.ListBean listBean : account_bindList.getResult().getList()) {
                                if (listBean.getType().equals("mobile")) {
                                    if (listBean.getIs_bind() == 0) {
                                        // An unbound mobile entry leads to the phone binding
                                        // screen instead of a request from here.
                                        mobileLogin();
                                    } else {
                                        // Same rule as the weixin row: unbinding mobile needs at
                                        // least one other bound method.
                                        int boundCount = 0;
                                        for (Account_bindList.ResultBean.ListBean listBean1 : account_bindList.getResult().getList()) {
                                            if (listBean1.getIs_bind() == 1) {
                                                boundCount++;
                                            }
                                        }

                                        if (boundCount < 2) {
                                            ToastUtils.showShortToast(getApplicationContext(), "必须保留一种登录方式");
                                        } else {
                                            // The "phone" extra carries the passport_sn of the
                                            // mobile entry.
                                            toUnBindMobile(listBean.getPassport_sn());
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                    });
                } else {
                    ToastUtils.showShortToast(getApplicationContext(), account_bindList.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Any network error on the list request closes the screen.
                GuanLianActivity.this.finish();
            }
        });
        // Credentials are re-read from the "user" preferences on every request, so a refreshed
        // sign is picked up.
        int user_id = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getInt("user_id", 0);
        String sign = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getString("sign", "0000");
        Map map = new HashMap<>();
        // The body map takes only strings, so user_id is sent as its decimal text.
        map.put("user_id", user_id + "");
        map.put("sign", sign);
        accountBindListRequest.setBody(map);
        VolleyControl.addRequest(accountBindListRequest);
    }

    private void mobileLogin() {
        Intent intent = new Intent(this, PhoneBindActivity.class);
        // Both this and toUnBindMobile use request code 2, which onActivityResult checks before
        // refetching.
        startActivityForResult(intent,2);
    }

    private void toUnBindMobile(String phone) {
        Intent intent = new Intent(this, PhoneUnbindActivity.class);
        intent.putExtra("phone", phone);
        startActivityForResult(intent,2);
    }

    /**
     * Sends the unbind request for the weixin entry whose passport_sn the click handler stored
     * just before. A 200 reply shows a toast and refetches the list. Any other status only shows
     * the server message. A network error leaves the screen as it was.
     */
    private void toUnBindWX() {
        String imei = PhoneUtils.getSingleIMEI(getApplicationContext());
        String url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(getApplicationContext()), imei, "Account.unbindWeixin");
        int user_id = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getInt("user_id", 0);
        String sign = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getString("sign", "0000");
        Map bindWXMap = new HashMap<>();
        bindWXMap.put("user_id", user_id + "");
        bindWXMap.put("sign", sign);
        // Must already hold the weixin entry's passport_sn; with a value left over from the mobile
        // branch, the wrong passport would be sent.
        bindWXMap.put("passport_sn", passport_sn);
        bindWXMap.put("appid", "YOUR_WX_APP_ID");
        BaseRequest bindRequest = new BaseRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Bind_phone bind_wx = gson.fromJson(s, Bind_phone.class);
                if (bind_wx.getStatus() == 200) {
                    ToastUtils.showShortToast(getApplicationContext(), "解绑成功");
                    initView();
                } else {
                    ToastUtils.showShortToast(getApplicationContext(), bind_wx.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
        bindRequest.setBody(bindWXMap);
        VolleyControl.addRequest(bindRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against a receiver that was never created.
        if (localReceiver != null) {
            unregisterReceiver(localReceiver);
        }
    }

    /**
     * Shows a toast instead of a request when WeChat is not installed. Otherwise it sends a
     * SendAuth request with the user-info scope. The auth code does not come back to this method.
     * LocalReceiver handles a "weixin_code" broadcast carrying it.
     */
    public void wxLogin() {
        String APP_ID = "YOUR_WX_APP_ID";
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(getApplicationContext(), APP_ID, false);
        if (!iwxapi.isWXAppInstalled()) {
            ToastUtils.showShortToast(getApplicationContext(), "您还未安装微信客户端");
        } else {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "diandi_wx_login";
            iwxapi.sendReq(req);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a return from PhoneBindActivity or PhoneUnbindActivity (request 2) with result code
        // 2 refreshes the list; any other result leaves the labels unchanged.
        if(requestCode==2&&resultCode==2){
            initView();
        }
    }

    /**
     * Turns the "code" extra of a "weixin_code" broadcast into an Account.bindWeixin request. It
     * holds no state of its own and reads the outer activity's gson and preferences.
     */
    private class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String code = intent.getStringExtra("code");
            String imei = PhoneUtils.getSingleIMEI(getApplicationContext());
            String url = ApiTerm.getCommonUrl("" + AppUtils.getCurrentAppVerName(getApplicationContext()), imei, "Account.bindWeixin");
            int user_id = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getInt("user_id", 0);
            String sign = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getString("sign", "0000");
            Map bindWXMap = new HashMap<>();
            bindWXMap.put("user_id", user_id + "");
            bindWXMap.put("sign", sign);
            bindWXMap.put("code", code);
            bindWXMap.put("appid", "YOUR_WX_APP_ID");
            BaseRequest bindRequest = new BaseRequest(url, new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    Account_Bind_WX bind_wx = gson.fromJson(s, Account_Bind_WX.class);
                    if (bind_wx.getStatus() == 200) {
                        ToastUtils.showShortToast(context, "绑定成功");
                    } else {
                        ToastUtils.showShortToast(context, bind_wx.getMessage());
                    }
                    // The list is refetched after success and failure alike, so the labels follow
                    // the server's state either way.
                    GuanLianActivity.this.initView();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {

                }
            });
            bindRequest.setBody(bindWXMap);
            VolleyControl.addRequest(bindRequest);
            // For an ordered broadcast, this stops the code from being passed to lower-priority
            // receivers once it is handled here.
            abortBroadcast();
        }
    }
}
