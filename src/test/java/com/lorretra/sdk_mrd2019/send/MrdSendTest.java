package com.lorretra.sdk_mrd2019.send;

import static org.junit.Assert.assertTrue;

import com.lorretra.sdk_mrd2019.bean.send.MrdEventClock;

import java.util.ArrayList;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Command frames the send side builds for the watch.
 */
@RunWith(RobolectricTestRunner.class)
public class MrdSendTest {

    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void eventClockTimeCarriesLocalZoneOffset() {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
        MrdEventClock clock = new MrdEventClock() {
            @Override
            public int getDayRepeatFlags() {
                return 1;
            }
        };
        clock.setEnable(true);
        clock.setRepeat(true);
        clock.setText("a");
        ArrayList<MrdEventClock> clocks = new ArrayList<>();
        clocks.add(clock);

        byte[] frame = new MrdSend().setEventClock(clocks).getDataList().get(1);

        long sent = ((frame[5] & 0xffL) << 24) | ((frame[6] & 0xffL) << 16) | ((frame[7] & 0xffL) << 8) | (frame[8] & 0xffL);
        long expected = (System.currentTimeMillis() / 1000L + 8 * 3600L) & 0xffffffffL;
        assertTrue("sent " + sent + ", expected about " + expected, Math.abs(sent - expected) < 5);
    }
}
