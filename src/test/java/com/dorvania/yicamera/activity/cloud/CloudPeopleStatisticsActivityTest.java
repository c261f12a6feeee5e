package com.dorvania.yicamera.activity.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.util.Pair;

import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.dorvania.yicamera.util.TimeUtil;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.lang.reflect.Method;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The people-count screen: the counts fetched for the device become the points and bars that its
 * three charts (day line, week bars, month line) draw: hourly values for today, one bar per day of
 * the last seven, one point per day of the last 31.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudPeopleStatisticsActivityTest {
    private static final long HOUR = 3600_000L;
    private static final long DAY = 24 * HOUR;

    private DeviceInfo device;

    @After
    public void tearDown() {
        CloudPeopleStatisticsActivity.algoData = null;
        // the device list lives in statics that the next test class in this JVM would see
        Fixtures.removeCamera(device);
    }

    private CloudPeopleStatisticsActivity start() {
        Fixtures.startFirebase();
        device = Fixtures.addCamera("h30ga");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudPeopleStatisticsActivity.class)
                .putExtra("uid", device.UID);
        return Robolectric.buildActivity(CloudPeopleStatisticsActivity.class, intent).setup().get();
    }

    private static Object call(Object target, String name, Class<?>[] types, Object... args) throws Exception {
        Method m = CloudPeopleStatisticsActivity.class.getDeclaredMethod(name, types);
        m.setAccessible(true);
        return m.invoke(target, args);
    }

    private static <T> T field(Object target, String name) throws Exception {
        java.lang.reflect.Field f = CloudPeopleStatisticsActivity.class.getDeclaredField(name);
        f.setAccessible(true);
        @SuppressWarnings("unchecked") T v = (T) f.get(target);
        return v;
    }

    @Test
    public void countsBecomeHourPointsDayBarsAndMonthPoints() throws Exception {
        CloudPeopleStatisticsActivity activity = start();
        long today = TimeUtil.startOfToday();
        SortedMap<Long, Integer> counts = new TreeMap<>();
        counts.put(today - 2 * DAY + 5 * HOUR, 4);
        counts.put(today - 2 * DAY + 7 * HOUR, 3);
        counts.put(today - 40 * DAY, 99);
        counts.put(today, 2);
        CloudPeopleStatisticsActivity.algoData = counts;
        SortedMap<Long, Integer> perDay = (SortedMap<Long, Integer>) call(activity, "getDayMonthData",
                new Class<?>[]{SortedMap.class}, counts);
        java.lang.reflect.Field f = CloudPeopleStatisticsActivity.class.getDeclaredField("dayMonthDate");
        f.setAccessible(true);
        f.set(activity, perDay);
        call(activity, "updateCharts", new Class<?>[0]);

        // Week: seven bars ending today; the day two days back sums 4 + 3, the 40-day-old count
        // falls outside.
        BarChart week = field(activity, "mChart2");
        BarData weekData = week.getData();
        assertEquals(7, weekData.getXValCount());
        IBarDataSet bars = weekData.getDataSets().get(0);
        assertEquals(7, bars.getEntryCount());
        assertEquals(7f, bars.getEntryForIndex(4).getVal(), 0f);
        assertEquals(0.35f, bars.getBarSpace(), 1e-6f);
        assertEquals(10f, bars.getValueTextSize(), 0f);
        assertEquals("7", bars.getValueFormatter().getFormattedValue(7f, bars.getEntryForIndex(4), 0, null));

        // Month: one point per day of the 31 buckets.
        LineChart month = field(activity, "mChart3");
        LineData monthData = month.getData();
        assertEquals(31, monthData.getXValCount());
        ILineDataSet line = monthData.getDataSets().get(0);
        assertEquals(31, line.getEntryCount());
        assertEquals(7f, line.getEntryForIndex(28).getVal(), 0f);
        assertTrue(line.isDrawFilledEnabled());
        assertFalse(line.isDrawValuesEnabled());

        // Day: 24 x labels and three sets (today so far, the join, yesterday's dashed rest).
        LineChart day = field(activity, "mChart1");
        assertEquals(24, day.getData().getXValCount());
        assertEquals(3, day.getData().getDataSets().size());
        assertTrue(day.getData().getDataSets().get(2).isDashedLineEnabled());
        assertFalse(month.getAxisLeft().isUseCustomAxisMax());
    }

    @Test
    public void theDataListShowsTheMonthNewestFirst() throws Exception {
        long today = TimeUtil.startOfToday();
        SortedMap<Long, Integer> counts = new TreeMap<>();
        counts.put(today - 30 * DAY, 5);
        counts.put(today, 2);
        CloudPeopleStatisticsActivity.algoData = counts;
        CloudPeopleStatisticsShowDataActivity screen = Robolectric.buildActivity(CloudPeopleStatisticsShowDataActivity.class).setup().get();

        java.lang.reflect.Field f = CloudPeopleStatisticsShowDataActivity.class.getDeclaredField("listCloudPeopleStatisticsDataPairs");
        f.setAccessible(true);
        List<Pair<Long, Integer>> rows = (List<Pair<Long, Integer>>) f.get(screen);
        assertEquals(Long.valueOf(today), rows.get(0).first);
        assertEquals(Long.valueOf(today - 30 * DAY), rows.get(1).first);
    }
}
