package com.tellerex.yyb_flutter;

import io.flutter.embedding.android.FlutterActivity;

/**
 * Plain FlutterActivity; unlike com.tellerex.shop.MainActivity it registers no pay channel.
 */
public final class MainActivity extends FlutterActivity {
}
