// Stand-in for the Flutter embedding's io.flutter.embedding.engine.dart.DartExecutor (the Flutter
// engine is a host that is not rebuilt here). It keeps the method-call handlers registered per
// channel name and delivers calls to them on the main thread, as the engine does for calls that
// come from Dart.
package io.flutter.embedding.engine.dart;

import android.os.Handler;
import android.os.Looper;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {

    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
        synchronized (handlers) {
            if (handler == null) {
                handlers.remove(channel);
            } else {
                handlers.put(channel, handler);
            }
        }
    }

    @Override
    public void deliverMethodCall(final String channel, final MethodCall call, final MethodChannel.Result result) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> deliverMethodCall(channel, call, result));
            return;
        }
        MethodChannel.MethodCallHandler handler;
        synchronized (handlers) {
            handler = handlers.get(channel);
        }
        if (handler == null) {
            result.notImplemented();
        } else {
            handler.onMethodCall(call, result);
        }
    }

    /** Drops every registered handler, as destroying the engine does. */
    public void clearHandlers() {
        synchronized (handlers) {
            handlers.clear();
        }
    }
}
