/*
 * Records a custom alarm voice while the user holds a button, capped at six seconds, then uploads
 * it and binds it to a camera. A touch down checks the permission and calls startVoice, which
 * starts the recorder and a 50 ms ticker that drives the timer UI. Release, or the cap, calls
 * stopVoice, which reads the file's duration. A positive duration leads to uploadCameraVoice,
 * which fetches an upload URL and then runs bindVoiceToDevice and uploadVoiceCache. A successful
 * bind returns RESULT_OK and finishes. The start flag, filePath and disposable carry state between
 * these steps.
 */
package com.dorvania.yicamera.activity.camera.setting.alarm

import android.Manifest
import android.app.Activity
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import com.dorvania.yicamera.R
import com.dorvania.yicamera.bean.CameraVoicePackage
import com.dorvania.yicamera.bean.DeviceInfo
import com.dorvania.yicamera.databinding.ActivityCameraAlarmVoiceCustomBinding
import com.dorvania.yicamera.db.DevicesManager
import com.uber.autodispose.AutoDispose
import com.syvolin.base.ui.SimpleBarRootActivity
import com.syvolin.base.util.Md5Utils
import com.syvolin.base.util.permission.PermissionUtil
import app.api.ApiRequests
import app.voice.VoiceRecordManager
import callback3.ResultCallback
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit

class CameraAlarmVoiceCustomActivity : SimpleBarRootActivity() {

