package com.syvolin.obtevel.voice

import android.graphics.Color
import android.media.MediaRecorder
import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.rx.AppState
import com.syvolin.log.AntsLog
import com.syvolin.obtevel.ComponentHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.File
import java.nio.charset.Charset
import kotlin.jvm.internal.Ref

/**
 * The dialog that records a new voice for the baby: a tap on the microphone starts recording,
 * another stops it; the name (at most 30 GBK bytes, as ByteLimitWatcher warns) and OK upload the
 * recording and report it to the server, then the dialog closes and the callback is told.
 */
class VoiceRecordingFragment : DialogFragment() {

    val TAG = "VoiceRecordingFragment"

    @JvmField
    var babyVoiceManager: BabyVoiceManager? = null

    @JvmField
    var userManager: AppState? = null

    @JvmField
    var callback: DismissCallback? = null

    private var recorder: MediaRecorder? = null
    private var recordFile: File? = null
    private var recordStart = 0L
    private var recordDuration = 0
    private var upload: Disposable? = null

    interface DismissCallback {
        fun onDismiss()
    }

    fun setCallback(callback: DismissCallback) {
        this.callback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComponentHolder.appComponent.injectVoiceRecordingFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.gravity = Gravity.CENTER_HORIZONTAL
        root.setPadding(48, 48, 48, 48)

        val nameView = EditText(context)
        val warningView = Ref.ObjectRef<TextView>()
        warningView.element = TextView(context)
        warningView.element.setTextColor(Color.RED)
        warningView.element.visibility = View.INVISIBLE
        val countView = Ref.ObjectRef<TextView>()
        countView.element = TextView(context)
        val halfCount = Ref.BooleanRef()
        nameView.addTextChangedListener(ByteLimitWatcher(warningView, countView, halfCount))

        val recordButton = ImageButton(context)
        recordButton.setImageResource(android.R.drawable.ic_btn_speak_now)
        val okButton = Button(context)
        okButton.setText(android.R.string.ok)
        okButton.isEnabled = false
        recordButton.setOnClickListener {
            if (recorder == null) {
                startRecording()
                recordButton.setImageResource(android.R.drawable.ic_media_pause)
                okButton.isEnabled = false
            } else {
                stopRecording()
                recordButton.setImageResource(android.R.drawable.ic_btn_speak_now)
                okButton.isEnabled = recordFile?.exists() == true
            }
        }
        okButton.setOnClickListener {
            val name = nameView.text.toString()
            if (name.toByteArray(Charset.forName("gbk")).size > 30) {
                return@setOnClickListener
            }
            okButton.isEnabled = false
            recordButton.isEnabled = false
            save(name)
        }

        root.addView(recordButton)
        root.addView(nameView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(countView.element)
        root.addView(warningView.element)
        root.addView(okButton)
        return root
    }

    private fun startRecording() {
        val file = File(requireContext().cacheDir, "baby_voice_" + System.currentTimeMillis() + ".m4a")
        val mediaRecorder = MediaRecorder()
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            mediaRecorder.setOutputFile(file.absolutePath)
            mediaRecorder.prepare()
            mediaRecorder.start()
        } catch (e: Exception) {
            AntsLog.e(TAG, "start recording failed: $e")
            mediaRecorder.release()
            return
        }
        recorder = mediaRecorder
        recordFile = file
        recordStart = SystemClock.elapsedRealtime()
    }

    private fun stopRecording() {
        val mediaRecorder = recorder ?: return
        recorder = null
        try {
            mediaRecorder.stop()
        } catch (e: Exception) {
            // Stopped too early: nothing was recorded.
            AntsLog.e(TAG, "stop recording failed: $e")
            recordFile?.delete()
        }
        mediaRecorder.release()
        recordDuration = ((SystemClock.elapsedRealtime() - recordStart) / 1000).toInt()
    }

    /**
     * Uploads the recording, then reports the new voice (name, url, size, duration) to the server;
     * UploadResultConsumer closes the dialog with the result.
     */
    private fun save(name: String) {
        val file = recordFile ?: return
        val manager = babyVoiceManager ?: return
        val user = userManager?.getUserService()
        upload = manager.uploadVoice(file.absolutePath)
            .flatMap { fileUrl ->
                val voice = BabyVoice()
                voice.name = name
                voice.fileUrl = fileUrl
                voice.fileSize = file.length().toInt()
                voice.playDuration = recordDuration
                voice.userid = user?.geAccount() ?: ""
                voice.localPath = file.absolutePath
                if (fileUrl.isEmpty()) io.reactivex.Single.just(false) else manager.updateVoice(voice)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UploadResultConsumer(this))
    }

    override fun onDestroyView() {
        upload?.dispose()
        if (recorder != null) {
            stopRecording()
        }
        super.onDestroyView()
    }
}
