// Stand-in for the Flutter embedding's io.flutter.plugin.common.MethodCall (the Flutter engine is a
// host that is not rebuilt here): a method name and its arguments, as sent from Dart.
package io.flutter.plugin.common;

public final class MethodCall {

    public final String method;

    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
