/*
 * Screen for creating or editing a voice memo: a name, one or more alert time periods, a voice
 * clip and a repeat count from 1 to 5. A VoiceMemo parcel passed under KEY_VOICE_MEMO puts it in
 * edit mode; without one it starts from an empty VoiceMemo and shows no delete menu. The name,
 * time and voice are picked in child activities launched for a result, and onActivityResult copies
 * each answer into the shared voiceMemo before initData redraws the labels. Save and delete go
 * through VoiceMemoViewModel, whose resultObserver closes the screen on success, while the try
 * button asks the camera found by uid to play the clip directly.
 */
package com.syvolin.zendevo.settings

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleDialogFragment
import com.syvolin.base.util.DensityUtils
import com.syvolin.base.util.StringFormatUtils
import com.syvolin.camera.sdk.CameraCommandHelper
import com.syvolin.zendevo.R
import com.syvolin.zendevo.base.DualBaseActivity
import com.syvolin.zendevo.bean.InternalVoiceBean
import com.syvolin.zendevo.bean.VoiceBean
import com.syvolin.zendevo.bean.VoiceMemo
import com.syvolin.zendevo.databinding.ActivityVoiceNoteAddBinding
import com.syvolin.yiplayer.PlayerComponentHolder

class VoiceNoteAddActivity : DualBaseActivity() {

    /**
     * Half of the 25-unit gap between the seek bar's five steps (0, 25, 50, 75, 100); setRepeat
     * uses its odd multiples 12.5, 37.5, 62.5 and 87.5 as the midpoints that decide which step a
     * raw progress snaps to.
     */
    private val interval = 12.5
    /**
     * Request codes that tell onActivityResult which child screen answered: name editor, time
     * periods or voice list.
     */
    private val REQUEST_CODE_NAME = 1
    private val REQUEST_CODE_TIME = 2
    private val REQUEST_CODE_VOICE = 3
    private var binding: ActivityVoiceNoteAddBinding? = null
    /**
     * The memo being built; every picker, the seek bar and the save, try and delete actions read
     * and write this one object, and it must be assigned in onCreate before initView reads its
     * repeat count.
     */
    private lateinit var voiceMemo: VoiceMemo
    /**
     * Delete menu created only in edit mode; its view id v7 routes its clicks into onClick.
     */
    private lateinit var tvMenu: TextView
    /**
     * Device id from the launching intent; save, delete and try dereference it with !!, so those
     * actions need the extra to be present.
     */
    private var uid: String? = null
    private lateinit var voiceMemoViewModel: VoiceMemoViewModel
    /**
     * Text the layout gives tvContent before any voice is set, kept so initData can restore it
     * when the voice name is empty.
     */
    private var voiceLayoutText: CharSequence? = null

    /**
     * Redraws the name, time and voice labels from voiceMemo and is rerun after each picker
     * result; the name label is left as it is when the name is empty.
     */
    private fun initData() {

        if (voiceMemo.name.isNotEmpty()) {
            binding?.tvTaskName?.text = voiceMemo.name
        }
        // Several periods show only a count, so with 3 periods the D42 format receives "3";
        // exactly one period shows its time followed by its repeat days; none shows the e52 text.
        if (voiceMemo.timePerious.size > 1) {
            binding?.tvTime?.text =
                StringFormatUtils.format3(getString(R.string.D42), "${voiceMemo.timePerious.size}")
        } else {
            if (voiceMemo.timePerious.isNotEmpty()) {
                val tvTimes =
                    StringBuilder(" ").append(voiceMemoViewModel.getTime(voiceMemo.timePerious[0], contentResolver))
                        .append(" ")
                        .append(voiceMemoViewModel.getCurrentAlertDateText(voiceMemo.timePerious[0].repeatday, this))
                binding?.tvTime?.text = tvTimes.toString()
            } else {
                binding?.tvTime?.text = getString(R.string.e52)
            }
        }
        if (voiceMemo.voiceName?.isNotEmpty() == true) {
            binding?.tvContent?.text = voiceMemo.voiceName
        } else {
            binding?.tvContent?.text = voiceLayoutText
        }
    }


