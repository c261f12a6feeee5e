/*
 * Wraps a native media data source that sits behind a device connection and feeds a GlnkPlayer.
 * Each instance builds or receives a DataChannel, hands the provider's context for it to
 * native_setup, and then routes stream, audio, recording and remote-file calls to either that
 * channel or native methods. Native code reports events through the static postEventFromNative.
 * That method queues them on an EventHandler bound to a Looper, which turns each message code into
 * one GlnkDataSourceListener callback. The streamType chosen in setMetaData and the player
 * attached in setPlayer together decide the player type through updatePlayType.
 */
package glnk.media;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import glnk.client.DataChannel;
import glnk.client.DataChannelProvider;
import glnk.client.GlnkChannel;
import glnk.client.GlnkClient;
import glnk.client.RecPlayCtrl;

import java.util.HashMap;

public final class GlnkDataSource extends BaseDataSource {

    private static final String TAG = "GlnkDataSource-Java";
    /**
     * Opaque handle for the native side; getCamera hands back its raw value, and the Java code
     * here never reads it otherwise.
     */
    private long mNativeContext = 0;
    /**
     * Recording formats passed as recType to startRecordVideo, which forwards them unchanged to
     * native_startRecording.
     */
    public static final int REC_H264 = 0x1;
    public static final int REC_MP4 = 0x2;
    public static final int REC_Original = 0x3;
    public static final int REC_MP4_2 = 0x4;
    public static final int REC_MP4_3 = 0x5;


    /**
     * The private constructor means only GlnkDataSource can create one; provideCtx just exposes
     * the inherited provide so a channel can be turned into the long context native_setup needs.
     */
    public class MyDataChannelProvider extends  DataChannelProvider{
        private MyDataChannelProvider() {
        }

        public long provideCtx(DataChannel channel) {
            return super.provide(channel);
        }
    }

