/*
 * Supplies the player screens, views, view models, players and ad managers of this package with
 * shared dependencies drawn from an AppComponent. A caller gets an instance through the nested
 * Factory, whose create method rejects a null AppComponent and then wraps it. Most inject methods
 * of the YiPlayerComponent interface forward to a typed helper here; two have empty bodies. Each
 * helper asks the AppComponent for the objects its target needs, runs each one through Dagger's
 * null check, and hands it to that type's MembersInjector, which stores it on the target. The only
 * state is the AppComponent, so the one ordering rule is that the component must exist before any
 * inject call and injection must happen before the target uses those members.
 */
package com.syvolin.yiplayer;

import app.image.AdSwitchManager;
import app.image.AdSwitchManagerMembersInjector;
import app.image.AdTitleManager;
import app.image.AdTitleManagerMembersInjector;
import app.image.DeviceAdBannerManager;
import app.image.DeviceAdBannerManagerMembersInjector;
import com.syvolin.devicefunction.directionctrl.DeviceControlFragment;
import com.syvolin.devicefunction.directionctrl.DeviceControlFragmentMembersInjector;
import com.syvolin.devicefunction.directionctrl.PTZControlFragment;
import com.syvolin.devicefunction.directionctrl.PTZControlFragmentMembersInjector;
import com.syvolin.devicefunction.timelapse.iot.TimelapsedSettingFragment;
import com.syvolin.devicefunction.timelapse.iot.TimelapsedSettingFragmentMembersInjector;
import com.syvolin.yiplayer.ui.AlbumShareDialogFragment;
import com.syvolin.yiplayer.ui.AlbumShareDialogFragmentMembersInjector;
import com.syvolin.yiplayer.ui.BallCameraPlayerFragment;
import com.syvolin.yiplayer.ui.BallCameraPlayerFragmentMembersInjector;
import com.syvolin.yiplayer.ui.BallPlaybackFragment;
import com.syvolin.yiplayer.ui.BallPlaybackFragmentMembersInjector;
import com.syvolin.yiplayer.ui.BottomShareDialog;
import com.syvolin.yiplayer.ui.BottomShareDialogMembersInjector;
import com.syvolin.yiplayer.ui.CameraSDcardSolutionActivity;
import com.syvolin.yiplayer.ui.CameraSDcardSolutionActivityMembersInjector;
import com.syvolin.yiplayer.ui.CameraSDcardStatusActivity;
import com.syvolin.yiplayer.ui.CameraSDcardStatusActivityMembersInjector;
import com.syvolin.yiplayer.ui.CloudService4GTipDialogFragment;
import com.syvolin.yiplayer.ui.CloudService4GTipDialogFragmentMembersInjector;
import com.syvolin.yiplayer.ui.CloudServiceTipDialogFragment;
import com.syvolin.yiplayer.ui.CloudVideoFragment2;
import com.syvolin.yiplayer.ui.CloudVideoFragment2MembersInjector;
import com.syvolin.yiplayer.ui.CorruptSdActivity;
import com.syvolin.yiplayer.ui.CorruptSdActivityMembersInjector;
import com.syvolin.yiplayer.ui.DoorbellTalkActivity;
import com.syvolin.yiplayer.ui.DoorbellTalkActivity2;
import com.syvolin.yiplayer.ui.DoorbellTalkActivity2MembersInjector;
import com.syvolin.yiplayer.ui.DoorbellTalkActivityMembersInjector;
import com.syvolin.yiplayer.ui.DoorbellTalkFragment;
import com.syvolin.yiplayer.ui.DoorbellTalkFragment2;
import com.syvolin.yiplayer.ui.DoorbellTalkFragment2MembersInjector;
import com.syvolin.yiplayer.ui.DoorbellTalkFragmentMembersInjector;
import com.syvolin.yiplayer.ui.LightRestartHintDialogFragment;
import com.syvolin.yiplayer.ui.LightRestartHintDialogFragmentMembersInjector;
import com.syvolin.yiplayer.ui.MultiCameraPlayerFragment;
import com.syvolin.yiplayer.ui.MultiCameraPlayerFragmentMembersInjector;
import com.syvolin.yiplayer.ui.MultiCloudPlayerFragment;
import com.syvolin.yiplayer.ui.MultiCloudPlayerFragmentMembersInjector;
import com.syvolin.yiplayer.ui.MultiPlayerFragment2;
import com.syvolin.yiplayer.ui.MultiPlayerFragment2MembersInjector;
import com.syvolin.yiplayer.ui.MutiPlayerActivity;
import com.syvolin.yiplayer.ui.MutiPlayerActivity2;
import com.syvolin.yiplayer.ui.MutiPlayerActivity2MembersInjector;
import com.syvolin.yiplayer.ui.MutiPlayerFragment;
import com.syvolin.yiplayer.ui.MutiPlayerFragmentMembersInjector;
import com.syvolin.yiplayer.ui.NewShareEntryDialogFragment;
import com.syvolin.yiplayer.ui.NewShareEntryDialogFragmentMembersInjector;
import com.syvolin.yiplayer.ui.PincodeFragment;
import com.syvolin.yiplayer.ui.PincodeFragmentMembersInjector;
import com.syvolin.yiplayer.ui.PlaybackChinaFragment;
import com.syvolin.yiplayer.ui.PlaybackChinaFragmentMembersInjector;
import com.syvolin.yiplayer.ui.PlaybackFragment;
import com.syvolin.yiplayer.ui.PlaybackFragmentMembersInjector;
import com.syvolin.yiplayer.ui.PlayerActivity;
import com.syvolin.yiplayer.ui.PlayerActivityMembersInjector;
import com.syvolin.yiplayer.ui.PlayerFragment;
import com.syvolin.yiplayer.ui.PlayerFragmentMembersInjector;
import com.syvolin.yiplayer.ui.ResponseMessageFragment;
import com.syvolin.yiplayer.ui.ResponseMessageFragmentMembersInjector;
import com.syvolin.yiplayer.ui.SdcardFragment;
import com.syvolin.yiplayer.ui.PlayerMessageFragment;
import com.syvolin.yiplayer.ui.PlayerMessageFragmentMembersInjector;
import com.syvolin.yiplayer.ui.SdcardFragmentMembersInjector;
import com.syvolin.yiplayer.ui.SeaCameraSDcardStatusActivity;
import com.syvolin.yiplayer.ui.SeaCameraSDcardStatusActivityMembersInjector;
import com.syvolin.yiplayer.ui.SelectMutiPlayerFragment;
import com.syvolin.yiplayer.ui.SelectMutiPlayerFragmentMembersInjector;
import com.syvolin.yiplayer.ui.SingleCloudPlayerFragment;
import com.syvolin.yiplayer.ui.SingleCloudPlayerFragmentMembersInjector;
import com.syvolin.yiplayer.ui.SinglePlayerFragment;
import com.syvolin.yiplayer.ui.SinglePlayerFragment2;
import com.syvolin.yiplayer.ui.SinglePlayerFragment2MembersInjector;
import com.syvolin.yiplayer.ui.SinglePlayerFragmentMembersInjector;
import com.syvolin.yiplayer.ui.VipIntroActivity;
import com.syvolin.yiplayer.ui.VipIntroActivityMembersInjector;
import com.syvolin.yiplayer.ui.VoicePackageDialogFragment;
import com.syvolin.yiplayer.ui.VoicePackageDialogFragmentMembersInjector;
import com.syvolin.yiplayer.ui.VoiceResponseListFragment;
import com.syvolin.yiplayer.ui.VoiceResponseListFragmentMembersInjector;
import dagger.internal.Preconditions;
import di.AppComponent;
import com.syvolin.yiplayer.util.FreeTrialRenewRemindWindowMembersInjector;
import com.syvolin.yiplayer.util.FreeTrialRenewRemindWindowUtil;
import com.syvolin.yiplayer.view.CloudAlarmStatusView;
import com.syvolin.yiplayer.view.CloudAlarmStatusViewMembersInjector;
import com.syvolin.yiplayer.view.DeviceSwitchChinaPopupWindow;
import com.syvolin.yiplayer.view.DeviceSwitchChinaPopupWindowMembersInjector;
import com.syvolin.yiplayer.view.DeviceSwitchPopupWindow;
import com.syvolin.yiplayer.view.DeviceSwitchPopupWindowMembersInjector;
import com.syvolin.yiplayer.view.SDSpeedPopupWindow;
import com.syvolin.yiplayer.view.SDSpeedPopupWindowMembersInjector;
import com.syvolin.yiplayer.view.SimplePlayerView;
import com.syvolin.yiplayer.view.SimplePlayerViewMembersInjector;
import com.syvolin.yiplayer.view.SinglePlayerView;
import com.syvolin.yiplayer.view.SinglePlayerViewMembersInjector;
import com.syvolin.yiplayer.viewmodel.CloudVideoViewModel;
import com.syvolin.yiplayer.viewmodel.PlayerViewModel;
import com.syvolin.yiplayer.viewmodel.CloudVideoViewModelMembersInjector;
import com.syvolin.yiplayer.viewmodel.PlayerViewModelMembersInjector;

