/*
 * Lets Dart code start a payment through PayPlugin. When the engine is configured, a handler is
 * attached to a method channel. A "ums_alipay" call turns its argument into the payment data, and
 * the request goes out on channel "04". Any other method is answered as not implemented.
 */
package com.tellerex.shop;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import pay.PayPlugin;
import pay.PayRequest;

public final class MainActivity extends FlutterActivity {

    public final String channel  = "com.tellerex.shop/pay";

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        // The Dart side must open a channel with exactly this name, or its calls never reach this
        // handler.
        new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), channel).setMethodCallHandler(
                (call, result) -> handleMethodCall(MainActivity.this, call, result));
    }

    public final void startUmsPay(String tn) {
        PayRequest aPayInfo = new PayRequest();
        aPayInfo.payData = tn;
        aPayInfo.payChannel = "04";
        PayPlugin.getInstance(this).sendPayRequest(aPayInfo); // activity 上下文
    }

    public static void handleMethodCall(final MainActivity activity, MethodCall call, MethodChannel.Result result) {
        if (call.method.equals("ums_alipay")) {
            // 支付宝支付
            activity.startUmsPay(call.arguments.toString());
            // This reply is sent as soon as sendPayRequest returns, so it is not the payment
            // outcome.
            result.success(null);
        } else {
            result.notImplemented();
        }
    }

}
