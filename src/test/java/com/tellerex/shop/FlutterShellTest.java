/*
 * Robolectric test of MainActivity's method channel: it delivers calls as Dart would through the
 * engine's binary messenger, records in Answers which reply each call got, and reads the toast
 * each call leaves. The pay call must show the toast and answer success, and an unknown method
 * must show no toast and answer notImplemented.
 */
package com.tellerex.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * The Flutter shell's pay channel: Dart's "ums_alipay" call goes to the unified pay (its stand-in
 * answers that paying is not available) and is answered, any other method is answered as not
 * implemented.
 */
@RunWith(RobolectricTestRunner.class)
public class FlutterShellTest {

    /** What Dart would hear back. */
    static class Answers implements MethodChannel.Result {
        /**
         * Replies pile up across calls, so the second check expects both answers in the order they
         * came.
         */
        final List<String> heard = new ArrayList<>();

        @Override
        public void success(Object result) {
            heard.add("success");
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            heard.add("error");
        }

        @Override
        public void notImplemented() {
            heard.add("notImplemented");
        }
    }

    @Test
    public void dartsUnionPayCallGoesToThePayWhichCannotPay() {
        MainActivity shell = Robolectric.buildActivity(MainActivity.class).setup().get();
        Answers answers = new Answers();
        // The arguments are passed as JSON text with a tn field, a string rather than a map.
        shell.getFlutterEngine().getDartExecutor().getBinaryMessenger()
                .deliverMethodCall(shell.channel, new MethodCall("ums_alipay", "{\"tn\":\"T202612160001\"}"), answers);
        // Idled so that any work posted to the main thread has run before the toast and replies
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("支付服务暂不可用", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("success"), answers.heard);

        // Clearing the toasts lets the null check below show that the second call raised none of
        // its own.
        ShadowToast.reset();
        shell.getFlutterEngine().getDartExecutor().getBinaryMessenger()
                .deliverMethodCall(shell.channel, new MethodCall("share", "x"), answers);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("success", "notImplemented"), answers.heard);
    }
}
