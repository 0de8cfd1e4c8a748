/*
 * A Flutter activity that adds nothing to the default FlutterActivity behaviour.
 */
package com.tellerex.shop;

import io.flutter.embedding.android.FlutterActivity;

public final class AlipayMiniCallbackActivity extends FlutterActivity {
}
