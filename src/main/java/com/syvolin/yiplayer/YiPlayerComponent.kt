/*
 * Declares a Dagger component in PlayerScope whose abstract methods, apart from the factory, are
 * all members-injection methods. Each method takes an object that was already built, such as a
 * screen, view, view model, player or helper, and fills in its @Inject members. The bindings come
 * from AppComponent, which this graph sees through the declared dependency. @PlayerScope classes
 * with @Inject constructors are created once per component instance. A caller first gets a
 * component from Factory.create with an AppComponent, then calls the matching inject method on
 * each object before that object reads any injected member.
 */
package com.syvolin.yiplayer

import app.image.AdSwitchManager
import app.image.AdTitleManager
import app.image.DeviceAdBannerManager
import com.syvolin.devicefunction.directionctrl.DeviceControlFragment
import com.syvolin.devicefunction.directionctrl.PTZControlFragment
import com.syvolin.devicefunction.timelapse.iot.TimelapsedSettingFragment
import com.syvolin.yiplayer.ui.AlbumShareDialogFragment
import com.syvolin.yiplayer.ui.BallCameraPlayerFragment
import com.syvolin.yiplayer.ui.BallPlaybackFragment
import com.syvolin.yiplayer.ui.BottomShareDialog
import com.syvolin.yiplayer.ui.CameraSDcardSolutionActivity
import com.syvolin.yiplayer.ui.CameraSDcardStatusActivity
import com.syvolin.yiplayer.ui.CloudService4GTipDialogFragment
import com.syvolin.yiplayer.ui.CloudServiceTipDialogFragment
import com.syvolin.yiplayer.ui.CloudVideoFragment2
import com.syvolin.yiplayer.ui.CorruptSdActivity
import com.syvolin.yiplayer.ui.DoorbellTalkActivity
import com.syvolin.yiplayer.ui.DoorbellTalkActivity2
import com.syvolin.yiplayer.ui.DoorbellTalkFragment
import com.syvolin.yiplayer.ui.DoorbellTalkFragment2
import com.syvolin.yiplayer.ui.LightRestartHintDialogFragment
import com.syvolin.yiplayer.ui.MultiCameraPlayerFragment
import com.syvolin.yiplayer.ui.MultiCloudPlayerFragment
import com.syvolin.yiplayer.ui.MultiPlayerFragment2
import com.syvolin.yiplayer.ui.MutiPlayerActivity
import com.syvolin.yiplayer.ui.MutiPlayerActivity2
import com.syvolin.yiplayer.ui.MutiPlayerFragment
import com.syvolin.yiplayer.ui.NewShareEntryDialogFragment
import com.syvolin.yiplayer.ui.PincodeFragment
import com.syvolin.yiplayer.ui.PlaybackChinaFragment
import com.syvolin.yiplayer.ui.PlaybackFragment
import com.syvolin.yiplayer.ui.PlayerActivity
import com.syvolin.yiplayer.ui.PlayerFragment
import com.syvolin.yiplayer.ui.PlayerMessageFragment
import com.syvolin.yiplayer.ui.ResponseMessageFragment
import com.syvolin.yiplayer.ui.SdcardFragment
import com.syvolin.yiplayer.ui.SeaCameraSDcardStatusActivity
import com.syvolin.yiplayer.ui.SelectMutiPlayerFragment
import com.syvolin.yiplayer.ui.SingleCloudPlayerFragment
import com.syvolin.yiplayer.ui.SinglePlayerFragment
import com.syvolin.yiplayer.ui.SinglePlayerFragment2
import com.syvolin.yiplayer.ui.VipIntroActivity
import com.syvolin.yiplayer.ui.VoicePackageDialogFragment
import com.syvolin.yiplayer.ui.VoiceResponseListFragment
import com.syvolin.yiplayer.util.FreeTrialRenewRemindWindowUtil
import com.syvolin.yiplayer.view.CloudAlarmStatusView
import com.syvolin.yiplayer.view.DeviceSwitchChinaPopupWindow
import com.syvolin.yiplayer.view.DeviceSwitchPopupWindow
import com.syvolin.yiplayer.view.SDSpeedPopupWindow
import com.syvolin.yiplayer.view.SimplePlayerView
import com.syvolin.yiplayer.view.SinglePlayerView
import com.syvolin.yiplayer.viewmodel.CloudVideoViewModel
import com.syvolin.yiplayer.viewmodel.PlayerViewModel
import dagger.Component
import di.AppComponent

/**
 * 运行库全局注入类
 */
@PlayerScope
@Component(dependencies = [AppComponent::class])
interface YiPlayerComponent {

    /**
     * Dagger generates the implementation of this factory. A component with a dependency has to
     * receive that dependency here, because nothing else in the graph supplies it.
     */
    @Component.Factory
    interface Factory {
        /**
         * Each call returns a new component, so PlayerScope instances are not shared between two
         * components made from the same AppComponent.
         */
        fun create(appComponent: AppComponent): YiPlayerComponent
    }