    /**
     * Callbacks land on the calling thread's Looper when it has one, otherwise on the main Looper.
     * With neither, mEventHandler stays null and native events are silently dropped. The built
     * channel is owned here and freed by release.
     */
    public GlnkDataSource(GlnkClient channel) {
        Looper looper;
        if ((looper = Looper.myLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            mEventHandler = null;
        }
        this.channel = new DataChannel(channel, 608714);
        // native_setup must run after the handler is assigned, so that any event the native side
        // posts during setup can already be queued.
        native_setup(new MyDataChannelProvider().provideCtx(this.channel));
    }

    /**
     * Uses a caller-supplied channel, kept in longChannel rather than channel. With a null chnl
     * the constructor returns before creating a handler or calling native_setup, leaving an object
     * with no channels.
     */
    public GlnkDataSource(GlnkClient channel, DataChannel chnl) {
        Looper looper;
        if (chnl == null) {
            return;
        }
        if ((looper = Looper.myLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            mEventHandler = null;
        }
        this.longChannel = chnl;
        native_setup(new MyDataChannelProvider().provideCtx(chnl));
    }

    /**
     * Entry point called from native code with the owning instance as an Object. what picks the
     * listener callback in EventHandler.handleMessage; arg1, arg2 and obj travel inside the
     * Message unchanged.
     */
    private static void postEventFromNative(Object object, int what,
                                            int arg1, int arg2, Object obj) {
        GlnkDataSource player = (GlnkDataSource) object;
        if (player == null) {
            return;
        }

        if (player.mEventHandler != null) {
            Message m = player.mEventHandler.obtainMessage(what, arg1, arg2, obj);
            player.mEventHandler.sendMessage(m);
        }
    }

    /**
     * At most one of channel and longChannel is set by a constructor; channel comes from the first
     * constructor, longChannel from the second.
     */
    private DataChannel channel = null;
    private DataChannel longChannel = null;
    /**
     * Created lazily by getGlnkChannel and reused afterwards.
     */
    private GlnkChannel gchannel = null;
    private GlnkPlayer player = null;
    /**
     * 0 or 1 select live play and 2 selects playback in updatePlayType; the value is also returned
     * by getStreamingType.
     */
    private int streamType = 0;
    private EventHandler mEventHandler = null;

    public long getCamera() {
        return mNativeContext;
    }

    /**
     * The pairs below share numbers across meanings: AUDIO_TALK equals AUDIO_RECORD (2), and
     * AUDIO_TRACK equals AUDIO_PLAYOUT (1). The selector passed to native code is what matters,
     * not the name.
     */
    private static final int TALK_TRACK_DISABLE = 0;
    private static final int TALK_TRACK_ENABLE = 0x1;

    private final static int AUDIO_NORMAL = 0;
    private final static int AUDIO_MUTED = 0x1;

    private final static int AUDIO_PLAYOUT = 0x1;
    private final static int AUDIO_RECORD = 0x2;

    private final static int AUDIO_TALK = 0x2;
    private final static int AUDIO_TRACK = 0x1;

    public int getDevRecVersion() {
        return native_getDevRecVersion();
    }

    private final native int native_getDevRecVersion();

    /**
     * Prefers channel over longChannel, the reverse of the order used by startStream and
     * stopStream.
     */
    public HashMap<String, Object> getDeviceInfo() {
        if (channel == null && longChannel == null) {
            return null;
        }

        if (channel != null) {
            return channel.getDeviceInfo();
        } else {
            return longChannel.getDeviceInfo();
        }
    }

    @Override
    public int getDuration() {
        return native_getDuration();
    }

    private final native int native_getDuration();

    /**
     * The GlnkChannel is built once from whichever channel exists and is given this source before
     * being cached; later calls return the same object even after release.
     */
    public GlnkChannel getGlnkChannel() {
        if (gchannel == null) {
            if (channel != null) {
                gchannel = new GlnkChannel(channel);
            } else if (longChannel != null) {
                gchannel = new GlnkChannel(longChannel);
            } else {
                return null;
            }
            gchannel.setGlnkSource(this);
        }

        return gchannel;
    }

    @Override
    public int getStreamingType() {
        return streamType;
    }

    @Override
    public boolean getTalkFlag() {
        // A mode of 1 counts as on; any other value, including negative error codes, reads as off.
        return native_getAudioMode(AUDIO_TALK) == 1;
    }

    @Override
    public boolean getTrackFlag() {
        return native_getAudioMode(AUDIO_TRACK) == 1;
    }

    @Override
    public boolean isMicrophoneMute() {
        // Muted means the talk mode equals 0. So setMicrophoneMute(true) writes 0, and then this
        // returns true while getTalkFlag returns false.
        return native_getAudioMode(AUDIO_TALK) == AUDIO_NORMAL;
    }

    /**
     * Selector 1 (AUDIO_PLAYOUT) is the same value stopRecordVideo passes to end the recording.
     */
    public boolean isRecordingVideo() {
        return native_isRecording(AUDIO_PLAYOUT);
    }

    @Override
    public boolean isSpeakerMute() {
        return native_getAudioMode(AUDIO_TRACK) == AUDIO_NORMAL;
    }

    public boolean isSysnEnable() {
        return native_getSynchroSwitch() == 1;
    }

    public boolean isTalking() {
        return native_isTalking(AUDIO_TALK);
    }

    public boolean isTracking() {
        return native_isTalking(AUDIO_TRACK);
    }

    /**
     * Frees only the owned channel and nulls it, so later setMetaData calls return -4. longChannel
     * is not released here; the native side is released in every case.
     */
    @Override
    public void release() {
        if (channel != null) {
            channel.release();
            channel = null;
        }
        native_release();
    }

    private final native void native_release();

    public int remoteFileRequest(String fileName) {
        return native_remoteFileRequest(fileName);
    }

    private final native int native_remoteFileRequest(String fileName);

    /**
     * Sends 0 as the seventh native argument; remoteFileRequest2_2 is the same call with that
     * argument supplied by the caller.
     */
    public int remoteFileRequest2(int fileType, int param1, int param2, int param3, int param4, int param5) {
        return native_remoteFileRequest2(fileType, param1, param2, param3, param4, param5, 0);
    }

    public int remoteFileRequest2_2(int fileType, int param1, int param2, int param3, int param4, int param5, int param6) {
        return native_remoteFileRequest2(fileType, param1, param2, param3, param4, param5, param6);
    }

    private final native int native_remoteFileRequest2(int param1, int param2, int param3, int param4, int param5, int param6, int param7);

    @Override
    public void seekTo(int param) {
        native_seekTo(param);
    }

    private final native int native_seekTo(int value);

    /**
     * Does nothing until setPlayer has attached a player.
     */
    public void setCtrlToJni(RecPlayCtrl ctrl, int progress) {
        if (player != null) {
            player.setCtrlToJni(ctrl, progress);
        }
    }

    private GlnkDataSourceListener channelListener;

    public void setGlnkDataSourceListener(GlnkDataSourceListener listener) {
        channelListener = listener;
    }

    /**
     * Works only on the owned channel, so it needs the first constructor.
     */
    public void setLongConnFlag(int flag) {
        channel.setLongConnFlag(flag);
    }

    /**
     * Returns -4 when there is no owned channel, so sources from the second constructor cannot be
     * configured this way. Null strings become empty before encoding with the platform default
     * charset. streamType is stored before updatePlayType so the player type follows the new
     * value.
     */
    public int setMetaData(String userId, String password, String deviceId, int video_no, int streamType, int buffnum) {
        if (channel == null) {
            return -4;
        }
        this.streamType = streamType;
        if (userId == null) userId = "";
        if (password == null) password = "";
        if (deviceId == null) deviceId = "";
        updatePlayType();
        // The device model string is pushed to native code on every metadata call, before the
        // channel is configured.
        native_setPhoneModel(android.os.Build.MODEL);
        return channel.setMetaData(userId.getBytes(), password.getBytes(), deviceId.getBytes(), video_no, streamType, buffnum);
    }

    /**
     * Same as the string variant, but the device identity is passed as raw bytes without a null
     * check.
     */
    public int setMetaData(String userId, String password, byte[] data, int video_no, int streamType, int buffum) {
        if (channel == null) {
            return -4;
        }
        this.streamType = streamType;
        if (userId == null) userId = "";
        if (password == null) password = "";
        updatePlayType();
        native_setPhoneModel(android.os.Build.MODEL);
        return channel.setMetaData(userId.getBytes(), password.getBytes(), data, video_no, streamType, buffum);
    }

    /**
     * userId is passed through as a String with no null substitution, unlike password and
     * deviceId.
     */
    public int setMetaData2(String userId, int index, String password, String deviceId, int video_no, int streamType, int buffum) {
        if (channel == null) {
            return -4;
        }
        this.streamType = streamType;
        if (password == null) password = "";
        if (deviceId == null) deviceId = "";
        updatePlayType();
        native_setPhoneModel(android.os.Build.MODEL);
        return channel.setMetaData2(userId, index,password.getBytes(), deviceId.getBytes(), video_no, streamType, buffum);
    }

    /**
     * Byte arrays are forwarded as given, with no null substitution.
     */
    public int setMetaData2(String userId, int index, byte[] password,byte[] deviceId, int video_no, int streamType, int buffum) {
        if (channel == null) {
            return -4;
        }
        this.streamType = streamType;
        updatePlayType();
        native_setPhoneModel(android.os.Build.MODEL);
        return channel.setMetaData2(userId, index,password, deviceId, video_no, streamType, buffum);
    }

    @Override
    public int setMicrophoneMute(boolean enable) {
        // The flag is inverted: muting (true) writes mode 0 and unmuting writes 1, matching what
        // isMicrophoneMute reads back.
        return native_setAudioMode(AUDIO_TALK, !enable ? 1 : 0);
    }

    /**
     * Re-applies the stored streamType to the new player, so setPlayer and setMetaData may be
     * called in either order.
     */
    @Override
    public void setPlayer(GlnkPlayer gplayer) {
        player = gplayer;
        updatePlayType();
    }

    @Override
    public int setPlayerDataSource(long source) {
        return native_setPlayerDataSource(source);
    }

    private final native int native_setPlayerDataSource(long source);

    @Override
    public int setSpeakerMute(boolean enable) {
        // Same inversion as setMicrophoneMute, but on the track selector (1).
        return native_setAudioMode(AUDIO_TRACK, !enable ? 1 : 0);
    }

    public void setSysnEnable(boolean enable) {
        if (enable) {
            this.native_setSynchroSwitch(1);
        } else {
            this.native_setSynchroSwitch(0);
        }
    }

    private final native int native_getSynchroSwitch();

    private final native void native_setSynchroSwitch(int d);

    @Override
    public int setTalkFlag(boolean enable) {
        return native_setAudioMode(AUDIO_TALK, enable ? 1 : 0);
    }

    public void setTalkVolue(double volume) {
        native_setTalkVolue(volume);
    }

    @Override
    public int setTrackFlag(boolean enable) {
        return native_setAudioMode(AUDIO_TRACK, enable ? 1 : 0);
    }

    /**
     * Records the type in the base class first, then passes the same value to native code.
     */
    @Override
    public void setTrackType(int streamType) {
        super.setTrackType(streamType);
        Log.e(TAG, "native_setTrackType = " + streamType);
        native_setTrackType(streamType);
    }

    public void setTrackVole(double volume) {
        native_setTrackVolue(volume);
    }

    /**
     * The three methods below are called by native code and pass their data straight to the
     * listener on the calling thread, not through EventHandler.
     */
    private void onCallBackJson(byte[] data) {
        if (channelListener != null) {
            channelListener.onJsonDataRsp(data);
        }
    }

    private void onDataSIOCtrl(int page, byte[] param) {
        if (channelListener != null) {
            channelListener.onIOCtrl(page, param);
        }
    }

    private void onDataSIOCtrlByManu(byte[] param) {
        if (channelListener != null) {
            channelListener.onIOCtrlByManu(param);
        }
    }

    /**
     * Also reached from EventHandler for message 68; it has no effect while no player is attached.
     */
    public void setValmetiaAuth(int valmetiaAuth) {
        if (player != null) {
            player.setValmetiaAuth(valmetiaAuth);
        }
    }

    /**
     * The sign of value picks the control and its magnitude becomes the progress. For example, -2
     * sends Play_Ctrl_Minus with 2, and 3 sends Play_Ctrl_Plus with 3. native_speed still receives
     * the original signed value.
     */
    @Override
    public int speed(int mode, int value) {
        if (value < 0) {
            this.setCtrlToJni(RecPlayCtrl.Play_Ctrl_Minus, value * -1);
        } else {
            this.setCtrlToJni(RecPlayCtrl.Play_Ctrl_Plus, value);
        }
        Log.e("java setCtrlToJni", "value = " + value);
        return this.native_speed(mode, value);
    }

    /**
     * Returns 0 without touching native code; streaming is driven by startStream instead.
     */
    @Override
    public int start() {
        return 0;
    }

    public int startRecordVideo(int recType, String fileName) {
        return native_startRecording(fileName, recType);
    }

    /**
     * Returns -3 when neither channel exists. When both could exist, longChannel wins.
     */
    @Override
    public int startStream(int stream, int connect_type, int timeout) {
        if (channel == null && longChannel == null) {
            return -3;
        } else {
            if (longChannel != null) {
                return longChannel.startStream(stream, connect_type, timeout);
            } else {
                if (channel != null) {
                    return channel.startStream(stream, connect_type, timeout);
                }
                return -3;
            }
        }
    }

    public int startTalking() {
        return native_startTalking(AUDIO_TALK);
    }

    public int startTracking() {
        return native_startTalking(AUDIO_TRACK);
    }

    /**
     * Intentionally empty; stopping is done through stopStream.
     */
    @Override
    public void stop() {
    }

    public void stopRecordVideo() {
        native_stopRecording(AUDIO_PLAYOUT);
    }

    /**
     * Mirrors startStream: it prefers longChannel and returns -3 if there is none.
     */
    @Override
    public int stopStream() {
        if (channel == null && longChannel == null) {
            return -3;
        }

        if (longChannel != null) {
            return longChannel.stopStream();
        } else {
            if (channel != null) {
                return channel.stopStream();
            } else {
                return -3;
            }
        }
    }

    public void stopTalking() {
        native_stopTalking(AUDIO_TALK);
    }

    public void stopTracking() {
        native_stopTalking(AUDIO_TRACK);
    }

    private final native int native_getAudioMode(int talkflag);

    private final native boolean native_isRecording(int type);

    private final native boolean native_isTalking(int talk);

    private final native int native_setAudioMode(int talk, int value);

    private final native void native_setTalkVolue(double volue);

    private final native void native_setTrackVolue(double volue);

    private final native int native_speed(int mode, int value);

    private final native int native_start();

    private final native int native_startRecording(String fileName, int recType);

    private final native int native_startTalking(int type);

    private final native void native_stop();

    private final native void native_stopRecording(int type);

    private final native int native_stopTalking(int type);

    private final native void native_setPhoneModel(String modelName);

    private final native void native_setup(long context);

    private final native void native_setPlayBackVersion(int version);

    private final native void native_setTrackType(int streamType);

    /**
     * Stream type 2 with a player sets player type 1, and 0 or 1 set player type 0. Any other
     * value, or a missing player, leaves the player unchanged.
     */
    private void updatePlayType() {
        //控制回放流还是直播流
        if (streamType == 2 && player != null) {
            player.setPlayerType(1);
        } else if (streamType == 1 || streamType == 0) {
            if (player != null) {
                player.setPlayerType(0);
            }
        }
    }

    /**
     * Static, so it holds the source only through mDataSource. It runs on the Looper chosen in the
     * constructor, and it ignores unknown codes.
     */
    public static class EventHandler extends Handler {

        private GlnkDataSource mDataSource;

        public EventHandler(GlnkDataSource source, Looper l) {
            super(l);
            mDataSource = source;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    if (mDataSource.channelListener != null) {
                        mDataSource.channelListener.onDisconnected(msg.arg1);
                    }
                    return;
                case 2:
                    // arg1 and arg2 are passed as integers and obj is cast to String; a non-String
                    // obj would throw ClassCastException here.
                    if (mDataSource.channelListener != null) {
                        mDataSource.channelListener.onConnected(msg.arg1,(String) msg.obj,msg.arg2);
                    }
                    return;
                case 1:
                    if (mDataSource.channelListener != null) {
                        mDataSource.channelListener.onConnecting();
                    }
                    return;
                case 7:
                    if (mDataSource.channelListener != null) {
                        mDataSource.channelListener.onReConnecting();
                    }
                    return;
                case 4:
                    if (mDataSource.channelListener != null) {
                        mDataSource.channelListener.onModeChanged(msg.arg1, (String)msg.obj,msg.arg2);
                    }

                    return;
                case 5:
                    // Message 5 carries two results at once: arg1 goes to onAuthorized and arg2 to
                    // onPermision, in that order.
                    if (mDataSource.channelListener != null) {
                        mDataSource.channelListener.onAuthorized(msg.arg1);
                        mDataSource.channelListener.onPermision(msg.arg2);
                    }
                    return;
                case 9:
                    if (mDataSource.channelListener != null) {
                        mDataSource.channelListener.onTalkingResp(msg.arg1);
                    }
                    return;
                case 6:
                    if (mDataSource.channelListener != null) {
                        mDataSource.channelListener.onDataRate(msg.arg1);
                    }
                    return;
                case 51:
                    if (mDataSource.channelListener != null) {
                        // arg1 packs two 16-bit fields. For 0x00030002, the high part is 3 and the
                        // low part is 2. The shift is signed, so a negative arg1 gives a negative
                        // high part.
                        int value = msg.arg1 >> 16;
                        int value1 = 0x0000FFFF & msg.arg1;
                        mDataSource.channelListener.onRemoteFileResp(value, value1, msg.arg2);
                    }
                    return;
                case 61:
                    if (mDataSource.channelListener != null) {
                        mDataSource.channelListener.onLocalFileOpenResp(msg.arg1, msg.arg2);
                    }
                    return;
                case 63:
                    if (mDataSource.channelListener != null) {
                        mDataSource.channelListener.onLocalFileEOF();
                    }
                    return;
                case 62:
                    if (mDataSource.channelListener != null) {
                        mDataSource.channelListener.onLocalFilePlayingStamp(msg.arg1);
                    }
                    return;
                case 53:
                    if (mDataSource.channelListener != null) {
                        mDataSource.channelListener.onRemoteFileCtrlResp2(msg.arg1, msg.arg2);
                    }
                    return;
                case 59:
                    if (mDataSource.channelListener != null) {
                        mDataSource.channelListener.onRemoteFileEOF();
                    }
                    return;
                case 60://无
                    if (mDataSource.channelListener != null) {

                    }
                    return;
                case 54:
                    if (mDataSource.channelListener != null) {
                        mDataSource.channelListener.onEndOfFileCtrl(msg.arg1);
                    }
                    return;
                case 10:
                    if (mDataSource.channelListener != null) {
                        mDataSource.channelListener.onGetFwdAddr(msg.arg1, (String) msg.obj,msg.arg2);
                    }
                    return;
                case 68:
                    // Unlike the other cases, this one acts even without a listener and forwards
                    // arg1 to the attached player.
                    if (mDataSource != null) {
                        mDataSource.setValmetiaAuth(msg.arg1);
                    }
                    return;
                case 69:
                    if (mDataSource.channelListener != null) {
                        mDataSource.channelListener.onOpenVideoProcess(msg.arg1);
                    }
                    return;
                case 70:
                    if (mDataSource.channelListener != null) {
                        mDataSource.channelListener.onVideoFrameRate(msg.arg1);
                    }
                    return;
                case 71:
                    if (mDataSource.channelListener != null) {
                        mDataSource.channelListener.onAppVideoFrameRate(msg.arg1);
                    }
                    return;
            }
        }
    }
}
