/*
 * Hosts the multi-camera player screen. It adds one player fragment, passes it the cloud-player
 * and pro-monitoring flags from the launching intent, and shows a title bar over it. The title bar
 * hides itself 5000 ms after being shown, through a handler runnable that asks the view model to
 * hide the menu; the view model's menu and full-screen data then drive the bar and the select
 * button while the activity is resumed. The guide, timing and introduction overlays each set a
 * flag that cancels the auto-hide, and a fragment lifecycle callback clears that flag when its
 * overlay is removed and reschedules the hide once none remain. Each resume starts cloud status
 * queries that are disposed with the activity's scope.
 */
package com.syvolin.yiplayer.ui

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.dorvania.yicamera.util.ActivityGuard
import com.uber.autodispose.AutoDispose
import com.syvolin.base.ui.BaseActivity
import com.syvolin.base.util.DateUtil2
import com.syvolin.base.util.DisplayUtils
import com.syvolin.base.util.SecurePreferences
import com.syvolin.cloud.newCloud.bean.QuarterInfo
import com.syvolin.cloud.newCloud.bean.ServiceInfo
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.log.AntsLog
import com.syvolin.yiplayer.PlayerComponentHolder
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.databinding.ActivityMultiPlayerBinding
import com.syvolin.yiplayer.viewmodel.MultiPlayerViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.cloud.CloudUrls
import app.event.DeviceSyncEvent
import app.rx.AppState
import app.rx.CameraService
import app.rx.CommonObserver
import app.rx.EventReporter
import cloud.ellalix.CloudSdk
import eventbus.RxBus
import javax.inject.Inject

/**
 * Acts as the player fragment's listener for add-camera clicks and as the click listener for the
 * back, timing and select views.
 */
