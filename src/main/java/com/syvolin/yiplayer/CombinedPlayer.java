/*
 * Presents a camera p2p player and an HLS cloud player as one player. Both are built in the
 * constructor and kept until onDestroy. `current` chooses which one receives playback, view and
 * seek calls, while some calls always go to the p2p player, or to both. switchPlayerType pauses
 * the players, moves `current`, then gives the stored PlayerListener and ControlListener to the
 * new current player and null to the other, so only one player reports to the UI at a time.
 * invokeByName reaches other methods on the current player by reflection.
 */
package com.syvolin.yiplayer;

import android.view.View;

import app.log.LogKt;
import app.rx.DeviceInfo2;
import app.rx.SeekBarEvent;

import com.tutk.IOTC.AVIOCTRLDEFs;
import com.syvolin.base.bean.DeviceUpdateInfo;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.cloud.newCloud.bean.CloudImageInfo;
import com.syvolin.cloud.newCloud.bean.CloudVideoDay;
import com.syvolin.log.AntsLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Facade over two players, CameraPlayer and HLSPlayer. Most calls go to whichever one
 * `current` points at. Calls guarded by `instanceof PlaybackControl` are skipped, or return a
 * default, when `current` does not implement that interface.
 */
public class CombinedPlayer implements PlaybackControl, PlayerControl, PlayerConstants{

    /**
     * Set once in the constructor. Many methods null-check it, but isPlaybackActive,
     * isVideoLoading, the record calls and several others call it directly and assume it stays
     * non-null.
     */
    public CameraPlayer p2pPlayer;
    public HLSPlayer hlsPlayer;
    /**
     * Stored here so the listener outlives switches: refreshPlayerListener gives it to the current
     * player and null to the other.
     */
    public PlayerListener playerListener;
    /**
     * Starts as p2pPlayer, and only switchPlayerType changes it. The refresh methods compare it by
     * identity with p2pPlayer, so anything else is treated as the HLS side.
     */
    public PlayerControl current;
    /**
     * Kept for the same reason as playerListener; refreshControlListener moves it to whichever
     * player becomes current.
     */
    public ControlListener controlListener;
    public static final String TAG = "CombinedPlayer";
    /**
     * Runtime classes of the two players, cached at construction for the reflective lookups in
     * invokeByName.
     */
    public Class pc;
    public Class hc;

    public CombinedPlayer() {
        p2pPlayer = new CameraPlayer();
        hlsPlayer = new HLSPlayer();
        // p2p is the default. No listener is handed over yet because playerListener and
        // controlListener stay null until setListener or setDataSource runs.
        current = p2pPlayer;
        // The p2p player shows the same device's cloud images beside its SD-card timeline.
        p2pPlayer.cloudImageManager = hlsPlayer.cloudImageManager;
        pc = p2pPlayer.getClass();
        hc = hlsPlayer.getClass();
    }




    /**
     * Reports the p2p player's link whichever player is current, so it can be true while HLS is
     * showing.
     */
    @Override
    public boolean isConnected() {
        if(p2pPlayer!=null){
            return p2pPlayer.isConnected();
        }
        return false;
    }

    /**
     * Answered by the p2p player's canUseCloudSd, whichever player is current; false without a p2p
     * player.
     */
    public boolean isP2pStreaming(){
        if(p2pPlayer!=null){
            return p2pPlayer.canUseCloudSd();
        }
        return false;
    }

    /**
     * Relative seek on the current player only; the other player is not touched.
     */
    @Override
    public void seekBy(long time) {
        current.seekBy(time);
    }

    /**
     * Always goes to the HLS player, even while p2p is current.
     */
    public void setHlsRate(int rate){
        hlsPlayer.changePlaybackSpeed(rate);
    }

    /*
     * 实现接口
     */
    @Override
    public void prepareView() {
        // The instanceof guard turns this into a no-op when current implements only PlayerControl.
        // The same guard recurs through the class, with -1, 0 or null as the fallback result.
        if(current instanceof PlaybackControl){
            ((PlaybackControl)current).prepareView();
        }



    }

    /**
     * Only clears the p2p player's seek timeout; no connection is opened here.
     */
    public void reconnectP2p() {
        if(p2pPlayer!=null){
            p2pPlayer.removeSeekTimeout();
        }
    }

    @Override
    public void setLooping(boolean looping) {
        current.setLooping(looping);
    }

