package com.dorvania.yicamera.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.rx.ColorfulSeekBarEvent;
import app.rx.SeekBarEvent;

import com.syvolin.yiplayer.AlertItem;
import com.syvolin.yiplayer.R;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * Playback seek bar: alerts are reduced to one type each, turned into icon events (repeats of the
 * same icon dropped) and cut into coloured spans along the recorded time ranges.
 */
public class AlertTimelineUtilTest {

    /** An alert as the server list gives it: getX/setX read and write property x. */
    private static AlertItem alert(long time, String threeType, int size, String byScore) {
        Map<String, Object> p = new HashMap<>();
        p.put("AlertTime", time);
        p.put("ThreeType", threeType);
        p.put("ThreeTypeSize", size);
        p.put("AlertCategoryByScore", byScore);
        return (AlertItem) Proxy.newProxyInstance(AlertItem.class.getClassLoader(), new Class<?>[] {AlertItem.class},
                (proxy, m, args) -> {
                    String name = m.getName().substring(3);
                    if (m.getName().startsWith("set")) {
                        return p.put(name, args[0]);
                    }
                    Object v = p.get(name);
                    return v == null && m.getReturnType() == int.class ? 0 : v;
                });
    }

    private static String spans(List<ColorfulSeekBarEvent> events) {
        StringBuilder sb = new StringBuilder();
        for (ColorfulSeekBarEvent e : events) {
            sb.append(e.getStartTime()).append('-').append(e.getAlertTime()).append(':').append(e.getColor()).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void multiTypeAlertsKeepTheScoreCategoryElseTheLowestType() {
        AlertItem byType = alert(1, "3,1", 2, null);
        AlertItem byScore = alert(2, "1,2", 3, "3");
        AlertItem single = alert(3, "4", 1, null);
        single.setThreeType4(1);

        ArrayList<AlertItem> out = AlertTimelineUtil.normalizeAlertTypes(Arrays.asList(byType, null, byScore, single));

        assertEquals(3, out.size());
        assertSame(byType, out.get(0));
        assertSame(byScore, out.get(1));
        assertSame(single, out.get(2));
        assertEquals("1", byType.getThreeType());
        assertEquals(1, byType.getThreeTypeSize());
        assertEquals(1, byType.getThreeType1());
        assertEquals(0, byType.getThreeType3());
        assertEquals("2", byScore.getThreeType());
        assertEquals(1, byScore.getThreeType2());
        assertEquals(0, byScore.getThreeType1());
        assertEquals("4", single.getThreeType());
        assertEquals(1, single.getThreeType4());
    }

    @Test
    public void alertsBecomeIconEventsInTimeOrderThenColourTheRecordedRanges() {
        ArrayList<ColorfulSeekBarEvent> events = AlertTimelineUtil.toPlaybackEvents(new ArrayList<>(Arrays.asList(
                alert(300, "2", 1, null), alert(50, "1", 1, null), alert(80, "1", 1, null))));
        assertEquals("0-50:" + R.drawable.M7 + " 0-300:" + R.drawable.N7, spans(events));

        // ranges come unsorted; one between the alerts, one after the last
        ArrayList<SeekBarEvent> ranges = new ArrayList<>(Arrays.asList(new SeekBarEvent(500, 600, 100, null, null, null),
                new SeekBarEvent(100, 200, 100, null, null, null)));
        assertEquals("100-200:" + R.drawable.M7 + " 500-600:" + R.drawable.N7,
                spans(AlertTimelineUtil.splitEventsByRanges(ranges, events)));

        // one alert inside a range splits it: before it in the default colour
        ArrayList<ColorfulSeekBarEvent> one = AlertTimelineUtil.toPlaybackEvents(
                new ArrayList<>(Arrays.asList(alert(150, "3", 1, null))));
        assertEquals("100-150:" + R.drawable.P7 + " 150-200:" + R.drawable.O7, spans(AlertTimelineUtil.splitEventsByRanges(
                new ArrayList<>(Arrays.asList(new SeekBarEvent(100, 200, 100, null, null, null))), one)));
    }

    @Test
    public void eachRangeIsCutIntoSpansThatDoNotOverlap() {
        ArrayList<ColorfulSeekBarEvent> events = AlertTimelineUtil.toPlaybackEvents(new ArrayList<>(Arrays.asList(
                alert(50, "1", 1, null), alert(150, "2", 1, null))));
        ArrayList<SeekBarEvent> ranges = new ArrayList<>(Arrays.asList(new SeekBarEvent(10, 20, 100, null, null, null),
                new SeekBarEvent(100, 200, 100, null, null, null)));
        assertEquals("10-20:" + R.drawable.P7 + " 100-150:" + R.drawable.M7 + " 150-200:" + R.drawable.N7,
                spans(AlertTimelineUtil.splitEventsByRanges(ranges, events)));
    }

    @Test
    public void aRangeIsColouredFromItsStartToItsFirstAlert() {
        ArrayList<ColorfulSeekBarEvent> events = AlertTimelineUtil.toPlaybackEvents(new ArrayList<>(Arrays.asList(
                alert(150, "1", 1, null), alert(200, "2", 1, null), alert(400, "3", 1, null))));
        ArrayList<SeekBarEvent> ranges = new ArrayList<>(Arrays.asList(new SeekBarEvent(100, 300, 100, null, null, null)));
        assertEquals("100-150:" + R.drawable.P7 + " 150-200:" + R.drawable.M7 + " 200-300:" + R.drawable.N7,
                spans(AlertTimelineUtil.splitEventsByRanges(ranges, events)));
    }
}
