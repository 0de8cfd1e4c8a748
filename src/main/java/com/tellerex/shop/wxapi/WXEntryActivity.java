/*
 * Receives callbacks from the WeChat open SDK for login, share and mini-program launches and
 * routes the app from them. onCreate registers the activity with BaseApplication, builds an IWXAPI
 * and passes the launching intent to handleIntent, which calls onReq or onResp on this object. A
 * mini-program response is treated as a finished payment and opens CzUmsPayResultActivity or the
 * order list, depending on the stored cz flag. Login success forwards the auth code in a
 * package-restricted ordered broadcast named weixin_code. Denial or cancel shows a toast, and for
 * login it reopens MainActivity.
 */
package com.tellerex.shop.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tellerex.shop.activity.CzUmsPayResultActivity;
import com.tellerex.shop.activity.MainActivity;
import com.tellerex.shop.activity.order.OrderListActivity;
import com.tellerex.shop.application.BaseApplication;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{

    private static final String Tag = "WxEntryActivity";
    /**
     * Both constants are compared with baseResp.getType() to tell login from share responses.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1; //登陆
    private static final int RETURN_MSG_TYPE_SHARE = 2; //分享

    private IWXAPI iwxapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.getInstance().addActivity(this);
        // The final true asks the SDK to check the app signature.
        iwxapi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", true);
        iwxapi.registerApp("WX_APP_ID_PLACEHOLDER");
        // Dispatches the response carried by the launching intent to onReq or onResp on this
        // activity.
        iwxapi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Logger.e("onReq" + baseReq);
    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp baseResp) {
        Logger.e("微信消息回调:" + "code==" + baseResp.errCode + "--- type==" + baseResp.getType());

        // Mini-program responses are checked first, so their errCode is never inspected.
        if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            //微信小程序支付后回调
            WXLaunchMiniProgram.Resp wxRep = (WXLaunchMiniProgram.Resp) baseResp;
            Logger.e("小程序回调" + wxRep.extMsg);
            // A cz value of "1" selects the result screen; it is cleared first so a later
            // mini-program callback goes to the order list.
            if (SharedPreferencesUtils.getCz(this).equals("1")) {
                SharedPreferencesUtils.setCz(this, "");
                startActivity(new Intent(this, CzUmsPayResultActivity.class));
            } else {
                Intent intent = new Intent(this, OrderListActivity.class);
                intent.putExtra("pay_from", "wx_xcx");
                startActivity(intent);
            }
            BaseApplication.getInstance().closeActivity();
        } else {
            switch (baseResp.errCode) {
                // Denied and cancelled responses share one branch by falling through.
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    // 用户拒绝授权第三方应用
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    // 用户取消
                    Log.wtf(Tag, "resp : " + baseResp);
                    // Share and login get different toasts; only login also navigates back to
                    // MainActivity.
                    if (RETURN_MSG_TYPE_SHARE == baseResp.getType()) {
                        ToastUtils.showShortToast(getApplicationContext(), "分享失败");
                    }
                    if (RETURN_MSG_TYPE_LOGIN == baseResp.getType()) {
                        ToastUtils.showShortToast(getApplicationContext(), "登录失败");
                        Intent intent = new Intent(this, MainActivity.class);
                        intent.putExtra("toFragment", "meFragment");
                        startActivity(intent);
                    }
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    switch (baseResp.getType()) {
                        case RETURN_MSG_TYPE_LOGIN://登陆
                            //用户换取access_token的code，仅在ErrCode为0时有效
                            SendAuth.Resp resp = ((SendAuth.Resp)baseResp);
                            String code=resp.code;
                            // setPackage limits delivery to this app; receivers registered for
                            // weixin_code read the code extra.
                            Intent intent= new Intent("weixin_code");
                            intent.setPackage(getPackageName());
                            intent.putExtra("code",code);
                            sendOrderedBroadcast(intent,null);
                            finish();
                            break;
                        case RETURN_MSG_TYPE_SHARE://分享
                            finish();
                            break;
                    }
                    break;
                // Any other error code closes the activity without a message.
                default:
                    finish();
                    break;
            }
        }
    }
}