    /**
     * Connects the p2p player to its camera, whichever player is current.
     */
    public void connectCamera() {
        if(p2pPlayer!=null){
            p2pPlayer.openStream();
        }
    }

    /**
     * Closes the p2p player's link to its camera.
     */
    public void disconnect() {
        if(p2pPlayer!=null){
            p2pPlayer.closeStream();
        }
    }

    /**
     * The p2p player listens to its camera again, after restartP2p took it off.
     */
    public void enablePtzListener() {
        if(p2pPlayer!=null){
            p2pPlayer.attachCameraListener();
        }
    }

    /**
     * The cloud videos of the day at this position were deleted: the HLS player loads that day
     * again, its video marks and its videos.
     */
    public void deleteData(int position) {
        if(hlsPlayer!=null){
            hlsPlayer.selectDay(position);
        }
    }

    /**
     * Takes the p2p player off its camera's callbacks; enablePtzListener puts it back.
     */
    public void restartP2p(){
        if(p2pPlayer!=null){
            p2pPlayer.detachCameraListener();
        }
    }

    @Override
    public void setVolume(int volume) {
        current.setVolume(volume);
    }

    public void stopP2pStream(){
        if(p2pPlayer!=null){
            p2pPlayer.markScreenCamResume();
        }
    }

    @Override
    public void releaseSurface() {
        if(current instanceof PlaybackControl) {
            ((PlaybackControl) current).releaseSurface();
        }
    }

    /**
     * Event callbacks a UI can register through setPlayerEventListener, covering preparation,
     * info, errors, completion and buffering.
     */
    public interface PlayerEventListener{
        int getTotalDuration();
        void showNetWork(int total);
        int getBufferPercent();
        void onPrepared();
        void onInfoEvent(int what,int playPosition3);
        void onErrorEvent(int what,int extra);
        void onComplete();
        void onBufferUpate(int percent);
    }

    public void setPlayerEventListener(PlayerEventListener playerEventListener) {
        this.playerEventListener = playerEventListener;
    }

    /**
     * Timeline callbacks: a player pushes cloud days, seek-bar events, SD-card and cloud images,
     * alerts, loading state and prompts through it. CombinedPlayer never calls it; it only routes
     * it through setDataSource.
     */
    public interface ControlListener{
        void setVideoDay(ArrayList<CloudVideoDay> videoDays);
        void setEvents(ArrayList<SeekBarEvent> list);
        void setCameraEvents(ArrayList<CloudVideoDay> videoDays,int position,ArrayList<SeekBarEvent> list);
        void isLoading(boolean loading);
        void clearData();
        void setQuickView(ArrayList<CloudVideoDay> videoDays,String timeStamp,int datePosition);
        void enableSeekBar(boolean enable);
        boolean isLoading();
        void updateImagePosition();
        void showEventLoading();
        void dismissEventLoading();
        void setSDcardImage( final List<CloudImageInfo> list);
        void setCloudImage( final List<CloudImageInfo> list);
        void setAlertEvents(List<AlertItem> alertList);
        void updateTodaySdEvent();
        void seekToDate(int dateIndex);
        void setProgress(long timeStamp);
        void showCloudPrompt();
        void showPincode();
    }

    public PlayerEventListener playerEventListener;
    @Override
    public void attachViews(View mPlayerSurface, View mErrorTip) {
        current.attachViews(mPlayerSurface,mErrorTip);
    }


    /**
     * The inactive player's listener is cleared as well as the active one set, so timeline updates
     * from the inactive player stop reaching the UI. Runs from setDataSource and switchPlayerType.
     */
    public final void refreshControlListener(){
        if(current==p2pPlayer){
            hlsPlayer.setDataSource(null);
            p2pPlayer.setDataSource(controlListener);
            LogKt.debugTagged(TAG,"set p2p control listener " + controlListener);
        }else{
            p2pPlayer.setDataSource(null);
            hlsPlayer.setDataSource(controlListener);
            LogKt.debugTagged(TAG,"set hls control listener " + controlListener);
        }
    }

    @Override
    public void setBufferPosition(long time) {
        current.setBufferPosition(time);
    }

    public void seekP2pToTime(long time){
        if(p2pPlayer!=null){
            p2pPlayer.setPlayTimeFromDevice(time);
        }
    }

