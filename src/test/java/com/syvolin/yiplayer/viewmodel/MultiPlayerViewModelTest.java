package com.syvolin.yiplayer.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorvania.yicamera.calendar.CalendarDay;
import com.syvolin.cloud.newCloud.bean.CloudVideoDay;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The multi-camera player (MutiPlayerActivity2 and its fragments): the cloud-video days that the
 * cloud list reports (in seconds) become the playback calendar's marked days, gathered across
 * loads; and the player area is 16:9 across the screen's width unless that is taller than the
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MultiPlayerViewModelTest {

    private final MultiPlayerViewModel model = new MultiPlayerViewModel();

    private static CloudVideoDay day(int month, int dayOfMonth, boolean hasVideo) {
        CloudVideoDay day = new CloudVideoDay();
        day.timeStamp = LocalDate.of(2024, month, dayOfMonth).atTime(12, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
        day.isHasVideo = hasVideo;
        return day;
    }

    private Set<CalendarDay> marked(CloudVideoDay... days) {
        model.updateCloudVideoDay(Arrays.asList(days));
        shadowOf(Looper.getMainLooper()).idle();
        return new HashSet<>(Arrays.asList(model.calendarDayData().getValue()));
    }

    @Test
    public void daysWithCloudVideoAreMarkedAndKeptAcrossLoads() {
        // only a day with video is marked; the calendar's month counts from 0
        assertEquals(new HashSet<>(Arrays.asList(new CalendarDay(2024, 2, 5))),
                marked(day(3, 5, true), day(3, 6, false)));
        // a later load adds its days to the earlier ones, and the day without video now has some
        assertEquals(new HashSet<>(Arrays.asList(new CalendarDay(2024, 2, 5), new CalendarDay(2024, 2, 6),
                new CalendarDay(2024, 3, 1))), marked(day(3, 6, true), day(4, 1, true)));
        // the same day reported again without video stays marked
        assertEquals(3, marked(day(3, 5, false)).size());
    }

    @Test
    public void thePlayerAreaIsSixteenByNineWithinTheScreen() {
        RuntimeEnvironment.setQualifiers("w360dp-h640dp-port-xxhdpi");
        model.initScreenSize(RuntimeEnvironment.getApplication());
        assertEquals(1080, model.getViewWidth());
        assertEquals(607, model.getViewHeight());

        // a wide screen: 16:9 across 2340 px would be 1316 px high, so the height fills the screen
        RuntimeEnvironment.setQualifiers("w780dp-h360dp-land-xxhdpi");
        model.initScreenSize(RuntimeEnvironment.getApplication());
        assertEquals(1080, model.getViewHeight());
        assertEquals(1920, model.getViewWidth());
    }
}
