package com.syvolin.ffmpeg;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A video conversion's native events reach its listener: start, progress (0-100 only), size,
 * completion, cancel, errors (negative codes and bad data), other codes as info.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FFmpegUtilTest {

    @Test
    public void nativeEventsReachTheListener() throws Exception {
        StringBuilder heard = new StringBuilder();
        FFmpegUtil ffmpeg = new FFmpegUtil();
        ffmpeg.setListener(new FFmpegUtil.ConvertListener() {
            @Override public void onCancelled() { heard.append("cancelled;"); }
            @Override public void onComplete() { heard.append("complete;"); }
            @Override public void onError(int i) { heard.append("error ").append(i).append(';'); }
            @Override public void onInfo(int i) { heard.append("info ").append(i).append(';'); }
            @Override public void onProgress(int i) { heard.append("progress ").append(i).append(';'); }
            @Override public void onSizeChanged(int i) { heard.append("size ").append(i).append(';'); }
            @Override public void onStart() { heard.append("start;"); }
        });
        // as the native converter calls back
        Method notify = FFmpegUtil.class.getDeclaredMethod("notifyFromNative", int.class, int.class);
        notify.setAccessible(true);
        int[][] events = {{100, 0}, {201, 40}, {201, 100}, {201, 101}, {202, 4096}, {102, 0}, {101, 0},
                {FFmpegUtil.ERR_OPEN_INPUT_SOURCE, 0}, {FFmpegUtil.INFO_CONVERT_ERROR_DATA, 0}, {300, 7}};
        for (int[] e : events) {
            notify.invoke(ffmpeg, e[0], e[1]);
        }
        assertEquals("start;progress 40;progress 100;size 4096;complete;cancelled;error -104;error 103;info 300;",
                heard.toString());
    }
}