    fun injectSdcard(fragment: SdcardFragment)

    fun injectPlayerViewModel(viewModel: PlayerViewModel)

    fun injectCloudVideoViewModel(viewModel: CloudVideoViewModel)

    /**
     * Dagger picks the injector by the declared parameter type, so a subclass passed here gets
     * only the members visible on PlayerFragment and its supertypes.
     */
    fun injectPlayer(fragment: PlayerFragment)

    fun injectSinglePlayer(fragment: SinglePlayerFragment)

    fun injectPlayback(fragment: PlaybackFragment)

    fun injectPlaybackChina(fragment: PlaybackChinaFragment)

    fun injectCloudVideoFragment(fragment: CloudVideoFragment2)

    fun injectMutiPlayer(fragment: MutiPlayerFragment)

    fun injectMutiPlayerActivity(activity: MutiPlayerActivity)

    fun injectPlayerActivity(activity: PlayerActivity)

    fun injectSingleCloudPlayer(fragment: SingleCloudPlayerFragment)

    fun injectBallPlayback(fragment: BallPlaybackFragment)

    /**
     * HLSPlayer and CameraPlayer have no import, so they resolve to classes in this package.
     */
    fun injectHlsPlayer(player: HLSPlayer)

    fun injectVipIntro(activity: VipIntroActivity)

    fun injectSinglePlayerView(singlePlayerView: SinglePlayerView)

    fun injectSimplePlayerView(simplePlayerView: SimplePlayerView)

    fun injectDeviceSwitchPopup(deviceSwitchPopupWindow: DeviceSwitchPopupWindow)

    fun injectP2PPlayer(player: CameraPlayer)

    fun injectMultiCameraPlayer(fragment: MultiCameraPlayerFragment)

    fun injectSelectMutiPlayer(fragment: SelectMutiPlayerFragment)

    fun injectCameraSDcardStatus(activity: CameraSDcardStatusActivity)

    fun injectCameraSDcardSolution(activity: CameraSDcardSolutionActivity)

    fun injectSeaCameraSDcardStatus(activity: SeaCameraSDcardStatusActivity)

    fun injectCorruptSd(activity: CorruptSdActivity)

    fun injectSpeedPopup(popupWindow: SDSpeedPopupWindow)

    fun injectPtzControl(fragment: PTZControlFragment)

    fun injectDeviceControl(fragment: DeviceControlFragment)

    fun injectCloudAlarmStatusView(view: CloudAlarmStatusView)

    /**
     * Dagger matches only the parameter type, so the method and parameter names here, such as
     * bannerUtil for DeviceAdBannerManager, mean nothing to it.
     */
    fun injectCloudAdBannerUtil(bannerUtil: DeviceAdBannerManager)

    fun injectLiveAdTitleUtil(util: AdTitleManager)

    fun injectAlertStatusUtil(util: AdSwitchManager)

    fun injectBallCameraPlayer(fragment: BallCameraPlayerFragment)

    fun injectMultiCloudPlayer(fragment: MultiCloudPlayerFragment)

    fun injectTimelapsedSetting(fragment: TimelapsedSettingFragment)

    fun injectResponseMessage(fragment: ResponseMessageFragment)

    fun injectVoicePackageDialog(fragment: VoicePackageDialogFragment)

    fun injectDoorbellTalkFragment2(fragment: DoorbellTalkFragment2)

    fun injectVoiceResponseList(fragment: VoiceResponseListFragment)

    fun injectLightRestartHintDialog(fragment: LightRestartHintDialogFragment)

    fun injectSingleC301Player(fragment: SinglePlayerFragment2)

    fun injectMultiPlayer2(fragment: MultiPlayerFragment2)

    fun injectDoorbellTalkActivity(activity: DoorbellTalkActivity)

    fun injectDoorbellTalkActivity2(activity: DoorbellTalkActivity2)

    fun injectMutiPlayerActivity2(activity: MutiPlayerActivity2)

    fun injectDoorbellTalk(fragment: DoorbellTalkFragment)

    fun injectCloudServiceTipDialog(fragment: CloudServiceTipDialogFragment)

    fun injectShareDialog(fragment: AlbumShareDialogFragment)

    fun injectBottomShareDialog(dialog: BottomShareDialog)

    fun injectNewShareEntryDialog(dialog: NewShareEntryDialogFragment)

    /**
     * The parameter is the nested StatisticHolder type, so only members visible on that type and its
     * supertypes get injected.
     */
    fun injectFreeTrialRenewRemindWindow(host : FreeTrialRenewRemindWindowUtil.StatisticHolder)

    fun inject4gCloudServiceTipDialog(fragment: CloudService4GTipDialogFragment)

    fun inject4gSelectChinaCardPopup(popup: DeviceSwitchChinaPopupWindow)

    fun injectPinCode(fragment: PincodeFragment)

    /**
     * A new class that needs injection must get its own method here, because Dagger generates one
     * injector for each declared parameter type.
     */
    fun injectPlayerMessage(fragment: PlayerMessageFragment)

}
