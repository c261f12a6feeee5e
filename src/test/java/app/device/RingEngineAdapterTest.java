package app.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.flutter.bindings.EventBuffer;

import com.crrepa.ble.conn.bean.CRPHeartRateInfo;
import com.crrepa.ble.conn.listener.CRPHeartRateChangeListener;
import com.crrepa.ble.conn.type.CRPHistoryDay;

import io.flutter.plugin.common.EventChannel;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ring's day-paged histories: each requested day's reply is collected, then all go out as one event. */
@RunWith(RobolectricTestRunner.class)
public class RingEngineAdapterTest {

    @Test
    public void yesterdaysTimedHeartRateIsEmittedWhenOnlyYesterdayIsAskedFor() throws Exception {
        RingEngineAdapter adapter = new RingEngineAdapter("AA:BB:CC:DD:EE:FF");
        EventBuffer events = new EventBuffer();
        adapter.setEventSinks(new EventBuffer(), events);
        adapter.setHeartRateDays(Arrays.asList(1));

        CRPHeartRateInfo reply = new CRPHeartRateInfo();
        reply.hrList = Arrays.asList(70, 72);
        reply.historyDay = CRPHistoryDay.getInstance((byte) 1);
        Field listener = RingEngineAdapter.class.getDeclaredField("heartRateListener");
        listener.setAccessible(true);
        ((CRPHeartRateChangeListener) listener.get(adapter)).onTimingHeartRate(reply);
        shadowOf(Looper.getMainLooper()).idle();

        List<Object> got = new ArrayList<>();
        events.setDelegate(new EventChannel.EventSink() {
            @Override public void success(Object event) { got.add(event); }
            @Override public void error(String code, String message, Object details) { }
            @Override public void endOfStream() { }
        });
        assertEquals(1, got.size());
        assertEquals(1, ((List<?>) ((Map<?, ?>) got.get(0)).get("data")).size());
    }
}
