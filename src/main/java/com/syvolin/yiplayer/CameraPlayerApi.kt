package com.syvolin.yiplayer

import alert.AlertCallback
import alert.AlertResultListener
import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import app.rx.CommonObserver
import app.rx.DeviceInfo2
import com.bumptech.glide.request.RequestListener
import com.dorvania.yicamera.bean.CloudDisplay
import com.syvolin.camera.sdk.AntsCamera
import com.syvolin.camera.sdk.P2PDevice
import com.syvolin.yiplayer.bean.CallAddUserInfo
import com.syvolin.yiplayer.bean.CallConfigUserInfo
import com.syvolin.yiplayer.bean.CallWallpaperInfo
import com.tutk.IOTC.AVFrame
import org.json.JSONObject
import player2.ResultCallback

/**
 * What the player module asks of the app that hosts it: the app hands one to
 * PlayerComponentHolder.init, and the player's screens reach it as
 * PlayerComponentHolder.cameraInterface. It covers the cameras and their P2P connections, the
 * record of the live stream and of screenshots, alerts kept by the app, and the album.
 */
interface CameraPlayerApi {

    // ---- cameras and their P2P connections ----

    /** The P2P description of the device, made from its stored settings. */
    fun getP2PDevice(deviceInfo: DeviceInfo2): P2PDevice

    /** The camera object that connects to the P2P device. */
    fun createCamera(device: P2PDevice): AntsCamera

    /** The camera object of a device from the device list. */
    fun getCameraByDevice(deviceInfo: DeviceInfo2): AntsCamera

    /**
     * Whether a recording of the live stream is running (the recorder is attached to the stream):
     * the screens stop it instead of starting another, and keep the timeline still meanwhile.
     */
    fun isConnected(): Boolean

    /**
     * A TNP camera (this uid) is about to connect: the earliest connected TNP camera other than it
     * is closed, so a session is free.
     */
    fun closeDevice(uid: String)

    /** The recording was dropped (too short, or no file): its file is deleted. */
    fun disconnectAll()

    /** The live view goes away: a recording still running is stopped and its file deleted. */
    fun stopAll()

    /** A shared camera (this uid) is opened: the visit is recorded with its owner. */
    fun openCamera(uid: String)

    /** The camera object of the device with this uid, or null when the app has no such device. */
    fun getCamera(uid: String): AntsCamera?

    /** Marks the device online or offline in the app's device list. */
    fun setOnlineState(deviceInfo: DeviceInfo2, online: Boolean)

    /** Told that the live sound was muted. */
    fun refreshList()

    /** The device's settings changed on the server (e.g. its voice memos): the device is told to sync them. */
    fun syncDevices(uid: String?)

    /** The device's voice memos changed: the device is told to sync them from the server. */
    fun onVoiceMemoChanged(uid: String?)

    /** The call screen wallpapers the server offers for the device. */
    fun getWallpaperList(uid: String, callback: Callback2<ArrayList<CallWallpaperInfo>>)

    /** Sets the device's call screen wallpaper; told whether the server took it. */
    fun updateWallpaperList(uid: String, wallpaperId: Int, callback: Callback2<Boolean>)

    /** Who each call button of the device calls (at most two buttons). */
    fun getCallButtonConfigList(uid: String, callback: Callback2<ArrayList<CallConfigUserInfo>>)

    /** Sets who the device's call button calls (configUserInfo as the server takes it); told whether it was taken. */
    fun updateCallButtonConfig(uid: String, buttonNumber: String, configUserInfo: String, callback: Callback2<Boolean>)

    /**
     * The accounts the device is shared with, for picking whom a call button calls: the added
     * ones (section SECTION_ADDED) and those still invited (SECTION_INVITING), in section order.
     */
    fun getCallButtonShareAccountList(context: Context?, uid: String, callback: Callback2<ArrayList<CallAddUserInfo>?>)

    /** Hands the code the user typed on the VIP screen to the server; told whether it was taken. */
    fun verifyCode(code: String, callback: Callback2<Boolean>)

    /** The voice messages the app keeps for the cameras. */
    fun queryAllDevices(callback: ResultCallback<List<VoiceItem>>)

    /** Asks the server for the device's view password; told its text. */
    fun queryDeviceVersion(deviceInfo: DeviceInfo2, callback: Callback2<String>)

    /** Asks the server for the device's XP2P connect info; told its text. */
    fun fetchXp2pInfo(deviceInfo: DeviceInfo2, callback: Callback2<String>)

