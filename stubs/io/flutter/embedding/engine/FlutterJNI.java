// Stand-in for the Flutter engine embedding (io.flutter, not served by any registry: Flutter
// ships its engine from its own storage). No Dart code runs here: the engine's native bridge,
// of which the project names only the type.
package io.flutter.embedding.engine;

public class FlutterJNI {
    /** Makes the bridge objects for new engines (the project names it under this short name). */
    public static class c_2 {
    }
}
