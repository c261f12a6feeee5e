/*
 * Gives typed, final references to the views of one inflated hierarchy, so callers reach them
 * without repeated lookups. A caller either uses one of the two inflate overloads, which pass
 * R.layout.b4 to a LayoutInflater and then call bind, or hands an existing root straight to bind.
 * bind looks up each required child by its R.id constant in a fixed order. It wraps the children
 * that have their own binding class and passes all results to the private constructor, which only
 * stores them. The first lookup that returns null ends the sequence with a NullPointerException
 * naming that id, so a returned instance never holds a null reference.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.view.ReceiverCloudDiamondView;
import com.syvolin.obtevel.view.RectangleMonitoringView;
import com.syvolin.base.view.YIWebView;
import com.syvolin.camera.sdk.AntsVideoPlayer4;
import com.syvolin.cloud.newCloud.media.CloudVideoView;
import com.syvolin.devicefunction.directionctrl.DirectionCtrlView;
import com.syvolin.yiplayer.R;
import com.syvolin.yiplayer.view.CameraHistorySeekBar;

/**
 * Immutable once built: every field is final and is set only by the private constructor, and only
 * bind calls that constructor, so instances come only from bind or the inflate overloads that end
 * in bind. The root is kept twice, privately as rootView for getRoot and publicly as rlPlayer, and
 * both refer to the same object.
 */
