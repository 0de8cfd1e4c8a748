// Stand-in for the chinaums unified-payment SDK's com.chinaums.pppay.unify.UnifyPayPlugin (a payment
// service that is not rebuilt here). No payment can be made through it: every request is taken,
// logged and answered as not paid, with a toast; nothing is charged and nothing reports success.
package com.chinaums.pppay.unify;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class UnifyPayPlugin {

    private static final String TAG = "UnifyPayPlugin";

    private final Context context;

    private UnifyPayPlugin(Context context) {
        this.context = context;
    }

    public static UnifyPayPlugin getInstance(Context context) {
        return new UnifyPayPlugin(context);
    }

    public void sendPayRequest(UnifyPayRequest request) {
        Log.w(TAG, "payment not available: channel " + request.payChannel + " not paid");
        Toast.makeText(context, "支付服务暂不可用", Toast.LENGTH_SHORT).show();
    }
}
