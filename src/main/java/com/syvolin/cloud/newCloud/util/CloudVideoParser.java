/*
 * Builds lists of recorded video segments and converts between a player position and a wall-clock
 * timestamp, both in milliseconds. The player position counts only recorded time, with the
 * segments played back to back. Loaders fill the lists under the instance lock: CloudTsInfo
 * entries go to segments, timelineSegments, seekSegments and markers, or to the dev lists. A
 * parsed M3U8 playlist fills the same non-dev lists. A full-day load rebuilds its lists, while a
 * partial-day load replaces only the matching timeline list. The conversion methods read these
 * lists without locking and return a PlayPosition that pairs the two times; CopyOnWriteArrayList
 * lets them iterate while a loader writes.
 */
package com.syvolin.cloud.newCloud.util;

import com.iheartradio.m3u8.Encoding;
import com.iheartradio.m3u8.Format;
import com.iheartradio.m3u8.ParsingMode;
import com.iheartradio.m3u8.PlaylistParser;
import com.syvolin.base.http.ServerInfo;
import com.syvolin.base.util.DateUtil2;
import com.syvolin.cloud.newCloud.bean.CloudTsInfo;
import app.log.LogKt;
import com.iheartradio.m3u8.data.Playlist;
import com.iheartradio.m3u8.data.TrackData;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CloudVideoParser {
    /**
     * Matches a fixed-width run of digits split by the literal letters Y, M, D, H, M and S;
     * parseFileTime takes the first such run found anywhere in the path.
     */
    public static Pattern TIMESTAMP_PATTERN = Pattern.compile("(\\d{4}Y\\d{2}M\\d{2}D\\d{2}H\\d{2}M\\d{2}S)"); // yyyyYMMMddDhhHmmMssS
    /**
     * Full-day segments in load order. They are filled only by a non-partial load or by
     * setSegments, and read by playerToDeviceTime and segmentsToPlayerTime.
     */
    public CopyOnWriteArrayList<Segment> segments;
    /**
     * Replaced on every cloud or playlist load, full or partial. After a full load it holds the
     * very same Segment objects as segments.
     */
    public CopyOnWriteArrayList<Segment> timelineSegments;
    /**
     * Filled only by a full-day updateDeviceSegments and read by deviceSegmentsToPlayerTime.
     */
    public CopyOnWriteArrayList<Segment> devSegments;
    /**
     * Ranges built by merging segments whose gaps are small. In speed mode each range end is
     * stretched by the speed factor. Cleared and rebuilt only on full-day loads.
     */
    public CopyOnWriteArrayList<SeekSegment> seekSegments;
    /**
     * Device counterpart of timelineSegments, replaced on every updateDeviceSegments call.
     */
    public CopyOnWriteArrayList<Segment> devTimelineSegments;


    /**
     * Start times shown as marks. Filled only during full-day cloud or playlist loads, and kept in
     * the order they were added.
     */
    public CopyOnWriteArrayList<Marker2> markers;


    public CloudVideoParser() {

    }

    /**
     * Returns epoch milliseconds for the timestamp embedded in path. It is read as GMT+8 when
     * location is CHINA and as GMT+0 for any other value, null included. It returns 0 when no
     * timestamp matches or parsing fails, so callers must treat 0 as "unknown".
     */
    public static long parseFileTime(String path, ServerInfo.ServerLocation location) {
        long sourceTime = 0;

        Matcher matcher = TIMESTAMP_PATTERN.matcher(path);
        // group(0) is the whole match, so text before or after the timestamp in the path is
        // ignored.
        if (matcher.find()) {
            String timeString = matcher.group(0);
            // The quoted letters are literals matching the pattern's separators, and HH reads the
            // hour on a 24-hour clock. A new formatter is built on each call instead of being kept
            // in a static field.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy'Y'MM'M'dd'D'HH'H'mm'M'ss'S'");

            if (location == ServerInfo.ServerLocation.CHINA) {
                sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            } else {
                sdf.setTimeZone(TimeZone.getTimeZone("GMT+0"));
            }

            try {
                Date date = sdf.parse(timeString);
                sourceTime = date.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return sourceTime;
    }

    /**
     * Walks segments and adds each duration until the running total passes playerTime; the time
     * inside that segment is then added to its startTime. Example: durations 10000 and 5000 with
     * starts 1000000 and 2000000, playerTime 12000. The totals are 10000, then 15000, so timestamp
     * = 2000000 + 5000 - 3000 = 2002000. A playerTime at or past the total duration leaves
     * timestamp at 0, and null segments returns null.
     */
    public PlayPosition playerToDeviceTime(int playerTime) {
        if (segments == null) {
            return null;
        }

        long accmDur = 0;
        long timestamp = 0;
        for (Segment i : segments) {

            accmDur += i.duration;
            if (playerTime < accmDur) {
                // Equals startTime plus (playerTime minus the durations of all earlier segments).
                timestamp = i.startTime + i.duration - (accmDur - playerTime);
                break;
            }
        }
        return new PlayPosition(playerTime, timestamp);
    }
    /**
     * Same walk over timelineSegments, except the offset into the matched segment is multiplied by
     * the speed. Speed 1 keeps it, 2 doubles it, and any other value, 0 and 3 included, multiplies
     * it by 4. Example: start 1000000, duration 10000, playerTime 4000, speed 2 gives 1000000 +
     * 20000 - 12000 = 1008000. A null list yields deviceTime 0.
     */
    public PlayPosition playerToDeviceTimeAtSpeed(int playerTime, int speed) {

        long accmDur = 0;
        long timestamp = 0;

        if (timelineSegments != null){
            for (Segment i : timelineSegments) {

                accmDur += i.duration;
                if (playerTime < accmDur) {
                    if (speed == 1) {
                        timestamp = i.startTime + i.duration - (accmDur - playerTime);
                    } else if (speed == 2) {
                        timestamp = i.startTime+i.duration*2 - (accmDur - playerTime)*2;
                    } else {
                        timestamp = i.startTime+i.duration*4 - (accmDur - playerTime)*4;
                    }
                    break;
                }
            }
            // Covers a playerTime past the end, and also a computed timestamp that is exactly 0.
            // Either case is reported as the last segment's start.
            if (timestamp == 0 && timelineSegments.size() > 0){
                timestamp = timelineSegments.get(timelineSegments.size()-1).startTime;
            }
        }

        return new PlayPosition(playerTime, timestamp);


    }

    /**
     * Identical scaling to playerToDeviceTimeAtSpeed, but with a different fallback. Each segment
     * that does not match sets timestamp to the unscaled end of the last segment, and a later
     * match overwrites it. So a playerTime past the total reports that end, and an empty or null
     * list reports 0.
     */
    public PlayPosition playerToTimelineTimeAtSpeed(int playerTime, int speed) {

        long accmDur = 0;
        long timestamp = 0;

        if (timelineSegments != null){
            for (Segment i : timelineSegments) {

                accmDur += i.duration;
                if (playerTime < accmDur) {
                    if (speed == 1) {
                        timestamp = i.startTime + i.duration - (accmDur - playerTime);
                    } else if (speed == 2) {
                        timestamp = i.startTime+i.duration*2 - (accmDur - playerTime)*2;
                    } else {
                        timestamp = i.startTime+i.duration*4 - (accmDur - playerTime)*4;
                    }
                    break;
                }else {
                    timestamp = timelineSegments.get(timelineSegments.size() - 1).startTime + timelineSegments.get(timelineSegments.size() - 1).duration;
                }
            }
        }

        return new PlayPosition(playerTime, timestamp);


    }

    public CopyOnWriteArrayList<Marker2> getMarkers() {
        return markers;
    }

    /**
     * Inverse of playerToDeviceTime, with three cases. A timestamp before the first start gives
     * playerTime 0 and deviceTime equal to that start. A timestamp inside a segment gives the
     * earlier durations plus its offset, and deviceTime equal to the timestamp. A timestamp in a
     * gap before a segment gives the earlier durations and that segment's start. Every result then
     * gets 1000 added at the end.
     */
    public PlayPosition segmentsToPlayerTime(long timestamp) {
        if (segments == null) {
            return null;
        }

        int playerTime = 0;
        int accmDur = 0;

        long firstStartTime = 0;
        long timelineTimestamp = 0;
        long lastEndTime = 0;
        if (segments.size() > 0) {
            firstStartTime = segments.get(0).startTime;
            lastEndTime = segments.get(0).startTime + segments.get(0).duration;
        }

        for (Segment i : segments) {
            // firstStartTime never changes, so this either breaks on the first pass or is never
            // true.
            if (timestamp < firstStartTime) {
                timelineTimestamp = firstStartTime;
                break;
            }
            timelineTimestamp = i.startTime;
            // Both ends are inclusive, so a timestamp that equals one segment's end and the next
            // one's start maps to the earlier segment.
            if (timestamp >= timelineTimestamp && timestamp <= timelineTimestamp + i.duration) {
                playerTime = (int) (accmDur + (timestamp - timelineTimestamp));
                timelineTimestamp = timestamp;
                break;
            }

            // lastEndTime holds the previous segment's end. On the first pass it is this segment's
            // own end, so the gap test cannot succeed there.
            if (timestamp < timelineTimestamp && timestamp > lastEndTime) {
                playerTime = accmDur;
                break;
            }
            accmDur += i.duration;
            // After these two updates timelineTimestamp is this segment's end, which becomes the
            // reported deviceTime when no segment matches.
            lastEndTime = timelineTimestamp + i.duration;
            timelineTimestamp += i.duration;
            // This is a reference comparison, true only while the last list element is being
            // processed without a match. Example: durations 10000 and 5000 with the timestamp
            // after the end give 15000 - 2000 = 13000, plus 1000 later, so 14000.
            if (segments.get(segments.size()-1) == i){
                if (accmDur > 2000){
                    accmDur -= 2000;
                }
            }
            // when no segment matches, the accumulated duration is the result
            playerTime = accmDur;
        }

        // Clamps the result to the end of the last seek segment, when one exists. seekSegments
        // must be non-null here, or this line throws. An empty segments list also reaches
        // this line, with timelineTimestamp still 0.
        if (!seekSegments.isEmpty() && timelineTimestamp > seekSegments.get(seekSegments.size()-1).endTime){
            timelineTimestamp = seekSegments.get(seekSegments.size()-1).endTime;
        }

        // Applies to every path that reaches here, so a timestamp before the first segment returns
        // 1000, not 0.
        playerTime += 1000;

        return new PlayPosition(playerTime, timelineTimestamp);
    }

    /**
     * Maps a wall-clock timestamp to a player position over timelineSegments, where each segment
     * covers duration times speed on the clock. Speed 2 halves the offset and any speed other than
     * 1 or 2 quarters it. Example: start 1000000, duration 10000, speed 2, timestamp 1006000 gives
     * the earlier durations plus 3000. A timestamp at or before the first start, or a null or
     * empty list, yields 0. Any exception is printed, and whatever playerTime holds at that point
     * is returned.
     */
    public PlayPosition timelineToPlayerTimeAtSpeed(long timestamp, int speed) {

        int playerTime = 0;
        int accmDur = 0;

        try {
            if (timelineSegments != null && timelineSegments.size() > 0 && timestamp > timelineSegments.get(0).startTime) {
                // At or past the unscaled end of the last segment, the result is the total of all
                // durations minus 30000 ms, floored at 0, whatever the speed.
                if (timestamp >= timelineSegments.get(timelineSegments.size() - 1).startTime + timelineSegments.get(timelineSegments.size() - 1).duration) {
                    for (Segment i : timelineSegments) {
                        playerTime += i.duration;
                    }
                    playerTime = Math.max(0, playerTime - 30000);
                } else {
                    // Segment j is chosen when the timestamp lies in [start of j, start of j+1),
                    // so gaps between segments belong to the segment before them.
                    for (int j = 0; j < timelineSegments.size(); j++) {

                        // The last segment has no next start: it runs to the end checked above.
                        if (timestamp >= timelineSegments.get(j).startTime && (j + 1 == timelineSegments.size() || timestamp < timelineSegments.get(j + 1).startTime)) {

                            if (speed == 1) {
                                // If the offset runs past the segment's duration, the timestamp is
                                // in the gap after it, and the result is clamped to that segment's
                                // end.
                                if (timestamp - timelineSegments.get(j).startTime <= timelineSegments.get(j).duration) {
                                    playerTime = (int) (accmDur + (timestamp - timelineSegments.get(j).startTime));
                                    break;
                                }
                                playerTime = (int) (accmDur + timelineSegments.get(j).duration);
                                break;
                            } else if (speed == 2) {
                                // Start and duration are long values, so this sum is formed in
                                // long, and only the final player time is cast to int.
                                if (timestamp >= timelineSegments.get(j).startTime + timelineSegments.get(j).duration * 2) {
                                    playerTime = (int) (accmDur + timelineSegments.get(j).duration);
                                    break;
                                }
                                if ((timelineSegments.get(j).startTime + timelineSegments.get(j).duration * 2 - timestamp) / 2 <= timelineSegments.get(j).duration) {
                                    playerTime = (int) (accmDur + (timestamp - timelineSegments.get(j).startTime) / 2);
                                    break;
                                }
                                playerTime = (int) (accmDur + timelineSegments.get(j).duration);
                                break;
                            } else {
                                if (timestamp >= timelineSegments.get(j).startTime + timelineSegments.get(j).duration * 4) {
                                    playerTime = (int) (accmDur + timelineSegments.get(j).duration);
                                    break;
                                }
                                if ((timelineSegments.get(j).startTime + timelineSegments.get(j).duration * 4 - timestamp) / 4 <= timelineSegments.get(j).duration) {
                                    playerTime = (int) (accmDur + (timestamp - timelineSegments.get(j).startTime) / 4);
                                    break;
                                }
                                playerTime = (int) (accmDur + timelineSegments.get(j).duration);
                                break;
                            }


                        }

                        // Once a segment matches, the loop breaks before reaching here, so accmDur
                        // holds only the durations of segments before the match.
                        if (j >= 0 && j < timelineSegments.size()) {
                            accmDur += timelineSegments.get(j).duration;
                        }
                        // when no segment matches, the accumulated duration is the result
                        playerTime = accmDur;

                    }

                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // deviceTime returns the input timestamp unchanged, even when playerTime was clamped.
        return new PlayPosition(playerTime, timestamp);
    }


    /**
     * Same mapping as timelineToPlayerTimeAtSpeed, applied to devTimelineSegments. It has no
     * try/catch, so any runtime exception reaches the caller.
     */
    public PlayPosition devTimelineToPlayerTimeAtSpeed(long timestamp, int speed) {

        int playerTime = 0;
        int accmDur = 0;

        if (devTimelineSegments != null && devTimelineSegments.size() > 0 && timestamp > devTimelineSegments.get(0).startTime) {
            if (timestamp >= devTimelineSegments.get(devTimelineSegments.size() - 1).startTime + devTimelineSegments.get(devTimelineSegments.size() - 1).duration) {
                for (Segment i : devTimelineSegments) {
                    playerTime += i.duration;
                }
                playerTime = Math.max(0, playerTime - 30000);
            } else {
                for (int j = 0; j < devTimelineSegments.size(); j++) {

                    // The last segment has no next start: it runs to the end checked above.
                    if (timestamp >= devTimelineSegments.get(j).startTime && (j + 1 == devTimelineSegments.size() || timestamp < devTimelineSegments.get(j + 1).startTime)) {

                        if (speed == 1) {
                            if (timestamp - devTimelineSegments.get(j).startTime <= devTimelineSegments.get(j).duration) {
                                playerTime = (int) (accmDur + (timestamp - devTimelineSegments.get(j).startTime));
                                break;
                            }
                            playerTime = (int) (accmDur + devTimelineSegments.get(j).duration);
                            break;
                        } else if (speed == 2) {
                            if (timestamp >= devTimelineSegments.get(j).startTime + devTimelineSegments.get(j).duration*2) {
                                playerTime = (int) (accmDur + devTimelineSegments.get(j).duration);
                                break;
                            }
                            if ((devTimelineSegments.get(j).startTime + devTimelineSegments.get(j).duration*2 - timestamp)/2 <= devTimelineSegments.get(j).duration) {
                                playerTime = (int) (accmDur + (timestamp - devTimelineSegments.get(j).startTime)/2);
                                break;
                            }
                            playerTime = (int) (accmDur + devTimelineSegments.get(j).duration);
                            break;
                        } else {
                            if (timestamp >= devTimelineSegments.get(j).startTime + devTimelineSegments.get(j).duration*4) {
                                playerTime = (int) (accmDur + devTimelineSegments.get(j).duration);
                                break;
                            }
                            if ((devTimelineSegments.get(j).startTime + devTimelineSegments.get(j).duration*4 - timestamp)/4 <= devTimelineSegments.get(j).duration) {
                                playerTime = (int) (accmDur + (timestamp - devTimelineSegments.get(j).startTime)/4);
                                break;
                            }
                            playerTime = (int) (accmDur + devTimelineSegments.get(j).duration);
                            break;
                        }



                    }
                    // Adds this segment's duration once it did not match, so the next iteration
                    // starts from the correct running total.
                    accmDur += devTimelineSegments.get(j).duration;
                    // when no segment matches, the accumulated duration is the result
                    playerTime = accmDur;

                }

            }
        }

        return new PlayPosition(playerTime, timestamp);
    }

    /**
     * Device counterpart of segmentsToPlayerTime, reading devSegments with the same three cases
     * and the same 2000 ms reduction after the last segment. A null devSegments returns playerTime
     * 1000 and deviceTime 0 right away.
     */
    public PlayPosition deviceSegmentsToPlayerTime(long timestamp) {
        if (devSegments == null) {

            return new PlayPosition(1000,0);
        }

        int playerTime = 0;
        int accmDur = 0;

        long firstStartTime = 0;
        long timelineTimestamp = 0;
        long lastEndTime = 0;
        if (devSegments.size() > 0) {
            firstStartTime = devSegments.get(0).startTime;
            lastEndTime = devSegments.get(0).startTime + devSegments.get(0).duration;
        }

        for (Segment i : devSegments) {
            if (timestamp < firstStartTime){
                timelineTimestamp = firstStartTime;
                break;
            }
            timelineTimestamp = i.startTime;
            if (timestamp >= timelineTimestamp && timestamp <= timelineTimestamp + i.duration) {
                playerTime = (int) (accmDur + (timestamp - timelineTimestamp));
                timelineTimestamp = timestamp;
                break;
            }

            if (timestamp < timelineTimestamp && timestamp > lastEndTime){
                playerTime = accmDur;
                break;
            }
            accmDur += i.duration;
            lastEndTime = timelineTimestamp + i.duration;
            timelineTimestamp += i.duration;
            if (devSegments.get(devSegments.size()-1) == i){
                if (accmDur > 2000){
                    accmDur -= 2000;
                }
            }
            // when no segment matches, the accumulated duration is the result
            playerTime = accmDur;
        }

        // The clamp reads seekSegments, not a device list. updateDeviceSegments never fills
        // seekSegments, so without an entry from updateSegments or updateFromPlaylist the clamp
        // is skipped.
        if (seekSegments != null && !seekSegments.isEmpty() && timelineTimestamp > seekSegments.get(seekSegments.size()-1).endTime){
            timelineTimestamp = seekSegments.get(seekSegments.size()-1).endTime;
        }

        playerTime += 1000;
        return new PlayPosition(playerTime, timelineTimestamp);
    }

    /**
     * Returns the live list, or null before any load, so later loads change what callers already
     * hold.
     */
    public CopyOnWriteArrayList<SeekSegment> getSeekSegments() {
        return seekSegments;
    }

    /**
     * Returns the live list, or null before any load or setSegments call.
     */
    public CopyOnWriteArrayList<Segment> getSegments() {
        return segments;
    }

    /**
     * Returns the live list, which a partial load empties and refills in place.
     */
    public CopyOnWriteArrayList<Segment> getTimelineSegments() {
        return timelineSegments;
    }


    /**
     * When ipcType equals the string "2", the entries go to the device lists; any other value,
     * null included, goes to the cloud lists. Any exception is rethrown as an IOException that
     * keeps only its message.
     */
    public void loadCloudSegments(String ipcType, List<CloudTsInfo> urlList, boolean isPartialDay, boolean isSupportSpeed, int refreshSpeed, ServerInfo.ServerLocation location, boolean isIpcInLowPower) throws IOException {
        try {
            if ("2".equals(ipcType)) {
                updateDeviceSegments(urlList, isPartialDay, isSupportSpeed, refreshSpeed, location);
            } else {
                updateSegments(urlList, isPartialDay, isSupportSpeed, refreshSpeed, location, isIpcInLowPower);
            }
        } catch (Exception e) {
            throw new IOException(e.getMessage());
        }
    }


    /**
     * info is the path of a local M3U8 file, parsed in the library's lenient mode and passed to
     * updateFromPlaylist. Any failure, including a missing file, is rethrown as ParserException
     * with only the message. The stream is closed in finally whether or not parsing succeeds.
     */
    public void parseM3u8File(String info, boolean isPartialDay, boolean isSupportSpeed, int refreshSpeed, ServerInfo.ServerLocation location) throws IOException, ParserException {
        InputStream infoStream = null;
        try{
            infoStream = new FileInputStream(info);
            PlaylistParser parser = new PlaylistParser(infoStream, Format.EXT_M3U, Encoding.UTF_8, ParsingMode.LENIENT);
            Playlist playlist = parser.parse();
            // The timing lines log wall-clock milliseconds before and after the list rebuild.
            LogKt.debugTagged("timing", "time2:" + System.currentTimeMillis());
            updateFromPlaylist(playlist, isPartialDay, isSupportSpeed, refreshSpeed, location);
            LogKt.debugTagged("timing", "time3:" + System.currentTimeMillis());

        } catch (Exception e) {
            throw new ParserException(e.getMessage());
        } finally {
            // The stream is still null here if opening the file failed, so nothing is closed.
            if (infoStream != null) {
                try {
                    infoStream.close();
                } catch (IOException e) {
                    // 如果在关闭流的时候出现异常，我们打印异常信息
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same as loadCloudSegments without the type switch: the entries always go to the cloud lists.
     */
    public void loadSegmentsFromTsInfos(List<CloudTsInfo> urlList, boolean isPartialDay, boolean isSupportSpeed, int refreshSpeed, ServerInfo.ServerLocation location, boolean isIpcInLowPower) throws IOException {
        try {
            updateSegments(urlList, isPartialDay, isSupportSpeed, refreshSpeed, location, isIpcInLowPower);
        } catch (Exception e) {
            throw new IOException(e.getMessage());
        }
    }

    /**
     * Checked exception that carries only a message, with no cause.
     */
    public static class ParserException extends Exception {
        public ParserException(String message) {
            super(message);
        }
    }


    /**
     * startTime and duration are in milliseconds. path is the playlist URI for playlist loads and
     * an empty string for CloudTsInfo loads. unmarked is true when the source entry's flag is
     * false.
     */
    public static class Segment {
        public String path;
        public long duration;
        public long startTime;
        public boolean unmarked;
    }

    public static class Marker2 {
        public long time;
    }

    /**
     * span always equals endTime minus startTime, both when a range is created and when it is
     * extended.
     */
    public static class SeekSegment {
        public long startTime;
        public long endTime;
        public long span;
    }

    /**
     * Pairs a player position, an int in milliseconds, with a clock time, a long in milliseconds.
     */
    public static class PlayPosition {
        public int playerTime;
        public long deviceTime;

        public PlayPosition(int playerTime, long deviceTime){
            this.playerTime = playerTime;
            this.deviceTime = deviceTime;
        }
    }


    /**
     * The whole body holds the instance lock, so the inner synchronized blocks re-enter a lock
     * already held and change nothing. A null list returns before any list is created. Each
     * entry's getD() and getT() values are multiplied by 1000 to give duration and startTime.
     */
    public final void updateSegments(List<CloudTsInfo> urlList, boolean isPartialDay, boolean isSupportSpeed, int refreshSpeed, ServerInfo.ServerLocation location, boolean isIpcInLowPower) {
        synchronized (this) {
            if (urlList == null) {
                return;
            }
            if (segments == null) {
                segments = new CopyOnWriteArrayList<Segment>();
            }
            if (seekSegments == null) {
                seekSegments = new CopyOnWriteArrayList<SeekSegment>();
            }
            if (markers == null) {
                markers = new CopyOnWriteArrayList<Marker2>();
            }
            synchronized (this) {
                if (timelineSegments == null) {
                    timelineSegments = new CopyOnWriteArrayList<Segment>();
                }
            }
            // A full-day load clears all four lists and rebuilds them together, so segments,
            // timelineSegments, seekSegments and markers agree afterward.
            if (!isPartialDay) {
                markers.clear();
                segments.clear();
                seekSegments.clear();
                synchronized (this) {
                    if (timelineSegments != null) {
                        synchronized (this) {
                            timelineSegments.clear();
                        }
                    }
                }
                SeekSegment seekSegment = null;
                long lastEndTime = 0;
                for (int i = 0; i < urlList.size(); i++) {
                    Segment segment = new Segment();
                    // The double product is truncated toward zero, so 2.5 becomes 2500 and 0.0004
                    // becomes 0.
                    segment.duration = (long) (urlList.get(i).getD() * 1000.0);
                    segment.path = "";
                    segment.startTime = urlList.get(i).getT() * 1000L;
                    segment.unmarked = !urlList.get(i).getB();

                    // Each entry whose getB() is true gets a marker at its start.
                    if (!segment.unmarked) {
                        Marker2 marker = new Marker2();
                        marker.time = segment.startTime;
                        markers.add(marker);
                    }

                    // Once a later segment exists, a marker is put at the front for the first
                    // segment's start if no marker yet lies at or before it. After that,
                    // markers.get(0).time equals the first start, so this insert happens at most
                    // once per load.
                    if (segments != null && segments.size() > 0 && markers != null) {
                        if (markers.size() == 0 || markers.get(0).time > segments.get(0).startTime) {
                            if (segment.startTime > segments.get(0).startTime) {
                                Marker2 marker = new Marker2();
                                marker.time = segments.get(0).startTime;
                                markers.add(0, marker);
                            }
                        }
                    }

                    // In speed mode the ranges use ends stretched by 4 when refreshSpeed is 4 or
                    // more, and by 2 when it is 2 or 3. A new range starts when the gap from the
                    // previous stretched end exceeds this segment's duration. Example at 2: A
                    // starts 100000 with duration 10000, giving range end 120000. B starts 125000
                    // with duration 10000; its gap is 5000, so the range extends to 145000.
                    if (isSupportSpeed && refreshSpeed >= 2) {
                        if (refreshSpeed >= 4) {
                            if (lastEndTime == 0 || segment.startTime - lastEndTime > segment.duration) {
                                seekSegment = new SeekSegment();
                                seekSegment.startTime = segment.startTime;
                                seekSegment.span = segment.duration * 4;
                                seekSegment.endTime = segment.startTime + segment.duration * 4;
                                // Each new speed-mode range gets a marker at its start, unless the
                                // newest marker already sits at that exact time.
                                if (markers.isEmpty() || markers.get(markers.size() - 1).time != segment.startTime) {
                                    Marker2 marker = new Marker2();
                                    marker.time = segment.startTime;
                                    markers.add(marker);
                                }
                                seekSegments.add(seekSegment);
                            } else {
                                // seekSegment is non-null here, because lastEndTime turns non-zero
                                // only after a range has been created.
                                seekSegment.span = segment.startTime + segment.duration * 4 - seekSegment.startTime;
                                seekSegment.endTime = segment.startTime + segment.duration * 4;
                            }
                            lastEndTime = segment.startTime + segment.duration * 4;
                        } else {
                            if (lastEndTime == 0 || segment.startTime - lastEndTime > segment.duration) {
                                seekSegment = new SeekSegment();
                                seekSegment.startTime = segment.startTime;
                                seekSegment.span = segment.duration * 2;
                                seekSegment.endTime = segment.startTime + segment.duration * 2;
                                if (markers.isEmpty() || markers.get(markers.size() - 1).time != segment.startTime) {
                                    Marker2 marker = new Marker2();
                                    marker.time = segment.startTime;
                                    markers.add(marker);
                                }
                                seekSegments.add(seekSegment);
                            } else {
                                seekSegment.span = segment.startTime + segment.duration * 2 - seekSegment.startTime;
                                seekSegment.endTime = segment.startTime + segment.duration * 2;
                            }
                            lastEndTime = segment.startTime + segment.duration * 2;
                        }
                    } else {
                        // Without speed support, a new range starts when the gap is at least 1000
                        // ms in low-power mode, or 5000 ms otherwise. A negative gap, where the
                        // segment overlaps, always extends the current range.
                        if (lastEndTime == 0 || segment.startTime - lastEndTime >= (isIpcInLowPower ? 1000 : 5000)) {
                            seekSegment = new SeekSegment();
                            seekSegment.startTime = segment.startTime;
                            seekSegment.span = segment.duration;
                            seekSegment.endTime = segment.startTime + segment.duration;
                            seekSegments.add(seekSegment);
                        } else {
                            seekSegment.span = segment.startTime + segment.duration - seekSegment.startTime;
                            seekSegment.endTime = segment.startTime + segment.duration;
                        }
                        lastEndTime = segment.startTime + segment.duration;
                    }
                    // The same Segment object goes into both lists, so changing one changes what
                    // the other sees.
                    segments.add(segment);
                    timelineSegments.add(segment);
                }
            } else {
                // A partial load replaces only timelineSegments; segments, seekSegments and
                // markers keep their previous full-day content.
                synchronized (this) {
                    timelineSegments.clear();
                }
                for (int i = 0; i < urlList.size(); i++) {
                    Segment segment = new Segment();
                    segment.duration = (long) (urlList.get(i).getD() * 1000.0);
                    segment.path = "";
                    segment.startTime = urlList.get(i).getT() * 1000L;
                    segment.unmarked = !urlList.get(i).getB();
                    synchronized (this) {
                        timelineSegments.add(segment);
                    }
                }
            }
        }
    }


    /**
     * Same rebuild as updateSegments, but from playlist tracks, with each startTime parsed from
     * the track URI by parseFileTime. Only the creation and the partial-mode clear and add of
     * timelineSegments run under the lock. Markers come from hasDiscontinuity(). The non-speed gap
     * test uses an absolute difference with a fixed 5000 ms and has no low-power option.
     */
    public final void updateFromPlaylist(Playlist playlist, boolean isPartialDay, boolean isSupportSpeed, int refreshSpeed, ServerInfo.ServerLocation location) {
        if (playlist == null) {
            return;
        }
        List<TrackData> mediaList = playlist.getMediaPlaylist().getTracks();
        Segment segment = null;
        if (segments == null) {
            segments = new CopyOnWriteArrayList<Segment>();
        }
        if (seekSegments == null) {
            seekSegments = new CopyOnWriteArrayList<SeekSegment>();
        }
        if (markers == null) {
            markers = new CopyOnWriteArrayList<Marker2>();
        }
        synchronized (this) {
            if (timelineSegments == null) {
                timelineSegments = new CopyOnWriteArrayList<Segment>();
            }
        }
        if (!isPartialDay) {
            markers.clear();
            segments.clear();
            seekSegments.clear();
            synchronized (this) {
                if (timelineSegments != null) {
                    synchronized (this) {
                        timelineSegments.clear();
                    }
                }
            }
            SeekSegment seekSegment = null;
            long lastEndTime = 0;
            for (TrackData v : mediaList) {
                segment = new Segment();
                // The track duration is multiplied by 1000 and then truncated to a long
                // millisecond count.
                segment.duration = (long) (v.getTrackInfo().duration * 1000);
                segment.path = v.getUri();
                segment.unmarked = !v.hasDiscontinuity();
                // A URI without a parsable timestamp gives startTime 0, which then feeds the
                // marker and gap tests as 0.
                segment.startTime = parseFileTime(segment.path, location);
                // A marker is added for entries whose hasDiscontinuity() returns true.
                if (!segment.unmarked) {
                    Marker2 marker = new Marker2();
                    marker.time = segment.startTime;
                    markers.add(marker);
                }
                if (segments != null && segments.size() > 0 && markers != null) {
                    if (markers.size() == 0 || markers.get(0).time > segments.get(0).startTime) {
                        if (segment.startTime > segments.get(0).startTime) {
                            Marker2 marker = new Marker2();
                            marker.time = segments.get(0).startTime;
                            markers.add(0, marker);
                        }
                    }

                }
                if (isSupportSpeed && refreshSpeed >= 2) {
                    if (refreshSpeed >= 4) {
                        if (lastEndTime == 0 || segment.startTime - lastEndTime > segment.duration) {
                            seekSegment = new SeekSegment();
                            seekSegment.startTime = segment.startTime;
                            seekSegment.span = segment.duration * 4;
                            seekSegment.endTime = segment.startTime + segment.duration * 4;
                            if (markers.isEmpty() || markers.get(markers.size() - 1).time != segment.startTime) {
                                Marker2 marker = new Marker2();
                                marker.time = segment.startTime;
                                markers.add(marker);
                            }
                            seekSegments.add(seekSegment);
                        } else {
                            seekSegment.span = segment.startTime + segment.duration * 4 - seekSegment.startTime;
                            seekSegment.endTime = segment.startTime + segment.duration * 4;
                        }
                        lastEndTime = segment.startTime + segment.duration * 4;
                    } else {
                        if (lastEndTime == 0 || segment.startTime - lastEndTime > segment.duration) {
                            seekSegment = new SeekSegment();
                            seekSegment.startTime = segment.startTime;
                            seekSegment.span = segment.duration * 2;
                            seekSegment.endTime = segment.startTime + segment.duration * 2;
                            if (markers.isEmpty() || markers.get(markers.size() - 1).time != segment.startTime) {
                                Marker2 marker = new Marker2();
                                marker.time = segment.startTime;
                                markers.add(marker);
                            }
                            seekSegments.add(seekSegment);
                        } else {
                            seekSegment.span = segment.startTime + segment.duration * 2 - seekSegment.startTime;
                            seekSegment.endTime = segment.startTime + segment.duration * 2;
                        }
                        lastEndTime = segment.startTime + segment.duration * 2;
                    }
                } else {
                    // Math.abs treats an overlap like a gap. Example: lastEndTime 100000 and a
                    // next start of 94000 give 6000, so a new range starts rather than extending.
                    if (lastEndTime == 0 || Math.abs(segment.startTime - lastEndTime) >= 5000) {
                        seekSegment = new SeekSegment();
                        seekSegment.startTime = segment.startTime;
                        seekSegment.span = segment.duration;
                        seekSegment.endTime = segment.startTime + segment.duration;
                        seekSegments.add(seekSegment);
                    } else {
                        seekSegment.span = segment.startTime + segment.duration - seekSegment.startTime;
                        seekSegment.endTime = segment.startTime + segment.duration;
                    }
                    lastEndTime = segment.startTime + segment.duration;
                }
                segments.add(segment);
                timelineSegments.add(segment);
            }
        } else {
            synchronized (this) {
                timelineSegments.clear();
            }
            for (TrackData v : mediaList) {
                segment = new Segment();
                segment.duration = (long) (v.getTrackInfo().duration * 1000);
                segment.path = v.getUri();
                segment.unmarked = !v.hasDiscontinuity();
                segment.startTime = parseFileTime(segment.path, location);
                synchronized (this) {
                    timelineSegments.add(segment);
                }
            }
        }
        // Logs every seek range after each call, partial ones included, where the ranges left from
        // the last full load are printed again.
        for (SeekSegment i : seekSegments) {
            LogKt.errorTagged("TAG", "parse seekbar start time " + DateUtil2.formatDateTimeSeconds(i.startTime) + " end time = " + DateUtil2.formatDateTimeSeconds(i.endTime));
        }
    }


    /**
     * Replaces the contents of segments in place, so holders of getSegments() see the new entries.
     * timelineSegments, seekSegments and markers are left untouched.
     */
    public void setSegments(List<Segment> serverSegments) {
        if (this.segments == null) {
            this.segments = new CopyOnWriteArrayList<Segment>();
        }
        segments.clear();
        segments.addAll(serverSegments);
    }

    /**
     * Fills only the device lists, without seek ranges or markers. The whole body holds the
     * instance lock, and a null list returns before any list is created. A full load rebuilds
     * devSegments and devTimelineSegments with shared Segment objects, while a partial load
     * replaces devTimelineSegments alone.
     */
    public final void updateDeviceSegments(List<CloudTsInfo> urlList, boolean isPartialDay, boolean isSupportSpeed, int refreshSpeed, ServerInfo.ServerLocation location) {
        synchronized (this) {
            if (urlList == null) {
                return;
            }
            if (this.devSegments == null) {
                this.devSegments = new CopyOnWriteArrayList<Segment>();
            }
            if (this.devTimelineSegments == null) {
                this.devTimelineSegments = new CopyOnWriteArrayList<Segment>();
            }
            if (!isPartialDay) {
                this.devSegments.clear();
                this.devTimelineSegments.clear();
                for (int i = 0; i < urlList.size(); i++) {
                    Segment segment = new Segment();
                    // The same truncating scale as updateSegments applies: getD() times 1000
                    // becomes duration and getT() times 1000 becomes startTime.
                    segment.duration = (long) (urlList.get(i).getD() * 1000.0);
                    segment.path = "";
                    segment.startTime = urlList.get(i).getT() * 1000L;
                    segment.unmarked = !urlList.get(i).getB();
                    this.devSegments.add(segment);
                    this.devTimelineSegments.add(segment);
                }
            } else {
                synchronized (this) {
                    this.devTimelineSegments.clear();
                }

                for (int i = 0; i < urlList.size(); i++) {
                    Segment segment = new Segment();
                    segment.duration = (long) (urlList.get(i).getD() * 1000.0);
                    segment.path = "";
                    segment.startTime = urlList.get(i).getT() * 1000L;
                    segment.unmarked = !urlList.get(i).getB();
                    synchronized (this) {
                        this.devTimelineSegments.add(segment);
                    }
                }
            }
        }
    }

}
