package com.syvolin.obtevel.controller

import app.rx.AppState
import app.rx.CameraService
import com.syvolin.camera.sdk.AntsCamera
import com.syvolin.camera.sdk.CameraCommandHelper
import com.syvolin.log.AntsLog
import com.syvolin.obtevel.BabyDiaryManager
import com.syvolin.obtevel.BabyInfo
import com.syvolin.obtevel.BabyReportManager
import com.syvolin.obtevel.CameraProvider
import com.syvolin.obtevel.ComponentHolder
import com.syvolin.obtevel.babyinfo.BabyInfoManager
import com.syvolin.obtevel.mybaby.ObteVelConfig
import com.syvolin.obtevel.voice.BabyVoiceManager
import com.tutk.IOTC.AVIOCTRLDEFs
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar

/**
 * The presenter of BabyControllerFragment for the camera uid: the baby bound to the camera, its
 * diaries, voices and settings from the server, and light, speaker and lullaby over the camera's
 * commands. Results go to the view, which may be absent.
 */
class BabyControllerPresenter(private val uid: String, private var babyId: Long) :
    ObteVelContract.ObteVelPresenter {

    private val TAG = "BabyControllerPresenter"

    @JvmField
    var babyInfoManager: BabyInfoManager? = null

    @JvmField
    var babyVoiceManager: BabyVoiceManager? = null

    @JvmField
    var antsManager: CameraProvider? = null

    @JvmField
    var babyDataSource: CameraService? = null

    @JvmField
    var appState: AppState? = null

    private var view: ObteVelContract.ObteVelView? = null
    private var camera: AntsCamera? = null
    private var deviceInfo: AVIOCTRLDEFs.SMsAVIoctrlBabyDeviceInfoResp? = null
    private var musicInfo: AVIOCTRLDEFs.SMsAVIoctrlBabyMusicResp? = null
    private var config: ObteVelConfig? = null
    private var savedBreatheCheck: Int? = null
    private var lastVolume = 0
    private val disposables = CompositeDisposable()

    init {
        ComponentHolder.appComponent.injectController(this)
    }

    override fun attachView(view: ObteVelContract.ObteVelView?) {
        this.view = view
        view?.setPresenter(this)
    }

    private fun commands(): CameraCommandHelper? {
        if (camera == null) {
            val provider = antsManager ?: return null
            camera = provider.createCamera(provider.getP2PDevice(uid))
        }
        val antsCamera = camera ?: return null
        if (!antsCamera.isConnected) {
            antsCamera.connect()
        }
        return antsCamera.commandHelper
    }

    private fun <T> response(onResult: (T) -> Unit) = object : CameraCommandHelper.OnCommandResponse<T> {
        override fun onResult(resp: T) {
            onResult(resp)
        }

        override fun onError(error: Int) {
            AntsLog.e(TAG, "camera command failed: $error")
        }
    }

    private fun showDeviceInfo(resp: AVIOCTRLDEFs.SMsAVIoctrlBabyDeviceInfoResp) {
        deviceInfo = resp
        if (resp.palyer_volume > 0) {
            lastVolume = resp.palyer_volume
        }
        view?.updateLightStatus(resp.light_brightness > 0, resp.light_brightness)
        view?.updateSpeakerStatus(resp.palyer_volume > 0, resp.palyer_volume)
    }

    override fun setSpeakerStatus(status: Boolean) {
        // Turning on goes back to the last volume the camera had.
        val volume = if (status) lastVolume.coerceAtLeast(1) else 0
        commands()?.setBabyPlayerVolume(volume.toByte(), response { showDeviceInfo(it) })
    }

    override fun setLightStatus(status: Boolean) {
        commands()?.setBabyLightState((if (status) 1 else 0).toByte(), response { showDeviceInfo(it) })
    }

    override fun requestDiary() {
        val userId = appState?.getUserService()?.geAccount() ?: return
        if (babyId == BabyInfo.BABYID_NOTSET) {
            return
        }
        disposables.add(BabyDiaryManager.create(userId, babyId).fetchDiaryHeads(babyId)
            .subscribe({ stats ->
                val newest = stats.maxByOrNull { it.date }
                view?.updateDiaryDigest(newest?.count ?: 0, stats.sumOf { it.count })
            }, { AntsLog.e(TAG, "requestDiary failed: $it") }))
    }

    override fun selectBaby(babyid: Long) {
        val manager = babyInfoManager ?: return
        babyId = babyid
        disposables.add(manager.getBabyById(babyid)
            .subscribe({ view?.updateBabyInfo(it) }, { AntsLog.e(TAG, "selectBaby failed: $it") }))
    }

    override fun switchBaby(babyid: Long) {
        val manager = babyInfoManager ?: return
        disposables.add(manager.bindBabyIdToDevice(babyid, uid)
            .subscribe({ bound ->
                if (bound) {
                    selectBaby(babyid)
                }
            }, { AntsLog.e(TAG, "switchBaby failed: $it") }))
    }

    override fun getDeviceInfo(): AVIOCTRLDEFs.SMsAVIoctrlBabyDeviceInfoResp? = deviceInfo

    override fun getMusicInfo(): AVIOCTRLDEFs.SMsAVIoctrlBabyMusicResp? = musicInfo

    /** Loads the baby bound to the camera and shows it. */
    override fun start() {
        loadBabySettings()
        val manager = babyInfoManager ?: return
        disposables.add(manager.getBabyByDeviceId(uid)
            .subscribe({ baby ->
                babyId = baby.babyId
                view?.updateBabyInfo(baby)
            }, { AntsLog.e(TAG, "start failed: $it") }))
    }

    override fun pause() {
        disposables.clear()
    }

    /**
     * Connects to the camera and reads its state, voices and breathing trend. The view binds again
     * when the settings come (getBabySwitch), so they are asked for in start, not here.
     */
    override fun bindUser(uid: String) {
        requestStatus()
        requestVoice()
        loadBreatheTrend()
    }

    /** The baby's time in bed since today's midnight (as the report's day starts), in hours and minutes. */
    override fun requestReport() {
        val userId = appState?.getUserService()?.geAccount() ?: return
        if (babyId == BabyInfo.BABYID_NOTSET) {
            return
        }
        val today = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        disposables.add(BabyReportManager.create(userId, babyId, uid).fetchInBedMinutes(today.timeInMillis)
            .subscribe({ view?.updateReportDigest(it / 60, it % 60) }, { AntsLog.e(TAG, "requestReport failed: $it") }))
    }

    override fun requestVoice() {
        val manager = babyVoiceManager ?: return
        commands()?.getBabyDeviceMusicStatus(response { music ->
            musicInfo = music
            disposables.add(manager.getVoices(false).subscribe({ voices ->
                val current = voices.firstOrNull { it.id.toString() == music.voiceId }
                view?.updateVoiceDigest(
                    voices.isNotEmpty(), music.status == 1, current?.name ?: "",
                    music.progress, current?.playDuration ?: 0
                )
            }, { AntsLog.e(TAG, "requestVoice failed: $it") }))
        })
    }

    override fun requestStatus() {
        commands()?.getBabyDeviceInfo(response { showDeviceInfo(it) })
    }

    override fun setBreatheOn(on: Boolean) {
        val current = config ?: return
        current.breatheCheck = if (on) 1 else 0
        saveBabySwitch(current)
    }

    /** Plays the voice the camera last had, else the first of the list. */
    override fun startVoicePlayback() {
        val manager = babyVoiceManager ?: return
        disposables.add(manager.getVoices(false).subscribe({ voices ->
            val voiceId = musicInfo?.voiceId?.takeIf { it.isNotEmpty() } ?: voices.firstOrNull()?.id?.toString()
            if (voiceId != null) {
                commands()?.setBabyDeviceMusicStatus(AVIOCTRLDEFs.SMsAVIoctrlBabyMusic(1, voiceId), response { requestVoice() })
            }
        }, { AntsLog.e(TAG, "startVoicePlayback failed: $it") }))
    }

    override fun stopPlayback() {
        val voiceId = musicInfo?.voiceId ?: return
        commands()?.setBabyDeviceMusicStatus(AVIOCTRLDEFs.SMsAVIoctrlBabyMusic(0, voiceId), response { requestVoice() })
    }

    override fun loadBreatheTrend() {
        val manager = babyInfoManager ?: return
        disposables.add(manager.getBabyTrends(uid)
            .subscribe({ view?.getBreatheTrend(it) }, { AntsLog.e(TAG, "loadBreatheTrend failed: $it") }))
    }

    override fun loadBabySettings() {
        val manager = babyInfoManager ?: return
        disposables.add(manager.getObteVelConfig(uid)
            .subscribe({
                config = it
                savedBreatheCheck = it.breatheCheck
                view?.getBabySwitch(it)
            }, { AntsLog.e(TAG, "loadBabySettings failed: $it") }))
    }

    override fun saveBabySwitch(obteVelConfig: ObteVelConfig) {
        val manager = babyInfoManager ?: return
        val user = appState?.getUserService() ?: return
        disposables.add(manager.updateObteVelConfig(
            obteVelConfig.toBean(uid, user.geAccount(), user.getToken(), user.getTokenSecret())
        ).subscribe({ saved ->
            if (saved) {
                config = obteVelConfig
                savedBreatheCheck = obteVelConfig.breatheCheck
                view?.setBabySwitch(obteVelConfig.breatheCheck == 1)
            } else {
                restoreBreatheCheck()
            }
        }, {
            AntsLog.e(TAG, "saveBabySwitch failed: $it")
            restoreBreatheCheck()
        }))
    }

    private fun restoreBreatheCheck() {
        val current = config ?: return
        savedBreatheCheck?.let { current.breatheCheck = it }
        view?.setBabySwitch(current.breatheCheck == 1)
    }
}
