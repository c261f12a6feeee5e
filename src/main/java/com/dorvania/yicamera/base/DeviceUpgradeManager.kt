/*
 * Drives a firmware upgrade for one camera. It reads the device's state and current firmware, asks
 * an update server for a newer version, starts the upgrade, then polls on a Handler until the
 * device reports completion, failure or a timeout. Construction runs checkVersion, which chains
 * getDeviceInfo, doGetCameraVersion and the server query, each filling the shared updateInfo.
 * startVersionCheck runs the same chain and then resolveUpgradeState, which decides between
 * upgrading and finishing. Once an upgrade starts, pollTask calls runCheckStatus every few
 * seconds. Results reach the caller only through UpgradeListener, and setState only notifies,
 * leaving scheduled tasks running.
 */
package com.dorvania.yicamera.base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.internal.StabilityInferred
import api.yi.ApiCallback
import api.yi.HttpClientFactory
import com.dorvania.yicamera.R
import com.dorvania.yicamera.bean.DeviceInfo
import com.dorvania.yicamera.db.DevicesManager
import com.dorvania.yicamera.util.CameraAppUtils
import com.tutk.IOTC.AVIOCTRLDEFs.SMsAVIoctrlGetRealtimeStateResp
import com.tutk.IOTC.AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp
import com.tutk.IOTC.AVIOCTRLDEFs.SMsgAVIoctrlVersionRecoverResp
import com.syvolin.base.bean.DeviceUpdateInfo
import com.syvolin.base.util.SecurePreferences
import com.syvolin.camera.sdk.AntsCamera
import com.syvolin.camera.sdk.CameraCommandHelper
import kotlin.math.max

@StabilityInferred(parameters = 0)
class DeviceUpgradeManager(var deviceInfo: DeviceInfo, var listener: UpgradeListener?) {
    private val camera: AntsCamera

    /**
     * Set to true only by startPolling; while it is true, the M20Mi poll callbacks in
     * runCheckStatus return without acting.
     */
    private var polling = false
    /**
     * Last upgrade progress seen. runCheckStatus sets it from the device or server, and each
     * upgrade start and version re-check resets it to 0.
     */
    private var progress = 0
    private var sameVersion = false
    private var versionChecked = false
    /**
     * Used only for D201 devices. It is set when the device reports an update_stat of 2, and makes
     * later polls call pollProgress, which reboots the device once progress reaches 100.
     * cancelTasks and checkUpgradeable clear it.
     */
    private var rebootPending = false // 标志是否需要重启
    /**
     * Set by rebootDeviceSafely. While it is true, non-M20Mi polls read the firmware version
     * instead of device info, and checkVersion skips its queries and only restarts polling.
     */
    private var rebootRequested = false // 标志是否已请求重启
    /**
     * Counts unusable M20Mi poll results; three of them stop polling. Each upgrade start resets it
     * to 0.
     */
    private var retryCount = 0
    /**
     * Created fresh on each device-info answer in checkVersion. queryCameraVersion,
     * fetchServerVersion and fetchPreVersion then fill its fields, so mDownloadPath stays null
     * until the server query has answered.
     */
    private var updateInfo: DeviceUpdateInfo? = null
    /**
     * The device-info answer kept from checkVersion. queryCameraVersion reads it to resume an
     * upgrade already in progress, and resolveUpgradeState does nothing while it is null.
     */
    private var deviceInfoResp: SMsgAVIoctrlDeviceInfoResp? = null
    /**
     * Every task below is posted here, so each runs on the looper of the thread that built this
     * object.
     */
    private val handler: Handler

    /**
     * Delay before the first poll after an upgrade command: 3000 ms for M20Mi devices and 5000 ms
     * for the others.
     */
    private var pollDelay = 5000

    /**
     * Gap in milliseconds between polls once pollTask is running.
     */
    private var pollInterval = 3000

