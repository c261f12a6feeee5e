// Stand-in for the Flutter engine embedding (io.flutter, not served by any registry: Flutter
// ships its engine from its own storage). No Dart code runs here: the messenger of an engine
// with no Dart VM; a message sent through it is answered with null (no handler).
package io.flutter.embedding.engine.dart;

import java.nio.ByteBuffer;

import io.flutter.plugin.common.BinaryMessenger;

public class DartExecutor implements BinaryMessenger {
    /** The messenger channels talk to Dart through; the executor itself here. */
    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        if (callback != null) callback.reply(null);
    }

    /** Where the Dart program starts; "main" by default. */
    public static class DartEntrypoint {
        public DartEntrypoint(String function) {
        }

        public static DartEntrypoint createDefault() {
            return new DartEntrypoint("main");
        }
    }
}
