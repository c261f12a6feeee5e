/*
 * Binds a fixed grid of four cells for a multi-camera screen, choosing for each position an empty,
 * unlock or live-video layout from the fragment's device map and the user's paid state. Video
 * cells take one of three states: offline, PIN-locked or live. Live cells reuse or create a
 * CameraPlayer kept in the fragment's playerMap by position, and a listener on that player drives
 * the loading overlay and the reconnect logic. The adapter shares the fragment's deviceMap,
 * playerMap, coverMap, reconnectRunnableMap and handler, so binding a position can destroy or
 * replace the player an earlier bind created there. Reconnects are posted to that handler with a
 * one-second delay.
 */
package com.syvolin.yiplayer.ui

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.tutk.IOTC.AVFrame
import com.tutk.IOTC.AVIOCTRLDEFs
import com.syvolin.base.adapter.BaseRecyclerAdapter
import com.syvolin.base.glide.GlideUtils
import com.syvolin.base.util.DateUtil2
import com.syvolin.base.util.DisplayUtils
import com.syvolin.camera.sdk.AntsVideoPlayer4
import com.syvolin.yiplayer.CameraPlayer
import com.syvolin.yiplayer.PlayerComponentHolder
import com.syvolin.yiplayer.QuestionList
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.view.LoadingOverlay
import java.io.File
import app.log.Logger
import app.rx.DeviceInfo2
import app.rx.SeekBarEvent
import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * Keeps the fragment so every bind and callback reads and writes its per-position maps; layoutId
 * goes to BaseRecyclerAdapter, whose onCreateViewHolder is used for the video type.
 */
class MutiPlayerAdapter(private val fragment: MutiPlayerFragment, layoutId: Int) : BaseRecyclerAdapter(layoutId) {