    /** Checks the pin code the user typed for the device with the server. */
    fun verifyPincode(deviceInfo: DeviceInfo2, pin: String, callback: Callback2<JSONObject>)

    /** Sets the live stream's resolution the app keeps for the device. */
    fun setResolution(deviceInfo: DeviceInfo2, resolution: Int)

    /** Same step as closeDevice: a session is freed for the TNP camera (this uid) about to connect. */
    fun refreshConnectInfo(uid: String)

    /**
     * A camera reported the TNP library not ready (-3001): the library is initialized again,
     * forced when expired is true.
     */
    fun setConnectInfoExpired(expired: Boolean)

    /**
     * Fetches the TNP server and key of the camera from the server and gives them to the camera;
     * the callback, when given, is told the result.
     */
    fun fetchTnpConnectInfo(camera: AntsCamera, uid: String, callback: Callback2<String>?)

    /** Keeps the P2P type the camera reported (and its relay ratio or ability) for the next connect. */
    fun saveP2pTypeInfo(context: Context, uid: String?, p2pType: String?, ability: Int)

    // ---- what the live view shows and records ----

    /** Shows the device's cover image in the view. */
    fun loadCoverImage(context: Context?, imageView: ImageView, deviceInfo: DeviceInfo2)

    /** Loads the device's last snapshot; the listener is told the bitmap or the failure. */
    fun loadDeviceSnapshot(context: Context?, deviceInfo: DeviceInfo2, listener: RequestListener<Bitmap>)

    /** Passes a video frame of the device's live stream to the app (recording, transcoding). */
    fun onVideoFrame(frame: AVFrame, deviceInfo: DeviceInfo2)

    /** Passes an audio frame of the device's live stream to the app. */
    fun onAudioData(frame: AVFrame, deviceInfo: DeviceInfo2)

    /** Told that the live audio was muted. */
    fun onAudioMuted()

    /** Called where a camera reported the TNP library not ready (-3001), like setConnectInfoExpired. */
    fun setSoundEnabled(enabled: Boolean)

    /** Starts recording the stream (live, or playback when false) of the device into a new file. */
    fun updateLiveStream(live: Boolean, firmwareVersion: String, resolution: Int, deviceInfo: DeviceInfo2)

    /** Told when the recording of the live stream ends or fails. */
    fun setRecordListener(listener: AlertResultListener?)

    /** A recording is running: the timeline is not to be moved, and the tip says so. */
    fun shouldShowRecordTip(): Boolean

    /** A recording is running, so the free-watch timer keeps running while the screen is stopped. */
    fun shouldKeepWatchTimer(): Boolean

    /** A recording is running, so the timeline must not move. */
    val isCameraBusy: Boolean

    /** The file the current recording or transcoding writes to. */
    val currentPlayUrl: String?

    /** Tells the app the transcoding of the file moved to this state. */
    fun notifyTranscodeState(state: Int, path: String?, progress: Int)

    /** Adds the file to the album. */
    fun addToAlbum(path: String, callback: AlertCallback)

    /** Adds a local media file (0 video) to the album's index. */
    fun addLocalMedia(path: String?, type: Int)

    /** The path of the last file added to the album. */
    fun getLastPath(): String?

    fun setLastPath(path: String?)

    /** Told that a screenshot was saved to the album. */
    fun onScreenshotSaved()

    /** The album changed: its counts and lists are read again next time. */
    fun clearCache()

    /** Told that a file was added to the album. */
    fun notifyAlbumChanged()

    /** Stops the recording; its file stays for the album. */
    fun destroy()

    // ---- alerts the app keeps ----

    /**
     * The account's alerts of the device (uid) from startTime to endTime whose type is one of
     * alertTypes (-1: any type); the callback is told them, or the failure.
     */
    fun queryAlertEvents(
        account: String,
        flag: Boolean,
        uid: String,
        alertTypes: List<Int>,
        startTime: Long,
        endTime: Long,
        limit: Int,
        offset: Int,
        callback: LoadCallback<List<AlertItem>>
    )

    /** The alert with this id, or null when the app keeps none. */
    fun getRecordById(id: String?): AlertItem?

    /** Stores the alert's changed state (clicked, video download progress). */
    fun updateAlert(alert: AlertItem)

    /**
     * Asks the server for the alert's details again; the callback is told the refreshed alert, or
     * the same one when nothing changed.
     */
    fun saveRecord(userName: String?, alert: AlertItem, callback: ResultCallback<AlertItem>)

    /** The cloud display settings of the live view. */
    fun fetchCloudDisplay(observer: CommonObserver<CloudDisplay>)
}
