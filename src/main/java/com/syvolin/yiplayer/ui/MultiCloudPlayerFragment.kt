/*
 * Shows up to four cloud video players in a grid sized to a 16:9 box, one CloudVideoFragment2 per
 * container. Slots 0 to 3 in deviceMap pick the devices: onViewCreated fills them from the saved
 * or shared device list through initData, and a SelectedMapHolder event on the RxBus replaces them
 * through updateDevice. In both cases updateView then rebuilds the child players. A slide-in
 * pincode panel unlocks the players, and fullScreenPlay hides other containers while one is full
 * screen. Injection in onCreate must come before onViewCreated reads the injected fields.
 */
package com.syvolin.yiplayer.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.lifecycle.ViewModelProviders

import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ObservableSubscribeProxy
import com.syvolin.base.ui.BaseFragment
import com.syvolin.base.util.DisplayUtils
import com.syvolin.base.util.SecurePreferences
import com.syvolin.cloud.newCloud.bean.QuarterInfo
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.yiplayer.DeviceInfoWrapper
import com.syvolin.yiplayer.PlayerComponentHolder
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.SelectedMapHolder
import com.syvolin.yiplayer.databinding.FragmentMutiCloudPlayerBinding
import com.syvolin.yiplayer.viewmodel.MultiPlayerViewModel

import di.AppParams

import app.rx.AppState
import app.rx.CameraService
import app.rx.DeviceInfo2
import app.rx.EventReporter

import eventbus.RxBus

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import javax.inject.Inject

class MultiCloudPlayerFragment : BaseFragment() {
    @Inject
    lateinit var appParams: AppParams
    private var binding: FragmentMutiCloudPlayerBinding? = null
    /**
     * Container id from the last fullScreenPlay call, or 0 before any call.
     */
    private var currFullScreenId = 0
    @Inject
    lateinit var deviceDataSource: CameraService
    private var fragment_container1: FrameLayout? = null
    private var fragment_container2: FrameLayout? = null
    private var fragment_container3: FrameLayout? = null
    private var fragment_container4: FrameLayout? = null
    private var llContainer1: LinearLayout? = null
    private var llContainer2: LinearLayout? = null
    var multiPlayerViewModel: MultiPlayerViewModel? = null
    private var rx: Disposable? = null
    @Inject
    lateinit var userDataSource: AppState
    @Inject
    lateinit var yiStatistic: EventReporter
    /**
     * Maps slot index 0 to 3 to the device shown there; a null value or a missing key leaves that
     * slot empty.
     */
    private val deviceMap: HashMap<Int, DeviceInfoWrapper?> = HashMap<Int, DeviceInfoWrapper?>()
    /**
     * Starts disabled. onViewCreated may enable it, and initData reads it to decide whether more
     * than one slot is filled.
     */
    private val quarterInfo = QuarterInfo(false, "")
    /**
     * Players attached by updateView, in slot order with empty slots skipped; showPincode updates
     * every one after an unlock.
     */
    private val fragments = ArrayList<CloudVideoFragment2>()

    /**
     * If the pincode panel is showing, slides it 239dp to the right while fading it, and
     * FragmentVisibilityListener sets it GONE at the end. Returns false on every path.
     */
    private fun hideKeyboard(): Boolean {
        binding?.let {
            if (it.flPincode.visibility == View.VISIBLE) {
                binding?.let {
                    moveAnimation(it.flPincode, "translationX", 0f,
                        DisplayUtils.dpToPxInt(239f, context!!).toFloat(), false)
                    return false
                }
                return false
            }
            return false
        }
        return false
    }

