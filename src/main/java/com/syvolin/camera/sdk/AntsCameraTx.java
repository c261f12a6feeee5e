/*
 * Adapts the AntsCamera base class to a TxCameraSession, forwarding connect, talk, listen, pause,
 * seek and command calls to that session, mostly behind a null check on the session. Play URLs are
 * built through XP2P, from productId/deviceName for remote devices and from uid for the "ap"
 * model. Playback state lives in mCameraState (doStartPlayVideo and doResumePlayVideo set 1,
 * pausePlay sets 2, doStopPlay sets 3) plus mIsPaused, which gates resume. Outgoing messages that
 * expect a reply are stored in mP2PMessages by resId before they are queued on the session.
 */
package com.syvolin.camera.sdk;

import com.tencent.xnet.XP2P;
import com.syvolin.log.AntsLog;

import camera.txsession.TxCameraSession;

import io.reactivex.Observable;

import java.util.ArrayList;

public class AntsCameraTx extends AntsCamera {
    private static final String TAG = "AntsCameraTx";
    private TxCameraSession txCamera;
    /**
     * Set only by pausePlay and cleared by doResumePlayVideo, so resume resends the start command
     * once per pause.
     */
    private boolean mIsPaused;
    /**
     * Milliseconds from doSeekTo, divided by 1000 into the playback start_time of both play-param
     * builders.
     */
    private long seekTime;

    public AntsCameraTx(P2PDevice p2PDevice){
        super(p2PDevice);
        // The "ap" model keys its session by uid in both id slots; every other model uses
        // productId and deviceName.
        if (!"ap".equals(p2PDevice.model)) {
            txCamera = new TxCameraSession(p2PDevice.productId, p2PDevice.deviceName, p2PDevice.xp2pInfo, p2PDevice.model);
        } else {
            txCamera = new TxCameraSession(p2PDevice.uid, p2PDevice.uid, p2PDevice.xp2pInfo, p2PDevice.model);
        }
        // Registered here and again in connect, so a listener cleared by doStopPlay or
        // doUnRegister is restored on reconnect.
        registerCameraListener();
    }

    @Override
    public void connect(){
        registerCameraListener();
        if (txCamera != null) {
            txCamera.connect();
        }
    }

    @Override
    public void startSpeaking(int type) {
        if (txCamera != null) {
            txCamera.startSession(type);
        }
    }

    @Override
    public void stopSpeaking() {
        if (txCamera != null) {
            txCamera.stopSession();
        }
    }

    @Override
    public void stopSendAac() {
    }

    @Override
    public void startSendAac(ArrayList<byte[]> list) {
    }

    @Override
    public void setEncrypted(boolean isEncrypted) {
    }

    @Override
    public void doStartListening(){
        if (txCamera != null) {
            txCamera.sendIoStart();
        }
    }

    @Override
    public void doStopListening(){
        if (txCamera != null) {
            txCamera.sendIoStop();
        }
    }

    @Override
    public void doStopPlay() {
        // State 2 means pausePlay already ran, so the pause is not sent a second time before
        // sending is disabled.
        if (mCameraState != 2) {
            pausePlay();
        }
        txCamera.disableSend();
        txCamera.clearRegisterListener();
        mCameraState = 3;
    }

    @Override
    public String getPlayPrefix() {
        return XP2P.delegateHttpFlv(p2pDevice.productId + "/" + p2pDevice.deviceName);
    }

    @Override
    public String getPlayParam(boolean isLive, int quality) {
        String param = "ipc.flv?action=";
        String action;

        if (isLive) {
            action ="live";
        } else {
            // Window runs from the seek point to now, both in seconds; seekTime 90000 gives
            // start_time=90.
            action = "playback&start_time=" + (seekTime / 1000) + "&end_time=" + (System.currentTimeMillis() / 1000);
        }

        // Only quality 1 maps to "high"; any other value is "standard". Live at quality 0 yields
        // "ipc.flv?action=live&channel=0&quality=standard".
        param += action + "&channel=0&quality=" + (quality == 1?"high":"standard");
        return param;
    }

    @Override
    public String getApPlayPrefix() {
        return XP2P.getLanUrl(p2pDevice.uid);
    }

    @Override
    public String getApPlayParam(boolean isLive, int quality) {
        String param = "ipc.flv?action=";
        String action;

        if (isLive) {
            action ="live";
        } else {
            action = "playback&start_time=" + (seekTime / 1000) + "&end_time=" + (System.currentTimeMillis() / 1000);
        }

        // Non-high quality also appends tcp, crypto-off and the LAN proxy port looked up by uid;
        // quality 1 gets none of these extras.
        param += action + "&channel=0&quality=" + (quality == 1?"high":"standard&_protocol=tcp&_crypto=off&_port=" + XP2P.getLanProxyPort(p2pDevice.uid));
        return param;
    }

    @Override
    public void sendP2PMessage(P2PMessage message) {
        // Stored before queueing so a reply can be matched to its request by resId.
        if (message.needWaitResponse) {
            mP2PMessages.put(message.resId, message);
        }
        if (txCamera != null) {
            txCamera.queueIoMessage(message);
        }
    }

