// Stand-in for the Flutter embedding's io.flutter.embedding.android.FlutterActivity (the Flutter
// engine is a host that is not rebuilt here). It creates its FlutterEngine in onCreate and hands it
// to configureFlutterEngine, as the real activity does; there is no Dart side, so it shows an empty
// screen, and method calls reach the registered channels only through the engine's messenger.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends Activity {

    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngine(this);
        // The Flutter view would be drawn here; without a Dart side the screen stays empty.
        setContentView(new FrameLayout(this));
        configureFlutterEngine(flutterEngine);
    }

    /**
     * Called once from onCreate with the activity's engine; subclasses register their channels here.
     */
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    /**
     * The engine created in onCreate (null before it). Public here so that a caller can hand the
     * engine's messenger a method call as the Dart side would.
     */
    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (flutterEngine != null) {
            flutterEngine.destroy();
        }
    }
}
