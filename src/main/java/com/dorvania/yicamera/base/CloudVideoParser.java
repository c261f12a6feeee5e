/*
 * Reads an M3U8 playlist of recorded clips and turns each track into a Segment with a device start
 * time and a millisecond duration, then derives discontinuity markers and FastRange spans of
 * gap-free device time from them. The conversion methods map a position on the player timeline,
 * which is the running sum of segment durations, to device time and back. toPlayerTime and
 * toDeviceTime walk segments, while the speed-aware methods walk speedSegments and stretch each
 * segment over four times its duration when playback is fast. parseFile or buildSegments must run
 * first; until then the lists are null and the conversions return null or a zero time. All four
 * lists are shared mutable state, and speedSegments is the only one buildSegments guards with
 * synchronized(this) in places.
 */
package com.dorvania.yicamera.base;

import com.dorvania.yicamera.util.AppDateUtil;
import com.iheartradio.m3u8.Encoding;
import com.iheartradio.m3u8.Format;
import com.iheartradio.m3u8.ParsingMode;
import com.iheartradio.m3u8.PlaylistParser;
import com.iheartradio.m3u8.data.Playlist;
import com.iheartradio.m3u8.data.TrackData;
import com.syvolin.log.AntsLog;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CloudVideoParser {

    /**
     * Device start times where a new run begins: tracks carrying a discontinuity tag, the first
     * segment, and, at speed 4 or more, each new FastRange start.
     */
    public CopyOnWriteArrayList<DiscontinuityMarker> markers;
    /**
     * Every parsed track in playlist order; rebuilt only by a full, non-partial buildSegments call
     * and read by toPlayerTime and toDeviceTime.
     */
    public CopyOnWriteArrayList<Segment> segments;
    /**
     * Holds the same Segment objects as segments after a full build; a partial-day build refills
     * only this list, so afterwards it can differ from segments. Read by the speed-aware
     * conversions.
     */
    public CopyOnWriteArrayList<Segment> speedSegments;
    /**
     * Gap-free spans of device time in playlist order; at speed 4 or more each span covers four
     * times the summed durations.
     */
    public CopyOnWriteArrayList<FastRange> fastRanges;

    public CopyOnWriteArrayList<DiscontinuityMarker> getMarkers() {
        return markers;
    }

    public CopyOnWriteArrayList<Segment> getSegments() {
        return segments;
    }

    public CopyOnWriteArrayList<Segment> getSpeedSegments() {
        return speedSegments;
    }

    public CopyOnWriteArrayList<FastRange> getFastRanges() {
        return fastRanges;
    }

    /**
     * Parses the file leniently as UTF-8 extended M3U and hands the playlist to buildSegments. Any
     * failure, including a missing file, is rethrown as ParserException carrying only the original
     * message, and the stream is closed in every case.
     */
    public void parseFile(String filePath, boolean isPartialDay, int speed) throws IOException, ParserException {
        InputStream input = null;
        try {
            input = new FileInputStream(filePath);
            Playlist playlist = new PlaylistParser(input, Format.EXT_M3U,
                    Encoding.UTF_8, ParsingMode.LENIENT).parse();
            AntsLog.d("timing", "time2:" + System.currentTimeMillis());
            buildSegments(playlist, isPartialDay, speed);
            AntsLog.d("timing", "time3:" + System.currentTimeMillis());
        } catch (Exception e) {
            throw new ParserException(e.getMessage());
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A null playlist returns with every list left as it was. Lists are created on first use so an
     * instance can be rebuilt repeatedly; a partial-day build refreshes only speedSegments,
     * otherwise all four lists are cleared and rebuilt together.
     */
    public final void buildSegments(Playlist playlist, boolean isPartialDay, int speed) {
        if (playlist == null) return;
        List<TrackData> tracks = playlist.getMediaPlaylist().getTracks();

        if (segments == null) segments = new CopyOnWriteArrayList<>();
        if (fastRanges == null) fastRanges = new CopyOnWriteArrayList<>();
        if (markers == null) markers = new CopyOnWriteArrayList<>();
        synchronized (this) {
            if (speedSegments == null) speedSegments = new CopyOnWriteArrayList<>();
        }
        if (isPartialDay) {//只刷新倍速片段列表
            synchronized (this) {
                speedSegments.clear();
            }
            for (TrackData trackData : tracks) {
                Segment segment = new Segment();
                // EXTINF seconds become whole milliseconds, truncated: 2.5 s gives 2500.
                segment.duration = (long) (trackData.getTrackInfo().duration * 1000);
                segment.url = trackData.getUri();
                // The flag is the negation of the track's discontinuity tag, so it is false on
                // tagged tracks; the full build below adds a marker exactly when it is false.
                segment.discontinuity = !trackData.hasDiscontinuity();
                segment.deviceStartTime = AppDateUtil.parseFileTime(segment.url);
                synchronized (this) {
                    speedSegments.add(segment);
                }
            }
        } else {
            markers.clear();
            segments.clear();
            fastRanges.clear();
            synchronized (this) {
                if (speedSegments != null) {
                    synchronized (this) {
                        speedSegments.clear();
                    }
                }
            }
            long lastFastEnd = 0;
            FastRange lastFastRange = null;
            for (TrackData trackData : tracks) {
                Segment segment = new Segment();
                segment.duration = (long) (trackData.getTrackInfo().duration * 1000);
                segment.url = trackData.getUri();
                segment.discontinuity = !trackData.hasDiscontinuity();
                segment.deviceStartTime = AppDateUtil.parseFileTime(segment.url);
                if (!segment.discontinuity) {
                    DiscontinuityMarker marker = new DiscontinuityMarker();
                    marker.time = segment.deviceStartTime;
                    markers.add(marker);
                }
                // segments still holds only earlier tracks here, so this never fires for the first
                // track. Once a later track appears, it puts the first segment's start at the head
                // of markers if there is no marker yet or the earliest one is later; e.g. at speed
                // below 4 with untagged starts 1000 then 5000, the second pass inserts a marker at
                // 1000.
                if (segments != null && segments.size() > 0 && markers != null && (markers.size() == 0 || markers.get(0).time > segments.get(0).deviceStartTime) && segment.deviceStartTime > segments.get(0).deviceStartTime) {
                    DiscontinuityMarker marker = new DiscontinuityMarker();
                    marker.time = segments.get(0).deviceStartTime;
                    markers.add(0, marker);
                }
                if (speed >= 4) {//视频倍速，播放和搜索的时间轴需要调整
                    // A new span starts when the gap from the previous span's stretched end
                    // exceeds this segment's duration. Example: start 0 with 2000 ms ends at 8000;
                    // a next start of 6000 continues it (length 14000, end 14000), while a later
                    // start of 20000 opens a new span.
                    if (lastFastEnd == 0 || segment.deviceStartTime - lastFastEnd > segment.duration) {//开始一个新的快放段
                        lastFastRange = new FastRange();
                        lastFastRange.startTime = segment.deviceStartTime;
                        lastFastRange.length = segment.duration * 4;
                        lastFastRange.endTime = segment.deviceStartTime + segment.duration * 4;
                        // Skips the marker when the last one already sits at this start, such as
                        // one just added for a tagged track.
                        if (markers.isEmpty() || markers.get(markers.size() - 1).time != segment.deviceStartTime) {
                            DiscontinuityMarker marker = new DiscontinuityMarker();
                            marker.time = segment.deviceStartTime;
                            markers.add(marker);
                        }
                        fastRanges.add(lastFastRange);
                    } else {//是上一个快放段的延续
                        lastFastRange.length = segment.deviceStartTime - lastFastRange.startTime + segment.duration * 4;
                        lastFastRange.endTime = segment.deviceStartTime + segment.duration * 4;
                    }
                    lastFastEnd = segment.deviceStartTime + segment.duration * 4;
                } else {//视频不加速
                    // Same rule without stretching: start 0 with 2000 ms ends at 2000; a next
                    // start of 3000 (gap 1000, not over 2000) extends the span to length 5000,
                    // while a start of 10000 would open a new one.
                    if (lastFastEnd == 0 || segment.deviceStartTime - lastFastEnd > segment.duration) {//开始一个新的连续段
                        lastFastRange = new FastRange();
                        lastFastRange.startTime = segment.deviceStartTime;
                        lastFastRange.length = segment.duration;
                        lastFastRange.endTime = segment.deviceStartTime + segment.duration;
                        fastRanges.add(lastFastRange);
                    } else {//是上一个连续段的延续
                        lastFastRange.length = segment.deviceStartTime - lastFastRange.startTime + segment.duration;
                        lastFastRange.endTime = segment.deviceStartTime + segment.duration;
                    }
                    lastFastEnd = segment.deviceStartTime + segment.duration;
                }
                // A full build adds the same object to both lists, so a change to a Segment shows
                // in each.
                segments.add(segment);
                speedSegments.add(segment);
            }
        }
    }

    /**
     * Before the first start, or with no segments, the result is 0. At or after the last segment's
     * start, it is the total duration minus 30000, floored at 0.
     */
    public SeekResult toPlayerTimeFromDevice(long deviceTime, int speed) {
        int playerTime = 0;
        if (speedSegments == null || speedSegments.size() <= 0 || deviceTime <= speedSegments.get(0).deviceStartTime || deviceTime >= speedSegments.get(speedSegments.size() - 1).deviceStartTime) {//不在已加载的快放时间范围，则反解倒数30秒的时间
            if (speedSegments == null || speedSegments.size() <= 0 || deviceTime <= speedSegments.get(0).deviceStartTime) {
            } else {
                for (Segment segment : speedSegments) {//计算时间轴的长度
                    playerTime += segment.duration;
                }
                playerTime = Math.max(0, playerTime - 30000);
            }
        } else {
            // Each segment passed without containing deviceTime adds its full duration through the
            // check at the end of the loop body; the segment containing deviceTime adds the offset
            // into it and ends the loop. At speed 1 with 2000 ms segments starting at 0, 2000 and
            // 4000, device 3000 gives 2000 + 1000 = 3000.
            for (int i = 0; i < speedSegments.size() - 1; i++) {
                if (deviceTime >= speedSegments.get(i).deviceStartTime && deviceTime < speedSegments.get(i + 1).deviceStartTime) {
                    if (speed == 1) {//非快放，不用考虑片断放不下的情况
                        playerTime += (int) deviceTime - (int) (speedSegments.get(i).deviceStartTime);
                        break;
                    } else {
                        // When fast, a segment spans four times its duration in device time: with
                        // start 0 and 1000 ms, device 2000 maps to 2000 / 4 = 500 ms into it, and
                        // a device time at or past 4000 counts the whole 1000.
                        if (deviceTime >= (speedSegments.get(i).deviceStartTime + speedSegments.get(i).duration * 4)
                                || (speedSegments.get(i).deviceStartTime + speedSegments.get(i).duration * 4 - deviceTime) / 4 > speedSegments.get(i).duration) {
                            playerTime += speedSegments.get(i).duration;
                            break;
                        } else {
                            playerTime += (int) ((deviceTime - speedSegments.get(i).deviceStartTime) / 4);
                            break;
                        }
                    }
                }
                if (i >= 0 && i < speedSegments.size())
                    playerTime += speedSegments.get(i).duration;
            }
        }
        return new SeekResult(playerTime, deviceTime);
    }

    /**
     * Walks segments adding whole durations until devTime falls inside one (both ends inclusive),
     * then adds the offset into it. A devTime before the first start snaps to that start; one past
     * the end gives the last segment's end, with 2000 ms taken off the total when it exceeds 2000.
     * The returned player time always carries an extra 1000 ms.
     */
    public SeekResult toPlayerTime(long devTime) {
        if (segments == null) return null;
        int playerTime = 0;
        long deviceTime = 0;

        long startTime = 0;
        long endTime = 0;

        if (segments.size() > 0) {
            startTime = segments.get(0).deviceStartTime;
            endTime = segments.get(0).deviceStartTime + segments.get(0).duration;
        }

        for (Segment segment : segments) {
            if (devTime < startTime) {//在开始时间之前
                deviceTime = startTime;
                break;
            }
            deviceTime = segment.deviceStartTime;
            if (devTime >= deviceTime && devTime <= deviceTime + segment.duration) {//在切片里
                playerTime += (devTime - deviceTime);
                deviceTime = devTime;
                break;
            } else if (devTime < deviceTime && devTime > endTime) {//在切片中间，补到有后余段的末尾
                break;
            } else {
                playerTime += segment.duration;
                endTime = deviceTime += segment.duration;
                if (segments.get(segments.size() - 1) == segment && playerTime > 2000) {
                    playerTime -= 2000;
                }
            }
        }
        // fastRanges is created together with segments in buildSegments; the device time is capped
        // at the end of the last span.
        if (!fastRanges.isEmpty() && deviceTime > fastRanges.get(fastRanges.size() - 1).endTime) {
            deviceTime = fastRanges.get(fastRanges.size() - 1).endTime;
        }
        return new SeekResult(playerTime + 1000, deviceTime);
    }

    /**
     * Inverse walk over segments: finds the first segment whose running end passes playerTime and
     * places the device time at the same offset into it. With two 2000 ms segments starting at
     * 10000 and 20000, player 3000 gives 20000 + 2000 - 1000 = 21000. A player time at or past the
     * total leaves device time 0.
     */
    public SeekResult toDeviceTime(int playerTime) {
        if (segments == null) return null;
        long deviceTime = 0;
        long tempPlayerTime = 0;

        for (Segment segment : segments) {
            tempPlayerTime += segment.duration;
            if (playerTime < tempPlayerTime) {
                deviceTime = (segment.deviceStartTime + segment.duration) - (tempPlayerTime - playerTime);
                break;
            }
        }

        return new SeekResult(playerTime, deviceTime);
    }

    /**
     * Same walk over speedSegments; when fast, the offset into the segment is scaled by 4, so
     * start 0 with 1000 ms and player 500 give 0 + 4000 - 2000 = 2000. When nothing matches, or
     * the computed result is exactly 0, the last segment's start is returned instead.
     */
    public SeekResult toDeviceTimeAtSpeed(int playerTime, int speed) {
        long deviceTime = 0;
        long tempPlayerTime = 0;
        if (speedSegments != null) {
            for (Segment segment : speedSegments) {
                tempPlayerTime += segment.duration;
                if (playerTime < tempPlayerTime) {
                    if (speed == 1) {//正常速度播放
                        deviceTime = (segment.deviceStartTime + segment.duration) - (tempPlayerTime - playerTime);
                    } else {//加速情况下的片断
                        deviceTime = segment.deviceStartTime + segment.duration * 4 - (tempPlayerTime - playerTime) * 4;
                    }
                    break;
                }
            }
            if (deviceTime == 0 && speedSegments.size() > 0) {
                deviceTime = speedSegments.get(speedSegments.size() - 1).deviceStartTime;
            }
        }
        return new SeekResult(playerTime, deviceTime);
    }

    /**
     * 按倍速将播放时间转换为设备时间，超出已加载片段时取最后一个片段的结束时间
     */
    public SeekResult toPlayerTimeAtSpeed(int playerTime, int speed) {
        long deviceTime = 0;
        long tempPlayerTime = 0;
        if (speedSegments != null) {
            for (Segment segment : speedSegments) {
                tempPlayerTime += segment.duration;
                if (playerTime < tempPlayerTime) {
                    if (speed == 1) {//正常速度播放
                        deviceTime = (segment.deviceStartTime + segment.duration) - (tempPlayerTime - playerTime);
                    } else {//加速情况下的片断
                        deviceTime = segment.deviceStartTime + segment.duration * 4 - (tempPlayerTime - playerTime) * 4;
                    }
                    break;
                } else {
                    // Reassigned for each segment passed, so it survives only when no segment
                    // contains playerTime; an empty list leaves 0.
                    deviceTime = speedSegments.get(speedSegments.size() - 1).deviceStartTime + speedSegments.get(speedSegments.size() - 1).duration;
                }
            }
        }
        return new SeekResult(playerTime, deviceTime);
    }

    /**
     * One playlist track; deviceStartTime is added to and compared with duration, which is in
     * milliseconds.
     */
    public static class Segment {
        public long deviceStartTime;
        public long duration;
        public String url;
        public boolean discontinuity;
    }

    public static class ParserException extends Exception {

        public ParserException(String message) {
            super(message);
        }
    }

    public static class DiscontinuityMarker {
        public long time;
    }

    /**
     * Pair returned by the conversions: the player-timeline position in milliseconds and the
     * matching device time.
     */
    public static class SeekResult {
        public int playerTime;
        public long deviceTime;

        public SeekResult(int playerTime, long deviceTime) {
            this.playerTime = playerTime;
            this.deviceTime = deviceTime;
        }
    }

    /**
     * As built in buildSegments, length always equals endTime minus startTime.
     */
    public static class FastRange {
        public long startTime;
        public long length;
        public long endTime;
    }
}
