/*
 * Receives WeChat Pay results from the open SDK, both when the activity is launched and through
 * onNewIntent when it is reused. Each pay response shows a toast and sends a package-restricted
 * ordered broadcast, weixin_pay_code, whose code extra is "0", "-1" or "-2". On success, when
 * wx_pay_order and wx_pay_order_money are both stored in the user preferences, it also opens
 * OrderPayResultActivity. Those two keys are then cleared and the activity finishes.
 */
package com.tellerex.shop.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.OrderPayResultActivity;
import com.tellerex.shop.application.BaseApplication;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String TAG = "WXPayEntryActivity";
	private IWXAPI api;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        
    	api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        api.handleIntent(getIntent(), this);
        BaseApplication.getInstance().addActivity(this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the intent handled next.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		//0:成功，-1,失败，-2已取消
		Log.e(TAG, "onPayFinish, errCode = " + resp.errCode);
		// Both values are read from the user preferences file and default to an empty string when
		// absent.
		String payOrder = SharedPreferencesUtils.getPreferences(getApplicationContext(),"user").getString("wx_pay_order","");
		String payOrderMoney = SharedPreferencesUtils.getPreferences(getApplicationContext(),"user").getString("wx_pay_order_money","");
        // Responses of other types skip the toast, broadcast, clearing and finish.
        if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
			 if(resp.errCode == 0){
			 //成功，跳转页面
				 ToastUtils.showShortToast(getApplicationContext(),"支付成功");
				 // Receivers registered for weixin_pay_code inside this app get "0" for success.
				 Intent intent= new Intent("weixin_pay_code");
				 intent.setPackage(getPackageName());
				 intent.putExtra("code","0");
				 sendOrderedBroadcast(intent,null);
				 // The result screen opens only when both order values were stored; otherwise only
				 // the broadcast reports success.
				 if(!TextUtils.isEmpty(payOrder)&&!TextUtils.isEmpty(payOrderMoney)){
					Intent intent2 = new Intent(this, OrderPayResultActivity.class);
					intent2.putExtra("result","success");
					startActivity(intent2);
					BaseApplication.getInstance().closeActivity();
				 }

			}else if(resp.errCode == -1){
				 if(!TextUtils.isEmpty(payOrder)){
					TextUtils.isEmpty(payOrderMoney);
				 }
                 //支付失败
                 ToastUtils.showShortToast(getApplicationContext(),"支付失败");
				 Intent intent= new Intent("weixin_pay_code");
				 intent.setPackage(getPackageName());
				 intent.putExtra("code","-1");
				 sendOrderedBroadcast(intent,null);


			}else if(resp.errCode == -2){
				 if(!TextUtils.isEmpty(payOrder)){
					TextUtils.isEmpty(payOrderMoney);
				 }
                 //支付已取消
                 ToastUtils.showShortToast(getApplicationContext(),"支付已取消");
				 Intent intent= new Intent("weixin_pay_code");
				 intent.setPackage(getPackageName());
				 intent.putExtra("code","-2");
				 sendOrderedBroadcast(intent,null);

			}
			// Cleared after every pay response, whatever the errCode, so a later payment starts
			// with no leftover order.
			SharedPreferencesUtils.clearKey(getApplicationContext(),"user","wx_pay_order");
			SharedPreferencesUtils.clearKey(getApplicationContext(),"user","wx_pay_order_money");
			finish();
        }
	}
}
