/*
 * Shows the payment step for an order. The order number comes from the "order_sn" extra and is
 * posted with the stored user id and sign to the Order.paymentPopup endpoint. On status 200, a
 * PayDialog filled with the parsed Order_PayMentPopup is opened. Closing that dialog or pressing
 * back both open the order list with "info" set to "new" and end this page. A failed request or
 * any other status leaves the page showing with no dialog.
 */
package com.tellerex.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.android_api.BaseRequest;
import com.example.android_api.VolleyControl;
import com.example.lib_common.setting.ApiTerm;
import com.example.lib_common.utils.AppUtils;
import com.example.lib_common.utils.LogUtils;
import com.example.lib_common.utils.PhoneUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.order.OrderListActivity;
import com.tellerex.shop.dialog.PayDialog;
import com.tellerex.shop.pojo.Order_PayMentPopup;

import java.util.HashMap;
import java.util.Map;

public class OrderPayActicity extends BaseActivity {
    private RelativeLayout btn_cancle2;
    String order_sn;
    Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_payment);
        // Null when the extra is absent; the value goes into the request body as it is.
        order_sn = getIntent().getStringExtra("order_sn");
        btn_cancle2 = findViewById(R.id.btn_cancle2);
        btn_cancle2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderPayActicity.this.finish();
            }
        });
        String imei = PhoneUtils.getSingleIMEI(getApplicationContext());
        String path = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(getApplicationContext()), imei, "Order.paymentPopup");
        BaseRequest request = new BaseRequest(path, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                LogUtils.i("wdw", s);
                final Order_PayMentPopup order_payMentPopup = gson.fromJson(s, Order_PayMentPopup.class);
                // The isFinishing check keeps the dialog from being shown on an activity that is
                // already closing, for example after the user pressed back before the reply
                // arrived.
                if (order_payMentPopup.getStatus() == 200 && !OrderPayActicity.this.isFinishing()) {
                    final PayDialog payDialog = new PayDialog(OrderPayActicity.this, "未知");
                    // Touches outside do not close the dialog, so its close button is the way out.
                    payDialog.setCanceledOnTouchOutside(false);
                    payDialog.setOrder_payMentPopup(order_payMentPopup);
                    payDialog.setCloseClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Closing the dialog opens the order list with "info" set to "new" and
                            // finishes this page.
                            Intent intent = new Intent(payDialog.getOwnerActivity(), OrderListActivity.class);
                            intent.putExtra("info", "new");
                            startActivity(intent);
                            OrderPayActicity.this.finish();
                        }
                    });
                    payDialog.show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
        // User id and sign come from the "user" preferences, with defaults when they are absent.
        int user_id = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getInt("user_id", 0);
        String sign = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getString("sign", "0000");
        Map<String, String> map = new HashMap<>();
        map.put("user_id", user_id + "");
        map.put("sign", sign);
        map.put("order_sn", order_sn);
        request.setBody(map);
        VolleyControl.addRequest(request);
    }

    /**
     * After the normal back handling, the order list is opened with "info" set to "new" and finish
     * is called.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, OrderListActivity.class);
        intent.putExtra("info", "new");
        startActivity(intent);
        finish();
    }
}
