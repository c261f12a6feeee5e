/*
 * Runs a dialog pinned to the bottom of the screen that disarms, arms or shows TYPE_DISMISS for
 * the FenraTia cameras from DevicesManager, with a row of progress per camera. onCreate collects
 * the cameras into deviceList. onViewCreated builds the list, and 500 ms later setArmDisarm starts
 * the flow for armType: disarm and arm go through doArmDisarm and requestData to the server call
 * in setMonitorArmState, while TYPE_DISMISS only counts down. After the server accepts an arm, or
 * straight away in retry mode, each camera in armList is set up by getAlertInfo and its callbacks,
 * and every finished camera passes through updateArmResult. updateArmResult counts completions
 * against totalCount and calls showResult once all are in; showResult reverts when every camera
 * failed and otherwise reports to armStateListener. Each row's queryingState (-1 waiting, 1 busy,
 * 0 done, 2 failed) is shared by all of these steps and drawn by the adapter.
 */
package com.dorvania.yicamera.ui.fenratia.armdisarm

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager

import com.dorvania.yicamera.R
import com.dorvania.yicamera.adapter.BaseRecyclerAdapter
import com.syvolin.base.adapter.BaseRecyclerAdapter.AntsViewHolder
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.base.CameraFactory
import com.dorvania.yicamera.bean.AlertSwitchInfo
import com.dorvania.yicamera.bean.DeviceInfo
import com.dorvania.yicamera.databinding.FragmentPmArmDisarmDialogBinding
import com.dorvania.yicamera.db.DevicesManager
import com.dorvania.yicamera.ui.fenratia.MonitoringManager
import com.dorvania.yicamera.util.ScreenUtil
import com.dorvania.yicamera.view.AlarmSliderView
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.syvolin.base.ui.BaseActivity
import com.syvolin.base.util.StringFormatUtils
import com.syvolin.base.util.ViewUtils2

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import api.yi.HttpClientFactory
import app.rx.CommonObserver

import org.json.JSONObject

/**
 * Acts as its own OnTouchListener; the handling is in onTouch.
 */
class ArmDisarmDialogFragment : DialogFragment(), View.OnTouchListener {

    fun setArmStateListener(armStateListener: ArmStateCallback) {
        this.armStateListener = armStateListener
    }

    /**
     * Receives both interim and closing results; it is internal so KeyBackListener can report
     * through it as well.
     */
    internal var armStateListener: ArmStateCallback? = null

    private var binding: FragmentPmArmDisarmDialogBinding? = null
    /**
     * One of TYPE_DISARM, TYPE_ARM or TYPE_DISMISS, read from the "extra" argument; showResult may
     * flip it between arm and disarm before reporting.
     */
    internal var armType: Int = 0
    /**
     * Percentage from 0 to 100; it reaches the status view only when setProgress is called.
     */
    private var currentProgress = 0
    private var moveY = 0f
    /**
     * onTouch keeps deviceCountHeight between these two bounds.
     */
    private var deviceMinHeight = 0
    private var deviceMaxHeight = 0
    private var rvParams: LinearLayout.LayoutParams? = null
    private var deviceCountHeight = 0
    private var onlineFenraTiaCount = 0
    /**
     * Counts every FenraTia camera even in retry mode, while totalCount counts only the rows in
     * deviceList; showResult compares failures against this value, and updateArmResult divides by
     * totalCount.
     */
    private var totalFenraTiaCount = 0
    private var totalCount = 0
    /**
     * Goes up once per updateArmResult call that gets past its lifecycle check.
     */
    private var completeCount = 0
    private var armTime: Int = 0
    /**
     * Set to true when the server returns code 20000, or in retry mode. While it stays false,
     * showResult reports the type opposite to the one requested.
     */
    private var switchArmType = false
    /**
     * Taken from the "retry" argument. It limits deviceList to cameras that are not armed and
     * makes requestData skip the server call.
     */
    private var retry = false
    /**
     * Seconds left on the TYPE_DISMISS countdown shown in btnContinue.
     */
    private var dismissTime = 5
    /**
     * Starts whichever flow armType selects, through setArmDisarm.
     */
    private val disarmRunnable = Runnable { setArmDisarm() }
    private var mAnimation: Animation? = null
    var ARM_TIME = 100

