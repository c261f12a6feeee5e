/*
 * Drives the baby-monitor screen for one device uid, acting as the view half of a presenter
 * contract. onCreate reads the uid from the arguments and builds a BabyControllerPresenter, whose
 * attachView hands the presenter back through setPresenter; every later lifecycle step and click
 * relies on that having happened. The presenter pushes data back through the update*, get* and
 * open* callbacks, most of which post to the UI thread and write into the nullable binding. Clicks
 * funnel through one onClick dispatcher that either calls the presenter, starts another screen, or
 * calls empty open hooks meant for subclasses. The shared state is a cloned breathing config,
 * edited by the respiration toggle and setBabySwitch, plus cached light and speaker levels that
 * are handed to the hooks.
 */
package com.syvolin.obtevel.controller

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.syvolin.obtevel.BabyInfo
import com.syvolin.obtevel.BabyInfoEditActivity
import com.syvolin.obtevel.BabyVoicePlayListFragment
import com.syvolin.obtevel.FeatureFlag
import com.syvolin.obtevel.R
import com.syvolin.obtevel.babyinfo.BabyTrendBean
import com.syvolin.obtevel.databinding.LayoutBabyControllerBinding
import com.syvolin.obtevel.diary.BabyDiaryActivity
import com.syvolin.obtevel.mybaby.ObteVelConfig
import com.syvolin.obtevel.voice.BabyVoiceActivity
import com.syvolin.base.glide.GlideUtils
import com.syvolin.base.ui.BaseFragment
import com.syvolin.base.util.DisplayUtils
import com.syvolin.base.util.SecurePreferences
import app.obtevel.util.DateUtil2
import app.obtevel.util.LogHelper
import eventbus.RxBus
import math.MathUtils
import java.io.BufferedReader
import java.io.InputStreamReader
import java.text.DecimalFormat
import java.util.Calendar
import java.util.GregorianCalendar

