/*
 * Wraps a native streaming source and reports its progress to a listener on a Looper thread. The
 * constructor picks the current thread's Looper, else the main one, and passes a WeakReference of
 * itself to native_setup. Native code later calls postEventFromNative, which turns each event into
 * a Message handled by EventHandler. Event 10 reaches onDataRate and event 20 reaches onEnds, each
 * with arg1; other ids are dropped. Nearly every public method forwards to a native call, while
 * start and stop do nothing in Java.
 */
package glnk.media;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class AliOSSDataSource extends BaseDataSource {

    private long mNativeContext = 0; // accessed by native methods
    private EventHandler mEventHandler = null;

    private static final int ALI_OSS_DATASOURCE_ONDATARATE = 10;
    private static final int ALI_OSS_DATASOURCE_ONENDS = 20;
    /**
     * recordType values for startRecordVideo; the value is passed to native_startRecording
     * unchanged.
     */
    public static final int REC_H264 = 1;
    public static final int REC_MP4 = 2;
    public static final int REC_Original = 3;

    private AliOSSDataSourceListener mAliOSSDataSourceListener = null;

    public AliOSSDataSource() {
        Looper looper;
        if ((looper = Looper.myLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            mEventHandler = null;
        }

        native_setup(new WeakReference<AliOSSDataSource>(this));
    }

    public interface AliOSSDataSourceListener {
        public void onDataRate(int dataRate);

        public void onEnds(AliOSSDataSource mDataSource, int iReason);

    }

    /**
     * Returns quietly when the source was collected or no Looper existed; the message carries
     * what, arg1, arg2 and obj unchanged, though handleMessage reads only what and arg1.
     */
    private static void postEventFromNative(Object AliOSSDataSource_ref, int what, int arg1,
                                            int arg2, Object obj) {
        AliOSSDataSource mDataSource = (AliOSSDataSource) ((WeakReference) AliOSSDataSource_ref).get();
        if (mDataSource == null) {
            return;
        }

        if (mDataSource.mEventHandler != null) {
            Message m = mDataSource.mEventHandler.obtainMessage(what, arg1, arg2, obj);
            mDataSource.mEventHandler.sendMessage(m);
        }
    }

    public static class EventHandler extends Handler {
        private AliOSSDataSource mDataSource;

        public EventHandler(AliOSSDataSource mediaPlayer, Looper looper) {
            super(looper);
            mDataSource = mediaPlayer;
        }

        @Override
        public void handleMessage(Message msg) {
            // The listener is checked when a message is handled, not when it was sent, so events
            // handled before setAliOSSDataSourceListener are lost.
            if (mDataSource.mAliOSSDataSourceListener == null) {
                return;
            }
            switch (msg.what) {
                case ALI_OSS_DATASOURCE_ONDATARATE:
                    mDataSource.mAliOSSDataSourceListener.onDataRate(msg.arg1);
                    return;
                case ALI_OSS_DATASOURCE_ONENDS:
                    mDataSource.mAliOSSDataSourceListener.onEnds(mDataSource, msg.arg1);
                    return;
                default:
                    break;
            }
        }
    }

    @Override
    public int getStreamingType() {
        return 2;
    }

    @Override
    public int setPlayerDataSource(long playerPointer) {
        return native_setPlayerDataSource(playerPointer);
    }

    @Override
    public void release() {
        native_release();
    }

    @Override
    public int speed(int nativePerformerHandler, int speed) {
        // nativePerformerHandler is ignored; only speed reaches native code, and its result is
        // returned.
        return native_speed(speed);
    }

    @Override
    public int start() {
        // Reports success without starting anything; native_start is not called.
        return 0;
    }

    @Override
    public void stop() {
    }

    public void setAliOSSDataSourceListener(AliOSSDataSourceListener mAliOSSDataSourceListener) {
        this.mAliOSSDataSourceListener = mAliOSSDataSourceListener;
    }

    public int setMetaData(String key, String value, String isClear) {
        // key and value reach native code as its hosturl and playurl parameters; the result code
        // is returned unchanged.
        return native_setMetaData(key, value, isClear);
    }

    public int setPlayDate(String date) {
        return native_setPlayDate(date);
    }

    public int startRecordVideo(int recordType, String filePath) {
        int iErrorCode = 0;
        // The native call takes the path first and the type second, the reverse of this method's
        // order.
        iErrorCode = native_startRecording(filePath, recordType);
        return iErrorCode;
    }

    public void stopRecordVideo() {
        native_stopRecording();
    }

    public boolean isRecording() {
        return native_isRecording();
    }

    public void setContinueFlag(int flag) {
        native_setContinueFlag(flag);
    }

    public int startTracking() {
        return native_startTracking();
    }

    public void stopTracking() {
        native_stopTracking();
    }

    public void seekTo(int nSecond, int metaVideoChnNum, int metaStart) {
        // All three ints pass straight through, with nSecond becoming the native datepos.
        native_seekTo(nSecond, metaVideoChnNum, metaStart);
    }

    private final native void native_setContinueFlag(int flag);

    private final native int native_setPlayDate(String date);

    private final native int native_setMetaData(String hosturl, String playurl, String isClear);

    private final native int native_startRecording(String fileName, int recodeType);

    private final native int native_startTracking();

    private final native void native_stopRecording();

    private final native void native_stopTracking();

    private final native void native_seekTo(int datepos, int metaVideoChnNum, int metaStart);

    private final native boolean native_isRecording();

    private final native void native_setup(Object AliOSSDataSource_this);

    private final native void native_release();

    private final native int native_start();

    private final native void native_stop();

    private final native int native_speed(int speed);

    private final native int native_setPlayerDataSource(long playerPointer);

}