    /**
     * Ten minutes, or 600000 ms. Each positive progress report from the device restarts it, so it
     * measures time without progress rather than total time.
     */
    private val timeoutDelay: Long = 10 * 60 * 1000
    /**
     * Five minutes, or 300000 ms. It is scheduled only for Y21GA devices.
     */
    private val y21Delay: Long = 5 * 60 * 1000

    /**
     * Reports a timeout to the listener but, unlike timeoutTask, leaves polling and state alone.
     */
    private val y21Task = Runnable {
        listener?.onTimeout(deviceInfo.uid)
    }

    private val timeoutTask = Runnable {
        this@DeviceUpgradeManager.stopPolling()
        this@DeviceUpgradeManager.setState(STATE_TIMEOUT)
        listener?.onTimeout(deviceInfo.uid)
    }
    private val pollTask = object : Runnable {
        /**
         * 检测进度
         */
        override fun run() {
            this@DeviceUpgradeManager.runCheckStatus()
            // Removing before reposting keeps a single pending copy even when pollTask was already
            // posted from elsewhere.
            handler.removeCallbacks(this)
            handler.postDelayed(this, pollInterval.toLong())
        }
    }

    interface UpgradeListener {
        /**
         * 正在升级
         *
         * @param uid      设备uid
         * @param progress 升级进度
         */
        fun onProgress(uid: String, progress: Int)

        /**
         * 恢复成功
         *
         * @param uid 设备uid
         */
        fun onRecovered(uid: String)

        /**
         * 状态更新
         *
         * @param uid       设备uid
         * @param errorCode 状态
         */
        fun onStateChanged(uid: String, errorCode: Int)

        /**
         * 更新超时
         *
         * @param uid 设备uid
         */
        fun onTimeout(uid: String)

        /**
         * 结束
         *
         * @param uid 设备uid
         */
        fun onDone(uid: String)
    }

    /**
     * Looper.myLooper() is null on a thread without a looper, so the !! means this class must be
     * built on a looper thread such as the main thread. checkVersion(false) fills updateInfo
     * without going on to resolveUpgradeState.
     */
    init {
        camera = CameraFactory.getAntsCameraForDevice(deviceInfo.toP2PDevice())
        handler = Handler(Looper.myLooper()!!)
        checkVersion(false)
    }

    /**
     * 检测电量并升级
     */
    fun checkBatteryAndUpgrade() {
        // Battery gate used by startUpgrade for D201, W12GA and W102S devices. A null state ends
        // the call with no state change and no listener callback.
        camera.commandHelper.getRealtimeState(object : CameraCommandHelper.OnCommandResponse<SMsAVIoctrlGetRealtimeStateResp?> {
            override fun onResult(realtimeState: SMsAVIoctrlGetRealtimeStateResp?) {
                if (realtimeState == null) {
                    return
                }

                val battery = realtimeState.battery_precent.toInt()
                val chargePlugIn = realtimeState.charger_plugin
                val charging = chargePlugIn == 1
                // A D201 is blocked below 50% even while charging, while other devices are blocked
                // only when they are below 50% and not charging. For example, at 40% with
                // charger_plugin 1, a D201 gets STATE_LOW_BATTERY but a W12GA goes on to upgrade.
                if (deviceInfo.isDeviceD201 && battery < 50 || !deviceInfo.isDeviceD201 && !charging && battery < 50) {
                    setState(STATE_LOW_BATTERY)
                } else {
                    if (deviceInfo.isM20Mi) {
                        val client = HttpClientFactory.getClient(deviceInfo.isM20Mi)
                        client.getDeviceProductInfo(deviceInfo.DID, deviceInfo.productId, IgnoreStringResult())
                        pollDelay = 3000
                    } else {
                        camera.commandHelper.doSendUpgradeCommand(updateInfo?.mDownloadPath, IgnoreDeviceInfoResult())
                        pollDelay = 5000
                    }
                    progress = 0
                    this@DeviceUpgradeManager.retryCount = 0
                    handler.removeCallbacks(pollTask)
                    handler.postDelayed(pollTask, pollDelay.toLong())
                    handler.postDelayed(timeoutTask, timeoutDelay)
                }
            }

            override fun onError(err: Int) {
                setState(STATE_REQUEST_FAILED)
            }
        })
    }