open class BabyControllerFragment() : BaseFragment(), View.OnClickListener, ObteVelContract.ObteVelView {
    /**
     * Opens the diary activity with its report fragment selected, passing both the baby id and the
     * whole BabyInfo; the NEW_TASK flag is set on the intent.
     */
    override fun openReport(babyInfo: BabyInfo, deviceId: String) {
        val intent = Intent(activity, BabyDiaryActivity::class.java)
        intent.putExtra("baby_id", babyInfo.babyId)
        intent.putExtra("baby_show_fragment", BabyDiaryActivity.SHOW_REPORT);
        intent.putExtra("baby_info", babyInfo)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * Assigned only in setPresenter, which attachView calls from onCreate; reading it before then
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var presenter: ObteVelContract.ObteVelPresenter
    /**
     * Holds the clone stored by getBabySwitch. It stays null until that callback arrives, so until
     * then the respiration toggle changes only the UI.
     */
    private var mObteVelConfig: ObteVelConfig? = null
    /**
     * Last light level from updateLightStatus; it is passed to setDeviceLights when the lights
     * panel is tapped.
     */
    private var value1: Int = 0
    /**
     * Last speaker level from updateSpeakerStatus; it is passed to setDeviceVoice when the speaker
     * panel is tapped.
     */
    private var value2: Int = 0

    private var uid: String? = null

    companion object {
        /**
         * Declared nullable but always returns the fragment. A null uid is stored as given and
         * makes the uid!! in onCreate throw.
         */
        fun newInstance(uid: String?): BabyControllerFragment? {
            val args = Bundle()
            val fragment = BabyControllerFragment()
            args.putString("uid", uid)
            fragment.arguments = args
            return fragment
        }
    }

    var binding: LayoutBabyControllerBinding? = null
    private var babyInfo: BabyInfo? = null
    /**
     * Pads to at least two digits, so 5 becomes "05"; getProgress uses it for every field.
     */
    private val format = DecimalFormat("00")
    /**
     * onActivityResult uses these two codes to tell a new baby from an edited one.
     */
    private val REQUESTCODE_BABYEDIT = 1101
    private val REQUESTCODE_BABYCREATE = 1102

    private val TAG = "BabyControllerFragment"

    /**
     * Id of the loading dialog shown when play/pause is tapped and dismissed in updateVoiceDigest.
     */
    var voiceDialogId = 10101

    /**
     * Runs getprop for the primary ABI and checks whether its first output line contains
     * armeabi-v7a. If the command fails or prints nothing, the exception is caught and the result
     * stays false.
     */
    private fun isArmv7(): Boolean {
        var bverified = false
        var p: Process? = null

        try {
            p = Runtime.getRuntime().exec("getprop ro.product.cpu.abi")
            val stdInput = BufferedReader(InputStreamReader(p.inputStream))

            var s = stdInput.use { it.readLine() }
            if (s.contains("armeabi-v7a"))
                bverified = true
            else
                bverified = false
        } catch (e: java.lang.Exception) {
        } finally {
            // The process is destroyed whether or not reading succeeded.
            p?.destroy()
        }

        return bverified
    }

    /**
     * breatheCheck 1 selects the monitor button, shows the refresh view and hides the closed
     * label; any other value does the reverse.
     */
    private fun setBabyDataUI(babyConfig: ObteVelConfig) {
        binding?.respirationMonitor?.isSelected = babyConfig?.breatheCheck == 1
        if (binding?.respirationMonitor?.isSelected == true) {
            binding?.refreshBreathe?.visibility = View.VISIBLE
            binding?.tvExamineClose?.visibility = View.GONE
        } else {
            binding?.refreshBreathe?.visibility = View.GONE
            binding?.tvExamineClose?.visibility = View.VISIBLE
        }
    }

    // 获取年龄
    fun getAge(birthDayInSeconds: Long): IntArray {
        // Subtracts field by field and borrows when a field goes negative. For example, if today
        // is the 5th and the birthday was the 20th, day is -15; month drops by one and day gains
        // the length of the previous month, so 31 gives 16.
        val birthday = GregorianCalendar()
        // The argument is applied as epoch milliseconds.
        birthday.timeInMillis = birthDayInSeconds
        val today = Calendar.getInstance()

        var day = today.get(Calendar.DAY_OF_MONTH) - birthday.get(Calendar.DAY_OF_MONTH)
        var month = today.get(Calendar.MONTH) - birthday.get(Calendar.MONTH)
        var year = today.get(Calendar.YEAR) - birthday.get(Calendar.YEAR)
        if (day < 0) {
            month -= 1
            // Steps today back one month so that getActualMaximum returns the length of the month
            // being borrowed from.
            today.add(Calendar.MONTH, -1)
            day += today.getActualMaximum(Calendar.DAY_OF_MONTH)
        }
        if (month < 0) {
            // Maps -1..-11 to 11..1 and borrows one year; for example, a month difference of -2
            // becomes 10.
            month = (month + 12) % 12
            year--
        }
        val message = "年龄：" + year + "年" + month + "月" + day + "天"
        println(message)
        return intArrayOf(year, month, day)
    }

    /**
     * A zero year uses the two-argument string (months and days); otherwise the three-argument
     * string includes the years.
     */
    fun getAgeString(ageArry: IntArray): String {
        return when (ageArry[0]) {
            0 -> {
                getString(R.string.Wi0, ageArry[1], ageArry[2])
            }
            else -> {
                getString(R.string.Xi0, ageArry[0], ageArry[1], ageArry[2])
            }
        }
    }

    override fun setPresenter(presenter: ObteVelContract.ObteVelPresenter) {
        this.presenter = presenter
    }


    /**
     * Like most callbacks below, this posts its view writes to the UI thread.
     */
    override fun updateReportDigest(hour: Int, minute: Int) {
        runOnUiThread {
            binding?.bedHour?.text = hour.toString()
            binding?.bedMinute?.text = minute.toString()
        }
    }

    override fun updateDiaryDigest(newDiary: Int, totalDiary: Int) {
        runOnUiThread {
            // A zero total clears the count and shows the empty-state string; otherwise the total
            // is shown as the count.
            if (totalDiary == 0) {
                binding?.newDiaryCount?.text = ""
                binding?.diaryDigest?.text = getString(R.string.kg0)
            } else {
                binding?.newDiaryCount?.text = "" + totalDiary
                binding?.diaryDigest?.text = getString(R.string.mg0)
            }
        }
    }


    override fun updateTemprature(temperature: Int) {
        runOnUiThread {
            // The unit is read per device under the key uid + "_TEMP_UNIT" and defaults to 1. Mode
            // 0 converts to Fahrenheit using integer math, so 21 gives 189/5 = 37, plus 32 = 69.
            // Mode 1 shows the value as received. Any other value leaves the text unchanged.
            var status = SecurePreferences.getDefault().getIntWithDefault(uid!! + "_TEMP_UNIT", 1)
            when (status) {
                0 -> {
                    var temptmp: Int = (9 * temperature) / 5 + 32
                    binding?.tempValue?.text = temptmp.toString()
                    binding?.tempUnit?.text = getString(R.string.mf0)
                }
                1 -> {
                    binding?.tempUnit?.text = getString(R.string.nf0)
                    binding?.tempValue?.text = temperature.toString()
                }
            }
        }
    }


    override fun updateHumidity(humidity: Int) {
        runOnUiThread {
            binding?.humidValue?.text = humidity.toString()
        }
    }

    override fun updateSpeakerStatus(isOn: Boolean, value: Int) {
        runOnUiThread {
            binding?.speakerSwitch?.isSelected = isOn
            value2 = value
            binding?.speakerValue?.text = "$value%"
        }
    }

    override fun updateLightStatus(isOn: Boolean, value: Int) {
        runOnUiThread {
            binding?.lightSwitch?.isSelected = isOn
            binding?.lightIcon?.isSelected = isOn
            value1 = value
            binding?.lightValue?.text = "$value%"
        }
    }


    /**
     * The diary request and user binding run before the resumed check, so they happen even when
     * the UI is not updated. A null babyInfo shows the not-bound placeholder and keeps the
     * previously stored baby.
     */
    override fun updateBabyInfo(babyInfo: BabyInfo?) {
        presenter.requestDiary()

        uid?.let {
            if (uid?.length != 0) {
                presenter.bindUser(uid!!)
            }
        }
        if (!isResumed) {
            return
        }
        if (babyInfo == null) {
            binding?.babyNickname?.visibility = View.GONE
            binding?.babyAge?.visibility = View.GONE
            binding?.babyNotBind?.visibility = View.VISIBLE
            GlideUtils.loadCenterCrop(
                activity,
                R.drawable.w1,
                binding?.babyAvatar
            )
        } else {
            this.babyInfo = babyInfo

            binding?.babyNickname?.visibility = View.VISIBLE
            binding?.babyAge?.visibility = View.VISIBLE
            binding?.babyNotBind?.visibility = View.GONE
            babyInfo.loadAvatar(
                activity!!.baseContext,
                binding?.babyAvatar!!,
                true
            )
            binding?.babyNickname?.text = babyInfo?.nickName
            // A birthday of 0 is treated as unset and shows a fixed string instead of an age.
            if (babyInfo?.birthDay == 0L) {
                binding?.babyAge?.setText(R.string.dg0)
            } else {
                binding?.babyAge?.text = getAgeString(getAge(babyInfo?.birthDay!!))

            }
        }
    }

    override fun updateVoiceDigest(
        hasVoice: Boolean,
        playing: Boolean,
        currentPlaying: String,
        currentTime: Int,
        totalTime: Int
    ) {
        runOnUiThread {
            // The loading dialog from a play/pause click is dismissed on every digest, with or
            // without voice.
            dismissLoading(voiceDialogId)
            if (hasVoice) {
                binding?.hintRecord?.visibility = View.GONE
                binding?.hintRecordBtn?.visibility = View.GONE
                binding?.voiceProgress?.visibility = View.VISIBLE
                binding?.voiceName?.visibility = View.VISIBLE
                binding?.voiceName?.text = currentPlaying
                binding?.voiceProgress?.text = getProgress(currentTime, totalTime)
                binding?.voicePlayPause?.isSelected = playing
                binding?.voicePlayPause?.visibility = View.VISIBLE
            } else {
                binding?.hintRecord?.visibility = View.VISIBLE
                binding?.hintRecordBtn?.visibility = View.VISIBLE
                binding?.voiceProgress?.visibility = View.GONE
                binding?.voiceName?.visibility = View.GONE
                binding?.voicePlayPause?.visibility = View.GONE
            }
        }
    }

    /**
     * Minutes are not folded into hours. For example, (125, 3600) gives "02:05/60:00".
     */
    fun getProgress(progressTime: Int, totalTime: Int): String {
        return format.format(progressTime / 60) + ":" + format.format(
            progressTime % 60
        ) + "/" + format.format(totalTime / 60) + ":" + format.format(totalTime % 60)
    }


    /**
     * Empty hooks that subclasses override; onClick calls them with the cached levels.
     */
    open fun setDeviceLights(value: Int) {
    }

    open fun setDeviceVoice(value: Int) {
    }


    open fun goKnowBreathe() {

    }


    open fun goBreatheReort() {

    }


    /**
     * Each view is matched by identity against the binding, and only the first matching branch
     * runs.
     */
    override fun onClick(v: View?) {
        if (v == binding?.babyAge || v == binding?.babyAvatar || v == binding?.babyNickname
            || v == binding?.diaryBabyNotSet
            || v == binding?.babyNotBind
        ) {
            presenter.startVoicePlayback();
        } else if (v == binding?.lightSwitch) {
            // The icon and switch are flipped together, then the new switch state is sent to the
            // presenter.
            binding?.lightIcon?.isSelected = !(binding?.lightIcon?.isSelected)!!
            binding?.lightSwitch?.isSelected = !binding?.lightSwitch?.isSelected!!

            var on = binding?.lightSwitch?.isSelected ?: false
            presenter.setLightStatus(on)
        } else if (v == binding?.speakerSwitch) {
            // The speaker switch does not toggle anything here; it routes to the camera settings
            // path with the uid.
            ARouter.getInstance().build("/system/camera_setting")
                .withString("uid", uid)
                .navigation();
        } else if (v == binding?.lightsLayout) {
            setDeviceLights(value1);
        } else if (v == binding?.speakerpannel) {
            setDeviceVoice(value2);
        } else if (v == binding?.reportPanel) {
            goBreatheReort()
        } else if (v == binding?.reportLayout) {
            presenter.loadBabySettings()
        } else if (v == binding?.voiceName) {
            presenter.requestReport()
        } else if (v == binding?.hintRecord) {
            presenter.requestStatus()
        } else if (v == binding?.diaryPanel) {
            // The diary opens only once updateBabyInfo has stored a non-null baby.
            babyInfo?.let {
                val intent4 = Intent(activity, BabyDiaryActivity::class.java)
                LogHelper.debug("onDiaryDigestClicked", "-----babyInfo?.babyId" + it.babyId)
                intent4.putExtra("baby_info", babyInfo)
                intent4.putExtra("baby_id", babyInfo?.babyId)
                startActivity(intent4)
            }
        } else if (v == binding?.voicePlayPause) {
            // The button flips before the presenter answers, and the loading dialog stays up until
            // updateVoiceDigest.
            binding?.voicePlayPause?.isSelected = !(binding?.voicePlayPause?.isSelected ?: false)
            showLoading(voiceDialogId)
            presenter.requestVoice()
        } else if (v == binding?.heartButton) {
            // On armv7 a dialog is shown and the heart button keeps its state.
            if(isArmv7()){
                getHelper().showDialog(R.string.eg0,R.string.oQ1,null);
                return
            }
            binding?.heartButton?.isSelected = !(binding?.heartButton?.isSelected ?: false)
            var data = binding?.heartButton?.isSelected ?: false
            // Publishes the heart state as a FeatureFlag on RxBus; onHiddenChanged republishes the
            // current state.
            RxBus.getInstance().post(FeatureFlag(data))
        } else if (v == binding?.respirationMonitor) {
            // The UI always flips. The change is saved only when a config is loaded, by writing
            // the new value into the stored clone.
            binding?.respirationMonitor?.isSelected = !(binding?.respirationMonitor?.isSelected ?: false)
            if (mObteVelConfig != null) {
                mObteVelConfig?.breatheCheck = if (binding?.respirationMonitor?.isSelected == true) 1 else 0
                presenter.saveBabySwitch(mObteVelConfig!!)
            }
        } else if (v == binding?.btnKnown) {
            goKnowBreathe()
        }
    }


    /**
     * babyId falls back to 0 when the extra is missing; a null data intent leaves it null, and the
     * !! below throws. The create code leads to switchBaby; any other code leads to selectBaby.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogHelper.debug(TAG, "onActivityResult !!!")
        if (resultCode == Activity.RESULT_OK) {
            var babyId = data?.getLongExtra("baby_id", 0);
            LogHelper.error(TAG, "save baby info $babyId !!!")
            if (requestCode == REQUESTCODE_BABYCREATE) {
                presenter.switchBaby(babyId!!)
            } else {
                presenter.selectBaby(babyId!!)
                LogHelper.error(TAG, "create or bind baby failed !!!")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // uid must be present here because the presenter constructor takes it non-null.
        uid = arguments?.getString("uid")
        // attaching the view hands the presenter back through setPresenter
        BabyControllerPresenter(uid!!, BabyInfo.BABYID_NOTSET).attachView(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept for the fragment's lifetime and is read by the presenter callbacks,
        // all of which tolerate null.
        binding = LayoutBabyControllerBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Showing or hiding the fragment re-sends the heart state so that listeners stay in step.
        RxBus.getInstance().post(FeatureFlag(binding?.heartButton?.isSelected ?: false))
    }

    override fun onPause() {
        super.onPause()
        // pause and start bracket the presenter's work to the resumed period.
        presenter?.pause()
    }

    override fun onResume() {
        super.onResume()
        presenter?.start()
        // Every resume clears the heart selection without posting a FeatureFlag.
        binding?.heartButton?.isSelected = false
    }

    override fun onStart() {
        super.onStart()
        // Binds the user on each start when the uid is non-empty; updateBabyInfo and getBabySwitch
        // repeat the same call.
        uid?.let {
            if (uid?.length != 0) {
                presenter.bindUser(uid!!)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.babyAvatar?.setOnClickListener(this);
        binding?.babyNickname?.setOnClickListener(this);
        binding?.babyAge?.setOnClickListener(this);
        binding?.babyNotBind?.setOnClickListener(this);
        binding?.lightSwitch?.setOnClickListener(this);
        binding?.speakerSwitch?.setOnClickListener(this);
        binding?.speakerpannel?.setOnClickListener(this);
        binding?.lightsLayout?.setOnClickListener(this);
        binding?.btnKnown?.setOnClickListener(this)
        binding?.reportPanel?.setOnClickListener(this);
        binding?.voiceName?.setOnClickListener(this);
        binding?.hintRecord?.setOnClickListener(this);
        binding?.voicePlayPause?.setOnClickListener(this);
        binding?.diaryPanel?.setOnClickListener(this);
        binding?.heartButton?.setOnClickListener(this);
        binding?.diaryBabyNotSet?.setOnClickListener(this);
        binding?.respirationMonitor?.setOnClickListener(this);
        binding?.reportLayout?.setOnClickListener(this)
        // The first diary request goes out once the listeners are registered.
        presenter?.requestDiary()
    }

    open fun getBabyMusicFragment() {
    }


    override fun openDiary(babyInfo: BabyInfo, deviceId: String) {
        TODO("not implemented")
    }

    override fun openVoice(userId: String, currentPlayingId: String) {
        val musicFragment = BabyVoicePlayListFragment()
        // Shares this fragment's arguments bundle, so the playlist receives the same uid.
        musicFragment.arguments = this@BabyControllerFragment.arguments
        musicFragment.show(this@BabyControllerFragment.childFragmentManager)
    }

    /**
     * BABYID_NOTSET means a new baby. It gets the create request code and no edit action; any
     * other id opens in edit mode. onActivityResult relies on these two request codes.
     */
    override fun openBabyEdit(babyId: Long) {
        var intent3 = Intent(activity, BabyInfoEditActivity::class.java)
        intent3.putExtra("baby_id", babyId)
        // The uid is passed along so the edit screen works on the same device.
        intent3.putExtra("uid", uid)
        if (babyId != BabyInfo.BABYID_NOTSET) {
            intent3.putExtra("babyinfo_action", BabyInfoEditActivity.ACTION_EDIT);
        }
        var requestCode =
                if (babyId == BabyInfo.BABYID_NOTSET) REQUESTCODE_BABYCREATE
                else REQUESTCODE_BABYEDIT
        startActivityForResult(intent3, requestCode)
    }

    /**
     * Builds a custom dialog, 270 by 198 dp and centred; both buttons only dismiss it, and the
     * check icon toggles its own selection.
     */
    fun playMusicConfirmDialog() {
        var dialog = Dialog(context!!);
        var layoutInflater =
                context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater;
        var view = layoutInflater.inflate(R.layout.u2, null);
        var depButton = view.findViewById<TextView>(R.id.z3);
        var confirmButton = view.findViewById<TextView>(R.id.Q4);
        var headCheck = view.findViewById<ImageView>(R.id.ki);
        headCheck.isSelected = true;
        headCheck.setOnClickListener {
            headCheck.isSelected = !headCheck.isSelected;
        }

        depButton.setOnClickListener {
            dialog.dismiss();
        }

        confirmButton.setOnClickListener {
            dialog.dismiss();
        }

        dialog.setContentView(view);
        //调整dialog背景大小
        val window = dialog.window
        val params = window!!.attributes
        params.gravity = Gravity.CENTER
        // Sizes are converted from dp so the dialog keeps the same physical size across screen
        // densities.
        params.width = DisplayUtils.dpToPxInt(270F, context!!)
        params.height = DisplayUtils.dpToPxInt(198F, context!!)
        params.horizontalMargin = 0F
        window.attributes = params
        window!!.setBackgroundDrawableResource(R.drawable.U3)
        dialog.show();
    }

    /**
     * This applies once a config has been loaded. It sets the config to the saved state and
     * redraws, so a failed save turns the button back.
     */
    override fun setBabySwitch(isOn: Boolean) {
        if (mObteVelConfig != null) {
            mObteVelConfig?.breatheCheck = if (isOn) 1 else 0
            setBabyDataUI(mObteVelConfig!!)
        }
    }

    /**
     * Keeps the clone rather than the passed object and draws the UI from the original, then binds
     * the user again.
     */
    override fun getBabySwitch(obteVelConfig: ObteVelConfig) {
        mObteVelConfig = obteVelConfig
        mObteVelConfig = obteVelConfig?.clone()
        setBabyDataUI(obteVelConfig)
        uid?.let {
            if (uid?.length != 0) {
                presenter.bindUser(uid!!)
            }
        }
    }

    /**
     * Only the last trend entry is shown, with its average rounded to an int; an empty list leaves
     * the views unchanged.
     */
    override fun getBreatheTrend(babyTrendBean: List<BabyTrendBean>) {
        if (babyTrendBean.isNotEmpty()) {

            val lastTrend = MathUtils.roundToInt(babyTrendBean[babyTrendBean.size - 1].avgBreathTimes)
            val times = babyTrendBean[babyTrendBean.size - 1].ctime
            runOnUiThread {
                binding?.tvFrequency?.text = getString(R.string.ag0, lastTrend)
                binding?.tvRefreshDate?.text = DateUtil2.formatTimeShort(times)

            }
        }
    }

    override fun openVoiceRecord(userId: String, currentPlayingId: String) {
        // Opens the recording screen without passing the user or voice ids.
        startActivity(Intent(activity, BabyVoiceActivity::class.java))
    }


}
