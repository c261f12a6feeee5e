/*
 * Wraps a native playback source that is configured with a host, a play URL, a protocol, a date
 * and a time interval, and reports progress to a listener. The constructor binds an EventHandler
 * to the current thread's Looper, or the main one, then hands native_setup a WeakReference to
 * itself. Native events come back through postEventFromNative as Messages: 10 calls onDataRate and
 * 20 calls onEnds, both with arg1. Public methods pass their arguments straight to native calls;
 * start and stop do nothing in Java.
 */
package glnk.media;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class AliOSSDataSource3 extends BaseDataSource {

    private long mNativeContext = 0; // accessed by native methods
    private EventHandler mEventHandler = null;

    private static final int ALI_OSS_DATASOURCE_ONDATARATE = 10;
    private static final int ALI_OSS_DATASOURCE_ONENDS = 20;
    public static final int REC_H264 = 1;
    public static final int REC_MP4  = 2;
    public static final int REC_Original = 3;

    private AliOSSDataSourceListener mAliOSSDataSourceListener = null;

    /**
     * Both callbacks are only invoked from handleMessage, so they run on the Looper thread chosen
     * in the constructor.
     */
    public static interface AliOSSDataSourceListener{
        public void onDataRate(int dataRate);
        public void onEnds(AliOSSDataSource3 mDataSource, int iReason);
    }

    public AliOSSDataSource3(){
        Looper looper;
        if ((looper = Looper.myLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            mEventHandler = null;
        }

        native_setup(new WeakReference<AliOSSDataSource3>(this));
    }

    /**
     * A cleared reference or a missing handler makes the event vanish without trace.
     */
    private static void postEventFromNative(Object AliOSSDataSource_ref,
                                            int what, int arg1, int arg2, Object obj) {
        AliOSSDataSource3 mDataSource =
                (AliOSSDataSource3) ((WeakReference) AliOSSDataSource_ref).get();
        if (mDataSource == null) {
            return;
        }

        if (mDataSource.mEventHandler != null) {
            Message m = mDataSource.mEventHandler.obtainMessage(what, arg1, arg2, obj);
            mDataSource.mEventHandler.sendMessage(m);
        }
    }

    public static class EventHandler extends Handler {
        private AliOSSDataSource3 mDataSource;

        public EventHandler(AliOSSDataSource3 mediaPlayer, Looper looper) {
            super(looper);
            mDataSource = mediaPlayer;
        }

        @Override
        public void handleMessage(Message msg) {
            // Checked at handling time, so events handled before a listener is set are dropped,
            // not kept.
            if(mDataSource.mAliOSSDataSourceListener == null){
                return;
            }
            switch(msg.what){
                case ALI_OSS_DATASOURCE_ONDATARATE:
                    mDataSource.mAliOSSDataSourceListener.onDataRate(msg.arg1);
                    return;
                case ALI_OSS_DATASOURCE_ONENDS:
                    mDataSource.mAliOSSDataSourceListener.onEnds(mDataSource, msg.arg1);
                    // Ids other than 10 and 20 fall out of the switch and are ignored.
                    return;
            }
        }
    }

    @Override
    public int getStreamingType(){
        return 2;

    }

    /**
     * Links this source to a native player by its handle; the native result is returned.
     */
    @Override
    public int setPlayerDataSource(long nativePerformerHandler){
        return native_setPlayerDataSource(nativePerformerHandler);
    }

    @Override
    public void release(){
        native_release();
    }

    @Override
    public int speed(int nativePerformerHandler, int nSpeed){
        // Only nSpeed reaches native code; the handle argument is ignored.
        return native_speed(nSpeed);
    }

    @Override
    public int start() {
        return 0;
    }

    @Override
    public void stop() {
    }

    public void setAliOSSDataSourceListener(AliOSSDataSourceListener mAliOSSDataSourceListener){
        this.mAliOSSDataSourceListener = mAliOSSDataSourceListener;
    }

    /**
     * Arguments pass through in order; the native result code is returned as is.
     */
    public int setMetaData(String hosturl, String playurl, int protocol, String isClear){
        return native_setMetaData(hosturl, playurl, protocol, isClear);
    }

    public int setPlayDate(String date) {
        return native_setPlayDate(date);
    }

    public void setPlayInterval(int startHour, int startMinute, int startSecond,
                                int endHour, int endMinute, int endSecond) {
        // Six separate fields form the start and end time of day; none are range-checked here.
        native_setPlayInterval(startHour, startMinute, startSecond,
                endHour, endMinute, endSecond);
    }

    public int startRecordVideo(int recordType, String filePath){
        // Path and type are swapped into the native call's order.
        return native_startRecording(filePath, recordType);
    }

    public void stopRecordVideo(){
        native_stopRecording();
    }

    public boolean isRecording(){
        return native_isRecording();
    }

    public int startTracking(){
        return native_startTracking();
    }

    public void stopTracking(){
        native_stopTracking();
    }

    public void seekTo(int type, int hour, int minute){
        native_seekTo(type, hour, minute);
    }

    private final native int native_setMetaData(String hosturl, String playurl, int protocol, String isClear);

    private final native int native_setPlayDate(String date);
    private final native void native_setPlayInterval(int startHour, int startMinute, int startSecond,
                                                     int endHour, int endMinute, int endSecond);

    private final native int native_startRecording(String fileName, int recordType);

    private final native void native_stopRecording();

    private final native boolean native_isRecording();

    private final native int native_startTracking();

    private final native void native_stopTracking();

    private final native void native_seekTo(int type, int hour, int minute);

    private final native void native_setup(Object AliOSSDataSource_this);

    private final native int native_setPlayerDataSource(long nativePerformerHandler);

    private final native void native_release();

    private final native int native_speed(int nSpeed);

    private final native int native_start();

    private final native void native_stop();

}
