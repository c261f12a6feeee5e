/*
 * Holds direct references to the views of one inflated screen layout, so callers reach each view
 * through a typed field instead of repeated id lookups. The two inflate overloads expand
 * R.layout.x1 and pass the result to bind. bind looks up every required id below the root in a
 * fixed order and casts each match to its field type. It wraps one included sub-layout in that
 * sub-layout's own binding and hands everything to the private constructor. If any id is absent,
 * bind stops at that id and throws a NullPointerException naming it, so a returned instance has
 * every field filled.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.CameraHistorySeekBar;
import com.dorvania.yicamera.view.DirectionCtrlView;
import com.dorvania.yicamera.view.VerticalSeekBar;
import com.syvolin.camera.sdk.AntsVideoPlayer3;
import com.syvolin.yiplayer.databinding.LayoutSimWarningBinding;

/**
 * Implements ViewBinding so getRoot gives the top of the bound hierarchy. Every field is final and
 * set once in the private constructor, so bind is the only way to obtain an instance, and an
 * instance never changes which views it points to.
 */
public final class ActivityCameraPlayerBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout. It is exposed only through getRoot; the
   * public contentView field refers to the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as plain View, so the element with this id may be any view class without making bind
   * fail on a cast.
   */
  @NonNull
  public final View bottomMaskView;

  @NonNull
  public final ImageButton btnCloudControl;

  @NonNull
  public final ImageButton btnFullScreen;

  @NonNull
  public final ImageButton btnGoLive;

  @NonNull
  public final ImageButton btnGoLive2;

  @NonNull
  public final ImageButton btnListen;

  @NonNull
  public final ImageButton btnListen2;

  @NonNull
  public final ImageButton btnListen3;

  @NonNull
  public final ImageButton btnQuitFullScreen;

  /**
   * Typed as ImageView rather than ImageButton, unlike the other btn fields. The element found
   * under this id only has to be an ImageView or a subclass, and a change here must agree with the
   * layout element's class.
   */
  @NonNull
  public final ImageView btnQuitHalf;

  @NonNull
  public final ImageButton btnRecord;

  @NonNull
  public final ImageButton btnRecord2;

  @NonNull
  public final ImageButton btnSnapshot;

  @NonNull
  public final ImageButton btnSnapshot2;

  @NonNull
  public final ImageButton btnSpeak;

  @NonNull
  public final ImageButton btnSpeak2;

  @NonNull
  public final ImageButton btnTalk;

  @NonNull
  public final ImageButton btnTalk2;

  /**
   * Not looked up by id: bind assigns the root view itself here. contentView and getRoot()
   * therefore return the same RelativeLayout, and changes made through one are seen through the
   * other.
   */
  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final TextView flowMonitor;

  @NonNull
  public final ProgressBar flowProgress;

  @NonNull
  public final RelativeLayout flowRelative;

  @NonNull
  public final TextView flowText;

  @NonNull
  public final LinearLayout hllButtonsWrap;

  @NonNull
  public final TextView horizontalTitle;

  @NonNull
  public final RelativeLayout horizontalTitleBar;

  /**
   * A custom class from the app's view package. The layout element must be this class or a
   * subclass, or the typed assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CameraHistorySeekBar horizontalVideoSeekBar;

  @NonNull
  public final ImageView imageSuspend;

  @NonNull
  public final ImageView ivAlarmRing;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivCameraCloud;

  @NonNull
  public final ImageView ivCameraSetting;

  @NonNull
  public final ImageView ivCloseFlowTip;

  @NonNull
  public final ImageView ivCloseLiveTimeTip;

  @NonNull
  public final ImageView ivCloseLowBatteryTip;

  @NonNull
  public final ImageView ivConnectRetry;

  /**
   * Bound as ImageButton although its iv-prefixed neighbours are ImageView fields. The declared
   * type, not the prefix, decides what the layout element must be.
   */
  @NonNull
  public final ImageButton ivE911;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final ImageView ivPlug;

  @NonNull
  public final ImageView ivRecordPoint;

  @NonNull
  public final ImageView ivRotatePlayer;

  @NonNull
  public final ImageView ivSeekLeft;

  @NonNull
  public final ImageView ivSeekRight;

  @NonNull
  public final ImageView ivSignal;

  @NonNull
  public final ImageView ivTimelapsing;

  @NonNull
  public final ImageView ivZoomIn;

  @NonNull
  public final ImageView ivZoomOut;

  @NonNull
  public final RelativeLayout llButtonsWrap;

  @NonNull
  public final RelativeLayout llClose;

  @NonNull
  public final LinearLayout llClosePromptLayout;

  @NonNull
  public final LinearLayout llFlowTip;

  @NonNull
  public final LinearLayout llLiveLongTime;

  @NonNull
  public final LinearLayout llLowBatteryTip;

  @NonNull
  public final LinearLayout llOverlayInfo;

  @NonNull
  public final RelativeLayout llPortraitInfo;

  @NonNull
  public final LinearLayout llScale;

  @NonNull
  public final LinearLayout llseekTip;

  /**
   * This field and the next share the type DirectionCtrlView and differ only by id. A swapped id
   * in bind would still compile and would quietly bind each field to the other view.
   */
  @NonNull
  public final DirectionCtrlView mDirctionCtrlLeftView;

  @NonNull
  public final DirectionCtrlView mDirctionCtrlRightView;

  @NonNull
  public final FrameLayout messageContent;

  @NonNull
  public final RelativeLayout networkMonitorLayout;

  @NonNull
  public final TextView networkMonitorText;

  @NonNull
  public final ProgressBar panoramicProgress;

  @NonNull
  public final RelativeLayout panoramicRelative;

  @NonNull
  public final TextView panoramicText;

  @NonNull
  public final LinearLayout recLayout;

  @NonNull
  public final RelativeLayout rlCameraProgressLayout;

  @NonNull
  public final RelativeLayout rlPlayer;

  @NonNull
  public final TextView rlResolutionLandscape;

  @NonNull
  public final TextView rlResolutionPortrait;

  @NonNull
  public final RelativeLayout rlRetry;

  /**
   * Holds a nested binding object, not a view. Reach the included layout's root through
   * rlSimWarning.getRoot() and its children through that binding's own fields.
   */
  @NonNull
  public final LayoutSimWarningBinding rlSimWarning;

  @NonNull
  public final TextView rlSpeedLandscape;

  @NonNull
  public final TextView rlSpeedPortrait;

  /**
   * A custom seek bar class from the app's view package. Like the other custom types, its cast in
   * bind must match the class declared in the layout.
   */
  @NonNull
  public final VerticalSeekBar scaleSeekBar;

  @NonNull
  public final LinearLayout seekBarInnerLayout;

  @NonNull
  public final RelativeLayout seekBarLayout;

  @NonNull
  public final TextView simExpired;

  @NonNull
  public final TextView tvCameraBorderTips;

  @NonNull
  public final TextView tvConnectError;

  @NonNull
  public final TextView tvDebugInfo;

  @NonNull
  public final TextView tvFlowTip;

  @NonNull
  public final TextView tvIsRecordingPrompt;

  @NonNull
  public final TextView tvKbps;

  @NonNull
  public final TextView tvKbps2;

  @NonNull
  public final TextView tvLiveLongTime;

  @NonNull
  public final TextView tvLowBatteryTip;

  @NonNull
  public final TextView tvNoSDCardInfo;

  @NonNull
  public final TextView tvPortraitMoveInfo;

  @NonNull
  public final TextView tvProgressTime2;

  @NonNull
  public final TextView tvRecTime;

  @NonNull
  public final TextView tvSeek;

  @NonNull
  public final TextView tvTalking;

  @NonNull
  public final TextView tvTimeHalf;

  @NonNull
  public final TextView tvTitleHalf;

  @NonNull
  public final RelativeLayout verticalTitleBar;

  /**
   * The player view type comes from an external camera SDK. bind only finds and casts it and does
   * not configure it; any setup is left to the code that owns this binding.
   */
  @NonNull
  public final AntsVideoPlayer3 videoPlayer;

  /**
   * Stores each argument unchanged and does no lookups or checks, relying on bind to have resolved
   * and null-checked every view first. Many neighbouring parameters share a type, such as the long
   * runs of TextView and ImageView. Argument order in bind's call must therefore match this
   * parameter list exactly, because a swapped pair would compile and bind the wrong view.
   */
  private ActivityCameraPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomMaskView, @NonNull ImageButton btnCloudControl,
      @NonNull ImageButton btnFullScreen, @NonNull ImageButton btnGoLive,
      @NonNull ImageButton btnGoLive2, @NonNull ImageButton btnListen,
      @NonNull ImageButton btnListen2, @NonNull ImageButton btnListen3,
      @NonNull ImageButton btnQuitFullScreen, @NonNull ImageView btnQuitHalf,
      @NonNull ImageButton btnRecord, @NonNull ImageButton btnRecord2,
      @NonNull ImageButton btnSnapshot, @NonNull ImageButton btnSnapshot2,
      @NonNull ImageButton btnSpeak, @NonNull ImageButton btnSpeak2, @NonNull ImageButton btnTalk,
      @NonNull ImageButton btnTalk2, @NonNull RelativeLayout contentView,
      @NonNull TextView flowMonitor, @NonNull ProgressBar flowProgress,
      @NonNull RelativeLayout flowRelative, @NonNull TextView flowText,
      @NonNull LinearLayout hllButtonsWrap, @NonNull TextView horizontalTitle,
      @NonNull RelativeLayout horizontalTitleBar,
      @NonNull CameraHistorySeekBar horizontalVideoSeekBar, @NonNull ImageView imageSuspend,
      @NonNull ImageView ivAlarmRing, @NonNull ImageView ivBattery, @NonNull ImageView ivCameraCloud,
      @NonNull ImageView ivCameraSetting, @NonNull ImageView ivCloseFlowTip,
      @NonNull ImageView ivCloseLiveTimeTip, @NonNull ImageView ivCloseLowBatteryTip,
      @NonNull ImageView ivConnectRetry, @NonNull ImageButton ivE911, @NonNull ImageView ivLight,
      @NonNull ImageView ivPlug, @NonNull ImageView ivRecordPoint,
      @NonNull ImageView ivRotatePlayer, @NonNull ImageView ivSeekLeft,
      @NonNull ImageView ivSeekRight, @NonNull ImageView ivSignal, @NonNull ImageView ivTimelapsing,
      @NonNull ImageView ivZoomIn, @NonNull ImageView ivZoomOut,
      @NonNull RelativeLayout llButtonsWrap, @NonNull RelativeLayout llClose,
      @NonNull LinearLayout llClosePromptLayout, @NonNull LinearLayout llFlowTip,
      @NonNull LinearLayout llLiveLongTime, @NonNull LinearLayout llLowBatteryTip,
      @NonNull LinearLayout llOverlayInfo, @NonNull RelativeLayout llPortraitInfo,
      @NonNull LinearLayout llScale, @NonNull LinearLayout llseekTip,
      @NonNull DirectionCtrlView mDirctionCtrlLeftView,
      @NonNull DirectionCtrlView mDirctionCtrlRightView, @NonNull FrameLayout messageContent,
      @NonNull RelativeLayout networkMonitorLayout, @NonNull TextView networkMonitorText,
      @NonNull ProgressBar panoramicProgress, @NonNull RelativeLayout panoramicRelative,
      @NonNull TextView panoramicText, @NonNull LinearLayout recLayout,
      @NonNull RelativeLayout rlCameraProgressLayout, @NonNull RelativeLayout rlPlayer,
      @NonNull TextView rlResolutionLandscape, @NonNull TextView rlResolutionPortrait,
      @NonNull RelativeLayout rlRetry, @NonNull LayoutSimWarningBinding rlSimWarning,
      @NonNull TextView rlSpeedLandscape, @NonNull TextView rlSpeedPortrait,
      @NonNull VerticalSeekBar scaleSeekBar, @NonNull LinearLayout seekBarInnerLayout,
      @NonNull RelativeLayout seekBarLayout, @NonNull TextView simExpired,
      @NonNull TextView tvCameraBorderTips, @NonNull TextView tvConnectError,
      @NonNull TextView tvDebugInfo, @NonNull TextView tvFlowTip,
      @NonNull TextView tvIsRecordingPrompt, @NonNull TextView tvKbps, @NonNull TextView tvKbps2,
      @NonNull TextView tvLiveLongTime, @NonNull TextView tvLowBatteryTip,
      @NonNull TextView tvNoSDCardInfo, @NonNull TextView tvPortraitMoveInfo,
      @NonNull TextView tvProgressTime2, @NonNull TextView tvRecTime, @NonNull TextView tvSeek,
      @NonNull TextView tvTalking, @NonNull TextView tvTimeHalf, @NonNull TextView tvTitleHalf,
      @NonNull RelativeLayout verticalTitleBar, @NonNull AntsVideoPlayer3 videoPlayer) {
    // rootView and contentView receive the same object, because bind passes the root for both
    // arguments.
    this.rootView = rootView;
    this.bottomMaskView = bottomMaskView;
    this.btnCloudControl = btnCloudControl;
    this.btnFullScreen = btnFullScreen;
    this.btnGoLive = btnGoLive;
    this.btnGoLive2 = btnGoLive2;
    this.btnListen = btnListen;
    this.btnListen2 = btnListen2;
    this.btnListen3 = btnListen3;
    this.btnQuitFullScreen = btnQuitFullScreen;
    this.btnQuitHalf = btnQuitHalf;
    this.btnRecord = btnRecord;
    this.btnRecord2 = btnRecord2;
    this.btnSnapshot = btnSnapshot;
    this.btnSnapshot2 = btnSnapshot2;
    this.btnSpeak = btnSpeak;
    this.btnSpeak2 = btnSpeak2;
    this.btnTalk = btnTalk;
    this.btnTalk2 = btnTalk2;
    this.contentView = contentView;
    this.flowMonitor = flowMonitor;
    this.flowProgress = flowProgress;
    this.flowRelative = flowRelative;
    this.flowText = flowText;
    this.hllButtonsWrap = hllButtonsWrap;
    this.horizontalTitle = horizontalTitle;
    this.horizontalTitleBar = horizontalTitleBar;
    this.horizontalVideoSeekBar = horizontalVideoSeekBar;
    this.imageSuspend = imageSuspend;
    this.ivAlarmRing = ivAlarmRing;
    this.ivBattery = ivBattery;
    this.ivCameraCloud = ivCameraCloud;
    this.ivCameraSetting = ivCameraSetting;
    this.ivCloseFlowTip = ivCloseFlowTip;
    this.ivCloseLiveTimeTip = ivCloseLiveTimeTip;
    this.ivCloseLowBatteryTip = ivCloseLowBatteryTip;
    this.ivConnectRetry = ivConnectRetry;
    this.ivE911 = ivE911;
    this.ivLight = ivLight;
    this.ivPlug = ivPlug;
    this.ivRecordPoint = ivRecordPoint;
    this.ivRotatePlayer = ivRotatePlayer;
    this.ivSeekLeft = ivSeekLeft;
    this.ivSeekRight = ivSeekRight;
    this.ivSignal = ivSignal;
    this.ivTimelapsing = ivTimelapsing;
    this.ivZoomIn = ivZoomIn;
    this.ivZoomOut = ivZoomOut;
    this.llButtonsWrap = llButtonsWrap;
    this.llClose = llClose;
    this.llClosePromptLayout = llClosePromptLayout;
    this.llFlowTip = llFlowTip;
    this.llLiveLongTime = llLiveLongTime;
    this.llLowBatteryTip = llLowBatteryTip;
    this.llOverlayInfo = llOverlayInfo;
    this.llPortraitInfo = llPortraitInfo;
    this.llScale = llScale;
    this.llseekTip = llseekTip;
    this.mDirctionCtrlLeftView = mDirctionCtrlLeftView;
    this.mDirctionCtrlRightView = mDirctionCtrlRightView;
    this.messageContent = messageContent;
    this.networkMonitorLayout = networkMonitorLayout;
    this.networkMonitorText = networkMonitorText;
    this.panoramicProgress = panoramicProgress;
    this.panoramicRelative = panoramicRelative;
    this.panoramicText = panoramicText;
    this.recLayout = recLayout;
    this.rlCameraProgressLayout = rlCameraProgressLayout;
    this.rlPlayer = rlPlayer;
    this.rlResolutionLandscape = rlResolutionLandscape;
    this.rlResolutionPortrait = rlResolutionPortrait;
    this.rlRetry = rlRetry;
    // The nested binding built in bind is stored here, not the raw included view it was created
    // from.
    this.rlSimWarning = rlSimWarning;
    this.rlSpeedLandscape = rlSpeedLandscape;
    this.rlSpeedPortrait = rlSpeedPortrait;
    this.scaleSeekBar = scaleSeekBar;
    this.seekBarInnerLayout = seekBarInnerLayout;
    this.seekBarLayout = seekBarLayout;
    this.simExpired = simExpired;
    this.tvCameraBorderTips = tvCameraBorderTips;
    this.tvConnectError = tvConnectError;
    this.tvDebugInfo = tvDebugInfo;
    this.tvFlowTip = tvFlowTip;
    this.tvIsRecordingPrompt = tvIsRecordingPrompt;
    this.tvKbps = tvKbps;
    this.tvKbps2 = tvKbps2;
    this.tvLiveLongTime = tvLiveLongTime;
    this.tvLowBatteryTip = tvLowBatteryTip;
    this.tvNoSDCardInfo = tvNoSDCardInfo;
    this.tvPortraitMoveInfo = tvPortraitMoveInfo;
    this.tvProgressTime2 = tvProgressTime2;
    this.tvRecTime = tvRecTime;
    this.tvSeek = tvSeek;
    this.tvTalking = tvTalking;
    this.tvTimeHalf = tvTimeHalf;
    this.tvTitleHalf = tvTitleHalf;
    this.verticalTitleBar = verticalTitleBar;
    // After this assignment all ninety-seven fields are set. No field is reassigned later, since
    // all are final.
    this.videoPlayer = videoPlayer;
  }

  /**
   * Returns the same RelativeLayout that was given to bind, whether or not it has been attached to
   * a parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes from the layout file are not turned
   * into layout parameters. The root is returned detached, and the caller must add getRoot() to a
   * container or window itself.
   */
  @NonNull
  public static ActivityCameraPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a non-null parent, the inflater builds the root's layout parameters from the parent's
   * type even though attaching is done separately. When attachToParent is true, parent must be
   * non-null, because addView is then called on it.
   */
  @NonNull
  public static ActivityCameraPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. bind needs that root, because it casts the view it receives to RelativeLayout.
    View root = inflater.inflate(R.layout.x1, parent, false);
    // Attaching by hand after inflation gives the same end state as letting the inflater attach,
    // but keeps root pointing at the layout's root view.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added to parent. If a required id is missing, the
    // exception is thrown with the root already attached.
    return bind(root);
  }

  /**
   * Resolves every field from rootView, which must be a RelativeLayout: it is cast once for
   * contentView and once for the constructor, and another root type fails with ClassCastException.
   * bind can also wrap a tree of this layout that was inflated elsewhere, as long as all the
   * required ids are present below the root.
   */
  @NonNull
  public static ActivityCameraPlayerBinding bind(@NonNull View rootView) {
    // The first view that cannot be found leaves the block; its id is reported below.
    int id;
    // id is updated before each lookup, so after a break it still holds the id that failed. The
    // labelled block lets every failure share the single throw at the end, while the successful
    // path returns from inside the block and never reaches that throw.
    missingId: {
      // Each step follows the same pattern: set id, look it up, and leave the block on null. The
      // lookups do not depend on one another, so reordering them changes only which id is reported
      // when several are missing.
      id = R.id.B7;
      // findChildViewById returns null when nothing below rootView has the id. The typed local
      // takes the generic result, so a view of the wrong class fails here with ClassCastException
      // instead of reaching the null check.
      View bottomMaskView = ViewBindings.findChildViewById(rootView, id);
      if (bottomMaskView == null) {
        break missingId;
      }

      id = R.id.v8;
      ImageButton btnCloudControl = ViewBindings.findChildViewById(rootView, id);
      if (btnCloudControl == null) {
        break missingId;
      }

      // Example trace: if the first two lookups succeed and this one returns null, id still equals
      // R.id.O8 at the break. The exception message then carries that entry's resource name, and
      // no later lookup runs.
      id = R.id.O8;
      ImageButton btnFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (btnFullScreen == null) {
        break missingId;
      }

      id = R.id.P8;
      ImageButton btnGoLive = ViewBindings.findChildViewById(rootView, id);
      if (btnGoLive == null) {
        break missingId;
      }

      id = R.id.Q8;
      ImageButton btnGoLive2 = ViewBindings.findChildViewById(rootView, id);
      if (btnGoLive2 == null) {
        break missingId;
      }

      id = R.id.X8;
      ImageButton btnListen = ViewBindings.findChildViewById(rootView, id);
      if (btnListen == null) {
        break missingId;
      }

      id = R.id.Y8;
      ImageButton btnListen2 = ViewBindings.findChildViewById(rootView, id);
      if (btnListen2 == null) {
        break missingId;
      }

      id = R.id.Z8;
      ImageButton btnListen3 = ViewBindings.findChildViewById(rootView, id);
      if (btnListen3 == null) {
        break missingId;
      }

      id = R.id.r9;
      ImageButton btnQuitFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (btnQuitFullScreen == null) {
        break missingId;
      }

      id = R.id.s9;
      ImageView btnQuitHalf = ViewBindings.findChildViewById(rootView, id);
      if (btnQuitHalf == null) {
        break missingId;
      }

      // This lookup and the next use adjacent ids for two ImageButton fields. Each numbered btn
      // pair is a separate view with its own required id, and all of them must exist.
      id = R.id.t9;
      ImageButton btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.u9;
      ImageButton btnRecord2 = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord2 == null) {
        break missingId;
      }

      id = R.id.P9;
      ImageButton btnSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (btnSnapshot == null) {
        break missingId;
      }

      id = R.id.Q9;
      ImageButton btnSnapshot2 = ViewBindings.findChildViewById(rootView, id);
      if (btnSnapshot2 == null) {
        break missingId;
      }

      id = R.id.R9;
      ImageButton btnSpeak = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeak == null) {
        break missingId;
      }

      id = R.id.S9;
      ImageButton btnSpeak2 = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeak2 == null) {
        break missingId;
      }

      id = R.id.aa;
      ImageButton btnTalk = ViewBindings.findChildViewById(rootView, id);
      if (btnTalk == null) {
        break missingId;
      }

      id = R.id.ba;
      ImageButton btnTalk2 = ViewBindings.findChildViewById(rootView, id);
      if (btnTalk2 == null) {
        break missingId;
      }

      // No lookup or null check is needed here: rootView is the method's own non-null argument,
      // and only its cast to RelativeLayout can fail.
      RelativeLayout contentView = (RelativeLayout) rootView;

      id = R.id.Ds;
      TextView flowMonitor = ViewBindings.findChildViewById(rootView, id);
      if (flowMonitor == null) {
        break missingId;
      }

      // Declared as ProgressBar, so the element under this id must be a ProgressBar or subclass.
      // The same holds for the other ProgressBar lookup further down.
      id = R.id.Es;
      ProgressBar flowProgress = ViewBindings.findChildViewById(rootView, id);
      if (flowProgress == null) {
        break missingId;
      }

      id = R.id.Gs;
      RelativeLayout flowRelative = ViewBindings.findChildViewById(rootView, id);
      if (flowRelative == null) {
        break missingId;
      }

      id = R.id.Hs;
      TextView flowText = ViewBindings.findChildViewById(rootView, id);
      if (flowText == null) {
        break missingId;
      }

      // hllButtonsWrap is bound as a LinearLayout while llButtonsWrap, looked up later, is a
      // RelativeLayout. The declared types are what each layout element must match, whatever the
      // prefixes suggest.
      id = R.id.Su;
      LinearLayout hllButtonsWrap = ViewBindings.findChildViewById(rootView, id);
      if (hllButtonsWrap == null) {
        break missingId;
      }

      id = R.id.bv;
      TextView horizontalTitle = ViewBindings.findChildViewById(rootView, id);
      if (horizontalTitle == null) {
        break missingId;
      }

      id = R.id.cv;
      RelativeLayout horizontalTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (horizontalTitleBar == null) {
        break missingId;
      }

      id = R.id.dv;
      // Assigning to a CameraHistorySeekBar local makes the cast happen at this line. A plain
      // SeekBar or other class under this id would throw ClassCastException, not take the
      // missing-view path.
      CameraHistorySeekBar horizontalVideoSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (horizontalVideoSeekBar == null) {
        break missingId;
      }

      id = R.id.dx;
      ImageView imageSuspend = ViewBindings.findChildViewById(rootView, id);
      if (imageSuspend == null) {
        break missingId;
      }

      id = R.id.hD;
      ImageView ivAlarmRing = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarmRing == null) {
        break missingId;
      }

      id = R.id.YD;
      ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.uE;
      ImageView ivCameraCloud = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraCloud == null) {
        break missingId;
      }

      id = R.id.DE;
      ImageView ivCameraSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraSetting == null) {
        break missingId;
      }

      id = R.id.TE;
      ImageView ivCloseFlowTip = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseFlowTip == null) {
        break missingId;
      }

      id = R.id.VE;
      ImageView ivCloseLiveTimeTip = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseLiveTimeTip == null) {
        break missingId;
      }

      id = R.id.WE;
      ImageView ivCloseLowBatteryTip = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseLowBatteryTip == null) {
        break missingId;
      }

      id = R.id.rF;
      ImageView ivConnectRetry = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectRetry == null) {
        break missingId;
      }

      // Looked up as ImageButton amid ImageView lookups. A layout element of the plainer ImageView
      // class under this id would fail the cast.
      id = R.id.VF;
      ImageButton ivE911 = ViewBindings.findChildViewById(rootView, id);
      if (ivE911 == null) {
        break missingId;
      }

      id = R.id.aH;
      ImageView ivLight = ViewBindings.findChildViewById(rootView, id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.rI;
      ImageView ivPlug = ViewBindings.findChildViewById(rootView, id);
      if (ivPlug == null) {
        break missingId;
      }

      id = R.id.GI;
      ImageView ivRecordPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordPoint == null) {
        break missingId;
      }

      id = R.id.EM;
      ImageView ivRotatePlayer = ViewBindings.findChildViewById(rootView, id);
      if (ivRotatePlayer == null) {
        break missingId;
      }

      id = R.id.mJ;
      ImageView ivSeekLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivSeekLeft == null) {
        break missingId;
      }

      id = R.id.nJ;
      ImageView ivSeekRight = ViewBindings.findChildViewById(rootView, id);
      if (ivSeekRight == null) {
        break missingId;
      }

      id = R.id.EJ;
      ImageView ivSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivSignal == null) {
        break missingId;
      }

      id = R.id.vK;
      ImageView ivTimelapsing = ViewBindings.findChildViewById(rootView, id);
      if (ivTimelapsing == null) {
        break missingId;
      }

      id = R.id.iL;
      ImageView ivZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (ivZoomIn == null) {
        break missingId;
      }

      id = R.id.jL;
      ImageView ivZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (ivZoomOut == null) {
        break missingId;
      }

      // A RelativeLayout, unlike the LinearLayout found earlier for hllButtonsWrap. Swapping these
      // two ids would break the casts rather than silently mixing up the fields.
      id = R.id.LQ;
      RelativeLayout llButtonsWrap = ViewBindings.findChildViewById(rootView, id);
      if (llButtonsWrap == null) {
        break missingId;
      }

      id = R.id.zR;
      RelativeLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.AR;
      LinearLayout llClosePromptLayout = ViewBindings.findChildViewById(rootView, id);
      if (llClosePromptLayout == null) {
        break missingId;
      }

      id = R.id.cU;
      LinearLayout llFlowTip = ViewBindings.findChildViewById(rootView, id);
      if (llFlowTip == null) {
        break missingId;
      }

      id = R.id.gV;
      LinearLayout llLiveLongTime = ViewBindings.findChildViewById(rootView, id);
      if (llLiveLongTime == null) {
        break missingId;
      }

      id = R.id.lV;
      LinearLayout llLowBatteryTip = ViewBindings.findChildViewById(rootView, id);
      if (llLowBatteryTip == null) {
        break missingId;
      }

      id = R.id.FW;
      LinearLayout llOverlayInfo = ViewBindings.findChildViewById(rootView, id);
      if (llOverlayInfo == null) {
        break missingId;
      }

      id = R.id.nX;
      RelativeLayout llPortraitInfo = ViewBindings.findChildViewById(rootView, id);
      if (llPortraitInfo == null) {
        break missingId;
      }

      id = R.id.mY;
      LinearLayout llScale = ViewBindings.findChildViewById(rootView, id);
      if (llScale == null) {
        break missingId;
      }

      // The id is bound to a field spelled llseekTip, with a lowercase s. Code that reads this
      // field must use that exact spelling.
      id = R.id.L10;
      LinearLayout llseekTip = ViewBindings.findChildViewById(rootView, id);
      if (llseekTip == null) {
        break missingId;
      }

      // This lookup and the next both produce DirectionCtrlView objects. Only the ids tell them
      // apart, so each id must stay paired with the matching field.
      id = R.id.k20;
      DirectionCtrlView mDirctionCtrlLeftView = ViewBindings.findChildViewById(rootView, id);
      if (mDirctionCtrlLeftView == null) {
        break missingId;
      }

      id = R.id.l20;
      DirectionCtrlView mDirctionCtrlRightView = ViewBindings.findChildViewById(rootView, id);
      if (mDirctionCtrlRightView == null) {
        break missingId;
      }

      id = R.id.n70;
      FrameLayout messageContent = ViewBindings.findChildViewById(rootView, id);
      if (messageContent == null) {
        break missingId;
      }

      id = R.id.E90;
      RelativeLayout networkMonitorLayout = ViewBindings.findChildViewById(rootView, id);
      if (networkMonitorLayout == null) {
        break missingId;
      }

      id = R.id.F90;
      TextView networkMonitorText = ViewBindings.findChildViewById(rootView, id);
      if (networkMonitorText == null) {
        break missingId;
      }

      // Pairs with the ProgressBar lookup for flowProgress. Both are required, so a layout variant
      // without either view makes bind throw.
      id = R.id.cc0;
      ProgressBar panoramicProgress = ViewBindings.findChildViewById(rootView, id);
      if (panoramicProgress == null) {
        break missingId;
      }

      id = R.id.dc0;
      RelativeLayout panoramicRelative = ViewBindings.findChildViewById(rootView, id);
      if (panoramicRelative == null) {
        break missingId;
      }

      id = R.id.gc0;
      TextView panoramicText = ViewBindings.findChildViewById(rootView, id);
      if (panoramicText == null) {
        break missingId;
      }

      id = R.id.Fg0;
      LinearLayout recLayout = ViewBindings.findChildViewById(rootView, id);
      if (recLayout == null) {
        break missingId;
      }

      id = R.id.Vi0;
      RelativeLayout rlCameraProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlCameraProgressLayout == null) {
        break missingId;
      }

      id = R.id.Ak0;
      RelativeLayout rlPlayer = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayer == null) {
        break missingId;
      }

      id = R.id.Kk0;
      TextView rlResolutionLandscape = ViewBindings.findChildViewById(rootView, id);
      if (rlResolutionLandscape == null) {
        break missingId;
      }

      id = R.id.Lk0;
      TextView rlResolutionPortrait = ViewBindings.findChildViewById(rootView, id);
      if (rlResolutionPortrait == null) {
        break missingId;
      }

      id = R.id.Mk0;
      RelativeLayout rlRetry = ViewBindings.findChildViewById(rootView, id);
      if (rlRetry == null) {
        break missingId;
      }

      // The included layout is found like any other child, as a plain View, so no cast can fail at
      // this step.
      id = R.id.cl0;
      View rlSimWarning = ViewBindings.findChildViewById(rootView, id);
      if (rlSimWarning == null) {
        break missingId;
      }
      // The included view is handed to the nested binding's bind, which resolves that sub-layout's
      // own children. Any exception thrown there propagates out of this bind too, and the
      // missing-id exception below does not report it.
      LayoutSimWarningBinding binding_rlSimWarning = LayoutSimWarningBinding.bind(rlSimWarning);

      id = R.id.gl0;
      TextView rlSpeedLandscape = ViewBindings.findChildViewById(rootView, id);
      if (rlSpeedLandscape == null) {
        break missingId;
      }

      id = R.id.hl0;
      TextView rlSpeedPortrait = ViewBindings.findChildViewById(rootView, id);
      if (rlSpeedPortrait == null) {
        break missingId;
      }

      // Bound as the app's VerticalSeekBar; the element under this id must be that class or a
      // subclass for the cast to succeed.
      id = R.id.bp0;
      VerticalSeekBar scaleSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (scaleSeekBar == null) {
        break missingId;
      }

      id = R.id.jz0;
      LinearLayout seekBarInnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (seekBarInnerLayout == null) {
        break missingId;
      }

      id = R.id.kz0;
      RelativeLayout seekBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (seekBarLayout == null) {
        break missingId;
      }

      id = R.id.LA0;
      TextView simExpired = ViewBindings.findChildViewById(rootView, id);
      if (simExpired == null) {
        break missingId;
      }

      id = R.id.KM0;
      TextView tvCameraBorderTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraBorderTips == null) {
        break missingId;
      }

      id = R.id.XO0;
      TextView tvConnectError = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectError == null) {
        break missingId;
      }

      id = R.id.IP0;
      TextView tvDebugInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDebugInfo == null) {
        break missingId;
      }

      id = R.id.CR0;
      TextView tvFlowTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFlowTip == null) {
        break missingId;
      }

      id = R.id.OS0;
      TextView tvIsRecordingPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvIsRecordingPrompt == null) {
        break missingId;
      }

      // tvKbps and tvKbps2 are separate required TextViews under distinct ids; both must exist for
      // binding to succeed.
      id = R.id.VS0;
      TextView tvKbps = ViewBindings.findChildViewById(rootView, id);
      if (tvKbps == null) {
        break missingId;
      }

      id = R.id.WS0;
      TextView tvKbps2 = ViewBindings.findChildViewById(rootView, id);
      if (tvKbps2 == null) {
        break missingId;
      }

      id = R.id.qT0;
      TextView tvLiveLongTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveLongTime == null) {
        break missingId;
      }

      id = R.id.ET0;
      TextView tvLowBatteryTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLowBatteryTip == null) {
        break missingId;
      }

      id = R.id.GU0;
      TextView tvNoSDCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSDCardInfo == null) {
        break missingId;
      }

      id = R.id.fW0;
      TextView tvPortraitMoveInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPortraitMoveInfo == null) {
        break missingId;
      }

      id = R.id.EW0;
      TextView tvProgressTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressTime2 == null) {
        break missingId;
      }

      id = R.id.KW0;
      TextView tvRecTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecTime == null) {
        break missingId;
      }

      id = R.id.pY0;
      TextView tvSeek = ViewBindings.findChildViewById(rootView, id);
      if (tvSeek == null) {
        break missingId;
      }

      // Like every TextView lookup here, this accepts any TextView subclass, since only the cast
      // to TextView is checked.
      id = R.id.r01;
      TextView tvTalking = ViewBindings.findChildViewById(rootView, id);
      if (tvTalking == null) {
        break missingId;
      }

      id = R.id.K01;
      TextView tvTimeHalf = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeHalf == null) {
        break missingId;
      }

      id = R.id.j11;
      TextView tvTitleHalf = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleHalf == null) {
        break missingId;
      }

      id = R.id.D91;
      RelativeLayout verticalTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (verticalTitleBar == null) {
        break missingId;
      }

      // The last lookup. Reaching the constructor call means every id above resolved to a non-null
      // view of its declared type.
      id = R.id.Z91;
      AntsVideoPlayer3 videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // Passes rootView twice, once as the root and once as contentView, with both cast to
      // RelativeLayout. The argument order mirrors the constructor's parameters one for one and
      // must be kept in step with them.
      return new ActivityCameraPlayerBinding((RelativeLayout) rootView, bottomMaskView,
          btnCloudControl, btnFullScreen, btnGoLive, btnGoLive2, btnListen, btnListen2, btnListen3,
          btnQuitFullScreen, btnQuitHalf, btnRecord, btnRecord2, btnSnapshot, btnSnapshot2,
          btnSpeak, btnSpeak2, btnTalk, btnTalk2, contentView, flowMonitor, flowProgress,
          flowRelative, flowText, hllButtonsWrap, horizontalTitle, horizontalTitleBar,
          horizontalVideoSeekBar, imageSuspend, ivAlarmRing, ivBattery, ivCameraCloud,
          ivCameraSetting, ivCloseFlowTip, ivCloseLiveTimeTip, ivCloseLowBatteryTip,
          ivConnectRetry, ivE911, ivLight, ivPlug, ivRecordPoint, ivRotatePlayer, ivSeekLeft,
          ivSeekRight, ivSignal, ivTimelapsing, ivZoomIn, ivZoomOut, llButtonsWrap, llClose,
          llClosePromptLayout, llFlowTip, llLiveLongTime, llLowBatteryTip, llOverlayInfo,
          llPortraitInfo, llScale, llseekTip, mDirctionCtrlLeftView, mDirctionCtrlRightView,
          messageContent, networkMonitorLayout, networkMonitorText, panoramicProgress,
          panoramicRelative, panoramicText, recLayout, rlCameraProgressLayout, rlPlayer,
          rlResolutionLandscape, rlResolutionPortrait, rlRetry, binding_rlSimWarning,
          rlSpeedLandscape, rlSpeedPortrait, scaleSeekBar, seekBarInnerLayout, seekBarLayout,
          simExpired, tvCameraBorderTips, tvConnectError, tvDebugInfo, tvFlowTip,
          tvIsRecordingPrompt, tvKbps, tvKbps2, tvLiveLongTime, tvLowBatteryTip, tvNoSDCardInfo,
          tvPortraitMoveInfo, tvProgressTime2, tvRecTime, tvSeek, tvTalking, tvTimeHalf,
          tvTitleHalf, verticalTitleBar, videoPlayer);
    }
    // Reached only through a break, with id holding the first missing id in lookup order.
    // getResourceName turns it into the full package:type/entry name, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException at bind time, not later when a field is used.
    // Callers that want to handle a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
