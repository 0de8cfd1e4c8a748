// Stand-in for the Flutter embedding's io.flutter.plugin.common.BinaryMessenger (the Flutter engine
// is a host that is not rebuilt here). Calls travel as MethodCall objects instead of encoded bytes.
package io.flutter.plugin.common;

public interface BinaryMessenger {

    /**
     * Registers the handler for the channel's calls; null unregisters it.
     */
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);

    /**
     * Stand-in only: delivers a call on the channel as the engine would from Dart. The handler runs
     * on the main thread; without a handler the result is answered notImplemented.
     */
    void deliverMethodCall(String channel, MethodCall call, MethodChannel.Result result);
}
