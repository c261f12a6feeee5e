/*
 * Records a camera stream to an MP4 file in two phases. Frames are first appended as raw H.264 and
 * AAC bytes to side files named after the output path; mp4parser then muxes those files into the
 * output, after which they are deleted. open must run first to set the paths and open the buffered
 * streams. addVideoFrame and addAudioFrame share lastTimestamp and lastFrameNo, which are used to
 * drop video until a usable key frame and, optionally, to drop audio that is far from the latest
 * video time. stop closes the streams, merges on a background thread and reports through the
 * callback; closeAndDelete discards the recording instead.
 */
package com.dorvania.yicamera.util;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.tracks.AACTrackImpl;
import com.googlecode.mp4parser.authoring.tracks.h264.H264TrackImpl;
import com.tutk.IOTC.AVFrame;
import com.syvolin.log.AntsLog;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Mp4Recorder {

    public static final int MILLIS_PER_SECOND = 1000;
    public String videoPath, outputPath, audioPath;
    public OutputStream videoStream, audioStream;
    /**
     * Frame number of the last written video frame. -1 means none has been written since open.
     */
    public short lastFrameNo;
    /**
     * Milliseconds of the latest video frame. 0 means no video has been seen, and addAudioFrame
     * uses that in sync mode.
     */
    public long lastTimestamp;

    public interface Mp4RecordCallback {
        void onSuccess(String path);

        void onFailed(String path);
    }

    public Mp4RecordCallback callback;

    /**
     * Returns true only when a non-null stream closed without an IOException. A null argument
     * returns false, so track references that are still null can be passed freely.
     */
    public final boolean closeQuietly(Closeable closeable) {
        if (closeable != null) try {
            closeable.close();
            return true;
        } catch (IOException e) {

        }
        return false;
    }

    /**
     * Each stream is closed, its side file deleted and the field nulled. The result is true only
     * if both streams were open and both closed in this call, so a second call returns false.
     */
    public boolean closeAndDelete() {
        boolean videoClose = false, audioClose = false;
        if (null != videoStream) {
            try {
                videoStream.close();
                new File(videoPath).delete();
                videoStream = null;
                videoClose = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (null != audioStream) {
            try {
                audioStream.close();
                new File(audioPath).delete();
                audioStream = null;
                audioClose = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return videoClose && audioClose;
    }

    /**
     * Merges using the current fields on the calling thread, unlike stop, which merges on a new
     * thread.
     */
    public final void mergeMp4File() {
        mergeMp4File(videoPath, audioPath, outputPath, callback);
    }

    /**
     * Video is required and audio is optional: an empty or missing .aac file gives a video-only
     * MP4. Both side files are deleted whether or not the merge worked. The callback then gets
     * onSuccess or onFailed with the output path, on whichever thread ran this method.
     */
    private void mergeMp4File(String videoPath, String audioPath, String outputPath, Mp4RecordCallback callback) {

        File videoFile = new File(videoPath);
        File audioFile = new File(audioPath);
        H264TrackImpl h264Track = null;
        AACTrackImpl aacTrack = null;
        FileOutputStream fos = null;
        boolean result = false;
        try {
            if (!videoFile.exists() || videoFile.length() <= 0) {
                AntsLog.d("MP4Record2", "in MP4Record2.java func mergeMP4file Line 118, record failed.");
            } else {
                h264Track = new H264TrackImpl(new FileDataSourceImpl(videoFile));
                if (audioFile.exists() && audioFile.length() > 0) {
                    aacTrack = new AACTrackImpl(new FileDataSourceImpl(audioFile));
                }

                Movie mMovie = new Movie();
                mMovie.addTrack(h264Track);
                if (aacTrack != null) {
                    mMovie.addTrack(aacTrack);
                }

                Container mMP4 = new DefaultMp4Builder().build(mMovie);
                fos = new FileOutputStream(new File(outputPath));
                mMP4.writeContainer(fos.getChannel());
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            AntsLog.d("MP4Record2", "in MP4Record2.java func mergeMP4file Line 124, record failed:" + e.toString());
        } finally {
            // Closing the tracks releases their file sources before the deletes below.
            closeQuietly(fos);
            closeQuietly(h264Track);
            closeQuietly(aacTrack);
        }
        videoFile.delete();
        audioFile.delete();
        if (callback != null) {
            if (result)
                callback.onSuccess(outputPath);
            else
                callback.onFailed(outputPath);
        }
    }

    /**
     * Derives the side-file paths from the output path, e.g. "clip.mp4" gives "clip.mp4.h264" and
     * "clip.mp4.aac", and resets the frame-tracking state. Returns false if either stream fails to
     * open.
     */
    public boolean open(String path) {
        outputPath = path;
        videoPath = outputPath + ".h264";
        audioPath = outputPath + ".aac";
        videoStream = null;
        audioStream = null;
        lastFrameNo = -1;
        lastTimestamp = 0;
        boolean result = false;
        try {
            videoStream = new BufferedOutputStream(new FileOutputStream(videoPath));
            audioStream = new BufferedOutputStream(new FileOutputStream(audioPath));
            result = true;
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * Closing the buffered streams flushes their last bytes to disk, and that must happen before
     * the merge reads the files.
     */
    public void stop(final Mp4RecordCallback cb) {
        this.callback = cb;
        if (null != videoStream) {
            try {
                videoStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (null != audioStream) {
            try {
                audioStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The paths are copied into locals so a later open call, which rewrites the fields, cannot
        // change what the background merge reads.
        final String mergeVideoPath = videoPath, mergeAudioPath = audioPath, mergeOutputPath = outputPath;
        new Thread() {
            @Override
            public void run() {
                mergeMp4File(mergeVideoPath, mergeAudioPath, mergeOutputPath, cb);
            }
        }.start();
    }

    /**
     * The frame time is seconds × 1000 plus milliseconds. In sync mode, audio is written only
     * after video has been seen and only within one second of it. For example, with lastTimestamp
     * 10500, audio at 11200 (700 ms away) is written and audio at 12000 (1500 ms away) is skipped.
     * Skipped audio still returns true.
     */
    public boolean addAudioFrame(AVFrame frame, boolean audioSync) {
        long frameTimestamp = frame.getTimeStamp() * (long) MILLIS_PER_SECOND + frame.getTimestamp_ms();
        if (audioSync) {
            if (lastTimestamp > 0 && Math.abs(lastTimestamp - frameTimestamp) < MILLIS_PER_SECOND) {
                return writeAudio(frame.frmData, 0, frame.frmData.length);
            } else {
                return true;
            }
        } else {
            return writeAudio(frame.frmData, 0, frame.frmData.length);
        }
    }

    /**
     * Returns false when no stream is open or the write throws.
     */
    public final boolean writeAudio(byte[] audioBuffer, int offset, int len) {
        if (null != audioStream) {
            try {
                audioStream.write(audioBuffer, offset, len);
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * The comparison runs in int, so after lastFrameNo 5, frame 6 is consecutive but frame 7 gives
     * a gap of 2. Skipped frames leave lastFrameNo unchanged, so every later non-key frame is also
     * skipped until a key frame resets it, e.g. 7 and 8 are dropped and I-frame 9 is written. A
     * skip returns true.
     */
    public final boolean writeVideoFrame(boolean isIFrame, short frameNo, byte[] buffer, int offset, int len) {
        boolean result = true;
        // Skip non-key frames until a key frame arrives or after a gap in frame numbers
        if (!isIFrame && (lastFrameNo == -1 || frameNo - lastFrameNo != 1))
            return result;
        result = writeVideo(buffer, offset, len);
        lastFrameNo = frameNo;
        return result;
    }

    public boolean addVideoFrame(AVFrame frame) {
        // Video sets the reference time before the write check, so even a dropped frame moves the
        // audio sync window.
        lastTimestamp = frame.getTimeStamp() * (long) MILLIS_PER_SECOND + frame.getTimestamp_ms();
        return writeVideoFrame(frame.isIFrame(), frame.getFrmNo(), frame.frmData, 0, frame.frmData.length);
    }

    public final boolean writeVideo(byte[] videoBuffer, int offset, int len) {
        if (null != videoStream) {
            try {
                videoStream.write(videoBuffer, offset, len);
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
