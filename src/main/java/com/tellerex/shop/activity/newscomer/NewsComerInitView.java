/*
 * Claims the new-customer coupons for the account through one Volley request. The caller builds it
 * with the activity, then init sets activity_id and the coupon count, then getData runs. getData
 * checks login state, the count and the activity's received_coupon before sending anything. A
 * logged-out user is sent to login, and a zero count or an already-claimed state only shows a
 * toast. Otherwise the request carries the stored sign and activity_id, and the server's message
 * is toasted.
 */
package com.tellerex.shop.activity.newscomer;

import android.content.Intent;
import android.content.SharedPreferences;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.android_api.BaseRequest;
import com.example.android_api.VolleyControl;
import com.example.lib_common.setting.ApiTerm;
import com.example.lib_common.utils.AppUtils;
import com.example.lib_common.utils.LogUtils;
import com.example.lib_common.utils.PhoneUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.tellerex.shop.activity.LoginActivity;
import com.tellerex.shop.utils.AndroidUtils;
import com.tellerex.shop.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

public class NewsComerInitView {
    /**
     * Used for toasts and intents, and as the source of received_coupon.
     */
    NewsComerEnjoyActivity activity;
    int size;
    String activity_id;
    public NewsComerInitView(NewsComerEnjoyActivity activity) {
        this.activity = activity;
    }

    /**
     * Must run before getData; without it size is 0 and getData stops at the no-coupon toast.
     */
    void init(String activity_id,int size) {
        this.activity_id = activity_id;
        this.size=size;
    }

    void getData() {
        if (SharedPreferencesUtils.getUserId(activity) <= 0) {
            activity.startActivity(new Intent(activity, LoginActivity.class).putExtra("from", "NewsComerEnjoyActivity"));
        } else {
            if(size==0){
                ToastUtils.showShortToast(activity,"没有优惠券");
                return;
            }
            // Only the exact text "1" counts as claimed; "0" or empty goes on to the request.
            if(AndroidUtils.isNotEmpty(activity.received_coupon)&&activity.received_coupon.equals("1")){
                ToastUtils.showShortToast(activity,"已领取优惠券");
                return;
            }
            String singleIMEI = PhoneUtils.getSingleIMEI(activity);
            String currentAppVerName = AppUtils.getCurrentAppVerName(activity);
            SharedPreferences preference = SharedPreferencesUtils.getPreferences(activity, "user");
            String sign = preference.getString("sign", "0000");

            // The URL is built from the app version, the device IMEI and the method name.
            String url = ApiTerm.getCommonUrl(currentAppVerName, singleIMEI, "Promotion.newCustomerActivityGet");

            BaseRequest stringRequest = new BaseRequest(url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            LogUtils.i("wdw",response);
                            // The reply is parsed into a plain Map, and its message is toasted
                            // whenever it is non-empty, whatever the status.
                            Map data = GsonUtils.buildGson().fromJson(response, Map.class);
                            String status = data.get("status") + "";
                            String message = data.get("message") + "";
                            if (status.equals("200")) {

                            }
                            if (AndroidUtils.isNotEmpty(message)) {
                                ToastUtils.showShortToast(activity, message);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A Volley error shows a fixed retry-later toast.
                    ToastUtils.showShortToast(activity, "领取失败，请稍后重试");
                }
            });
            Map<String, String> HttpData = new HashMap<>();
            HttpData.put("sign", sign);
            HttpData.put("activity_id", activity_id);

            stringRequest.setBody(HttpData);
            // Queued, so the reply arrives later; the enjoy screen does not wait for it before
            // navigating.
            VolleyControl.addRequest(stringRequest);
        }
    }
}