    /**
     * 检测是否能回退版本
     */
    fun checkRecoverable() {
        camera.connect()
        camera.commandHelper.getDeviceInfo(object : CameraCommandHelper.OnCommandResponse<SMsgAVIoctrlDeviceInfoResp?> {
            override fun onResult(response: SMsgAVIoctrlDeviceInfoResp?) {
                // The storage check is skipped when the device reports interface_version of at
                // least 1 and update_without_tf equal to 1. Otherwise both total and free must be
                // positive. The response is expected to be non-null.
                if (response!!.interface_version >= 1 && response.update_without_tf.toInt() == 1) {
                    setVersionRecover()
                } else if (response.total > 0 && response.free > 0) {
                    setVersionRecover()
                } else {
                    setState(STATE_NO_STORAGE)
                }
            }

            override fun onError(err: Int) {
                setState(STATE_DEVICE_INFO_FAILED)
            }
        })
    }

    /**
     * 检测是否能升级
     */
    fun checkUpgradeable() {
        // Cleared so that a stale D201 reboot flag from an earlier run does not trigger
        // pollProgress in the new one.
        rebootPending = false
        camera.connect()
        camera.commandHelper.getDeviceInfo(object : CameraCommandHelper.OnCommandResponse<SMsgAVIoctrlDeviceInfoResp?> {
            override fun onResult(response: SMsgAVIoctrlDeviceInfoResp?) {
                if (response!!.interface_version >= 1 && response.update_without_tf.toInt() == 1) {
                    startUpgrade()
                } else if (response.total > 0 && response.free > 0) {
                    startUpgrade()
                } else {
                    setState(STATE_NO_STORAGE)
                }
            }

            override fun onError(err: Int) {
                setState(STATE_DEVICE_INFO_FAILED)
            }
        })
    }

    /**
     * Splits both strings on "." and compares each part as an integer. It returns 1 when
     * newVersion's part is larger, -1 when smaller or when all parts are equal, 0 for the very
     * same string object, and -3 for a part that is not a number. For example, ("1.2", "1.3")
     * gives 1 at index 1, and ("1.2", "1.2") gives -1.
     */
    fun compareVersions(oldVersion: String, newVersion: String): Int { // 检查空值
        if (oldVersion.length == 0 || newVersion.length == 0) {
            return -1
        }

        // 检查内存中的对象引用是否相同，这种检查方式可以进行快速处理
        if (oldVersion === newVersion) {
            return 0
        }

        // 分割版本号
        val oldArr = oldVersion.split(".")
        val newArr = newVersion.split(".")
        // Last index of the longer list. With ("1.2", "1.2.1") it is 2, and reading index 2 of the
        // shorter list throws, which the catch below turns into 1.
        val maxLength = max(oldArr.size, newArr.size) - 1
        for (i in 0..maxLength) {
            try {
                val oldVal = newArr[i].toInt()
                val newVal = oldArr[i].toInt()
                if (oldVal > newVal) {
                    return 1
                } else if (oldVal < newVal) {
                    return -1
                }
            } catch (e: IndexOutOfBoundsException) { // 数组越界
                return 1
            } catch (e: Throwable) {
                return -3
            }

            if (i == maxLength) { // 遍历结束仍相等, 则新版本不变
                return -1
            }
        }
        return -1
    }

    fun startPolling() {
        polling = true
        // Posts the first poll at once and restarts the ten-minute timeout from now.
        handler.post(pollTask)
        handler.removeCallbacks(timeoutTask)
        handler.postDelayed(timeoutTask, timeoutDelay)
    }

    fun stopPolling() {
        this.cancelTasks(R.string.JM2)
    }

