/*
 * Records a custom voice memo by press-and-hold, lets the user name and preview it, and saves it
 * either as a new voice or as an edit of the VoiceBean passed in under KEY_VOICE_MEMO. onCreate
 * picks the mode and fixes one timestamped temp file path. Touch events on the record card drive
 * startVoice and stopVoice, with an Rx countdown capping a take at 30 seconds. Save hands the file
 * and name, or the name alone, to VoiceMemoViewModel, whose LiveData results finish the screen or
 * show a toast or dialog. The shared fields file, isRecording, startTime and isEdit decide which
 * buttons are enabled at each step.
 */
package com.syvolin.zendevo.settings

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.callback2.PrivacyNavigator
import app.callback2.ResultListener
import app.zendevo.VoiceMemoManager
import com.bumptech.glide.Glide
import com.uber.autodispose.AutoDispose
import com.syvolin.base.BaseApplication
import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleDialogFragment
import com.syvolin.base.util.DisplayUtils
import com.syvolin.base.util.FileUtils
import com.syvolin.base.util.StringFormatUtils
import com.syvolin.base.util.TextLengthUtils
import com.syvolin.base.util.permission.PermissionUtil
import com.syvolin.zendevo.R
import com.syvolin.zendevo.base.DualBaseActivity
import com.syvolin.zendevo.bean.VoiceBean
import com.syvolin.zendevo.databinding.ActivityVoiceAddEditBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * 添加或编辑自定义语音
 */
class VoiceAddEditActivity: DualBaseActivity() {

    private var binding: ActivityVoiceAddEditBinding? = null

    /**
     * True when the launching intent carried KEY_VOICE_MEMO; it lets Save proceed without a new
     * take and lets Try fall back to the stored URL.
     */
    private var isEdit = false
    private lateinit var customVoice: VoiceBean
    private lateinit var tvMenu: TextView
    private lateinit var voiceMemoViewModel: VoiceMemoViewModel
    /**
     * Set only when a press passed the permission check, so stopVoice can tell a real take from a
     * release that started nothing.
     */
    private var isRecording = false
    private var timer: Disposable? = null
    /**
     * Wall-clock start of the current take; both the countdown and the under-one-second check
     * measure from it.
     */
    private var startTime = 0L
    /**
     * Absolute path of the single temp recording for this screen, fixed in onCreate; file points
     * to the same path and each new take replaces it.
     */
    private lateinit var fileName: String
    private lateinit var file: File
    /**
     * Measured in the units returned by TextLengthUtils.countLength.
     */
    private val maxLength = 32
    private val textLengthWatcher = TextLengthWatcher()
    /**
     * Sent back as the result extra on success; Save copies the voice's id into it, and confirming
     * deletion resets it to -1.
     */
    private var voiceId = -1