    private var binding: ActivityCameraAlarmVoiceCustomBinding? = null
    private var cameraVoicePackage: CameraVoicePackage? = null
    /**
     * Elapsed milliseconds counted by the ticker, not reported by the recorder.
     */
    private var voiceTime: Long = 0
    /**
     * True only from startVoice until a release or the cap stops the recording, so start and stop
     * each run once per press.
     */
    private var start = false
    private val TAG = "CameraAlarmVoiceCustom"
    private var disposable: Disposable? = null
    /**
     * Set by startRecording and read later for the duration check, the MD5 and the upload.
     */
    private var filePath: String = ""
    /**
     * Non-null once onCreate passes its check, which is what the later !! uses rely on.
     */
    private var mDevice: DeviceInfo? = null
    var uid: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCameraAlarmVoiceCustomBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        setTitle(R.string.custom_alarm_voice)
        uid = intent?.getStringExtra("uid")
        mDevice = DevicesManager.getInstance().findByUid(uid)
        // Either a missing uid or a device unknown to DevicesManager closes the screen, even
        // though the log mentions only the uid.
        if (TextUtils.isEmpty(uid) || mDevice == null) {
            Log.e(TAG, "onCreate: uid is null")
            finish()
            return
        }
        cameraVoicePackage = intent?.getSerializableExtra("model") as? CameraVoicePackage
        // Returning true consumes the press, so this listener also receives its UP or CANCEL
        // events.
        binding?.ivStartVoice?.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Without the permission, a request is made and nothing records; the user has
                    // to press again after granting it.
                    if (checkPermission()) {
                        startVoice()
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    binding?.tvRecordTip?.visibility = View.VISIBLE
                    // Only a recording started by this press and not already stopped at six
                    // seconds is stopped. With no permission, nothing was started.
                    if (start) {
                        start = false
                        stopVoice()
                    }
                }
            }
            true
        }
    }

    private fun bindVoiceToDevice(name: String, url: String) {
        val md5 = Md5Utils.getFileMd5(File(filePath))
        // Sends the MD5 of the recorded file with the name, the device's showDid and the upload
        // URL.
        VoiceRecordManager.bindVoiceToDevice(name, mDevice!!.showDid, md5!!, url)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe(Consumer<Boolean> {
                dismissLoading()
                // A false result only hides the loading indicator and leaves the screen open.
                if (it) {
                    helper.showToast(R.string.alarm_voice_set_success)
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }, Consumer<Throwable> {
                helper.showToast(R.string.alarm_voice_set_failed)
                dismissLoading()
            })
    }

    private fun checkPermission(): Boolean {
        if (!PermissionUtil.hasPermission(this, Manifest.permission.RECORD_AUDIO)) {
            // Request code 11; RecordPermissionCallback ignores the outcome.
            PermissionUtil.getInstance(this).requestPermissions(
                this,
                11,
                RecordPermissionCallback(),
                Manifest.permission.RECORD_AUDIO
            )
            return false
        }
        return true
    }

    private fun startVoice() {
        // Ignores a second ACTION_DOWN while a recording is running.
        if (!start) {
            start = true
            filePath = VoiceRecordManager.startRecording(object : ResultCallback<Any> {
                override fun onSuccess(t: Any?) {
                    // Expects the callback value to be an Int level for the animation.
                    binding?.voiceAnimationView?.refreshProgress(t as Int)
                }

                override fun onFailure() {

                }
            })
            voiceTime = 0
            binding?.tvRecordTip?.visibility = View.GONE
            // The first tick fires at once, and voiceTime is incremented before it is read, so
            // tick k (from 0) sees 50·(k+1) ms.
            disposable = Observable.interval(0, 50, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe { aLong ->
                    voiceTime += 50
                    // 6050 is reached on tick 120, which fires 6000 ms after start, so recording
                    // stops at six seconds.
                    if (voiceTime >= 6050) {
                        start = false
                        binding?.prbVoiceTime?.setProgress(100F, false)
                        binding?.tvTime?.text = "6"
                        stopVoice()
                    } else {
                        // Maps 6000 ms to 100 percent; for example, 3000 ms gives 50.
                        binding?.prbVoiceTime?.setProgress(voiceTime / 60f, false)
                        val second = voiceTime / 1000
                        binding?.tvTime?.text = second.toString()
                        // Whole seconds 4 and 5 (for example, 4500 ms gives 4) are shown in Y7 as
                        // a warning that time is nearly up.
                        if (second >= 4) {
                            binding?.tvTime?.setTextColor(resources.getColor(R.color.Y7))
                            binding?.tvUnit?.setTextColor(resources.getColor(R.color.Y7))
                        } else {
                            binding?.tvTime?.setTextColor(resources.getColor(R.color.G3))
                            binding?.tvUnit?.setTextColor(resources.getColor(R.color.G3))
                        }
                    }
                }
        }
    }

    private fun stopVoice() {
        // Stops the ticker first so it can't update the UI or call stopVoice again.
        if (disposable != null) {
            if (!disposable!!.isDisposed) {
                disposable!!.dispose()
            }
            disposable = null
        }
        VoiceRecordManager.stopRecording()
        if (File(filePath).exists()) {
            var duration: Int
            val retr = MediaMetadataRetriever()
            try {
                retr.setDataSource(filePath)
                // A null or non-numeric value throws, and the catch below turns that into 0.
                duration = Integer.parseInt(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!) // 播放时长单位为毫秒
            } catch (e: Exception) {
                File(filePath)
                    .deleteOnExit()
                duration = 0
            } finally {
                retr.release()
            }
            // Only a non-empty recording is uploaded; otherwise the timer UI is reset so the user
            // can try again.
            if (duration > 0) {
                uploadCameraVoice(getString(R.string.custom_alarm_voice))
            } else {
                binding?.tvTime?.setTextColor(resources.getColor(R.color.G3))
                binding?.tvUnit?.setTextColor(resources.getColor(R.color.G3))
                binding?.prbVoiceTime?.setProgress(0f, false)
            }
        } else {
            binding?.tvTime?.setTextColor(resources.getColor(R.color.G3))
            binding?.tvUnit?.setTextColor(resources.getColor(R.color.G3))
            binding?.prbVoiceTime?.setProgress(0f, false)
            binding?.voiceAnimationView?.refreshProgress(0)
        }
    }

    private fun uploadCameraVoice(name: String) {
        // Stays visible until a bind callback or an upload failure dismisses it.
        showLoading()
        val fileName = File(filePath).name
        VoiceRecordManager.fetchUploadUrl(fileName, filePath, mDevice!!.showDid)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe(Consumer<String> {
                // An empty URL hides the loading indicator and shows no message.
                if (!TextUtils.isEmpty(it)) {
                    File(filePath).deleteOnExit()
                    // The bind and the cache refresh start together; the cache result is never
                    // awaited.
                    bindVoiceToDevice(name, it!!)
                    uploadVoiceCache()
                } else {
                    dismissLoading()
                }
            }, Consumer<Throwable> {
                it?.printStackTrace()
                dismissLoading()
            })
    }

    private fun uploadVoiceCache() {
        mDevice?.let {
            // Both consumers discard what they receive, so a failure here does not affect the
            // bind.
            ApiRequests.getUploadCache(it.showDid)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(VoiceCacheSuccessConsumer(), VoiceCacheErrorConsumer())
        }
    }
}
