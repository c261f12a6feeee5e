// Stand-in for the Flutter engine embedding (io.flutter, not served by any registry: Flutter
// ships its engine from its own storage). No Dart code runs here: engines are created
// with no Dart VM behind them, so their channels never answer.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngineGroup {
    public FlutterEngineGroup(Context context) {
    }

    public FlutterEngine createAndRunEngine(Context context, DartExecutor.DartEntrypoint entrypoint) {
        return new FlutterEngine(context);
    }

    public FlutterEngine createAndRunEngine(Context context, DartExecutor.DartEntrypoint entrypoint, String initialRoute) {
        return new FlutterEngine(context);
    }
}