    @Override
    public void doStartPlayVideo() {
        sendStartPlayCommand();
        mCameraState = 1;
    }

    @Override
    public void pausePlay() {
        if (txCamera != null) {
            txCamera.sendIoPause();
        }

        mIsPaused = true;
        mCameraState = 2;
    }

    @Override
    public void doGoLive() {
        if (txCamera != null) {
            txCamera.setStandby(true);
        }
    }

    @Override
    public void updatePassword(String password) {
    }

    @Override
    public void updatePasswordOnly(String password) {
    }

    @Override
    public void doUnRegister() {
        txCamera.clearRegisterListener();
    }

    // Maps transport error states to camera error codes.
    @Override
    public int doReceiveErrorState(ErrorState state) {
        // Any state other than these two falls through to -1002.
        switch (state.state) {
            case -3051:
                return -1008;
            case -3052:
                return -1009;
        }
        return -1002;
    }

    @Override
    public void doResumePlayVideo() {
        // Without a prior pausePlay this is a no-op; stopRecordPlay sends a pause but leaves the
        // flag unset, so resume ignores it.
        if (!mIsPaused) {
            return;
        }
        sendStartPlayCommand();
        mIsPaused = false;
        mCameraState = 1;
    }

    public void registerCameraListener(){
        txCamera.setRegisterListener(this);
    }

    @Override
    public void disconnect(){
        if (txCamera != null) {
            txCamera.disableSend();
            txCamera.disconnect();
        }
    }

    @Override
    public void disconnect(CameraCommandHelper.OnCommandResponse<String> response) {
        if (txCamera != null) {
            txCamera.disconnectSync(response);
        }
    }

    @Override
    public void disconnect(CameraCommandHelper.OnCommandResponse<String> response, boolean forceDisconnect) {
        // Without the force flag, or with no session, the call only logs and sends nothing.
        if(forceDisconnect) {
            if (txCamera != null) {
                txCamera.disconnectSync(response);
                return;
            }
        }
        AntsLog.d(TAG, "ignore disconnect");
    }

    @Override
    public void stopRecordPlay() {
        if (txCamera != null) {
            txCamera.sendIoPause();
        }
    }

    @Override
    public boolean isConnected() {
        if (txCamera != null) {
            return txCamera.isConnected();
        }
        return false;
    }

    @Override
    public void doSeekTo(long seekTime) {
        this.seekTime = seekTime;
        // Leaves standby, the opposite of doGoLive, so the session follows the new seekTime.
        if (txCamera != null) {
            txCamera.setStandby(false);
        }
    }

    @Override
    public void updateXp2pInfo(String pid, String cid, String sn, boolean isResetAnyyka) {
        // Updates the stored ids that getPlayPrefix reads; uid, used by the "ap" path, is not
        // touched.
        if (p2pDevice != null) {

            p2pDevice.productId = pid;
            p2pDevice.deviceName = cid;
            p2pDevice.xp2pInfo = sn;
        }

        if (txCamera != null) {
            // Passes the same values to the session.
            txCamera.updateXp2pInfo(pid, cid, sn, isResetAnyyka);
        }
    }

    @Override
    public Observable<Integer> getDeviceState() {
        // Calls the session directly, whereas getDeviceStatus returns null when there is no
        // session.
        return txCamera.queryDeviceState();
    }


    @Override
    public void startCmd() {
        if (txCamera != null){
            txCamera.enableSend();
        }
    }

    @Override
    public void stopCmd() {
        if (txCamera != null){
            txCamera.disableSend();
        }
    }

    @Override
    public void sendP2PMessage(P2PMessage message, String sn) {
        if (message.needWaitResponse) {
            mP2PMessages.put(message.resId, message);
        }
        if (txCamera != null) {
            txCamera.queueIoCommand(message, sn);
        }
    }

    @Override
    public boolean removeAntsCameraListener(AntsCameraListener antsCameraListener) {
        if (txCamera != null) {
            // Clears the session listener whatever listener is passed, while the base class
            // removes only the given one.
            txCamera.setCameraListener(null);
        }
        return super.removeAntsCameraListener(antsCameraListener);
    }

    @Override
    public void connectWithUpdateNonce(){}


    @Override
    public Observable<Integer> getDeviceStatus(){
        return txCamera != null ? txCamera.queryDeviceState() : null;
    }

    @Override
    public void getOnlineStatus(P2PMessage p2PMessage){
    }

    @Override
    public void getNetworkInfo(P2PMessage p2PMessage){
    }

    @Override
    public int getSInfoMode(){
        return 0;
    }


    @Override
    public void setAntsCameraListener(AntsCameraListener antsCameraListener){
        // The base class keeps the listener and the session receives the same object.
        super.setAntsCameraListener(antsCameraListener);
        if (txCamera != null) {
            txCamera.setCameraListener(antsCameraListener);
        }
    }
}