    /**
     * Starts the upgrade again, after a failure or a timeout: the pending poll and timeout are
     * dropped first.
     */
    fun retryUpgrade() {
        stopPolling()
        startUpgrade()
    }

    /**
     * Drops every scheduled task, the Y21GA one too, and lets the listener go.
     */
    fun release() {
        stopPolling()
        handler.removeCallbacksAndMessages(null)
        listener = null
    }

    /**
     * Stops the poll and timeout tasks but leaves y21Task scheduled.
     */
    private fun cancelTasks(messageStrId: Int) {
        rebootPending = false
        handler.removeCallbacks(pollTask)
        handler.removeCallbacks(timeoutTask)
    }

    /**
     * Used only for D201 devices after a reboot is pending. Every progress value is forwarded to
     * the listener, and a value of 100 or more sends the reboot.
     */
    private fun pollProgress() {
        camera.commandHelper.getUpgradeProgress(object : CameraCommandHelper.OnCommandResponse<Any?> {
            override fun onResult(result: Any?) {
                // The result is expected to be a Number.
                reportProgress((result as Number).toInt())
            }

            private fun reportProgress(progress: Int) {
                if (listener != null) {
                    listener!!.onProgress(deviceInfo.uid, progress)
                }

                if (progress >= 100) {
                    rebootDeviceSafely()
                }
            }

            override fun onError(err: Int) {
                setState(STATE_UPGRADE_FAILED)
            }
        })
    }

