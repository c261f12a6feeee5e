/*
 * Records up to three parallel camera streams into MP4 files through a native library. Callers
 * pass AVFrames to writeVideoFrame* and writeAudioFrame*. Those methods hold audio in a
 * timestamp-ordered buffer until the channel's first I-frame fixes a time baseline. They then
 * convert timestamps to relative pts and queue MediaFrame objects. One consumer thread per channel
 * takes those entries in order and hands them to the native write methods. The startRecord
 * variants reset per-channel state, configure the native side and start the consumers, and
 * stopVideo interrupts them. The native side reports results back through notifyFromNative to the
 * registered listeners. The only instance comes from getInstance, because the constructor is
 * private.
 */
package com.dorvania.yicamera.mp4recorder;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.dorvania.yicamera.AntsApplication;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.util.AppDateUtil;
import com.dorvania.yicamera.util.FileUtils;
import com.dorvania.yicamera.util.PlatformUtils;
import com.tutk.IOTC.AVFrame;
import com.syvolin.log.AntsLog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;

import nativelib.LibraryLoader;

import alert.AlertResultListener;
import media.MediaFrame;

public class MP4Recorder {
    static {
        // Runs once, when the class is first initialised, so the "mp4recorder" library is loaded
        // before any native method below is bound. The load outcome is only logged through the
        // listener. An UnsatisfiedLinkError is caught and printed, so class initialisation itself
        // does not fail on it.
        try {
            LibraryLoader.load(AntsApplication.getAntsApplication(), "mp4recorder", new LibraryLoader.LoadListener() {
                @Override
                public void onError(Throwable error) {
                    AntsLog.d(TAG, "load faile " + error.getMessage());

                }

                @Override
                public void success() {
                    AntsLog.d(TAG, "load success");
                }
            });
        } catch (UnsatisfiedLinkError error) {
            error.printStackTrace();
        }

    }

    /**
     * Single shared recorder. getInstance creates it lazily and hands it to native code wrapped in
     * a WeakReference.
     */
    private static MP4Recorder instance;
    private boolean isSetAudioTs;

    /**
     * Double-checked creation under the class lock. On the first call only, it also starts the
     * platform service and registers a WeakReference to the new instance through native init, so
     * notifyFromNative can find it later. It also turns on debug file writing for every later call
     * to writeDebugMedia.
     */
    public static MP4Recorder getInstance() {
        if (instance == null) {
            synchronized (MP4Recorder.class) {
                if (instance == null) {
                    instance = new MP4Recorder();
                    PlatformUtils.startService(AntsApplication.getAntsApplication());
                    init(new WeakReference<>(instance));
                    writeDebugFile = true;
                }
            }
        }
        return instance;
    }

    private MP4Recorder() {
    }

    /**
     * These static accessors and mutators take the recorder explicitly. The inner consumer thread
     * classes use them to reach this instance's queues, counters, flags and native write methods.
     */
    public static Queue<AVFrame> getBufferdAudio(MP4Recorder recorder) {
        return recorder.bufferdAudio;
    }

    public static Queue<AVFrame> getBufferdAudio2(MP4Recorder recorder) {
        return recorder.bufferdAudio2;
    }

    public static Queue<AVFrame> getBufferdAudio3(MP4Recorder recorder) {
        return recorder.bufferdAudio3;
    }

    public static ArrayList<AVFrame> getBufferdPkt(MP4Recorder recorder) {
        return recorder.bufferdPkt;
    }

    public static ArrayList<AVFrame> getBufferdPkt2(MP4Recorder recorder) {
        return recorder.bufferdPkt2;
    }

    public static ArrayList<AVFrame> getBufferdPkt3(MP4Recorder recorder) {
        return recorder.bufferdPkt3;
    }

    public static boolean isRecorderEncoding(MP4Recorder recorder) {
        return recorder.encoding;
    }

    public static LinkedBlockingQueue<MediaFrame> getFrameData(MP4Recorder recorder) {
        return recorder.frameData;
    }

    public static LinkedBlockingQueue<MediaFrame> getFrameData2(MP4Recorder recorder) {
        return recorder.frameData2;
    }

    public static LinkedBlockingQueue<MediaFrame> getFrameData3(MP4Recorder recorder) {
        return recorder.frameData3;
    }

    public static int getFrameRate(MP4Recorder recorder) {
        return recorder.frameRate;
    }

    public static void setBufferedByte(MP4Recorder recorder, int bufferedbyte) {
        recorder.bufferedbyte = bufferedbyte;
    }

    public static void setBufferedByte2(MP4Recorder recorder, int bufferedbyte2) {
        recorder.bufferedbyte2 = bufferedbyte2;
    }

    public static void setBufferedByte3(MP4Recorder recorder, int bufferedbyte3) {
        recorder.bufferedbyte3 = bufferedbyte3;
    }

    /**
     * Setting this to false ends every consumer loop. Each loop checks the flag only after its
     * blocking take has returned a frame.
     */
    public static void setRecorderEncoding(MP4Recorder recorder, boolean encoding) {
        recorder.encoding = encoding;
    }

    public static void setLastVideoPts(MP4Recorder recorder, long lastVideoPts) {
        recorder.lastVideoPts = lastVideoPts;
    }

    public static void setLastVideoPts2(MP4Recorder recorder, long lastVideoPts2) {
        recorder.lastVideoPts2 = lastVideoPts2;
    }

    public static void setLastVideoPts3(MP4Recorder recorder, long lastVideoPts3) {
        recorder.lastVideoPts3 = lastVideoPts3;
    }

    /**
     * Within this class it is invoked only at the end of FrameConsumerThread.run, after the
     * channel-1 queues have been cleared.
     */
    public static void stopNativeRecord(MP4Recorder recorder) {
        recorder.stopRecord();
    }

    /**
     * The push helpers forward already computed pts values. tsMs is whatever the consumer passes,
     * here the elapsedRealtime reading at hand-off time.
     */
    public static void pushAudioFrame(MP4Recorder recorder, byte[] data, long pts, long tsMs) {
        recorder.writeAudioFrame(data, pts, tsMs);
    }

    public static void pushAudioFrame2(MP4Recorder recorder, byte[] data, long pts, long tsMs) {
        recorder.writeAudioFrame2(data, pts, tsMs);
    }

    public static void pushAudioFrame3(MP4Recorder recorder, byte[] data, long pts, long tsMs) {
        recorder.writeAudioFrame3(data, pts, tsMs);
    }

    public static void pushVideoFrame(MP4Recorder recorder, byte[] data, long pts, boolean isIFrame, long tsMs) {
        recorder.writeVideoFrame(data, pts, isIFrame, tsMs);
    }

    public static void pushVideoFrame2(MP4Recorder recorder, byte[] data, long pts, boolean isIFrame, long tsMs) {
        recorder.writeVideoFrame2(data, pts, isIFrame, tsMs);
    }

    public static void pushVideoFrame3(MP4Recorder recorder, byte[] data, long pts, boolean isIFrame, long tsMs) {
        recorder.writeVideoFrame3(data, pts, isIFrame, tsMs);
    }

    /**
     * Consumer thread for each channel. Each start method replaces it, and stopVideo interrupts
     * it.
     */
    private FrameConsumerThread thread;
    private static final String TAG = "MP4Recorder";
    /**
     * Stays false until the channel sees its first I-frame. Until then writeVideoFrame drops non-I
     * frames and audio waits in the channel's audio buffer. Once it is true, every video frame is
     * forwarded.
     */
    private volatile boolean firstIframe = false, firstIframe2 = false, firstIframe3 = false;//视频的第一帧
    /**
     * Baseline in milliseconds that is subtracted from each frame timestamp to get pts. Zero means
     * "not fixed yet", and both the audio and video paths test for that value.
     */
    private volatile long firstFrameTime = 0, firstFrameTime2 = 0, firstFrameTime3 = 0;//视频的第一帧时间
    private volatile long firstVideoFrameTime = 0;//视频的第一帧时间

