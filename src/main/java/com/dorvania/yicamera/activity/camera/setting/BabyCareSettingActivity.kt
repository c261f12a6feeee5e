/*
 * Provides a settings screen that reads a camera's baby-cry configuration over the camera command
 * channel and writes back each change the user makes. At start it looks up the device by the "uid"
 * extra, binds the views, shows local defaults, then fetches the live config and overwrites the
 * fields and widgets from it. Step buttons, two option popups and the volume seek bar each update
 * one state field, redraw its widget, and send a new IpcBabyCryConfig with only that field
 * assigned. Sending also reports a "Setting_Change" statistics event, without waiting for the
 * device to answer.
 */
package com.dorvania.yicamera.activity.camera.setting

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dorvania.yicamera.R
import com.dorvania.yicamera.base.CameraFactory
import com.dorvania.yicamera.base.StatisticHelper
import com.dorvania.yicamera.bean.DeviceInfo
import com.dorvania.yicamera.db.DevicesManager
import com.tutk.IOTC.AVIOCTRLDEFs
import com.syvolin.base.BaseApplication
import com.syvolin.base.ui.SimpleBarRootActivity
import com.syvolin.camera.sdk.AntsCamera
import com.syvolin.camera.sdk.CameraCommandHelper
import com.syvolin.log.AntsLog
import java.util.HashMap
import kotlin.math.roundToInt

/**
 * 宝宝关怀设置页面
 */
class BabyCareSettingActivity : SimpleBarRootActivity(), View.OnClickListener {

    companion object {
        private const val TAG = "BabyCareSettingActivity"

        // 灵敏度阈值映射: 固件值 -> 列表索引
        // 0.1 及以下=索引2, 0.3 及以下=索引1, 其余=索引0
        private const val SENSITIVITY_LOW_THRESHOLD = 0.5f
        private const val SENSITIVITY_MEDIUM_THRESHOLD = 0.3f
        private const val SENSITIVITY_HIGH_THRESHOLD = 0.1f

        private const val TRIGGER_MIN = 2
        private const val TRIGGER_MAX = 5
        private const val TRIGGER_DEFAULT = 3

        private const val MAX_PLAY_MIN = 5
        private const val MAX_PLAY_MAX = 60
        private const val MAX_PLAY_STEP = 5
        private const val MAX_PLAY_DEFAULT = 30

        private const val FADE_IN_MIN = 2
        private const val FADE_IN_MAX = 10
        private const val FADE_IN_DEFAULT = 3

        private const val FADE_OUT_MIN = 3
        private const val FADE_OUT_MAX = 15
        private const val FADE_OUT_DEFAULT = 5

        private const val FADE_STEP = 1
        private const val TRIGGER_STEP = 1

        private const val COLOR_STEP_ENABLED = 0xFF333333.toInt()   // 可用步进按钮: 深色字(#333333)
        private const val COLOR_STEP_DISABLED = 0xFFCCCCCC.toInt()  // 不可用步进按钮: 浅灰色(#CCCCCC)

        /**
         * The labels are resolved once, when the companion is first initialized. The list position
         * is what the sensitivity popup passes back as the selected index.
         */
        private val SENSITIVITY_OPTIONS = listOf(
            BaseApplication.instance().getString(R.string.Xd0),
            BaseApplication.instance().getString(R.string.Yd0),
            BaseApplication.instance().getString(R.string.Zd0)
        )

        /**
         * The list position of each label is sent as audioSourceType, so the 11 entries cover
         * device values 0 to 10 in this order.
         */
        private val NOISE_TYPE_OPTIONS = listOf(
            BaseApplication.instance().getString(R.string.Cd0),
            BaseApplication.instance().getString(R.string.Fd0),
            BaseApplication.instance().getString(R.string.Gd0),
            BaseApplication.instance().getString(R.string.Hd0),
            BaseApplication.instance().getString(R.string.Id0),
            BaseApplication.instance().getString(R.string.Jd0),
            BaseApplication.instance().getString(R.string.Kd0),
            BaseApplication.instance().getString(R.string.Ld0),
            BaseApplication.instance().getString(R.string.Md0),
            BaseApplication.instance().getString(R.string.Dd0),
            BaseApplication.instance().getString(R.string.Ed0)
        )
    }