    /**
     * Run on every pollTask tick. M20Mi devices are checked through the HTTP client, while the
     * others use camera commands: device info until a reboot is requested, then the firmware
     * version.
     */
    private fun runCheckStatus() {
        if (deviceInfo.isM20Mi) {
            val client = HttpClientFactory.getClient(deviceInfo.isM20Mi)
            client.checkDeviceUpdate(deviceInfo.model, deviceInfo.DID, deviceInfo.productId, updateInfo?.nSname,
                updateInfo?.nProtocol, deviceInfo.UID, updateInfo?.nCurrentVersion, object : ApiCallback<DeviceUpdateInfo?>() {
                    override fun onSuccess(resultCode: Int, value: DeviceUpdateInfo?) {
                        if (polling) {
                            return
                        }
                        // Progress of 100 was stored by an earlier poll, so this later successful
                        // poll ends the run. It reboots, resets, stops the tasks and reports
                        // onDone.
                        if (this@DeviceUpgradeManager.progress == 100) {
                            this@DeviceUpgradeManager.retryCount = 0
                            this@DeviceUpgradeManager.rebootDeviceSafely()
                            this@DeviceUpgradeManager.progress = 0
                            this@DeviceUpgradeManager.stopPolling()
                            this@DeviceUpgradeManager.notifyDone()
                            rebootRequested = false
                        } else {
                            var progress = -1
                            if (value != null) {
                                if (value.xUpdating) {
                                    // Maps the server status to a progress value. "downloading"
                                    // with a value from 0 to 100 keeps that value, "downloaded" or
                                    // "installing" gives 100, and anything else, including a null
                                    // value or one not updating, gives -1. For example,
                                    // downloading at 40 stores 40, and a later installing stores
                                    // 100, which the next poll treats as finished.
                                    progress = if ("downloading" == value.xOtaStatus && value.xOtaProgress >= 0 && value.xOtaProgress <= 100) {
                                        value.xOtaProgress
                                    } else if ("downloaded" == value.xOtaStatus || "installing" == value.xOtaStatus) {
                                        100
                                    } else {
                                        -1
                                    }
                                }
                            }
                            if (progress != -1) {
                                this@DeviceUpgradeManager.progress = progress
                            } else {
                                // A poll without usable progress counts toward the limit of three,
                                // which then stops polling.
                                this@DeviceUpgradeManager.retryCount++
                            }
                            if (this@DeviceUpgradeManager.retryCount >= 3) {
                                this@DeviceUpgradeManager.stopPolling()
                            }
                        }
                    }

                    override fun onFailure(resultCode: Int, messageBundle: Bundle) {
                        if (polling) {
                            return
                        }
                        this@DeviceUpgradeManager.retryCount++
                        if (this@DeviceUpgradeManager.retryCount >= 3) {
                            this@DeviceUpgradeManager.stopPolling()
                        }
                    }
                })
        } else {
            camera.connect()
            if (rebootRequested) {
                camera.commandHelper.doGetCameraVersion(object : CameraCommandHelper.OnCommandResponse<String?> {
                    override fun onResult(version: String?) {
                        // The upgrade counts as done only once the camera reports exactly the
                        // version the server offered. Until then, this branch keeps polling.
                        if (version != null && version == updateInfo?.mNewVersion) {
                            handler.removeCallbacks(pollTask)
                            notifyDone()
                            // first throws when no visible device has this uid, so the device must
                            // be in the visible list. The new version is also stored under
                            // "CURRENT_VERSION" plus the uid.
                            DevicesManager.getInstance().getVisibleDevices()
                                .first { it?.uid == deviceInfo.uid }
                                ?.firmwareVersion = version

                            SecurePreferences.getDefault()
                                .putString("CURRENT_VERSION" + deviceInfo.uid, version)
                            rebootRequested = false
                        }
                    }

                    override fun onError(err: Int) {}
                })
            } else {
                camera.commandHelper.getDeviceInfo(object : CameraCommandHelper.OnCommandResponse<SMsgAVIoctrlDeviceInfoResp?> {
                    override fun onResult(resp: SMsgAVIoctrlDeviceInfoResp?) {
                        // The response is expected to be non-null on every poll.
                        progress = resp!!.update_progress.toInt()
                        if (resp.update_progress > 0) {
                            handler.removeCallbacks(timeoutTask)
                            handler.postDelayed(timeoutTask, timeoutDelay)
                        }
                        if (deviceInfo.isDeviceD201 && rebootPending) {
                            pollProgress()
                        }

                        val updateStat = resp.update_stat
                        // A D201 given an update_stat of 2 only marks rebootPending and reboots
                        // later through pollProgress, while other devices reboot now. Rebooting
                        // sets rebootRequested, so the next poll moves to the version check.
                        // Values 3, 4, 0 and 5 map as below, and any other value leaves polling
                        // running with no change.
                        if (updateStat == 2.toByte()) {
                            if (deviceInfo.isDeviceD201) {
                                rebootPending = true
                            } else {
                                rebootDeviceSafely()
                            }
                        } else if (updateStat == 3.toByte()) {
                            setState(STATE_FAILED)
                        } else if (updateStat == 4.toByte()) {
                            setState(STATE_UPGRADE_FAILED)
                        } else if (updateStat == 5.toByte()) {
                            rebootDeviceSafely()
                        } else if (updateStat == 0.toByte()) {
                            setState(STATE_UPGRADE_FAILED)
                        }
                    }

                    override fun onError(err: Int) {
                        setState(STATE_UPGRADE_FAILED)
                    }
                })
            }
        }
    }

    fun rebootDevice() {
        camera.commandHelper.rebootDevice()
    }

    fun setVersionRecover() {
        // The listener hears onRecovered only when result is 1. Any other result ends with no
        // callback at all.
        camera.commandHelper.setVersionRecover(object : CameraCommandHelper.OnCommandResponse<SMsgAVIoctrlVersionRecoverResp?> {
            override fun onResult(recoverInfo: SMsgAVIoctrlVersionRecoverResp?) {
                if (recoverInfo!!.result == 1) {
                    if (listener != null) {
                        listener!!.onRecovered(deviceInfo.uid)
                    }
                }
            }

            override fun onError(err: Int) {
                setState(STATE_RECOVER_FAILED)
            }
        })
    }

