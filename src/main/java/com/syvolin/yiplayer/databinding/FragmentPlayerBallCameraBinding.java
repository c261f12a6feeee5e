/*
 * Gives code typed access to the views of one inflated layout. Each public field holds either a
 * single view or a nested binding, and each is found by resource id below a RelativeLayout root.
 * Control runs from either inflate overload, which inflates R.layout.c4 and can attach it to a
 * parent, into bind. bind looks up every id in one fixed order, then passes all the results to the
 * private constructor in a single call. Every field is final and non-null once an instance exists,
 * so bind either returns a complete binding or throws before any object is built. Many views come
 * in pairs, a plain one and one whose name ends in Land; both members of each pair are required
 * and held at the same time.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.obtevel.view.RectangleMonitoringView;
import com.syvolin.base.view.YIWebView;
import com.syvolin.camera.sdk.AntsVideoPlayer4;
import com.syvolin.cloud.newCloud.media.CloudVideoView;
import com.syvolin.devicefunction.directionctrl.DirectionCtrlView;
import com.syvolin.yiplayer.R;
import com.syvolin.yiplayer.view.BallTargetView;
import com.syvolin.yiplayer.view.CameraHistorySeekBar;
import com.syvolin.yiplayer.view.ContainerRelativeLayout;
import com.syvolin.yiplayer.view.YiNestScrollView;

/**
 * Holds references only. It creates no views and keeps no state beyond its final fields, which the
 * private constructor fills once and nothing reassigns. Instances come only from bind, called
 * directly or through inflate, because the constructor cannot be called from outside.
 */
public final class FragmentPlayerBallCameraBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind passes the same root object that it also stores
   * in the public rlPlayer field, so the two fields always refer to one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found first in bind, from id f2. If this lookup fails, no other view is searched for and the
   * error names this id alone.
   */
  @NonNull
  public final BallTargetView ballTargetView;

  /**
   * Typed as plain View, so bind accepts whatever view class sits at id F2, and callers get only
   * the View API through this field. bottomMaskViewWithoutTab, ivMask and toolLine are declared
   * the same way.
   */
  @NonNull
  public final View bottomMaskView;

  @NonNull
  public final View bottomMaskViewWithoutTab;

  /**
   * Declared as TextView whatever its name suggests. bind assigns the view at id j3 to a TextView
   * variable, so a class that is not a TextView or a subclass at that id fails with
   * ClassCastException.
   */
  @NonNull
  public final TextView btnSDPlaybackStatus;

  /**
   * One of three separate CameraHistorySeekBar fields: I3 here, and P3 and l5 for
   * cameraVideoSeekBarLand and cloudVideoSeekBarLand. They are distinct lookups, and nothing in
   * this class ties their positions or listeners together.
   */
  @NonNull
  public final CameraHistorySeekBar cameraHistorySeekBar;

  @NonNull
  public final CameraHistorySeekBar cameraVideoSeekBarLand;

  /**
   * Holds a nested binding rather than a view. bind finds the view at id G4 and wraps it with
   * LayoutCalibrationBinding.bind, so the views inside that included layout are reached through
   * this object, not through fields of this class.
   */
  @NonNull
  public final LayoutCalibrationBinding clCalibration;

  /**
   * clWatchLimit and clWatchLimitLand are two separate LayoutWatchLimitBinding instances built
   * from ids K4 and L4. Each wraps its own included view, so a change made through one does not
   * reach the other's views.
   */
  @NonNull
  public final LayoutWatchLimitBinding clWatchLimit;

  @NonNull
  public final LayoutWatchLimitBinding clWatchLimitLand;

  @NonNull
  public final ImageView cloudIntroIv;

  @NonNull
  public final TextView cloudTempBuy;

  @NonNull
  public final TextView cloudTempTip;

  @NonNull
  public final CameraHistorySeekBar cloudVideoSeekBarLand;

  /**
   * cloudView, cloudView2 and introVideo are three CloudVideoView instances found at ids n5, o5
   * and nc. Each is its own required view, and the binding holds them without calling any of their
   * methods.
   */
  @NonNull
  public final CloudVideoView cloudView;

  @NonNull
  public final CloudVideoView cloudView2;

  /**
   * dateTime and dateTimeLand are two TextViews found at T6 and U6. The binding keeps no link
   * between them, so each one must be written on its own.
   */
  @NonNull
  public final TextView dateTime;

  @NonNull
  public final TextView dateTimeLand;

  /**
   * This field and mDirctionCtrlView are two different DirectionCtrlView lookups, at ids z7 and
   * vk. Finding one does not satisfy the other.
   */
  @NonNull
  public final DirectionCtrlView dirctionCtrlView;

  @NonNull
  public final FrameLayout flBottomContainer;

  @NonNull
  public final FrameLayout flCalibration;

  /**
   * flCameraControl, flCameraControl2 and flCameraControlLand are three FrameLayouts at r9, s9 and
   * t9. All three are required together.
   */
  @NonNull
  public final FrameLayout flCameraControl;

  @NonNull
  public final FrameLayout flCameraControl2;

  @NonNull
  public final FrameLayout flCameraControlLand;

  @NonNull
  public final FrameLayout flCameraTopControl;

  @NonNull
  public final FrameLayout flClose;

  /**
   * flCloudControl, flCloudControl2 and flCloudControlLand mirror the three camera control
   * containers, at ids x9, y9 and z9.
   */
  @NonNull
  public final FrameLayout flCloudControl;

  @NonNull
  public final FrameLayout flCloudControl2;

  @NonNull
  public final FrameLayout flCloudControlLand;

  /**
   * Typed RelativeLayout although the name carries the fl prefix, and flCloudIntro2 at id B9 is a
   * RelativeLayout as well. The declared type, not the prefix, decides which API callers can use.
   */
  @NonNull
  public final RelativeLayout flCloudIntro;

  @NonNull
  public final RelativeLayout flCloudIntro2;

  @NonNull
  public final FrameLayout flMenu;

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
  public final FrameLayout flTalk;

  @NonNull
  public final FrameLayout flTalkLand;

  @NonNull
  public final FrameLayout flTopControl;

  @NonNull
  public final FrameLayout flVideoContainer;

  /**
   * flowProgress and powerProgress, with their Land partners, are the four ProgressBar fields.
   * Each comes from its own id: ia, ja, jo and ko.
   */
  @NonNull
  public final ProgressBar flowProgress;

  @NonNull
  public final ProgressBar flowProgressLand;

  @NonNull
  public final CloudVideoView introVideo;

  @NonNull
  public final ImageView iv4gClose;

  @NonNull
  public final ImageView ivAlbumShotTip;

  @NonNull
  public final ImageView ivAlertLight;

  @NonNull
  public final ImageView ivAlertLightLand;

  @NonNull
  public final ImageView ivArrow;

  /**
   * ivCalibration1 and ivCalibration2 are plain ImageViews looked up directly at bd and cd. They
   * are separate from the nested clCalibration binding, which wraps a different view.
   */
  @NonNull
  public final ImageView ivCalibration1;

  @NonNull
  public final ImageView ivCalibration2;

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
  public final View ivMask;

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
   * ivSignal, ivSignalLand, ivSignalLandNew and ivSignalNew, together with mIvSignal and
   * mIvSignalLand, are six distinct ImageViews whose names contain Signal. Each has its own id,
   * and all six are required.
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
  public final ImageView ivSpan;

  @NonNull
  public final ImageView ivTimelapsing;

  @NonNull
  public final ImageView ivTimelapsingLand;

  /**
   * Typed RelativeLayout, unlike most ll fields, which are LinearLayout. llClose is also a
   * RelativeLayout, while llCameraBottomStatus and llNewUserTip are FrameLayout.
   */
  @NonNull
  public final RelativeLayout ll4GTempTip;

  @NonNull
  public final LinearLayout llAlbumShotTip;

  @NonNull
  public final LinearLayout llBottomControl;

  @NonNull
  public final LinearLayout llCameraBottomControl;

  @NonNull
  public final FrameLayout llCameraBottomStatus;

  @NonNull
  public final LinearLayout llCameraControl;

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

  @NonNull
  public final RelativeLayout llClose;

  @NonNull
  public final LinearLayout llCloudConnectRetry;

  @NonNull
  public final LinearLayout llCloudControl;

  @NonNull
  public final LinearLayout llCloudControlContent;

  @NonNull
  public final LinearLayout llCloudControlLand;

  @NonNull
  public final LinearLayout llCloudTitleLand;

  @NonNull
  public final LinearLayout llFlow;

  @NonNull
  public final LinearLayout llFlowLand;

  @NonNull
  public final FrameLayout llNewUserTip;

  @NonNull
  public final LinearLayout llNoUploadSolution;

  /**
   * llPower, llPowerLand, llPowerLandNew and llPowerNew are four LinearLayouts at fj, gj, hj and
   * ij. The binding does not choose between them; every one must exist in the layout.
   */
  @NonNull
  public final LinearLayout llPower;

  @NonNull
  public final LinearLayout llPowerLand;

  @NonNull
  public final LinearLayout llPowerLandNew;

  @NonNull
  public final LinearLayout llPowerNew;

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

  @NonNull
  public final DirectionCtrlView mDirctionCtrlView;

  /**
   * Found at wk, separate from ivSignal at mf. mIvSignalLand at xk is likewise separate from
   * ivSignalLand.
   */
  @NonNull
  public final ImageView mIvSignal;

  @NonNull
  public final ImageView mIvSignalLand;

  @NonNull
  public final ProgressBar powerProgress;

  @NonNull
  public final ProgressBar powerProgressLand;

  /**
   * A RectangleMonitoringView from another package, found at id Io like any other view. bind only
   * checks that it exists and that its class fits the field.
   */
  @NonNull
  public final RectangleMonitoringView railArea;

  /**
   * The seven RadioButton fields and rgPlayTab are looked up independently by id. bind does not
   * check that the buttons sit inside that group, and it does not read which one is checked.
   */
  @NonNull
  public final RadioButton rbBabyTab;

  @NonNull
  public final RadioButton rbCloudTab;

  @NonNull
  public final RadioButton rbDeviceTab;

  @NonNull
  public final RadioButton rbMessageTab;

  @NonNull
  public final RadioButton rbResponseTab;

  @NonNull
  public final RadioButton rbSdcardTab;

  @NonNull
  public final RadioButton rbTimelapsedTab;

  @NonNull
  public final RadioGroup rgPlayTab;

  /**
   * rlCameraState through rlTopView are RelativeLayout containers. Each one is found separately,
   * so their nesting in the layout is not visible from this class.
   */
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
   * rlCloudView and rlVideoView share the ContainerRelativeLayout type. Their counterparts differ:
   * rlCloudView2 is a FrameLayout and rlVideoView2 is a plain RelativeLayout.
   */
  @NonNull
  public final ContainerRelativeLayout rlCloudView;

  @NonNull
  public final FrameLayout rlCloudView2;

  @NonNull
  public final RelativeLayout rlContainer;

  /**
   * Not found by id. bind fills it with the root view itself, cast to RelativeLayout, so rlPlayer
   * == getRoot() holds for every instance.
   */
  @NonNull
  public final RelativeLayout rlPlayer;

  @NonNull
  public final RelativeLayout rlPurchaseContentBall;

  /**
   * rlSimWarning and rlSimWarningLand are nested LayoutSimWarningBinding objects built from ids Xq
   * and Yq. They are produced in the same two steps as clCalibration.
   */
  @NonNull
  public final LayoutSimWarningBinding rlSimWarning;

  @NonNull
  public final LayoutSimWarningBinding rlSimWarningLand;

  @NonNull
  public final RelativeLayout rlTopView;

  @NonNull
  public final RelativeLayout rlVideoContainer;

  @NonNull
  public final ContainerRelativeLayout rlVideoView;

  @NonNull
  public final RelativeLayout rlVideoView2;

  /**
   * A YiNestScrollView at id Hu. Like every field here it is required, so bind fails if the layout
   * lacks it.
   */
  @NonNull
  public final YiNestScrollView ssVideoContainer;

  /**
   * toolLine, like bottomMaskView, is held as a plain View.
   */
  @NonNull
  public final View toolLine;

  @NonNull
  public final TextView tv4GExtendedUse;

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
   * An ImageView despite the tv prefix. Many tv fields, such as tvCameraMic, tvCameraSnap and
   * tvCloudStatus, are ImageViews, so check the declared type before calling TextView methods such
   * as setText.
   */
  @NonNull
  public final ImageView tvCameraFullscreen;

  @NonNull
  public final ImageView tvCameraMic;

  @NonNull
  public final ImageView tvCameraMicLand;

  @NonNull
  public final TextView tvCameraName;

  @NonNull
  public final TextView tvCameraNameLand;

  @NonNull
  public final ImageView tvCameraPanelLand;

  @NonNull
  public final ImageView tvCameraRecord;

  @NonNull
  public final ImageView tvCameraRecordLand;

  @NonNull
  public final TextView tvCameraResolution;

  @NonNull
  public final TextView tvCameraResolutionLand;

  @NonNull
  public final ImageView tvCameraSnap;

  @NonNull
  public final ImageView tvCameraSnapLand;

  @NonNull
  public final ImageView tvCameraSpeak;

  @NonNull
  public final ImageView tvCameraSpeakLand;

  /**
   * tvCameraSpeed, tvCloudSpeed and tvSpeed, each with a Land partner, are six separate TextViews.
   * The binding does not keep them in step.
   */
  @NonNull
  public final TextView tvCameraSpeed;

  @NonNull
  public final TextView tvCameraSpeedLand;

  @NonNull
  public final ImageView tvCameraSuspend;

  @NonNull
  public final ImageView tvCameraSuspendLand;

  @NonNull
  public final ImageView tvCameraTalk;

  @NonNull
  public final ImageView tvCameraTalkLand;

  @NonNull
  public final TextView tvCheckSdStatus;

  @NonNull
  public final TextView tvCloudConnectError;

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
  public final TextView tvGoLIve;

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
  public final TextView tvNoWifiTip;

  @NonNull
  public final TextView tvOffline;

  @NonNull
  public final TextView tvPanoramic;

  @NonNull
  public final TextView tvPanoramicLand;

  @NonNull
  public final TextView tvPlayback;

  @NonNull
  public final TextView tvPower;

  @NonNull
  public final TextView tvPowerLand;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final TextView tvRecordTimeLand;

  @NonNull
  public final TextView tvSDCardUpgradeNoCloud;

  @NonNull
  public final TextView tvSDLife;

  @NonNull
  public final TextView tvSDPlaybackStatus;

  @NonNull
  public final ImageView tvScreenCallBall;

  @NonNull
  public final TextView tvSdTip;

  @NonNull
  public final TextView tvSeek;

  @NonNull
  public final TextView tvSelectRed;

  @NonNull
  public final TextView tvSelectRedLand;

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

  /**
   * tvWatchNum and tvWatchNumLand are TextViews at tE and uE. They are separate from clWatchLimit
   * and clWatchLimitLand, which are nested bindings.
   */
  @NonNull
  public final TextView tvWatchNum;

  @NonNull
  public final TextView tvWatchNumLand;

  /**
   * videoPlayer and videoPlayer2 are two AntsVideoPlayer4 instances at ids vG and wG. The binding
   * only holds them; it never starts, stops or releases either one.
   */
  @NonNull
  public final AntsVideoPlayer4 videoPlayer;

  @NonNull
  public final AntsVideoPlayer4 videoPlayer2;

  /**
   * yiWebView and yiWebViewTop are two YIWebView instances at ids IH and JH. They are the last two
   * lookups in bind, so either is reported missing only when every earlier view was found.
   */
  @NonNull
  public final YIWebView yiWebView;

  @NonNull
  public final YIWebView yiWebViewTop;

  private FragmentPlayerBallCameraBinding(@NonNull RelativeLayout rootView,
      @NonNull BallTargetView ballTargetView, @NonNull View bottomMaskView,
      @NonNull View bottomMaskViewWithoutTab, @NonNull TextView btnSDPlaybackStatus,
      @NonNull CameraHistorySeekBar cameraHistorySeekBar,
      @NonNull CameraHistorySeekBar cameraVideoSeekBarLand,
      @NonNull LayoutCalibrationBinding clCalibration, @NonNull LayoutWatchLimitBinding clWatchLimit,
      @NonNull LayoutWatchLimitBinding clWatchLimitLand, @NonNull ImageView cloudIntroIv,
      @NonNull TextView cloudTempBuy, @NonNull TextView cloudTempTip,
      @NonNull CameraHistorySeekBar cloudVideoSeekBarLand, @NonNull CloudVideoView cloudView,
      @NonNull CloudVideoView cloudView2, @NonNull TextView dateTime,
      @NonNull TextView dateTimeLand, @NonNull DirectionCtrlView dirctionCtrlView,
      @NonNull FrameLayout flBottomContainer, @NonNull FrameLayout flCalibration,
      @NonNull FrameLayout flCameraControl, @NonNull FrameLayout flCameraControl2,
      @NonNull FrameLayout flCameraControlLand, @NonNull FrameLayout flCameraTopControl,
      @NonNull FrameLayout flClose, @NonNull FrameLayout flCloudControl,
      @NonNull FrameLayout flCloudControl2, @NonNull FrameLayout flCloudControlLand,
      @NonNull RelativeLayout flCloudIntro, @NonNull RelativeLayout flCloudIntro2,
      @NonNull FrameLayout flMenu, @NonNull FrameLayout flOffline, @NonNull FrameLayout flPincode,
      @NonNull FrameLayout flPower, @NonNull FrameLayout flPowerLand, @NonNull FrameLayout flRetry,
      @NonNull FrameLayout flSdTip, @NonNull FrameLayout flTalk,
      @NonNull FrameLayout flTalkLand, @NonNull FrameLayout flTopControl,
      @NonNull FrameLayout flVideoContainer, @NonNull ProgressBar flowProgress,
      @NonNull ProgressBar flowProgressLand, @NonNull CloudVideoView introVideo,
      @NonNull ImageView iv4gClose, @NonNull ImageView ivAlbumShotTip,
      @NonNull ImageView ivAlertLight, @NonNull ImageView ivAlertLightLand,
      @NonNull ImageView ivArrow, @NonNull ImageView ivCalibration1,
      @NonNull ImageView ivCalibration2, @NonNull ImageView ivCameraNavigation,
      @NonNull ImageView ivCameraNavigationLand, @NonNull ImageView ivCameraRotate,
      @NonNull ImageView ivCameraSetting, @NonNull ImageView ivCharge,
      @NonNull ImageView ivChargeLand, @NonNull ImageView ivCloudAdBanner,
      @NonNull ImageView ivCloudAdBannerClose, @NonNull ImageView ivCloudNavigationLand,
      @NonNull ImageView ivCloudPause, @NonNull ImageView ivCloudSetting,
      @NonNull ImageView ivCloudTempClose, @NonNull ImageView ivConnectRetry,
      @NonNull ImageView ivCover, @NonNull ImageView ivCruise, @NonNull ImageView ivCruiseLand,
      @NonNull ImageView ivE911, @NonNull ImageView ivIcon,
      @NonNull ImageView ivImageNotice, @NonNull ImageView ivLight, @NonNull ImageView ivLightLand,
      @NonNull ImageView ivLivePause, @NonNull View ivMask, @NonNull ImageView ivMotionTrack,
      @NonNull ImageView ivMotionTrackLand, @NonNull ImageView ivNavigation,
      @NonNull ImageView ivSDPause, @NonNull ImageView ivSeekLeft, @NonNull ImageView ivSeekRight,
      @NonNull ImageView ivSignal, @NonNull ImageView ivSignalLand,
      @NonNull ImageView ivSignalLandNew, @NonNull ImageView ivSignalNew, @NonNull ImageView ivSpan,
      @NonNull ImageView ivTimelapsing, @NonNull ImageView ivTimelapsingLand,
      @NonNull RelativeLayout ll4GTempTip, @NonNull LinearLayout llAlbumShotTip,
      @NonNull LinearLayout llBottomControl, @NonNull LinearLayout llCameraBottomControl,
      @NonNull FrameLayout llCameraBottomStatus, @NonNull LinearLayout llCameraControl,
      @NonNull LinearLayout llCameraControlContent, @NonNull LinearLayout llCameraControlLand,
      @NonNull LinearLayout llCameraSpeed, @NonNull LinearLayout llCameraSpeedLand,
      @NonNull LinearLayout llCameraStatus, @NonNull LinearLayout llCameraStatusLand,
      @NonNull LinearLayout llCameraTitle, @NonNull LinearLayout llCameraTitleLand,
      @NonNull RelativeLayout llClose, @NonNull LinearLayout llCloudConnectRetry,
      @NonNull LinearLayout llCloudControl, @NonNull LinearLayout llCloudControlContent,
      @NonNull LinearLayout llCloudControlLand, @NonNull LinearLayout llCloudTitleLand,
      @NonNull LinearLayout llFlow, @NonNull LinearLayout llFlowLand,
      @NonNull FrameLayout llNewUserTip, @NonNull LinearLayout llNoUploadSolution,
      @NonNull LinearLayout llPower, @NonNull LinearLayout llPowerLand,
      @NonNull LinearLayout llPowerLandNew, @NonNull LinearLayout llPowerNew,
      @NonNull LinearLayout llSDCardUpgradeNoCloud, @NonNull LinearLayout llSDLife,
      @NonNull LinearLayout llSDPlaybackStatus, @NonNull LinearLayout llSdPlaybackSwitch,
      @NonNull LinearLayout llSeekTip, @NonNull DirectionCtrlView mDirctionCtrlView,
      @NonNull ImageView mIvSignal, @NonNull ImageView mIvSignalLand,
      @NonNull ProgressBar powerProgress, @NonNull ProgressBar powerProgressLand,
      @NonNull RectangleMonitoringView railArea, @NonNull RadioButton rbBabyTab,
      @NonNull RadioButton rbCloudTab, @NonNull RadioButton rbDeviceTab,
      @NonNull RadioButton rbMessageTab, @NonNull RadioButton rbResponseTab,
      @NonNull RadioButton rbSdcardTab, @NonNull RadioButton rbTimelapsedTab,
      @NonNull RadioGroup rgPlayTab, @NonNull RelativeLayout rlCameraState,
      @NonNull RelativeLayout rlCloudAdBanner, @NonNull RelativeLayout rlCloudControl,
      @NonNull RelativeLayout rlCloudTempTip, @NonNull RelativeLayout rlCloudTitle,
      @NonNull ContainerRelativeLayout rlCloudView, @NonNull FrameLayout rlCloudView2,
      @NonNull RelativeLayout rlContainer, @NonNull RelativeLayout rlPlayer,
      @NonNull RelativeLayout rlPurchaseContentBall, @NonNull LayoutSimWarningBinding rlSimWarning,
      @NonNull LayoutSimWarningBinding rlSimWarningLand, @NonNull RelativeLayout rlTopView,
      @NonNull RelativeLayout rlVideoContainer, @NonNull ContainerRelativeLayout rlVideoView,
      @NonNull RelativeLayout rlVideoView2, @NonNull YiNestScrollView ssVideoContainer,
      @NonNull View toolLine, @NonNull TextView tv4GExtendedUse, @NonNull TextView tv4gTempBuy,
      @NonNull TextView tv4gTempTip, @NonNull TextView tvAlbumShotTip,
      @NonNull TextView tvCameraBorderTips, @NonNull TextView tvCameraBorderTipsLand,
      @NonNull ImageView tvCameraFullscreen, @NonNull ImageView tvCameraMic,
      @NonNull ImageView tvCameraMicLand, @NonNull TextView tvCameraName,
      @NonNull TextView tvCameraNameLand, @NonNull ImageView tvCameraPanelLand,
      @NonNull ImageView tvCameraRecord, @NonNull ImageView tvCameraRecordLand,
      @NonNull TextView tvCameraResolution, @NonNull TextView tvCameraResolutionLand,
      @NonNull ImageView tvCameraSnap, @NonNull ImageView tvCameraSnapLand,
      @NonNull ImageView tvCameraSpeak, @NonNull ImageView tvCameraSpeakLand,
      @NonNull TextView tvCameraSpeed, @NonNull TextView tvCameraSpeedLand,
      @NonNull ImageView tvCameraSuspend, @NonNull ImageView tvCameraSuspendLand,
      @NonNull ImageView tvCameraTalk, @NonNull ImageView tvCameraTalkLand,
      @NonNull TextView tvCheckSdStatus, @NonNull TextView tvCloudConnectError,
      @NonNull ImageView tvCloudFullscreen, @NonNull TextView tvCloudLiveStatus,
      @NonNull TextView tvCloudLiveStatusLand, @NonNull ImageView tvCloudMic,
      @NonNull ImageView tvCloudMicLand, @NonNull TextView tvCloudNameLand,
      @NonNull ImageView tvCloudSnap, @NonNull ImageView tvCloudSnapLand,
      @NonNull TextView tvCloudSpeed, @NonNull TextView tvCloudSpeedLand,
      @NonNull ImageView tvCloudStatus, @NonNull ImageView tvCloudStatusLand,
      @NonNull ImageView tvCloudSuspend, @NonNull ImageView tvCloudSuspendLand,
      @NonNull TextView tvConnectError, @NonNull TextView tvContent, @NonNull TextView tvDeviceName,
      @NonNull TextView tvDormancy, @NonNull TextView tvFlow, @NonNull TextView tvFlowExpired,
      @NonNull TextView tvFlowLand, @NonNull TextView tvGoLIve, @NonNull TextView tvHook,
      @NonNull TextView tvIsRecordingPrompt, @NonNull TextView tvLiveStatus,
      @NonNull TextView tvLiveStatusLand, @NonNull TextView tvLowPower,
      @NonNull TextView tvNoWifiTip, @NonNull TextView tvOffline, @NonNull TextView tvPanoramic,
      @NonNull TextView tvPanoramicLand, @NonNull TextView tvPlayback, @NonNull TextView tvPower,
      @NonNull TextView tvPowerLand, @NonNull TextView tvRecordTime,
      @NonNull TextView tvRecordTimeLand, @NonNull TextView tvSDCardUpgradeNoCloud,
      @NonNull TextView tvSDLife, @NonNull TextView tvSDPlaybackStatus,
      @NonNull ImageView tvScreenCallBall, @NonNull TextView tvSdTip, @NonNull TextView tvSeek,
      @NonNull TextView tvSelectRed, @NonNull TextView tvSelectRedLand,
      @NonNull ImageView tvSelectStatus, @NonNull ImageView tvSelectStatusLand,
      @NonNull TextView tvSpeed, @NonNull TextView tvSpeedLand, @NonNull TextView tvVideoTip,
      @NonNull TextView tvWatchNum, @NonNull TextView tvWatchNumLand,
      @NonNull AntsVideoPlayer4 videoPlayer, @NonNull AntsVideoPlayer4 videoPlayer2,
      @NonNull YIWebView yiWebView, @NonNull YIWebView yiWebViewTop) {
    // bind passes rootView and rlPlayer as the same object, so this field and the public rlPlayer
    // field always alias each other.
    this.rootView = rootView;
    this.ballTargetView = ballTargetView;
    this.bottomMaskView = bottomMaskView;
    this.bottomMaskViewWithoutTab = bottomMaskViewWithoutTab;
    this.btnSDPlaybackStatus = btnSDPlaybackStatus;
    this.cameraHistorySeekBar = cameraHistorySeekBar;
    this.cameraVideoSeekBarLand = cameraVideoSeekBarLand;
    // Receives the nested binding built in bind, not the raw included view. The same applies to
    // clWatchLimit, clWatchLimitLand, rlSimWarning and rlSimWarningLand.
    this.clCalibration = clCalibration;
    this.clWatchLimit = clWatchLimit;
    this.clWatchLimitLand = clWatchLimitLand;
    this.cloudIntroIv = cloudIntroIv;
    this.cloudTempBuy = cloudTempBuy;
    this.cloudTempTip = cloudTempTip;
    this.cloudVideoSeekBarLand = cloudVideoSeekBarLand;
    this.cloudView = cloudView;
    this.cloudView2 = cloudView2;
    this.dateTime = dateTime;
    this.dateTimeLand = dateTimeLand;
    this.dirctionCtrlView = dirctionCtrlView;
    this.flBottomContainer = flBottomContainer;
    this.flCalibration = flCalibration;
    this.flCameraControl = flCameraControl;
    this.flCameraControl2 = flCameraControl2;
    this.flCameraControlLand = flCameraControlLand;
    this.flCameraTopControl = flCameraTopControl;
    this.flClose = flClose;
    this.flCloudControl = flCloudControl;
    this.flCloudControl2 = flCloudControl2;
    this.flCloudControlLand = flCloudControlLand;
    this.flCloudIntro = flCloudIntro;
    this.flCloudIntro2 = flCloudIntro2;
    this.flMenu = flMenu;
    this.flOffline = flOffline;
    this.flPincode = flPincode;
    this.flPower = flPower;
    this.flPowerLand = flPowerLand;
    this.flRetry = flRetry;
    this.flSdTip = flSdTip;
    this.flTalk = flTalk;
    this.flTalkLand = flTalkLand;
    this.flTopControl = flTopControl;
    this.flVideoContainer = flVideoContainer;
    this.flowProgress = flowProgress;
    this.flowProgressLand = flowProgressLand;
    this.introVideo = introVideo;
    this.iv4gClose = iv4gClose;
    this.ivAlbumShotTip = ivAlbumShotTip;
    this.ivAlertLight = ivAlertLight;
    this.ivAlertLightLand = ivAlertLightLand;
    this.ivArrow = ivArrow;
    this.ivCalibration1 = ivCalibration1;
    this.ivCalibration2 = ivCalibration2;
    this.ivCameraNavigation = ivCameraNavigation;
    this.ivCameraNavigationLand = ivCameraNavigationLand;
    this.ivCameraRotate = ivCameraRotate;
    this.ivCameraSetting = ivCameraSetting;
    this.ivCharge = ivCharge;
    this.ivChargeLand = ivChargeLand;
    this.ivCloudAdBanner = ivCloudAdBanner;
    this.ivCloudAdBannerClose = ivCloudAdBannerClose;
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
    this.ivMask = ivMask;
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
    this.ivSpan = ivSpan;
    this.ivTimelapsing = ivTimelapsing;
    this.ivTimelapsingLand = ivTimelapsingLand;
    this.ll4GTempTip = ll4GTempTip;
    this.llAlbumShotTip = llAlbumShotTip;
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
    this.llCloudConnectRetry = llCloudConnectRetry;
    this.llCloudControl = llCloudControl;
    this.llCloudControlContent = llCloudControlContent;
    this.llCloudControlLand = llCloudControlLand;
    this.llCloudTitleLand = llCloudTitleLand;
    this.llFlow = llFlow;
    this.llFlowLand = llFlowLand;
    this.llNewUserTip = llNewUserTip;
    this.llNoUploadSolution = llNoUploadSolution;
    this.llPower = llPower;
    this.llPowerLand = llPowerLand;
    this.llPowerLandNew = llPowerLandNew;
    this.llPowerNew = llPowerNew;
    this.llSDCardUpgradeNoCloud = llSDCardUpgradeNoCloud;
    this.llSDLife = llSDLife;
    this.llSDPlaybackStatus = llSDPlaybackStatus;
    this.llSdPlaybackSwitch = llSdPlaybackSwitch;
    this.llSeekTip = llSeekTip;
    this.mDirctionCtrlView = mDirctionCtrlView;
    this.mIvSignal = mIvSignal;
    this.mIvSignalLand = mIvSignalLand;
    this.powerProgress = powerProgress;
    this.powerProgressLand = powerProgressLand;
    // Assignments mirror the parameter list. Adding a view means adding the field, the parameter,
    // this assignment and the argument in bind's constructor call, each in a matching position.
    // Adjacent parameters of the same type, such as the many ImageViews, would swap silently if
    // misordered, because the compiler cannot tell them apart.
    this.railArea = railArea;
    this.rbBabyTab = rbBabyTab;
    this.rbCloudTab = rbCloudTab;
    this.rbDeviceTab = rbDeviceTab;
    this.rbMessageTab = rbMessageTab;
    this.rbResponseTab = rbResponseTab;
    this.rbSdcardTab = rbSdcardTab;
    this.rbTimelapsedTab = rbTimelapsedTab;
    this.rgPlayTab = rgPlayTab;
    this.rlCameraState = rlCameraState;
    this.rlCloudAdBanner = rlCloudAdBanner;
    this.rlCloudControl = rlCloudControl;
    this.rlCloudTempTip = rlCloudTempTip;
    this.rlCloudTitle = rlCloudTitle;
    this.rlCloudView = rlCloudView;
    this.rlCloudView2 = rlCloudView2;
    this.rlContainer = rlContainer;
    // Same object as rootView, assigned a few lines earlier.
    this.rlPlayer = rlPlayer;
    this.rlPurchaseContentBall = rlPurchaseContentBall;
    // rlSimWarning and rlSimWarningLand arrive as bindings, so the fields expose the nested
    // classes, not the included views.
    this.rlSimWarning = rlSimWarning;
    this.rlSimWarningLand = rlSimWarningLand;
    this.rlTopView = rlTopView;
    this.rlVideoContainer = rlVideoContainer;
    this.rlVideoView = rlVideoView;
    this.rlVideoView2 = rlVideoView2;
    this.ssVideoContainer = ssVideoContainer;
    this.toolLine = toolLine;
    this.tv4GExtendedUse = tv4GExtendedUse;
    this.tv4gTempBuy = tv4gTempBuy;
    this.tv4gTempTip = tv4gTempTip;
    this.tvAlbumShotTip = tvAlbumShotTip;
    this.tvCameraBorderTips = tvCameraBorderTips;
    this.tvCameraBorderTipsLand = tvCameraBorderTipsLand;
    this.tvCameraFullscreen = tvCameraFullscreen;
    this.tvCameraMic = tvCameraMic;
    this.tvCameraMicLand = tvCameraMicLand;
    this.tvCameraName = tvCameraName;
    this.tvCameraNameLand = tvCameraNameLand;
    this.tvCameraPanelLand = tvCameraPanelLand;
    this.tvCameraRecord = tvCameraRecord;
    this.tvCameraRecordLand = tvCameraRecordLand;
    this.tvCameraResolution = tvCameraResolution;
    this.tvCameraResolutionLand = tvCameraResolutionLand;
    this.tvCameraSnap = tvCameraSnap;
    this.tvCameraSnapLand = tvCameraSnapLand;
    this.tvCameraSpeak = tvCameraSpeak;
    this.tvCameraSpeakLand = tvCameraSpeakLand;
    this.tvCameraSpeed = tvCameraSpeed;
    this.tvCameraSpeedLand = tvCameraSpeedLand;
    this.tvCameraSuspend = tvCameraSuspend;
    this.tvCameraSuspendLand = tvCameraSuspendLand;
    this.tvCameraTalk = tvCameraTalk;
    this.tvCameraTalkLand = tvCameraTalkLand;
    this.tvCheckSdStatus = tvCheckSdStatus;
    this.tvCloudConnectError = tvCloudConnectError;
    this.tvCloudFullscreen = tvCloudFullscreen;
    this.tvCloudLiveStatus = tvCloudLiveStatus;
    this.tvCloudLiveStatusLand = tvCloudLiveStatusLand;
    this.tvCloudMic = tvCloudMic;
    this.tvCloudMicLand = tvCloudMicLand;
    this.tvCloudNameLand = tvCloudNameLand;
    this.tvCloudSnap = tvCloudSnap;
    this.tvCloudSnapLand = tvCloudSnapLand;
    this.tvCloudSpeed = tvCloudSpeed;
    this.tvCloudSpeedLand = tvCloudSpeedLand;
    this.tvCloudStatus = tvCloudStatus;
    this.tvCloudStatusLand = tvCloudStatusLand;
    this.tvCloudSuspend = tvCloudSuspend;
    this.tvCloudSuspendLand = tvCloudSuspendLand;
    this.tvConnectError = tvConnectError;
    this.tvContent = tvContent;
    this.tvDeviceName = tvDeviceName;
    this.tvDormancy = tvDormancy;
    this.tvFlow = tvFlow;
    this.tvFlowExpired = tvFlowExpired;
    this.tvFlowLand = tvFlowLand;
    this.tvGoLIve = tvGoLIve;
    this.tvHook = tvHook;
    this.tvIsRecordingPrompt = tvIsRecordingPrompt;
    this.tvLiveStatus = tvLiveStatus;
    this.tvLiveStatusLand = tvLiveStatusLand;
    this.tvLowPower = tvLowPower;
    this.tvNoWifiTip = tvNoWifiTip;
    this.tvOffline = tvOffline;
    this.tvPanoramic = tvPanoramic;
    this.tvPanoramicLand = tvPanoramicLand;
    this.tvPlayback = tvPlayback;
    this.tvPower = tvPower;
    this.tvPowerLand = tvPowerLand;
    this.tvRecordTime = tvRecordTime;
    this.tvRecordTimeLand = tvRecordTimeLand;
    this.tvSDCardUpgradeNoCloud = tvSDCardUpgradeNoCloud;
    this.tvSDLife = tvSDLife;
    this.tvSDPlaybackStatus = tvSDPlaybackStatus;
    this.tvScreenCallBall = tvScreenCallBall;
    this.tvSdTip = tvSdTip;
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
    this.videoPlayer2 = videoPlayer2;
    this.yiWebView = yiWebView;
    // Last assignment. After the constructor returns, every field is non-null and none changes
    // again.
    this.yiWebViewTop = yiWebViewTop;
  }

  /**
   * Implements ViewBinding.getRoot with the narrower return type RelativeLayout, which Java allows
   * as a covariant override. Callers that hold this class get the root without a cast, while
   * callers that hold only ViewBinding see a View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attachment. With a null parent the inflater has no
   * container to build LayoutParams from, so the root's layout_ attributes are not applied until
   * the caller adds the root to a container itself.
   */
  @NonNull
  public static FragmentPlayerBallCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because parent.addView is then called on it.
   * With attachToParent false, parent may be null and is only used during inflation.
   */
  @NonNull
  public static FragmentPlayerBallCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when the caller asked to attach. With false,
    // inflate returns the layout's own root rather than parent, and that is the view bind must
    // search. A non-null parent still supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.c4, parent, false);
    // Attaching is done by hand instead, so the value handed to bind is the inflated root in both
    // cases.
    if (attachToParent) {
      // Runs before bind. bind searches only below the root, so being attached does not change
      // which views it finds.
      parent.addView(root);
    }
    // A missing view or a class mismatch surfaces here as an exception from bind, and no binding
    // is returned.
    return bind(root);
  }

  /**
   * Builds the binding from an existing view tree, for example one inflated elsewhere. rootView
   * must be a RelativeLayout with a descendant for every required id. Otherwise bind throws
   * NullPointerException naming the first missing id, or ClassCastException when a found view has
   * an unexpected class or the root is not a RelativeLayout. Nothing is cached: each call searches
   * the tree again and returns a new instance.
   */
  @NonNull
  public static FragmentPlayerBallCameraBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found ends the lookup and is reported by name.
    int id;
    // A labeled block. Each break missingId leaves the block with id still holding the failed
    // lookup's id, and control falls to the code after the block. The success path returns from
    // inside the block, so that code runs only on a miss. Example: if f2 and F2 are found but G2
    // is not, id equals R.id.G2 at the break, and the message names G2's resource.
    missingId: {
      // id is set before each lookup, not after, which lets the shared failure code report the
      // view that was actually missing.
      id = R.id.f2;
      // findChildViewById is generic, so assigning its result to a BallTargetView variable carries
      // an implicit cast. A view of another class at this id throws ClassCastException here
      // instead of yielding null.
      BallTargetView ballTargetView = ViewBindings.findChildViewById(rootView, id);
      // null means no view with this id exists below rootView. The break skips every later lookup.
      if (ballTargetView == null) {
        break missingId;
      }

      // Lookups run in a fixed order that follows the field list, not the id values. Only the
      // first missing view is reported, so if F2 and G2 were both absent, the message would name
      // F2 alone.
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

      // An included layout is first fetched as a plain View, because the nested binding's own bind
      // is what checks the inner structure.
      id = R.id.G4;
      View clCalibration = ViewBindings.findChildViewById(rootView, id);
      if (clCalibration == null) {
        break missingId;
      }
      // The nested bind runs right away, before later lookups. Any exception it throws leaves this
      // method at once, before any of the following views are checked.
      LayoutCalibrationBinding binding_clCalibration = LayoutCalibrationBinding.bind(clCalibration);

      id = R.id.K4;
      View clWatchLimit = ViewBindings.findChildViewById(rootView, id);
      if (clWatchLimit == null) {
        break missingId;
      }
      // Built from the view at K4 only; the Land variant below wraps a different view.
      LayoutWatchLimitBinding binding_clWatchLimit = LayoutWatchLimitBinding.bind(clWatchLimit);

      id = R.id.L4;
      View clWatchLimitLand = ViewBindings.findChildViewById(rootView, id);
      if (clWatchLimitLand == null) {
        break missingId;
      }
      // Built from a different view than clWatchLimit, so the two LayoutWatchLimitBinding objects
      // never share children.
      LayoutWatchLimitBinding binding_clWatchLimitLand = LayoutWatchLimitBinding.bind(clWatchLimitLand);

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

      // Assigned to a CloudVideoView variable, so a view at n5 of any other class fails the
      // implicit cast. The same holds for o5 and, later, nc.
      id = R.id.n5;
      CloudVideoView cloudView = ViewBindings.findChildViewById(rootView, id);
      if (cloudView == null) {
        break missingId;
      }

      id = R.id.o5;
      CloudVideoView cloudView2 = ViewBindings.findChildViewById(rootView, id);
      if (cloudView2 == null) {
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

      // Found at z7. mDirctionCtrlView is looked up much later, at vk, and both must be present.
      id = R.id.z7;
      DirectionCtrlView dirctionCtrlView = ViewBindings.findChildViewById(rootView, id);
      if (dirctionCtrlView == null) {
        break missingId;
      }

      id = R.id.o9;
      FrameLayout flBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (flBottomContainer == null) {
        break missingId;
      }

      id = R.id.q9;
      FrameLayout flCalibration = ViewBindings.findChildViewById(rootView, id);
      if (flCalibration == null) {
        break missingId;
      }

      id = R.id.r9;
      FrameLayout flCameraControl = ViewBindings.findChildViewById(rootView, id);
      if (flCameraControl == null) {
        break missingId;
      }

      id = R.id.s9;
      FrameLayout flCameraControl2 = ViewBindings.findChildViewById(rootView, id);
      if (flCameraControl2 == null) {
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

      // An example of order following field names: flClose at Z9 is checked before flCloudControl
      // at x9, because the lookups track the field list.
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

      id = R.id.y9;
      FrameLayout flCloudControl2 = ViewBindings.findChildViewById(rootView, id);
      if (flCloudControl2 == null) {
        break missingId;
      }

      id = R.id.z9;
      FrameLayout flCloudControlLand = ViewBindings.findChildViewById(rootView, id);
      if (flCloudControlLand == null) {
        break missingId;
      }

      // Assigned to a RelativeLayout variable, so the view at A9 must be a RelativeLayout or a
      // subclass, whatever its field name's prefix.
      id = R.id.A9;
      RelativeLayout flCloudIntro = ViewBindings.findChildViewById(rootView, id);
      if (flCloudIntro == null) {
        break missingId;
      }

      id = R.id.B9;
      RelativeLayout flCloudIntro2 = ViewBindings.findChildViewById(rootView, id);
      if (flCloudIntro2 == null) {
        break missingId;
      }

      id = R.id.K9;
      FrameLayout flMenu = ViewBindings.findChildViewById(rootView, id);
      if (flMenu == null) {
        break missingId;
      }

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

      id = R.id.V9;
      FrameLayout flTalk = ViewBindings.findChildViewById(rootView, id);
      if (flTalk == null) {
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
      ProgressBar flowProgress = ViewBindings.findChildViewById(rootView, id);
      if (flowProgress == null) {
        break missingId;
      }

      id = R.id.ja;
      ProgressBar flowProgressLand = ViewBindings.findChildViewById(rootView, id);
      if (flowProgressLand == null) {
        break missingId;
      }

      // The third CloudVideoView, separate from cloudView and cloudView2, found at nc.
      id = R.id.nc;
      CloudVideoView introVideo = ViewBindings.findChildViewById(rootView, id);
      if (introVideo == null) {
        break missingId;
      }

      id = R.id.Ac;
      ImageView iv4gClose = ViewBindings.findChildViewById(rootView, id);
      if (iv4gClose == null) {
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

      id = R.id.bd;
      ImageView ivCalibration1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCalibration1 == null) {
        break missingId;
      }

      id = R.id.cd;
      ImageView ivCalibration2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCalibration2 == null) {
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

      // ivCloudTempClose uses id Zf, which falls between zd and Ad in this sequence, again because
      // the order follows the field names.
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

      // ivMask is taken as a plain View, so any view class at Be passes this step.
      id = R.id.Be;
      View ivMask = ViewBindings.findChildViewById(rootView, id);
      if (ivMask == null) {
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

      id = R.id.xf;
      ImageView ivSpan = ViewBindings.findChildViewById(rootView, id);
      if (ivSpan == null) {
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

      // ll4GTempTip must be a RelativeLayout here, not a LinearLayout. The declared variable type
      // sets the class that the implicit cast checks.
      id = R.id.qh;
      RelativeLayout ll4GTempTip = ViewBindings.findChildViewById(rootView, id);
      if (ll4GTempTip == null) {
        break missingId;
      }

      id = R.id.th;
      LinearLayout llAlbumShotTip = ViewBindings.findChildViewById(rootView, id);
      if (llAlbumShotTip == null) {
        break missingId;
      }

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

      // llCameraBottomStatus must be a FrameLayout, unlike its LinearLayout neighbours.
      id = R.id.Ch;
      FrameLayout llCameraBottomStatus = ViewBindings.findChildViewById(rootView, id);
      if (llCameraBottomStatus == null) {
        break missingId;
      }

      id = R.id.Dh;
      LinearLayout llCameraControl = ViewBindings.findChildViewById(rootView, id);
      if (llCameraControl == null) {
        break missingId;
      }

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

      // llClose must be a RelativeLayout.
      id = R.id.Oh;
      RelativeLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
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

      // llNewUserTip must be a FrameLayout.
      id = R.id.Si;
      FrameLayout llNewUserTip = ViewBindings.findChildViewById(rootView, id);
      if (llNewUserTip == null) {
        break missingId;
      }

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

      // The second DirectionCtrlView. Finding dirctionCtrlView at z7 earlier does not satisfy this
      // lookup.
      id = R.id.vk;
      DirectionCtrlView mDirctionCtrlView = ViewBindings.findChildViewById(rootView, id);
      if (mDirctionCtrlView == null) {
        break missingId;
      }

      // Separate from ivSignal. Both are required, so a layout holding only one of them fails here
      // or earlier.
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
      RectangleMonitoringView railArea = ViewBindings.findChildViewById(rootView, id);
      if (railArea == null) {
        break missingId;
      }

      // Each tab button is its own lookup. The RadioGroup follows them at Jp.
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

      // The group is found after its buttons. bind records the group and the buttons without
      // linking them or reading a checked state.
      id = R.id.Jp;
      RadioGroup rgPlayTab = ViewBindings.findChildViewById(rootView, id);
      if (rgPlayTab == null) {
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

      // rlCloudView must be a ContainerRelativeLayout. A plain RelativeLayout at kq would fail the
      // implicit cast.
      id = R.id.kq;
      ContainerRelativeLayout rlCloudView = ViewBindings.findChildViewById(rootView, id);
      if (rlCloudView == null) {
        break missingId;
      }

      // rlCloudView2 must be a FrameLayout, not a ContainerRelativeLayout like rlCloudView.
      id = R.id.lq;
      FrameLayout rlCloudView2 = ViewBindings.findChildViewById(rootView, id);
      if (rlCloudView2 == null) {
        break missingId;
      }

      // rlContainer at oq is the last lookup before rlPlayer, which needs no lookup.
      id = R.id.oq;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      // The root is reused for rlPlayer by a cast rather than a search, because findChildViewById
      // looks only below rootView, so an id on the root itself would never be found. The cast
      // throws ClassCastException if the root is not a RelativeLayout. The constructor call casts
      // rootView again for the rootView field.
      RelativeLayout rlPlayer = (RelativeLayout) rootView;

      id = R.id.Pq;
      RelativeLayout rlPurchaseContentBall = ViewBindings.findChildViewById(rootView, id);
      if (rlPurchaseContentBall == null) {
        break missingId;
      }

      // The same two-step pattern as clCalibration: find the included view as a plain View, then
      // wrap it.
      id = R.id.Xq;
      View rlSimWarning = ViewBindings.findChildViewById(rootView, id);
      if (rlSimWarning == null) {
        break missingId;
      }
      // Any exception from the nested bind ends this method before the Land variant is looked up.
      LayoutSimWarningBinding binding_rlSimWarning = LayoutSimWarningBinding.bind(rlSimWarning);

      id = R.id.Yq;
      View rlSimWarningLand = ViewBindings.findChildViewById(rootView, id);
      if (rlSimWarningLand == null) {
        break missingId;
      }
      // A separate nested binding for the view at Yq; it shares no child views with rlSimWarning.
      LayoutSimWarningBinding binding_rlSimWarningLand = LayoutSimWarningBinding.bind(rlSimWarningLand);

      id = R.id.jr;
      RelativeLayout rlTopView = ViewBindings.findChildViewById(rootView, id);
      if (rlTopView == null) {
        break missingId;
      }

      id = R.id.mr;
      RelativeLayout rlVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoContainer == null) {
        break missingId;
      }

      // rlVideoView shares the ContainerRelativeLayout type with rlCloudView.
      id = R.id.or;
      ContainerRelativeLayout rlVideoView = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoView == null) {
        break missingId;
      }

      // rlVideoView2 is a plain RelativeLayout, not a ContainerRelativeLayout.
      id = R.id.pr;
      RelativeLayout rlVideoView2 = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoView2 == null) {
        break missingId;
      }

      // The scroll container is looked up like any other view. bind does not check that other
      // views sit inside it.
      id = R.id.Hu;
      YiNestScrollView ssVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (ssVideoContainer == null) {
        break missingId;
      }

      // toolLine is a plain View, so any view class at jx is accepted.
      id = R.id.jx;
      View toolLine = ViewBindings.findChildViewById(rootView, id);
      if (toolLine == null) {
        break missingId;
      }

      id = R.id.Gx;
      TextView tv4GExtendedUse = ViewBindings.findChildViewById(rootView, id);
      if (tv4GExtendedUse == null) {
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

      // tvCameraFullscreen goes into an ImageView variable, so a TextView at yy would fail the
      // implicit cast despite the prefix.
      id = R.id.yy;
      ImageView tvCameraFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraFullscreen == null) {
        break missingId;
      }

      id = R.id.zy;
      ImageView tvCameraMic = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraMic == null) {
        break missingId;
      }

      id = R.id.Ay;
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

      // tvCameraPanelLand is also an ImageView, and it has no portrait partner among the fields.
      id = R.id.Dy;
      ImageView tvCameraPanelLand = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraPanelLand == null) {
        break missingId;
      }

      id = R.id.Ey;
      ImageView tvCameraRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraRecord == null) {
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

      id = R.id.Ly;
      ImageView tvCameraSnap = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraSnap == null) {
        break missingId;
      }

      id = R.id.My;
      ImageView tvCameraSnapLand = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraSnapLand == null) {
        break missingId;
      }

      id = R.id.Ny;
      ImageView tvCameraSpeak = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraSpeak == null) {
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

      id = R.id.Sy;
      ImageView tvCameraSuspend = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraSuspend == null) {
        break missingId;
      }

      id = R.id.Ty;
      ImageView tvCameraSuspendLand = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraSuspendLand == null) {
        break missingId;
      }

      id = R.id.Uy;
      ImageView tvCameraTalk = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraTalk == null) {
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

      // tvCloudFullscreen is an ImageView, like tvCameraFullscreen.
      id = R.id.mz;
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

      // tvContent uses id QE while its neighbours use Gz and Wz. Its place in this sequence comes
      // from the field name, not from the id.
      id = R.id.QE;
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

      id = R.id.FA;
      TextView tvGoLIve = ViewBindings.findChildViewById(rootView, id);
      if (tvGoLIve == null) {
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

      id = R.id.PB;
      TextView tvPlayback = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayback == null) {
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

      // tvScreenCallBall is an ImageView.
      id = R.id.AC;
      ImageView tvScreenCallBall = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenCallBall == null) {
        break missingId;
      }

      id = R.id.BC;
      TextView tvSdTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSdTip == null) {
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

      // tvSelectStatus and tvSelectStatusLand are ImageViews, while tvSelectRed and
      // tvSelectRedLand just before them are TextViews.
      id = R.id.OC;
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

      // The first of two AntsVideoPlayer4 views. Finding it calls nothing on the player, so no
      // playback starts here.
      id = R.id.vG;
      AntsVideoPlayer4 videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.wG;
      AntsVideoPlayer4 videoPlayer2 = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer2 == null) {
        break missingId;
      }

      id = R.id.IH;
      YIWebView yiWebView = ViewBindings.findChildViewById(rootView, id);
      if (yiWebView == null) {
        break missingId;
      }

      // The last lookup. Once it passes, every required view has been found, and only the
      // constructor call remains.
      id = R.id.JH;
      YIWebView yiWebViewTop = ViewBindings.findChildViewById(rootView, id);
      if (yiWebViewTop == null) {
        break missingId;
      }

      // Builds the binding in one call once all the views have been found. The arguments follow
      // the constructor's parameter order exactly, with rootView cast to RelativeLayout and the
      // five nested layouts passed as their bindings rather than as raw views.
      return new FragmentPlayerBallCameraBinding((RelativeLayout) rootView, ballTargetView,
          bottomMaskView, bottomMaskViewWithoutTab, btnSDPlaybackStatus, cameraHistorySeekBar,
          cameraVideoSeekBarLand, binding_clCalibration, binding_clWatchLimit,
          binding_clWatchLimitLand, cloudIntroIv, cloudTempBuy, cloudTempTip, cloudVideoSeekBarLand,
          cloudView, cloudView2, dateTime, dateTimeLand, dirctionCtrlView, flBottomContainer,
          flCalibration, flCameraControl, flCameraControl2, flCameraControlLand, flCameraTopControl,
          flClose, flCloudControl, flCloudControl2, flCloudControlLand, flCloudIntro, flCloudIntro2,
          flMenu, flOffline, flPincode, flPower, flPowerLand, flRetry, flSdTip, flTalk, flTalkLand,
          flTopControl, flVideoContainer, flowProgress, flowProgressLand, introVideo, iv4gClose,
          ivAlbumShotTip, ivAlertLight, ivAlertLightLand, ivArrow, ivCalibration1, ivCalibration2,
          ivCameraNavigation, ivCameraNavigationLand, ivCameraRotate, ivCameraSetting, ivCharge,
          ivChargeLand, ivCloudAdBanner, ivCloudAdBannerClose, ivCloudNavigationLand, ivCloudPause,
          ivCloudSetting, ivCloudTempClose, ivConnectRetry, ivCover, ivCruise, ivCruiseLand, ivE911,
          ivIcon, ivImageNotice, ivLight, ivLightLand, ivLivePause, ivMask, ivMotionTrack,
          ivMotionTrackLand, ivNavigation, ivSDPause, ivSeekLeft, ivSeekRight, ivSignal,
          ivSignalLand, ivSignalLandNew, ivSignalNew, ivSpan, ivTimelapsing, ivTimelapsingLand,
          ll4GTempTip, llAlbumShotTip, llBottomControl, llCameraBottomControl,
          llCameraBottomStatus, llCameraControl, llCameraControlContent, llCameraControlLand,
          llCameraSpeed, llCameraSpeedLand, llCameraStatus, llCameraStatusLand, llCameraTitle,
          llCameraTitleLand, llClose, llCloudConnectRetry, llCloudControl, llCloudControlContent,
          llCloudControlLand, llCloudTitleLand, llFlow, llFlowLand, llNewUserTip,
          llNoUploadSolution, llPower, llPowerLand, llPowerLandNew, llPowerNew,
          llSDCardUpgradeNoCloud, llSDLife, llSDPlaybackStatus, llSdPlaybackSwitch, llSeekTip,
          mDirctionCtrlView, mIvSignal, mIvSignalLand, powerProgress, powerProgressLand, railArea,
          rbBabyTab, rbCloudTab, rbDeviceTab, rbMessageTab, rbResponseTab, rbSdcardTab,
          rbTimelapsedTab, rgPlayTab, rlCameraState, rlCloudAdBanner, rlCloudControl, rlCloudTempTip,
          rlCloudTitle, rlCloudView, rlCloudView2, rlContainer, rlPlayer, rlPurchaseContentBall,
          binding_rlSimWarning, binding_rlSimWarningLand, rlTopView, rlVideoContainer, rlVideoView,
          rlVideoView2, ssVideoContainer, toolLine, tv4GExtendedUse, tv4gTempBuy, tv4gTempTip,
          tvAlbumShotTip, tvCameraBorderTips, tvCameraBorderTipsLand, tvCameraFullscreen,
          tvCameraMic, tvCameraMicLand, tvCameraName, tvCameraNameLand, tvCameraPanelLand,
          tvCameraRecord, tvCameraRecordLand, tvCameraResolution, tvCameraResolutionLand,
          tvCameraSnap, tvCameraSnapLand, tvCameraSpeak, tvCameraSpeakLand, tvCameraSpeed,
          tvCameraSpeedLand, tvCameraSuspend, tvCameraSuspendLand, tvCameraTalk, tvCameraTalkLand,
          tvCheckSdStatus, tvCloudConnectError, tvCloudFullscreen, tvCloudLiveStatus,
          tvCloudLiveStatusLand, tvCloudMic, tvCloudMicLand, tvCloudNameLand, tvCloudSnap,
          tvCloudSnapLand, tvCloudSpeed, tvCloudSpeedLand, tvCloudStatus, tvCloudStatusLand,
          tvCloudSuspend, tvCloudSuspendLand, tvConnectError, tvContent, tvDeviceName, tvDormancy,
          tvFlow, tvFlowExpired, tvFlowLand, tvGoLIve, tvHook, tvIsRecordingPrompt, tvLiveStatus,
          tvLiveStatusLand, tvLowPower, tvNoWifiTip, tvOffline, tvPanoramic, tvPanoramicLand,
          tvPlayback, tvPower, tvPowerLand, tvRecordTime, tvRecordTimeLand, tvSDCardUpgradeNoCloud,
          tvSDLife, tvSDPlaybackStatus, tvScreenCallBall, tvSdTip, tvSeek, tvSelectRed,
          tvSelectRedLand, tvSelectStatus, tvSelectStatusLand, tvSpeed, tvSpeedLand, tvVideoTip,
          tvWatchNum, tvWatchNumLand, videoPlayer, videoPlayer2, yiWebView, yiWebViewTop);
    }
    // Reached only through a break. getResourceName turns the integer id into its
    // package:type/entry name, so the message names the resource instead of a raw number. If the
    // id had no resource entry, getResourceName would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers see a missing view as that type. The message is
    // the fixed prefix joined to the name returned by getResourceName, with no other detail about
    // the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