    override fun onClick(v: View?) {
        if (v != null) {
            val id = v.id
            if (id == R.id.tv_save){
                // 保存/上传/修改
                if (TextLengthUtils.isEmpty(binding?.etName?.text?.trim()?.toString())) {
                    getHelper().showShortToastById(R.string.voice_name_empty)
                    return
                }

                showLoading()
                if (!isEdit) {
                    // 新增
                    if (!file.exists()) {
                        // 还没有生成录音文件
                        dismissLoading()
                        // A new voice cannot be saved without a take, so the loading indicator is
                        // dismissed and nothing is sent.
                        return
                    }
                }

                voiceId = customVoice.id
                // A take on disk is uploaded together with the name; with no take, which can only
                // happen in edit mode, only the name on the existing bean changes.
                if (file.exists()) {
                    // 如果上传了新录音
                    voiceMemoViewModel.uploadVoice(
                        file,
                        binding?.etName?.text?.trim()?.toString()!!,
                        customVoice)
                } else {
                    // 没有上传新录音
                    customVoice.name = binding?.etName?.text?.trim()?.toString()!!
                    voiceMemoViewModel.updateVoice(customVoice)
                }
            } else if (id == R.id.menu_delete) {
                // 删除
                getHelper().showMessageButtonsDialogById(
                    R.string.delete_voice_confirm,
                    R.string.cancel,
                    R.string.delete,
                    object : DialogClickListener {
                        override fun onLeftClick(dialog: SimpleDialogFragment) {

                        }

                        override fun onRightClick(dialog: SimpleDialogFragment) {
                            voiceId = -1
                            showLoading()
                            voiceMemoViewModel.deleteVoice(customVoice)
                        }
                    })
            } else if (id == R.id.tv_try) {
                // 试听
                if (file.exists()) {
                    // A local take is preferred over the stored voice; any current player is
                    // released first so playbacks never overlap, and loading stays up until
                    // onPrepared or onError.
                    showLoading()
                    VoiceMemoManager.instance.releasePlayer()
                    VoiceMemoManager.instance.playUrl(
                        fileName,
                        MediaPlayer.OnPreparedListener {
                            app.log.debug("onPrepared")
                            dismissLoading()
                        },
                        MediaPlayer.OnCompletionListener {
                            app.log.debug("onCompletion")
                            VoiceMemoManager.instance.releasePlayer()
                        },
                        MediaPlayer.OnErrorListener { mp, what, extra ->
                            app.log.debug("onError")
                            VoiceMemoManager.instance.releasePlayer()
                            dismissLoading()
                            getHelper().showShortToastById(R.string.operation_failed)
                            true
                        }
                    )
                } else if (isEdit) {
                    showLoading()
                    VoiceMemoManager.instance.releasePlayer()
                    VoiceMemoManager.instance.playUrl(
                        customVoice.url,
                        MediaPlayer.OnPreparedListener {
                            app.log.debug("onPrepared")
                            dismissLoading()
                        },
                        MediaPlayer.OnCompletionListener {
                            app.log.debug("onCompletion")
                            VoiceMemoManager.instance.releasePlayer()
                        },
                        MediaPlayer.OnErrorListener { mp, what, extra ->
                            app.log.debug("onError")
                            VoiceMemoManager.instance.releasePlayer()
                            dismissLoading()
                            getHelper().showShortToastById(R.string.operation_failed)
                            true
                        }
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVoiceAddEditBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        voiceMemoViewModel = ViewModelProvider(this).get(VoiceMemoViewModel::class.java)
        initView()

        // 录音文件
        val fileName = SimpleDateFormat("yyyyMMdd_HHmmssSSS").format(Date())
        // The millisecond timestamp gives each screen instance its own name of the form voice_memo
        // plus yyyyMMdd_HHmmssSSS plus .aac.
        this.fileName = FileUtils.getAudioFilePath(
            BaseApplication.getInstance(), "voice_memo${fileName}.aac")
        file = File(this.fileName)

        if (intent.hasExtra("KEY_VOICE_MEMO")) {
            // 编辑
            isEdit = true
            binding?.tvTry?.setEnabled(true) // 可以试听已有语音文件
            // The extra must hold a parcelable VoiceBean; a missing value throws here.
            customVoice = intent.getParcelableExtra("KEY_VOICE_MEMO")!!
            title = getString(R.string.edit_voice)

            tvMenu = TextView(this)
            tvMenu.setId(R.id.menu_delete)
            tvMenu.setOnClickListener(this)
            tvMenu.setText(getString(R.string.delete))
            tvMenu.setTextColor(Color.parseColor("#FF2C51"))
            tvMenu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            tvMenu.setSingleLine(true)
            tvMenu.setMaxWidth(DisplayUtils.dpToPxInt(120f, this))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On API 26 and above the label shrinks from 16 sp toward 4 sp in 1 sp steps to
                // fit the 120 dp maximum width.
                tvMenu.setAutoSizeTextTypeUniformWithConfiguration(4, 16, 1, TypedValue.COMPLEX_UNIT_SP)
            }
            tvMenu.setPadding(
                DisplayUtils.dpToPxInt(11f, this),
                DisplayUtils.dpToPxInt(8f,this),
                DisplayUtils.dpToPxInt(11f, this),
                DisplayUtils.dpToPxInt(7f, this))
            val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            addTextMenu(tvMenu, layoutParams)

            initData()
        } else {
            // 新建
            binding?.tvTry?.setEnabled(false) // 还没有录音，不能试听
            customVoice = VoiceBean()
            title = getString(R.string.add_voice)
            binding?.tvSave?.setEnabled(false) // 保存
        }

        initSubject()
    }

    private fun initData() {
        binding?.etName?.setText(customVoice.name)
        binding?.etName?.setSelection(binding?.etName?.text?.length ?: 0)
    }

    private fun initSubject() {
        voiceMemoViewModel.uploadVoiceObserver
            .observe(this) { result ->
                dismissLoading()
                // Any value other than true, including null, counts as failure and keeps the
                // screen open.
                if (result == true) {
                    val intent = Intent()
                    intent.putExtra("KEY_VOICE_MEMO", voiceId)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                } else {
                    getHelper().showShortToastById(R.string.operation_failed)
                }
            }

        voiceMemoViewModel.deleteVoiceObserver
            .observe(this) { result ->
                dismissLoading()
                // The delete result is only shown in a dialog whose buttons do nothing; this
                // observer does not finish the screen.
                getHelper().showSingleButtonTextDialog(
                    StringFormatUtils.format3(getString(R.string.delete_voice_result), result),
                    getString(R.string.confirm),
                    EmptyDialogListener()
                )
            }
    }

    private fun initView() {
        // 自动获取焦点并且弹出软键盘
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Shown after 200 ms, so the requestFocus call below has already run when the keyboard is
        // requested.
        getHandler().postDelayed({
            inputMethodManager.showSoftInput(binding?.etName, 0)
        }, 200)

        binding?.etName?.requestFocus()
        binding?.etName?.addTextChangedListener(textLengthWatcher)

        // DOWN starts a take and UP or CANCEL ends it; returning true consumes every event on the
        // card.
        binding?.cardviewRecord?.setOnTouchListener { view, motionEvent ->
            // 录制语音
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Without permission the press starts nothing and isRecording stays false, so
                    // the matching UP only stops the recorder and returns early.
                    if (checkPermission()) {
                        isRecording = true
                        startVoice()
                    }
                }
                MotionEvent.ACTION_CANCEL,
                MotionEvent.ACTION_UP -> {
                    stopVoice()
                }
            }
            true
        }

        binding?.tvTry?.setOnClickListener(this)
        binding?.tvSave?.setOnClickListener(this)
    }

    /**
     * Returns true only when RECORD_AUDIO is already granted; otherwise it shows the rationale or
     * requests the permission with code 11 and returns false, so the current press records
     * nothing.
     */
    private fun checkPermission(): Boolean {
        if (!PermissionUtil.hasPermission(this, Manifest.permission.RECORD_AUDIO)) {
            // 权限申请
            if (PermissionUtil.shouldShowRationale(this, Manifest.permission.RECORD_AUDIO)) {
                // 显示权限说明
                PrivacyNavigator.showPermissionRationale(this)
            } else {
                // 申请权限
                PermissionUtil.with(this).requestPermissions(
                    this, 11, PermissionCallback(), Manifest.permission.RECORD_AUDIO
                )
            }
            return false
        } else {
            return true
        }
    }

    /**
     * Both buttons stay disabled during a take; stopVoice re-enables them according to how the
     * take ended.
     */
    private fun startVoice() {
        binding?.tvSave?.setEnabled(false) // 录制中，不需要保存
        binding?.tvTry?.setEnabled(false) // 录制中，不需要试听

        // The previous take is removed before recording into the same path.
        deleteFile()

        try {
            Glide.with(this)
                .asGif()
                .load(R.drawable.recording)
                .override(100, 56)
                .into(binding!!.ivGif)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding?.cardViewTip?.setVisibility(View.VISIBLE)
        // The label reads 30 before the first timer tick replaces it.
        binding?.tvTime?.text = StringFormatUtils.format3(getString(R.string.record_time_left), "30")

        // 开始录制新文件
        VoiceMemoManager.instance.startRecording(fileName)

        initTimer()
    }

    private fun initTimer() {
        startTime = System.currentTimeMillis()
        timer?.dispose()
        // interval(0, 1 s) emits at once and then every second; disposing the old timer first
        // keeps a single countdown, and AutoDispose ends it with scopeProvider.
        timer = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe { time ->
                // 最长录制 30 秒
                val remaining = 30 - (System.currentTimeMillis() - startTime) / 1000
                // Remaining seconds come from elapsed wall time with integer division, not from
                // the tick count: 29,400 ms elapsed shows 1, and from 30,000 ms it reaches 0 and
                // ends the take even while the finger is still down.
                binding?.tvTime?.text = StringFormatUtils.format3(getString(R.string.record_time_left), "$remaining")
                if (remaining <= 0L) {
                    stopVoice()
                }
            }
    }

    /**
     * Runs from UP/CANCEL and from the timer, so it can be called twice per take; the recorder is
     * stopped and the tip hidden on every call, but the rest runs only on the first call after
     * startVoice.
     */
    private fun stopVoice() {
        binding?.cardViewTip?.setVisibility(View.GONE)

        VoiceMemoManager.instance.stopRecording()
        if (!isRecording) return

        timer?.dispose()
        isRecording = false

        // 录音时间小于1秒，重新录制
        if (System.currentTimeMillis() - startTime < 1000) {
            // Takes under 1000 ms are discarded and their file deleted. In edit mode Save and Try
            // are restored, because the stored voice can still be renamed or previewed without a
            // new take.
            getHelper().showShortToastById(R.string.record_too_short)
            deleteFile()
            binding?.tvTip?.setVisibility(View.GONE)
            binding?.tvTry?.setEnabled(false) // 录音已删除，不能试听
            if (!isEdit) {
                binding?.tvSave?.setEnabled(false) // 没有录音，不能保存
            } else {
                binding?.tvTry?.setEnabled(true)
                // In edit mode Save follows whether the untrimmed name is non-empty, as the text
                // watcher does.
                binding?.tvSave?.setEnabled(!TextLengthUtils.isEmpty(binding?.etName?.text?.toString()))
            }
        } else {
            binding?.tvTry?.setEnabled(true) // 录制结束后，可以试听
            binding?.tvTip?.setVisibility(View.VISIBLE) // 显示录制时长提示
            // A new voice also needs a name; if it is empty, Save stays disabled until
            // TextLengthWatcher enables it.
            if (!TextLengthUtils.isEmpty(binding?.etName?.text?.toString())) {
                binding?.tvSave?.setEnabled(true) // 录制结束后，可以保存
            }
            // Elapsed seconds are truncated, so a 2,700 ms take shows 2.
            binding?.tvTip?.text = StringFormatUtils.format3(getString(R.string.recorded_time), "${(System.currentTimeMillis() - startTime) / 1000}")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        VoiceMemoManager.instance.releasePlayer()
        VoiceMemoManager.instance.stopRecording()

        timer?.dispose()

        // The temp take is deleted on every destroy, including right after a successful save.
        deleteFile()
    }

    private fun deleteFile() {
        try {
            // File.delete returns false rather than throwing when the file is absent, so repeated
            // calls are harmless.
            file.delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Both callbacks are empty; after a grant, recording begins only on a later press, when
     * checkPermission returns true.
     */
    class PermissionCallback : ResultListener {
        override fun onResult(requestCode: Int, permissions: MutableList<String>?) {

        }

        override fun onError(requestCode: Int) {

        }
    }

    /**
     * Used for the delete-result dialog, where neither button needs handling.
     */
    class EmptyDialogListener: DialogClickListener {
        override fun onLeftClick(dialog: SimpleDialogFragment?) { }

        override fun onRightClick(dialog: SimpleDialogFragment?) { }
    }

    /**
     * Enables Save from the name's length and cuts over-long input by removing only characters
     * that the current edit inserted.
     */
    inner class TextLengthWatcher : TextWatcher {
        private var previousLength = 0
        private var changeStart = 0
        private var changeEnd = 0

        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
            previousLength = TextLengthUtils.countLength(s)
            changeStart = start
            // Marks the span of newly inserted text: pasting 5 characters at index 10 gives
            // changeStart 10 and changeEnd 15.
            changeEnd = start + after
        }

        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {

        }

        override fun afterTextChanged(s: Editable) {
            // 当前文本长度
            val length = TextLengthUtils.countLength(s)
            // A non-empty name enables Save in edit mode; a new voice also needs the recorded file
            // on disk.
            if (length > 0) {
                binding?.tvSave?.let {
                    if (isEdit) {
                        it.setEnabled(true)
                    } else {
                        it.setEnabled(file.exists())
                    }
                }
            } else {
                binding?.tvSave?.setEnabled(false)
            }
            if (length > maxLength) {
                // Example: a countLength of 35 gives cutLength 3; findCutIndex chooses where to
                // cut within the inserted span, and everything from there to changeEnd is removed.
                val cutLength = length - maxLength
                val realCutIndex = TextLengthUtils.findCutIndex(
                    s, changeStart, changeEnd, cutLength)

                // Nothing is deleted when the cut index is not before changeEnd; deleting from the
                // Editable calls this watcher again with the shortened text.
                if (realCutIndex < changeEnd) {
                    // 删除修改后的增加的字符
                    s.delete(realCutIndex, changeEnd)
                }
            }
        }
    }

}