    fun startUpgrade() {
        // D201, W12GA and W102S devices pass the battery gate first. Other devices send the
        // command here directly, with the same reset and scheduling steps as
        // checkBatteryAndUpgrade.
        if (deviceInfo.isDeviceD201 || deviceInfo.isDeviceW12GA || deviceInfo.isDeviceW102S) {
            checkBatteryAndUpgrade()
        } else {
            if (deviceInfo.isM20Mi) {
                val client = HttpClientFactory.getClient(deviceInfo.isM20Mi)
                client.getDeviceProductInfo(deviceInfo.DID, deviceInfo.productId, IgnoreVersionResult())
                pollDelay = 3000
            } else {
                // Sends the download path from the server query, so fetchServerVersion should have
                // answered first. The command's own reply is discarded, and progress is learned
                // only by polling.
                camera.commandHelper.doSendUpgradeCommand(updateInfo?.mDownloadPath, IgnoreDeviceInfoCommand())
                pollDelay = 5000
            }

            progress = 0
            retryCount = 0
            handler.removeCallbacks(pollTask)
            handler.postDelayed(pollTask, pollDelay.toLong())
            handler.postDelayed(timeoutTask, timeoutDelay)
        }
    }

    /**
     * The flag is set before the command, so it stays set even if rebootDevice throws. Any
     * exception is printed and swallowed.
     */
    fun rebootDeviceSafely() {
        try {
            rebootRequested = true // 标记为已请求重启
            this.rebootDevice()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun checkVersion(runCheck: Boolean) {
        // After a reboot request, no version is fetched. Polling and the timeout are restarted,
        // plus the five-minute y21Task for Y21GA devices.
        if (rebootRequested) {
            progress = 0
            retryCount = 0
            handler.removeCallbacks(pollTask)
            handler.postDelayed(pollTask, pollDelay.toLong())
            handler.removeCallbacks(timeoutTask)
            handler.postDelayed(timeoutTask, timeoutDelay)
            if (deviceInfo.isDeviceY21GA) {
                handler.removeCallbacks(y21Task)
                handler.postDelayed(y21Task, y21Delay)
            }
        } else {
            camera.connect()
            // The version chain goes device info, then camera version, then server version, each
            // step starting the next from its callback.
            camera.commandHelper.getDeviceInfo(object : CameraCommandHelper.OnCommandResponse<SMsgAVIoctrlDeviceInfoResp?> {
                override fun onResult(response: SMsgAVIoctrlDeviceInfoResp?) {
                    deviceInfoResp = response
                    updateInfo = DeviceUpdateInfo()
                    updateInfo!!.nSilentUpgrade = if (response != null) response.v2_silent_upgrade.toInt() else 0
                    updateInfo!!.nSname = this@DeviceUpgradeManager.deviceInfo.firmwareBranch
                    updateInfo!!.nProtocol = CameraAppUtils.getRegionCode()
                    updateInfo!!.nSupportRecover = response!!.v2_extend_version_rollback!! > 0
                    queryCameraVersion(runCheck)
                }

                override fun onError(err: Int) {
                    setState(STATE_DEVICE_INFO_FAILED)
                }
            })
        }
    }

    private fun queryCameraVersion(runCheck: Boolean) {
        camera.connect()
        camera.commandHelper.doGetCameraVersion(object : CameraCommandHelper.OnCommandResponse<String?> {
            override fun onResult(version: String?) {
                // The version is kept in both updateInfo and deviceInfo. The server query starts
                // before the resume check below, so both run.
                updateInfo?.nCurrentVersion = version
                deviceInfo.firmwareVersion = version
                this@DeviceUpgradeManager.fetchServerVersion(runCheck)
                if (deviceInfoResp != null) {
                    val updateStat = deviceInfoResp!!.update_stat
                    // A device already reporting update_stat 1 is treated as mid-upgrade. Its
                    // stored progress goes to the listener and polling starts at once, without
                    // sending a new upgrade command.
                    if (updateStat == 1.toByte() || updateStat == 2.toByte()) {
                        if (updateStat == 2.toByte()) {
                            TODO("Installing firmware")
                        }
                        this@DeviceUpgradeManager.progress = deviceInfoResp!!.update_progress.toInt()
                        if (listener != null) {
                            listener!!.onProgress(deviceInfo.uid, this@DeviceUpgradeManager.progress)
                        }
                        this@DeviceUpgradeManager.retryCount = 0
                        handler.removeCallbacks(pollTask)
                        handler.post(pollTask)
                        handler.postDelayed(timeoutTask, timeoutDelay)
                    }
                }
            }

            // A failure here ends the chain, so the server is not asked and resolveUpgradeState
            // does not run.
            override fun onError(err: Int) {
                setState(STATE_VERSION_FAILED)
                updateInfo?.mNewVersion = ""
                updateInfo?.mNewMessage = ""
                updateInfo?.mNeedUpdate = false
            }
        })
    }

    private fun fetchServerVersion(runCheck: Boolean) {
        val client = HttpClientFactory.getClient(deviceInfo.isM20Mi)
        client.checkDeviceUpdate(deviceInfo.model, deviceInfo.DID, deviceInfo.productId, updateInfo?.nSname,
            updateInfo?.nProtocol, deviceInfo.UID, updateInfo?.nCurrentVersion, object :
                ApiCallback<DeviceUpdateInfo?>() {
                override fun onSuccess(resultCode: Int, value: DeviceUpdateInfo?) {
                    // Only result code 20000 with a non-null value is accepted. Anything else
                    // blanks the offer, so mNeedUpdate is false and resolveUpgradeState ends in
                    // onDone.
                    if (resultCode == 20000 && value != null) {
                        updateInfo?.mNeedUpdate = value.mNeedUpdate
                        updateInfo?.mForceUpdate = value.mForceUpdate
                        updateInfo?.mNewVersion = value.mNewVersion
                        updateInfo?.mNewMessage = value.mNewMessage
                        updateInfo?.multiMessage = value.multiMessage
                        updateInfo?.mDownloadPath = value.mDownloadPath
                    } else {
                        updateInfo?.mNeedUpdate = false
                        updateInfo?.mForceUpdate = false
                        updateInfo?.mNewVersion = ""
                        updateInfo?.mNewMessage = ""

                        updateInfo?.multiMessage = ""
                        updateInfo?.mDownloadPath = ""
                    }
                    if (runCheck) {
                        this@DeviceUpgradeManager.resolveUpgradeState()
                    }
                }

                // Unlike onSuccess, this path reports STATE_REQUEST_FAILED and never reaches
                // resolveUpgradeState, even when runCheck is true.
                override fun onFailure(resultCode: Int, messageBundle: Bundle) {
                    updateInfo?.mNeedUpdate = false
                    updateInfo?.mForceUpdate = false
                    updateInfo?.mNewVersion = ""
                    updateInfo?.mNewMessage = ""
                    updateInfo?.mDownloadPath = ""
                    setState(STATE_REQUEST_FAILED)
                }
            })
    }

    fun fetchPreVersion() {
        camera.connect()
        // Stores the version in nPreVersion only.
        camera.commandHelper.getPreVersion(object : CameraCommandHelper.OnCommandResponse<String> {
            override fun onResult(preVersion: String) {
                updateInfo?.nPreVersion = preVersion
            }

            override fun onError(err: Int) {
                setState(STATE_REQUEST_FAILED)
            }
        })
    }

    private fun notifyDone() {
        if (listener != null) {
            listener!!.onDone(deviceInfo.uid)
        }
    }

    private fun setState(state: Int) {
        if (listener != null) {
            listener!!.onStateChanged(deviceInfo.uid, state)
        }
    }

    /**
     * Same chain as construction, but it ends in resolveUpgradeState, which may start an upgrade.
     */
    fun startVersionCheck() {
        checkVersion(true)
    }

    /**
     * Callback for the M20Mi getDeviceProductInfo request that drops both outcomes, since progress
     * is learned by polling.
     */
    private class IgnoreStringResult : ApiCallback<String?>() {
        override fun onSuccess(resultCode: Int, value: String?) {
        }

        override fun onFailure(resultCode: Int, messageBundle: Bundle) {
        }
    }

    /**
     * Needs both deviceInfoResp and updateInfo. Without either, only the Y21GA timer and
     * versionChecked change.
     */
    fun resolveUpgradeState() {
        if (deviceInfo.isDeviceY21GA) {
            handler.removeCallbacks(y21Task)
            handler.postDelayed(y21Task, y21Delay)
        }

        versionChecked = true
        // Versions are split on "_" and only the second segment is compared. For example,
        // "9_1.2.3" against "9_1.2.4" compares "1.2.3" with "1.2.4", which differ, so the upgrade
        // path runs when the server reports that an update is needed.
        val currentVersion = updateInfo?.nCurrentVersion?.split("_")
        val newVersion = updateInfo?.mNewVersion?.split("_")
        val preVersion = updateInfo?.nPreVersion?.split("_")

        try {
            sameVersion = currentVersion!![1].compareTo(newVersion!![1]) == 0
        } catch (e: Exception) {
            // Used when either version is null or has no "_" part. For example, "9_1.2.3" against
            // "1.2.3" fails at index 1 and the whole strings differ, so the result is false. When
            // both are null, the !! throws and null equals null gives true.
            sameVersion = updateInfo?.nCurrentVersion == updateInfo?.mNewVersion
        }

        if (deviceInfoResp != null && updateInfo != null) {
            // An upgrade is started only when the versions differ and the server reports
            // mNeedUpdate. Otherwise, the listener receives onDone.
            if (versionChecked && !sameVersion && updateInfo!!.mNeedUpdate) {
                this.checkUpgradeable()
            } else if (versionChecked) {
                this.notifyDone()
            } else {
                if (updateInfo!!.nSupportRecover) {
                    this.checkRecoverable()
                } else {
                    this.notifyDone()
                }
            }
        }
    }

    /**
     * Drops the reply to doSendUpgradeCommand from checkBatteryAndUpgrade.
     */
    private class IgnoreDeviceInfoResult : CameraCommandHelper.OnCommandResponse<SMsgAVIoctrlDeviceInfoResp?> {
        override fun onResult(response: SMsgAVIoctrlDeviceInfoResp?) {
        }

        override fun onError(err: Int) {
        }
    }

    /**
     * Drops the reply to getDeviceProductInfo from startUpgrade.
     */
    private class IgnoreVersionResult : ApiCallback<String?>() {
        override fun onSuccess(resultCode: Int, value: String?) {
        }

        override fun onFailure(resultCode: Int, messageBundle: Bundle) {
        }
    }

    /**
     * Drops the reply to doSendUpgradeCommand from startUpgrade.
     */
    private class IgnoreDeviceInfoCommand : CameraCommandHelper.OnCommandResponse<SMsgAVIoctrlDeviceInfoResp?> {
        override fun onResult(response: SMsgAVIoctrlDeviceInfoResp?) {
        }

        override fun onError(err: Int) {
        }
    }

    /**
     * These codes are passed to onStateChanged as errorCode through setState.
     */
    companion object {
        const val STATE_NONE: Int = 0
        const val STATE_INSTALLING: Int = 2
        const val STATE_FAILED: Int = 3
        const val STATE_DOWNLOADING: Int = 4
        const val STATE_SUCCESS: Int = 5
        const val STATE_NO_STORAGE: Int = 11
        const val STATE_DEVICE_INFO_FAILED: Int = 12
        const val STATE_VERSION_FAILED: Int = 13
        const val STATE_RECOVER_FAILED: Int = 14
        const val STATE_UPGRADE_FAILED: Int = 15
        const val STATE_REQUEST_FAILED: Int = 16
        const val STATE_LOW_BATTERY: Int = 17
        const val STATE_TIMEOUT: Int = 18
    }
}