/**
 * Holds one AppComponent and builds nothing of its own. Each injection asks that component's
 * accessors again, so one instance can serve any number of inject calls. Its only field is final,
 * so the wiring cannot change after construction.
 */
public final class DaggerPlayerComponent implements YiPlayerComponent {
   /**
    * Source of every injected dependency, set once by the constructor. Factory.create refuses
    * null, but the public constructors do not check it. A component built directly with null would
    * throw NullPointerException from the first helper that calls an accessor.
    */
   public final AppComponent component;

   /**
    * Stores the given component as is, with no null check. Factory.create is the path that checks
    * it.
    */
   public DaggerPlayerComponent(AppComponent component) {
      this.component = component;
   }

   /**
    * The second parameter is ignored, and this simply delegates to the single-argument
    * constructor. Factory.create calls this form with null for it.
    */
   public DaggerPlayerComponent(AppComponent component, PlayerStub stub) {
      this(component);
   }

   /**
    * Returns a new Factory on every call. It is built through the holder-taking constructor with
    * null, which that constructor discards.
    */
   public static YiPlayerComponent.Factory factory() {
      return new DaggerPlayerComponent.Factory(null);
   }

   /**
    * Reached from injectAlertStatusUtil. Fetches deviceDataSource from the AppComponent and throws
    * NullPointerException with the given message if it is null. Otherwise it passes the value to
    * AdSwitchManagerMembersInjector.injectRepository and returns the same manager it received, so
    * a caller can chain on it.
    */
   public final AdSwitchManager injectShareHelper(AdSwitchManager manager) {
      AdSwitchManagerMembersInjector.injectRepository(manager, Preconditions.checkNotNull(this.component.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
      return manager;
   }

   /**
    * Reached from injectLiveAdTitleUtil. Follows the same pattern as the AdSwitchManager helper,
    * but the deviceDataSource goes into AdTitleManagerMembersInjector.injectService.
    */
   public final AdTitleManager injectAiPHelper(AdTitleManager manager) {
      AdTitleManagerMembersInjector.injectService(manager, Preconditions.checkNotNull(this.component.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
      return manager;
   }

   /**
    * Reached from injectShareDialog. Only the statistics object is supplied. A null yiStatistic
    * aborts with NullPointerException before anything is set on the fragment.
    */
   public final AlbumShareDialogFragment injectAlbumShareDialogFragment(AlbumShareDialogFragment fragment) {
      AlbumShareDialogFragmentMembersInjector.setYiStatistic(fragment, Preconditions.checkNotNull(this.component.yiStatistic(), "Cannot return null from a non-@Nullable component method"));
      return fragment;
   }

   /**
    * Supplies four dependencies in a fixed order: platform, deviceDataSource, userDataSource,
    * yiStatistic. Each is null-checked just before its own setter, so a failure is partial. If
    * userDataSource returns null, platform and deviceDataSource are already set on the fragment
    * when the exception is thrown, and yiStatistic is not.
    */
   public final BallCameraPlayerFragment injectBallCameraPlayerFragment(BallCameraPlayerFragment fragment) {
      BallCameraPlayerFragmentMembersInjector.setPlatform(fragment, Preconditions.checkNotNull(this.component.platform(), "Cannot return null from a non-@Nullable component method"));
      BallCameraPlayerFragmentMembersInjector.setDeviceDataSource(fragment, Preconditions.checkNotNull(this.component.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
      BallCameraPlayerFragmentMembersInjector.setUserDataSource(fragment, Preconditions.checkNotNull(this.component.userDataSource(), "Cannot return null from a non-@Nullable component method"));
      BallCameraPlayerFragmentMembersInjector.setYiStatistic(fragment, Preconditions.checkNotNull(this.component.yiStatistic(), "Cannot return null from a non-@Nullable component method"));
      return fragment;
   }

   /**
    * Reached from injectBallPlayback. The order here starts with userDataSource, then
    * deviceDataSource, then yiStatistic. Order only matters when an accessor returns null, because
    * whatever was injected before it stays set.
    */
   public final BallPlaybackFragment injectBallPlaybackFragment(BallPlaybackFragment fragment) {
      BallPlaybackFragmentMembersInjector.setUserDataSource(fragment, Preconditions.checkNotNull(this.component.userDataSource(), "Cannot return null from a non-@Nullable component method"));
      BallPlaybackFragmentMembersInjector.setDeviceDataSource(fragment, Preconditions.checkNotNull(this.component.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
      BallPlaybackFragmentMembersInjector.setYiStatistic(fragment, Preconditions.checkNotNull(this.component.yiStatistic(), "Cannot return null from a non-@Nullable component method"));
      return fragment;
   }

   /**
    * Reached from injectBottomShareDialog. Supplies only yiStatistic, through the set-named
    * injector method.
    */
   public final BottomShareDialog injectBottomShareDialog2(BottomShareDialog dialog) {
      BottomShareDialogMembersInjector.setYiStatistic(dialog, Preconditions.checkNotNull(this.component.yiStatistic(), "Cannot return null from a non-@Nullable component method"));
      return dialog;
   }

   /**
    * Reached from injectP2PPlayer. Three PlayerMembersInjector calls pair each accessor with a
    * slot of a different name: httpEngine goes to injectManager, userDataSource to
    * injectEventRepository and yiStatistic to injectRepository. When editing, match by accessor,
    * since the slot names do not follow the accessor names.
    */
   public final CameraPlayer injectPlayerDialogHelper(CameraPlayer player) {
      PlayerMembersInjector.injectManager(player, Preconditions.checkNotNull(this.component.httpEngine(), "Cannot return null from a non-@Nullable component method"));
      PlayerMembersInjector.injectEventRepository(player, Preconditions.checkNotNull(this.component.userDataSource(), "Cannot return null from a non-@Nullable component method"));
      PlayerMembersInjector.injectRepository(player, Preconditions.checkNotNull(this.component.yiStatistic(), "Cannot return null from a non-@Nullable component method"));
      return player;
   }

   /**
    * Reached from injectCameraSDcardSolution. Supplies only yiStatistic.
    */
   public final CameraSDcardSolutionActivity injectCameraSDcardSolutionActivity(CameraSDcardSolutionActivity activity) {
      CameraSDcardSolutionActivityMembersInjector.setYiStatistic(activity, Preconditions.checkNotNull(this.component.yiStatistic(), "Cannot return null from a non-@Nullable component method"));
      return activity;
   }

   /**
    * Reached from injectCameraSDcardStatus. Supplies deviceDataSource first, then yiStatistic,
    * both through inject-named injector methods.
    */
   public final CameraSDcardStatusActivity injectCameraSDcardStatusActivity(CameraSDcardStatusActivity activity) {
      CameraSDcardStatusActivityMembersInjector.injectDeviceDataSource(activity, Preconditions.checkNotNull(this.component.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
      CameraSDcardStatusActivityMembersInjector.injectYiStatistic(activity, Preconditions.checkNotNull(this.component.yiStatistic(), "Cannot return null from a non-@Nullable component method"));
      return activity;
   }

   /**
    * Reached from injectCloudAlarmStatusView. The order is yiStatistic, userDataSource,
    * deviceDataSource. Each accessor is called once per injection, so injecting two views queries
    * the AppComponent six times. Whether the views share instances depends on how those accessors
    * provide them.
    */
   public final CloudAlarmStatusView injectCloudAlarmStatusView2(CloudAlarmStatusView view) {
      CloudAlarmStatusViewMembersInjector.injectYiStatistic(view, Preconditions.checkNotNull(this.component.yiStatistic(), "Cannot return null from a non-@Nullable component method"));
      CloudAlarmStatusViewMembersInjector.injectUserDataSource(view, Preconditions.checkNotNull(this.component.userDataSource(), "Cannot return null from a non-@Nullable component method"));
      CloudAlarmStatusViewMembersInjector.injectDeviceDataSource(view, Preconditions.checkNotNull(this.component.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
      return view;
   }

   /**
    * Reached from inject4gCloudServiceTipDialog. Supplies only deviceDataSource, whereas the plain
    * cloud service tip dialog receives nothing from this component.
    */
   public final CloudService4GTipDialogFragment injectCloudService4GTipDialogFragment(CloudService4GTipDialogFragment fragment) {
      CloudService4GTipDialogFragmentMembersInjector.injectDeviceDataSource(fragment, Preconditions.checkNotNull(this.component.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
      return fragment;
   }

   /**
    * Reached from injectCloudVideoFragment. Supplies yiStatistic, deviceDataSource and
    * userDataSource, in that order.
    */
   public final CloudVideoFragment2 injectCloudVideoFragment2(CloudVideoFragment2 fragment) {
      CloudVideoFragment2MembersInjector.injectYiStatistic(fragment, Preconditions.checkNotNull(this.component.yiStatistic(), "Cannot return null from a non-@Nullable component method"));
      CloudVideoFragment2MembersInjector.injectDeviceDataSource(fragment, Preconditions.checkNotNull(this.component.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
      CloudVideoFragment2MembersInjector.injectUserDataSource(fragment, Preconditions.checkNotNull(this.component.userDataSource(), "Cannot return null from a non-@Nullable component method"));
      return fragment;
   }

   /**
    * Reached from injectCloudVideoViewModel. The target is a view model, not a screen. It receives
    * userDataSource then deviceDataSource, with no statistics object.
    */
   public final CloudVideoViewModel injectCloudVideoViewModel2(CloudVideoViewModel model) {
      CloudVideoViewModelMembersInjector.injectUserDataSource(model, Preconditions.checkNotNull(this.component.userDataSource(), "Cannot return null from a non-@Nullable component method"));
      CloudVideoViewModelMembersInjector.injectDeviceDataSource(model, Preconditions.checkNotNull(this.component.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
      return model;
   }

   /**
    * Reached from injectCorruptSd. Supplies only yiStatistic.
    */
   public final CorruptSdActivity injectCorruptSdActivity(CorruptSdActivity activity) {
      CorruptSdActivityMembersInjector.injectYiStatistic(activity, Preconditions.checkNotNull(this.component.yiStatistic(), "Cannot return null from a non-@Nullable component method"));
      return activity;
   }

   /**
    * Reached from injectCloudAdBannerUtil. Passes deviceDataSource into
    * DeviceAdBannerManagerMembersInjector.injectRepository and returns the same manager.
    */
   public final DeviceAdBannerManager injectFileSelectHelper(DeviceAdBannerManager manager) {
      DeviceAdBannerManagerMembersInjector.injectRepository(manager, Preconditions.checkNotNull(this.component.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
      return manager;
   }

   /**
    * Reached from injectDeviceControl. Supplies only userDataSource.
    */
   public final DeviceControlFragment injectDeviceControlFragment(DeviceControlFragment fragment) {
      DeviceControlFragmentMembersInjector.injectUserDataSource(fragment, Preconditions.checkNotNull(this.component.userDataSource(), "Cannot return null from a non-@Nullable component method"));
      return fragment;
   }

   /**
    * Reached from inject4gSelectChinaCardPopup. Supplies deviceDataSource then userDataSource, the
    * same pair and order as the other device switch popup helper below.
    */
   public final DeviceSwitchChinaPopupWindow injectDeviceSwitchChinaPopupWindow(DeviceSwitchChinaPopupWindow window) {
      DeviceSwitchChinaPopupWindowMembersInjector.injectDeviceDataSource(window, Preconditions.checkNotNull(this.component.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
      DeviceSwitchChinaPopupWindowMembersInjector.injectUserDataSource(window, Preconditions.checkNotNull(this.component.userDataSource(), "Cannot return null from a non-@Nullable component method"));
      return window;
   }

   /**
    * Reached from injectDeviceSwitchPopup. Mirrors the China popup helper above, through its own
    * injector class.
    */
   public final DeviceSwitchPopupWindow injectDeviceSwitchPopupWindow(DeviceSwitchPopupWindow window) {
      DeviceSwitchPopupWindowMembersInjector.injectDeviceDataSource(window, Preconditions.checkNotNull(this.component.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
      DeviceSwitchPopupWindowMembersInjector.injectUserDataSource(window, Preconditions.checkNotNull(this.component.userDataSource(), "Cannot return null from a non-@Nullable component method"));
      return window;
   }

   /**
    * Reached from injectDoorbellTalkActivity. Each of the four doorbell talk helpers supplies only
    * deviceDataSource, through its own type's injector.
    */
   public final DoorbellTalkActivity injectDoorbellTalkActivity3(DoorbellTalkActivity activity) {
      DoorbellTalkActivityMembersInjector.setDeviceDataSource(activity, Preconditions.checkNotNull(this.component.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
      return activity;
   }

   /**
    * Reached from injectDoorbellTalkActivity2. Supplies only deviceDataSource.
    */
   public final DoorbellTalkActivity2 injectDoorbellTalkActivity22(DoorbellTalkActivity2 activity) {
      DoorbellTalkActivity2MembersInjector.setDeviceDataSource(activity, Preconditions.checkNotNull(this.component.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
      return activity;
   }

   /**
    * Reached from injectDoorbellTalk. Supplies only deviceDataSource.
    */
   public final DoorbellTalkFragment injectDoorbellTalkFragment(DoorbellTalkFragment fragment) {
      DoorbellTalkFragmentMembersInjector.setDeviceDataSource(fragment, Preconditions.checkNotNull(this.component.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
      return fragment;
   }

   /**
    * Reached from injectDoorbellTalkFragment2. Supplies only deviceDataSource.
    */
   public final DoorbellTalkFragment2 injectDoorbellTalkFragment22(DoorbellTalkFragment2 fragment) {
      DoorbellTalkFragment2MembersInjector.setDeviceDataSource(fragment, Preconditions.checkNotNull(this.component.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
      return fragment;
   }

   /**
    * Reached from injectFreeTrialRenewRemindWindow. The target is the nested StatisticHolder of
    * FreeTrialRenewRemindWindowUtil, not the util itself. Its yiStatistic is stored through
    * injectRemindHost.
    */
   public final FreeTrialRenewRemindWindowUtil.StatisticHolder injectFreeTrialRenewHelper(FreeTrialRenewRemindWindowUtil.StatisticHolder host) {
      FreeTrialRenewRemindWindowMembersInjector.injectRemindHost(host, Preconditions.checkNotNull(this.component.yiStatistic(), "Cannot return null from a non-@Nullable component method"));
      return host;
   }

   /**
    * Reached from injectHlsPlayer. userDataSource goes into injectSource and deviceDataSource into
    * injectConfig. As with the camera player, the slot names differ from the accessor names, so
    * match by accessor when editing.
    */
   public final HLSPlayer injectHLSPlayer(HLSPlayer player) {
      HlsPlayerMembersInjector.injectSource(player, Preconditions.checkNotNull(this.component.userDataSource(), "Cannot return null from a non-@Nullable component method"));
      HlsPlayerMembersInjector.injectConfig(player, Preconditions.checkNotNull(this.component.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
      return player;
   }

   /**
    * Reached from injectLightRestartHintDialog. Supplies only yiStatistic.
    */
   public final LightRestartHintDialogFragment injectLightRestartHintDialogFragment(LightRestartHintDialogFragment fragment) {
      LightRestartHintDialogFragmentMembersInjector.setYiStatistic(fragment, Preconditions.checkNotNull(this.component.yiStatistic(), "Cannot return null from a non-@Nullable component method"));
      return fragment;
   }

   /**
    * Reached from injectMultiCameraPlayer. Uses the same four dependencies and order as the ball
    * camera helper, platform first.
    */
   public final MultiCameraPlayerFragment injectMultiCameraPlayerFragment(MultiCameraPlayerFragment fragment) {
      MultiCameraPlayerFragmentMembersInjector.injectPlatform(fragment, Preconditions.checkNotNull(this.component.platform(), "Cannot return null from a non-@Nullable component method"));
      MultiCameraPlayerFragmentMembersInjector.injectDeviceDataSource(fragment, Preconditions.checkNotNull(this.component.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
      MultiCameraPlayerFragmentMembersInjector.injectUserDataSource(fragment, Preconditions.checkNotNull(this.component.userDataSource(), "Cannot return null from a non-@Nullable component method"));
      MultiCameraPlayerFragmentMembersInjector.injectYiStatistic(fragment, Preconditions.checkNotNull(this.component.yiStatistic(), "Cannot return null from a non-@Nullable component method"));
      return fragment;
   }

   /**
    * The one helper that reads appParams. The order is userDataSource, deviceDataSource,
    * appParams, yiStatistic, so a null appParams leaves the first two set and yiStatistic unset.
    * Reached from injectMultiCloudPlayer.
    */
   public final MultiCloudPlayerFragment injectMultiCloudPlayerFragment(MultiCloudPlayerFragment fragment) {
      MultiCloudPlayerFragmentMembersInjector.injectUserDataSource(fragment, Preconditions.checkNotNull(this.component.userDataSource(), "Cannot return null from a non-@Nullable component method"));
      MultiCloudPlayerFragmentMembersInjector.injectDeviceDataSource(fragment, Preconditions.checkNotNull(this.component.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
      MultiCloudPlayerFragmentMembersInjector.injectAppParams(fragment, Preconditions.checkNotNull(this.component.appParams(), "Cannot return null from a non-@Nullable component method"));
      MultiCloudPlayerFragmentMembersInjector.injectYiStatistic(fragment, Preconditions.checkNotNull(this.component.yiStatistic(), "Cannot return null from a non-@Nullable component method"));
      return fragment;
   }

   /**
    * Reached from injectMultiPlayer2. Supplies userDataSource, deviceDataSource and yiStatistic,
    * through set-named injector methods.
    */
   public final MultiPlayerFragment2 injectMultiPlayerFragment2(MultiPlayerFragment2 fragment) {
      MultiPlayerFragment2MembersInjector.setUserDataSource(fragment, Preconditions.checkNotNull(this.component.userDataSource(), "Cannot return null from a non-@Nullable component method"));
      MultiPlayerFragment2MembersInjector.setDeviceDataSource(fragment, Preconditions.checkNotNull(this.component.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
      MultiPlayerFragment2MembersInjector.setYiStatistic(fragment, Preconditions.checkNotNull(this.component.yiStatistic(), "Cannot return null from a non-@Nullable component method"));
      return fragment;
   }

   /**
    * Reached from injectMutiPlayerActivity2. Only this second activity type gets dependencies
    * here; the interface method for MutiPlayerActivity has an empty body.
    */
   public final MutiPlayerActivity2 injectMutiPlayerActivity22(MutiPlayerActivity2 activity) {
      MutiPlayerActivity2MembersInjector.setUserDataSource(activity, Preconditions.checkNotNull(this.component.userDataSource(), "Cannot return null from a non-@Nullable component method"));
      MutiPlayerActivity2MembersInjector.setDeviceDataSource(activity, Preconditions.checkNotNull(this.component.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
      MutiPlayerActivity2MembersInjector.setYiStatistic(activity, Preconditions.checkNotNull(this.component.yiStatistic(), "Cannot return null from a non-@Nullable component method"));
      return activity;
   }

   /**
    * Reached from injectMutiPlayer. Uses the same three dependencies and order as the
    * MultiPlayerFragment2 helper.
    */
   public final MutiPlayerFragment injectMutiPlayerFragment(MutiPlayerFragment fragment) {
      MutiPlayerFragmentMembersInjector.setUserDataSource(fragment, Preconditions.checkNotNull(this.component.userDataSource(), "Cannot return null from a non-@Nullable component method"));
      MutiPlayerFragmentMembersInjector.setDeviceDataSource(fragment, Preconditions.checkNotNull(this.component.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
      MutiPlayerFragmentMembersInjector.setYiStatistic(fragment, Preconditions.checkNotNull(this.component.yiStatistic(), "Cannot return null from a non-@Nullable component method"));
      return fragment;
   }

   /**
    * Reached from injectNewShareEntryDialog. Supplies only yiStatistic.
    */
   public final NewShareEntryDialogFragment injectNewShareEntryDialogFragment(NewShareEntryDialogFragment fragment) {
      NewShareEntryDialogFragmentMembersInjector.setYiStatistic(fragment, Preconditions.checkNotNull(this.component.yiStatistic(), "Cannot return null from a non-@Nullable component method"));
      return fragment;
   }

   /**
    * Reached from injectPtzControl. This injector's statistics slot is named injectIYiStatistic,
    * unlike the others, but it still receives the component's yiStatistic.
    */
   public final PTZControlFragment injectPTZControlFragment(PTZControlFragment fragment) {
      PTZControlFragmentMembersInjector.injectUserDataSource(fragment, Preconditions.checkNotNull(this.component.userDataSource(), "Cannot return null from a non-@Nullable component method"));
      PTZControlFragmentMembersInjector.injectDeviceDataSource(fragment, Preconditions.checkNotNull(this.component.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
      PTZControlFragmentMembersInjector.injectIYiStatistic(fragment, Preconditions.checkNotNull(this.component.yiStatistic(), "Cannot return null from a non-@Nullable component method"));
      return fragment;
   }

   /**
    * Reached from injectPinCode. Supplies only deviceDataSource.
    */
   public final PincodeFragment injectPincodeFragment(PincodeFragment fragment) {
      PincodeFragmentMembersInjector.setDeviceDataSource(fragment, Preconditions.checkNotNull(this.component.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
      return fragment;
   }

   /**
    * Reached from injectPlaybackChina. Supplies userDataSource, deviceDataSource and yiStatistic,
    * the same as the plain playback helper that follows, but through inject-named rather than
    * set-named methods.
    */
   public final PlaybackChinaFragment injectPlaybackChinaFragment(PlaybackChinaFragment fragment) {
      PlaybackChinaFragmentMembersInjector.injectUserDataSource(fragment, Preconditions.checkNotNull(this.component.userDataSource(), "Cannot return null from a non-@Nullable component method"));
      PlaybackChinaFragmentMembersInjector.injectDeviceDataSource(fragment, Preconditions.checkNotNull(this.component.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
      PlaybackChinaFragmentMembersInjector.injectYiStatistic(fragment, Preconditions.checkNotNull(this.component.yiStatistic(), "Cannot return null from a non-@Nullable component method"));
      return fragment;
   }

   /**
    * Reached from injectPlayback. Uses the same three dependencies in the same order as the China
    * variant above.
    */
   public final PlaybackFragment injectPlaybackFragment(PlaybackFragment fragment) {
      PlaybackFragmentMembersInjector.setUserDataSource(fragment, Preconditions.checkNotNull(this.component.userDataSource(), "Cannot return null from a non-@Nullable component method"));
      PlaybackFragmentMembersInjector.setDeviceDataSource(fragment, Preconditions.checkNotNull(this.component.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
      PlaybackFragmentMembersInjector.setYiStatistic(fragment, Preconditions.checkNotNull(this.component.yiStatistic(), "Cannot return null from a non-@Nullable component method"));
      return fragment;
   }

   /**
    * Reached from injectPlayerActivity. The activity gets only deviceDataSource, while the player
    * fragment helper below supplies four dependencies.
    */
   public final PlayerActivity injectPlayerActivity2(PlayerActivity activity) {
      PlayerActivityMembersInjector.injectDeviceDataSource(activity, Preconditions.checkNotNull(this.component.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
      return activity;
   }

   /**
    * Reached from injectPlayer. Supplies platform, deviceDataSource, userDataSource and
    * yiStatistic, the same set and order as the ball camera and multi camera helpers.
    */
   public final PlayerFragment injectPlayerFragment(PlayerFragment fragment) {
      PlayerFragmentMembersInjector.injectPlatform(fragment, Preconditions.checkNotNull(this.component.platform(), "Cannot return null from a non-@Nullable component method"));
      PlayerFragmentMembersInjector.injectDeviceDataSource(fragment, Preconditions.checkNotNull(this.component.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
      PlayerFragmentMembersInjector.injectUserDataSource(fragment, Preconditions.checkNotNull(this.component.userDataSource(), "Cannot return null from a non-@Nullable component method"));
      PlayerFragmentMembersInjector.injectYiStatistic(fragment, Preconditions.checkNotNull(this.component.yiStatistic(), "Cannot return null from a non-@Nullable component method"));
      return fragment;
   }

   /**
    * Reached from injectPlayerViewModel. Supplies userDataSource then deviceDataSource, with no
    * statistics, like the cloud video view model helper.
    */
   public final PlayerViewModel injectPlayerViewModel2(PlayerViewModel model) {
      PlayerViewModelMembersInjector.injectUserDataSource(model, Preconditions.checkNotNull(this.component.userDataSource(), "Cannot return null from a non-@Nullable component method"));
      PlayerViewModelMembersInjector.injectDeviceDataSource(model, Preconditions.checkNotNull(this.component.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
      return model;
   }

   /**
    * Reached from injectResponseMessage. Supplies userDataSource then deviceDataSource, with no
    * statistics object.
    */
   public final ResponseMessageFragment injectResponseMessageFragment(ResponseMessageFragment fragment) {
      ResponseMessageFragmentMembersInjector.setUserDataSource(fragment, Preconditions.checkNotNull(this.component.userDataSource(), "Cannot return null from a non-@Nullable component method"));
      ResponseMessageFragmentMembersInjector.setDeviceDataSource(fragment, Preconditions.checkNotNull(this.component.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
      return fragment;
   }

   /**
    * Reached from injectSpeedPopup. Supplies only userDataSource.
    */
   public final SDSpeedPopupWindow injectSDSpeedPopupWindow(SDSpeedPopupWindow window) {
      SDSpeedPopupWindowMembersInjector.injectUserDataSource(window, Preconditions.checkNotNull(this.component.userDataSource(), "Cannot return null from a non-@Nullable component method"));
      return window;
   }

   /**
    * Reached from injectPlayerMessage. Supplies deviceDataSource first, then userDataSource and
    * yiStatistic.
    */
   public final PlayerMessageFragment injectPlayerMessageFragment(PlayerMessageFragment fragment) {
      PlayerMessageFragmentMembersInjector.injectDeviceDataSource(fragment, Preconditions.checkNotNull(this.component.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
      PlayerMessageFragmentMembersInjector.injectUserDataSource(fragment, Preconditions.checkNotNull(this.component.userDataSource(), "Cannot return null from a non-@Nullable component method"));
      PlayerMessageFragmentMembersInjector.injectYiStatistic(fragment, Preconditions.checkNotNull(this.component.yiStatistic(), "Cannot return null from a non-@Nullable component method"));
      return fragment;
   }

   /**
    * Reached from injectSdcard. Supplies only deviceDataSource.
    */
   public final SdcardFragment injectSdcardFragment(SdcardFragment fragment) {
      SdcardFragmentMembersInjector.setDeviceDataSource(fragment, Preconditions.checkNotNull(this.component.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
      return fragment;
   }

   /**
    * Reached from injectSeaCameraSDcardStatus. Adds userDataSource, last, to the pair the other SD
    * card status helper supplies, and uses set-named methods.
    */
   public final SeaCameraSDcardStatusActivity injectSeaCameraSDcardStatusActivity(SeaCameraSDcardStatusActivity activity) {
      SeaCameraSDcardStatusActivityMembersInjector.setDeviceDataSource(activity, Preconditions.checkNotNull(this.component.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
      SeaCameraSDcardStatusActivityMembersInjector.setYiStatistic(activity, Preconditions.checkNotNull(this.component.yiStatistic(), "Cannot return null from a non-@Nullable component method"));
      SeaCameraSDcardStatusActivityMembersInjector.setUserDataSource(activity, Preconditions.checkNotNull(this.component.userDataSource(), "Cannot return null from a non-@Nullable component method"));
      return activity;
   }

   /**
    * Reached from injectSelectMutiPlayer. Supplies userDataSource then deviceDataSource.
    */
   public final SelectMutiPlayerFragment injectSelectMutiPlayerFragment(SelectMutiPlayerFragment fragment) {
      SelectMutiPlayerFragmentMembersInjector.setUserDataSource(fragment, Preconditions.checkNotNull(this.component.userDataSource(), "Cannot return null from a non-@Nullable component method"));
      SelectMutiPlayerFragmentMembersInjector.setDeviceDataSource(fragment, Preconditions.checkNotNull(this.component.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
      return fragment;
   }

   /**
    * Reached from injectSimplePlayerView. Supplies userDataSource, deviceDataSource and
    * yiStatistic, in the same order as the SinglePlayerView helper.
    */
   public final SimplePlayerView injectSimplePlayerView2(SimplePlayerView view) {
      SimplePlayerViewMembersInjector.injectUserDataSource(view, Preconditions.checkNotNull(this.component.userDataSource(), "Cannot return null from a non-@Nullable component method"));
      SimplePlayerViewMembersInjector.injectDeviceDataSource(view, Preconditions.checkNotNull(this.component.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
      SimplePlayerViewMembersInjector.injectYiStatistic(view, Preconditions.checkNotNull(this.component.yiStatistic(), "Cannot return null from a non-@Nullable component method"));
      return view;
   }

   /**
    * Reached from injectSingleCloudPlayer. Supplies userDataSource, deviceDataSource and
    * yiStatistic.
    */
   public final SingleCloudPlayerFragment injectSingleCloudPlayerFragment(SingleCloudPlayerFragment fragment) {
      SingleCloudPlayerFragmentMembersInjector.injectUserDataSource(fragment, Preconditions.checkNotNull(this.component.userDataSource(), "Cannot return null from a non-@Nullable component method"));
      SingleCloudPlayerFragmentMembersInjector.injectDeviceDataSource(fragment, Preconditions.checkNotNull(this.component.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
      SingleCloudPlayerFragmentMembersInjector.injectYiStatistic(fragment, Preconditions.checkNotNull(this.component.yiStatistic(), "Cannot return null from a non-@Nullable component method"));
      return fragment;
   }

   /**
    * Reached from injectSinglePlayer. Supplies userDataSource, deviceDataSource and yiStatistic.
    */
   public final SinglePlayerFragment injectSinglePlayerFragment(SinglePlayerFragment fragment) {
      SinglePlayerFragmentMembersInjector.setUserDataSource(fragment, Preconditions.checkNotNull(this.component.userDataSource(), "Cannot return null from a non-@Nullable component method"));
      SinglePlayerFragmentMembersInjector.setDeviceDataSource(fragment, Preconditions.checkNotNull(this.component.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
      SinglePlayerFragmentMembersInjector.setYiStatistic(fragment, Preconditions.checkNotNull(this.component.yiStatistic(), "Cannot return null from a non-@Nullable component method"));
      return fragment;
   }

   /**
    * Reached from injectSingleC301Player. Uses the same three dependencies as the previous helper,
    * but deviceDataSource comes first, so a null userDataSource here leaves deviceDataSource
    * already set.
    */
   public final SinglePlayerFragment2 injectSinglePlayerFragment2(SinglePlayerFragment2 fragment) {
      SinglePlayerFragment2MembersInjector.setDeviceDataSource(fragment, Preconditions.checkNotNull(this.component.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
      SinglePlayerFragment2MembersInjector.setUserDataSource(fragment, Preconditions.checkNotNull(this.component.userDataSource(), "Cannot return null from a non-@Nullable component method"));
      SinglePlayerFragment2MembersInjector.setYiStatistic(fragment, Preconditions.checkNotNull(this.component.yiStatistic(), "Cannot return null from a non-@Nullable component method"));
      return fragment;
   }

   /**
    * Reached from injectSinglePlayerView. Uses the same accessors and order as the
    * SimplePlayerView helper, through SinglePlayerViewMembersInjector.
    */
   public final SinglePlayerView injectSinglePlayerView2(SinglePlayerView view) {
      SinglePlayerViewMembersInjector.injectUserDataSource(view, Preconditions.checkNotNull(this.component.userDataSource(), "Cannot return null from a non-@Nullable component method"));
      SinglePlayerViewMembersInjector.injectDeviceDataSource(view, Preconditions.checkNotNull(this.component.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
      SinglePlayerViewMembersInjector.injectYiStatistic(view, Preconditions.checkNotNull(this.component.yiStatistic(), "Cannot return null from a non-@Nullable component method"));
      return view;
   }

   /**
    * Reached from injectTimelapsedSetting. Supplies userDataSource then yiStatistic, with no
    * deviceDataSource.
    */
   public final TimelapsedSettingFragment injectTimelapsedSettingFragment(TimelapsedSettingFragment fragment) {
      TimelapsedSettingFragmentMembersInjector.injectUserDataSource(fragment, Preconditions.checkNotNull(this.component.userDataSource(), "Cannot return null from a non-@Nullable component method"));
      TimelapsedSettingFragmentMembersInjector.injectYiStatistic(fragment, Preconditions.checkNotNull(this.component.yiStatistic(), "Cannot return null from a non-@Nullable component method"));
      return fragment;
   }

   /**
    * Reached from injectVipIntro. Supplies only userDataSource.
    */
   public final VipIntroActivity injectVipIntroActivity(VipIntroActivity activity) {
      VipIntroActivityMembersInjector.setUserDataSource(activity, Preconditions.checkNotNull(this.component.userDataSource(), "Cannot return null from a non-@Nullable component method"));
      return activity;
   }

   /**
    * Reached from injectVoicePackageDialog. Supplies only deviceDataSource.
    */
   public final VoicePackageDialogFragment injectVoicePackageDialogFragment(VoicePackageDialogFragment fragment) {
      VoicePackageDialogFragmentMembersInjector.setDeviceDataSource(fragment, Preconditions.checkNotNull(this.component.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
      return fragment;
   }

   /**
    * Reached from injectVoiceResponseList. Supplies only deviceDataSource.
    */
   public final VoiceResponseListFragment injectVoiceResponseListFragment(VoiceResponseListFragment fragment) {
      VoiceResponseListFragmentMembersInjector.injectDeviceDataSource(fragment, Preconditions.checkNotNull(this.component.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
      return fragment;
   }

   /**
    * Interface entry points start here. Each non-empty one calls its typed helper and drops the
    * return value, since the helper returns the very object the caller passed in.
    */
   @Override
   public void injectShareDialog(AlbumShareDialogFragment fragment) {
      this.injectAlbumShareDialogFragment(fragment);
   }

   /**
    * AdSwitchManager is routed through injectShareHelper.
    */
   @Override
   public void injectAlertStatusUtil(AdSwitchManager manager) {
      this.injectShareHelper(manager);
   }

   @Override
   public void injectBallCameraPlayer(BallCameraPlayerFragment fragment) {
      this.injectBallCameraPlayerFragment(fragment);
   }

   @Override
   public void injectBallPlayback(BallPlaybackFragment fragment) {
      this.injectBallPlaybackFragment(fragment);
   }

   @Override
   public void injectBottomShareDialog(BottomShareDialog dialog) {
      this.injectBottomShareDialog2(dialog);
   }

   @Override
   public void injectCameraSDcardSolution(CameraSDcardSolutionActivity activity) {
      this.injectCameraSDcardSolutionActivity(activity);
   }

   @Override
   public void injectCameraSDcardStatus(CameraSDcardStatusActivity activity) {
      this.injectCameraSDcardStatusActivity(activity);
   }

   /**
    * DeviceAdBannerManager is routed through injectFileSelectHelper.
    */
   @Override
   public void injectCloudAdBannerUtil(DeviceAdBannerManager manager) {
      this.injectFileSelectHelper(manager);
   }

   @Override
   public void injectCloudAlarmStatusView(CloudAlarmStatusView view) {
      this.injectCloudAlarmStatusView2(view);
   }

   @Override
   public void inject4gCloudServiceTipDialog(CloudService4GTipDialogFragment fragment) {
      this.injectCloudService4GTipDialogFragment(fragment);
   }

   /**
    * Empty body, so a CloudServiceTipDialogFragment passed here gets no dependencies from this
    * component. No accessor is called, so this method cannot throw, even for a null argument.
    */
   @Override
   public void injectCloudServiceTipDialog(CloudServiceTipDialogFragment fragment) {
   }

   @Override
   public void injectCloudVideoFragment(CloudVideoFragment2 fragment) {
      this.injectCloudVideoFragment2(fragment);
   }

   @Override
   public void injectCloudVideoViewModel(CloudVideoViewModel model) {
      this.injectCloudVideoViewModel2(model);
   }

   @Override
   public void injectCorruptSd(CorruptSdActivity activity) {
      this.injectCorruptSdActivity(activity);
   }

   @Override
   public void injectDeviceControl(DeviceControlFragment fragment) {
      this.injectDeviceControlFragment(fragment);
   }

   @Override
   public void inject4gSelectChinaCardPopup(DeviceSwitchChinaPopupWindow window) {
      this.injectDeviceSwitchChinaPopupWindow(window);
   }

   @Override
   public void injectDeviceSwitchPopup(DeviceSwitchPopupWindow window) {
      this.injectDeviceSwitchPopupWindow(window);
   }

   @Override
   public void injectDoorbellTalk(DoorbellTalkFragment fragment) {
      this.injectDoorbellTalkFragment(fragment);
   }

   /**
    * DoorbellTalkActivity is routed through injectDoorbellTalkActivity3.
    */
   @Override
   public void injectDoorbellTalkActivity(DoorbellTalkActivity activity) {
      this.injectDoorbellTalkActivity3(activity);
   }

   @Override
   public void injectDoorbellTalkActivity2(DoorbellTalkActivity2 activity) {
      this.injectDoorbellTalkActivity22(activity);
   }

   @Override
   public void injectDoorbellTalkFragment2(DoorbellTalkFragment2 fragment) {
      this.injectDoorbellTalkFragment22(fragment);
   }

   /**
    * The StatisticHolder is routed through injectFreeTrialRenewHelper.
    */
   @Override
   public void injectFreeTrialRenewRemindWindow(FreeTrialRenewRemindWindowUtil.StatisticHolder host) {
      this.injectFreeTrialRenewHelper(host);
   }

   @Override
   public void injectHlsPlayer(HLSPlayer player) {
      this.injectHLSPlayer(player);
   }

   @Override
   public void injectLightRestartHintDialog(LightRestartHintDialogFragment fragment) {
      this.injectLightRestartHintDialogFragment(fragment);
   }

   /**
    * AdTitleManager is routed through injectAiPHelper.
    */
   @Override
   public void injectLiveAdTitleUtil(AdTitleManager manager) {
      this.injectAiPHelper(manager);
   }

   @Override
   public void injectMultiCameraPlayer(MultiCameraPlayerFragment fragment) {
      this.injectMultiCameraPlayerFragment(fragment);
   }

   @Override
   public void injectMultiCloudPlayer(MultiCloudPlayerFragment fragment) {
      this.injectMultiCloudPlayerFragment(fragment);
   }

   @Override
   public void injectMutiPlayer(MutiPlayerFragment fragment) {
      this.injectMutiPlayerFragment(fragment);
   }

   @Override
   public void injectMultiPlayer2(MultiPlayerFragment2 fragment) {
      this.injectMultiPlayerFragment2(fragment);
   }

   /**
    * Empty body, so MutiPlayerActivity receives nothing here, unlike MutiPlayerActivity2 just
    * below.
    */
   @Override
   public void injectMutiPlayerActivity(MutiPlayerActivity activity) {
   }

   @Override
   public void injectMutiPlayerActivity2(MutiPlayerActivity2 activity) {
      this.injectMutiPlayerActivity22(activity);
   }

   @Override
   public void injectNewShareEntryDialog(NewShareEntryDialogFragment fragment) {
      this.injectNewShareEntryDialogFragment(fragment);
   }

   /**
    * CameraPlayer is routed through injectPlayerDialogHelper.
    */
   @Override
   public void injectP2PPlayer(CameraPlayer player) {
      this.injectPlayerDialogHelper(player);
   }

   @Override
   public void injectPinCode(PincodeFragment fragment) {
      this.injectPincodeFragment(fragment);
   }

   @Override
   public void injectPlayerMessage(PlayerMessageFragment fragment) {
      this.injectPlayerMessageFragment(fragment);
   }

   @Override
   public void injectPlayback(PlaybackFragment fragment) {
      this.injectPlaybackFragment(fragment);
   }

   @Override
   public void injectPlaybackChina(PlaybackChinaFragment fragment) {
      this.injectPlaybackChinaFragment(fragment);
   }

   @Override
   public void injectPlayer(PlayerFragment fragment) {
      this.injectPlayerFragment(fragment);
   }

   @Override
   public void injectPlayerActivity(PlayerActivity activity) {
      this.injectPlayerActivity2(activity);
   }

   @Override
   public void injectPlayerViewModel(PlayerViewModel model) {
      this.injectPlayerViewModel2(model);
   }

   @Override
   public void injectPtzControl(PTZControlFragment fragment) {
      this.injectPTZControlFragment(fragment);
   }

   @Override
   public void injectResponseMessage(ResponseMessageFragment fragment) {
      this.injectResponseMessageFragment(fragment);
   }

   @Override
   public void injectSpeedPopup(SDSpeedPopupWindow window) {
      this.injectSDSpeedPopupWindow(window);
   }

   @Override
   public void injectSdcard(SdcardFragment fragment) {
      this.injectSdcardFragment(fragment);
   }

   @Override
   public void injectSeaCameraSDcardStatus(SeaCameraSDcardStatusActivity activity) {
      this.injectSeaCameraSDcardStatusActivity(activity);
   }

   @Override
   public void injectSelectMutiPlayer(SelectMutiPlayerFragment fragment) {
      this.injectSelectMutiPlayerFragment(fragment);
   }

   @Override
   public void injectSimplePlayerView(SimplePlayerView view) {
      this.injectSimplePlayerView2(view);
   }

   @Override
   public void injectSingleCloudPlayer(SingleCloudPlayerFragment fragment) {
      this.injectSingleCloudPlayerFragment(fragment);
   }

   @Override
   public void injectSinglePlayer(SinglePlayerFragment fragment) {
      this.injectSinglePlayerFragment(fragment);
   }

   /**
    * SinglePlayerFragment2 reaches its helper through this interface method.
    */
   @Override
   public void injectSingleC301Player(SinglePlayerFragment2 fragment) {
      this.injectSinglePlayerFragment2(fragment);
   }

   @Override
   public void injectSinglePlayerView(SinglePlayerView view) {
      this.injectSinglePlayerView2(view);
   }

   @Override
   public void injectTimelapsedSetting(TimelapsedSettingFragment fragment) {
      this.injectTimelapsedSettingFragment(fragment);
   }

   @Override
   public void injectVipIntro(VipIntroActivity activity) {
      this.injectVipIntroActivity(activity);
   }

   @Override
   public void injectVoicePackageDialog(VoicePackageDialogFragment fragment) {
      this.injectVoicePackageDialogFragment(fragment);
   }

   @Override
   public void injectVoiceResponseList(VoiceResponseListFragment fragment) {
      this.injectVoiceResponseListFragment(fragment);
   }

   /**
    * Implements the interface's factory contract. Within this file, it is the only way to build
    * the component that checks the AppComponent for null.
    */
   public static final class Factory implements YiPlayerComponent.Factory {
      /**
       * Holds no state, so one Factory can create several components, each wrapping whatever
       * AppComponent it is given.
       */
      public Factory() {
      }

      /**
       * The holder argument is ignored. factory() calls this constructor with null.
       */
      public Factory(PlayerHolder holder) {
         this();
      }

      /**
       * Builds a fresh component on every call. Two calls with the same AppComponent yield two
       * distinct wrappers that read from the same accessors.
       */
      @Override
      public YiPlayerComponent create(AppComponent component) {
         // A null component throws NullPointerException here, before construction, rather than at
         // the first inject call. The single-argument check is used, so that exception carries no
         // custom message.
         Preconditions.checkNotNull(component);
         // Passes null for the constructor's ignored second parameter.
         return new DaggerPlayerComponent(component, null);
      }
   }
}