    @Override
    public boolean isPlaybackActive() {
        // Reads the p2p player's listening flag directly, not through `current`.
        return p2pPlayer.listening;
    }

    /**
     * Same swap as refreshControlListener, for PlayerListener: the inactive player gets null, so
     * its onInfo and other callbacks no longer reach the caller's listener.
     */
    public final void refreshPlayerListener(){
        if(current==p2pPlayer){
            hlsPlayer.setListener(null);
            p2pPlayer.setListener(playerListener);
            LogKt.debugTagged(TAG,"set p2p player listener " + playerListener);
        }else{
            p2pPlayer.setListener(null);
            hlsPlayer.setListener(playerListener);
            LogKt.debugTagged(TAG,"set hls player listener " + playerListener);
        }
    }

    @Override
    public void setPlaybackSpeed(final int speed) {
        if(current instanceof PlaybackControl) {
            ((PlaybackControl) current).setPlaybackSpeed(speed);
        }
    }

    /**
     * Sends the device time to the listener as info code 32 with the time as payload. No player is
     * involved, so this fires whatever either player is doing. Skipped when no listener is set.
     */
    public void notifyPlaybackInfo(long yiTime){
        if(playerListener!=null){
            playerListener.onInfo(32,yiTime);
        }
    }

    @Override
    public void setLooping2(boolean mAllowLooping) {
        if(current instanceof PlaybackControl) {
            ((PlaybackControl) current).setLooping2(mAllowLooping);
        }
    }

    /**
     * HLS-only quality change, sent even while p2p is current; isHandle is passed through
     * unchanged.
     */
    public void setHlsQuality(int quality,boolean isHandle){
        hlsPlayer.changeSpeed(quality,isHandle);
    }

    /**
     * The field is stored first because refreshPlayerListener reads it, so the new listener goes
     * straight to the current player. Passing null detaches both players.
     */
    @Override
    public void setListener(PlayerListener listener) {
        LogKt.debugTagged(TAG,"register player listener");
        playerListener = listener;
        refreshPlayerListener();
    }

    public void setP2pFilePath(String path) {

        if(p2pPlayer!=null) {
            p2pPlayer.updatePasswordOnly(path);
        }

    }

    @Override
    public void setProgressCallback(Callback2<Integer> playProgressCallback) {
        if(current instanceof PlaybackControl) {
            ((PlaybackControl) current).setProgressCallback(playProgressCallback);
        }
    }

    public void setP2pUrl(String url){
        if(p2pPlayer!=null){
            // Unlike setP2pFilePath, which calls updatePasswordOnly, this goes through
            // updatePasswordIfChanged on the p2p player.
            p2pPlayer.updatePasswordIfChanged(url);
        }
    }

    @Override
    public void prepare() {
        current.prepare();
    }

    @Override
    public void clearPlaybackState() {
        if(current instanceof PlaybackControl) {
            ((PlaybackControl) current).clearPlaybackState();
        }
    }

    /**
     * As with setListener, the stored value is applied again on every switchPlayerType, so it only
     * needs to be set once.
     */
    @Override
    public void setDataSource(ControlListener myPlayerControlListener) {
        controlListener = myPlayerControlListener;
        refreshControlListener();
    }

    /**
     * Resets only the p2p player, whichever player is current; the HLS player keeps its state.
     */
    @Override
    public void reset() {
        if(p2pPlayer!=null){
            p2pPlayer.reset();
        }
    }

    @Override
    public void applyOption(final int index, final int width) {
        if(current instanceof PlaybackControl) {
            ((PlaybackControl) current).applyOption(index,width);
        }
    }

    /**
     * Recording, night-light, p2p video, channel, stop/pause recording, clearCache and clearEvents
     * always go to the p2p player, with no null check, even while HLS is current.
     */
    @Override
    public void startP2pRecord() {
        p2pPlayer.startP2pRecord();
    }

    @Override
    public void stopP2pRecord() {
        p2pPlayer.stopP2pRecord();
    }

    /**
     * Applied to both players so the setting holds after a switch, unlike most setters here, which
     * reach only `current`.
     */
    @Override
    public void setAutoPlay(boolean autoPlay) {
        AntsLog.d("CombinedPlayer","setNeedPincode ------------- 1");
        if(hlsPlayer != null) {
            AntsLog.d("CombinedPlayer","setNeedPincode ------------- 2");
            hlsPlayer.setAutoPlay(autoPlay);
        }
        if(p2pPlayer != null) {
            AntsLog.d("CombinedPlayer","setNeedPincode ------------- 3");
            p2pPlayer.setAutoPlay(autoPlay);
        }
    }