open class MutiPlayerActivity2 : BaseActivity(), MultiPlayerFragment2.OnMultiPlayerListener,
    View.OnClickListener {

    @Inject
    lateinit var deviceDataSource: CameraService
    @Inject
    lateinit var userDataSource: AppState
    @Inject
    lateinit var yiStatistic: EventReporter
    /**
     * Stays false unless the intent carries the key; once the key is present, it is read with a
     * default of true.
     */
    var multiCloudPlayer: Boolean = false
    lateinit var multiPlayerFragment2 : MultiPlayerFragment2
    lateinit var multiPlayerViewModel: MultiPlayerViewModel
    private var binding: ActivityMultiPlayerBinding? = null
    /**
     * These three flags, together with cloudExperience, each stop the title auto-hide from being
     * rescheduled while their overlay is up.
     */
    private var showTiming: Boolean = false
    private var showGuide: Boolean = false
    private var showIntroduction: Boolean = false
    var hasFenraTiaAccess: Boolean = false
    var playbackGuideFragment: PlaybackGuideFragment? = null
    private var cloudExperience: Boolean = false
    /**
     * Its enabled flag is computed in onCreate, and the object is passed to the selection screen
     * as an extra.
     */
    private val quarterInfo = QuarterInfo(false, "")


    /**
     * Posted 5000 ms after the title is shown, and removed whenever an overlay opens or the menu
     * hides.
     */
    private val hideRunnable = Runnable {
        multiPlayerViewModel.hideTitleMenu()
    }

    /**
     * Registered non-recursively, so only fragments of the activity's own manager reach it, not
     * child fragments.
     */
    private val fragmentLifecycleCallbacks: FragmentManager.FragmentLifecycleCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
            super.onFragmentPaused(fm, f)
            AntsLog.d("MutiPlayerActivity", "f?.javaClass.simpleName = ${f.javaClass.simpleName}")
            // Pauses that are not removals, such as the activity going to the background, leave
            // the flags unchanged.
            if (!f.isRemoving) return
            // Matches by simple class name, so each overlay type clears only its own flag.
            when(f.javaClass.simpleName) {
                PlaybackGuideFragment::class.java.simpleName->{
                    playbackGuideFragment = null
                    showGuide = false
                }
                TimingPlayFragment::class.java.simpleName->{
                    showTiming = false
                }
                PlaybackIntroductionFragment::class.java.simpleName->{
                    showIntroduction = false
                }
            }
            // Example: if timing is removed while the guide is still up, showGuide stays true, so
            // no hide is posted.
            if (!showGuide && !showTiming && !showIntroduction && !cloudExperience) {
                handler.postDelayed(hideRunnable, 5000)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first so the injected fields are set before the rest of onCreate reads
        // them.
        PlayerComponentHolder.playerComponent.injectMutiPlayerActivity2(this)
        super.onCreate(savedInstanceState)

        // If the guard rejects the launch, the activity finishes before any view or fragment is
        // created.
        val launch = ActivityGuard.check(this)
        if (!launch) {
            finish()
            return
        }

        if (intent != null && intent.hasExtra(MultiPlayerFragment2.Companion.getShowMultiCloudPlayerKey())) {
            multiCloudPlayer =
                intent.getBooleanExtra(MultiPlayerFragment2.Companion.getShowMultiCloudPlayerKey(), true)
        }
        if (intent != null && intent.hasExtra("PRO_MONITORING_STATUS")) {
            hasFenraTiaAccess = intent.getBooleanExtra("PRO_MONITORING_STATUS",true)
        }
        multiPlayerViewModel = ViewModelProviders.of(this).get(MultiPlayerViewModel::class.java)
        multiPlayerViewModel.initScreenSize(this)
        // Acts only while resumed, so values delivered while the activity is merely started are
        // ignored.
        multiPlayerViewModel.showMenuData().observe(this, Observer  { showMenu ->
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                Log.d("MutiPlayerActivity", "-----showMenuData onchange  $showMenu")
                showMenu(showMenu!!)
            }
        })
        multiPlayerViewModel.fullScreenData().observe(this, Observer {
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                // Select is shown only at full-screen value 0, the same value the back button
                // restores.
                binding?.tvSelect?.visibility = if(it == 0) View.VISIBLE else View.GONE
            }
        })

        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        DisplayUtils.applyNavigationBarState(this)
        binding = ActivityMultiPlayerBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        binding?.ivBack?.setOnClickListener(this)
        binding?.tvTiming?.setOnClickListener(this)
        binding?.tvSelect?.setOnClickListener(this)
        // The timing button exists only for the cloud player.
        binding?.tvTiming?.visibility = if(multiCloudPlayer) View.VISIBLE else View.GONE

        // Enabled unless the user is on pro monitoring with no entitlement and no access flag: for
        // example isFenraTia true, no entitlement and no access gives false.
        quarterInfo.enabled = !userDataSource.isFenraTia() || CloudManager.getInstance().hasAnyEntitlement() || hasFenraTiaAccess
        multiPlayerFragment2 = MultiPlayerFragment2()
        val bundle = Bundle()
        bundle.putBoolean(MultiPlayerFragment2.getShowMultiCloudPlayerKey(), multiCloudPlayer)
        bundle.putBoolean("PRO_MONITORING_STATUS", hasFenraTiaAccess)
        multiPlayerFragment2.arguments = bundle
        multiPlayerFragment2.setOnMultiPlayerListener(this)
        // commitAllowingStateLoss lets the add go through even after state has been saved.
        supportFragmentManager.beginTransaction().add(R.id.fragment_container, multiPlayerFragment2)
            .commitAllowingStateLoss()
        // Unregistered in onDestroy.
        supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, false)
        // Example: with shared devices and the cloud player, index 0 and no timing click show the
        // guide if the cloud or live tip preference is still true.
        if (deviceDataSource.getSharedDevices().isNotEmpty() && multiCloudPlayer) {
            checkAndShowGuide(0, false)
        }
        // With no shared devices this hides the title bar outright; otherwise it shows the bar and
        // starts the 5000 ms hide.
        showMenu()

        if (multiCloudPlayer && userDataSource.isSupportAi()) {
            playIntroduction(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posts a device sync event on the bus each time the screen is destroyed.
        RxBus.getInstance().post(DeviceSyncEvent())
        supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallbacks)
    }

    /**
     * The add-camera callback from the player fragment opens selection with the slot position.
     */
    override fun onAddCameraClicked(position: Int) {
        onSelectCameraClicked(position)
    }

    private fun onSelectCameraClicked(position:Int) {
        // Sets the view model's refresh-cloud flag before the selection screen starts.
        multiPlayerViewModel.setRefreshCloud(true)
        yiStatistic.create(this).event("home_multiplescreen").with("result", "home_multiplescreen_add").report()
        val intent = Intent(this, SelectMutiPlayerActivity::class.java)
        intent.putExtra("QUARTER_INFO", quarterInfo)
        // The pro-monitoring extra is added only when AI is not supported; SELECTED_POSITION
        // carries the slot.
        if(!userDataSource.isSupportAi()){
            intent.putExtra("PRO_MONITORING_STATUS", hasFenraTiaAccess)
        }
        intent.putExtra("SELECTED_POSITION", position)
        startActivity(intent)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        DisplayUtils.applyNavigationBarState(this)
    }

    override fun onResume() {
        super.onResume()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Cloud status is queried on every resume, not only at creation.
        queryCloudStatus()
    }

    override fun onPause() {
        super.onPause()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onClick(v: View) {
        when (v) {
            binding?.ivBack -> {
                // In full screen, back first returns to state 0; only from state 0 does it leave
                // the activity.
                val fullScreen:Int = multiPlayerViewModel.fullScreenData().value!!
                if (fullScreen != 0) {
                    multiPlayerViewModel.fullScreen(0)
                } else {
                    onBackPressed()
                }

            }
            binding?.tvTiming -> {
                yiStatistic.create(this).event("home_multiplescreen_playback_timing").report()
                TimingPlayFragment().show(this)
                // The pending auto-hide is cancelled, and showTiming blocks rescheduling until the
                // timing fragment is removed.
                handler.removeCallbacks(hideRunnable)
                showTiming = true
            }
            binding?.tvSelect -> {
                // Unlike onSelectCameraClicked, this passes neither a position nor the
                // pro-monitoring flag.
                multiPlayerViewModel.setRefreshCloud(true)
                yiStatistic.create(this).event("home_multiplescreen").with("result", "home_multiplescreen_add").report()
                val intent = Intent(this, SelectMutiPlayerActivity::class.java)
                intent.putExtra("QUARTER_INFO", quarterInfo)
                startActivity(intent)
            }
        }
    }

    /**
     * Driven by the view model's menu data: true shows the bar, false hides it.
     */
    private fun showMenu(showMenu: Boolean) {
        if (showMenu) {
            showMenu()
        } else {
            hideMenu()
        }
    }
    private fun showMenu() {
        if (deviceDataSource.getSharedDevices().isEmpty()) {
            binding?.rlMultiTitle?.visibility = View.GONE
        } else {
            binding?.rlMultiTitle?.let {
                moveAnimation(it, true)
                handler.removeCallbacks(hideRunnable)
                handler.postDelayed(hideRunnable, 5000)
            }
        }
    }
    private fun hideMenu() {
        binding?.rlMultiTitle?.let {
            moveAnimation(it, false)
            // Removes every pending callback and message on the handler, not only the hide
            // runnable.
            handler.removeCallbacksAndMessages(null)
        }
    }
    /**
     * Toggles the title bar's visibility directly, with no transition.
     */
    private fun moveAnimation(view: View, moveIn: Boolean) {
        binding?.rlMultiTitle?.visibility = if (moveIn) View.VISIBLE else View.GONE
    }
    fun checkAndShowGuide(index: Int, isClickTiming: Boolean) {
        // The device list cache must be non-empty. Then any of three tip preferences, each true by
        // default, can trigger the guide: the cloud tip alone, the live tip with index >= 0, or
        // the timing tip with isClickTiming.
        if ((deviceDataSource.getDeviceListCache()?.isNotEmpty() == true) &&
            (
                    // 云回放提示
                    (SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_MULTI_CLOUD_TIP", true)) ||
                            // 默认播放提示
                            (SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_MULTI_LIVE_TIP", true) && index >= 0) ||
                            // 定时播放提示
                            (SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_MULTI_TIMING_TIP", true) && isClickTiming)
                    )) {
            // Cancels the pending hide so the bar stays up while the guide is shown.
            handler.removeCallbacks(hideRunnable)
            showGuide = true
            // Only one guide is created at a time; the reference returns to null when the guide
            // is removed, so a later call can show it again.
            if (playbackGuideFragment == null) {
                playbackGuideFragment = PlaybackGuideFragment()
                val bundle = Bundle()
                bundle.putInt("SHOW_BACK_LIVE_TIP_INDEX", index)
                bundle.putBoolean("TIMING_SELECT_CLICK", isClickTiming)
                playbackGuideFragment?.arguments = bundle
                playbackGuideFragment?.show(this)
            }
        }
    }

    fun queryCloudStatus() {

        // The base URL defaults to the home app and is overridden first by package name, then by
        // module id.
        var url = CloudUrls.homeApp
        if(packageName =="com.yitechnology.kamihome" ){
            url = CloudUrls.brandApp
        }else if(CloudSdk.moduleConfig.moduleId== CloudUrls.neutralSmart){
            url = CloudUrls.neutralSmart
        }else if(CloudSdk.moduleConfig.moduleId== CloudUrls.neutral) {
            url = CloudUrls.neutral
        }
        // Results and errors are ignored here, and AutoDispose ends the subscription with the
        // activity's scope.
        CloudManager.getInstance().isAppPlatformSupported(url)
            .subscribeOn(Schedulers.io())
            .`as`(AutoDispose.autoDisposable(this@MutiPlayerActivity2.scopeProvider))
            .subscribe (
                {
                },
                {

                }
            )

        val observable = CloudManager.getInstance().queryNearlySevenDays2()
        observable?.subscribeOn(Schedulers.io())
            ?.`as`(AutoDispose.autoDisposable(this@MutiPlayerActivity2.scopeProvider))
            ?.subscribe(
                {

                },
                {

                }
            )
        //查询服务列表
        CloudManager.getInstance().fetchServiceList().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this@MutiPlayerActivity2.scopeProvider)).subscribe(
                object : CommonObserver<List<ServiceInfo?>>() {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }

                    // onNext takes no action on the service list; errors go to CommonObserver's
                    // handling.
                    override fun onNext(t: List<ServiceInfo?>) {
                    }
                }
            )
    }

    /**
     * Stores cloudExperience, which keeps the auto-hide from being rescheduled when the other
     * overlays close.
     */
    fun playIntroduction(cloudExperience: Boolean) {
        this.cloudExperience = cloudExperience
        // Shown on the first call while the preference is still true, or whenever cloudExperience
        // is true; the preference is then cleared so later non-cloud calls skip it.
        if (SecurePreferences.getDefault()
                .getBooleanWithDefault("PREF_KEY_MULTI_PLAY_INTRODUCTION", true) || cloudExperience) {
            handler.removeCallbacks(hideRunnable)
            showIntroduction = true
            SecurePreferences.getDefault()
                .putBoolean("PREF_KEY_MULTI_PLAY_INTRODUCTION", false)
            PlaybackIntroductionFragment().show(this@MutiPlayerActivity2)
        }
    }

    /**
     * Forwards to the player fragment, so it can only be called after onCreate has set the
     * lateinit fragment.
     */
    fun setOnUpsellClickListener(onUpsellButtonClickListener: MultiPlayerFragment2.OnUpsellButtonClickListener?) {
        multiPlayerFragment2.setOnUpsellClickListener(onUpsellButtonClickListener)
    }

    /**
     * Shows or hides the time row and the live label independently; the time text is formatted
     * even when the row is hidden.
     */
    fun showTime(show: Boolean, isLive: Boolean, time: Long) {
        binding?.llLiveTime?.visibility = if (show) View.VISIBLE else View.GONE
        binding?.tvLive?.visibility = if (isLive) View.VISIBLE else View.GONE
        binding?.tvTime?.text = DateUtil2.formatDateTimeSeconds(time)
    }

}