    /**
     * Stays null if the device lookup fails, because onCreate finishes early in that case. Every
     * command call goes through a safe call on this field.
     */
    private var mAntsCamera: AntsCamera? = null
    private var mUid: String = ""
    private var mDeviceInfo: DeviceInfo? = null

    // UI
    private lateinit var rlSensitivity: RelativeLayout
    private lateinit var ivSensitivityArrow: ImageView
    private lateinit var tvSensitivity: TextView
    private lateinit var btnTriggerMinus: TextView
    private lateinit var btnTriggerPlus: TextView
    private lateinit var tvTriggerValue: TextView
    private lateinit var rlNoiseType: RelativeLayout
    private lateinit var ivNoiseTypeArrow: ImageView
    private lateinit var tvNoiseType: TextView
    private lateinit var sbNoiseVolume: SeekBar
    private lateinit var tvNoiseVolumeValue: TextView
    private lateinit var btnMaxPlayMinus: TextView
    private lateinit var btnMaxPlayPlus: TextView
    private lateinit var tvMaxPlayValue: TextView
    private lateinit var btnFadeInMinus: TextView
    private lateinit var btnFadeInPlus: TextView
    private lateinit var tvFadeInValue: TextView
    private lateinit var btnFadeOutMinus: TextView
    private lateinit var btnFadeOutPlus: TextView
    private lateinit var tvFadeOutValue: TextView