    // Loads up to four devices, either from the saved selection or from the device list
    private fun initData() {
        // The saved selection is keyed per account, as the prefix followed by the account name.
        val s = StringBuilder()
        s.append("MUTI_PLAYER_DEVICE")
        s.append(userDataSource.getUserService().geAccount())
        val spDeviceUids: String? = SecurePreferences.getDefault().getString(s.toString())
        val deviceListReal: List<DeviceInfo2>? = deviceDataSource.getSharedDevices()
        if (TextUtils.isEmpty(spDeviceUids)) {
            // Several slots are used only when AI is supported or quarterInfo is enabled.
            // Otherwise just the first shared device goes into slot 0, and a null or empty list
            // leaves the map untouched.
            if ((!userDataSource.isSupportAi() && !quarterInfo.enabled) || deviceListReal == null || deviceListReal.size <= 0) {
                if (deviceListReal != null && deviceListReal.size > 0) {
                    deviceMap[0] = DeviceInfoWrapper(deviceListReal[0])
                }
            } else {
                val size = deviceListReal.size
                for (i in 0 until size) {
                    // Caps the grid at four slots: with six shared devices, indices 0 to 3 are
                    // filled and 4 and 5 are dropped.
                    if (i == 4) {
                        break
                    }
                    deviceMap[i] = DeviceInfoWrapper(deviceListReal[i])
                }
            }
        } else {
            try {
                // The saved value is a comma-separated uid list; limit 0 puts no limit on the
                // number of parts.
                val ids: Array<String> = spDeviceUids!!.split(",".toRegex(), limit = 0.toInt()).toTypedArray()
                if ((!userDataSource.isSupportAi() && !quarterInfo.enabled) || ids == null || ids.size <= 0) {
                    if (ids != null && ids.size > 0) {
                        val deviceInfo2: DeviceInfo2? = deviceDataSource.findDevice(ids.get(0))
                        if (deviceInfo2 != null) {
                            deviceMap[0] = DeviceInfoWrapper(deviceInfo2)
                        }
                    }
                } else {
                    val length = ids.size
                    for (i in 0 until length) {
                        if (i == 4) {
                            break
                        }
                        // A uid that matches no device leaves its own slot empty instead of
                        // shifting later ones: for saved "a,b,c" with b unknown, slots 0 and 2 are
                        // filled and slot 1 stays empty.
                        val deviceInfo2: DeviceInfo2? = deviceDataSource.findDevice(ids.get(i))
                        if (deviceInfo2 != null) {
                            deviceMap[i] = DeviceInfoWrapper(deviceInfo2)
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure while parsing or looking up is printed and swallowed, and deviceMap
                // keeps whatever was filled so far.
                e.printStackTrace()
            }
        }
    }

    /**
     * Runs a 300 ms move on the given property together with a fade, 0 to 1 when moving in and 1
     * to 0 when moving out. The listener shows the view at the start of a move in and hides it at
     * the end of a move out, so callers need not set visibility.
     */
    private fun moveAnimation(view: View?, translation: String, tranStart: Float, tranEnd: Float, moveIn: Boolean) {
        val tranAnim = ObjectAnimator.ofFloat(view, translation, tranStart, tranEnd)
        val alphaAnim = ObjectAnimator.ofFloat(view, "alpha", if (moveIn) 0f else 1f, if (!moveIn) 0f else 1f)
        val set = AnimatorSet()
        set.play(tranAnim).with(alphaAnim)
        tranAnim.interpolator = AccelerateDecelerateInterpolator()
        alphaAnim.interpolator = AccelerateDecelerateInterpolator()
        set.setDuration(300L)
        set.addListener(FragmentVisibilityListener(moveIn, view!!))
        set.start()
    }

    /**
     * Replaces all four slots from the selection; a slot missing from selectedMap is stored as
     * null and so shows empty.
     */
    private fun updateDevice(selectedMap: HashMap<Int, DeviceInfoWrapper?>) {
        deviceMap.clear()
        for (i in 0..3) {
            deviceMap[i] = selectedMap[i]
        }
    }

    private fun updateView() {
        // Child fragments restored by the fragment manager after recreation are not in the list
        // yet. Adopting them here lets the loop below remove them too, so no stale players remain.
        for (restored in getChildFragmentManager().getFragments()) {
            if (restored is CloudVideoFragment2 && !fragments.contains(restored)) {
                fragments.add(restored)
            }
        }
        val iterator: Iterator<CloudVideoFragment2> = fragments.iterator()
        while (iterator.hasNext()) {
            val fragment = iterator.next()
            // commitAllowingStateLoss lets this run from an RxBus event even after state is saved,
            // but the change is lost if that saved state is restored.
            getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
        fragments.clear()
        for (i in 0..3) {
            val w: DeviceInfoWrapper? = deviceMap[i]
            if (w != null) {
                // Each stored device is looked up again by uid, so a device that has since left
                // the list is skipped and its container stays empty.
                val e: DeviceInfo2? = deviceDataSource.findDevice(w.uid)
                if (e != null) {
                    var fragment: CloudVideoFragment2? = null
                    // The slot index picks the container: 0 goes to oa, 1 to pa, 2 to qa and 3 to
                    // ra. The new player also receives that container id.
                    when (i) {
                        0 -> {
                            fragment = CloudVideoFragment2.newInstance(
                                e.uid,
                                true,
                                0L,
                                R.id.oa
                            )
                            getChildFragmentManager().beginTransaction().add(R.id.oa, fragment)
                                .commitAllowingStateLoss()
                        }
                        1 -> {
                            fragment = CloudVideoFragment2.newInstance(
                                e.uid,
                                true,
                                0L,
                                R.id.pa
                            )
                            getChildFragmentManager().beginTransaction().add(R.id.pa, fragment)
                                .commitAllowingStateLoss()
                        }
                        2 -> {
                            fragment = CloudVideoFragment2.newInstance(
                                e.uid,
                                true,
                                0L,
                                R.id.qa
                            )
                            getChildFragmentManager().beginTransaction().add(R.id.qa, fragment)
                                .commitAllowingStateLoss()
                        }
                        3 -> {
                            fragment = CloudVideoFragment2.newInstance(
                                e.uid,
                                true,
                                0L,
                                R.id.ra
                            )
                            getChildFragmentManager().beginTransaction().add(R.id.ra, fragment)
                                .commitAllowingStateLoss()
                        }
                    }
                    if (fragment != null) {
                        fragments.add(fragment)
                    }
                }
            }
        }
    }

    /**
     * Going full screen in one container hides one other container and one of the two
     * LinearLayouts, and leaving full screen shows them again. For example, oa hides pa and gi,
     * and qa hides ra and fi. An id matching none of the four changes no visibility but is still
     * recorded.
     */
    fun fullScreenPlay(layoutId: Int, isFullScreen: Boolean) {
        if (layoutId == R.id.oa) {
            if (isFullScreen) {
                fragment_container2!!.visibility = View.GONE
                llContainer2!!.visibility = View.GONE
            } else {
                fragment_container2!!.visibility = View.VISIBLE
                llContainer2!!.visibility = View.VISIBLE
            }
        } else if (layoutId == R.id.pa) {
            if (isFullScreen) {
                fragment_container1!!.visibility = View.GONE
                llContainer2!!.visibility = View.GONE
            } else {
                fragment_container1!!.visibility = View.VISIBLE
                llContainer2!!.visibility = View.VISIBLE
            }
        } else if (layoutId == R.id.qa) {
            if (isFullScreen) {
                fragment_container4!!.visibility = View.GONE
                llContainer1!!.visibility = View.GONE
            } else {
                fragment_container4!!.visibility = View.VISIBLE
                llContainer1!!.visibility = View.VISIBLE
            }
        } else if (layoutId == R.id.ra) {
            if (isFullScreen) {
                fragment_container3!!.visibility = View.GONE
                llContainer1!!.visibility = View.GONE
            } else {
                fragment_container3!!.visibility = View.VISIBLE
                llContainer1!!.visibility = View.VISIBLE
            }
        }
        currFullScreenId = layoutId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection fills the lateinit fields that onViewCreated and initData read, so it must run
        // first.
        PlayerComponentHolder.playerComponent.injectMultiCloudPlayer(this)
        // The view model is scoped to the activity, so this fragment shares one instance with the
        // rest of that activity.
        multiPlayerViewModel = ViewModelProviders.of(activity!!)
            .get(MultiPlayerViewModel::class.java)
        val w = RxBus.getDefault().toObservable(SelectedMapHolder::class.java)
        val w1: ObservableSubscribeProxy<SelectedMapHolder> = w.observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable<SelectedMapHolder>(this.scopeProvider))
        // Each selection event replaces the slots and rebuilds the players on the main thread.
        // AutoDispose ends the subscription with this fragment's scope, and rx is also disposed in
        // onDestroy.
        rx = w1.subscribe { selectedMapHolder ->
            updateDevice(selectedMapHolder.selectedMap)
            updateView()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching to container, because the fragment manager adds the returned
        // root itself.
        binding = FragmentMutiCloudPlayerBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        if (rx != null && !rx!!.isDisposed) {
            rx?.dispose()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fits a 16:9 box to the screen with integer math. A 2340x1080 landscape screen gives
        // height 1316, which exceeds 1080, so height becomes 1080 and width 1920. A 1080-wide
        // portrait screen gives 1080x607.
        var displayMetrics: DisplayMetrics = resources.getDisplayMetrics()
        var width = displayMetrics.widthPixels
        var height = width * 9 / 16
        var heightDisplay = displayMetrics.heightPixels
        if (height > heightDisplay) {
            height = heightDisplay
            width = height * 16 / 9
        }
        var lpWindow = RelativeLayout.LayoutParams(width, height)
        lpWindow.addRule(RelativeLayout.CENTER_HORIZONTAL)
        binding?.llCloudContainer?.setLayoutParams(lpWindow)
        llContainer1 = view.findViewById(R.id.fi)
        llContainer2 = view.findViewById(R.id.gi)
        fragment_container1 = view.findViewById(R.id.oa)
        fragment_container2 = view.findViewById(R.id.pa)
        fragment_container3 = view.findViewById(R.id.qa)
        fragment_container4 = view.findViewById(R.id.ra)
        // Without AI support, the multi-slot layout is enabled outside restricted regions or while
        // the cloud service is active. This must run before initData, which reads quarterInfo.
        if (!userDataSource.isSupportAi()) {
            quarterInfo.enabled = !userDataSource.isRestrictedRegion() || CloudManager.getInstance().isInService2()
        }
        // Tapping the pincode panel dismisses it.
        binding?.flPincode?.setOnClickListener { hideKeyboard() }
        initData()
        updateView()
    }

    /**
     * Reports the unlock event, shows a PincodeFragment for uid in the D9 container and slides the
     * panel in. On successful verification every current player gets updatePincode(b). The panel
     * is hidden whether or not verification succeeds.
     */
    fun showPincode(b: Int, uid: String) {
        yiStatistic.create(context)
            .event("home_multiplescreen")
            .with("result", "home_multiplescreen_unlock")
            .report()
        var mPincodeFragment = PincodeFragment()
        var args = Bundle()
        args.putString("uid", uid)
        mPincodeFragment.setArguments(args)
        mPincodeFragment.setCloseListener(object : PincodeFragment.CloseListener {
            override fun onVerifyResult(verifySuccess: Boolean) {
                if (verifySuccess) {
                    for (cloudVideoFragment2 in fragments) {
                        cloudVideoFragment2.updatePincode(b)
                    }

                }
                hideKeyboard()
            }
        })
        // This uses commit rather than commitAllowingStateLoss, so calling it after state is saved
        // throws IllegalStateException.
        getChildFragmentManager().beginTransaction().replace(R.id.D9, mPincodeFragment).commit()

        // Slide the pincode panel in from the right
        binding?.flPincode?. let {
            moveAnimation(it, "translationX", DisplayUtils.dpToPxInt(239f, context!!).toFloat(), 0f, true)
        }
    }

}
