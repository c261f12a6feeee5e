// Stand-in for the Flutter engine embedding (io.flutter, not served by any registry: Flutter
// ships its engine from its own storage). No Dart code runs here: the encoding of the messages
// a channel or platform view exchanges with Dart.
package io.flutter.plugin.common;

public interface MessageCodec<T> {
}