    /**
     * The root is resized to the fragment's width and height on each bind, so all four cells match
     * whatever size the fragment currently holds.
     */
    override fun onBindViewData(holder: BaseRecyclerAdapter.AntsViewHolder, position: Int) {
        val rootView = holder.getView(R.id.oq) as RelativeLayout
        val lp = rootView.layoutParams
        lp.width = fragment.width
        lp.height = fragment.height

        rootView.setOnClickListener {
            fragment.onItemClick(rootView, position)
        }
        val viewType = this.getItemViewType(position)
        if (viewType == MutiPlayerFragment.TYPE_VIDEO) {
            // The non-null assertion holds because getItemViewType returns TYPE_VIDEO only when
            // deviceMap has an entry for this position.
            val deviceInfo = fragment.deviceMap[position]!!
            val cover = holder.getImageView(R.id.Dd)
            val loadGroup = holder.getView(R.id.Fq) as ViewGroup
            // A fresh LoadingOverlay is built over loadGroup on every bind, and the player
            // listener below captures this instance for its progress messages.
            val loadingView = LoadingOverlay(holder.itemView.context, loadGroup)
            val videoView = holder.getView(R.id.vG) as AntsVideoPlayer4
            val playBtn = holder.getView(R.id.Jq)
            val code = holder.getView(R.id.Kq)
            val motionMenuLayout = holder.getView(R.id.Gq)
            playBtn.setOnClickListener {
                fragment.onIdleClick()
            }
            val full = holder.getImageView(R.id.be)
            full.setOnClickListener {
                // A PIN-locked device (PIN set and no pending update) sends the fullscreen button
                // to the code view's click handler; any other device logs a statistic and opens
                // the fullscreen route with its uid.
                if (deviceInfo.isPinCodeSet() && !deviceInfo.pendingUpdate) {
                    code.callOnClick()
                } else {
                    fragment.yiStatistic.create(fragment.context)
                            .event("home_multiplescreen")
                            .with("result", "home_multiplescreen_single_device")
                            .send()
                    ARouter.getInstance()
                        .build("/muti/fullscreen")
                        .withString("uid", deviceInfo.uid)
                        .withBoolean("is_need_pin_code", false)
                        .navigation()
                }
            }
            loadingView.show()
            val nickNameTV = holder.getTextView(R.id.Wz)
            nickNameTV.text = deviceInfo.nickName

            videoView.setOnClickListener(fragment)

            videoView.setOnMotionClickListener { _, _ ->
                fragment.onIdleClick()
            }
            val isSet = deviceInfo.isSetPincode
            val snapPath = deviceInfo.lastDeviceSnapPath
            val blurPath = deviceInfo.lastBlurDeviceSnapPath
            var coverPath: Any = "file://$blurPath"
            val file = File(snapPath)
            val blurFile = File(blurPath)
            if (isSet == 1) {
                if (!blurFile.exists()) {
                    coverPath = R.drawable.Po
                }
                if (coverPath != fragment.coverMap[position]) {
                    fragment.coverMap[position] = coverPath
                    GlideUtils.loadWithoutCache(fragment.context, coverPath, cover, R.drawable.Po)
                }
            } else {
                PlayerComponentHolder.cameraInterface.loadCoverImage(fragment.context,
                        cover, deviceInfo.deviceInfo)
            }
            // In the offline state any player for this position is destroyed and dropped from
            // playerMap, so a later online bind starts a new one.
            if (!deviceInfo.isOnline) {
                cover.visibility = View.VISIBLE
                code.visibility = View.GONE
                playBtn.visibility = View.VISIBLE
                videoView.visibility = View.GONE
                loadGroup.visibility = View.GONE
                val end = fragment.playerMap[position]
                end?.onDestroy()
                fragment.playerMap.remove(position)
                val playedTime = holder.getTextView(R.id.Ry)
                playedTime.text = getOfflineString(deviceInfo.deviceInfo)

            } else if (deviceInfo.isPinCodeSet() && !deviceInfo.pendingUpdate) {
                cover.visibility = View.VISIBLE
                code.visibility = View.VISIBLE
                playBtn.visibility = View.GONE
                videoView.visibility = View.GONE
                loadGroup.visibility = View.GONE
                val end = fragment.playerMap[position]
                end?.onDestroy()
                fragment.playerMap.remove(position)
                code.setOnClickListener { view ->
                    fragment.pincodeIndex = position
                    fragment.onClick(view)
                }
            } else {
                cover.visibility = View.GONE
                code.visibility = View.GONE
                playBtn.visibility = View.GONE
                videoView.visibility = View.VISIBLE

                // end is the existing player, and p2PPlayer is that same instance or a new one.
                // The full setup below runs when there was no player (null differs from the new
                // instance) or when the stored player's camera uid differs from this device. In
                // the second case end and p2PPlayer are the same object, so it is destroyed and
                // then re-initialised in place.
                val end = fragment.playerMap[position]
                val p2PPlayer = fragment.playerMap[position] ?: CameraPlayer()
                // The render view is set before the check, so a rebind that keeps the same player
                // still attaches it to the recycled view.
                p2PPlayer.setRenderView(videoView)
                if (end != p2PPlayer || p2PPlayer.camera.uid != deviceInfo.uid) {
                    end?.onDestroy()
                    p2PPlayer.setRenderView(videoView)
                    fragment.playerMap[position] = p2PPlayer
                    p2PPlayer.init(deviceInfo.deviceInfo, fragment.context, fragment.scopeProvider)
                    p2PPlayer.listener = object : QuestionList {
                        override fun onPrepared() {

                        }

                        // code 0: stream started, code 1: connecting progress in percent (100 means buffering)
                        override fun onInfo(code: Int, value: Any?) {
                            when (code) {
                                0 -> {
                                    // Code 0 cancels any pending reconnect runnable for this
                                    // position, since the stream is already running.
                                    if (fragment.reconnectRunnableMap[position] != null) {
                                        fragment.handler.removeCallbacks(fragment.reconnectRunnableMap[position]!!)
                                    }
                                    holder.getView(R.id.Sq).visibility = View.GONE
                                }
                                1 -> {
                                    // For code 1 the value is read as an Int percentage.
                                    val currentRetryCount = value as Int
                                    if (currentRetryCount != 100) {
                                        val loadingMessage = fragment.CAMERA_INITING_STRING + currentRetryCount + "%"
                                        loadingView.setMessage(loadingMessage)
                                        holder.getView(R.id.Sq).visibility = View.GONE
                                        // When a reconnect runnable exists for this position, it
                                        // is cancelled and then either rescheduled or given up. If
                                        // retryCount is above 2, the count resets, the stream is
                                        // reopened and onError is called with reason -1000. That
                                        // reason falls to the default branch, which hides loading
                                        // and shows the Sq view. For example, retryCount 3 leads
                                        // to a reset to 0 and the Sq view; retryCount 1 reposts
                                        // the runnable after RECONNECT_TIMEOUT.
                                        // ViewPasswordObserver increments the count.
                                        if (fragment.reconnectRunnableMap[position] != null) {
                                            if (fragment.reconnectRunnableMap[position] != null) {
                                                fragment.handler.removeCallbacks(fragment.reconnectRunnableMap[position]!!)
                                            }
                                            if (fragment.reconnectRunnableMap[position]?.retryCount!! > 2) {
                                                Logger.errorTagged("PlayerFragment", "reconnect time out ${fragment.reconnectRunnableMap[position]?.retryCount})")
                                                fragment.reconnectRunnableMap[position]?.retryCount = 0
                                                val player = fragment.playerMap[position]
                                                player?.openStream()
                                                onError("", -3003, -1000)
                                            } else {
                                                if (fragment.reconnectRunnableMap[position] != null) {
                                                    fragment.handler.postDelayed(fragment.reconnectRunnableMap[position]!!, fragment.RECONNECT_TIMEOUT)
                                                }

                                            }
                                        }
                                    } else {
                                        // A value of exactly 100 shows the buffering message
                                        // instead of a percentage.
                                        loadingView.setMessage(fragment.CAMERA_BUFFING_STRING)
                                    }
                                    loadGroup.visibility = View.VISIBLE
                                }
                                else -> {

                                }
                            }
                        }

                        override fun onComplete(mp: IMediaPlayer) {

                        }

                        // reconnects on session, timeout and retry errors; shows the offline state on -1001
                        override fun onError(step: String, state: Int, reason: Int) {
                            when (reason) {

                                -1007 -> {
                                    // For -1007 the device is closed through cameraInterface
                                    // before reconnecting.
                                    Logger.error("camera reconnect max session")
                                    PlayerComponentHolder.cameraInterface.closeDevice(p2PPlayer.camera.uid)
                                    reconnectCamera(p2PPlayer, true)
                                }
                                -1005 -> {
                                    Logger.error("camera reconnect timeout")
                                    reconnectCamera(p2PPlayer, true)
                                }
                                -1001 -> {
                                    Logger.error("camera offline")
                                    PlayerComponentHolder.cameraInterface.setOnlineState(deviceInfo.deviceInfo, false)
                                    loadGroup.visibility = View.GONE
                                    playBtn.visibility = View.VISIBLE
                                    holder.getTextView(R.id.Ry).text = getOfflineString(deviceInfo.deviceInfo)
                                }
                                -1002 -> {
                                    Logger.error("camera reconnect should retry")
                                    // For -1002 the camera is disconnected first unless its
                                    // cameraType is 2.
                                    reconnectCamera(p2PPlayer, p2PPlayer.camera.cameraType != 2)
                                }
                                else -> {
                                    Logger.error("recevie error = $state reason = $reason")
                                    loadGroup.visibility = View.GONE
                                    holder.getView(R.id.Sq).visibility = View.VISIBLE
                                }
                            }
                        }

                        override fun onMotionClick(view: View, motionEvent: MotionEvent) {
                        }

                        override fun getEvents(events: MutableList<SeekBarEvent>?) {
                        }


                        override fun getEventsError() {

                        }

                        override fun showNetWork(showNetworkStateType: Int) {
                        }

                        override fun changeTimes(packet: AVFrame) {
                            // Each frame hides the loading group, so the overlay goes away once
                            // video arrives.
                            loadGroup.visibility = View.GONE
                        }

                        override fun getPreviousVersion(version: String) {

                        }

                        override fun getPreVersion(version: String) {

                        }

                        override fun getCameraVersion(version: String) {

                        }

                        override fun onBufferUpate(percent: Int) {

                        }

                        override fun getDeviceInfo(info: AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp?) {
                            // close_camera equal to 1 shows the dz view and hides the other
                            // overlays; a null info leaves the cell as it was.
                            if (info?.close_camera == 1) {
                                holder.getTextView(R.id.dz).visibility = View.VISIBLE
                                loadGroup.visibility = View.GONE
                                playBtn.visibility = View.GONE
                                code.visibility = View.GONE
                            }
                        }

                        override fun pollingPanoramaCaptureError(command: Int) {
                        }

                        override fun pollingPanoramaCapture(resp: AVIOCTRLDEFs.SMsgAVIoctrlPanoramaCaptureScheduleResp) {
                        }
                    }


                    // The Sq view retries by hand: it logs a statistic, hides itself, shows
                    // loading and reconnects with a disconnect first.
                    holder.getView(R.id.Sq).setOnClickListener {
                        fragment.yiStatistic.create(fragment.context)
                                .event("home_multiplescreen")
                                .with("result", "home_multiplescreen_reconnect")
                                .send()
                        holder.getView(R.id.Sq).visibility = View.GONE
                        loadGroup.visibility = View.VISIBLE
                        reconnectCamera(p2PPlayer, true)
                    }

                    // A new or changed player starts muted, then start and resume run. The first
                    // message is the buffering text if the camera is already connected, or else
                    // the init text with its connecting percentage.
                    loadGroup.visibility = View.VISIBLE
                    p2PPlayer.setMute(true)
                    p2PPlayer.setVolume2(2)
                    p2PPlayer.start()
                    p2PPlayer.resume()
                    if (p2PPlayer.camera.isConnected) {
                        loadingView.setMessage(fragment.CAMERA_BUFFING_STRING)

                    } else {
                        loadingView.setMessage(fragment.CAMERA_INITING_STRING + p2PPlayer.camera.getConnectingProgress() + "%")
                    }
                } else if (!p2PPlayer.isInitialized()) {
                    p2PPlayer.init(deviceInfo.deviceInfo, fragment.context, fragment.scopeProvider)
                }

                // The video view gets new layout params at the fragment's size on every bind, and
                // layOutPortrait receives the same dimensions.
                val lp2 = RelativeLayout.LayoutParams(fragment.width, fragment.height)
                videoView.layoutParams = lp2
                videoView.layOutPortrait(fragment.width, fragment.height)
            }

            // The menu moves only when its visibility disagrees with showMenu: showing it runs
            // translationY from 30dp to 0, and hiding it runs from 0 to 30dp.
            if (fragment.showMenu && motionMenuLayout.visibility == View.GONE) {
                fragment.moveAnimation(motionMenuLayout, "translationY", DisplayUtils.dpToPxInt(30f, fragment.context!!).toFloat(), 0.0f, true)
            } else if (!fragment.showMenu && motionMenuLayout.visibility == View.VISIBLE) {
                fragment.moveAnimation(motionMenuLayout, "translationY", 0.0f, DisplayUtils.dpToPxInt(30f, fragment.context!!).toFloat(), false)
            }
        }
    }