    private fun initSubscribe() {
        // Save results arrive here: a null result means failure and keeps the screen open, while
        // any other value syncs the device for uid, reports success and returns RESULT_OK to the
        // caller.
        voiceMemoViewModel.resultObserver.observe(this) { result ->
            dismissLoading()
            if (result == null) {
                helper.showToast(R.string.RV1)
            } else {
                PlayerComponentHolder.cameraInterface.syncDevices(uid)
                helper.showToast(R.string.GV1)
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    private fun initView() {
        binding?.let {
            it.tvTry.setOnClickListener(this)
            it.tvSave.setOnClickListener(this)
            it.cardViewName.setOnClickListener(this)
            it.tvTime.setOnClickListener(this)
            it.ivTimeArrow.setOnClickListener(this)
            it.tvContent.setOnClickListener(this)
            it.ivVoiceArrow.setOnClickListener(this)

            // Positions the seek bar on the step for the stored count; counts 1 to 4 map to 0, 25,
            // 50 and 75, and any other value to 100.
            when (voiceMemo.number) {
                1 -> it.repeatSeekBar.progress = 0
                2 -> it.repeatSeekBar.progress = 25
                3 -> it.repeatSeekBar.progress = 50
                4 -> it.repeatSeekBar.progress = 75
                else -> it.repeatSeekBar.progress = 100
            }

            it.tvRepeatCount.text =
                StringFormatUtils.format3(getString(R.string.F42), "${voiceMemo.number}")


            // Every move snaps through setRepeat. Setting the snapped progress from inside
            // onProgressChanged can re-enter the listener, but a snapped value (0, 25, 50, 75 or
            // 100) maps back to itself, so the loop settles after one pass.
            it.repeatSeekBar.setOnSeekBarChangeListener(
                object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                        setRepeat(progress)
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {
                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar) {
                        setRepeat(seekBar.progress)
                    }
                }
            )
        }
    }

    // Snaps the seek bar to one of five steps and stores the matching repeat count (1..5).
    private fun setRepeat(progress: Int) {
        // Thresholds on integer progress: 0 to 12 give 1, 13 to 37 give 2, 38 to 62 give 3, 63 to
        // 87 give 4, 88 to 100 give 5; a drag to 40 stores 3 and moves the thumb to 50. Progress
        // is an integer and never equals 62.5, so the strict bounds around it leave no value
        // unmatched.
        if (progress <= interval) {
            voiceMemo.number = 1
            binding?.repeatSeekBar?.progress = 0
        } else if (progress > interval && progress <= 3 * interval) {
            voiceMemo.number = 2
            binding?.repeatSeekBar?.progress = 25
        } else if (progress > 3 * interval && progress < 5 * interval) {
            voiceMemo.number = 3
            binding?.repeatSeekBar?.progress = 50
        } else if (progress > 5 * interval && progress < 7 * interval) {
            voiceMemo.number = 4
            binding?.repeatSeekBar?.progress = 75
        } else {
            voiceMemo.number = 5
            binding?.repeatSeekBar?.progress = 100
        }
        binding?.tvRepeatCount?.text =
            StringFormatUtils.format3(getString(R.string.F42), "${voiceMemo.number}")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or empty results leave voiceMemo unchanged.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE_NAME) {
                val myBundle: Bundle? = data.getBundleExtra("extra")
                myBundle?.let {
                    // The name editor returns its text inside a bundle under extra; a missing name
                    // becomes an empty string, which later blocks saving.
                    voiceMemo.name = it.getString("EVENT_NAME") ?: ""
                    initData()
                }
            } else if (requestCode == REQUEST_CODE_TIME) {
                // The returned list replaces the old periods entirely rather than merging; the !!
                // throws if the time screen returns OK without Timeperiods.
                voiceMemo.timePerious.clear()
                voiceMemo.timePerious.addAll(data.getParcelableArrayListExtra("Timeperiods")!!)
                initData()
            } else if (requestCode == REQUEST_CODE_VOICE) {
                // Three answers are possible: a built-in voice, whose woman variant is used when
                // its isSelect is 1 and the man variant otherwise; a custom voice copied field by
                // field; or neither extra, which clears the voice and sets voiceId to -1.
                if (data.hasExtra("KEY_VOICE_INTERNAL")) {
                    val internalVoiceBean = data.getParcelableExtra<InternalVoiceBean>("KEY_VOICE_INTERNAL")
                    internalVoiceBean?.let {
                        voiceMemo.voiceName = it.name
                        if (it.woman.isSelect == 1) {
                            voiceMemo.voiceId = it.woman.id
                            voiceMemo.voiceUrl = it.woman.url
                            voiceMemo.voiceMd5 = it.woman.md5
                        } else {
                            voiceMemo.voiceId = it.man.id
                            voiceMemo.voiceUrl = it.man.url
                            voiceMemo.voiceMd5 = it.man.md5
                        }
                    }

                } else if (data.hasExtra("KEY_VOICE_CUSTOM")) {
                    val voiceBean = data.getParcelableExtra<VoiceBean>("KEY_VOICE_CUSTOM")

                    voiceBean?.let {
                        voiceMemo.voiceId = it.id
                        voiceMemo.voiceUrl = it.url
                        voiceMemo.voiceName = it.name
                        voiceMemo.voiceMd5 = it.md5
                    }

                } else {
                    voiceMemo.voiceId = -1
                    voiceMemo.voiceUrl = ""
                    voiceMemo.voiceName = ""
                    voiceMemo.voiceMd5 = ""
                }
                // Runs after any voice answer, including the cleared case, so tvContent falls back
                // to voiceLayoutText.
                initData()
            }
        }
    }

