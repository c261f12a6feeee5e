package com.syvolin.obtevel.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syvolin.obtevel.R;
import com.syvolin.obtevel.report.ReportData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The baby report's room-temperature chart (BabyReportFragment): the day's samples, one a slider
 * step of ten minutes, are read out under the slider as the step's time and the sample in the
 * baby's unit (nothing for a missing sample), and drawn higher the warmer they are, on the
 * Celsius or the Fahrenheit scale.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BabyTemperatureChartViewTest {

    private final BabyTemperatureChartView chart = new BabyTemperatureChartView(RuntimeEnvironment.getApplication());

    /** A day of samples, missing but for these values from step 50 on. */
    private static List<ReportData.TemperatureSample> day(int... values) {
        List<ReportData.TemperatureSample> samples = new ArrayList<>();
        for (int i = 0; i <= BabyChartSlideCursorView.SEEKBAR_MAX; i++) {
            int v = i - 50;
            boolean exists = v >= 0 && v < values.length;
            samples.add(new ReportData.TemperatureSample(exists ? values[v] : 0, i * 600L, exists));
        }
        return samples;
    }

    private static String unit(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void theSliderReadsTheStepsTimeAndTheSampleInTheBabysUnit() {
        List<ReportData.TemperatureSample> samples = day();
        samples.set(57, new ReportData.TemperatureSample(25, 0, true));
        samples.set(60, new ReportData.TemperatureSample(18, 0, true));
        chart.setTemperatureData(samples, 1);
        assertArrayEquals(new String[]{"09:30 AM", "25 " + unit(R.string.temperature_unit_c)}, chart.onShowData(57));
        assertArrayEquals(new String[]{"10:00 AM", "18 " + unit(R.string.temperature_unit_c)}, chart.onShowData(60));
        assertEquals("", chart.onShowData(61)[1]);

        chart.setTemperatureData(samples, 0);
        assertEquals("25 " + unit(R.string.temperature_unit_f), chart.onShowData(57)[1]);
    }

    @Test
    public void aDayWithoutSamplesReadsOnlyTheTime() {
        chart.setTemperatureData(new ArrayList<>(), 1);
        assertArrayEquals(new String[]{"01:40 AM", ""}, chart.onShowData(10));
    }

    /** The points of the samples from step 50 on are each above the next. */
    private void assertEachDrawnHigherThanTheNext(int count) {
        for (int i = 50; i < 50 + count - 1; i++) {
            assertTrue("step " + i, chart.onSlideProgress(i).y < chart.onSlideProgress(i + 1).y);
        }
    }

    @Test
    public void warmerSamplesAreDrawnHigherOnEitherScale() {
        // several readings within each stretch between the scale's grid lines
        int[] celsius = {45, 35, 29, 25, 21, 19, 15, 11, 9, 5, 1};
        chart.setTemperatureData(day(celsius), 1);
        assertEachDrawnHigherThanTheNext(celsius.length);
        // a missing sample has no point
        assertEquals(-1f, chart.onSlideProgress(50 + celsius.length).y, 0f);

        int[] fahrenheit = {105, 95, 89, 75, 61, 59, 45, 31, 29, 15, 1};
        chart.setTemperatureData(day(fahrenheit), 0);
        assertEachDrawnHigherThanTheNext(fahrenheit.length);
        // 30 °C is warmer than 30 °F
        chart.setTemperatureData(day(30), 1);
        float celsiusThirty = chart.onSlideProgress(50).y;
        chart.setTemperatureData(day(30), 0);
        assertTrue(celsiusThirty < chart.onSlideProgress(50).y);
    }
}
