// Stand-in for the payment SDK's pay.PayPlugin (a payment service that is not rebuilt here). No
// payment can be made through it: every request is taken, logged and answered as not paid, with a
// toast; nothing is charged and nothing reports success.
package pay;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class PayPlugin {

    private static final String TAG = "PayPlugin";

    private final Context context;

    private PayPlugin(Context context) {
        this.context = context;
    }

    public static PayPlugin getInstance(Context context) {
        return new PayPlugin(context);
    }

    public void sendPayRequest(PayRequest request) {
        Log.w(TAG, "payment not available: channel " + request.payChannel + " not paid");
        Toast.makeText(context, "支付服务暂不可用", Toast.LENGTH_SHORT).show();
    }
}
