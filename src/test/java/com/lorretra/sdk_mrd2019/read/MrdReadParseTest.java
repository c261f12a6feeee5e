package com.lorretra.sdk_mrd2019.read;

import static org.junit.Assert.assertEquals;

import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Watch replies as the read parser turns them into JSON for the app.
 */
@RunWith(RobolectricTestRunner.class)
public class MrdReadParseTest {

    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void sportRecordWithoutTimestampHasNoDate() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        int[] packet = new int[20];
        packet[1] = 0x01; // sport type 1, full record; timestamp bytes left zero
        MrdReadRequest request = new MrdReadRequest();

        new MrdReadParse().Sport(packet, request);

        assertEquals(0L, new JSONObject(request.getJson()).optLong("stepDateLong"));
    }

    @Test
    public void boIntervalKeepsLowByteAbove127() throws Exception {
        MrdReadRequest request = new MrdReadRequest();

        new MrdReadParse().parseBoInterval(new int[]{0x0B, 1, 0, 0x00, 200, 0, 0, 0, 0}, request);

        assertEquals(200, new JSONObject(request.getJson()).getInt("interval"));
    }
}