    private String filename;
    private FrameConsumerThread2 thread2;
    private String filename2;
    private FrameConsumerThread3 thread3;
    private String filename3;
    private String videofile = null;
    private String writedVideoFile = null;
    private String audiofile = null;


    private BufferedOutputStream videoOutputStream = null;//写入H.264流
    private BufferedOutputStream writedVideoOutputStream = null;//写入H.264流，判断数据重复发的问题
    private BufferedOutputStream audioOutputStream = null;//写入音频流

    /**
     * Read by writeAudioFrame* during playback to choose a timestamp correction. Each start method
     * overwrites both fields.
     */
    private DeviceInfo deviceInfo;
    private String mfirmwareVersion;

    /**
     * Nothing in this class changes it, so every setConfig call passes 0 for is_playback.
     */
    private boolean isPlayback = false;
    /**
     * Per-channel lists of I-frames shorter than 100 bytes, held back until the next larger
     * I-frame. bufferedbyte holds their total length and is used to size the joined array.
     */
    private ArrayList<AVFrame> bufferdPkt = new ArrayList<>();
    private ArrayList<AVFrame> bufferdPkt2 = new ArrayList<>();
    private ArrayList<AVFrame> bufferdPkt3 = new ArrayList<>();

    private int bufferedbyte = 0, bufferedbyte2 = 0, bufferedbyte3 = 0;
    /**
     * Stays -1 until a start method stores the caller's frame rate. FrameConsumerThread reads it
     * once, at startup.
     */
    private int frameRate = -1;

    /**
     * Last pts given to an audio frame on each channel. It is used to move an audio frame whose
     * pts equals the previous one forward by one.
     */
    private volatile long lastAudioPts = 0, lastAudioPts2 = 0, lastAudioPts3 = 0;
    /**
     * pts of the last video frame that the consumer thread handed to native code. writeAudioFrame*
     * compares each audio pts against it to choose between buffering and direct queueing. The
     * start methods reset it to 0.
     */
    private volatile long lastVideoPts = 0, lastVideoPts2 = 0, lastVideoPts3 = 0;

    /**
     * Ordered by timestamp_ms, so peek and poll always return the earliest buffered audio frame.
     * The value 100 is only the initial capacity, and the queue grows beyond it.
     */
    private Queue<AVFrame> bufferdAudio = new PriorityBlockingQueue<AVFrame>(100, new Comparator<AVFrame>() {
        @Override
        public int compare(AVFrame lhs, AVFrame rhs) {
            return Long.compare(lhs.getTimestamp_ms(), rhs.getTimestamp_ms());
        }
    });
    private Queue<AVFrame> bufferdAudio2 = new PriorityBlockingQueue<AVFrame>(100, new Comparator<AVFrame>() {
        @Override
        public int compare(AVFrame lhs, AVFrame rhs) {
            return Long.compare(lhs.getTimestamp_ms(), rhs.getTimestamp_ms());
        }
    });
    private Queue<AVFrame> bufferdAudio3 = new PriorityBlockingQueue<AVFrame>(100, new Comparator<AVFrame>() {
        @Override
        public int compare(AVFrame lhs, AVFrame rhs) {
            return Long.compare(lhs.getTimestamp_ms(), rhs.getTimestamp_ms());
        }
    });
    /**
     * When false, meaning playback, writeAudioFrame* first corrects each audio timestamp according
     * to the firmware version and device type.
     */
    private boolean isLive = true;
    /**
     * Volatile because the consumer threads read it, while the start methods, setEncoding and
     * consumer cleanup write it from other threads.
     */
    private volatile boolean encoding = false;
    /**
     * Unbounded FIFO handoff from the write methods to the channel's consumer thread. The native
     * writer receives frames in exactly the order they are added here.
     */
    private LinkedBlockingQueue<MediaFrame> frameData = new LinkedBlockingQueue<>();
    private LinkedBlockingQueue<MediaFrame> frameData2 = new LinkedBlockingQueue<>();
    private LinkedBlockingQueue<MediaFrame> frameData3 = new LinkedBlockingQueue<>();
    /**
     * Message codes that notifyFromNative compares the native msg argument against.
     */
    private static final int INFO_INFO = 1001;
    private static final int ERROR_UNKNOWN = 1002;
    /**
     * Static and false until the first getInstance call sets it. From then on writeDebugMedia
     * opens raw dump files on every start.
     */
    private static boolean writeDebugFile = false;

    /**
     * Returns a constant false. Every ternary keyed on it in the channel 2 and 3 paths therefore
     * takes the getTimestamp_ms branch, and the dealt-timestamp logging blocks are skipped.
     */
    private boolean needDealTimestampMs() {
        return false;
    }

    /**
     * Returns a constant false, so the channel-1 audio and video paths always use getTimestamp_ms
     * and never getDealedTimestampMs.
     */
    private boolean useRealTimeStampMs() {
        return false;
    }

    /**
     * Returns true only when audio is ahead of video by more than 27,000,000 and less than
     * 28,800,000. For example, audiopts 28,000,000 and videopts 500,000 give a difference of
     * 27,500,000, so the result is true. Any audiopts not above videopts gives false.
     */
    private boolean calcuAudioPTS(long audiopts, long videopts) {
        if (audiopts > videopts) {
            long diff = audiopts - videopts;
            if (diff > 27 * 1000000L && diff < 28800000) {
                return true;
            }
        }
        return false;
    }