    @Override
    public void setNightLightInfo(AVIOCTRLDEFs.SMsAVIoctrlNightLightInfo smsAvioctrlNightLightInfo) {
        p2pPlayer.setNightLightInfo(smsAvioctrlNightLightInfo);
    }

    @Override
    public void setRenderView(View surfaceView) {
        current.setRenderView(surfaceView);
    }

    @Override
    public int getCurrentPosition3() {
        return current.getCurrentPosition3();
    }

    @Override
    public AntsCamera getCamera() {
        // The fallback is null, so callers must handle a missing camera whenever current lacks
        // PlaybackControl.
        if(current instanceof PlaybackControl) {
            return ((PlaybackControl) current).getCamera();
        }
        return null;
    }

    @Override
    public void setDisplayMode(final int mode) {
        if(current instanceof PlaybackControl) {
            ((PlaybackControl) current).setDisplayMode(mode);
        }
    }

    @Override
    public int getPlayerState() {
        // -1 is the fallback when current lacks PlaybackControl. getCameraState uses the same
        // value; getRecordingState uses 0.
        if(current instanceof PlaybackControl) {
            return ((PlaybackControl) current).getPlayerState();
        }
        return -1;
    }

    @Override
    public void startP2pVideo() {
        p2pPlayer.startP2pVideo();
    }

    @Override
    public void setVolume2(final int percent) {
        if(current instanceof PlaybackControl) {
            ((PlaybackControl) current).setVolume2(percent);
        }
    }

    @Override
    public void clearDisplay() {
        if(current instanceof PlaybackControl) {
            ((PlaybackControl) current).clearDisplay();
        }
    }

    @Override
    public void startPlayback() {
        if(current instanceof PlaybackControl) {
            ((PlaybackControl) current).startPlayback();
        }
    }

    @Override
    public void seekAccurate(long l, boolean bSeek) {
        current.seekAccurate(l,bSeek);
    }

    @Override
    public void retryPlayback() {
        if(current instanceof PlaybackControl) {
            ((PlaybackControl) current).retryPlayback();
        }
    }

    @Override
    public boolean isPlaying3() {
        return current.isPlaying3();
    }

    @Override
    public void muteAudio() {
        if(current instanceof PlaybackControl) {
            ((PlaybackControl) current).muteAudio();
        }
    }

    @Override
    public void resetPlayback() {
        if(current instanceof PlaybackControl) {
            ((PlaybackControl) current).resetPlayback();
        }
    }

    @Override
    public void openStream() {
        if(current instanceof PlaybackControl) {
            ((PlaybackControl) current).openStream();
        }
    }

    @Override
    public int getDuration2() {
        return current.getDuration2();
    }

    /**
     * Like isSeeking, this answers for the p2p player even while HLS is current.
     */
    @Override
    public boolean isVideoLoading() {
        return p2pPlayer.isVideoLoading();
    }

    @Override
    public void clearCache() {
        p2pPlayer.clearCache();
    }

    @Override
    public int getCameraState() {
        if(current instanceof PlaybackControl) {
            return ((PlaybackControl) current).getCameraState();
        }
        return -1;
    }

    @Override
    public void getDeviceInfo() {
        if(current instanceof PlaybackControl) {
            ((PlaybackControl) current).getDeviceInfo();
        }
    }

    @Override
    public void startLivePreview() {
        if(current instanceof PlaybackControl) {
            ((PlaybackControl) current).startLivePreview();
        }
    }

    @Override
    public void setLiveMode(boolean liveMode) {
        if(current instanceof PlaybackControl) {
            ((PlaybackControl) current).setLiveMode(liveMode);
        }
    }

    @Override
    public boolean isSeeking() {
        return p2pPlayer.isSeeking();
    }

    @Override
    public void setFullScreen(boolean fullScreen) {
        current.setFullScreen(fullScreen);
    }

    @Override
    public void init(Object ... params) {
        LogKt.debugTagged(TAG,"enter init");
        // Skips init while the current player reports playing, so a repeat call during playback
        // leaves it as it is. params pass through unchanged.
        if(!current.isPlaying3()){
            LogKt.debugTagged(TAG,"real init");
            current.init(params);
        }
    }