    /**
     * Returns the generic kC0 string for H18/M20 devices or when lastOnlineTime is -1; otherwise
     * it returns fD0, a space, and offlineTime formatted by DateUtil2.
     */
    fun getOfflineString(device: DeviceInfo2): String {
        if (device.isH18OrM20 || device.lastOnlineTime() == -1L) {
            return fragment.getString(R.string.kC0)
        }
        val offlineTime = device.offlineTime
        val cur = System.currentTimeMillis()
        val offlineTimeStr = DateUtil2.formatDateTimeShort(offlineTime)
        return fragment.getString(R.string.fD0) + " " + offlineTimeStr
    }

    /**
     * Disconnects at once when asked, then connects and starts the player 1000 ms later on the
     * fragment's handler.
     */
    fun reconnectCamera(p2PPlayer: CameraPlayer, needDisconnect: Boolean) {
        if (needDisconnect) {
            p2PPlayer.camera.disconnect()
        }
        fragment.handler.postDelayed({
            p2PPlayer.camera.connect()
            p2PPlayer.start()
        }, 1000)
    }

    /**
     * The grid always has four cells, whether or not deviceMap has that many entries.
     */
    override fun getItemCount(): Int {
        return 4
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Empty, renew and unlock types use their own layouts; every other type, video included,
        // goes to the base adapter.
        return if (viewType == MutiPlayerFragment.TYPE_EMPTY) {
            BaseRecyclerAdapter.AntsViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.p5, parent, false))
        } else if (viewType == MutiPlayerFragment.TYPE_RENEW) {
            BaseRecyclerAdapter.AntsViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.L5, parent, false))
        } else if (viewType == MutiPlayerFragment.TYPE_UNLOCK) {
            BaseRecyclerAdapter.AntsViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.U5, parent, false))
        } else {
            super.onCreateViewHolder(parent, viewType)!!
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Position 0 is never an unlock cell. Positions 1 to 3 become unlock when the user is
        // unpaid and quarterInfo is disabled, and this check comes before device presence. For
        // example, an unpaid user with a device at position 2 still sees TYPE_UNLOCK there.
        return if (position == 0) {
            if (fragment.deviceMap[0] != null) {
                MutiPlayerFragment.TYPE_VIDEO
            } else MutiPlayerFragment.TYPE_EMPTY
        } else {
            if (!fragment.userDataSource.isPaidUser() && !fragment.quarterInfo.enabled) {
                MutiPlayerFragment.TYPE_UNLOCK
            } else if (fragment.deviceMap[position] == null) {
                MutiPlayerFragment.TYPE_EMPTY
            } else {
                MutiPlayerFragment.TYPE_VIDEO
            }
        }
    }
}
