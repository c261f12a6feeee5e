package com.syvolin.obtevel.view;

import static org.junit.Assert.assertArrayEquals;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The baby report's humidity chart (BabyReportFragment): under the slider it reads the step's time
 * and the sample there, nothing for a day without samples.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BabyHumidityChartViewTest {

    private final BabyHumidityChartView chart = new BabyHumidityChartView(RuntimeEnvironment.getApplication());

    @Test
    public void aDayWithoutSamplesReadsOnlyTheTime() {
        chart.setHumidityData(new ArrayList<>());
        assertArrayEquals(new String[]{"01:40 AM", ""}, chart.onShowData(10));
    }
}