public final class FragmentPlayerBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which fulfils the ViewBinding contract. It holds the
   * same object as the public rlPlayer field, because bind passes its one cast root for both
   * constructor parameters.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Comes from R.id.C0, the first lookup bind performs. A root missing this child fails with that
   * id before any other child is checked.
   */
  @NonNull
  public final FrameLayout adContainer;

  /**
   * Declared as plain View, so any View subclass under R.id.F2 satisfies bind and only an absent
   * child makes it fail. Callers who need methods beyond View must cast it themselves.
   */
  @NonNull
  public final View bottomMaskView;

  /**
   * Also a plain View, found under R.id.G2. It is a separate child from bottomMaskView, since bind
   * requires both ids and stores each in its own field.
   */
  @NonNull
  public final View bottomMaskViewWithoutTab;

  /**
   * Typed TextView although its name starts with btn. The declared type, not the prefix, decides
   * what bind casts the child to and which methods callers get, so text and clicks go through the
   * TextView API.
   */
  @NonNull
  public final TextView btnSDPlaybackStatus;

  /**
   * One of three CameraHistorySeekBar fields, together with cameraVideoSeekBarLand and
   * cloudVideoSeekBarLand. Each comes from its own id (R.id.I3 here), so they are distinct objects
   * and state set on one does not reach the others.
   */
  @NonNull
  public final CameraHistorySeekBar cameraHistorySeekBar;

  /**
   * Found under R.id.P3. This field and cameraHistorySeekBar must both exist in the same
   * hierarchy, because bind looks them up from one root and throws if either is absent.
   */
  @NonNull
  public final CameraHistorySeekBar cameraVideoSeekBarLand;

  /**
   * The only ConstraintLayout in this binding. bind casts the child under R.id.F4 to
   * ConstraintLayout, so the layout must declare that class or a subclass under this id, or the
   * assignment throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout cl4gOffline;

  /**
   * Holds a LayoutWatchLimitBinding, not a View. bind finds the child under R.id.K4 and wraps it
   * with LayoutWatchLimitBinding.bind, so the wrapped view itself is reached through that
   * binding's getRoot and its inner views through its fields.
   */
  @NonNull
  public final LayoutWatchLimitBinding clWatchLimit;

  /**
   * A second, independent LayoutWatchLimitBinding, wrapping the child under R.id.L4. The two ids
   * differ, so the two bindings point into different subtrees even though they share one class and
   * expose the same field names.
   */
  @NonNull
  public final LayoutWatchLimitBinding clWatchLimitLand;

  /**
   * TextView under R.id.U4. Like every view field here it stays non-null for the binding's
   * lifetime, since bind returns no instance until every lookup has succeeded.
   */
  @NonNull
  public final TextView cloudDateTime;

  @NonNull
  public final TextView cloudDateTimeLand;

  @NonNull
  public final ImageView cloudIntroIv;

  @NonNull
  public final TextView cloudTempBuy;

  @NonNull
  public final TextView cloudTempTip;

  /**
   * The third CameraHistorySeekBar, found under R.id.l5. bind looks it up after the cloud text
   * views and just before cloudView.
   */
  @NonNull
  public final CameraHistorySeekBar cloudVideoSeekBarLand;

  /**
   * One of two CloudVideoView fields. This one comes from R.id.n5 and introVideo from R.id.nc, so
   * they are separate view instances and calls on one do not affect the other.
   */
  @NonNull
  public final CloudVideoView cloudView;

  @NonNull
  public final TextView dateTime;

  @NonNull
  public final TextView dateTimeLand;

  /**
   * FrameLayout from R.id.n9. bind checks the fl-prefixed frames in one run, so a missing one here
   * stops the sequence before any of the ImageView lookups that come after.
   */
  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final FrameLayout flBottomContainer;

  @NonNull
  public final FrameLayout flCameraControl;

  @NonNull
  public final FrameLayout flCameraControlLand;

  @NonNull
  public final FrameLayout flCameraTopControl;

  /**
   * Looked up under R.id.Z9, between flCameraTopControl and flCloudControl in bind's sequence, so
   * a missing child here reports R.id.Z9 and leaves the later cloud frames unchecked.
   */
  @NonNull
  public final FrameLayout flClose;

  @NonNull
  public final FrameLayout flCloudControl;

  @NonNull
  public final FrameLayout flCloudControlLand;

  /**
   * Declared RelativeLayout despite the fl prefix. bind casts the child under R.id.A9 to
   * RelativeLayout, so a FrameLayout placed under that id would throw ClassCastException at that
   * lookup.
   */
  @NonNull
  public final RelativeLayout flCloudIntro;

  /**
   * Nested LayoutNoDataLeftBinding wrapping the child under R.id.M9. Unlike the plain view fields,
   * it exposes that subtree's own typed fields instead of a single View.
   */
  @NonNull
  public final LayoutNoDataLeftBinding flNoData;

  @NonNull
  public final FrameLayout flOffline;

  @NonNull
  public final FrameLayout flPincode;

  @NonNull
  public final FrameLayout flPower;

  @NonNull
  public final FrameLayout flPowerLand;

  @NonNull
  public final FrameLayout flRetry;

  @NonNull
  public final FrameLayout flSdTip;

  @NonNull
  public final FrameLayout flTalkLand;

  @NonNull
  public final FrameLayout flTopControl;

  /**
   * FrameLayout under R.id.Y9, the last of the fl-prefixed frames bind checks before it moves on
   * to the ProgressBar lookups.
   */
  @NonNull
  public final FrameLayout flVideoContainer;

  /**
   * ProgressBar under R.id.ia. flowProgressLand, powerProgress and powerProgressLand are three
   * more ProgressBar fields, each bound to its own id and so updated on its own.
   */
  @NonNull
  public final ProgressBar flowProgress;

  @NonNull
  public final ProgressBar flowProgressLand;

  /**
   * The second CloudVideoView, looked up under R.id.nc right after the two ProgressBar lookups. It
   * is a separate instance from cloudView.
   */
  @NonNull
  public final CloudVideoView introVideo;

  /**
   * First of a long run of ImageView fields. Each is a plain lookup with no nested binding, so
   * bind can fail here only if the id is missing or a view of another class sits under it.
   */
  @NonNull
  public final ImageView iv4gClose;

  @NonNull
  public final ImageView ivAi;

  @NonNull
  public final ImageView ivAlbumShotTip;

  @NonNull
  public final ImageView ivAlertLight;

  @NonNull
  public final ImageView ivAlertLightLand;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivCameraNavigation;

  @NonNull
  public final ImageView ivCameraNavigationLand;

  @NonNull
  public final ImageView ivCameraRotate;

  @NonNull
  public final ImageView ivCameraSetting;

  @NonNull
  public final ImageView ivCharge;

  @NonNull
  public final ImageView ivChargeLand;

  @NonNull
  public final ImageView ivCloudAdBanner;

  @NonNull
  public final ImageView ivCloudAdBannerClose;

  @NonNull
  public final ImageView ivCloudAi;

  @NonNull
  public final ImageView ivCloudNavigationLand;

  @NonNull
  public final ImageView ivCloudPause;

  @NonNull
  public final ImageView ivCloudSetting;

  @NonNull
  public final ImageView ivCloudTempClose;

  @NonNull
  public final ImageView ivConnectRetry;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivCruise;

  @NonNull
  public final ImageView ivCruiseLand;

  @NonNull
  public final ImageView ivE911;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivImageNotice;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final ImageView ivLightLand;

  @NonNull
  public final ImageView ivLivePause;

  @NonNull
  public final ImageView ivMotionTrack;

  @NonNull
  public final ImageView ivMotionTrackLand;

  @NonNull
  public final ImageView ivNavigation;

  @NonNull
  public final ImageView ivSDPause;

  @NonNull
  public final ImageView ivSeekLeft;

  @NonNull
  public final ImageView ivSeekRight;

  /**
   * ivSignal, ivSignalLand, ivSignalLandNew and ivSignalNew come from four ids, R.id.mf through
   * R.id.pf. bind requires each one on its own, so removing one from the layout means removing its
   * field, parameter and lookup together.
   */
  @NonNull
  public final ImageView ivSignal;

  @NonNull
  public final ImageView ivSignalLand;

  @NonNull
  public final ImageView ivSignalLandNew;

  @NonNull
  public final ImageView ivSignalNew;

  @NonNull
  public final ImageView ivTimelapsing;

  @NonNull
  public final ImageView ivTimelapsingLand;

  /**
   * Nested LayoutPlayerBottomImageHookBinding for the child under R.id.Og. It is the first of
   * three nested bindings bind builds in a row, followed by liveLimitBuy and liveTimer.
   */
  @NonNull
  public final LayoutPlayerBottomImageHookBinding layoutPlayerBottomImageHook;

  /**
   * Nested LayoutLiveLimitBuyBinding wrapping the child under R.id.nh. Its own fields are filled
   * by that class's bind, which this class calls but does not inspect.
   */
  @NonNull
  public final LayoutLiveLimitBuyBinding liveLimitBuy;

  /**
   * Nested LayoutLiveTimerBinding for the child under R.id.oh. bind builds it before it looks up
   * ll4GTempTip, so a failure inside that nested bind happens first.
   */
  @NonNull
  public final LayoutLiveTimerBinding liveTimer;

  /**
   * A RelativeLayout despite the ll prefix, found under R.id.qh. The declared type fixes the cast
   * bind performs, so the layout must hold a RelativeLayout or a subclass here.
   */
  @NonNull
  public final RelativeLayout ll4GTempTip;

  /**
   * LayoutAlarmReminderBinding for R.id.rh. llAlarmUnpaidReminder, looked up right after it, uses
   * a different class, LayoutUnpaidReminderBinding, so the two expose different fields.
   */
  @NonNull
  public final LayoutAlarmReminderBinding llAlarmReminder;

  @NonNull
  public final LayoutUnpaidReminderBinding llAlarmUnpaidReminder;

  @NonNull
  public final LinearLayout llAlbumShotTip;

  /**
   * Nested LayoutBabyCryStatusBinding around the child under R.id.vh. It is built between the
   * llAlbumShotTip and llBottomControl lookups.
   */
  @NonNull
  public final LayoutBabyCryStatusBinding llBabyStatus;

  @NonNull
  public final LinearLayout llBottomControl;

  @NonNull
  public final LinearLayout llCameraBottomControl;

  /**
   * A FrameLayout although named with ll. bind casts the child under R.id.Ch to FrameLayout, so
   * LinearLayout methods are not available through this field.
   */
  @NonNull
  public final FrameLayout llCameraBottomStatus;

  /**
   * Nested LayoutCameraControlBinding for R.id.Dh, set among plain LinearLayout fields. The views
   * inside it are reached through this binding's own fields.
   */
  @NonNull
  public final LayoutCameraControlBinding llCameraControl;

  @NonNull
  public final LinearLayout llCameraControlContent;

  @NonNull
  public final LinearLayout llCameraControlLand;

  @NonNull
  public final LinearLayout llCameraSpeed;

  @NonNull
  public final LinearLayout llCameraSpeedLand;

  @NonNull
  public final LinearLayout llCameraStatus;

  @NonNull
  public final LinearLayout llCameraStatusLand;

  @NonNull
  public final LinearLayout llCameraTitle;

  @NonNull
  public final LinearLayout llCameraTitleLand;

  /**
   * A RelativeLayout despite the ll prefix, looked up under R.id.Oh just before the cloud-related
   * LinearLayouts.
   */
  @NonNull
  public final RelativeLayout llClose;

  @NonNull
  public final LinearLayout llCloudAccurateSeek;

  @NonNull
  public final LinearLayout llCloudConnectRetry;

  @NonNull
  public final LinearLayout llCloudControl;

  @NonNull
  public final LinearLayout llCloudControlContent;

  @NonNull
  public final LinearLayout llCloudControlLand;

  @NonNull
  public final LinearLayout llCloudPlaybackStatus;

  @NonNull
  public final LinearLayout llCloudTitleLand;

  @NonNull
  public final LinearLayout llFlow;

  @NonNull
  public final LinearLayout llFlowLand;

  /**
   * A FrameLayout under R.id.Si despite the ll prefix. bind casts to FrameLayout, and a different
   * class under this id throws ClassCastException.
   */
  @NonNull
  public final FrameLayout llNewUserTip;

  /**
   * Nested LayoutNightLightBinding built from the child under R.id.Ti. Any exception from that
   * nested bind leaves this method uncaught.
   */
  @NonNull
  public final LayoutNightLightBinding llNightLight;

  @NonNull
  public final LinearLayout llNoUploadSolution;

  @NonNull
  public final LinearLayout llPower;

  @NonNull
  public final LinearLayout llPowerLand;

  /**
   * llPower, llPowerLand, llPowerLandNew and llPowerNew are four separate LinearLayouts, from
   * R.id.fj through R.id.ij. All four are required, so none can leave the layout unless its field,
   * parameter and lookup go too.
   */
  @NonNull
  public final LinearLayout llPowerLandNew;

  @NonNull
  public final LinearLayout llPowerNew;

  @NonNull
  public final LinearLayout llSDAccurateSeek;

  @NonNull
  public final LinearLayout llSDCardUpgradeNoCloud;

  @NonNull
  public final LinearLayout llSDLife;

  @NonNull
  public final LinearLayout llSDPlaybackStatus;

  @NonNull
  public final LinearLayout llSdPlaybackSwitch;

  @NonNull
  public final LinearLayout llSeekTip;

  /**
   * DirectionCtrlView under R.id.vk. bind casts to that class, so the layout must place that type
   * or a subclass under this id.
   */
  @NonNull
  public final DirectionCtrlView mDirctionCtrlView;

  /**
   * A public final field like the rest despite the m prefix, found under R.id.wk. mIvSignalLand
   * follows it under R.id.xk.
   */
  @NonNull
  public final ImageView mIvSignal;

  @NonNull
  public final ImageView mIvSignalLand;

  /**
   * A FrameLayout from R.id.Sn. It and adContainer come from different ids (R.id.Sn and R.id.C0),
   * so they are two different children.
   */
  @NonNull
  public final FrameLayout playerAdContainer;

  @NonNull
  public final ProgressBar powerProgress;

  @NonNull
  public final ProgressBar powerProgressLand;

  /**
   * RectangleMonitoringView under R.id.Io, the lookup bind performs right before the nine
   * RadioButton lookups.
   */
  @NonNull
  public final RectangleMonitoringView railArea;

  /**
   * First of nine RadioButton fields. Each is looked up from the root rather than through
   * rgPlayTab, so bind does not check that any of them actually sits inside that RadioGroup.
   */
  @NonNull
  public final RadioButton rbBabyCareTab;

  @NonNull
  public final RadioButton rbBabyTab;

  @NonNull
  public final RadioButton rbCloudTab;

  @NonNull
  public final RadioButton rbDeviceTab;

  @NonNull
  public final RadioButton rbFeedTab;

  @NonNull
  public final RadioButton rbMessageTab;

  @NonNull
  public final RadioButton rbResponseTab;

  @NonNull
  public final RadioButton rbSdcardTab;

  @NonNull
  public final RadioButton rbTimelapsedTab;

  /**
   * TextView under R.id.lp, looked up after the last RadioButton and before rgPlayTab.
   */
  @NonNull
  public final TextView redDot;

  /**
   * RadioGroup under R.id.Jp. Its checked state and listeners belong to the caller; bind only
   * stores the reference.
   */
  @NonNull
  public final RadioGroup rgPlayTab;

  /**
   * Nested LayoutBabyNoiseControlBinding for the child under R.id.Vp. It is built before rlBottom
   * is looked up.
   */
  @NonNull
  public final LayoutBabyNoiseControlBinding rlBabyNoise;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlCameraShare;

  @NonNull
  public final RelativeLayout rlCameraState;

  @NonNull
  public final RelativeLayout rlCloudAdBanner;

  @NonNull
  public final RelativeLayout rlCloudControl;

  @NonNull
  public final RelativeLayout rlCloudTempTip;

  @NonNull
  public final RelativeLayout rlCloudTitle;

  /**
   * A FrameLayout despite the rl prefix, found under R.id.kq. The cast in bind follows this
   * declared type.
   */
  @NonNull
  public final FrameLayout rlCloudView;

  /**
   * Nested LayoutFdDetectSettingsHookBinding wrapping the child under R.id.xq. It is the last
   * child bind handles before it takes the root as rlPlayer.
   */
  @NonNull
  public final LayoutFdDetectSettingsHookBinding rlFDNotSetHook;

  /**
   * Not looked up by id: bind casts rootView itself to RelativeLayout. So this field is the same
   * object getRoot returns, and it can never trigger the missing-view exception.
   */
  @NonNull
  public final RelativeLayout rlPlayer;

  @NonNull
  public final RelativeLayout rlPurchaseContentLive;

  /**
   * ReceiverCloudDiamondView under R.id.Dr. bind casts to that class, so a plain view under this
   * id throws ClassCastException.
   */
  @NonNull
  public final ReceiverCloudDiamondView rlReceiveCloudDiamond;

  /**
   * LayoutSimWarningBinding wrapping the child under R.id.Xq. rlSimWarningLand is a second
   * instance of the same class on R.id.Yq, with its own subtree.
   */
  @NonNull
  public final LayoutSimWarningBinding rlSimWarning;

  /**
   * The second LayoutSimWarningBinding, bound to R.id.Yq. Both must be present, since bind builds
   * them one after the other and stops at the first missing child.
   */
  @NonNull
  public final LayoutSimWarningBinding rlSimWarningLand;

  /**
   * Nested LayoutUnpaidReminderHookBinding for the child under R.id.lr, the last nested binding
   * bind builds.
   */
  @NonNull
  public final LayoutUnpaidReminderHookBinding rlUnpaidReminderHook;

  @NonNull
  public final RelativeLayout rlVideoView;

  /**
   * A plain View under R.id.jx, so any View subclass there satisfies bind.
   */
  @NonNull
  public final View toolLine;

  @NonNull
  public final TextView tv4GExtendedUse;

  @NonNull
  public final TextView tv4gBuy;

  @NonNull
  public final TextView tv4gOffline;

  @NonNull
  public final TextView tv4gTempBuy;

  @NonNull
  public final TextView tv4gTempTip;

  @NonNull
  public final TextView tvAlbumShotTip;

  @NonNull
  public final TextView tvCameraBorderTips;

  @NonNull
  public final TextView tvCameraBorderTipsLand;

  /**
   * An ImageView despite the tv prefix. Several tv-prefixed fields here, among them the camera and
   * cloud mic, snap, suspend and status entries, are ImageViews, so setText is not available on
   * them.
   */
  @NonNull
  public final ImageView tvCameraMicLand;

  @NonNull
  public final TextView tvCameraName;

  @NonNull
  public final TextView tvCameraNameLand;

  @NonNull
  public final ImageView tvCameraPanelLand;

  @NonNull
  public final ImageView tvCameraRecordLand;

  @NonNull
  public final TextView tvCameraResolution;

  @NonNull
  public final TextView tvCameraResolutionLand;

  @NonNull
  public final TextView tvCameraResolutionLandNew;

  @NonNull
  public final TextView tvCameraResolutionNew;

  @NonNull
  public final TextView tvCameraShare;

  @NonNull
  public final ImageView tvCameraSnapLand;

  @NonNull
  public final ImageView tvCameraSpeakLand;

  @NonNull
  public final TextView tvCameraSpeed;

  @NonNull
  public final TextView tvCameraSpeedLand;

  @NonNull
  public final ImageView tvCameraSuspendLand;

  @NonNull
  public final ImageView tvCameraTalkLand;

  @NonNull
  public final TextView tvCheckSdStatus;

  @NonNull
  public final TextView tvCloudConnectError;

  /**
   * An ImageView under R.id.mz although its name starts with tv. Image and click handling go
   * through the ImageView API.
   */
  @NonNull
  public final ImageView tvCloudFullscreen;

  @NonNull
  public final TextView tvCloudLiveStatus;

  @NonNull
  public final TextView tvCloudLiveStatusLand;

  @NonNull
  public final ImageView tvCloudMic;

  @NonNull
  public final ImageView tvCloudMicLand;

  @NonNull
  public final TextView tvCloudNameLand;

  @NonNull
  public final TextView tvCloudPlaybackStatus;

  @NonNull
  public final ImageView tvCloudSnap;

  @NonNull
  public final ImageView tvCloudSnapLand;

  @NonNull
  public final TextView tvCloudSpeed;

  @NonNull
  public final TextView tvCloudSpeedLand;

  @NonNull
  public final ImageView tvCloudStatus;

  @NonNull
  public final ImageView tvCloudStatusLand;

  @NonNull
  public final ImageView tvCloudSuspend;

  @NonNull
  public final ImageView tvCloudSuspendLand;

  @NonNull
  public final TextView tvConnectError;

  @NonNull
  public final TextView tvConnectErrorBtn;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDormancy;

  @NonNull
  public final TextView tvFlow;

  @NonNull
  public final TextView tvFlowExpired;

  @NonNull
  public final TextView tvFlowLand;

  @NonNull
  public final TextView tvFlowLandTitle;

  @NonNull
  public final TextView tvFlowTitle;

  @NonNull
  public final TextView tvHook;

  @NonNull
  public final TextView tvIsRecordingPrompt;

  @NonNull
  public final TextView tvLiveStatus;

  @NonNull
  public final TextView tvLiveStatusLand;

  @NonNull
  public final TextView tvLowPower;

  @NonNull
  public final TextView tvNetworkState;

  @NonNull
  public final TextView tvNetworkStateLand;

  @NonNull
  public final TextView tvNoUploadSolution;

  @NonNull
  public final TextView tvNoWifiTip;

  @NonNull
  public final TextView tvOffline;

  @NonNull
  public final TextView tvPanoramic;

  @NonNull
  public final TextView tvPanoramicLand;

  @NonNull
  public final TextView tvPower;

  @NonNull
  public final TextView tvPowerLand;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final TextView tvRecordTimeLand;

  /**
   * An ImageView under R.id.fC, despite the tv prefix. It is the only field looked up between
   * tvRecordTimeLand and tvSDAccurateSeek.
   */
  @NonNull
  public final ImageView tvRepelBearLand;

  @NonNull
  public final TextView tvSDAccurateSeek;

  @NonNull
  public final TextView tvSDCardUpgradeNoCloud;

  @NonNull
  public final TextView tvSDLife;

  @NonNull
  public final TextView tvSDPlaybackStatus;

  @NonNull
  public final TextView tvSdTip;

  @NonNull
  public final TextView tvSdcardAccurate;

  @NonNull
  public final TextView tvSdcardAccurateLand;

  @NonNull
  public final TextView tvSeek;

  @NonNull
  public final TextView tvSelectRed;

  @NonNull
  public final TextView tvSelectRedLand;

  /**
   * tvSelectStatus and tvSelectStatusLand are ImageViews under R.id.OC and R.id.PC, while
   * tvSelectRed and tvSelectRedLand just before them are TextViews.
   */
  @NonNull
  public final ImageView tvSelectStatus;

  @NonNull
  public final ImageView tvSelectStatusLand;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvSpeedLand;

  @NonNull
  public final TextView tvVideoTip;

  @NonNull
  public final TextView tvWatchNum;

  @NonNull
  public final TextView tvWatchNumLand;

  /**
   * AntsVideoPlayer4 under R.id.vG. bind casts to that class, so the layout must declare that type
   * or a subclass under this id.
   */
  @NonNull
  public final AntsVideoPlayer4 videoPlayer;

  /**
   * One of two YIWebView fields. This one comes from R.id.IH and yiWebViewTop from R.id.JH, so
   * they are separate instances.
   */
  @NonNull
  public final YIWebView yiWebView;

  /**
   * Found under R.id.JH by the last lookup in bind. A hierarchy missing only this child passes
   * every earlier check and then fails with this id.
   */
  @NonNull
  public final YIWebView yiWebViewTop;

  /**
   * Stores its arguments without checks; the non-null guarantee comes from bind, its only caller.
   * The parameter list is positional and many neighbours share a type, so two same-typed arguments
   * swapped in bind's call would compile and cross-wire fields. Keep bind's argument order aligned
   * with this signature.
   */
  private FragmentPlayerBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull View bottomMaskView, @NonNull View bottomMaskViewWithoutTab,
      @NonNull TextView btnSDPlaybackStatus, @NonNull CameraHistorySeekBar cameraHistorySeekBar,
      @NonNull CameraHistorySeekBar cameraVideoSeekBarLand, @NonNull ConstraintLayout cl4gOffline,
      @NonNull LayoutWatchLimitBinding clWatchLimit,
      @NonNull LayoutWatchLimitBinding clWatchLimitLand, @NonNull TextView cloudDateTime,
      @NonNull TextView cloudDateTimeLand, @NonNull ImageView cloudIntroIv,
      @NonNull TextView cloudTempBuy, @NonNull TextView cloudTempTip,
      @NonNull CameraHistorySeekBar cloudVideoSeekBarLand, @NonNull CloudVideoView cloudView,
      @NonNull TextView dateTime, @NonNull TextView dateTimeLand, @NonNull FrameLayout flBack,
      @NonNull FrameLayout flBottomContainer, @NonNull FrameLayout flCameraControl,
      @NonNull FrameLayout flCameraControlLand, @NonNull FrameLayout flCameraTopControl,
      @NonNull FrameLayout flClose, @NonNull FrameLayout flCloudControl,
      @NonNull FrameLayout flCloudControlLand, @NonNull RelativeLayout flCloudIntro,
      @NonNull LayoutNoDataLeftBinding flNoData, @NonNull FrameLayout flOffline,
      @NonNull FrameLayout flPincode, @NonNull FrameLayout flPower,
      @NonNull FrameLayout flPowerLand, @NonNull FrameLayout flRetry,
      @NonNull FrameLayout flSdTip, @NonNull FrameLayout flTalkLand,
      @NonNull FrameLayout flTopControl, @NonNull FrameLayout flVideoContainer,
      @NonNull ProgressBar flowProgress, @NonNull ProgressBar flowProgressLand,
      @NonNull CloudVideoView introVideo, @NonNull ImageView iv4gClose, @NonNull ImageView ivAi,
      @NonNull ImageView ivAlbumShotTip, @NonNull ImageView ivAlertLight,
      @NonNull ImageView ivAlertLightLand, @NonNull ImageView ivArrow,
      @NonNull ImageView ivCameraNavigation, @NonNull ImageView ivCameraNavigationLand,
      @NonNull ImageView ivCameraRotate, @NonNull ImageView ivCameraSetting,
      @NonNull ImageView ivCharge, @NonNull ImageView ivChargeLand,
      @NonNull ImageView ivCloudAdBanner, @NonNull ImageView ivCloudAdBannerClose,
      @NonNull ImageView ivCloudAi, @NonNull ImageView ivCloudNavigationLand,
      @NonNull ImageView ivCloudPause, @NonNull ImageView ivCloudSetting,
      @NonNull ImageView ivCloudTempClose, @NonNull ImageView ivConnectRetry,
      @NonNull ImageView ivCover, @NonNull ImageView ivCruise, @NonNull ImageView ivCruiseLand,
      @NonNull ImageView ivE911, @NonNull ImageView ivIcon, @NonNull ImageView ivImageNotice,
      @NonNull ImageView ivLight, @NonNull ImageView ivLightLand, @NonNull ImageView ivLivePause,
      @NonNull ImageView ivMotionTrack, @NonNull ImageView ivMotionTrackLand,
      @NonNull ImageView ivNavigation, @NonNull ImageView ivSDPause,
      @NonNull ImageView ivSeekLeft, @NonNull ImageView ivSeekRight, @NonNull ImageView ivSignal,
      @NonNull ImageView ivSignalLand, @NonNull ImageView ivSignalLandNew,
      @NonNull ImageView ivSignalNew, @NonNull ImageView ivTimelapsing,
      @NonNull ImageView ivTimelapsingLand,
      @NonNull LayoutPlayerBottomImageHookBinding layoutPlayerBottomImageHook,
      @NonNull LayoutLiveLimitBuyBinding liveLimitBuy, @NonNull LayoutLiveTimerBinding liveTimer,
      @NonNull RelativeLayout ll4GTempTip, @NonNull LayoutAlarmReminderBinding llAlarmReminder,
      @NonNull LayoutUnpaidReminderBinding llAlarmUnpaidReminder,
      @NonNull LinearLayout llAlbumShotTip, @NonNull LayoutBabyCryStatusBinding llBabyStatus,
      @NonNull LinearLayout llBottomControl, @NonNull LinearLayout llCameraBottomControl,
      @NonNull FrameLayout llCameraBottomStatus,
      @NonNull LayoutCameraControlBinding llCameraControl,
      @NonNull LinearLayout llCameraControlContent, @NonNull LinearLayout llCameraControlLand,
      @NonNull LinearLayout llCameraSpeed, @NonNull LinearLayout llCameraSpeedLand,
      @NonNull LinearLayout llCameraStatus, @NonNull LinearLayout llCameraStatusLand,
      @NonNull LinearLayout llCameraTitle, @NonNull LinearLayout llCameraTitleLand,
      @NonNull RelativeLayout llClose, @NonNull LinearLayout llCloudAccurateSeek,
      @NonNull LinearLayout llCloudConnectRetry, @NonNull LinearLayout llCloudControl,
      @NonNull LinearLayout llCloudControlContent, @NonNull LinearLayout llCloudControlLand,
      @NonNull LinearLayout llCloudPlaybackStatus, @NonNull LinearLayout llCloudTitleLand,
      @NonNull LinearLayout llFlow, @NonNull LinearLayout llFlowLand,
      @NonNull FrameLayout llNewUserTip, @NonNull LayoutNightLightBinding llNightLight,
      @NonNull LinearLayout llNoUploadSolution, @NonNull LinearLayout llPower,
      @NonNull LinearLayout llPowerLand, @NonNull LinearLayout llPowerLandNew,
      @NonNull LinearLayout llPowerNew, @NonNull LinearLayout llSDAccurateSeek,
      @NonNull LinearLayout llSDCardUpgradeNoCloud, @NonNull LinearLayout llSDLife,
      @NonNull LinearLayout llSDPlaybackStatus, @NonNull LinearLayout llSdPlaybackSwitch,
      @NonNull LinearLayout llSeekTip, @NonNull DirectionCtrlView mDirctionCtrlView,
      @NonNull ImageView mIvSignal, @NonNull ImageView mIvSignalLand,
      @NonNull FrameLayout playerAdContainer, @NonNull ProgressBar powerProgress,
      @NonNull ProgressBar powerProgressLand, @NonNull RectangleMonitoringView railArea,
      @NonNull RadioButton rbBabyCareTab, @NonNull RadioButton rbBabyTab,
      @NonNull RadioButton rbCloudTab, @NonNull RadioButton rbDeviceTab,
      @NonNull RadioButton rbFeedTab, @NonNull RadioButton rbMessageTab,
      @NonNull RadioButton rbResponseTab, @NonNull RadioButton rbSdcardTab,
      @NonNull RadioButton rbTimelapsedTab, @NonNull TextView redDot,
      @NonNull RadioGroup rgPlayTab, @NonNull LayoutBabyNoiseControlBinding rlBabyNoise,
      @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlCameraShare,
      @NonNull RelativeLayout rlCameraState, @NonNull RelativeLayout rlCloudAdBanner,
      @NonNull RelativeLayout rlCloudControl, @NonNull RelativeLayout rlCloudTempTip,
      @NonNull RelativeLayout rlCloudTitle, @NonNull FrameLayout rlCloudView,
      @NonNull LayoutFdDetectSettingsHookBinding rlFDNotSetHook, @NonNull RelativeLayout rlPlayer,
      @NonNull RelativeLayout rlPurchaseContentLive,
      @NonNull ReceiverCloudDiamondView rlReceiveCloudDiamond,
      @NonNull LayoutSimWarningBinding rlSimWarning,
      @NonNull LayoutSimWarningBinding rlSimWarningLand,
      @NonNull LayoutUnpaidReminderHookBinding rlUnpaidReminderHook,
      @NonNull RelativeLayout rlVideoView, @NonNull View toolLine,
      @NonNull TextView tv4GExtendedUse, @NonNull TextView tv4gBuy, @NonNull TextView tv4gOffline,
      @NonNull TextView tv4gTempBuy, @NonNull TextView tv4gTempTip,
      @NonNull TextView tvAlbumShotTip, @NonNull TextView tvCameraBorderTips,
      @NonNull TextView tvCameraBorderTipsLand, @NonNull ImageView tvCameraMicLand,
      @NonNull TextView tvCameraName, @NonNull TextView tvCameraNameLand,
      @NonNull ImageView tvCameraPanelLand, @NonNull ImageView tvCameraRecordLand,
      @NonNull TextView tvCameraResolution, @NonNull TextView tvCameraResolutionLand,
      @NonNull TextView tvCameraResolutionLandNew, @NonNull TextView tvCameraResolutionNew,
      @NonNull TextView tvCameraShare, @NonNull ImageView tvCameraSnapLand,
      @NonNull ImageView tvCameraSpeakLand, @NonNull TextView tvCameraSpeed,
      @NonNull TextView tvCameraSpeedLand, @NonNull ImageView tvCameraSuspendLand,
      @NonNull ImageView tvCameraTalkLand, @NonNull TextView tvCheckSdStatus,
      @NonNull TextView tvCloudConnectError, @NonNull ImageView tvCloudFullscreen,
      @NonNull TextView tvCloudLiveStatus, @NonNull TextView tvCloudLiveStatusLand,
      @NonNull ImageView tvCloudMic, @NonNull ImageView tvCloudMicLand,
      @NonNull TextView tvCloudNameLand, @NonNull TextView tvCloudPlaybackStatus,
      @NonNull ImageView tvCloudSnap, @NonNull ImageView tvCloudSnapLand,
      @NonNull TextView tvCloudSpeed, @NonNull TextView tvCloudSpeedLand,
      @NonNull ImageView tvCloudStatus, @NonNull ImageView tvCloudStatusLand,
      @NonNull ImageView tvCloudSuspend, @NonNull ImageView tvCloudSuspendLand,
      @NonNull TextView tvConnectError, @NonNull TextView tvConnectErrorBtn,
      @NonNull TextView tvContent, @NonNull TextView tvDeviceName, @NonNull TextView tvDormancy,
      @NonNull TextView tvFlow, @NonNull TextView tvFlowExpired, @NonNull TextView tvFlowLand,
      @NonNull TextView tvFlowLandTitle, @NonNull TextView tvFlowTitle, @NonNull TextView tvHook,
      @NonNull TextView tvIsRecordingPrompt, @NonNull TextView tvLiveStatus,
      @NonNull TextView tvLiveStatusLand, @NonNull TextView tvLowPower,
      @NonNull TextView tvNetworkState, @NonNull TextView tvNetworkStateLand,
      @NonNull TextView tvNoUploadSolution, @NonNull TextView tvNoWifiTip,
      @NonNull TextView tvOffline, @NonNull TextView tvPanoramic,
      @NonNull TextView tvPanoramicLand, @NonNull TextView tvPower, @NonNull TextView tvPowerLand,
      @NonNull TextView tvRecordTime, @NonNull TextView tvRecordTimeLand,
      @NonNull ImageView tvRepelBearLand, @NonNull TextView tvSDAccurateSeek,
      @NonNull TextView tvSDCardUpgradeNoCloud, @NonNull TextView tvSDLife,
      @NonNull TextView tvSDPlaybackStatus, @NonNull TextView tvSdTip,
      @NonNull TextView tvSdcardAccurate, @NonNull TextView tvSdcardAccurateLand,
      @NonNull TextView tvSeek, @NonNull TextView tvSelectRed, @NonNull TextView tvSelectRedLand,
      @NonNull ImageView tvSelectStatus, @NonNull ImageView tvSelectStatusLand,
      @NonNull TextView tvSpeed, @NonNull TextView tvSpeedLand, @NonNull TextView tvVideoTip,
      @NonNull TextView tvWatchNum, @NonNull TextView tvWatchNumLand,
      @NonNull AntsVideoPlayer4 videoPlayer, @NonNull YIWebView yiWebView,
      @NonNull YIWebView yiWebViewTop) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bottomMaskView = bottomMaskView;
    this.bottomMaskViewWithoutTab = bottomMaskViewWithoutTab;
    this.btnSDPlaybackStatus = btnSDPlaybackStatus;
    this.cameraHistorySeekBar = cameraHistorySeekBar;
    this.cameraVideoSeekBarLand = cameraVideoSeekBarLand;
    this.cl4gOffline = cl4gOffline;
    this.clWatchLimit = clWatchLimit;
    this.clWatchLimitLand = clWatchLimitLand;
    this.cloudDateTime = cloudDateTime;
    this.cloudDateTimeLand = cloudDateTimeLand;
    this.cloudIntroIv = cloudIntroIv;
    this.cloudTempBuy = cloudTempBuy;
    this.cloudTempTip = cloudTempTip;
    this.cloudVideoSeekBarLand = cloudVideoSeekBarLand;
    this.cloudView = cloudView;
    this.dateTime = dateTime;
    this.dateTimeLand = dateTimeLand;
    this.flBack = flBack;
    this.flBottomContainer = flBottomContainer;
    this.flCameraControl = flCameraControl;
    this.flCameraControlLand = flCameraControlLand;
    this.flCameraTopControl = flCameraTopControl;
    this.flClose = flClose;
    this.flCloudControl = flCloudControl;
    this.flCloudControlLand = flCloudControlLand;
    this.flCloudIntro = flCloudIntro;
    this.flNoData = flNoData;
    this.flOffline = flOffline;
    this.flPincode = flPincode;
    this.flPower = flPower;
    this.flPowerLand = flPowerLand;
    this.flRetry = flRetry;
    this.flSdTip = flSdTip;
    this.flTalkLand = flTalkLand;
    this.flTopControl = flTopControl;
    this.flVideoContainer = flVideoContainer;
    this.flowProgress = flowProgress;
    this.flowProgressLand = flowProgressLand;
    this.introVideo = introVideo;
    this.iv4gClose = iv4gClose;
    this.ivAi = ivAi;
    this.ivAlbumShotTip = ivAlbumShotTip;
    this.ivAlertLight = ivAlertLight;
    this.ivAlertLightLand = ivAlertLightLand;
    this.ivArrow = ivArrow;
    this.ivCameraNavigation = ivCameraNavigation;
    this.ivCameraNavigationLand = ivCameraNavigationLand;
    this.ivCameraRotate = ivCameraRotate;
    this.ivCameraSetting = ivCameraSetting;
    this.ivCharge = ivCharge;
    this.ivChargeLand = ivChargeLand;
    this.ivCloudAdBanner = ivCloudAdBanner;
    this.ivCloudAdBannerClose = ivCloudAdBannerClose;
    this.ivCloudAi = ivCloudAi;
    this.ivCloudNavigationLand = ivCloudNavigationLand;
    this.ivCloudPause = ivCloudPause;
    this.ivCloudSetting = ivCloudSetting;
    this.ivCloudTempClose = ivCloudTempClose;
    this.ivConnectRetry = ivConnectRetry;
    this.ivCover = ivCover;
    this.ivCruise = ivCruise;
    this.ivCruiseLand = ivCruiseLand;
    this.ivE911 = ivE911;
    this.ivIcon = ivIcon;
    this.ivImageNotice = ivImageNotice;
    this.ivLight = ivLight;
    this.ivLightLand = ivLightLand;
    this.ivLivePause = ivLivePause;
    this.ivMotionTrack = ivMotionTrack;
    this.ivMotionTrackLand = ivMotionTrackLand;
    this.ivNavigation = ivNavigation;
    this.ivSDPause = ivSDPause;
    this.ivSeekLeft = ivSeekLeft;
    this.ivSeekRight = ivSeekRight;
    this.ivSignal = ivSignal;
    this.ivSignalLand = ivSignalLand;
    this.ivSignalLandNew = ivSignalLandNew;
    this.ivSignalNew = ivSignalNew;
    this.ivTimelapsing = ivTimelapsing;
    this.ivTimelapsingLand = ivTimelapsingLand;
    // The nested binding fields receive binding objects built in bind, not raw views, so each
    // already has its own children resolved.
    this.layoutPlayerBottomImageHook = layoutPlayerBottomImageHook;
    this.liveLimitBuy = liveLimitBuy;
    this.liveTimer = liveTimer;
    this.ll4GTempTip = ll4GTempTip;
    this.llAlarmReminder = llAlarmReminder;
    this.llAlarmUnpaidReminder = llAlarmUnpaidReminder;
    this.llAlbumShotTip = llAlbumShotTip;
    this.llBabyStatus = llBabyStatus;
    this.llBottomControl = llBottomControl;
    this.llCameraBottomControl = llCameraBottomControl;
    this.llCameraBottomStatus = llCameraBottomStatus;
    this.llCameraControl = llCameraControl;
    this.llCameraControlContent = llCameraControlContent;
    this.llCameraControlLand = llCameraControlLand;
    this.llCameraSpeed = llCameraSpeed;
    this.llCameraSpeedLand = llCameraSpeedLand;
    this.llCameraStatus = llCameraStatus;
    this.llCameraStatusLand = llCameraStatusLand;
    this.llCameraTitle = llCameraTitle;
    this.llCameraTitleLand = llCameraTitleLand;
    this.llClose = llClose;
    this.llCloudAccurateSeek = llCloudAccurateSeek;
    this.llCloudConnectRetry = llCloudConnectRetry;
    this.llCloudControl = llCloudControl;
    this.llCloudControlContent = llCloudControlContent;
    this.llCloudControlLand = llCloudControlLand;
    this.llCloudPlaybackStatus = llCloudPlaybackStatus;
    this.llCloudTitleLand = llCloudTitleLand;
    this.llFlow = llFlow;
    this.llFlowLand = llFlowLand;
    this.llNewUserTip = llNewUserTip;
    this.llNightLight = llNightLight;
    this.llNoUploadSolution = llNoUploadSolution;
    this.llPower = llPower;
    this.llPowerLand = llPowerLand;
    this.llPowerLandNew = llPowerLandNew;
    this.llPowerNew = llPowerNew;
    this.llSDAccurateSeek = llSDAccurateSeek;
    this.llSDCardUpgradeNoCloud = llSDCardUpgradeNoCloud;
    this.llSDLife = llSDLife;
    this.llSDPlaybackStatus = llSDPlaybackStatus;
    this.llSdPlaybackSwitch = llSdPlaybackSwitch;
    this.llSeekTip = llSeekTip;
    this.mDirctionCtrlView = mDirctionCtrlView;
    this.mIvSignal = mIvSignal;
    this.mIvSignalLand = mIvSignalLand;
    this.playerAdContainer = playerAdContainer;
    this.powerProgress = powerProgress;
    this.powerProgressLand = powerProgressLand;
    this.railArea = railArea;
    this.rbBabyCareTab = rbBabyCareTab;
    this.rbBabyTab = rbBabyTab;
    this.rbCloudTab = rbCloudTab;
    this.rbDeviceTab = rbDeviceTab;
    this.rbFeedTab = rbFeedTab;
    this.rbMessageTab = rbMessageTab;
    this.rbResponseTab = rbResponseTab;
    this.rbSdcardTab = rbSdcardTab;
    this.rbTimelapsedTab = rbTimelapsedTab;
    this.redDot = redDot;
    this.rgPlayTab = rgPlayTab;
    this.rlBabyNoise = rlBabyNoise;
    this.rlBottom = rlBottom;
    this.rlCameraShare = rlCameraShare;
    this.rlCameraState = rlCameraState;
    this.rlCloudAdBanner = rlCloudAdBanner;
    this.rlCloudControl = rlCloudControl;
    this.rlCloudTempTip = rlCloudTempTip;
    this.rlCloudTitle = rlCloudTitle;
    this.rlCloudView = rlCloudView;
    this.rlFDNotSetHook = rlFDNotSetHook;
    // Gets the same object as rootView, because bind passes its one cast root for both parameters.
    this.rlPlayer = rlPlayer;
    this.rlPurchaseContentLive = rlPurchaseContentLive;
    this.rlReceiveCloudDiamond = rlReceiveCloudDiamond;
    this.rlSimWarning = rlSimWarning;
    this.rlSimWarningLand = rlSimWarningLand;
    this.rlUnpaidReminderHook = rlUnpaidReminderHook;
    this.rlVideoView = rlVideoView;
    this.toolLine = toolLine;
    this.tv4GExtendedUse = tv4GExtendedUse;
    this.tv4gBuy = tv4gBuy;
    this.tv4gOffline = tv4gOffline;
    this.tv4gTempBuy = tv4gTempBuy;
    this.tv4gTempTip = tv4gTempTip;
    this.tvAlbumShotTip = tvAlbumShotTip;
    this.tvCameraBorderTips = tvCameraBorderTips;
    this.tvCameraBorderTipsLand = tvCameraBorderTipsLand;
    this.tvCameraMicLand = tvCameraMicLand;
    this.tvCameraName = tvCameraName;
    this.tvCameraNameLand = tvCameraNameLand;
    this.tvCameraPanelLand = tvCameraPanelLand;
    this.tvCameraRecordLand = tvCameraRecordLand;
    this.tvCameraResolution = tvCameraResolution;
    this.tvCameraResolutionLand = tvCameraResolutionLand;
    this.tvCameraResolutionLandNew = tvCameraResolutionLandNew;
    this.tvCameraResolutionNew = tvCameraResolutionNew;
    this.tvCameraShare = tvCameraShare;
    this.tvCameraSnapLand = tvCameraSnapLand;
    this.tvCameraSpeakLand = tvCameraSpeakLand;
    this.tvCameraSpeed = tvCameraSpeed;
    this.tvCameraSpeedLand = tvCameraSpeedLand;
    this.tvCameraSuspendLand = tvCameraSuspendLand;
    this.tvCameraTalkLand = tvCameraTalkLand;
    this.tvCheckSdStatus = tvCheckSdStatus;
    this.tvCloudConnectError = tvCloudConnectError;
    this.tvCloudFullscreen = tvCloudFullscreen;
    this.tvCloudLiveStatus = tvCloudLiveStatus;
    this.tvCloudLiveStatusLand = tvCloudLiveStatusLand;
    this.tvCloudMic = tvCloudMic;
    this.tvCloudMicLand = tvCloudMicLand;
    this.tvCloudNameLand = tvCloudNameLand;
    this.tvCloudPlaybackStatus = tvCloudPlaybackStatus;
    this.tvCloudSnap = tvCloudSnap;
    this.tvCloudSnapLand = tvCloudSnapLand;
    this.tvCloudSpeed = tvCloudSpeed;
    this.tvCloudSpeedLand = tvCloudSpeedLand;
    this.tvCloudStatus = tvCloudStatus;
    this.tvCloudStatusLand = tvCloudStatusLand;
    this.tvCloudSuspend = tvCloudSuspend;
    this.tvCloudSuspendLand = tvCloudSuspendLand;
    this.tvConnectError = tvConnectError;
    this.tvConnectErrorBtn = tvConnectErrorBtn;
    this.tvContent = tvContent;
    this.tvDeviceName = tvDeviceName;
    this.tvDormancy = tvDormancy;
    this.tvFlow = tvFlow;
    this.tvFlowExpired = tvFlowExpired;
    this.tvFlowLand = tvFlowLand;
    this.tvFlowLandTitle = tvFlowLandTitle;
    this.tvFlowTitle = tvFlowTitle;
    this.tvHook = tvHook;
    this.tvIsRecordingPrompt = tvIsRecordingPrompt;
    this.tvLiveStatus = tvLiveStatus;
    this.tvLiveStatusLand = tvLiveStatusLand;
    this.tvLowPower = tvLowPower;
    this.tvNetworkState = tvNetworkState;
    this.tvNetworkStateLand = tvNetworkStateLand;
    this.tvNoUploadSolution = tvNoUploadSolution;
    this.tvNoWifiTip = tvNoWifiTip;
    this.tvOffline = tvOffline;
    this.tvPanoramic = tvPanoramic;
    this.tvPanoramicLand = tvPanoramicLand;
    this.tvPower = tvPower;
    this.tvPowerLand = tvPowerLand;
    this.tvRecordTime = tvRecordTime;
    this.tvRecordTimeLand = tvRecordTimeLand;
    this.tvRepelBearLand = tvRepelBearLand;
    this.tvSDAccurateSeek = tvSDAccurateSeek;
    this.tvSDCardUpgradeNoCloud = tvSDCardUpgradeNoCloud;
    this.tvSDLife = tvSDLife;
    this.tvSDPlaybackStatus = tvSDPlaybackStatus;
    this.tvSdTip = tvSdTip;
    this.tvSdcardAccurate = tvSdcardAccurate;
    this.tvSdcardAccurateLand = tvSdcardAccurateLand;
    this.tvSeek = tvSeek;
    this.tvSelectRed = tvSelectRed;
    this.tvSelectRedLand = tvSelectRedLand;
    this.tvSelectStatus = tvSelectStatus;
    this.tvSelectStatusLand = tvSelectStatusLand;
    this.tvSpeed = tvSpeed;
    this.tvSpeedLand = tvSpeedLand;
    this.tvVideoTip = tvVideoTip;
    this.tvWatchNum = tvWatchNum;
    this.tvWatchNumLand = tvWatchNumLand;
    this.videoPlayer = videoPlayer;
    this.yiWebView = yiWebView;
    this.yiWebViewTop = yiWebViewTop;
  }

  /**
   * Returns the root bind received. Its return type narrows View to RelativeLayout, which a
   * covariant override allows, so callers get the RelativeLayout API without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has none to build layout params from and the root's
   * layout attributes take effect only once the caller attaches it somewhere.
   */
  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the overload below adds nothing anywhere and goes
    // straight to bind.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or addView below throws
   * NullPointerException. With false, parent only informs inflation and the returned root stays
   * detached.
   */
  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout params of the parent's kind, but false so the
    // call returns the inflated root rather than parent. Attaching is left to the next lines.
    View root = inflater.inflate(R.layout.b4, parent, false);
    if (attachToParent) {
      // Happens after inflation but before bind, so if bind throws, the root has already been
      // added to parent and stays there.
      parent.addView(root);
    }
    // Every overload ends here, so an inflated hierarchy is always checked by the same
    // required-view sequence.
    return bind(root);
  }

  /**
   * Accepts any root, including one inflated elsewhere, as long as it is a RelativeLayout and
   * holds every id below with the expected class. A non-RelativeLayout root throws
   * ClassCastException at the rlPlayer cast. A missing id throws NullPointerException with its
   * name, and the first failure in the sequence decides which one is raised.
   */
  @NonNull
  public static FragmentPlayerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one aborts with its id.
    int id;
    // A labelled block, not a loop. break missingId jumps past the return to the code after the
    // block, and only such a break reaches that code, because the block otherwise ends in return.
    // id still holds the value set just before the failed lookup.
    missingId: {
      id = R.id.C0;
      // The generic return type is inferred from the local's declared type. If a view of another
      // class sits under this id, the assignment throws ClassCastException rather than taking the
      // missing-view path.
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // Worked case: adContainer is found but this lookup returns null. id still holds R.id.F2
      // when the break fires, so getResourceName resolves R.id.F2 and the exception names that
      // entry.
      id = R.id.F2;
      View bottomMaskView = ViewBindings.findChildViewById(rootView, id);
      if (bottomMaskView == null) {
        break missingId;
      }

      id = R.id.G2;
      View bottomMaskViewWithoutTab = ViewBindings.findChildViewById(rootView, id);
      if (bottomMaskViewWithoutTab == null) {
        break missingId;
      }

      id = R.id.j3;
      TextView btnSDPlaybackStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnSDPlaybackStatus == null) {
        break missingId;
      }

      id = R.id.I3;
      CameraHistorySeekBar cameraHistorySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (cameraHistorySeekBar == null) {
        break missingId;
      }

      id = R.id.P3;
      CameraHistorySeekBar cameraVideoSeekBarLand = ViewBindings.findChildViewById(rootView, id);
      if (cameraVideoSeekBarLand == null) {
        break missingId;
      }

      id = R.id.F4;
      ConstraintLayout cl4gOffline = ViewBindings.findChildViewById(rootView, id);
      if (cl4gOffline == null) {
        break missingId;
      }

      id = R.id.K4;
      // Looked up as a plain View because LayoutWatchLimitBinding.bind, not this method, decides
      // what the child must contain. The null check here only makes sure the nested bind receives
      // a non-null view.
      View clWatchLimit = ViewBindings.findChildViewById(rootView, id);
      if (clWatchLimit == null) {
        break missingId;
      }
      // Runs before any later lookup, so a failure inside the nested bind surfaces before the
      // remaining children are checked. Any exception it throws passes out of this method
      // uncaught, without the missing-view message built below.
      LayoutWatchLimitBinding binding_clWatchLimit = LayoutWatchLimitBinding.bind(clWatchLimit);

      id = R.id.L4;
      View clWatchLimitLand = ViewBindings.findChildViewById(rootView, id);
      if (clWatchLimitLand == null) {
        break missingId;
      }
      // Wraps a different child (R.id.L4) with the same binding class, so the two
      // LayoutWatchLimitBinding objects share no views.
      LayoutWatchLimitBinding binding_clWatchLimitLand = LayoutWatchLimitBinding.bind(clWatchLimitLand);

      id = R.id.U4;
      TextView cloudDateTime = ViewBindings.findChildViewById(rootView, id);
      if (cloudDateTime == null) {
        break missingId;
      }

      id = R.id.V4;
      TextView cloudDateTimeLand = ViewBindings.findChildViewById(rootView, id);
      if (cloudDateTimeLand == null) {
        break missingId;
      }

      id = R.id.s5;
      ImageView cloudIntroIv = ViewBindings.findChildViewById(rootView, id);
      if (cloudIntroIv == null) {
        break missingId;
      }

      id = R.id.h5;
      TextView cloudTempBuy = ViewBindings.findChildViewById(rootView, id);
      if (cloudTempBuy == null) {
        break missingId;
      }

      id = R.id.i5;
      TextView cloudTempTip = ViewBindings.findChildViewById(rootView, id);
      if (cloudTempTip == null) {
        break missingId;
      }

      id = R.id.l5;
      CameraHistorySeekBar cloudVideoSeekBarLand = ViewBindings.findChildViewById(rootView, id);
      if (cloudVideoSeekBarLand == null) {
        break missingId;
      }

      id = R.id.n5;
      // Cast to CloudVideoView. The view under R.id.n5 must be that class or a subclass, otherwise
      // the assignment throws before the null check is reached.
      CloudVideoView cloudView = ViewBindings.findChildViewById(rootView, id);
      if (cloudView == null) {
        break missingId;
      }

      id = R.id.T6;
      TextView dateTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.U6;
      TextView dateTimeLand = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeLand == null) {
        break missingId;
      }

      id = R.id.n9;
      FrameLayout flBack = ViewBindings.findChildViewById(rootView, id);
      if (flBack == null) {
        break missingId;
      }

      id = R.id.o9;
      FrameLayout flBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (flBottomContainer == null) {
        break missingId;
      }

      id = R.id.r9;
      FrameLayout flCameraControl = ViewBindings.findChildViewById(rootView, id);
      if (flCameraControl == null) {
        break missingId;
      }

      id = R.id.t9;
      FrameLayout flCameraControlLand = ViewBindings.findChildViewById(rootView, id);
      if (flCameraControlLand == null) {
        break missingId;
      }

      id = R.id.u9;
      FrameLayout flCameraTopControl = ViewBindings.findChildViewById(rootView, id);
      if (flCameraTopControl == null) {
        break missingId;
      }

      id = R.id.Z9;
      FrameLayout flClose = ViewBindings.findChildViewById(rootView, id);
      if (flClose == null) {
        break missingId;
      }

      id = R.id.x9;
      FrameLayout flCloudControl = ViewBindings.findChildViewById(rootView, id);
      if (flCloudControl == null) {
        break missingId;
      }

      id = R.id.z9;
      FrameLayout flCloudControlLand = ViewBindings.findChildViewById(rootView, id);
      if (flCloudControlLand == null) {
        break missingId;
      }

      id = R.id.A9;
      // The local is typed RelativeLayout, matching the field, so the child under R.id.A9 must be
      // a RelativeLayout even though the field name starts with fl.
      RelativeLayout flCloudIntro = ViewBindings.findChildViewById(rootView, id);
      if (flCloudIntro == null) {
        break missingId;
      }

      id = R.id.M9;
      // Kept as a plain View only long enough to null-check it and hand it to
      // LayoutNoDataLeftBinding.bind on the next line.
      View flNoData = ViewBindings.findChildViewById(rootView, id);
      if (flNoData == null) {
        break missingId;
      }
      // The nested binding, not the raw view, goes to the constructor. flNoData the local is not
      // used again after this line.
      LayoutNoDataLeftBinding binding_flNoData = LayoutNoDataLeftBinding.bind(flNoData);

      id = R.id.N9;
      FrameLayout flOffline = ViewBindings.findChildViewById(rootView, id);
      if (flOffline == null) {
        break missingId;
      }

      id = R.id.O9;
      FrameLayout flPincode = ViewBindings.findChildViewById(rootView, id);
      if (flPincode == null) {
        break missingId;
      }

      id = R.id.P9;
      FrameLayout flPower = ViewBindings.findChildViewById(rootView, id);
      if (flPower == null) {
        break missingId;
      }

      id = R.id.Q9;
      FrameLayout flPowerLand = ViewBindings.findChildViewById(rootView, id);
      if (flPowerLand == null) {
        break missingId;
      }

      id = R.id.S9;
      FrameLayout flRetry = ViewBindings.findChildViewById(rootView, id);
      if (flRetry == null) {
        break missingId;
      }

      id = R.id.T9;
      FrameLayout flSdTip = ViewBindings.findChildViewById(rootView, id);
      if (flSdTip == null) {
        break missingId;
      }

      id = R.id.W9;
      FrameLayout flTalkLand = ViewBindings.findChildViewById(rootView, id);
      if (flTalkLand == null) {
        break missingId;
      }

      id = R.id.X9;
      FrameLayout flTopControl = ViewBindings.findChildViewById(rootView, id);
      if (flTopControl == null) {
        break missingId;
      }

      id = R.id.Y9;
      FrameLayout flVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (flVideoContainer == null) {
        break missingId;
      }

      id = R.id.ia;
      // ProgressBar lookup; this and the next three ProgressBar lookups each need their own id, so
      // sharing one id between them in the layout would not satisfy bind.
      ProgressBar flowProgress = ViewBindings.findChildViewById(rootView, id);
      if (flowProgress == null) {
        break missingId;
      }

      id = R.id.ja;
      ProgressBar flowProgressLand = ViewBindings.findChildViewById(rootView, id);
      if (flowProgressLand == null) {
        break missingId;
      }

      id = R.id.nc;
      // Second CloudVideoView lookup, under R.id.nc. Finding cloudView earlier does not satisfy
      // this one, because the ids differ.
      CloudVideoView introVideo = ViewBindings.findChildViewById(rootView, id);
      if (introVideo == null) {
        break missingId;
      }

      id = R.id.Ac;
      // Starts the long ImageView run. Each step only resets id, looks up and null-checks, so
      // adding an ImageView means adding such a step, a field, a constructor parameter and an
      // argument in the return call.
      ImageView iv4gClose = ViewBindings.findChildViewById(rootView, id);
      if (iv4gClose == null) {
        break missingId;
      }

      id = R.id.Ec;
      ImageView ivAi = ViewBindings.findChildViewById(rootView, id);
      if (ivAi == null) {
        break missingId;
      }

      id = R.id.Fc;
      ImageView ivAlbumShotTip = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbumShotTip == null) {
        break missingId;
      }

      id = R.id.Gc;
      ImageView ivAlertLight = ViewBindings.findChildViewById(rootView, id);
      if (ivAlertLight == null) {
        break missingId;
      }

      id = R.id.Hc;
      ImageView ivAlertLightLand = ViewBindings.findChildViewById(rootView, id);
      if (ivAlertLightLand == null) {
        break missingId;
      }

      id = R.id.Kc;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.dd;
      ImageView ivCameraNavigation = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraNavigation == null) {
        break missingId;
      }

      id = R.id.ed;
      ImageView ivCameraNavigationLand = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraNavigationLand == null) {
        break missingId;
      }

      id = R.id.fd;
      ImageView ivCameraRotate = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraRotate == null) {
        break missingId;
      }

      id = R.id.gd;
      ImageView ivCameraSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraSetting == null) {
        break missingId;
      }

      id = R.id.id;
      ImageView ivCharge = ViewBindings.findChildViewById(rootView, id);
      if (ivCharge == null) {
        break missingId;
      }

      id = R.id.jd;
      ImageView ivChargeLand = ViewBindings.findChildViewById(rootView, id);
      if (ivChargeLand == null) {
        break missingId;
      }

      id = R.id.pd;
      ImageView ivCloudAdBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudAdBanner == null) {
        break missingId;
      }

      id = R.id.qd;
      ImageView ivCloudAdBannerClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudAdBannerClose == null) {
        break missingId;
      }

      id = R.id.rd;
      ImageView ivCloudAi = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudAi == null) {
        break missingId;
      }

      id = R.id.wd;
      ImageView ivCloudNavigationLand = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudNavigationLand == null) {
        break missingId;
      }

      id = R.id.xd;
      ImageView ivCloudPause = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudPause == null) {
        break missingId;
      }

      id = R.id.zd;
      ImageView ivCloudSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudSetting == null) {
        break missingId;
      }

      id = R.id.Zf;
      ImageView ivCloudTempClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudTempClose == null) {
        break missingId;
      }

      id = R.id.Ad;
      ImageView ivConnectRetry = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectRetry == null) {
        break missingId;
      }

      id = R.id.Dd;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.Ed;
      ImageView ivCruise = ViewBindings.findChildViewById(rootView, id);
      if (ivCruise == null) {
        break missingId;
      }

      id = R.id.Fd;
      ImageView ivCruiseLand = ViewBindings.findChildViewById(rootView, id);
      if (ivCruiseLand == null) {
        break missingId;
      }

      id = R.id.Ud;
      ImageView ivE911 = ViewBindings.findChildViewById(rootView, id);
      if (ivE911 == null) {
        break missingId;
      }

      id = R.id.dg;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.eg;
      ImageView ivImageNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivImageNotice == null) {
        break missingId;
      }

      id = R.id.qe;
      ImageView ivLight = ViewBindings.findChildViewById(rootView, id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.re;
      ImageView ivLightLand = ViewBindings.findChildViewById(rootView, id);
      if (ivLightLand == null) {
        break missingId;
      }

      id = R.id.ze;
      ImageView ivLivePause = ViewBindings.findChildViewById(rootView, id);
      if (ivLivePause == null) {
        break missingId;
      }

      id = R.id.De;
      ImageView ivMotionTrack = ViewBindings.findChildViewById(rootView, id);
      if (ivMotionTrack == null) {
        break missingId;
      }

      id = R.id.Ee;
      ImageView ivMotionTrackLand = ViewBindings.findChildViewById(rootView, id);
      if (ivMotionTrackLand == null) {
        break missingId;
      }

      id = R.id.Fe;
      ImageView ivNavigation = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigation == null) {
        break missingId;
      }

      id = R.id.Ue;
      ImageView ivSDPause = ViewBindings.findChildViewById(rootView, id);
      if (ivSDPause == null) {
        break missingId;
      }

      id = R.id.cf;
      ImageView ivSeekLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivSeekLeft == null) {
        break missingId;
      }

      id = R.id.df;
      ImageView ivSeekRight = ViewBindings.findChildViewById(rootView, id);
      if (ivSeekRight == null) {
        break missingId;
      }

      id = R.id.mf;
      ImageView ivSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivSignal == null) {
        break missingId;
      }

      id = R.id.nf;
      ImageView ivSignalLand = ViewBindings.findChildViewById(rootView, id);
      if (ivSignalLand == null) {
        break missingId;
      }

      id = R.id.of;
      ImageView ivSignalLandNew = ViewBindings.findChildViewById(rootView, id);
      if (ivSignalLandNew == null) {
        break missingId;
      }

      id = R.id.pf;
      ImageView ivSignalNew = ViewBindings.findChildViewById(rootView, id);
      if (ivSignalNew == null) {
        break missingId;
      }

      id = R.id.Gf;
      ImageView ivTimelapsing = ViewBindings.findChildViewById(rootView, id);
      if (ivTimelapsing == null) {
        break missingId;
      }

      id = R.id.Hf;
      ImageView ivTimelapsingLand = ViewBindings.findChildViewById(rootView, id);
      if (ivTimelapsingLand == null) {
        break missingId;
      }

      id = R.id.Og;
      View layoutPlayerBottomImageHook = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayerBottomImageHook == null) {
        break missingId;
      }
      // Wraps the child under R.id.Og. The raw local is not passed on; only this binding reaches
      // the constructor.
      LayoutPlayerBottomImageHookBinding binding_layoutPlayerBottomImageHook = LayoutPlayerBottomImageHookBinding.bind(layoutPlayerBottomImageHook);

      id = R.id.nh;
      View liveLimitBuy = ViewBindings.findChildViewById(rootView, id);
      if (liveLimitBuy == null) {
        break missingId;
      }
      // Nested bind for R.id.nh, run before liveTimer is looked up.
      LayoutLiveLimitBuyBinding binding_liveLimitBuy = LayoutLiveLimitBuyBinding.bind(liveLimitBuy);

      id = R.id.oh;
      View liveTimer = ViewBindings.findChildViewById(rootView, id);
      if (liveTimer == null) {
        break missingId;
      }
      // Nested bind for R.id.oh, the third of three consecutive nested bindings.
      LayoutLiveTimerBinding binding_liveTimer = LayoutLiveTimerBinding.bind(liveTimer);

      id = R.id.qh;
      // Typed RelativeLayout despite the ll prefix, so a LinearLayout under R.id.qh throws
      // ClassCastException here.
      RelativeLayout ll4GTempTip = ViewBindings.findChildViewById(rootView, id);
      if (ll4GTempTip == null) {
        break missingId;
      }

      id = R.id.rh;
      View llAlarmReminder = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmReminder == null) {
        break missingId;
      }
      // LayoutAlarmReminderBinding wraps R.id.rh. The next step uses a different binding class for
      // R.id.sh.
      LayoutAlarmReminderBinding binding_llAlarmReminder = LayoutAlarmReminderBinding.bind(llAlarmReminder);

      id = R.id.sh;
      View llAlarmUnpaidReminder = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmUnpaidReminder == null) {
        break missingId;
      }
      // LayoutUnpaidReminderBinding differs from the LayoutUnpaidReminderHookBinding built near
      // the end of this method; each wraps its own id.
      LayoutUnpaidReminderBinding binding_llAlarmUnpaidReminder = LayoutUnpaidReminderBinding.bind(llAlarmUnpaidReminder);

      id = R.id.th;
      LinearLayout llAlbumShotTip = ViewBindings.findChildViewById(rootView, id);
      if (llAlbumShotTip == null) {
        break missingId;
      }

      id = R.id.vh;
      View llBabyStatus = ViewBindings.findChildViewById(rootView, id);
      if (llBabyStatus == null) {
        break missingId;
      }
      // Nested bind for the child under R.id.vh, placed between two plain LinearLayout lookups.
      LayoutBabyCryStatusBinding binding_llBabyStatus = LayoutBabyCryStatusBinding.bind(llBabyStatus);

      id = R.id.wh;
      LinearLayout llBottomControl = ViewBindings.findChildViewById(rootView, id);
      if (llBottomControl == null) {
        break missingId;
      }

      id = R.id.Bh;
      LinearLayout llCameraBottomControl = ViewBindings.findChildViewById(rootView, id);
      if (llCameraBottomControl == null) {
        break missingId;
      }

      id = R.id.Ch;
      // Cast to FrameLayout, matching the field type, although the name starts with ll.
      FrameLayout llCameraBottomStatus = ViewBindings.findChildViewById(rootView, id);
      if (llCameraBottomStatus == null) {
        break missingId;
      }

      id = R.id.Dh;
      View llCameraControl = ViewBindings.findChildViewById(rootView, id);
      if (llCameraControl == null) {
        break missingId;
      }
      // Nested bind for R.id.Dh. Failures inside it surface before any of the later camera
      // LinearLayout lookups run.
      LayoutCameraControlBinding binding_llCameraControl = LayoutCameraControlBinding.bind(llCameraControl);

      id = R.id.Eh;
      LinearLayout llCameraControlContent = ViewBindings.findChildViewById(rootView, id);
      if (llCameraControlContent == null) {
        break missingId;
      }

      id = R.id.Fh;
      LinearLayout llCameraControlLand = ViewBindings.findChildViewById(rootView, id);
      if (llCameraControlLand == null) {
        break missingId;
      }

      id = R.id.Gh;
      LinearLayout llCameraSpeed = ViewBindings.findChildViewById(rootView, id);
      if (llCameraSpeed == null) {
        break missingId;
      }

      id = R.id.Hh;
      LinearLayout llCameraSpeedLand = ViewBindings.findChildViewById(rootView, id);
      if (llCameraSpeedLand == null) {
        break missingId;
      }

      id = R.id.Ih;
      LinearLayout llCameraStatus = ViewBindings.findChildViewById(rootView, id);
      if (llCameraStatus == null) {
        break missingId;
      }

      id = R.id.Jh;
      LinearLayout llCameraStatusLand = ViewBindings.findChildViewById(rootView, id);
      if (llCameraStatusLand == null) {
        break missingId;
      }

      id = R.id.Kh;
      LinearLayout llCameraTitle = ViewBindings.findChildViewById(rootView, id);
      if (llCameraTitle == null) {
        break missingId;
      }

      id = R.id.Lh;
      LinearLayout llCameraTitleLand = ViewBindings.findChildViewById(rootView, id);
      if (llCameraTitleLand == null) {
        break missingId;
      }

      id = R.id.Oh;
      // A RelativeLayout cast under R.id.Oh despite the ll prefix.
      RelativeLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.Ph;
      LinearLayout llCloudAccurateSeek = ViewBindings.findChildViewById(rootView, id);
      if (llCloudAccurateSeek == null) {
        break missingId;
      }

      id = R.id.Rh;
      LinearLayout llCloudConnectRetry = ViewBindings.findChildViewById(rootView, id);
      if (llCloudConnectRetry == null) {
        break missingId;
      }

      id = R.id.Th;
      LinearLayout llCloudControl = ViewBindings.findChildViewById(rootView, id);
      if (llCloudControl == null) {
        break missingId;
      }

      id = R.id.Uh;
      LinearLayout llCloudControlContent = ViewBindings.findChildViewById(rootView, id);
      if (llCloudControlContent == null) {
        break missingId;
      }

      id = R.id.Vh;
      LinearLayout llCloudControlLand = ViewBindings.findChildViewById(rootView, id);
      if (llCloudControlLand == null) {
        break missingId;
      }

      id = R.id.ai;
      LinearLayout llCloudPlaybackStatus = ViewBindings.findChildViewById(rootView, id);
      if (llCloudPlaybackStatus == null) {
        break missingId;
      }

      id = R.id.di;
      LinearLayout llCloudTitleLand = ViewBindings.findChildViewById(rootView, id);
      if (llCloudTitleLand == null) {
        break missingId;
      }

      id = R.id.xi;
      LinearLayout llFlow = ViewBindings.findChildViewById(rootView, id);
      if (llFlow == null) {
        break missingId;
      }

      id = R.id.yi;
      LinearLayout llFlowLand = ViewBindings.findChildViewById(rootView, id);
      if (llFlowLand == null) {
        break missingId;
      }

      id = R.id.Si;
      // A FrameLayout cast under R.id.Si despite the ll prefix.
      FrameLayout llNewUserTip = ViewBindings.findChildViewById(rootView, id);
      if (llNewUserTip == null) {
        break missingId;
      }

      id = R.id.Ti;
      View llNightLight = ViewBindings.findChildViewById(rootView, id);
      if (llNightLight == null) {
        break missingId;
      }
      // Nested bind for R.id.Ti. Any exception it throws escapes bind directly.
      LayoutNightLightBinding binding_llNightLight = LayoutNightLightBinding.bind(llNightLight);

      id = R.id.Zi;
      LinearLayout llNoUploadSolution = ViewBindings.findChildViewById(rootView, id);
      if (llNoUploadSolution == null) {
        break missingId;
      }

      id = R.id.fj;
      LinearLayout llPower = ViewBindings.findChildViewById(rootView, id);
      if (llPower == null) {
        break missingId;
      }

      id = R.id.gj;
      LinearLayout llPowerLand = ViewBindings.findChildViewById(rootView, id);
      if (llPowerLand == null) {
        break missingId;
      }

      id = R.id.hj;
      LinearLayout llPowerLandNew = ViewBindings.findChildViewById(rootView, id);
      if (llPowerLandNew == null) {
        break missingId;
      }

      id = R.id.ij;
      LinearLayout llPowerNew = ViewBindings.findChildViewById(rootView, id);
      if (llPowerNew == null) {
        break missingId;
      }

      id = R.id.pj;
      LinearLayout llSDAccurateSeek = ViewBindings.findChildViewById(rootView, id);
      if (llSDAccurateSeek == null) {
        break missingId;
      }

      id = R.id.qj;
      LinearLayout llSDCardUpgradeNoCloud = ViewBindings.findChildViewById(rootView, id);
      if (llSDCardUpgradeNoCloud == null) {
        break missingId;
      }

      id = R.id.rj;
      LinearLayout llSDLife = ViewBindings.findChildViewById(rootView, id);
      if (llSDLife == null) {
        break missingId;
      }

      id = R.id.sj;
      LinearLayout llSDPlaybackStatus = ViewBindings.findChildViewById(rootView, id);
      if (llSDPlaybackStatus == null) {
        break missingId;
      }

      id = R.id.uj;
      LinearLayout llSdPlaybackSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llSdPlaybackSwitch == null) {
        break missingId;
      }

      id = R.id.Aj;
      LinearLayout llSeekTip = ViewBindings.findChildViewById(rootView, id);
      if (llSeekTip == null) {
        break missingId;
      }

      id = R.id.vk;
      // Cast to DirectionCtrlView. A plain View under R.id.vk would throw ClassCastException at
      // this assignment.
      DirectionCtrlView mDirctionCtrlView = ViewBindings.findChildViewById(rootView, id);
      if (mDirctionCtrlView == null) {
        break missingId;
      }

      id = R.id.wk;
      ImageView mIvSignal = ViewBindings.findChildViewById(rootView, id);
      if (mIvSignal == null) {
        break missingId;
      }

      id = R.id.xk;
      ImageView mIvSignalLand = ViewBindings.findChildViewById(rootView, id);
      if (mIvSignalLand == null) {
        break missingId;
      }

      id = R.id.Sn;
      FrameLayout playerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerAdContainer == null) {
        break missingId;
      }

      id = R.id.jo;
      ProgressBar powerProgress = ViewBindings.findChildViewById(rootView, id);
      if (powerProgress == null) {
        break missingId;
      }

      id = R.id.ko;
      ProgressBar powerProgressLand = ViewBindings.findChildViewById(rootView, id);
      if (powerProgressLand == null) {
        break missingId;
      }

      id = R.id.Io;
      // Cast to RectangleMonitoringView under R.id.Io, the last lookup before the RadioButton run.
      RectangleMonitoringView railArea = ViewBindings.findChildViewById(rootView, id);
      if (railArea == null) {
        break missingId;
      }

      id = R.id.Jo;
      // First of nine RadioButton lookups. Each searches the whole tree below the root, so a
      // button outside rgPlayTab still satisfies bind.
      RadioButton rbBabyCareTab = ViewBindings.findChildViewById(rootView, id);
      if (rbBabyCareTab == null) {
        break missingId;
      }

      id = R.id.Ko;
      RadioButton rbBabyTab = ViewBindings.findChildViewById(rootView, id);
      if (rbBabyTab == null) {
        break missingId;
      }

      id = R.id.Lo;
      RadioButton rbCloudTab = ViewBindings.findChildViewById(rootView, id);
      if (rbCloudTab == null) {
        break missingId;
      }

      id = R.id.Po;
      RadioButton rbDeviceTab = ViewBindings.findChildViewById(rootView, id);
      if (rbDeviceTab == null) {
        break missingId;
      }

      id = R.id.Qo;
      RadioButton rbFeedTab = ViewBindings.findChildViewById(rootView, id);
      if (rbFeedTab == null) {
        break missingId;
      }

      id = R.id.To;
      RadioButton rbMessageTab = ViewBindings.findChildViewById(rootView, id);
      if (rbMessageTab == null) {
        break missingId;
      }

      id = R.id.Uo;
      RadioButton rbResponseTab = ViewBindings.findChildViewById(rootView, id);
      if (rbResponseTab == null) {
        break missingId;
      }

      id = R.id.Vo;
      RadioButton rbSdcardTab = ViewBindings.findChildViewById(rootView, id);
      if (rbSdcardTab == null) {
        break missingId;
      }

      id = R.id.Wo;
      RadioButton rbTimelapsedTab = ViewBindings.findChildViewById(rootView, id);
      if (rbTimelapsedTab == null) {
        break missingId;
      }

      id = R.id.lp;
      TextView redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      id = R.id.Jp;
      // Looked up after all nine RadioButtons, so a missing group is reported only once every
      // button has been found.
      RadioGroup rgPlayTab = ViewBindings.findChildViewById(rootView, id);
      if (rgPlayTab == null) {
        break missingId;
      }

      id = R.id.Vp;
      View rlBabyNoise = ViewBindings.findChildViewById(rootView, id);
      if (rlBabyNoise == null) {
        break missingId;
      }
      // Nested bind for R.id.Vp, built before the rl-prefixed RelativeLayout lookups.
      LayoutBabyNoiseControlBinding binding_rlBabyNoise = LayoutBabyNoiseControlBinding.bind(rlBabyNoise);

      id = R.id.tr;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.Zp;
      RelativeLayout rlCameraShare = ViewBindings.findChildViewById(rootView, id);
      if (rlCameraShare == null) {
        break missingId;
      }

      id = R.id.aq;
      RelativeLayout rlCameraState = ViewBindings.findChildViewById(rootView, id);
      if (rlCameraState == null) {
        break missingId;
      }

      id = R.id.dq;
      RelativeLayout rlCloudAdBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlCloudAdBanner == null) {
        break missingId;
      }

      id = R.id.eq;
      RelativeLayout rlCloudControl = ViewBindings.findChildViewById(rootView, id);
      if (rlCloudControl == null) {
        break missingId;
      }

      id = R.id.hq;
      RelativeLayout rlCloudTempTip = ViewBindings.findChildViewById(rootView, id);
      if (rlCloudTempTip == null) {
        break missingId;
      }

      id = R.id.jq;
      RelativeLayout rlCloudTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlCloudTitle == null) {
        break missingId;
      }

      id = R.id.kq;
      // Cast to FrameLayout, matching the field, although the name starts with rl.
      FrameLayout rlCloudView = ViewBindings.findChildViewById(rootView, id);
      if (rlCloudView == null) {
        break missingId;
      }

      id = R.id.xq;
      View rlFDNotSetHook = ViewBindings.findChildViewById(rootView, id);
      if (rlFDNotSetHook == null) {
        break missingId;
      }
      // Nested bind for R.id.xq, the last step before the root is taken as rlPlayer.
      LayoutFdDetectSettingsHookBinding binding_rlFDNotSetHook = LayoutFdDetectSettingsHookBinding.bind(rlFDNotSetHook);

      // No lookup and no null check: the root itself is cast. If rootView is not a RelativeLayout,
      // ClassCastException is thrown here, after all earlier lookups have passed. So a wrong-type
      // root that also lacks an earlier id reports the missing id instead.
      RelativeLayout rlPlayer = (RelativeLayout) rootView;

      id = R.id.Qq;
      RelativeLayout rlPurchaseContentLive = ViewBindings.findChildViewById(rootView, id);
      if (rlPurchaseContentLive == null) {
        break missingId;
      }

      id = R.id.Dr;
      // Cast to ReceiverCloudDiamondView under R.id.Dr, checked right after the root cast.
      ReceiverCloudDiamondView rlReceiveCloudDiamond = ViewBindings.findChildViewById(rootView, id);
      if (rlReceiveCloudDiamond == null) {
        break missingId;
      }

      id = R.id.Xq;
      View rlSimWarning = ViewBindings.findChildViewById(rootView, id);
      if (rlSimWarning == null) {
        break missingId;
      }
      // First of two LayoutSimWarningBinding objects, bound to R.id.Xq.
      LayoutSimWarningBinding binding_rlSimWarning = LayoutSimWarningBinding.bind(rlSimWarning);

      id = R.id.Yq;
      View rlSimWarningLand = ViewBindings.findChildViewById(rootView, id);
      if (rlSimWarningLand == null) {
        break missingId;
      }
      // Second LayoutSimWarningBinding, bound to R.id.Yq; separate from the one just built because
      // the child differs.
      LayoutSimWarningBinding binding_rlSimWarningLand = LayoutSimWarningBinding.bind(rlSimWarningLand);

      id = R.id.lr;
      View rlUnpaidReminderHook = ViewBindings.findChildViewById(rootView, id);
      if (rlUnpaidReminderHook == null) {
        break missingId;
      }
      // Last nested bind, for R.id.lr. Every later step is a plain view lookup.
      LayoutUnpaidReminderHookBinding binding_rlUnpaidReminderHook = LayoutUnpaidReminderHookBinding.bind(rlUnpaidReminderHook);

      id = R.id.or;
      RelativeLayout rlVideoView = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoView == null) {
        break missingId;
      }

      id = R.id.jx;
      // Kept as plain View in the local and the field, so any View subclass under R.id.jx passes.
      View toolLine = ViewBindings.findChildViewById(rootView, id);
      if (toolLine == null) {
        break missingId;
      }

      id = R.id.Gx;
      TextView tv4GExtendedUse = ViewBindings.findChildViewById(rootView, id);
      if (tv4GExtendedUse == null) {
        break missingId;
      }

      id = R.id.Ix;
      TextView tv4gBuy = ViewBindings.findChildViewById(rootView, id);
      if (tv4gBuy == null) {
        break missingId;
      }

      id = R.id.Jx;
      TextView tv4gOffline = ViewBindings.findChildViewById(rootView, id);
      if (tv4gOffline == null) {
        break missingId;
      }

      id = R.id.Kx;
      TextView tv4gTempBuy = ViewBindings.findChildViewById(rootView, id);
      if (tv4gTempBuy == null) {
        break missingId;
      }

      id = R.id.Lx;
      TextView tv4gTempTip = ViewBindings.findChildViewById(rootView, id);
      if (tv4gTempTip == null) {
        break missingId;
      }

      id = R.id.Ux;
      TextView tvAlbumShotTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumShotTip == null) {
        break missingId;
      }

      id = R.id.vy;
      TextView tvCameraBorderTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraBorderTips == null) {
        break missingId;
      }

      id = R.id.wy;
      TextView tvCameraBorderTipsLand = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraBorderTipsLand == null) {
        break missingId;
      }

      id = R.id.Ay;
      // First tv-prefixed lookup cast to ImageView. A TextView under R.id.Ay would throw
      // ClassCastException here despite the name.
      ImageView tvCameraMicLand = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraMicLand == null) {
        break missingId;
      }

      id = R.id.By;
      TextView tvCameraName = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraName == null) {
        break missingId;
      }

      id = R.id.Cy;
      TextView tvCameraNameLand = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraNameLand == null) {
        break missingId;
      }

      id = R.id.Dy;
      ImageView tvCameraPanelLand = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraPanelLand == null) {
        break missingId;
      }

      id = R.id.Fy;
      ImageView tvCameraRecordLand = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraRecordLand == null) {
        break missingId;
      }

      id = R.id.Gy;
      TextView tvCameraResolution = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraResolution == null) {
        break missingId;
      }

      id = R.id.Hy;
      TextView tvCameraResolutionLand = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraResolutionLand == null) {
        break missingId;
      }

      id = R.id.Iy;
      TextView tvCameraResolutionLandNew = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraResolutionLandNew == null) {
        break missingId;
      }

      id = R.id.Jy;
      TextView tvCameraResolutionNew = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraResolutionNew == null) {
        break missingId;
      }

      id = R.id.Ky;
      TextView tvCameraShare = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraShare == null) {
        break missingId;
      }

      id = R.id.My;
      ImageView tvCameraSnapLand = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraSnapLand == null) {
        break missingId;
      }

      id = R.id.Oy;
      ImageView tvCameraSpeakLand = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraSpeakLand == null) {
        break missingId;
      }

      id = R.id.Py;
      TextView tvCameraSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraSpeed == null) {
        break missingId;
      }

      id = R.id.Qy;
      TextView tvCameraSpeedLand = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraSpeedLand == null) {
        break missingId;
      }

      id = R.id.Ty;
      ImageView tvCameraSuspendLand = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraSuspendLand == null) {
        break missingId;
      }

      id = R.id.Vy;
      ImageView tvCameraTalkLand = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraTalkLand == null) {
        break missingId;
      }

      id = R.id.az;
      TextView tvCheckSdStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckSdStatus == null) {
        break missingId;
      }

      id = R.id.jz;
      TextView tvCloudConnectError = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudConnectError == null) {
        break missingId;
      }

      id = R.id.mz;
      // Cast to ImageView under R.id.mz, as its field declares.
      ImageView tvCloudFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudFullscreen == null) {
        break missingId;
      }

      id = R.id.nz;
      TextView tvCloudLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudLiveStatus == null) {
        break missingId;
      }

      id = R.id.oz;
      TextView tvCloudLiveStatusLand = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudLiveStatusLand == null) {
        break missingId;
      }

      id = R.id.pz;
      ImageView tvCloudMic = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudMic == null) {
        break missingId;
      }

      id = R.id.qz;
      ImageView tvCloudMicLand = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudMicLand == null) {
        break missingId;
      }

      id = R.id.rz;
      TextView tvCloudNameLand = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudNameLand == null) {
        break missingId;
      }

      id = R.id.sz;
      TextView tvCloudPlaybackStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudPlaybackStatus == null) {
        break missingId;
      }

      id = R.id.tz;
      ImageView tvCloudSnap = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudSnap == null) {
        break missingId;
      }

      id = R.id.uz;
      ImageView tvCloudSnapLand = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudSnapLand == null) {
        break missingId;
      }

      id = R.id.vz;
      TextView tvCloudSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudSpeed == null) {
        break missingId;
      }

      id = R.id.wz;
      TextView tvCloudSpeedLand = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudSpeedLand == null) {
        break missingId;
      }

      id = R.id.xz;
      ImageView tvCloudStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudStatus == null) {
        break missingId;
      }

      id = R.id.yz;
      ImageView tvCloudStatusLand = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudStatusLand == null) {
        break missingId;
      }

      id = R.id.zz;
      ImageView tvCloudSuspend = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudSuspend == null) {
        break missingId;
      }

      id = R.id.Az;
      ImageView tvCloudSuspendLand = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudSuspendLand == null) {
        break missingId;
      }

      id = R.id.Gz;
      TextView tvConnectError = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectError == null) {
        break missingId;
      }

      id = R.id.Iz;
      TextView tvConnectErrorBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectErrorBtn == null) {
        break missingId;
      }

      id = R.id.QE;
      // TextView under R.id.QE. Its position in the sequence decides when a missing child here is
      // reported: after tvConnectErrorBtn and before tvDeviceName.
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.Wz;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.bA;
      TextView tvDormancy = ViewBindings.findChildViewById(rootView, id);
      if (tvDormancy == null) {
        break missingId;
      }

      id = R.id.tA;
      TextView tvFlow = ViewBindings.findChildViewById(rootView, id);
      if (tvFlow == null) {
        break missingId;
      }

      id = R.id.uA;
      TextView tvFlowExpired = ViewBindings.findChildViewById(rootView, id);
      if (tvFlowExpired == null) {
        break missingId;
      }

      id = R.id.vA;
      TextView tvFlowLand = ViewBindings.findChildViewById(rootView, id);
      if (tvFlowLand == null) {
        break missingId;
      }

      id = R.id.wA;
      TextView tvFlowLandTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFlowLandTitle == null) {
        break missingId;
      }

      id = R.id.xA;
      TextView tvFlowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFlowTitle == null) {
        break missingId;
      }

      id = R.id.KA;
      TextView tvHook = ViewBindings.findChildViewById(rootView, id);
      if (tvHook == null) {
        break missingId;
      }

      id = R.id.TA;
      TextView tvIsRecordingPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvIsRecordingPrompt == null) {
        break missingId;
      }

      id = R.id.dB;
      TextView tvLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveStatus == null) {
        break missingId;
      }

      id = R.id.eB;
      TextView tvLiveStatusLand = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveStatusLand == null) {
        break missingId;
      }

      id = R.id.hB;
      TextView tvLowPower = ViewBindings.findChildViewById(rootView, id);
      if (tvLowPower == null) {
        break missingId;
      }

      id = R.id.nB;
      TextView tvNetworkState = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkState == null) {
        break missingId;
      }

      id = R.id.oB;
      TextView tvNetworkStateLand = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkStateLand == null) {
        break missingId;
      }

      id = R.id.tB;
      TextView tvNoUploadSolution = ViewBindings.findChildViewById(rootView, id);
      if (tvNoUploadSolution == null) {
        break missingId;
      }

      id = R.id.uB;
      TextView tvNoWifiTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNoWifiTip == null) {
        break missingId;
      }

      id = R.id.DB;
      TextView tvOffline = ViewBindings.findChildViewById(rootView, id);
      if (tvOffline == null) {
        break missingId;
      }

      id = R.id.IB;
      TextView tvPanoramic = ViewBindings.findChildViewById(rootView, id);
      if (tvPanoramic == null) {
        break missingId;
      }

      id = R.id.JB;
      TextView tvPanoramicLand = ViewBindings.findChildViewById(rootView, id);
      if (tvPanoramicLand == null) {
        break missingId;
      }

      id = R.id.RB;
      TextView tvPower = ViewBindings.findChildViewById(rootView, id);
      if (tvPower == null) {
        break missingId;
      }

      id = R.id.SB;
      TextView tvPowerLand = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerLand == null) {
        break missingId;
      }

      id = R.id.WB;
      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.XB;
      TextView tvRecordTimeLand = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTimeLand == null) {
        break missingId;
      }

      id = R.id.fC;
      // Cast to ImageView under R.id.fC despite the tv prefix.
      ImageView tvRepelBearLand = ViewBindings.findChildViewById(rootView, id);
      if (tvRepelBearLand == null) {
        break missingId;
      }

      id = R.id.kC;
      TextView tvSDAccurateSeek = ViewBindings.findChildViewById(rootView, id);
      if (tvSDAccurateSeek == null) {
        break missingId;
      }

      id = R.id.lC;
      TextView tvSDCardUpgradeNoCloud = ViewBindings.findChildViewById(rootView, id);
      if (tvSDCardUpgradeNoCloud == null) {
        break missingId;
      }

      id = R.id.mC;
      TextView tvSDLife = ViewBindings.findChildViewById(rootView, id);
      if (tvSDLife == null) {
        break missingId;
      }

      id = R.id.nC;
      TextView tvSDPlaybackStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSDPlaybackStatus == null) {
        break missingId;
      }

      id = R.id.BC;
      TextView tvSdTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSdTip == null) {
        break missingId;
      }

      id = R.id.DC;
      TextView tvSdcardAccurate = ViewBindings.findChildViewById(rootView, id);
      if (tvSdcardAccurate == null) {
        break missingId;
      }

      id = R.id.EC;
      TextView tvSdcardAccurateLand = ViewBindings.findChildViewById(rootView, id);
      if (tvSdcardAccurateLand == null) {
        break missingId;
      }

      id = R.id.HC;
      TextView tvSeek = ViewBindings.findChildViewById(rootView, id);
      if (tvSeek == null) {
        break missingId;
      }

      id = R.id.MC;
      TextView tvSelectRed = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectRed == null) {
        break missingId;
      }

      id = R.id.NC;
      TextView tvSelectRedLand = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectRedLand == null) {
        break missingId;
      }

      id = R.id.OC;
      // tvSelectStatus and tvSelectStatusLand are cast to ImageView, unlike the two tvSelectRed
      // lookups just before them.
      ImageView tvSelectStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectStatus == null) {
        break missingId;
      }

      id = R.id.PC;
      ImageView tvSelectStatusLand = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectStatusLand == null) {
        break missingId;
      }

      id = R.id.kD;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.lD;
      TextView tvSpeedLand = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedLand == null) {
        break missingId;
      }

      id = R.id.hE;
      TextView tvVideoTip = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTip == null) {
        break missingId;
      }

      id = R.id.tE;
      TextView tvWatchNum = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchNum == null) {
        break missingId;
      }

      id = R.id.uE;
      TextView tvWatchNumLand = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchNumLand == null) {
        break missingId;
      }

      id = R.id.vG;
      // Cast to AntsVideoPlayer4 under R.id.vG; the layout must declare that class or a subclass
      // under this id.
      AntsVideoPlayer4 videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.IH;
      YIWebView yiWebView = ViewBindings.findChildViewById(rootView, id);
      if (yiWebView == null) {
        break missingId;
      }

      id = R.id.JH;
      // Last lookup. Reaching the return below means every required child was found with the
      // expected class.
      YIWebView yiWebViewTop = ViewBindings.findChildViewById(rootView, id);
      if (yiWebViewTop == null) {
        break missingId;
      }

      // Every local is non-null here, and the nested bindings are passed in place of their raw
      // views. rootView is cast again for the private root field, which gives the same object as
      // the rlPlayer argument.
      return new FragmentPlayerBinding((RelativeLayout) rootView, adContainer, bottomMaskView,
          bottomMaskViewWithoutTab, btnSDPlaybackStatus, cameraHistorySeekBar,
          cameraVideoSeekBarLand, cl4gOffline, binding_clWatchLimit, binding_clWatchLimitLand,
          cloudDateTime, cloudDateTimeLand, cloudIntroIv, cloudTempBuy, cloudTempTip,
          cloudVideoSeekBarLand, cloudView, dateTime, dateTimeLand, flBack, flBottomContainer,
          flCameraControl, flCameraControlLand, flCameraTopControl, flClose, flCloudControl,
          flCloudControlLand, flCloudIntro, binding_flNoData, flOffline, flPincode, flPower,
          flPowerLand, flRetry, flSdTip, flTalkLand, flTopControl, flVideoContainer, flowProgress,
          flowProgressLand, introVideo, iv4gClose, ivAi, ivAlbumShotTip, ivAlertLight,
          ivAlertLightLand, ivArrow, ivCameraNavigation, ivCameraNavigationLand, ivCameraRotate,
          ivCameraSetting, ivCharge, ivChargeLand, ivCloudAdBanner, ivCloudAdBannerClose,
          ivCloudAi, ivCloudNavigationLand, ivCloudPause, ivCloudSetting, ivCloudTempClose,
          ivConnectRetry, ivCover, ivCruise, ivCruiseLand, ivE911, ivIcon, ivImageNotice, ivLight,
          ivLightLand, ivLivePause, ivMotionTrack, ivMotionTrackLand, ivNavigation, ivSDPause,
          ivSeekLeft, ivSeekRight, ivSignal, ivSignalLand, ivSignalLandNew, ivSignalNew,
          ivTimelapsing, ivTimelapsingLand, binding_layoutPlayerBottomImageHook,
          binding_liveLimitBuy, binding_liveTimer, ll4GTempTip, binding_llAlarmReminder,
          binding_llAlarmUnpaidReminder, llAlbumShotTip, binding_llBabyStatus, llBottomControl,
          llCameraBottomControl, llCameraBottomStatus, binding_llCameraControl,
          llCameraControlContent, llCameraControlLand, llCameraSpeed, llCameraSpeedLand,
          llCameraStatus, llCameraStatusLand, llCameraTitle, llCameraTitleLand, llClose,
          llCloudAccurateSeek, llCloudConnectRetry, llCloudControl, llCloudControlContent,
          llCloudControlLand, llCloudPlaybackStatus, llCloudTitleLand, llFlow, llFlowLand,
          llNewUserTip, binding_llNightLight, llNoUploadSolution, llPower, llPowerLand,
          llPowerLandNew, llPowerNew, llSDAccurateSeek, llSDCardUpgradeNoCloud, llSDLife,
          llSDPlaybackStatus, llSdPlaybackSwitch, llSeekTip, mDirctionCtrlView, mIvSignal,
          mIvSignalLand, playerAdContainer, powerProgress, powerProgressLand, railArea,
          rbBabyCareTab, rbBabyTab, rbCloudTab, rbDeviceTab, rbFeedTab, rbMessageTab,
          rbResponseTab, rbSdcardTab, rbTimelapsedTab, redDot, rgPlayTab, binding_rlBabyNoise,
          rlBottom, rlCameraShare, rlCameraState, rlCloudAdBanner, rlCloudControl, rlCloudTempTip,
          rlCloudTitle, rlCloudView, binding_rlFDNotSetHook, rlPlayer, rlPurchaseContentLive,
          rlReceiveCloudDiamond, binding_rlSimWarning, binding_rlSimWarningLand,
          binding_rlUnpaidReminderHook, rlVideoView, toolLine, tv4GExtendedUse, tv4gBuy,
          tv4gOffline, tv4gTempBuy, tv4gTempTip, tvAlbumShotTip, tvCameraBorderTips,
          tvCameraBorderTipsLand, tvCameraMicLand, tvCameraName, tvCameraNameLand,
          tvCameraPanelLand, tvCameraRecordLand, tvCameraResolution, tvCameraResolutionLand,
          tvCameraResolutionLandNew, tvCameraResolutionNew, tvCameraShare, tvCameraSnapLand,
          tvCameraSpeakLand, tvCameraSpeed, tvCameraSpeedLand, tvCameraSuspendLand,
          tvCameraTalkLand, tvCheckSdStatus, tvCloudConnectError, tvCloudFullscreen,
          tvCloudLiveStatus, tvCloudLiveStatusLand, tvCloudMic, tvCloudMicLand, tvCloudNameLand,
          tvCloudPlaybackStatus, tvCloudSnap, tvCloudSnapLand, tvCloudSpeed, tvCloudSpeedLand,
          tvCloudStatus, tvCloudStatusLand, tvCloudSuspend, tvCloudSuspendLand, tvConnectError,
          tvConnectErrorBtn, tvContent, tvDeviceName, tvDormancy, tvFlow, tvFlowExpired,
          tvFlowLand, tvFlowLandTitle, tvFlowTitle, tvHook, tvIsRecordingPrompt, tvLiveStatus,
          tvLiveStatusLand, tvLowPower, tvNetworkState, tvNetworkStateLand, tvNoUploadSolution,
          tvNoWifiTip, tvOffline, tvPanoramic, tvPanoramicLand, tvPower, tvPowerLand,
          tvRecordTime, tvRecordTimeLand, tvRepelBearLand, tvSDAccurateSeek,
          tvSDCardUpgradeNoCloud, tvSDLife, tvSDPlaybackStatus, tvSdTip, tvSdcardAccurate,
          tvSdcardAccurateLand, tvSeek, tvSelectRed, tvSelectRedLand, tvSelectStatus,
          tvSelectStatusLand, tvSpeed, tvSpeedLand, tvVideoTip, tvWatchNum, tvWatchNumLand,
          videoPlayer, yiWebView, yiWebViewTop);
    }
    // Reached only through a break. getResourceName turns the numeric id left in id into its
    // resource name, so the message shows a readable entry instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns on this path: it either yields a fully populated binding or throws, and
    // the message is the fixed prefix followed by that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