    // State
    private var sensitivityIndex = 1
    private var triggerSeconds = TRIGGER_DEFAULT
    private var noiseTypeIndex = 0
    /**
     * The seek bar's progress is the single source for this value. At 50 it is sent as
     * whiteNoiseVolume 0.5.
     */
    private var noiseVolume = 50 // 0~100 (对应 whiteNoiseVolume 0~1)
    private var maxPlayMin = MAX_PLAY_DEFAULT
    private var fadeInSeconds = FADE_IN_DEFAULT
    private var fadeOutSeconds = FADE_OUT_DEFAULT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.o0)
        setTitle(getString(R.string.Od0))

        mUid = intent.getStringExtra("uid") ?: ""
        // If no device matches the uid (including the empty fallback), the activity closes before
        // any lateinit view is bound. Nothing below that point runs.
        mDeviceInfo = DevicesManager.getInstance().findByUid(mUid)
        if (mDeviceInfo == null) {
            finish()
            return
        }
        mAntsCamera = CameraFactory.getAntsCameraForDevice(mDeviceInfo!!.toP2PDevice())

        // The order matters. The views must be bound before listeners or refreshes touch the
        // lateinit fields, which would throw otherwise. The fetch comes last so its callback
        // writes into widgets that already exist.
        bindViews()
        setupListeners()
        refreshUI()
        getIpcBabyCryCfg()
    }

    private fun bindViews() {
        rlSensitivity = findView(R.id.Yk0) as RelativeLayout
        ivSensitivityArrow = findView(R.id.sJ) as ImageView
        tvSensitivity = findView(R.id.EY0) as TextView
        btnTriggerMinus = findView(R.id.fa) as TextView
        btnTriggerPlus = findView(R.id.ga) as TextView
        tvTriggerValue = findView(R.id.t11) as TextView
        rlNoiseType = findView(R.id.pk0) as RelativeLayout
        ivNoiseTypeArrow = findView(R.id.OH) as ImageView
        tvNoiseType = findView(R.id.MU0) as TextView
        sbNoiseVolume = findView(R.id.Yo0) as SeekBar
        tvNoiseVolumeValue = findView(R.id.OU0) as TextView
        btnMaxPlayMinus = findView(R.id.c9) as TextView
        btnMaxPlayPlus = findView(R.id.d9) as TextView
        tvMaxPlayValue = findView(R.id.OT0) as TextView
        btnFadeInMinus = findView(R.id.K8) as TextView
        btnFadeInPlus = findView(R.id.L8) as TextView
        tvFadeInValue = findView(R.id.bR0) as TextView
        btnFadeOutMinus = findView(R.id.M8) as TextView
        btnFadeOutPlus = findView(R.id.N8) as TextView
        tvFadeOutValue = findView(R.id.cR0) as TextView
    }

    private fun setupListeners() {
        rlSensitivity.setOnClickListener(this)
        rlNoiseType.setOnClickListener(this)
        btnTriggerMinus.setOnClickListener(this)
        btnTriggerPlus.setOnClickListener(this)
        btnMaxPlayMinus.setOnClickListener(this)
        btnMaxPlayPlus.setOnClickListener(this)
        btnFadeInMinus.setOnClickListener(this)
        btnFadeInPlus.setOnClickListener(this)
        btnFadeOutMinus.setOnClickListener(this)
        btnFadeOutPlus.setOnClickListener(this)

        // Setting progress in code (refreshUI, the fetch callback) also fires onProgressChanged,
        // which keeps noiseVolume and the label in step. A command is sent only from
        // onStopTrackingTouch, so a drag sends one value, not one per tick.
        sbNoiseVolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                noiseVolume = progress
                tvNoiseVolumeValue.text = "$progress%"
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val cfg = AVIOCTRLDEFs.IpcBabyCryConfig()
                // Converts the 0 to 100 progress to the device's 0 to 1 range, for example 73
                // becomes 0.73f.
                cfg.whiteNoiseVolume = (noiseVolume / 100.0).toFloat()
                setIpcBabyCryCfg(cfg)
            }
        })
    }

    // ── UI 刷新 ──────────────────────────────────────────────

    private fun refreshUI() {
        tvSensitivity.text = SENSITIVITY_OPTIONS[sensitivityIndex]
        tvNoiseType.text = NOISE_TYPE_OPTIONS[noiseTypeIndex]
        sbNoiseVolume.progress = noiseVolume
        tvNoiseVolumeValue.text = "$noiseVolume%"
        refreshTrigger()
        refreshMaxPlay()
        refreshFadeIn()
        refreshFadeOut()
    }

    private fun refreshTrigger() {
        tvTriggerValue.text = "${triggerSeconds}s"
        // Each refresh pairs the label with the button state so that the limits shown always match
        // the current value.
        updateStepButtonState(btnTriggerMinus, btnTriggerPlus, triggerSeconds, TRIGGER_MIN, TRIGGER_MAX)
    }

    private fun refreshMaxPlay() {
        tvMaxPlayValue.text = "${maxPlayMin}min"
        updateStepButtonState(btnMaxPlayMinus, btnMaxPlayPlus, maxPlayMin, MAX_PLAY_MIN, MAX_PLAY_MAX)
    }

    private fun refreshFadeIn() {
        tvFadeInValue.text = "${fadeInSeconds}s"
        updateStepButtonState(btnFadeInMinus, btnFadeInPlus, fadeInSeconds, FADE_IN_MIN, FADE_IN_MAX)
    }

    private fun refreshFadeOut() {
        tvFadeOutValue.text = "${fadeOutSeconds}s"
        updateStepButtonState(btnFadeOutMinus, btnFadeOutPlus, fadeOutSeconds, FADE_OUT_MIN, FADE_OUT_MAX)
    }

    /**
     * 更新减/加按钮的启用状态和颜色
     */
    private fun updateStepButtonState(minusBtn: TextView, plusBtn: TextView, value: Int, min: Int, max: Int) {
        // Each button is disabled and greyed exactly at its bound. For example, triggerSeconds 2
        // with min 2 disables minus, while plus stays enabled up to 5.
        minusBtn.setTextColor(if (value > min) COLOR_STEP_ENABLED else COLOR_STEP_DISABLED)
        minusBtn.isEnabled = value > min
        plusBtn.setTextColor(if (value < max) COLOR_STEP_ENABLED else COLOR_STEP_DISABLED)
        plusBtn.isEnabled = value < max
    }

    // ── SDK 交互 ─────────────────────────────────────────────

    private fun getIpcBabyCryCfg() {
        // Loading is dismissed in both onError and onResult. A null config in onResult only clears
        // the loading state, so the defaults stay on screen.
        showLoading()
        mAntsCamera?.commandHelper?.getIpcBabyCryCfg(object : CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.IpcBabyCryConfig> {
            override fun onError(error: Int) {
                dismissLoading()
            }
            override fun onResult(cfg: AVIOCTRLDEFs.IpcBabyCryConfig?) {
                dismissLoading()
                cfg?.let {
                    AntsLog.d(TAG, it.toString())
                    // confidenceThreshold → sensitivityIndex
                    sensitivityIndex = when {
                        // The write path sends 0.5, 0.3 or 0.1, which read back to indices 0, 1
                        // and 2. Any device value above 0.3, such as 0.4, also falls to index 0.
                        it.confidenceThreshold <= SENSITIVITY_HIGH_THRESHOLD -> 2
                        it.confidenceThreshold <= SENSITIVITY_MEDIUM_THRESHOLD -> 1
                        else -> 0
                    }
                    tvSensitivity.text = SENSITIVITY_OPTIONS[sensitivityIndex]

                    // cryDurationRequired
                    triggerSeconds = it.cryDurationRequired
                    refreshTrigger()

                    // audioSourceType
                    noiseTypeIndex = it.audioSourceType
                    // Out-of-range types show an empty label. The popup then highlights no row,
                    // because no index equals the stored value.
                    tvNoiseType.text = NOISE_TYPE_OPTIONS.getOrElse(noiseTypeIndex) { "" }

                    // whiteNoiseVolume: 0~1 -> 0~100，设备若返回超范围值进行夹紧
                    noiseVolume = (it.whiteNoiseVolume * 100).roundToInt().coerceIn(0, 100)
                    sbNoiseVolume.progress = noiseVolume
                    tvNoiseVolumeValue.text = "$noiseVolume%"

                    // fadeInMs -> fadeInSeconds
                    fadeInSeconds = it.fadeInMs / 1000
                    refreshFadeIn()

                    // fadeOutMs -> fadeOutSeconds
                    fadeOutSeconds = it.fadeOutMs / 1000
                    refreshFadeOut()

                    // maxPlayDurationMin
                    maxPlayMin = it.maxPlayDurationMin
                    refreshMaxPlay()
                }
            }
        })
    }

    /**
     * Only the fields set by the caller are assigned on this fresh object. Loading is shown until
     * the device callback arrives.
     */
    private fun setIpcBabyCryCfg(cfg: AVIOCTRLDEFs.IpcBabyCryConfig) {
        showLoading()
        mAntsCamera?.commandHelper?.setIpcBabyCryCfg(cfg, object : CameraCommandHelper.OnCommandResponse<Boolean> {
            override fun onError(error: Int) {
                dismissLoading()
            }
            override fun onResult(result: Boolean?) {
                dismissLoading()
            }
        })
        // The event carries the config's string form and is reported right after the command is
        // issued, whatever the device later answers.
        val map = HashMap<String, String>()
        map["config"] = cfg.toString()
        StatisticHelper.reportEvent(this, "Setting_Change", map)
    }

    // ── 点击处理 ─────────────────────────────────────────────

    override fun onClick(v: View) {
        when (v.id) {
            R.id.Yk0 -> { // Sensitivity
                // The popup callback updates the state, the label and the device together.
                // Selecting the already-selected row still sends the command again.
                showOptionsPopup(v, ivSensitivityArrow, SENSITIVITY_OPTIONS, sensitivityIndex) { index ->
                    sensitivityIndex = index
                    tvSensitivity.text = SENSITIVITY_OPTIONS[index]
                    val cfg = AVIOCTRLDEFs.IpcBabyCryConfig()
                    cfg.confidenceThreshold = when (index) {
                        0 -> 0.5f
                        1 -> 0.3f
                        else -> 0.1f
                    }
                    setIpcBabyCryCfg(cfg)
                }
            }
            R.id.pk0 -> { // Noise Type
                showOptionsPopup(v, ivNoiseTypeArrow, NOISE_TYPE_OPTIONS, noiseTypeIndex) { index ->
                    noiseTypeIndex = index
                    tvNoiseType.text = NOISE_TYPE_OPTIONS[index]
                    val cfg = AVIOCTRLDEFs.IpcBabyCryConfig()
                    cfg.audioSourceType = index
                    setIpcBabyCryCfg(cfg)
                }
            }
            R.id.fa -> { // Trigger -
                // The guard makes a press at the bound a no-op with no command sent. The clamp
                // keeps a single step from passing the bound.
                if (triggerSeconds > TRIGGER_MIN) {
                    triggerSeconds = (triggerSeconds - TRIGGER_STEP).coerceAtLeast(TRIGGER_MIN)
                    refreshTrigger()
                    val cfg = AVIOCTRLDEFs.IpcBabyCryConfig()
                    cfg.cryDurationRequired = triggerSeconds
                    setIpcBabyCryCfg(cfg)
                }
            }
            R.id.ga -> { // Trigger +
                if (triggerSeconds < TRIGGER_MAX) {
                    triggerSeconds = (triggerSeconds + TRIGGER_STEP).coerceAtMost(TRIGGER_MAX)
                    refreshTrigger()
                    val cfg = AVIOCTRLDEFs.IpcBabyCryConfig()
                    cfg.cryDurationRequired = triggerSeconds
                    setIpcBabyCryCfg(cfg)
                }
            }
            R.id.c9 -> { // MaxPlay -
                if (maxPlayMin > MAX_PLAY_MIN) {
                    // Steps are 5 minutes. For example, 30 becomes 25, while 5 is blocked by the
                    // guard.
                    maxPlayMin = (maxPlayMin - MAX_PLAY_STEP).coerceAtLeast(MAX_PLAY_MIN)
                    refreshMaxPlay()
                    val cfg = AVIOCTRLDEFs.IpcBabyCryConfig()
                    cfg.maxPlayDurationMin = maxPlayMin
                    setIpcBabyCryCfg(cfg)
                }
            }
            R.id.d9 -> { // MaxPlay +
                if (maxPlayMin < MAX_PLAY_MAX) {
                    maxPlayMin = (maxPlayMin + MAX_PLAY_STEP).coerceAtMost(MAX_PLAY_MAX)
                    refreshMaxPlay()
                    val cfg = AVIOCTRLDEFs.IpcBabyCryConfig()
                    cfg.maxPlayDurationMin = maxPlayMin
                    setIpcBabyCryCfg(cfg)
                }
            }
            R.id.K8 -> { // FadeIn -
                if (fadeInSeconds > FADE_IN_MIN) {
                    fadeInSeconds = (fadeInSeconds - FADE_STEP).coerceAtLeast(FADE_IN_MIN)
                    refreshFadeIn()
                    val cfg = AVIOCTRLDEFs.IpcBabyCryConfig()
                    // The device stores milliseconds, so 4 s is sent as 4000.
                    cfg.fadeInMs = fadeInSeconds * 1000
                    setIpcBabyCryCfg(cfg)
                }
            }
            R.id.L8 -> { // FadeIn +
                if (fadeInSeconds < FADE_IN_MAX) {
                    fadeInSeconds = (fadeInSeconds + FADE_STEP).coerceAtMost(FADE_IN_MAX)
                    refreshFadeIn()
                    val cfg = AVIOCTRLDEFs.IpcBabyCryConfig()
                    cfg.fadeInMs = fadeInSeconds * 1000
                    setIpcBabyCryCfg(cfg)
                }
            }
            R.id.M8 -> { // FadeOut -
                if (fadeOutSeconds > FADE_OUT_MIN) {
                    fadeOutSeconds = (fadeOutSeconds - FADE_STEP).coerceAtLeast(FADE_OUT_MIN)
                    refreshFadeOut()
                    val cfg = AVIOCTRLDEFs.IpcBabyCryConfig()
                    cfg.fadeOutMs = fadeOutSeconds * 1000
                    setIpcBabyCryCfg(cfg)
                }
            }
            R.id.N8 -> { // FadeOut +
                if (fadeOutSeconds < FADE_OUT_MAX) {
                    // For example, 15 is the cap, so at 15 the guard skips the press. At 14 one
                    // press gives 15 and sends 15000 ms.
                    fadeOutSeconds = (fadeOutSeconds + FADE_STEP).coerceAtMost(FADE_OUT_MAX)
                    refreshFadeOut()
                    val cfg = AVIOCTRLDEFs.IpcBabyCryConfig()
                    cfg.fadeOutMs = fadeOutSeconds * 1000
                    setIpcBabyCryCfg(cfg)
                }
            }
        }
    }

    // ── 弹窗 ─────────────────────────────────────────────────

    private fun showOptionsPopup(
        anchor: View,
        arrowView: ImageView,
        options: List<String>,
        selectedIndex: Int,
        onSelect: (Int) -> Unit
    ) {
        // The rows go in a vertical container inside a ScrollView, so a long list like the 11
        // noise types can scroll within the popup.
        val scrollView = ScrollView(this)
        val container = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dp2px(8f), dp2px(8f), dp2px(8f), dp2px(8f))
        }
        scrollView.addView(container)

        val popupWidth = dp2px(152f)
        // The fourth argument makes the popup focusable, and together with outside-touchable this
        // lets a tap outside or the back key dismiss it.
        val popup = PopupWindow(scrollView, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            setBackgroundDrawable(ContextCompat.getDrawable(this@BabyCareSettingActivity, R.drawable.a7))
            elevation = dp2pxF(6f)
            isOutsideTouchable = true
        }

        // 弹窗显示期间切换箭头图标，关闭后还原
        arrowView.setImageResource(R.drawable.oL)
        // Dismissal restores the arrow whether it comes from a row tap or an outside tap.
        popup.setOnDismissListener {
            arrowView.setImageResource(R.drawable.nL)
        }

        val inflater = LayoutInflater.from(this)
        options.forEachIndexed { index, title ->
            val item = inflater.inflate(R.layout.Ul, container, false) as TextView
            item.text = title
            // Only the row at selectedIndex gets the highlight background and accent color. All
            // other rows stay transparent with grey text.
            if (index == selectedIndex) {
                item.setBackgroundResource(R.drawable.b7)
                item.setTextColor(0xFF218FFC.toInt())
            } else {
                item.setBackgroundResource(android.R.color.transparent)
                item.setTextColor(0xFFABABAB.toInt())
            }
            item.setOnClickListener {
                // Dismissing before the callback restores the arrow first. Then onSelect updates
                // the state and sends the command.
                popup.dismiss()
                onSelect(index)
            }
            container.addView(item)
        }
        // A negative offset moves the popup up by half the anchor's height. For example, a 120 px
        // row gives -60, so the popup starts at the row's middle, aligned to its end edge.
        val yOffset = -anchor.height / 2
        popup.showAsDropDown(anchor, 0, yOffset, Gravity.TOP or Gravity.END)
    }

    // ── dp2px 工具 ──────────────────────────────────────────

    private fun dp2px(dp: Float): Int {
        val density = resources.displayMetrics.density
        // Adding 0.5 before truncation rounds to the nearest pixel. For example, 8 dp at density
        // 2.75 gives 22.5, which truncates to 22.
        return (dp * density + 0.5f).toInt()
    }

    /**
     * Kept unrounded for the popup elevation, which takes a float.
     */
    private fun dp2pxF(dp: Float): Float = dp * resources.displayMetrics.density
}