    /**
     * Rows shown by the adapter; internal so KeyBackListener can count failures.
     */
    internal val deviceList: MutableList<DeviceInfo> = ArrayList()
    private var mAdapter: BaseRecyclerAdapter? = null
    /**
     * Cameras queued by armRunnable for per-camera setup. Only the arm flow fills it, so it stays
     * empty during a disarm.
     */
    private val armList: MutableList<DeviceInfo> = ArrayList()
    /**
     * Both handlers post to the main thread, so their runnables can touch views and the shared
     * counters without locking.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    private val mTimeoutHandler = Handler(Looper.getMainLooper())
    /**
     * Milliseconds after which armTimeoutRunnable finishes any row that is still busy.
     */
    private val ARM_TIMEOUT = 10 * 1000

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        switchArmType = false
        // Missing arguments default to TYPE_DISARM.
        armType = arguments?.getInt("extra") ?: TYPE_DISARM
        retry = arguments?.getBoolean("retry", false)!!
        // This one Animation instance is shared by every busy row in the adapter.
        mAnimation = AnimationUtils.loadAnimation(context, R.anim.o)
        mAnimation?.interpolator = LinearInterpolator()
        totalFenraTiaCount = 0
        onlineFenraTiaCount = 0
        completeCount = 0
        deviceList.clear()
        val devices = DevicesManager.getInstance().deviceList
        for (deviceInfo in devices) {
            // Only FenraTia cameras are used; the online count later decides in requestData
            // whether the server is contacted at all.
            if (deviceInfo?.setupFenraTiaCamera()!!) {
                totalFenraTiaCount++
                if (deviceInfo?.online == true) {
                    onlineFenraTiaCount++
                }

                // In retry mode, cameras already armed are left out. Example: 3 cameras with 1
                // armed gives 2 rows, while totalFenraTiaCount stays 3.
                if (retry) {
                    if (!deviceInfo.fenraTiaArmed()) {
                        deviceInfo?.queryingState = -1
                        deviceList?.add(deviceInfo)
                    }
                } else {
                    deviceInfo?.queryingState = -1
                    deviceList?.add(deviceInfo)
                }
            }
        }

        // This is the divisor for progress in updateArmResult. In retry mode it can be smaller
        // than totalFenraTiaCount.
        totalCount = deviceList?.size ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.setBackgroundDrawableResource(R.color.wx)

        binding = FragmentPmArmDisarmDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Pending runnables are removed so that no start, countdown or timeout runs against the
     * destroyed binding or calls dismiss afterwards.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding?.ssArmDisarmStatus?.recycle()

