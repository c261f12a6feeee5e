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

    /** Closes the connection to the camera with this uid. */
    fun closeDevice(uid: String)

    /** Closes the connections to every camera. */
    fun disconnectAll()

    /** Stops every camera's streams. */
    fun stopAll()

    /** Opens the camera with this uid. */
    fun openCamera(uid: String)

    /** Marks the device online or offline in the app's device list. */
    fun setOnlineState(deviceInfo: DeviceInfo2, online: Boolean)

    /** Reloads the app's device list. */
    fun refreshList()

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

    /**
     * Drops the TNP connect info kept for the camera with this uid, so the next connect asks for
     * it again.
     */
    fun refreshConnectInfo(uid: String)

    /** Marks the TNP connect info kept for the cameras expired (or not). */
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

    /** Turns the live sound on or off. */
    fun setSoundEnabled(enabled: Boolean)

    /** Tells the app the live stream started or stopped, with the device's firmware. */
    fun updateLiveStream(live: Boolean, firmwareVersion: String, resolution: Int, deviceInfo: DeviceInfo2)

    /** Told when the recording of the live stream ends or fails. */
    fun setRecordListener(listener: AlertResultListener?)

    /** Whether the recording tip is still to be shown. */
    fun shouldShowRecordTip(): Boolean

    /** Whether the free-watch timer keeps running while the live view is paused. */
    fun shouldKeepWatchTimer(): Boolean

    /** Whether the camera is busy (seeking), so the timeline must not move. */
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

    /** Clears the files the recording left behind. */
    fun clearCache()

    /** Releases what the app holds for the player. */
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
