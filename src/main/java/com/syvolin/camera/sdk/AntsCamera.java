// Stand-in for the camera SDK's device link (the vendor's P2P camera SDK is not rebuilt here):
// one camera seen through its P2P link. It keeps the device, its state and its listeners; the
// subclasses hold the transport, and what would reach the device reports that it could not be
// reached.
package com.syvolin.camera.sdk;

import app.frame.EncodedFrame;
import android.os.Handler;
import android.os.Looper;

import com.tnp.TnpCamera;
import com.tutk.IOTC.AVFrame;
import com.tutk.IOTC.AVIOCTRLDEFs;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AntsCamera implements IRegisterCameraListener {
    /** The code a listener hears when the camera could not be reached. */
    public static final int ERROR_CONNECT_FAILED = -1002;

    private static PasswordInvalidProcesser sPasswordErrorHandler;

    protected final Handler mMainHandler = new Handler(Looper.getMainLooper());
    protected P2PDevice p2pDevice;
    /** 0 idle, 1 playing, 2 paused, 3 stopped. */
    protected int mCameraState;
    protected final HashMap<Integer, P2PMessage> mP2PMessages = new HashMap<>();
    private final List<AntsCameraListener> mAntsCameraListeners = new CopyOnWriteArrayList<>();
    private AntsCameraListener mAntsCameraListener;
    private CameraCommandHelper mCommandHelper;
    private final CameraInfo mCameraInfo = new CameraInfo();
    private final SessionInfo mSessionInfo = new SessionInfo();
    protected int mConnectingProgress;
    private int mRetryCount;
    private boolean mEnableListening = true;
    private boolean mLimitWatch;
    private boolean mNormalAudio = true;
    private float mAudioMultiple = 1.0F;
    private int mResolutionType;
    private long mStartPlayTime;
    private long mFirstEnterTimestamp;
    private int mDevice2UtcOffsetHour;
    private TnpCamera.SendVideoListener mSendVideoListener;

    public AntsCamera(P2PDevice p2pDevice) {
        this.p2pDevice = p2pDevice;
    }

    public static void registerPasswordErrorHandler(PasswordInvalidProcesser handler) {
        sPasswordErrorHandler = handler;
    }

    /** What a transport error state comes to, for doReceiveErrorState. */
    public static class ErrorState {
        public int state;

        public ErrorState(String step, int state) {
            this.state = state;
        }
    }

    /** What the camera last told about itself. */
    public static class CameraInfo {
        public AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp deviceInfo;
        public AVIOCTRLDEFs.SMsAVIoctrlGetRealtimeStateResp realtimeState;
        /** The firmware version the screens last read from the device or the server; null until then. */
        public String firmwareVersion;
        /** The device's record quality and white light states; -1 until the device reports them. */
        public int recordQualityStatus = -1;
        public int whiteLightStatus = -1;
    }

    /** The P2P session's description; modeDes stays empty until a session is up. */
    public static class SessionInfo {
        public String modeDes = "";
        public String typeDes = "";
        public byte relayType;
        public int localNatType;
        public int remoteNatType;
        public String version = "";
    }

    public abstract void connect();

    public abstract void startSpeaking(int type);

    public abstract void stopSpeaking();

    public abstract void stopSendAac();

    public abstract void startSendAac(ArrayList<byte[]> list);

    /** Sends one encoded frame of the phone's camera (a video call); with no link nothing is sent. */
    public void sendVideo(EncodedFrame frame) {
    }

    public abstract void setEncrypted(boolean isEncrypted);

    public abstract void doStartListening();

    public abstract void doStopListening();

    public abstract void doStopPlay();

    public abstract String getPlayPrefix();

    public abstract String getPlayParam(boolean isLive, int quality);

    public abstract String getApPlayPrefix();

    public abstract String getApPlayParam(boolean isLive, int quality);

    public abstract void sendP2PMessage(P2PMessage message);

    public abstract void sendP2PMessage(P2PMessage message, String sn);

    public abstract void doStartPlayVideo();

    public abstract void pausePlay();

    public abstract void doGoLive();

    public abstract void updatePassword(String password);

    public abstract void updatePasswordOnly(String password);

    public abstract void doUnRegister();

    public abstract int doReceiveErrorState(ErrorState state);

    public abstract void doResumePlayVideo();

    public abstract void disconnect();

    public abstract void disconnect(CameraCommandHelper.OnCommandResponse<String> response);

    public abstract void disconnect(CameraCommandHelper.OnCommandResponse<String> response, boolean forceDisconnect);

    public abstract void stopRecordPlay();

    public abstract boolean isConnected();

    public abstract void doSeekTo(long seekTime);

    public abstract void updateXp2pInfo(String pid, String cid, String sn, boolean isResetAnyyka);

    public abstract Observable<Integer> getDeviceState();

    public abstract void startCmd();

    public abstract void stopCmd();

    public abstract void connectWithUpdateNonce();

    public abstract Observable<Integer> getDeviceStatus();

    public abstract void getOnlineStatus(P2PMessage p2PMessage);

    public abstract void getNetworkInfo(P2PMessage p2PMessage);

    public abstract int getSInfoMode();

    /** Asks the device to start the stream; with no link nothing reaches it. */
    protected void sendStartPlayCommand() {
    }

    /** Talks through the microphone as it records (type 0). */
    public void startSpeaking() {
        startSpeaking(0);
    }

    public void startPlay() {
        if (!isConnected()) {
            connect();
            return;
        }
        doStartPlayVideo();
    }

    public void stopPlay() {
        doStopPlay();
    }

    public void resumePlay() {
        doResumePlayVideo();
    }

    public void seekTo(long time) {
        doSeekTo(time);
    }

    public void goLive() {
        doGoLive();
    }

    public void startListening() {
        if (mEnableListening) {
            doStartListening();
        }
    }

    public void stopListening() {
        doStopListening();
    }

    public void setEnableListening(boolean enable) {
        mEnableListening = enable;
    }

    public void setLimitWatch(boolean limitWatch) {
        mLimitWatch = limitWatch;
    }

    public void setResolutionType(int type) {
        mResolutionType = type;
    }

    public void setStartPlayTime(long time) {
        mStartPlayTime = time;
    }

    public void setFirstEnterTimestamp(long timestamp) {
        mFirstEnterTimestamp = timestamp;
    }

    /** The local offset from UTC, in hours, that the device's times are read with. */
    public void setDevice2UtcOffsetHour(int offsetHour) {
        mDevice2UtcOffsetHour = offsetHour;
    }

    public void setNormalAudio(boolean normalAudio) {
        mNormalAudio = normalAudio;
    }

    public void setAudioMutiple(float multiple) {
        mAudioMultiple = multiple;
    }

    public void setSendVideoListener(TnpCamera.SendVideoListener listener) {
        mSendVideoListener = listener;
    }

    /** Forgets the state of the last session, and what the camera told about itself. */
    public void reset() {
        resetWithoutCameraInfo();
        mCameraInfo.deviceInfo = null;
        mCameraInfo.realtimeState = null;
        mCameraInfo.firmwareVersion = null;
        mCameraInfo.recordQualityStatus = -1;
        mCameraInfo.whiteLightStatus = -1;
    }

    public void resetWithoutCameraInfo() {
        mCameraState = 0;
        mConnectingProgress = 0;
        mRetryCount = 0;
        mP2PMessages.clear();
    }

    /** Up to three reconnects after a password was refused. */
    public boolean canRetryConnect() {
        return mRetryCount++ < 3;
    }

    public boolean isSamePasswrod(String password) {
        return p2pDevice != null && password != null && password.equals(p2pDevice.pwd);
    }

    public void receivePasswordError(int reason) {
        for (AntsCameraListener listener : mAntsCameraListeners) {
            listener.receivePasswordError(mCameraState, reason);
        }
    }

    public void updateP2PDeviceInfo(P2PDevice device) {
        this.p2pDevice = device;
    }

    public void updateTnpConnectInfo(String tnpServerString, String tnpLicenseDeviceKey) {
        p2pDevice.tnpServerString = tnpServerString;
        p2pDevice.tnpLicenseDeviceKey = tnpLicenseDeviceKey;
    }

    public CameraInfo getCameraInfo() {
        return mCameraInfo;
    }

    public SessionInfo getSessionInfo() {
        mSessionInfo.typeDes = getCameraTypeDes();
        return mSessionInfo;
    }

    public int getCameraType() {
        return p2pDevice.type;
    }

    public String getCameraTypeDes() {
        return p2pDevice.getTypeDes();
    }

    public String getDeviceModel() {
        return p2pDevice.model;
    }

    /** Whether the session runs straight to the camera, not through a relay. */
    public boolean isP2p() {
        return isConnected() && "P2P".equals(mSessionInfo.modeDes);
    }

    public int getConnectingProgress() {
        return mConnectingProgress;
    }

    /** The last frame received; none comes without a link. */
    public AVFrame getLastAvFrame() {
        return null;
    }

    public String getUID() {
        return p2pDevice == null ? null : p2pDevice.uid;
    }

    public CameraCommandHelper getCommandHelper() {
        if (mCommandHelper == null) {
            mCommandHelper = new CameraCommandHelper(this);
        }
        return mCommandHelper;
    }

    public void setAntsCameraListener(AntsCameraListener antsCameraListener) {
        mAntsCameraListener = antsCameraListener;
        if (antsCameraListener != null && !mAntsCameraListeners.contains(antsCameraListener)) {
            mAntsCameraListeners.add(antsCameraListener);
        }
    }

    public AntsCameraListener getAntsCameraListener() {
        return mAntsCameraListener;
    }

    public boolean removeAntsCameraListener(AntsCameraListener antsCameraListener) {
        if (mAntsCameraListener == antsCameraListener) {
            mAntsCameraListener = null;
        }
        return mAntsCameraListeners.remove(antsCameraListener);
    }

    /** An answer to a message that waits for one; this stand-in decodes no device answer. */
    @Override
    public void receiveIOCtrlData(int type, byte[] data) {
        mP2PMessages.remove(type);
    }

    /** Comes from the transport's threads; the listeners hear it on the main thread. */
    @Override
    public void receiveErrorState(final String step, final int state) {
        final int code = doReceiveErrorState(new ErrorState(step, state));
        mMainHandler.post(() -> {
            for (AntsCameraListener listener : mAntsCameraListeners) {
                listener.receiveErrorState(step, state, code);
            }
        });
    }

    @Override
    public void receiveStopSpeakingStatus(final int state) {
        mMainHandler.post(() -> {
            for (AntsCameraListener listener : mAntsCameraListeners) {
                listener.receiveStopSpeakingStatus(state);
            }
        });
    }
}
