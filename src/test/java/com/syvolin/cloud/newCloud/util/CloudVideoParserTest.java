package com.syvolin.cloud.newCloud.util;

import static org.junit.Assert.assertEquals;

import com.syvolin.base.http.ServerInfo;
import com.syvolin.cloud.newCloud.bean.CloudTsInfo;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/**
 * Cloud playback of a day: the server's clips (start in s, length in s, marked or not) are played
 * back to back, so the player's position and the time on the seek bar are mapped both ways, also
 * at double speed; clips less than 5 s apart form one stretch of the seek bar.
 */
public class CloudVideoParserTest {

    private static final long A = 1_000_000, B = 1_008_000, C = 1_100_000;

    private static CloudVideoParser day() throws Exception {
        CloudVideoParser parser = new CloudVideoParser();
        parser.loadCloudSegments("1", Arrays.asList(new CloudTsInfo(A / 1000, 6.0, true),
                new CloudTsInfo(B / 1000, 4.0, false), new CloudTsInfo(C / 1000, 5.5, false)),
                false, false, 1, ServerInfo.ServerLocation.USA, false);
        return parser;
    }

    @Test
    public void clipsBecomeSegmentsAStretchOfTheSeekBarPerGapAndMarkers() throws Exception {
        CloudVideoParser parser = day();
        assertEquals(3, parser.getSegments().size());
        assertEquals(5500, parser.getSegments().get(2).duration);
        assertEquals(1, parser.getMarkers().size());
        assertEquals(A, parser.getMarkers().get(0).time);
        assertEquals(2, parser.getSeekSegments().size());
        assertEquals(B + 4000, parser.getSeekSegments().get(0).endTime);
        assertEquals(C, parser.getSeekSegments().get(1).startTime);
        assertEquals(C + 5500, parser.getSeekSegments().get(1).endTime);
    }

    @Test
    public void playerPositionAndSeekBarTimeMapBothWaysAtEachSpeed() throws Exception {
        CloudVideoParser parser = day();
        // 7 s into playback is 1 s into the second clip
        assertEquals(B + 1000, parser.playerToDeviceTimeAtSpeed(7000, 1).deviceTime);
        assertEquals(7000, parser.timelineToPlayerTimeAtSpeed(B + 1000, 1).playerTime);
        assertEquals(B + 2000, parser.playerToDeviceTimeAtSpeed(7000, 2).deviceTime);
        assertEquals(7000, parser.timelineToPlayerTimeAtSpeed(B + 2000, 2).playerTime);

        // a time between clips plays from the end of the clip before; one before the day from its start
        assertEquals(10000, parser.timelineToPlayerTimeAtSpeed(B + 50_000, 1).playerTime);
        assertEquals(0, parser.timelineToPlayerTimeAtSpeed(A - 1, 1).playerTime);
        // 2 s into the last clip
        assertEquals(C + 2000, parser.playerToDeviceTimeAtSpeed(12000, 1).deviceTime);
        assertEquals(12000, parser.timelineToPlayerTimeAtSpeed(C + 2000, 1).playerTime);

        // a dual camera's second lens (ipcType "2") is mapped the same way (HLSPlayer seeks both)
        parser.loadCloudSegments("2", Arrays.asList(new CloudTsInfo(A / 1000, 6.0, true),
                new CloudTsInfo(B / 1000, 4.0, false), new CloudTsInfo(C / 1000, 5.5, false)),
                false, false, 1, ServerInfo.ServerLocation.USA, false);
        assertEquals(7000, parser.devTimelineToPlayerTimeAtSpeed(B + 1000, 1).playerTime);
        assertEquals(12000, parser.devTimelineToPlayerTimeAtSpeed(C + 2000, 1).playerTime);
    }

    @Test
    public void aDayWithoutClipsMapsATimeToTheStart() throws Exception {
        CloudVideoParser parser = new CloudVideoParser();
        parser.loadCloudSegments("1", Collections.emptyList(), false, false, 1, ServerInfo.ServerLocation.USA, false);
        assertEquals(1000, parser.segmentsToPlayerTime(A).playerTime);
    }

    @Test
    public void seekingPastTheEndOfADayShorterThan30sPlaysFromItsStart() throws Exception {
        // the day's clips last 15.5 s in all
        assertEquals(0, day().timelineToPlayerTimeAtSpeed(C + 60_000, 1).playerTime);
    }

    @Test
    public void aSecondLensLoadedAloneMapsItsTimes() throws Exception {
        CloudVideoParser parser = new CloudVideoParser();
        parser.loadCloudSegments("2", Arrays.asList(new CloudTsInfo(A / 1000, 6.0, true),
                new CloudTsInfo(B / 1000, 4.0, false)), false, false, 1, ServerInfo.ServerLocation.USA, false);
        assertEquals(B + 1000, parser.deviceSegmentsToPlayerTime(B + 1000).deviceTime);
    }
}
