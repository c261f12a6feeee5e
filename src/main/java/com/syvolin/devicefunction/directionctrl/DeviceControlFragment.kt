/*
 * Shows track and calibration controls for one camera, identified by the uid argument, plus a
 * cloud service status view. onCreate looks up the device and connects a camera; onViewCreated
 * lays out the buttons and fills the status view. Clicks do nothing until setCameraState(true).
 * The track button either opens a picker or toggles between two states, and the calibration button
 * asks for confirmation, sends a calibration command and then shows a progress dialog wired to
 * CalibrationListener. Track state is read back from the camera's motionTrackState byte: getIndex
 * turns it into a picker index, and updateTrackState turns it into an icon and label.
 */
package com.syvolin.devicefunction.directionctrl

import app.image.CloudAlarmStatusManager
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.uber.autodispose.AutoDispose
import com.syvolin.base.BaseApplication
import com.syvolin.base.bean.DeviceFeature
import com.syvolin.base.ui.BaseActivity
import com.syvolin.base.ui.BaseFragment
import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleDialogFragment
import com.syvolin.camera.sdk.AntsCamera
import com.syvolin.camera.sdk.CameraCommandHelper
import com.syvolin.cloud.newCloud.fragment.ChinaPurchaseDialogFragment
import com.syvolin.cloud.newCloud.manager.BannerManager
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.yiplayer.PlayerComponentHolder
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.databinding.FragmentDeviceControlBinding
import com.syvolin.yiplayer.ui.BallCameraPlayerFragment
import com.syvolin.base.adapter.BaseRecyclerAdapter
import com.syvolin.yiplayer.ui.CalibrationProgressDialogFragment
import com.syvolin.yiplayer.ui.ChangeTrackFragment
import com.syvolin.yiplayer.view.CloudAlarmStatusView
import app.rx.AppState
import app.rx.DeviceInfo2
import eventbus.RxBus
import app.event.file.CloudStatusEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import org.json.JSONObject

class DeviceControlFragment : BaseFragment(), View.OnClickListener {

    /**
     * Set in onCreateView; every use goes through ?. so calls made before the view exists do
     * nothing.
     */
    private var binding: FragmentDeviceControlBinding? = null

    /**
     * Stays null when the device or its P2P device can't be found, and then every camera command
     * in this class is skipped.
     */
    private var antsCamera: AntsCamera? = null
    /**
     * Gates onClick; it starts false, so no button reacts until a caller passes true to
     * setCameraState.
     */
    private var cameraOpen = false
    private var uid: String? = ""
    /**
     * When true, the cloud status view is always hidden by setCloudServiceStatus.
     */
    private var wifiAp: Boolean = false

    private var deviceInfo: DeviceInfo2? = null

    @Inject
    lateinit var userDataSource: AppState

    /**
     * Set from outside this class. CalibrationListener forwards onSuccess to it,
     * CalibrationRetryListener calls its onStop2, and startCalibration calls its onStart4 when the
     * command fails.
     */
    var calibrationListener: BallCameraPlayerFragment.PlayerCallback? = null

