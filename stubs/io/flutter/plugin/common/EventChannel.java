// Stand-in for the Flutter engine embedding (io.flutter, not served by any registry: Flutter
// ships its engine from its own storage). No Dart code runs here: the sink side of an event
// channel, which the app implements to queue events for Dart, and a named event channel whose
// stream handler is kept but never listened to (no Dart side subscribes).
package io.flutter.plugin.common;

public final class EventChannel {
    private BinaryMessenger messenger;
    private String name;
    private StreamHandler handler;

    private EventChannel() {
    }

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setStreamHandler(StreamHandler handler) {
        this.handler = handler;
    }

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    public interface EventSink {
        void success(Object event);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void endOfStream();
    }
}