        mHandler.removeCallbacks(armRunnable)
        mHandler.removeCallbacks(disarmRunnable)
        mHandler.removeCallbacks(dismissRunnable)
        mTimeoutHandler.removeCallbacks(armTimeoutRunnable)
    }

    /**
     * A framework cancel is forwarded to the listener as onCancel.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        armStateListener?.onCancel()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // Full width and 690/812 of the screen height. Example: a screen 1624 px tall gives 1624 *
        // 690 / 812 = 1380 px.
        dialog?.window?.setLayout(
            ScreenUtil.screenWidth,
            ScreenUtil.screenHeight * 690 / 812
        )
        dialog?.window?.setGravity(Gravity.BOTTOM)
    }

    /**
     * Resizes the list by the finger's movement since the last event: dragging up grows it and
     * dragging down shrinks it. Returning true consumes every event.
     */
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                moveY = event.y
            }

            MotionEvent.ACTION_UP -> {}
            MotionEvent.ACTION_MOVE -> {
                // Example: moving from y 500 to y 460 adds 40 px before the height is clamped.
                deviceCountHeight += (1.0f * (moveY - event.y)).toInt()
                if (deviceCountHeight < deviceMinHeight) {
                    deviceCountHeight = deviceMinHeight
                } else if (deviceCountHeight > deviceMaxHeight) {
                    deviceCountHeight = deviceMaxHeight
                }
                rvParams?.height = deviceCountHeight
                binding?.recyclerView?.layoutParams = rvParams
                moveY = event.y
            }
        }
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.armDisarmCancel?.setAlarmStatus(context, AlarmSliderView.AlarmState.ALARM_CANCEL)
        // The cancel slider closes the dialog and reports onCancel, with no result.
        binding?.armDisarmCancel?.setOnTouchCallback {
            dismissAllowingStateLoss()
            armStateListener?.onCancel()
        }
        binding?.tvNote2?.setOnClickListener {}
        // The countdown is stopped first so that dismissRunnable cannot report a second time; the
        // result is then reported as closed with 0 failures.
        binding?.btnContinue?.setOnClickListener {
            mHandler.removeCallbacks(dismissRunnable)
            dismissAllowingStateLoss()
            armStateListener?.updateArmDialog(armType, 0, true)
        }

        // These texts for armType are later overwritten by setSwitchingStatus and the result
        // methods.
        setInitStatus()
        binding?.ssArmDisarmStatus?.setArmDisarmModel(armType)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.hasFixedSize()
        initAdapter()
        binding?.recyclerView?.adapter = mAdapter

        mHandler.postDelayed(disarmRunnable, 500)

        binding?.tvContinue?.setOnClickListener {
            armTime = 0
        }
    }

    fun setArmDisarmCancelVisible(visibility: Int) {
    }

    /**
     * The back key is handled by KeyBackListener. This method and setCanceledOnTouchOutside do
     * nothing while dialog is null.
     */
    fun setCanceledOnKeyBack(cancel: Boolean) {
        dialog?.setOnKeyListener(KeyBackListener(cancel, this))
    }

    fun setCanceledOnTouchOutside(cancel: Boolean) {
        dialog?.setCanceledOnTouchOutside(cancel)
    }

    fun show(manager: FragmentManager) {
        show(manager, TAG)
    }

    /**
     * Both show overloads route to the transaction overload, so every caller gets the pending
     * transactions executed there.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val ft = manager.beginTransaction()
        show(ft, tag)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        val result = super.show(transaction, tag)
        // 立即提交事务
        fragmentManager?.executePendingTransactions()
        return result
    }

    /**
     * Rows mirror deviceList and are drawn from queryingState: -1 shows online or offline text
     * with no icon, 0 shows a done icon whose text differs between disarm and arm/dismiss, 1 shows
     * the animated busy icon, and 2 and 3 show failure icons.
     */
    private fun initAdapter() {
        mAdapter = object : BaseRecyclerAdapter(R.layout.ve) {
            override fun getItemCount(): Int {
                return deviceList?.size?:0
            }

            override fun onBindViewData(holder: AntsViewHolder?, position: Int) {
                val enDeviceInfo = deviceList!![position]
                val deviceInfo: DeviceInfo = enDeviceInfo
                holder?.itemView?.findViewById<TextView>(R.id.aQ0)?.text = deviceInfo?.nickName

                val armStateIv = holder?.itemView?.findViewById<ImageView>(R.id.YJ)
                val armStateTv = holder?.itemView?.findViewById<TextView>(R.id.PZ0)
                // Each state clears the icon's animation and click listener, because row views are
                // reused for other devices.
                when (deviceInfo?.queryingState) {
                    -1 -> {
                        armStateIv?.setVisibility(View.GONE)
                        armStateIv?.clearAnimation()
                        if (deviceInfo?.isOnline() == true) {
                            armStateTv?.text = getString(R.string.vu1)
                            armStateTv?.setTextColor(resources.getColor(R.color.w3))
                        } else {
                            armStateTv?.text = getString(R.string.uu1)
                            armStateTv?.setTextColor(resources.getColor(R.color.t6))
                        }
                    }

                    0 -> {
                        armStateIv?.setVisibility(View.VISIBLE)
                        armStateIv?.clearAnimation()
                        if (armType == TYPE_DISARM) {
                            armStateIv?.setImageResource(R.drawable.NU)
                            armStateTv?.setTextColor(resources.getColor(R.color.z))
                            armStateTv?.text = getString(R.string.ng2)
                        } else if (armType == TYPE_ARM || armType == TYPE_DISMISS) {
                            armStateIv?.setImageResource(R.drawable.LU)
                            armStateTv?.setTextColor(resources.getColor(R.color.i8))
                            armStateTv?.text = getString(R.string.lg2)
                        }
                        armStateIv?.setOnClickListener(null)
                    }

                    1 -> {
                        armStateIv?.setVisibility(View.VISIBLE)
                        armStateIv?.clearAnimation()
                        armStateIv?.startAnimation(mAnimation)
                        armStateIv?.setImageResource(R.drawable.XW)
                        armStateTv?.setTextColor(resources.getColor(R.color.w3))
                        if (armType == TYPE_DISARM) {
                            armStateTv?.text = getString(R.string.dg2)
                        } else if (armType == TYPE_ARM) {
                            armStateTv?.text = getString(R.string.mg2)
                        }
                        armStateIv?.setOnClickListener(null)
                    }

                    2 -> {
                        armStateIv?.setVisibility(View.VISIBLE)
                        armStateIv?.clearAnimation()
                        armStateIv?.setImageResource(R.drawable.MU)
                        armStateTv?.setTextColor(resources.getColor(R.color.t6))
                        if (armType == TYPE_DISARM) {
                            armStateTv?.text = "Failed To Disarm"
                        } else if (armType == TYPE_ARM) {
                            armStateTv?.text = getString(R.string.kg2)
                        }
                        armStateIv?.setOnClickListener(null)
                    }

                    3 -> {
                        armStateIv?.setVisibility(View.VISIBLE)
                        armStateIv?.clearAnimation()
                        armStateIv?.setImageResource(R.drawable.MU)
                        armStateTv?.setTextColor(resources.getColor(R.color.t6))
                        armStateTv?.text = getString(R.string.MD1)
                        armStateIv?.setOnClickListener(null)
                    }
                }

                holder?.itemView?.findViewById<ImageView>(R.id.BF)
                    ?.setImageResource(deviceInfo.getResByKey("thumbnail"))
            }
        }
    }

    /**
     * Callers set queryingState before calling, so the refresh here shows the busy rows before the
     * request goes out.
     */
    private fun doArmDisarm() {
        setSwitchingStatus()
        mAdapter?.notifyDataSetChanged()
        requestData()
    }

    /**
     * Retry mode skips the server and sets up armList directly; with armList empty, as in a retry
     * disarm, every row succeeds. Without retry, having no online camera means nothing is sent and
     * every row fails.
     */
    private fun requestData() {
        if (retry) {
            switchArmType = true
            if (armList.isEmpty()) {
                updateListUI(true)
            } else {
                for (deviceInfo in armList) {
                    getAlertInfo(deviceInfo)
                }
            }
        } else {
            if (onlineFenraTiaCount > 0) {
                setMonitorArmState()
            } else {
                updateListUI(false)
            }
        }
    }

    /**
     * Sends 0 (the value of TYPE_DISARM) for the current user. Success and error both lead to the
     * same failed UI, so the outcome of the revert itself is never shown.
     */
    private fun revertMonitorArmState() {
        MonitoringManager.getInstance()
            .getInviterJsonObservable(
                0,
                MonitoringManager.getInstance().getCurrentUserId()
            )
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(object : CommonObserver<JSONObject>() {
                override fun onNext(s: JSONObject) {
                    revertMonitorArmUI()
                }

                override fun onError(e: Throwable) {
                    revertMonitorArmUI()
                }
            })
    }

    /**
     * Marks every row failed. After 3 s it dismisses and reports TYPE_DISARM with deviceList's size
     * as the failed count and isFromRevert set.
     */
    private fun revertMonitorArmUI() {
        for (deviceInfo in deviceList) {
            deviceInfo?.queryingState = 2
        }
        mAdapter?.notifyDataSetChanged()

        setSwitchFailedStatus()

        Observable.timer(3, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe {
                dismissAllowingStateLoss()
                val failedCount = deviceList.size
                armStateListener?.updateArmDialog(TYPE_DISARM, failedCount, true, true)
            }
    }

    /**
     * The client is chosen by isH18OrM20Mi and the opposite flag is passed to the call; the reply
     * goes to AlertSwitchCallback, which ends in updateArmResult in both cases.
     */
    private fun setAlertInfo(deviceInfo: DeviceInfo, alertSwitch: AlertSwitchInfo) {
        HttpClientFactory.getClient(deviceInfo.isH18OrM20Mi)
            .setAlertSwitch(
                deviceInfo.DID,
                AccountManager.getInstance().getUser().getUserAccount(),
                alertSwitch,
                !deviceInfo.isH18OrM20Mi,
                AlertSwitchCallback(deviceInfo, alertSwitch, this)
            )
    }

    /**
     * An offline camera is finished at once. Otherwise, if its cached config already fits, the
     * ring, sensitivity and person-detection commands go straight to the camera; if not, an
     * AlertSwitchInfo is first sent to the server.
     */
    private fun getAlertInfo(deviceInfo: DeviceInfo) {
        if (!deviceInfo.online()) {
            updateArmResult(deviceInfo)
            return
        }

        // Missing keys default to "0", or to "2" for the interval, so a camera with no cached
        // config always takes the server path.
        var pushFlagVideo = deviceInfo.getDeviceConfig("pushFlagVideo") ?: "0"
        val pushFlagAudio = deviceInfo.getDeviceConfig("pushFlagAudio") ?: "0"
        var mFlag = deviceInfo.getDeviceConfig("mFlag") ?: "0"
        var pushinterval =
            deviceInfo.getDeviceConfig("pushinterval") ?: "2"

        // Example: video "1", mFlag "3" and interval "0" take the direct path; video "0" with
        // mFlag "0" sends video "1", mFlag "1" and interval 0, with audio unchanged.
        if (pushFlagVideo == "1" && mFlag != "0" && pushinterval == "0") {
            val cameraDevice = CameraFactory.getAntsCameraForDevice(deviceInfo.toP2PDevice())
            if (deviceInfo.alarmRingSupport()) {
                cameraDevice?.commandHelper?.setAlarmRing(2, null)
            }
            cameraDevice?.commandHelper?.setAlarmSensitivity(0,null)
            setPersonDetectMode(deviceInfo)
        } else {
            var alertSwitch = AlertSwitchInfo()
            alertSwitch.pushFlagVideo = "1"
            alertSwitch.pushFlagAudio = pushFlagAudio
            if (mFlag == "0") {
                mFlag = "1"
            }
            alertSwitch.mFlag = mFlag
            alertSwitch.pushinterval = 0
            setAlertInfo(deviceInfo, alertSwitch)
        }

        // turn off motion detection
        CameraFactory.getAntsCameraForDevice(deviceInfo.toP2PDevice())?.commandHelper?.setMotionDetection(false, null)
    }

    /**
     * Mode 1 is used for proSecurityCompatiblePlus cameras and 0 otherwise. updateArmResult runs
     * at once rather than on the camera's reply, so the row's state comes from fenraTiaArmed.
     */
    internal fun setPersonDetectMode(deviceInfo: DeviceInfo) {
        if (!deviceInfo.proSecurityCompatiblePlus) {
            setPersonDetectionP2P(0, deviceInfo)
        } else {
            setPersonDetectionP2P(1, deviceInfo)
        }
        updateArmResult(deviceInfo)
    }

    /**
     * PersonDetection results are not involved here: CloudAiCallback records personEnabled from
     * the server result and then finishes the row.
     */
    private fun setCloudAISetting(deviceInfo: DeviceInfo) {
        DevicesManager.getInstance().setAiSetting(2, deviceInfo?.UID, deviceInfo?.stringModel, 5, 1)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(CloudAiCallback(deviceInfo, this))
    }

    /**
     * Disarm marks all rows busy, turns off each camera's monitor alarm ring and sends the
     * request. Arm defers to armRunnable. TYPE_DISMISS sends nothing: the rows show done and a 5 s
     * countdown on btnContinue closes the dialog.
     */
    private fun setArmDisarm() {
        if (armType == TYPE_DISARM) {
            currentProgress = 0
            setProgress()
            for (deviceInfo in deviceList) {
                deviceInfo.queryingState = 1
                CameraFactory.getAntsCameraForDevice(deviceInfo.toP2PDevice())?.commandHelper?.setMonitorAlarmRing(false, null)
            }
            doArmDisarm()
        } else if (armType == TYPE_ARM) {
            mHandler.post(armRunnable)
        } else if (armType == TYPE_DISMISS) {
            for (deviceInfo in deviceList) {
                deviceInfo.queryingState = 0
            }
            mAdapter?.notifyDataSetChanged()
            dismissTime = 5
            binding?.btnContinue?.text = StringFormatUtils.format3(getString(R.string.qg2), dismissTime)
            mHandler.postDelayed(dismissRunnable, 1000)
        }
    }

    /**
     * Starts the 10 s timeout before anything is sent, then marks each FenraTia camera in
     * deviceList busy and queues it in armList for getAlertInfo.
     */
    private var armRunnable: Runnable = object : Runnable {
        override fun run() {
            mTimeoutHandler.postDelayed(armTimeoutRunnable, ARM_TIMEOUT.toLong())
            deviceList?.forEach { deviceInfo ->
                if (deviceInfo?.setupFenraTiaCamera() == true) {
                    if (retry) {
                        deviceInfo?.queryingState = 1
                        armList?.add(deviceInfo)
                    } else {
                        deviceInfo?.queryingState = 1
                        armList?.add(deviceInfo)
                    }
                }
            }
            doArmDisarm()
        }
    }

    /**
     * Rows still busy at the timeout go through updateArmResult and count toward completeCount, so
     * a camera that never answers cannot keep the dialog open.
     */
    private var armTimeoutRunnable: Runnable = Runnable {
        deviceList?.forEach { deviceInfo ->
            if (deviceInfo.queryingState == 1) {
                updateArmResult(deviceInfo)
            }
        }
    }

    /**
     * Starting from 5, the label reads 4, 3, 2, 1 and 0 on the following ticks, and the dialog
     * closes on the sixth tick, about 6 s after setArmDisarm; it then reports armType with 0
     * failures.
     */
    private var dismissRunnable: Runnable = object : Runnable {
        override fun run() {
            if (dismissTime > 0) {
                dismissTime--
                binding?.btnContinue?.text =
                    StringFormatUtils.format3(
                        getString(R.string.qg2),
                        dismissTime
                    )
                mHandler.postDelayed(this, 1000)
            } else {
                dismissAllowingStateLoss()
                armStateListener?.updateArmDialog(armType, 0, true)
            }
        }
    }

    /**
     * Sets every row to 0 or 2 at once and goes straight to showResult, without passing through
     * updateArmResult or its counters.
     */
    private fun updateListUI(success: Boolean) {
        deviceList?.forEach { deviceInfo ->
            deviceInfo?.queryingState = if (success) 0 else 2
        }
        mAdapter?.notifyDataSetChanged()
        showResult()
    }

    /**
     * Only arm shows tvNote2. Disarm hides btnContinue and fades in the status view. TYPE_DISMISS
     * hides the status view but shows btnContinue for the countdown.
     */
    private fun setInitStatus() {
        if (armType == TYPE_DISARM) {
            binding?.tvTitle?.setText(R.string.cg2)
            binding?.tvNote?.setText(R.string.bg2)
            binding?.tvNote2?.setVisibility(View.GONE)
            binding?.btnContinue?.setVisibility(View.GONE)
            binding?.ssArmDisarmStatus?.let { ViewUtils2.fadeIn(it) }
        } else if (armType == TYPE_ARM) {
            binding?.ssArmDisarmStatus?.setVisibility(View.GONE)
            binding?.tvTitle?.setText(R.string.Wf2)
            binding?.tvNote?.setText(R.string.Uf2)
            binding?.tvNote2?.let { ViewUtils2.show(it) }
            binding?.btnContinue?.let { ViewUtils2.show(it) }
        } else if (armType == TYPE_DISMISS) {
            binding?.ssArmDisarmStatus?.setVisibility(View.GONE)
            binding?.tvTitle?.setText(R.string.fg2)
            binding?.tvNote?.setText(R.string.eg2)
            binding?.tvNote2?.setVisibility(View.GONE)
            binding?.btnContinue?.setVisibility(View.VISIBLE)
        }
    }

    private fun setSwitchingStatus() {
        if (armType == TYPE_DISARM) {
            binding?.tvTitle?.setText(R.string.cg2)
            binding?.tvNote?.setText(R.string.bg2)
        } else if (armType == TYPE_ARM) {
            binding?.tvTitle?.setText(R.string.Wf2)
            binding?.tvNote?.setText(R.string.Uf2)
        }
        binding?.tvNote2?.setVisibility(View.GONE)
    }

    /**
     * 监护在线状态监护操作
     */
    private fun setMonitorArmState() {
        // Only code 20000 sets switchArmType and moves on: disarm completes every row at 100, and
        // arm goes on to set up armList. Any other code, or an error, fails every row; code 41416
        // on an arm also shows one of two messages, chosen by isSharedAccount.
        MonitoringManager.getInstance()
            .getInviterJsonObservable(
                armType,
                MonitoringManager.getInstance().getCurrentUserId()
            )
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(object : CommonObserver<JSONObject>() {
                override fun onNext(s: JSONObject) {
                    if (s.optInt("code", -1) == 20000) {
                        switchArmType = true
                        if (armType == TYPE_DISARM) {
                            currentProgress = 100
                            setProgress()
                            updateListUI(true)
                        } else {
                            // An empty armList counts as success for every row.
                            if (armList?.isEmpty() == true) {
                                updateListUI(true)
                            } else {
                                for (deviceInfo in armList) {
                                    getAlertInfo(deviceInfo)
                                }
                            }
                        }
                    } else {
                        if (s.optInt("code", -1) == 41416 && armType == TYPE_ARM) {
                            if (MonitoringManager.getInstance().isSharedAccount()) {
                                (activity as BaseActivity).helper.showMessage(R.string.Vl2)
                            } else {
                                (activity as BaseActivity).helper.showMessage(R.string.Tl2)
                            }
                        }
                        updateListUI(false)
                    }
                }

                override fun onError(e: Throwable) {
                    updateListUI(false)
                }
            })
    }

    /**
     * Connects the camera, then sends doOpenOrCloseAlarm; MotionDetectionResponseHandler finishes
     * the row on either a reply or an error.
     */
    private fun setMotionDetectionP2P(on: Boolean, deviceInfo: DeviceInfo) {
        val cameraDevice = CameraFactory.getAntsCameraForDevice(deviceInfo?.toP2PDevice())
        cameraDevice?.connect()
        cameraDevice?.commandHelper?.doOpenOrCloseAlarm(on, MotionDetectionResponseHandler(deviceInfo, this))
    }

    /**
     * Does nothing for cameras without humanMovingDetectionSupport. Its handler only records
     * personEnabled and does not finish the row.
     */
    private fun setPersonDetectionP2P(open: Int, deviceInfo: DeviceInfo?) {
        if (deviceInfo?.humanMovingDetectionSupport() == true) {
            val cameraDevice = deviceInfo?.let { CameraFactory.getAntsCameraForDevice(it?.toP2PDevice()) }
            cameraDevice?.connect()
            cameraDevice?.commandHelper?.setAlarmMode(open, PersonDetectionResponseHandler(deviceInfo))
        }
    }

    private fun setProgress() {
        binding?.ssArmDisarmStatus?.setProgress(currentProgress)
    }

    /**
     * Only arm gets a failure title; a disarm keeps its current texts. The status view is swapped
     * for the failed view.
     */
    private fun setSwitchFailedStatus() {
        if (armType == TYPE_ARM) {
            binding?.tvTitle?.setText(getString(R.string.Pf2))
            binding?.tvNote?.setText(R.string.Qf2)
        }
        binding?.tvNote2?.setVisibility(View.GONE)
        binding?.ssArmDisarmStatus?.setVisibility(View.GONE)
        binding?.ssArmDisarmFailed?.setVisibility(View.VISIBLE)
    }

    /**
     * Swaps the failed view back for the status view and puts it in its success state.
     */
    private fun setSwitchSuccessStatus() {
        try {
            if (armType == TYPE_DISARM) {
                binding?.tvTitle?.setText(getString(R.string.Zf2))
                binding?.tvNote?.setText(R.string.Yf2)
            } else if (armType == TYPE_ARM) {
                binding?.tvTitle?.setText(getString(R.string.Rf2))
                binding?.tvNote?.setText(R.string.Qf2)
            }
            binding?.tvNote2?.setVisibility(View.GONE)
            binding?.ssArmDisarmStatus?.setVisibility(View.VISIBLE)
            binding?.ssArmDisarmStatus?.setSuccess()
            binding?.ssArmDisarmFailed?.setVisibility(View.GONE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Rows not at 0 count as failed. When that count equals totalFenraTiaCount, the switch is
     * reverted. Example: with 3 cameras in total and 2 retried that both fail, 2 != 3, so there is
     * no revert.
     */
    private fun showResult() {
        var failedCount = 0
        deviceList?.forEach { deviceInfo ->
            if (deviceInfo.queryingState != 0) failedCount++
        }
        // With no FenraTia cameras both counts are 0, so this path is taken as well.
        if (failedCount == totalFenraTiaCount) {
            revertMonitorArmState()
            return
        }
        if (failedCount == 0) {
            setSwitchSuccessStatus()
        } else {
            setSwitchFailedStatus()
        }
        // When the server call did not set switchArmType, the opposite type is reported; a disarm
        // reported this way always carries 0 failures.
        if (!switchArmType) {
            if (armType == TYPE_DISARM) {
                failedCount = 0
                armType = TYPE_ARM
            } else {
                armType = TYPE_DISARM
            }
        }
        // The first report is interim (isClose false); the second follows the dismiss 3 s later.
        // Example: an accepted arm with 1 of 3 rows failed reports (TYPE_ARM, 1, false), then
        // (TYPE_ARM, 1, true).
        armStateListener?.updateArmDialog(armType, failedCount, false)
        Observable.timer(3, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe {
                dismissAllowingStateLoss()
                armStateListener?.updateArmDialog(armType, failedCount, true)
            }
    }

    /**
     * The row state comes from fenraTiaArmed whatever armType is. Example: 2 of 3 done gives
     * progress 2 * 100 / 3 = 66. The result is shown once completeCount reaches totalCount.
     */
    fun updateArmResult(deviceInfo: DeviceInfo) {
        deviceInfo.queryingState = if (deviceInfo.fenraTiaArmed()) 0 else 2
        // If the fragment is detached, hidden or being removed, the row is still updated, but
        // nothing is counted and the dialog closes without a report.
        if (isDetached || isHidden || isRemoving) {
            dismissAllowingStateLoss()
            return
        }
        mAdapter?.notifyDataSetChanged()
        completeCount++
        currentProgress = completeCount * 100 / totalCount
        if (completeCount >= totalCount) {
            showResult()
        }
    }

    /**
     * These type values are passed as the "extra" argument and reported back through
     * ArmStateCallback.
     */
    companion object {
        private val TAG = ArmDisarmDialogFragment::class.java.simpleName
        const val TYPE_DISARM: Int = 0
        const val TYPE_ARM: Int = 1
        const val TYPE_DISMISS: Int = 2
    }

    /**
     * isClose is false only for the interim report from showResult; isFromRevert is true only when
     * the report comes from revertMonitorArmUI.
     */
    interface ArmStateCallback {
        fun updateArmDialog(type: Int, failedCount: Int, isClose: Boolean, isFromRevert: Boolean = false)

        fun onCancel()
    }
}
