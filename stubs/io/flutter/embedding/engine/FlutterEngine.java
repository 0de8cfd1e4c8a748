// Stand-in for the Flutter embedding's io.flutter.embedding.engine.FlutterEngine (the Flutter
// engine is a host that is not rebuilt here). It runs no Dart code; it only owns the DartExecutor
// whose messenger carries method calls to the channels registered on it.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {

    private final DartExecutor dartExecutor = new DartExecutor();

    public FlutterEngine(Context context) {
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    /**
     * Drops every registered handler; calls delivered afterwards are answered notImplemented.
     */
    public void destroy() {
        dartExecutor.clearHandlers();
    }
}
