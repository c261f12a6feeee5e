// Stand-in for the camera SDK's device link (the vendor's P2P camera SDK is not rebuilt here):
// a camera reached over the TNP (PPPP) link. The link's native library is absent, so connect
// reports to the listeners, once the attempt has timed out, that the camera could not be reached; nothing is sent, and no frame
// arrives.
package com.syvolin.camera.sdk;

import app.audio.echo.AecAudioEngine;
import com.p2p.pppp_api.PPPP_APIs;

import io.reactivex.Observable;

import java.util.ArrayList;

public class AntsCameraTnp extends AntsCamera {
    private boolean mEncrypted;

    public AntsCameraTnp(P2PDevice p2pDevice) {
        super(p2pDevice);
        mEncrypted = p2pDevice.isEncrypted;
    }

    public void registerCameraListener() {
    }

    @Override
    public void connect() {
        mConnectingProgress = 0;
        // A time-out is heard once the attempt has timed out, as on the real link, so a screen that
        // reconnects on the error retries at that pace.
        mMainHandler.postDelayed(() -> receiveErrorState("tnp_PPPP_Connect", PPPP_APIs.ERROR_PPPP_TIME_OUT), CONNECT_TIMEOUT_MS);
    }

    /** How long a connect attempt waits before it times out. */
    private static final long CONNECT_TIMEOUT_MS = 10_000;

    @Override
    public void connectWithUpdateNonce() {
        connect();
    }

    @Override
    public int doReceiveErrorState(ErrorState state) {
        return ERROR_CONNECT_FAILED;
    }

    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public void disconnect() {
        mCameraState = 3;
    }

    @Override
    public void disconnect(CameraCommandHelper.OnCommandResponse<String> response) {
        disconnect();
        if (response != null) {
            response.onResult("");
        }
    }

    @Override
    public void disconnect(CameraCommandHelper.OnCommandResponse<String> response, boolean forceDisconnect) {
        disconnect(response);
    }

    @Override
    public void startSpeaking(int type) {
    }

    @Override
    public void stopSpeaking() {
    }

    @Override
    public void stopSendAac() {
    }

    @Override
    public void startSendAac(ArrayList<byte[]> list) {
    }

    @Override
    public void setEncrypted(boolean isEncrypted) {
        mEncrypted = isEncrypted;
    }

    @Override
    public void doStartListening() {
    }

    @Override
    public void doStopListening() {
    }

    @Override
    public void doStopPlay() {
        mCameraState = 3;
    }

    @Override
    public String getPlayPrefix() {
        return null;
    }

    @Override
    public String getPlayParam(boolean isLive, int quality) {
        return null;
    }

    @Override
    public String getApPlayPrefix() {
        return null;
    }

    @Override
    public String getApPlayParam(boolean isLive, int quality) {
        return null;
    }

    @Override
    public void sendP2PMessage(P2PMessage message) {
    }

    @Override
    public void sendP2PMessage(P2PMessage message, String sn) {
    }

    @Override
    public void doStartPlayVideo() {
    }

    @Override
    public void pausePlay() {
        mCameraState = 2;
    }

    @Override
    public void doGoLive() {
    }

    @Override
    public void updatePassword(String password) {
        p2pDevice.pwd = password;
        connect();
    }

    @Override
    public void updatePasswordOnly(String password) {
        p2pDevice.pwd = password;
    }

    @Override
    public void doUnRegister() {
    }

    @Override
    public void doResumePlayVideo() {
    }

    @Override
    public void stopRecordPlay() {
    }

    @Override
    public void doSeekTo(long seekTime) {
    }

    @Override
    public void updateXp2pInfo(String pid, String cid, String sn, boolean isResetAnyyka) {
    }

    /** 1, as when the device does not answer the state query. */
    @Override
    public Observable<Integer> getDeviceState() {
        return Observable.just(1);
    }

    @Override
    public Observable<Integer> getDeviceStatus() {
        return getDeviceState();
    }

    @Override
    public void startCmd() {
    }

    @Override
    public void stopCmd() {
    }

    @Override
    public void getOnlineStatus(P2PMessage p2PMessage) {
    }

    @Override
    public void getNetworkInfo(P2PMessage p2PMessage) {
    }

    @Override
    public int getSInfoMode() {
        return 0;
    }

    private AecAudioEngine mAudioProcess;

    /** The echo canceller the talk audio goes through before it is sent; kept until replaced. */
    public void setAudioProcess(AecAudioEngine audioProcess) {
        mAudioProcess = audioProcess;
    }
}
