package app.flutter.bindings;

import static org.junit.Assert.assertEquals;

import io.flutter.plugin.common.EventChannel;

import org.junit.Test;

/**
 * Events for the Flutter side wait in EventBuffer until a sink is attached, then arrive once and
 * in order; nothing passes after the end of the stream.
 */
public class EventBufferTest {

    @Test
    public void eventsWaitForTheSinkAndStopAtTheEnd() {
        StringBuilder got = new StringBuilder();
        EventChannel.EventSink sink = new EventChannel.EventSink() {
            @Override public void success(Object event) { got.append(event).append(';'); }
            @Override public void error(String code, String message, Object details) {
                got.append("error ").append(code).append(';');
            }
            @Override public void endOfStream() { got.append("end;"); }
        };
        EventBuffer buffer = new EventBuffer();
        buffer.success("found cam1");
        buffer.error("E1", "scan failed", "");
        buffer.enqueue("found cam2");
        assertEquals("", got.toString());

        buffer.setDelegate(sink);
        assertEquals("found cam1;error E1;found cam2;", got.toString());
        buffer.success("found cam3");
        buffer.endOfStream();
        buffer.success("late");
        buffer.setDelegate(sink);
        assertEquals("found cam1;error E1;found cam2;found cam3;end;", got.toString());
    }
}