    /**
     * Flushes and closes each debug stream that is set. An IOException from one stream skips the
     * remaining ones in this call. The fields keep their references after closing.
     */
    private void closeDebugMedia() {
        try {
            AntsLog.d(TAG, "WriteTestFile close test file");
            if (videoOutputStream != null) {
                videoOutputStream.flush();
                videoOutputStream.close();
            }
            if (audioOutputStream != null) {
                audioOutputStream.flush();
                audioOutputStream.close();
            }
            if (writedVideoOutputStream != null) {
                writedVideoOutputStream.flush();
                writedVideoOutputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only when debug writing is on. It first closes any previous dump files, then opens
     * three new files under the cache root, all named with the same formatted creation time plus
     * the suffixes _video, _video_writed and _audio.
     */
    private void writeDebugMedia() {
        if (writeDebugFile) {
            closeDebugMedia();
            AntsLog.d(TAG, "WriteTestFile begin to write test file");
            String dreateTime = AppDateUtil.formatMillisTimestamp(System.currentTimeMillis());
            videofile = FileUtils.getCacheRootPath(AntsApplication.getAntsApplication()) + "/" + dreateTime + "_video";
            writedVideoFile = FileUtils.getCacheRootPath(AntsApplication.getAntsApplication()) + "/" + dreateTime + "_video_writed";
            audiofile = FileUtils.getCacheRootPath(AntsApplication.getAntsApplication()) + "/" + dreateTime + "_audio";
            AntsLog.d(TAG, "WriteTestFile begin to write test file : " + videofile);
            AntsLog.d(TAG, "WriteTestFile begin to write test file : " + audiofile);
            FileOutputStream fOut = null;
            FileOutputStream aOut = null;
            FileOutputStream writedVideoOut = null;
            // The local names are crossed, but the streams still land on the right paths:
            // videoOutputStream writes to the _video path and audioOutputStream to the _audio
            // path.
            File videoFile = new File(audiofile);
            if (!videoFile.getParentFile().exists()) {
                videoFile.getParentFile().mkdirs();
            }
            File audioFile = new File(videofile);
            if (!audioFile.getParentFile().exists()) {
                audioFile.getParentFile().mkdirs();
            }
            try {
                fOut = new FileOutputStream(audioFile);
                videoOutputStream = new BufferedOutputStream(fOut);
                aOut = new FileOutputStream(videoFile);
                audioOutputStream = new BufferedOutputStream(aOut);
                writedVideoOut = new FileOutputStream(writedVideoFile);
                writedVideoOutputStream = new BufferedOutputStream(writedVideoOut);

            } catch (FileNotFoundException e1) {
                AntsLog.d(TAG, "WriteTestFile file not found " + e1.getMessage());
                e1.printStackTrace();

                videoOutputStream = null;
                audioOutputStream = null;
            }
        }
    }

    private static native int init(Object weak);

    // Called from native code with the WeakReference passed to init
    public static void notifyFromNative(Object weakThiz, int msg, int arg,
                                        String filePath) {
        AntsLog.d(TAG, "weakThiz=" + weakThiz + "msg=" + msg + ",arg=" + arg + ",filePath=" + filePath);
        // A null handle means the native side has no recorder registered, so nothing is
        // dispatched.
        if (weakThiz == null) {
            return;
        }
        AntsLog.d(TAG, "msg: " + msg + " arg: " + arg + " filePath: " + filePath);
        // The weak reference yields null once the recorder has been collected, and each branch
        // below then does nothing.
        MP4Recorder recorder = (MP4Recorder) ((WeakReference<?>) weakThiz).get();
        // INFO_INFO reaches both listeners, as onRecordInfo and onSuccess. ERROR_UNKNOWN first
        // interrupts all consumer threads through stopVideo and then reports onRecordError and
        // onFailure. Any other msg value is only logged.
        if (msg == INFO_INFO) {
            if (recorder != null) {
                if (recorder.recordListener != null) {
                    recorder.recordListener.onRecordInfo(arg, filePath);
                }
                if (recorder.onRecordListener != null) {
                    recorder.onRecordListener.onSuccess(arg, filePath);
                }
            }
        } else if (msg == ERROR_UNKNOWN && recorder != null) {
            recorder.stopVideo();
            if (recorder.recordListener != null) {
                recorder.recordListener.onRecordError(arg, filePath);
            }
            if (recorder.onRecordListener != null) {
                recorder.onRecordListener.onFailure(arg, filePath);
            }
        }
    }

    public String getFilename() {
        return filename;
    }

    public void setFileName(String filename) {
        this.filename = filename;
    }

    public String getFilename2() {
        return filename2;
    }

    public void setFileName2(String filename) {
        this.filename2 = filename;
    }

    public String getFilename3() {
        return filename3;
    }

    public boolean isEncoding() {
        return encoding;
    }

    public void setEncoding(boolean encoding) {
        this.encoding = encoding;
    }

    /**
     * Receives native info and error codes together with the file path. It is called synchronously
     * from inside notifyFromNative.
     */
    public interface RecordEventListener {
        void onRecordInfo(int info, String filePath);

        void onRecordError(int error, String filePath);
    }

    public void setRecordListener(RecordEventListener recordListener) {
        this.recordListener = recordListener;
    }

    /**
     * Clears the slot only when it holds the given listener, so a caller cannot remove a listener
     * that someone else registered later.
     */
    public void clearRecordListener(RecordEventListener recordListener) {
        if (this.recordListener == recordListener) {
            this.recordListener = null;
        }
    }

    /**
     * Two independent listener slots. notifyFromNative notifies both when they are set.
     */
    private RecordEventListener recordListener;
    private AlertResultListener onRecordListener;

    public void clearOnRecordListener() {
        this.onRecordListener = null;
    }

    public void setOnRecordListener(AlertResultListener onRecordListener) {
        this.onRecordListener = onRecordListener;
    }

    /**
     * Called once, at the start of FrameConsumerThread.run, before any frame is pushed to native
     * code.
     */
    public native void setFrameRate(int frameRate, int timestampFactor);

    /**
     * Channel-1 consumer. It takes MediaFrames from frameData in FIFO order and passes video
     * frames with their I-frame flag, and audio frames, to the native writers. After each video
     * frame it records the pts that writeAudioFrame compares against. On exit it clears channel-1
     * state and stops the native recording.
     */
    public class FrameConsumerThread extends Thread {
        @Override
        public void run() {
            super.run();
            Log.i(TAG, "consume frame queue start frame rate is " + getFrameRate(MP4Recorder.this));
            // The stored frame rate is doubled and paired with a factor of 2; for example, 15
            // gives setFrameRate(30, 2). Any value of zero or less, including the default -1,
            // gives setFrameRate(-1, -1).
            if (getFrameRate(MP4Recorder.this) > 0) {
                setFrameRate(getFrameRate(MP4Recorder.this) * 2, 2);
            } else {
                setFrameRate(-1, -1);
            }
            // take blocks while the queue is empty. Clearing encoding alone therefore does not
            // wake an idle consumer, but an interrupt does, through the InterruptedException
            // below.
            while (isRecorderEncoding(MP4Recorder.this)) {
                try {
                    MediaFrame frame = getFrameData(MP4Recorder.this).take();
                    if (frame != null) {
                        if (frame.isVideo()) {
                            // The last argument is the elapsed-realtime clock at the moment of
                            // hand-off, not the frame's own capture time.
                            pushVideoFrame(MP4Recorder.this, frame.getData(), frame.getPts(), frame.isIFrame(), SystemClock.elapsedRealtime());
                            AntsLog.d(TAG, "write video frame " + frame.getPts());
                            // Updated only after the native write, so writeAudioFrame sees how far
                            // the consumer has progressed, which can lag behind the producer.
                            setLastVideoPts(MP4Recorder.this, frame.getPts());
                        } else {
                            AntsLog.d(TAG, "++++++++++++++++++++++++++write audio frame " + frame.getPts());
                            pushAudioFrame(MP4Recorder.this, frame.getData(), frame.getPts(), SystemClock.elapsedRealtime());
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // Leaving on interrupt is how stopVideo and the start methods end a running
                    // consumer. An interrupt that arrives while a native write is running is still
                    // seen, because the next take throws at once.
                    break;
                }
            }
            AntsLog.i(TAG, "consume frame queue end ");
            // Cleanup order: queued frames are discarded, buffered small I-frames and audio are
            // dropped, the native recording is stopped, and then encoding is cleared. Clearing
            // encoding also ends the loops of the other channels.
            getFrameData(MP4Recorder.this).clear();
            // Uses the same monitor as processAvFrame, so clearing the held I-frames cannot
            // interleave with a join that is in progress.
            synchronized (MP4Recorder.this) {
                getBufferdPkt(MP4Recorder.this).clear();
                setBufferedByte(MP4Recorder.this, 0);
            }
            getBufferdAudio(MP4Recorder.this).clear();
            stopNativeRecord(MP4Recorder.this);
            setRecorderEncoding(MP4Recorder.this, false);
        }
    }

    /**
     * Channel-2 consumer. It works like FrameConsumerThread on the channel-2 queues, but it sets
     * no frame rate and does not call the native stopRecord. Its cleanup still clears the shared
     * encoding flag.
     */
    public class FrameConsumerThread2 extends Thread {
        @Override
        public void run() {
            super.run();
            Log.i(TAG, "2consume frame queue start frame rate is " + getFrameRate(MP4Recorder.this));
            while (isRecorderEncoding(MP4Recorder.this)) {
                try {
                    MediaFrame frame = getFrameData2(MP4Recorder.this).take();
                    if (frame != null) {
                        if (frame.isVideo()) {
                            pushVideoFrame2(MP4Recorder.this, frame.getData(), frame.getPts(), frame.isIFrame(), SystemClock.elapsedRealtime());
                            setLastVideoPts2(MP4Recorder.this, frame.getPts());
                            AntsLog.d(TAG, "2write video frame " + frame.getPts());
                        } else {
                            AntsLog.d(TAG, "++++++++++++++++++++++++++2write audio frame " + frame.getPts());
                            pushAudioFrame2(MP4Recorder.this, frame.getData(), frame.getPts(), SystemClock.elapsedRealtime());
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            }
            AntsLog.i(TAG, "2consume frame queue end ");
            getFrameData2(MP4Recorder.this).clear();
            getBufferdPkt2(MP4Recorder.this).clear();
            setBufferedByte2(MP4Recorder.this, 0);
            getBufferdAudio2(MP4Recorder.this).clear();
            setRecorderEncoding(MP4Recorder.this, false);
        }
    }

    /**
     * Channel-3 consumer, built the same way as the channel-2 one and using the channel-3 queues
     * and native writers.
     */
    public class FrameConsumerThread3 extends Thread {
        @Override
        public void run() {
            super.run();
            Log.i(TAG, "3consume frame queue start frame rate is " + getFrameRate(MP4Recorder.this));

            while (isRecorderEncoding(MP4Recorder.this)) {
                try {
                    MediaFrame frame = getFrameData3(MP4Recorder.this).take();
                    if (frame != null) {
                        if (frame.isVideo()) {
                            pushVideoFrame3(MP4Recorder.this, frame.getData(), frame.getPts(), frame.isIFrame(), SystemClock.elapsedRealtime());
                            setLastVideoPts3(MP4Recorder.this, frame.getPts());
                            AntsLog.d(TAG, "3write video frame " + frame.getPts());
                        } else {
                            AntsLog.d(TAG, "++++++++++++++++++++++++++3write audio frame " + frame.getPts());
                            pushAudioFrame3(MP4Recorder.this, frame.getData(), frame.getPts(), SystemClock.elapsedRealtime());
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            }
            AntsLog.i(TAG, "3consume frame queue end ");
            getFrameData3(MP4Recorder.this).clear();
            getBufferdPkt3(MP4Recorder.this).clear();
            setBufferedByte3(MP4Recorder.this, 0);
            getBufferdAudio3(MP4Recorder.this).clear();
            setRecorderEncoding(MP4Recorder.this, false);
        }
    }

    /**
     * Returns the bytes to write for one video frame, or null when the frame is held back. An
     * I-frame shorter than 100 bytes is held. The next larger I-frame gets all held bytes
     * prepended in arrival order.
     */
    private synchronized byte[] processAvFrame(AVFrame frame) {
        byte[] writeData;
        if (frame.isIFrame()) {
            if (frame.frmData.length < 100) {//小于100字节的关键帧先缓存，拼接到下一个关键帧前
                bufferdPkt.add(frame);
                bufferedbyte += frame.frmData.length;
                return null;
            } else {
                // For example, held I-frames of 20 and 30 bytes followed by a 5000-byte I-frame
                // produce one 5050-byte array: the 20 bytes, then the 30, then the 5000.
                writeData = new byte[frame.frmData.length + bufferedbyte];
                int pos = 0;
                Iterator<AVFrame> iterator = bufferdPkt.iterator();
                while (iterator.hasNext()) {
                    AVFrame temp = iterator.next();
                    System.arraycopy(temp.frmData, 0, writeData, pos, temp.frmData.length);
                    pos += temp.frmData.length;
                }
                System.arraycopy(frame.frmData, 0, writeData, pos, frame.frmData.length);
                bufferdPkt.clear();
                bufferedbyte = 0;
            }
        } else {
            // Non-I frames are returned as the same array, without a copy. Any held small I-frames
            // stay held until the next large I-frame.
            writeData = frame.frmData;
        }
        return writeData;
    }

    /**
     * Same joining rule as processAvFrame, using the channel-2 list and counter. Unlike
     * processAvFrame, this method is not synchronized.
     */
    private byte[] processAvFrame2(AVFrame frame) {
        byte[] writeData;
        if (frame.isIFrame()) {
            if (frame.frmData.length < 100) {//小于100字节的关键帧先缓存，拼接到下一个关键帧前
                bufferdPkt2.add(frame);
                bufferedbyte2 += frame.frmData.length;
                return null;
            } else {
                writeData = new byte[frame.frmData.length + bufferedbyte2];
                int pos = 0;
                Iterator<AVFrame> iterator = bufferdPkt2.iterator();
                while (iterator.hasNext()) {
                    AVFrame temp = iterator.next();
                    System.arraycopy(temp.frmData, 0, writeData, pos, temp.frmData.length);
                    pos += temp.frmData.length;
                }
                System.arraycopy(frame.frmData, 0, writeData, pos, frame.frmData.length);
                bufferdPkt2.clear();
                bufferedbyte2 = 0;
            }
        } else {
            writeData = frame.frmData;
        }
        return writeData;
    }

    /**
     * Same joining rule, using the channel-3 list and counter. This method is not synchronized
     * either.
     */
    private byte[] processAvFrame3(AVFrame frame) {
        byte[] writeData;
        if (frame.isIFrame()) {
            if (frame.frmData.length < 100) {//小于100字节的关键帧先缓存，拼接到下一个关键帧前
                bufferdPkt3.add(frame);
                bufferedbyte3 += frame.frmData.length;
                return null;
            } else {
                writeData = new byte[frame.frmData.length + bufferedbyte3];
                int pos = 0;
                Iterator<AVFrame> iterator = bufferdPkt3.iterator();
                while (iterator.hasNext()) {
                    AVFrame temp = iterator.next();
                    System.arraycopy(temp.frmData, 0, writeData, pos, temp.frmData.length);
                    pos += temp.frmData.length;
                }
                System.arraycopy(frame.frmData, 0, writeData, pos, frame.frmData.length);
                bufferdPkt3.clear();
                bufferedbyte3 = 0;
            }
        } else {
            writeData = frame.frmData;
        }
        return writeData;
    }

    /**
     * Computes the channel-1 audio pts and decides whether the frame waits in bufferdAudio for
     * video to catch up or goes straight to frameData. It changes the frame's timestamp in place
     * during playback.
     */
    public void writeAudioFrame(AVFrame frame) {
        // Playback only. IoT firmware starting with "9" adds 1000 ms. IoT "7" and IoT "5", and any
        // "6" firmware whether IoT or not, stay unchanged. Everything else subtracts the fixed
        // offset. For example, a non-IoT device on "5..." firmware, or a null firmware version,
        // takes the subtracting branch.
        if (!isLive) {
            if (deviceInfo != null && deviceInfo.isIot() && mfirmwareVersion != null && mfirmwareVersion.startsWith("9"))//IOT9系列
                frame.setTimestamp_ms(frame.getTimestamp_ms() + (1000));
            else if (deviceInfo != null && deviceInfo.isIot() && mfirmwareVersion != null && mfirmwareVersion.startsWith("7"))//IOT7系列
                frame.setTimestamp_ms(frame.getTimestamp_ms());
            else if (mfirmwareVersion != null && mfirmwareVersion.startsWith("6"))//yi6系列
                frame.setTimestamp_ms(frame.getTimestamp_ms());
            else if (deviceInfo != null && deviceInfo.isIot() && mfirmwareVersion != null && mfirmwareVersion.startsWith("5"))//IOT5系列
                frame.setTimestamp_ms(frame.getTimestamp_ms());
            else
                frame.setTimestamp_ms(frame.getTimestamp_ms() - (28800000));//8小时以毫秒为单位
        }
        // Before the first I-frame, firstFrameTime is 0, so pts is the raw timestamp. Such frames
        // are buffered and get re-based when writeVideoFrame drains them.
        long pts = frame.getTimestamp_ms() - firstFrameTime;
        if (useRealTimeStampMs()) {
            pts = frame.getDealedTimestampMs() - firstFrameTime;
            AntsLog.d(TAG, "writeAudioFrame pts:" + pts + " frame.getTimestamp_ms():" + frame.getTimestamp_ms() + " frame.getTimeStamp() = " + frame.getTimeStamp() + " firstFrameTime:" + firstFrameTime + " frame.getDealedTimestampMs():" + frame.getDealedTimestampMs() + " size = " + frame.getFrmSize() + " avframe " + frame);
        }
        // Keeps successive audio pts distinct. For example, two frames that both come to 40 become
        // 40 and 41.
        if (lastAudioPts == pts) {
            pts = pts + 1;
            AntsLog.d(TAG, "++++++++++++++++++++++++++writeAudioFrame pts:" + pts + " frame.getTimestamp_ms():" + frame.getTimestamp_ms() + " frame.getTimeStamp() = " + frame.getTimeStamp() + " firstFrameTime:" + firstFrameTime + " frame.getDealedTimestampMs():" + frame.getDealedTimestampMs() + " size = " + frame.getFrmSize());
        }
        lastAudioPts = pts;
        //for test
        int audioHeaderFrameLength = (0x03 & (int) frame.frmData[3]) << 11 | (0xff & (int) frame.frmData[4]) << 3 | ((int) frame.frmData[5] & 0xe0) >> 5;
        // The header length is built from the low 2 bits of byte 3, all of byte 4 and the top 3
        // bits of byte 5, which gives up to 13 bits. Reading those bytes requires at least 6 bytes
        // of frame data, or an ArrayIndexOutOfBoundsException is thrown.
        if (audioHeaderFrameLength != frame.getFrmSize()) {
            AntsLog.e(TAG, " inconsistent size ,ignore");
        }

        // Audio that is ahead of the last written video, or that arrives before the baseline
        // exists, waits in the buffer. For example, with lastVideoPts at 1000, an audio pts of
        // 1200 is buffered, while 900 is queued directly.
        if (pts > lastVideoPts || firstFrameTime == 0) {
            bufferdAudio.offer(frame);
        } else {
            if (pts > 0)
                frameData.add(new MediaFrame(false, frame.frmData, pts));
            else {
                // A pts of zero or less is kept in the buffer only after the first I-frame;
                // otherwise the frame is dropped. A kept frame is released by the next video
                // frame, because its timestamp is earlier.
                if (lastVideoPts >= 0 && firstIframe) {
                    bufferdAudio.offer(frame);
                }
            }

        }

        // The debug dump receives every incoming audio frame, however the frame was routed above.
        if (writeDebugFile) {
            if (audioOutputStream != null) {
                try {
                    audioOutputStream.write(frame.frmData);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Channel-2 counterpart of writeAudioFrame, with the same playback correction, pts and routing
     * rules against the channel-2 fields. It performs no header size check and writes no debug
     * dump.
     */
    public void writeAudioFrame2(AVFrame frame) {
        if (!isLive) {
            if (deviceInfo != null && deviceInfo.isIot() && mfirmwareVersion != null && mfirmwareVersion.startsWith("9"))//IOT9系列
                frame.setTimestamp_ms(frame.getTimestamp_ms() + (1000));
            else if (deviceInfo != null && deviceInfo.isIot() && mfirmwareVersion != null && mfirmwareVersion.startsWith("7"))//IOT7系列
                frame.setTimestamp_ms(frame.getTimestamp_ms());
            else if (mfirmwareVersion != null && mfirmwareVersion.startsWith("6"))//yi6系列
                frame.setTimestamp_ms(frame.getTimestamp_ms());
            else if (deviceInfo != null && deviceInfo.isIot() && mfirmwareVersion != null && mfirmwareVersion.startsWith("5"))//IOT5系列
                frame.setTimestamp_ms(frame.getTimestamp_ms());
            else
                frame.setTimestamp_ms(frame.getTimestamp_ms() - (28800000));//8小时以毫秒为单位
        }
        long pts = frame.getTimestamp_ms() - firstFrameTime2;
        if (needDealTimestampMs()) {
            AntsLog.d(TAG, "writeAudioFrame2 pts:" + pts + " frame.getTimestamp_ms():" + frame.getTimestamp_ms() + " firstFrameTime2:" + firstFrameTime2 + " frame.getDealedTimestampMs():" + frame.getDealedTimestampMs());
            pts = frame.getDealedTimestampMs() - firstFrameTime2;
        }
        if (lastAudioPts2 == pts) {
            pts = pts + 1;
            AntsLog.d(TAG, "++++++++++++++++++++++++++writeAudioFrame2 pts:" + pts + " frame.getTimestamp_ms():" + frame.getTimestamp_ms() + " frame.getTimeStamp() = " + frame.getTimeStamp() + " firstFrameTime2:" + firstFrameTime2 + " frame.getDealedTimestampMs():" + frame.getDealedTimestampMs() + " size = " + frame.getFrmSize());
        }
        lastAudioPts2 = pts;
        if (pts > lastVideoPts2 || firstFrameTime2 == 0) {
            bufferdAudio2.offer(frame);
        } else {
            if (pts > 0)
                frameData2.add(new MediaFrame(false, frame.frmData, pts));
            else {
                if (lastVideoPts2 >= 0 && firstIframe2) {
                    bufferdAudio2.offer(frame);
                }
            }
        }
    }

    /**
     * Channel-3 counterpart of writeAudioFrame, using the channel-3 fields and queues.
     */
    public void writeAudioFrame3(AVFrame frame) {
        if (!isLive) {
            if (deviceInfo != null && deviceInfo.isIot() && mfirmwareVersion != null && mfirmwareVersion.startsWith("9"))//IOT9系列
                frame.setTimestamp_ms(frame.getTimestamp_ms() + (1000));
            else if (deviceInfo != null && deviceInfo.isIot() && mfirmwareVersion != null && mfirmwareVersion.startsWith("7"))//IOT7系列
                frame.setTimestamp_ms(frame.getTimestamp_ms());
            else if (mfirmwareVersion != null && mfirmwareVersion.startsWith("6"))//yi6系列
                frame.setTimestamp_ms(frame.getTimestamp_ms());
            else if (deviceInfo != null && deviceInfo.isIot() && mfirmwareVersion != null && mfirmwareVersion.startsWith("5"))//IOT5系列
                frame.setTimestamp_ms(frame.getTimestamp_ms());
            else
                frame.setTimestamp_ms(frame.getTimestamp_ms() - (28800000));//8小时以毫秒为单位
        }
        long pts = frame.getTimestamp_ms() - firstFrameTime3;
        if (needDealTimestampMs()) {
            AntsLog.d(TAG, "writeAudioFrame3 pts:" + pts + " frame.getTimestamp_ms():" + frame.getTimestamp_ms() + " firstFrameTime3:" + firstFrameTime3 + " frame.getDealedTimestampMs():" + frame.getDealedTimestampMs());
            pts = frame.getDealedTimestampMs() - firstFrameTime3;
        }
        if (lastAudioPts3 == pts) {
            pts = pts + 1;
            AntsLog.d(TAG, "++++++++++++++++++++++++++writeAudioFrame3 pts:" + pts + " frame.getTimestamp_ms():" + frame.getTimestamp_ms() + " frame.getTimeStamp() = " + frame.getTimeStamp() + " firstFrameTime3:" + firstFrameTime3 + " frame.getDealedTimestampMs():" + frame.getDealedTimestampMs() + " size = " + frame.getFrmSize());
        }
        lastAudioPts3 = pts;
        if (pts > lastVideoPts3 || firstFrameTime3 == 0) {
            bufferdAudio3.offer(frame);
        } else {
            if (pts > 0)
                frameData3.add(new MediaFrame(false, frame.frmData, pts));
            else {
                if (lastVideoPts3 >= 0 && firstIframe3) {
                    bufferdAudio3.offer(frame);
                }
            }
        }
    }

    /**
     * Handles one channel-1 video frame. Non-I frames are dropped until the first I-frame arrives.
     * That I-frame fixes the time baseline and releases the buffered audio. After that, each frame
     * is joined by processAvFrame and queued with a relative pts, and buffered audio older than
     * the frame is released in timestamp order.
     */
    public void writeVideoFrame(AVFrame frame) {
        AntsLog.d(TAG, "writeVideoFrame start : " + frame.frmData.length + "  " + (int) frame.getFlags());
        // The raw dump gets every incoming video frame, including the ones dropped before the
        // first I-frame.
        if (writeDebugFile) {
            if (videoOutputStream != null) {

                try {
                    videoOutputStream.write(frame.frmData);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        long pts = 0;
        // Normal path once the first I-frame has been seen. The pts is the timestamp minus the
        // baseline, which may have been moved to the first kept audio frame.
        if (firstIframe) {

            byte[] writeData = processAvFrame(frame);
            if (writeData != null) {
                frameData.add(new MediaFrame(true, writeData, useRealTimeStampMs() ? frame.getDealedTimestampMs() : frame.getTimestamp_ms() - firstFrameTime, frame.isIFrame()));
            }

            // The _video_writed dump receives only frames that reach a forwarding branch. It can
            // be compared with the raw _video dump.
            if (writeDebugFile) {
                if (writedVideoOutputStream != null) {
                    try {
                        writedVideoOutputStream.write(frame.frmData);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (frame.isIFrame()) {
            if (firstFrameTime == 0) {
                firstFrameTime = useRealTimeStampMs() ? frame.getDealedTimestampMs() : frame.getTimestamp_ms();
                Log.d(TAG, "get first timestamps _ms " + firstFrameTime);
                boolean first_modfied = true;
                AVFrame preaudio = null;
                // Drains the buffer in timestamp order. Audio 500 ms or more before the I-frame is
                // discarded. The first frame that is kept moves the baseline to its own timestamp,
                // and it and every later frame are queued. For example, with the I-frame at 10000
                // and audio at 9200, 9600 and 9800: 9200 is skipped, the baseline becomes 9600,
                // and the pts values are 1 and 200. The video pts then becomes 400.
                while (!bufferdAudio.isEmpty()) {
                    AVFrame audioFrame = bufferdAudio.poll();
                    if (first_modfied && audioFrame != null) {
                        if (audioFrame.getTimestamp_ms() - firstFrameTime <= -500)
                            continue;
                        else {
                            firstFrameTime = useRealTimeStampMs() ? frame.getDealedTimestampMs() : audioFrame.getTimestamp_ms();
                            Log.d(TAG, "get modified first timestamps _ms " + firstFrameTime);
                            first_modfied = false;
                        }
                    }
                    if (audioFrame != null) {
                        AntsLog.d(TAG, "add audio data when first iframe found : " + audioFrame.getTimestamp_ms());
                        long audioPts = useRealTimeStampMs() ? frame.getDealedTimestampMs() : (audioFrame.getTimestamp_ms() - firstFrameTime);
                        // The local pts starts at 0. An audio frame that lands exactly on the
                        // baseline therefore becomes 1, and later frames are moved only when they
                        // equal the previous value.
                        if (pts == audioPts) {
                            audioPts = audioPts + 1;
                            AntsLog.d(TAG, "++++++++++++++++++++++++++writeAudioFrame buffer pts:" + audioPts + " frame.getTimestamp_ms():" + frame.getTimestamp_ms() + " frame.getTimeStamp() = " + frame.getTimeStamp() + " firstFrameTime:" + firstFrameTime + " frame.getDealedTimestampMs():" + frame.getDealedTimestampMs() + " size = " + frame.getFrmSize());
                        }
                        pts = audioPts;
                        frameData.add(new MediaFrame(false, audioFrame.frmData, pts));
                        preaudio = audioFrame;
                    }
                }
                if (first_modfied && preaudio != null) {
                    firstFrameTime = preaudio.getTimestamp_ms();
                    AntsLog.d(TAG, "get modified first timestamps _ms " + firstFrameTime);
                    AntsLog.d(TAG, "add audio data when first iframe found : " + (useRealTimeStampMs() ? frame.getDealedTimestampMs() : preaudio.getTimestamp_ms()));
                    long audioPts = useRealTimeStampMs() ? frame.getDealedTimestampMs() : (preaudio.getTimestamp_ms() - firstFrameTime);
                    if (pts == audioPts) {
                        audioPts = audioPts + 1;
                        AntsLog.d(TAG, "++++++++++++++++++++++++++writeAudioFrame fristtime pts:" + audioPts + " frame.getTimestamp_ms():" + frame.getTimestamp_ms() + " frame.getTimeStamp() = " + frame.getTimeStamp() + " firstFrameTime:" + firstFrameTime + " frame.getDealedTimestampMs():" + frame.getDealedTimestampMs() + " size = " + frame.getFrmSize());
                    }
                    pts = audioPts;
                    frameData.add(new MediaFrame(false, preaudio.frmData, pts));
                }
            }

            // Set to true even when processAvFrame holds this I-frame back for being small. From
            // then on, non-I frames are queued.
            firstIframe = frame.isIFrame();

            byte[] writeData = processAvFrame(frame);
            if (writeData != null) {
                frameData.add(new MediaFrame(true, writeData, useRealTimeStampMs() ? frame.getDealedTimestampMs() : frame.getTimestamp_ms() - firstFrameTime, frame.isIFrame()));
                AntsLog.d(TAG, "writeVideoFrame: First Iframe  length: " + writeData.length + " pts: " + frame.getTimestamp_ms());
            }
            if (writeDebugFile) {
                if (writedVideoOutputStream != null) {
                    try {
                        writedVideoOutputStream.write(frame.frmData);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // Non-I frames before any I-frame are discarded, and the buffered audio keeps waiting.
            return;
        }

        // Releases buffered audio whose raw timestamp is earlier than this video frame's, stopping
        // at the first one that is not. For example, with video at 5000 and audio at 4960, 4990
        // and 5010, the first two are queued and 5010 stays buffered.
        while (bufferdAudio.size() != 0) {
            AVFrame peek = bufferdAudio.peek();
            if (peek != null) {
                if (peek.getTimestamp_ms() < frame.getTimestamp_ms()) {
                    long audioPts = peek.getTimestamp_ms() - firstFrameTime;
                    if (pts == audioPts) {
                        audioPts = audioPts + 1;
                        AntsLog.d(TAG, "++++++++++++++++++++++++++writeAudioFrame while pts:" + audioPts + " frame.getTimestamp_ms():" + frame.getTimestamp_ms() + " frame.getTimeStamp() = " + frame.getTimeStamp() + " firstFrameTime:" + firstFrameTime + " frame.getDealedTimestampMs():" + frame.getDealedTimestampMs() + " size = " + frame.getFrmSize());
                    }
                    pts = audioPts;
                    frameData.add(new MediaFrame(false, peek.frmData, pts));
                    bufferdAudio.poll();
                } else {
                    break;
                }
            } else {
                break;
            }
        }
    }

    /**
     * Channel-2 version of the video path, without debug dumps. When a buffered audio frame moves
     * the baseline, the audio frame's own timestamp is used.
     */
    public void writeVideoFrame2(AVFrame frame) {
        AntsLog.d(TAG, "2writeVideoFrame start : " + frame.frmData.length + "  " + (int) frame.getFlags());
        long pts = 0;
        if (firstIframe2) {
            byte[] writeData = processAvFrame2(frame);
            if (writeData != null) {
                frameData2.add(new MediaFrame(true, writeData, needDealTimestampMs() ? frame.getDealedTimestampMs() : frame.getTimestamp_ms() - firstFrameTime2, frame.isIFrame()));
            }
        } else if (frame.isIFrame()) {
            if (firstFrameTime2 == 0) {
                firstFrameTime2 = needDealTimestampMs() ? frame.getDealedTimestampMs() : frame.getTimestamp_ms();
                Log.d(TAG, "2get first timestamps _ms " + firstFrameTime2);
                boolean first_modfied = true;
                AVFrame preaudio = null;
                while (!bufferdAudio2.isEmpty()) {
                    AVFrame audioFrame = bufferdAudio2.poll();
                    if (first_modfied && audioFrame != null) {
                        if (audioFrame.getTimestamp_ms() - firstFrameTime2 <= -500)
                            continue;
                        else {
                            firstFrameTime2 = needDealTimestampMs() ? audioFrame.getDealedTimestampMs() : audioFrame.getTimestamp_ms();
                            Log.d(TAG, "2get modified first timestamps _ms " + firstFrameTime2);
                            first_modfied = false;
                        }
                    }
                    AntsLog.d(TAG, "2add audio data when first iframe found : " + audioFrame.getTimestamp_ms());
                    long audioPts = needDealTimestampMs() ? audioFrame.getDealedTimestampMs() : (audioFrame.getTimestamp_ms() - firstFrameTime2);
                    if (pts == audioPts) {
                        audioPts = audioPts + 1;
                        AntsLog.d(TAG, "++++++++++++++++++++++++++writeAudioFrame2 buffer pts:" + audioPts + " frame.getTimestamp_ms():" + frame.getTimestamp_ms() + " frame.getTimeStamp() = " + frame.getTimeStamp() + " firstFrameTime2:" + firstFrameTime2 + " frame.getDealedTimestampMs():" + frame.getDealedTimestampMs() + " size = " + frame.getFrmSize());
                    }
                    pts = audioPts;
                    frameData2.add(new MediaFrame(false, audioFrame.frmData, pts));
                    preaudio = audioFrame;
                }
                if (first_modfied && preaudio != null) {
                    firstFrameTime2 = needDealTimestampMs() ? preaudio.getDealedTimestampMs() : preaudio.getTimestamp_ms();
                    AntsLog.d(TAG, "2get modified first timestamps _ms " + firstFrameTime2);
                    AntsLog.d(TAG, "2add audio data when first iframe found : " + (needDealTimestampMs() ? preaudio.getDealedTimestampMs() : preaudio.getTimestamp_ms()));
                    long audioPts = needDealTimestampMs() ? preaudio.getDealedTimestampMs() : (preaudio.getTimestamp_ms() - firstFrameTime2);
                    if (pts == audioPts) {
                        audioPts = audioPts + 1;
                        AntsLog.d(TAG, "++++++++++++++++++++++++++writeAudioFrame2 fristtime pts:" + audioPts + " frame.getTimestamp_ms():" + frame.getTimestamp_ms() + " frame.getTimeStamp() = " + frame.getTimeStamp() + " firstFrameTime2:" + firstFrameTime2 + " frame.getDealedTimestampMs():" + frame.getDealedTimestampMs() + " size = " + frame.getFrmSize());
                    }
                    pts = audioPts;
                    frameData2.add(new MediaFrame(false, preaudio.frmData, pts));
                }
            }

            firstIframe2 = frame.isIFrame();

            byte[] writeData = processAvFrame2(frame);
            if (writeData != null) {
                frameData2.add(new MediaFrame(true, writeData, needDealTimestampMs() ? frame.getDealedTimestampMs() : frame.getTimestamp_ms() - firstFrameTime2, frame.isIFrame()));
                AntsLog.d(TAG, "2writeVideoFrame: First Iframe  length: " + writeData.length + " pts: " + frame.getTimestamp_ms());
            }
        } else {
            return;
        }

        // Same release rule as channel 1, applied to bufferdAudio2 and frameData2.
        while (bufferdAudio2.size() != 0) {
            AVFrame peek = bufferdAudio2.peek();
            if (peek != null) {
                if (peek.getTimestamp_ms() < frame.getTimestamp_ms()) {
                    long audioPts = peek.getTimestamp_ms() - firstFrameTime2;
                    if (pts == audioPts) {
                        audioPts = audioPts + 1;
                        AntsLog.d(TAG, "++++++++++++++++++++++++++writeAudioFrame2 while pts:" + audioPts + " frame.getTimestamp_ms():" + frame.getTimestamp_ms() + " frame.getTimeStamp() = " + frame.getTimeStamp() + " firstFrameTime2:" + firstFrameTime2 + " frame.getDealedTimestampMs():" + frame.getDealedTimestampMs() + " size = " + frame.getFrmSize());
                    }
                    pts = audioPts;
                    frameData2.add(new MediaFrame(false, peek.frmData, pts));
                    bufferdAudio2.poll();
                } else {
                    break;
                }
            } else {
                break;
            }
        }
    }

    /**
     * Channel-3 version of the video path, using the channel-3 buffers, baseline and queue.
     */
    public void writeVideoFrame3(AVFrame frame) {
        AntsLog.d(TAG, "3writeVideoFrame start : " + frame.frmData.length + "  " + (int) frame.getFlags());

        long pts = 0;
        if (firstIframe3) {

            byte[] writeData = processAvFrame3(frame);
            if (writeData != null) {
                frameData3.add(new MediaFrame(true, writeData, needDealTimestampMs() ? frame.getDealedTimestampMs() : frame.getTimestamp_ms() - firstFrameTime3, frame.isIFrame()));
            }
        } else if (frame.isIFrame()) {
            if (firstFrameTime3 == 0) {
                firstFrameTime3 = needDealTimestampMs() ? frame.getDealedTimestampMs() : frame.getTimestamp_ms();
                Log.d(TAG, "3get first timestamps _ms " + firstFrameTime3);
                boolean first_modfied = true;
                AVFrame preaudio = null;
                while (!bufferdAudio3.isEmpty()) {
                    AVFrame audioFrame = bufferdAudio3.poll();
                    if (first_modfied && audioFrame != null) {
                        if (audioFrame.getTimestamp_ms() - firstFrameTime3 <= -500)
                            continue;
                        else {
                            firstFrameTime3 = needDealTimestampMs() ? audioFrame.getDealedTimestampMs() : audioFrame.getTimestamp_ms();
                            Log.d(TAG, "3get modified first timestamps _ms " + firstFrameTime3);
                            first_modfied = false;
                        }
                    }
                    AntsLog.d(TAG, "3add audio data when first iframe found : " + audioFrame.getTimestamp_ms());
                    long audioPts = needDealTimestampMs() ? audioFrame.getDealedTimestampMs() : (audioFrame.getTimestamp_ms() - firstFrameTime3);
                    if (pts == audioPts) {
                        audioPts = audioPts + 1;
                        AntsLog.d(TAG, "++++++++++++++++++++++++++writeAudioFrame3 buffer pts:" + audioPts + " frame.getTimestamp_ms():" + frame.getTimestamp_ms() + " frame.getTimeStamp() = " + frame.getTimeStamp() + " firstFrameTime3:" + firstFrameTime3 + " frame.getDealedTimestampMs():" + frame.getDealedTimestampMs() + " size = " + frame.getFrmSize());
                    }
                    pts = audioPts;
                    frameData3.add(new MediaFrame(false, audioFrame.frmData, pts));
                    preaudio = audioFrame;
                }
                if (first_modfied && preaudio != null) {
                    firstFrameTime3 = needDealTimestampMs() ? preaudio.getDealedTimestampMs() : preaudio.getTimestamp_ms();
                    AntsLog.d(TAG, "3get modified first timestamps _ms " + firstFrameTime3);
                    AntsLog.d(TAG, "3add audio data when first iframe found : " + (needDealTimestampMs() ? preaudio.getDealedTimestampMs() : preaudio.getTimestamp_ms()));
                    long audioPts = needDealTimestampMs() ? preaudio.getDealedTimestampMs() : (preaudio.getTimestamp_ms() - firstFrameTime3);
                    if (pts == audioPts) {
                        audioPts = audioPts + 1;
                        AntsLog.d(TAG, "++++++++++++++++++++++++++writeAudioFrame3 fristtime pts:" + audioPts + " frame.getTimestamp_ms():" + frame.getTimestamp_ms() + " frame.getTimeStamp() = " + frame.getTimeStamp() + " firstFrameTime3:" + firstFrameTime3 + " frame.getDealedTimestampMs():" + frame.getDealedTimestampMs() + " size = " + frame.getFrmSize());
                    }
                    pts = audioPts;
                    frameData3.add(new MediaFrame(false, preaudio.frmData, pts));
                }
            }

            firstIframe3 = frame.isIFrame();

            byte[] writeData = processAvFrame3(frame);
            if (writeData != null) {
                frameData3.add(new MediaFrame(true, writeData, needDealTimestampMs() ? frame.getDealedTimestampMs() : frame.getTimestamp_ms() - firstFrameTime3, frame.isIFrame()));
                AntsLog.d(TAG, "3writeVideoFrame: First Iframe  length: " + writeData.length + " pts: " + frame.getTimestamp_ms());
            }
        } else {
            return;
        }

        while (bufferdAudio3.size() != 0) {
            AVFrame peek = bufferdAudio3.peek();
            if (peek != null) {
                if (peek.getTimestamp_ms() < frame.getTimestamp_ms()) {
                    long audioPts = peek.getTimestamp_ms() - firstFrameTime3;
                    if (pts == audioPts) {
                        audioPts = audioPts + 1;
                        AntsLog.d(TAG, "++++++++++++++++++++++++++writeAudioFrame3 while pts:" + audioPts + " frame.getTimestamp_ms():" + frame.getTimestamp_ms() + " frame.getTimeStamp() = " + frame.getTimeStamp() + " firstFrameTime3:" + firstFrameTime3 + " frame.getDealedTimestampMs():" + frame.getDealedTimestampMs() + " size = " + frame.getFrmSize());
                    }
                    pts = audioPts;
                    frameData3.add(new MediaFrame(false, peek.frmData, pts));
                    bufferdAudio3.poll();
                } else {
                    break;
                }
            } else {
                break;
            }
        }
    }

    /**
     * Starts a single-channel recording. It ends any previous consumer, opens debug dumps, resets
     * the channel-1 state, configures the native writer for the file and starts a new consumer.
     */
    public void startRecord(String filename, boolean isLive, String mfirmwareVerison, int framerate, DeviceInfo deviceInfo) {
        PlatformUtils.startService(AntsApplication.getAntsApplication());
        // Waits for the old consumer to finish its cleanup first. Otherwise that cleanup could
        // clear frames queued for the new recording and reset encoding to false after it was set.
        if (thread != null) {
            thread.interrupt();
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        writeDebugMedia();
        this.mfirmwareVersion = mfirmwareVerison;
        this.deviceInfo = deviceInfo;

        isSetAudioTs = false;
        // Clears leftovers from a previous recording so that no old frames, held I-frames or audio
        // leak into the new file.
        frameData.clear();
        bufferdPkt.clear();
        bufferedbyte = 0;
        bufferdAudio.clear();

        // Must be true before the thread starts, or the consumer loop would exit at once.
        encoding = true;
        firstIframe = false;
        firstFrameTime = 0;
        lastVideoPts = 0;
        this.isLive = isLive;
        this.frameRate = framerate;
        if (thread != null) {
            thread.interrupt();
        }
        thread = null;
        thread = new FrameConsumerThread();
        this.filename = filename;
        // Configures the native writer before the consumer can push frames. The frame_rate
        // argument is fixed at 25, while the caller's rate reaches native code through
        // setFrameRate.
        this.setConfig(filename, 0, 0, 25, isPlayback ? 1 : 0);
        thread.start();
    }

    /**
     * Starts a two-file recording. It resets channels 1 and 2, configures both files in a single
     * native call and starts one consumer per channel. Previous consumers are interrupted without
     * waiting for them to finish.
     */
    public void startRecord2(String filename, String filename2, boolean isLive, String mfirmwareVersion2, int framerate2, DeviceInfo deviceInfo2) {
        PlatformUtils.startService(AntsApplication.getAntsApplication());

        writeDebugMedia();
        this.mfirmwareVersion = mfirmwareVersion2;
        this.deviceInfo = deviceInfo2;

        isSetAudioTs = false;
        frameData.clear();
        frameData2.clear();
        bufferdPkt.clear();
        bufferdPkt2.clear();
        bufferedbyte = 0;
        bufferedbyte2 = 0;
        bufferdAudio.clear();
        bufferdAudio2.clear();

        encoding = true;
        firstIframe = false;
        firstIframe2 = false;
        firstFrameTime = 0;
        firstFrameTime2 = 0;
        lastVideoPts = 0;
        lastVideoPts2 = 0;
        this.isLive = isLive;
        this.frameRate = framerate2;
        this.filename = filename;
        this.filename2 = filename2;

        // Called before either consumer starts, so the native side is configured before the first
        // frame arrives.
        this.setConfig2(filename, filename2, 0, 0, 25, isPlayback ? 1 : 0);
        if (thread != null) {
            thread.interrupt();
        }
        thread = null;
        thread = new FrameConsumerThread();
        thread.start();
        if (thread2 != null) {
            thread2.interrupt();
        }
        thread2 = null;
        thread2 = new FrameConsumerThread2();
        thread2.start();
    }

    /**
     * Three-file variant. It resets all three channels, configures the native writer with
     * setConfig3 and starts three consumers, interrupting any previous ones without joining them.
     */
    public void startRecord3(String filename, String filename2, String filename3, boolean isLive, String mfirmwareVersion2, int framerate2, DeviceInfo deviceInfo2) {
        PlatformUtils.startService(AntsApplication.getAntsApplication());

        writeDebugMedia();
        this.mfirmwareVersion = mfirmwareVersion2;
        this.deviceInfo = deviceInfo2;

        isSetAudioTs = false;
        frameData.clear();
        frameData2.clear();
        frameData3.clear();
        bufferdPkt.clear();
        bufferdPkt2.clear();
        bufferdPkt3.clear();
        bufferedbyte = 0;
        bufferedbyte2 = 0;
        bufferedbyte3 = 0;
        bufferdAudio.clear();
        bufferdAudio2.clear();
        bufferdAudio3.clear();

        encoding = true;
        firstIframe = false;
        firstIframe2 = false;
        firstIframe3 = false;
        firstFrameTime = 0;
        firstFrameTime2 = 0;
        firstFrameTime3 = 0;
        lastVideoPts = 0;
        lastVideoPts2 = 0;
        lastVideoPts3 = 0;
        this.isLive = isLive;
        this.frameRate = framerate2;
        this.filename = filename;
        this.filename2 = filename2;
        this.filename3 = filename3;


        this.setConfig3(filename, filename2, filename3, 0, 0, 25, isPlayback ? 1 : 0);
        if (thread != null) {
            thread.interrupt();
        }
        thread = null;
        thread = new FrameConsumerThread();
        thread.start();
        if (thread2 != null) {
            thread2.interrupt();
        }
        thread2 = null;
        thread2 = new FrameConsumerThread2();
        thread2.start();
        if (thread3 != null) {
            thread3.interrupt();
        }
        thread3 = null;
        thread3 = new FrameConsumerThread3();
        thread3.start();
    }

    /**
     * Closes the debug dumps and interrupts every consumer. Each consumer then clears its own
     * queues and the encoding flag, and only the channel-1 consumer calls the native stopRecord.
     */
    public void stopVideo() {
        AntsLog.i(TAG, "stopVideo: ");
        closeDebugMedia();

        if (thread != null) {
            thread.interrupt();
        }
        if (thread2 != null) {
            thread2.interrupt();
        }
        if (thread3 != null) {
            thread3.interrupt();
        }
    }

    /**
     * The second and third arguments are always passed as 0 and frame_rate as 25 by the start
     * methods. The fileName values come from the caller.
     */
    private native void setConfig(String fileName, int ftyp_atom_found, int audioEncodinId, int frame_rate, int is_playback);

    private native void setConfig2(String fileName, String fileName2, int ftyp_atom_found, int audioEncodinId, int frame_rate, int is_playback);

    private native void setConfig3(String fileName, String fileName2, String fileName3, int ftyp_atom_found, int audioEncodinId, int frame_rate, int is_playback);

    private native void getSteamInfo(String fileName);

    /**
     * Within this class, these native writers are reached only from the consumer threads through
     * the static push helpers.
     */
    private native void writeAudioFrame(byte[] data, long pts, long ts_ms);

    private native void writeAudioFrame2(byte[] data, long pts, long ts_ms);

    private native void writeAudioFrame3(byte[] data, long pts, long ts_ms);

    private native void writeVideoFrame(byte[] data, long pts, boolean isIFrame, long ts_ms);

    /**
     * Within this class, it is called only when the channel-1 consumer finishes.
     */
    private native void stopRecord();

    private native void writeVideoFrame2(byte[] data, long pts, boolean isIFrame, long ts_ms);

    private native void writeVideoFrame3(byte[] data, long pts, boolean isIFrame, long ts_ms);

    /**
     * Returns true when the path is empty or does not name an existing regular file, so there is
     * nothing to delete. Otherwise it returns the result of File.delete.
     */
    public boolean deleteTrashFile(String writeMp4Path) {
        if (!TextUtils.isEmpty(writeMp4Path)) {
            File writeFile = new File(writeMp4Path);
            if (writeFile.isFile() && writeFile.exists()) {
                AntsLog.d(TAG, "delete file @: " + writeMp4Path);
                return writeFile.delete();
            }
        }
        return true;
    }
}