    @Override
    public void stopRecording() {
        p2pPlayer.stopRecording();
    }

    public void setHlsUrl(String url){
        if(hlsPlayer!=null){
            // Passes the url to the HLS player's switchDevice, whichever player is current.
            hlsPlayer.switchDevice(url);
        }
    }

    @Override
    public void pauseRecording() {
        p2pPlayer.pauseRecording();
    }

    public void setP2pAutoReconnect(boolean autoConnect) {
        if(p2pPlayer!=null){
            p2pPlayer.setLive(autoConnect);
        }
    }

    @Override
    public void setProgressRange(long startTime, long endTime) {
        if(current instanceof PlaybackControl) {
            ((PlaybackControl) current).setProgressRange(startTime,endTime);
        }
    }

    /**
     * Order matters. Each player is paused first, but only if its getDuration2 is non-zero. Then
     * `current` moves, and only after that are the listeners swapped, so the refresh methods see
     * the new `current`. Example: switchPlayerType(false) while p2p plays with a non-zero duration
     * pauses p2p, makes HLS current, gives HLS both stored listeners and gives p2p null.
     */
    public void switchPlayerType(boolean p2p){
        LogKt.debugTagged(TAG,"change player type isp2p " + p2p);

        if(hlsPlayer.getDuration2()!=0){
            hlsPlayer.pause();
        }
        if(p2pPlayer.getDuration2()!=0){
            p2pPlayer.pause();
        }

        if(p2p){
            current = p2pPlayer;
            LogKt.debugTagged(TAG,"current player is p2p");
        }else{
            current = hlsPlayer;
            LogKt.debugTagged(TAG,"current player is hls");
        }

        refreshPlayerListener();
        refreshControlListener();
    }


    @Override
    public void takeSnapshot() {
        if(current instanceof PlaybackControl) {
            ((PlaybackControl) current).takeSnapshot();
        }
    }

    public void setHlsBitrate(int bitrate){
        if(hlsPlayer!=null){
            hlsPlayer.selectDay(bitrate);
        }
    }

    @Override
    public void setP2pChannel(int p2pChannel) {
        p2pPlayer.setP2pChannel(p2pChannel);
    }

    @Override
    public void attachControls(View v1, View v2, View v3) {
        current.attachControls(v1,v2,v3);
    }

    /**
     * Returns null without a p2p player, while getCloudVideoList returns an empty list in the same
     * case; callers must handle both forms.
     */
    public List<SeekBarEvent> getEventList(){
        if(p2pPlayer!=null){
            return p2pPlayer.getSeekBarEventList();
        }
        return null;
    }

    @Override
    public void onDestroy() {
        // Destroys both players, HLS first; `current` and the stored listeners are not cleared
        // here.
        LogKt.debugTagged(TAG,"ondestory");
        if(hlsPlayer!=null){
            hlsPlayer.onDestroy();
        }
        if(p2pPlayer!=null){
            p2pPlayer.onDestroy();
        }
    }

    @Override
    public void clearEvents() {
        p2pPlayer.clearEvents();
    }

    public int getP2pFrameCount(){
        return p2pPlayer.currentDateIndex;
    }

    /**
     * -1 means there is no p2p player; otherwise this is the p2p play time, whichever player is
     * current.
     */
    public long getP2pSeekPosition(){
        if(p2pPlayer!=null){
            return p2pPlayer.getPlayTime();
        }
        return -1;
    }

    public HLSPlayer getHlsPlayer(){
        return hlsPlayer;
    }

    public CameraPlayer getP2pPlayer(){
        return p2pPlayer;
    }

    public void checkDeviceUpdate(DeviceUpdateInfo updateInfo,Callback2<DeviceUpdateInfo> callback){
        if(p2pPlayer!=null){
            p2pPlayer.fetchUpdateInfo(updateInfo,callback);
        }
    }

    @Override
    public void pause() {
        // Pauses both players, not only `current`, so a player in the background stops too.
        if(p2pPlayer!=null){
            p2pPlayer.pause();
        }
        if(hlsPlayer!=null){
            hlsPlayer.pause();
        }
    }

    @Override
    public int getRecordingState() {
        if(current instanceof PlaybackControl) {
            return ((PlaybackControl) current).getRecordingState();
        }
        return 0;
    }

    public void cancelDownload(Callback2<String> cb){
        if(p2pPlayer!=null){
            p2pPlayer.muteAudio();
        }
    }