    companion object {
        @JvmStatic
        fun getInstance(uid: String, wifiAp: Boolean): DeviceControlFragment {
            if(TextUtils.isEmpty(uid)) throw IllegalArgumentException("uid cannot be empty")
            return DeviceControlFragment().also {
                it.arguments = Bundle().also{ bundle ->
                    bundle.putString("uid",uid)
                    bundle.putBoolean("WIFI_AP",wifiAp)

                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uid = arguments?.getString("uid")
        // The !! throws if the fragment was built without arguments; a missing flag reads as
        // false.
        wifiAp = arguments?.getBoolean("WIFI_AP", false)!!
        // Guards fragments created without getInstance, where the "uid" key is absent.
        if(uid == null){throw IllegalArgumentException("uid couldn't be null!")}
        // Injection has to run before anything reads userDataSource.
        PlayerComponentHolder.playerComponent.injectDeviceControl(this)
        deviceInfo = BaseApplication.instance().appComponent.deviceDataSource().findDevice(uid!!)
        // The camera is created and connected only when both the device and its P2P device
        // resolve; otherwise antsCamera stays null.
        deviceInfo?.let { device ->
            val p2PDevice = BaseApplication.instance().appComponent.deviceDataSource().getP2PDevice(device)
            p2PDevice?.let {
                antsCamera = BaseApplication.instance().appComponent.deviceDataSource().createCamera(it)
                antsCamera?.connect()
            }
        }
        // Subscribed once per fragment instance; AutoDispose ends the subscription according to
        // scopeProvider.
        registerRxBus()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentDeviceControlBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.casv?.hideTile()
        // The track button is shown if either tracking feature is supported.
        val isSupport = deviceInfo?.isSupportFeature(DeviceFeature.humanTrackSupport) == true || deviceInfo?.isSupportFeature(DeviceFeature.motionTrackSupport) == true
        if(!isSupport){
            binding?.tvTrack?.visibility = View.GONE
            // Any failure while relaying out the view is only logged, and the layout is left as
            // inflated.
            try {
                // Center the calibration button once the track button is hidden
                val constraintSet = ConstraintSet()
                constraintSet.clone(binding?.clContainer)
                constraintSet.connect(R.id.tv_calibration, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
                constraintSet.connect(R.id.tv_calibration, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
                constraintSet.applyTo(binding?.clContainer)
                // The cast throws if the params aren't ConstraintLayout params; the catch below
                // handles that. Clearing the right margin keeps the centered button from being
                // shifted.
                val layoutParams = binding?.tvCalibration?.layoutParams as ConstraintLayout.LayoutParams?
                layoutParams?.rightMargin = 0
                binding?.tvCalibration?.layoutParams = layoutParams
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }else{
            binding?.tvTrack?.visibility = View.VISIBLE
        }
        // This runs here once, and again on every CloudStatusEvent.
        setCloudServiceStatus()
        binding?.tvTrack?.setOnClickListener(this)
        binding?.tvCalibration?.setOnClickListener(this)
        // The label shows the camera's state as it is when the view is built.
        updateTrackState()
    }

    fun setCameraState(cameraOpen: Boolean) {
        this.cameraOpen = cameraOpen
    }

    /**
     * The position is a picker index. getState turns it into a device state. Success refreshes the
     * label; on error only the loading indicator is removed and the label stays as it was.
     */
    private infix fun changeTrack(position: Int) {
        showLoading()
        val state = getState(position)
        antsCamera?.commandHelper?.changeTrackState(state, object : CameraCommandHelper.OnCommandResponse<ByteArray>{
            override fun onResult(result: ByteArray) {
                dismissLoading()
                updateTrackState()
            }

            override fun onError(errorCode: Int) {
                dismissLoading()
            }
        })
    }

    /**
     * This is the inverse of getIndex. For example, index 0 gives state 1, index 1 gives state 2,
     * and index 2 or any other value gives state 0.
     */
    private fun getState(position: Int): Int {
        return when (position) {
            0 -> 1
            1 -> 2
            else -> 0
        }
    }

    override fun onClick(v: View?) {

        // Both buttons are ignored while the camera isn't marked open.
        if(!cameraOpen)
            return

        when (v?.id) {
            R.id.tv_track -> {
                deviceInfo?.let {
                    // With human tracking the user picks from a list that starts at the current
                    // index; devices without it fall through to the two-state toggle below.
                    if(it.isSupportFeature(DeviceFeature.humanTrackSupport)){
                        try {
                            val fragment = ChangeTrackFragment()
                            fragment.setData(getIndex)
                            fragment.itemClickListener = BaseRecyclerAdapter.OnItemClickListener { _, position ->
                                fragment.dismissAllowingStateLoss()
                                changeTrack(position)
                            }
                            fragment.show(this@DeviceControlFragment.childFragmentManager, "")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Returning here skips the toggle after the picker has been shown.
                        return
                    }
                }
                // Example: state 1 or 2 gives index 0 or 1, so changeTrack(2) sends state 0. Any
                // other state gives index 2, so changeTrack(0) sends state 1.
                if (getIndex == 2) {
                    changeTrack(0)
                } else {
                    changeTrack(2)
                }
            }
                R.id.tv_calibration -> {
                    // Only the left button of the confirmation dialog starts calibration.
                    helper?.showDialog(
                        R.string.Ef1, R.string.Uf1, R.string.bS1, R.string.cg1, object : DialogClickListener {
                            override fun onLeftClick(dialog: SimpleDialogFragment) {
                                startCalibration()
                            }

                            override fun onRightClick(dialog: SimpleDialogFragment) {

                            }
                        })
                }
        }

    }

    /**
     * Maps the camera's motionTrackState to a picker index: 1 gives 0 and 2 gives 1. Any other
     * value, or a missing camera, camera info or device info, gives 2.
     */
    private val getIndex
    get() = antsCamera?.let { camera ->
        camera.cameraInfo?.deviceInfo?.let { deviceInfo ->
            val motionTrackState = deviceInfo.pizInfo?.motionTrackState
            when {
                motionTrackState == 1.toByte() -> 0
                motionTrackState == 2.toByte() -> 1
                else -> 2
            }
        }
    } ?: 2

    private fun registerRxBus() {
        RxBus.getInstance().toObservable(CloudStatusEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe {
                setCloudServiceStatus()
            }
    }

    private fun setCloudServiceStatus() {
        // The view is hidden for a Wi-Fi AP connection, for an unknown device, or when cloud
        // service can't be bought for the device.
        if (wifiAp || deviceInfo == null || !deviceInfo!!.canBuyCloudService()) {
            binding?.casv?.visibility = View.GONE
            return
        }
        val list = CloudAlarmStatusManager.getInstance().getAlarmStatuses(uid)
        // A null or empty list hides the view.
        if (list != null && list.size > 0) {
            binding?.casv?.setCloudAlarmStatus(0, uid ?: "", list)
            binding?.casv?.visibility = View.VISIBLE
            // A new listener replaces the previous one on every refresh.
            binding?.casv?.listener = object : CloudAlarmStatusView.StatusListener {
                override fun onVideoAdClick(type: Int) {
                    // Only type 5 loads a reward video; other types are ignored here.
                    if (type == 5) {
                        BannerManager.getInstance()
                            .loadRewardVideo(activity as BaseActivity?, uid, null)
                    }
                }

                override fun onFoldChanged(fold: Boolean) {

                }

                override fun onItemClick(type: Int, alarmType: String) {
                    toCloudService(type, alarmType)
                }
            }
        } else {
            binding?.casv?.visibility = View.GONE
        }
    }

    /**
     * Calibration starts with the calibration command, sent with argument 0. The progress dialog
     * is created only after the camera accepts it, and it is given the uid so it can identify the
     * camera.
     */
    private fun startCalibration() {
        showLoading()
        antsCamera?.commandHelper?.setPositionCalibration(0, object : CameraCommandHelper.OnCommandResponse<ByteArray>{
            override fun onResult(result: ByteArray) {
                dismissLoading()
                try {
                    val fragment = CalibrationProgressDialogFragment()
                    val args = Bundle()
                    args.putString("uid", this@DeviceControlFragment.uid)
                    fragment.arguments = args
                    // The dialog is passed to its own listener so that CalibrationRetryListener
                    // can dismiss it later.
                    fragment.calibrationListener = CalibrationListener(this@DeviceControlFragment, fragment)
                    fragment.show(this@DeviceControlFragment.childFragmentManager, "")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onError(errorCode: Int) {
                dismissLoading()
                // On failure the event goes to the externally set calibrationListener, not to a
                // CalibrationListener, since none has been created yet.
                calibrationListener?.onStart4()
            }
        })
    }

    fun toCloudService(type: Int, alarmType: String) {
        // Each type opens a different purchase or service screen; unknown types fall back to the
        // "C27" purchase.
        when (type) {
            1 -> CloudManager.getInstance().openSmartServices("C39",uid)
            2 -> CloudManager.getInstance().launchPurchase("a10",uid)
            3 -> {
                // The extra data is a JSON object carrying uid and businessTypes, with
                // businessTypes holding alarmType.
                ChinaPurchaseDialogFragment.newInstance("a10", JSONObject().accumulate("uid", uid).accumulate("businessTypes", alarmType).toString())
                        .show(activity)
            }
            // With an empty uid, type 4 opens the "C27" purchase; otherwise it opens the web view
            // for that uid.
            4 -> if (TextUtils.isEmpty(uid)) {
                CloudManager.getInstance().launchPurchase("C27",uid)
            } else {
                CloudManager.getInstance().openWebViewWithUid(uid!!)
            }

            5 -> CloudManager.getInstance().goToBuyAlarmVideo("a50",uid)
            6 -> CloudManager.getInstance().goToBuySeniorAlert("a50",uid)
            else -> CloudManager.getInstance().launchPurchase("C27",uid)
        }
    }

    fun showBottomMaskView(show: Boolean) {
        // Swallow clicks so they don't reach the views below the mask
        binding?.bottomMaskView?.setOnClickListener { }
        // The click listener is set on every call, whether the mask is shown or hidden.
        binding?.bottomMaskView?.visibility = if(show) View.VISIBLE else View.GONE
    }

    fun updateTrackState() {
        // A null state (no camera, info or pizInfo) is treated like any value other than 1 or 2.
        val motionTrackState = antsCamera?.cameraInfo?.deviceInfo?.pizInfo?.motionTrackState
        when {
            // States 1 and "other" share the ZC0 label and differ only in their icon; state 2 has
            // its own icon and label.
            motionTrackState == 1.toByte() -> {
                binding?.tvTrack?.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.Oj, 0, 0)
                binding?.tvTrack?.text = getString(R.string.ZC0)
            }
            motionTrackState == 2.toByte() -> {
                binding?.tvTrack?.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.Gi, 0, 0)
                binding?.tvTrack?.text = getString(R.string.Lf1)
            }
            else -> {
                binding?.tvTrack?.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.Nm, 0, 0)
                binding?.tvTrack?.text = getString(R.string.ZC0)
            }
        }
    }
}