    /**
     * Back presses share the discard check with the toolbar icon.
     */
    override fun onBackPressed() {
        onNavigationIconClick(null)
    }

    override fun onClick(v: View?) {
        v?.let {
            when (it.id) {
                R.id.card_view_name -> {
                    val intent = Intent(this, TaskNameEditActivity::class.java).apply {
                        putExtra("EVENT_NAME", voiceMemo.name)
                    }
                    startActivityForResult(intent, REQUEST_CODE_NAME)
                }
                R.id.tv_time, R.id.iv_time_arrow -> {
                    val intent = Intent(this, VoiceTimeActivity::class.java).apply {
                        putExtra("KEY_VOICE_MEMO", voiceMemo)
                    }
                    startActivityForResult(intent, REQUEST_CODE_TIME)
                }
                // Checks run in the order name, time periods, voice URL, and only the first
                // missing item is reported; on success the screen is closed from resultObserver.
                R.id.tv_save -> {
                    if (voiceMemo.name.isEmpty()) {
                        helper.showToast(R.string.d52)
                    } else if (voiceMemo.timePerious.isEmpty()) {
                        helper.showToast(R.string.g52)
                    } else if (voiceMemo.voiceUrl?.isEmpty() == true) {
                        helper.showToast(R.string.f52)
                    } else {
                        showLoading()
                        voiceMemo.uid = uid!!
                        voiceMemoViewModel.addUpdateMemo(voiceMemo)
                    }
                }
                // Delete is confirmed first; only the left dialog button sends the delete request,
                // the right one just closes the dialog.
                R.id.v7 -> {
                    helper.showDialog(R.string.K42, R.string.BS1, R.string.fT1, object : DialogClickListener {
                        override fun onLeftClick(dialog: SimpleDialogFragment?) {
                            showLoading()
                            voiceMemoViewModel.deleteMemo(voiceMemo.id.toString(), uid!!)
                        }

                        override fun onRightClick(dialog: SimpleDialogFragment?) {
                        }
                    })
                }
                R.id.tv_content, R.id.iv_voice_arrow -> {
                    val intent = Intent(this, VoiceListActivity::class.java).apply {
                        putExtra("KEY_VOICE_MEMO", voiceMemo)
                    }
                    startActivityForResult(intent, REQUEST_CODE_VOICE)
                }
                // Plays the chosen clip on the device for uid with the current repeat count,
                // without saving. Every exit dismisses the loading shown here: no camera, no
                // command helper, a reply, or an error; a reply of -1 counts as a failure.
                R.id.tv_try -> {
                    if (voiceMemo.voiceUrl?.isEmpty() == true) {
                        helper.showToast(R.string.f52)
                    } else {
                        showLoading()
                        PlayerComponentHolder.cameraInterface.getCamera(uid!!)?.let { camera ->
                            camera.connect()
                            camera.commandHelper?.let { commandHelper ->
                                commandHelper.playVoiceMemo(voiceMemo.voiceUrl, voiceMemo.voiceMd5, voiceMemo.number, object :
                                        CameraCommandHelper.OnCommandResponse<Int> {
                                    override fun onResult(response: Int?) {
                                        dismissLoading()
                                        if (response == -1) {
                                            helper.showToast(R.string.f52)
                                        }
                                    }

                                    override fun onError(code: Int) {
                                        dismissLoading()
                                        helper.showToast(R.string.f52)
                                    }
                                })
                            } ?: dismissLoading()
                        } ?: dismissLoading()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVoiceNoteAddBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // Captured before initData can overwrite tvContent, so it holds the layout's own default
        // text.
        voiceLayoutText = binding?.tvContent?.text

        voiceMemoViewModel = ViewModelProvider(this).get(VoiceMemoViewModel::class.java)

        uid = intent.getStringExtra("uid")

        // A memo passed in means edit mode: the title changes and a red delete menu is added to
        // the toolbar; otherwise a fresh VoiceMemo is used and initData is skipped, leaving the
        // layout texts in place.
        if (intent.hasExtra("KEY_VOICE_MEMO")) {
            voiceMemo = intent.getParcelableExtra("KEY_VOICE_MEMO")!!
            title = getString(R.string.R42)
            tvMenu = TextView(this).apply {
                id = R.id.v7
                setOnClickListener(this@VoiceNoteAddActivity)
                text = getString(R.string.fT1)
                setTextColor(Color.parseColor("#FF2C51"))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                isSingleLine = true
                maxWidth = DensityUtils.dpToPxInt(120f, this@VoiceNoteAddActivity)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // From API 26 the label shrinks between 16sp and 4sp in 1sp steps to fit the
                    // 120dp maximum width on a single line.
                    setAutoSizeTextTypeUniformWithConfiguration(4, 16, 1, TypedValue.COMPLEX_UNIT_SP)
                }
                setPadding(
                    DensityUtils.dpToPxInt(11f, this@VoiceNoteAddActivity), DensityUtils.dpToPxInt(8f, this@VoiceNoteAddActivity),
                    DensityUtils.dpToPxInt(11f, this@VoiceNoteAddActivity), DensityUtils.dpToPxInt(7f, this@VoiceNoteAddActivity)
                )
            }
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addTextMenu(tvMenu, params)

            initData()
        } else {
            voiceMemo = VoiceMemo()
            title = getString(R.string.I42)
        }
        // Both run after voiceMemo is assigned in either branch, since initView reads its repeat
        // count.
        initSubscribe()
        initView()
    }

    override fun onNavigationIconClick(v: View?) {
        // Asks before discarding when any of name, time periods or voice URL has been set; the
        // left button leaves and the right one keeps the screen open, while an untouched memo
        // closes at once.
        if (voiceMemo.name.isNotEmpty() || voiceMemo.timePerious.isNotEmpty() || voiceMemo.voiceUrl?.isNotEmpty() == true) {
            helper.showDialog(R.string.S42, R.string.BS1, R.string.If1, object : DialogClickListener {
                override fun onLeftClick(dialog: SimpleDialogFragment?) {
                    finish()
                }

                override fun onRightClick(dialog: SimpleDialogFragment?) {
                }
            })
        } else {
            finish()
        }
    }
}