    @Override
    public void startTalkback() {
        if(current instanceof PlaybackControl) {
            ((PlaybackControl) current).startTalkback();
        }
    }

    public List<CloudVideoDay> getCloudVideoList() {
        if(p2pPlayer!=null){
            return p2pPlayer.getCloudDayList();
        }
        return new ArrayList<>();
    }


    public void resetP2pBuffer() {
        if(p2pPlayer!=null){
            p2pPlayer.startBatteryPolling();
        }
    }

    @Override
    public void resume() {
        // Any exception from the current player's resume is caught and printed, so it does not
        // reach the caller.
        try {
            current.resume();
        } catch (Exception e) {
            e.printStackTrace();

        }

    }


    @Override
    public void refresh() {
        // Checks Refreshable, the wider type that PlaybackControl extends, so a current player
        // that implements only Refreshable still refreshes.
        if(current instanceof Refreshable) {
            ((Refreshable) current).refresh();
        }
    }


    @Override
    public void seekTo(long pos) {
        current.seekTo(pos);
        // Once the seek call returns, the listener gets info code 33 with a null payload; this is
        // skipped when no listener is set.
        if(playerListener != null){
            playerListener.onInfo(33,null);
        }
    }

    @Override
    public void setMute(boolean mute) {
        current.setMute(mute);
    }

    @Override
    public void start() {
        current.start();
    }

    @Override
    public void stop() {
        current.stop();
    }

    @Override
    public void updateStatus(int bufferingProgress, int connectStatus, int t, int channelId4View, int recordingState, int aesKey) {
        if(current instanceof PlaybackControl) {
            ((PlaybackControl) current).updateStatus(bufferingProgress,connectStatus,t,channelId4View,recordingState,aesKey);
        }
    }

    @Override
    public void takeSnapshotAsync() {
        if(current instanceof PlaybackControl) {
            ((PlaybackControl) current).takeSnapshotAsync();
        }
    }

    @Override
    public void feedFrames(ArrayList<byte[]> videoFrames) {
        if(current instanceof PlaybackControl) {
            ((PlaybackControl) current).feedFrames(videoFrames);
        }
    }

    public DeviceInfo2 getP2pStreamInfo(){
        if(p2pPlayer!=null){
            return p2pPlayer.getDevice();
        }
        return null;
    }

    @Override
    public void flushBuffer() {
        if(current instanceof PlaybackControl) {
            ((PlaybackControl) current).flushBuffer();
        }
    }

    public PlayerListener getPlayerListener(){
        return playerListener;
    }

    @Override
    public void closeStream() {
        if(current instanceof PlaybackControl) {
            ((PlaybackControl) current).closeStream();
        }
    }

    @Override
    public void seekToKeyFrame(long l) {
        if(current instanceof PlaybackControl) {
            ((PlaybackControl) current).seekToKeyFrame(l);
        }
    }

    @Override
    public void stopPreview() {
       if(current instanceof PlaybackControl){
           ((PlaybackControl) current).stopPreview();
       }
    }

    public boolean isP2pReadyToPlay(){
        if(p2pPlayer!=null) {
            return p2pPlayer.seeking;
        }
        return true;
    }

    /**
     * Parameter types come from each argument's runtime class, and getMethod matches public
     * methods by exact declared types. So a method declared with int or List is not found when an
     * Integer or ArrayList is passed, and a null element fails before lookup. A varargs call with
     * no arguments arrives as an empty array and takes the first branch; the else branch runs only
     * for an explicit null array. Every failure, including exceptions thrown by the invoked
     * method, is logged and swallowed.
     */
    public final void invokeByName(String name,Object... params){
        try{
            if(params!=null) {
                Class[] args = new Class[params.length];
                for(int i = 0;i<params.length;i++){
                    args[i] = params[i].getClass();
                }
                if (current == p2pPlayer) {
                    pc.getMethod(name,args).invoke(p2pPlayer,params);
                } else {
                    hc.getMethod(name,args).invoke(hlsPlayer,params);
                }
            }else{

                if(current==p2pPlayer){
                    pc.getMethod(name).invoke(p2pPlayer);
                }else{
                    hc.getMethod(name).invoke(hlsPlayer);
                }
            }
        }catch (Exception e){
            AntsLog.E("invoke method error " + e.toString());
        }
    }
}
