/*
 * Binds one inflated player-screen layout to typed fields, so callers reach its views without
 * their own ID lookups. The inflate overloads build the view tree from R.layout.M4 and hand its
 * root to bind. bind resolves every required child by resource ID in a fixed order and stops at
 * the first one that cannot be found, reporting that resource's name in a NullPointerException. A
 * successful bind passes all views to the private constructor, which stores them in final fields,
 * so a returned binding never holds a null view.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.CameraHistorySeekBar;
import com.dorvania.yicamera.view.DirectionCtrlView;
import com.syvolin.camera.sdk.AntsVideoPlayer3;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * that is what keeps every field non-null.
 */
public final class ActivityP2pPlayerBinding implements ViewBinding {
  /**
   * The top of the inflated tree, returned by getRoot; it is the object bind received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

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
  public final ImageButton btnListen3;

  @NonNull
  public final ImageButton btnQuitFullScreen;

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
   * Not looked up by ID: bind casts rootView to RelativeLayout and stores it here, so contentView
   * and getRoot() return the same object.
   */
  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final LinearLayout hllButtonsWrap;

  @NonNull
  public final RelativeLayout horizontalTitleBar;

  @NonNull
  public final CameraHistorySeekBar horizontalVideoSeekBar;

  @NonNull
  public final ImageView ivAlarmRing;

  @NonNull
  public final ImageView ivCameraSetting;

  @NonNull
  public final ImageView ivConnectRetry;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final ImageView ivRecordPoint;

  @NonNull
  public final ImageView ivSeekLeft;

  @NonNull
  public final ImageView ivSeekRight;

  @NonNull
  public final ImageView ivTimelapsing;

  @NonNull
  public final RelativeLayout llButtonsWrap;

  @NonNull
  public final RelativeLayout llClose;

  @NonNull
  public final RelativeLayout llPortraitInfo;

  @NonNull
  public final LinearLayout llseekTip;

  @NonNull
  public final DirectionCtrlView mDirctionCtrlLeftView;

  @NonNull
  public final DirectionCtrlView mDirctionCtrlRightView;

  @NonNull
  public final FrameLayout messageContent;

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

  @NonNull
  public final TextView rlSpeedLandscape;

  @NonNull
  public final TextView rlSpeedPortrait;

  @NonNull
  public final LinearLayout seekBarInnerLayout;

  @NonNull
  public final RelativeLayout seekBarLayout;

  @NonNull
  public final TextView tvConnectError;

  @NonNull
  public final TextView tvIsRecordingPrompt;

  @NonNull
  public final TextView tvKbps;

  @NonNull
  public final TextView tvKbps2;

  @NonNull
  public final TextView tvNoSDCardInfo;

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
  public final RelativeLayout verticalTitleBar;

  @NonNull
  public final AntsVideoPlayer3 videoPlayer;

  /**
   * Receives views that bind has already checked for null; it only copies them into fields, so
   * calling it with unchecked values would break the non-null promise of the field annotations.
   */
  private ActivityP2pPlayerBinding(@NonNull RelativeLayout rootView, @NonNull View bottomMaskView,
      @NonNull ImageButton btnCloudControl, @NonNull ImageButton btnFullScreen,
      @NonNull ImageButton btnGoLive, @NonNull ImageButton btnGoLive2,
      @NonNull ImageButton btnListen, @NonNull ImageButton btnListen3,
      @NonNull ImageButton btnQuitFullScreen, @NonNull ImageView btnQuitHalf,
      @NonNull ImageButton btnRecord, @NonNull ImageButton btnRecord2,
      @NonNull ImageButton btnSnapshot, @NonNull ImageButton btnSnapshot2,
      @NonNull ImageButton btnSpeak, @NonNull ImageButton btnSpeak2, @NonNull ImageButton btnTalk,
      @NonNull ImageButton btnTalk2, @NonNull RelativeLayout contentView,
      @NonNull LinearLayout hllButtonsWrap, @NonNull RelativeLayout horizontalTitleBar,
      @NonNull CameraHistorySeekBar horizontalVideoSeekBar, @NonNull ImageView ivAlarmRing,
      @NonNull ImageView ivCameraSetting, @NonNull ImageView ivConnectRetry,
      @NonNull ImageView ivLight, @NonNull ImageView ivRecordPoint, @NonNull ImageView ivSeekLeft,
      @NonNull ImageView ivSeekRight, @NonNull ImageView ivTimelapsing,
      @NonNull RelativeLayout llButtonsWrap, @NonNull RelativeLayout llClose,
      @NonNull RelativeLayout llPortraitInfo, @NonNull LinearLayout llseekTip,
      @NonNull DirectionCtrlView mDirctionCtrlLeftView,
      @NonNull DirectionCtrlView mDirctionCtrlRightView, @NonNull FrameLayout messageContent,
      @NonNull LinearLayout recLayout, @NonNull RelativeLayout rlCameraProgressLayout,
      @NonNull RelativeLayout rlPlayer, @NonNull TextView rlResolutionLandscape,
      @NonNull TextView rlResolutionPortrait, @NonNull RelativeLayout rlRetry,
      @NonNull TextView rlSpeedLandscape, @NonNull TextView rlSpeedPortrait,
      @NonNull LinearLayout seekBarInnerLayout, @NonNull RelativeLayout seekBarLayout,
      @NonNull TextView tvConnectError, @NonNull TextView tvIsRecordingPrompt,
      @NonNull TextView tvKbps, @NonNull TextView tvKbps2, @NonNull TextView tvNoSDCardInfo,
      @NonNull TextView tvProgressTime2, @NonNull TextView tvRecTime, @NonNull TextView tvSeek,
      @NonNull TextView tvTalking, @NonNull TextView tvTimeHalf,
      @NonNull RelativeLayout verticalTitleBar, @NonNull AntsVideoPlayer3 videoPlayer) {
    // Each field is final and set exactly once here, so the view references cannot be replaced
    // later; to refresh them, bind a new instance against the new tree.
    this.rootView = rootView;
    this.bottomMaskView = bottomMaskView;
    this.btnCloudControl = btnCloudControl;
    this.btnFullScreen = btnFullScreen;
    this.btnGoLive = btnGoLive;
    this.btnGoLive2 = btnGoLive2;
    this.btnListen = btnListen;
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
    this.hllButtonsWrap = hllButtonsWrap;
    this.horizontalTitleBar = horizontalTitleBar;
    this.horizontalVideoSeekBar = horizontalVideoSeekBar;
    this.ivAlarmRing = ivAlarmRing;
    this.ivCameraSetting = ivCameraSetting;
    this.ivConnectRetry = ivConnectRetry;
    this.ivLight = ivLight;
    this.ivRecordPoint = ivRecordPoint;
    this.ivSeekLeft = ivSeekLeft;
    this.ivSeekRight = ivSeekRight;
    this.ivTimelapsing = ivTimelapsing;
    this.llButtonsWrap = llButtonsWrap;
    this.llClose = llClose;
    this.llPortraitInfo = llPortraitInfo;
    this.llseekTip = llseekTip;
    this.mDirctionCtrlLeftView = mDirctionCtrlLeftView;
    this.mDirctionCtrlRightView = mDirctionCtrlRightView;
    this.messageContent = messageContent;
    this.recLayout = recLayout;
    this.rlCameraProgressLayout = rlCameraProgressLayout;
    this.rlPlayer = rlPlayer;
    this.rlResolutionLandscape = rlResolutionLandscape;
    this.rlResolutionPortrait = rlResolutionPortrait;
    this.rlRetry = rlRetry;
    this.rlSpeedLandscape = rlSpeedLandscape;
    this.rlSpeedPortrait = rlSpeedPortrait;
    this.seekBarInnerLayout = seekBarInnerLayout;
    this.seekBarLayout = seekBarLayout;
    this.tvConnectError = tvConnectError;
    this.tvIsRecordingPrompt = tvIsRecordingPrompt;
    this.tvKbps = tvKbps;
    this.tvKbps2 = tvKbps2;
    this.tvNoSDCardInfo = tvNoSDCardInfo;
    this.tvProgressTime2 = tvProgressTime2;
    this.tvRecTime = tvRecTime;
    this.tvSeek = tvSeek;
    this.tvTalking = tvTalking;
    this.tvTimeHalf = tvTimeHalf;
    this.verticalTitleBar = verticalTitleBar;
    this.videoPlayer = videoPlayer;
  }

  /**
   * Satisfies ViewBinding with the narrower RelativeLayout type, so callers can use the root as
   * that layout type without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflation without a parent: the tree is built detached, with no parent-derived
   * layout params, and the caller must attach getRoot() itself, for example through
   * setContentView.
   */
  @NonNull
  public static ActivityP2pPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is non-null, LayoutInflater uses it to build layout params for the new root, while
   * false keeps inflate itself from attaching it; attachment happens afterwards, only when
   * attachToParent is true.
   */
  @NonNull
  public static ActivityP2pPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below gives the same end result as letting the
    // inflater attach, but it keeps the returned View equal to the layout's own root rather than
    // the parent, which bind relies on when it casts it to RelativeLayout.
    View root = inflater.inflate(R.layout.M4, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly;
    // with false, parent may be null and is only consulted for layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so a missing view throws after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout that contains every required child ID; otherwise this throws
   * a ClassCastException for a wrong root type or a NullPointerException for the first missing
   * child.
   */
  @NonNull
  public static ActivityP2pPlayerBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup; it is declared outside the labeled block so that, after
    // a break, it still names the view that failed.
    int id;
    // The labeled block acts as a single failure exit: any null lookup breaks out past the return,
    // straight to the exception code below, so there is no need for one throw per view.
    missingId: {
      // Every lookup follows the same two steps: first store the ID in id, then search for it;
      // reversing them would make the error message name the previous, already-found view.
      id = R.id.B7;
      // ViewBindings.findChildViewById searches the descendants of rootView and returns null when
      // no view has the ID. Its generic result is cast at this assignment, so a view of an
      // incompatible class under the ID fails with ClassCastException instead of the missing-view
      // error.
      View bottomMaskView = ViewBindings.findChildViewById(rootView, id);
      // Stops at the first absence. Example: if B7, v8 and O8 are found but P8 is not, id equals
      // R.id.P8 at the break, the later lookups never run, and the message names P8's resource.
      if (bottomMaskView == null) {
        break missingId;
      }

      id = R.id.v8;
      ImageButton btnCloudControl = ViewBindings.findChildViewById(rootView, id);
      if (btnCloudControl == null) {
        break missingId;
      }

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

      // The order of the lookups matters only for reporting: when several IDs are missing, the
      // exception names the earliest one in this sequence, and the later ones go unreported.
      id = R.id.X8;
      ImageButton btnListen = ViewBindings.findChildViewById(rootView, id);
      if (btnListen == null) {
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

      // This cast runs partway through the lookups, so a root that is not a RelativeLayout fails
      // here with ClassCastException, after the earlier lookups have succeeded and before
      // hllButtonsWrap is searched.
      RelativeLayout contentView = (RelativeLayout) rootView;

      // The lookups resume after the root cast and follow the same id-then-search-then-null-check
      // pattern through the end of the block.
      id = R.id.Su;
      LinearLayout hllButtonsWrap = ViewBindings.findChildViewById(rootView, id);
      if (hllButtonsWrap == null) {
        break missingId;
      }

      id = R.id.cv;
      RelativeLayout horizontalTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (horizontalTitleBar == null) {
        break missingId;
      }

      id = R.id.dv;
      // The declared type decides the cast at this assignment: the view under dv must be a
      // CameraHistorySeekBar or a subclass of it.
      CameraHistorySeekBar horizontalVideoSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (horizontalVideoSeekBar == null) {
        break missingId;
      }

      id = R.id.hD;
      ImageView ivAlarmRing = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarmRing == null) {
        break missingId;
      }

      id = R.id.DE;
      ImageView ivCameraSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraSetting == null) {
        break missingId;
      }

      id = R.id.rF;
      ImageView ivConnectRetry = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectRetry == null) {
        break missingId;
      }

      id = R.id.aH;
      ImageView ivLight = ViewBindings.findChildViewById(rootView, id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.GI;
      ImageView ivRecordPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordPoint == null) {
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

      id = R.id.vK;
      ImageView ivTimelapsing = ViewBindings.findChildViewById(rootView, id);
      if (ivTimelapsing == null) {
        break missingId;
      }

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

      id = R.id.nX;
      RelativeLayout llPortraitInfo = ViewBindings.findChildViewById(rootView, id);
      if (llPortraitInfo == null) {
        break missingId;
      }

      id = R.id.L10;
      LinearLayout llseekTip = ViewBindings.findChildViewById(rootView, id);
      if (llseekTip == null) {
        break missingId;
      }

      id = R.id.k20;
      // Both this lookup and the next expect a DirectionCtrlView, each under its own ID; sharing a
      // type does not let one view fill both fields.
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

      // Nesting is not checked: findChildViewById matches at any depth below rootView, so moving a
      // view into another container keeps this binding working as long as its ID and class stay
      // the same.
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

      id = R.id.XO0;
      TextView tvConnectError = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectError == null) {
        break missingId;
      }

      id = R.id.OS0;
      TextView tvIsRecordingPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvIsRecordingPrompt == null) {
        break missingId;
      }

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

      id = R.id.GU0;
      TextView tvNoSDCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSDCardInfo == null) {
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

      id = R.id.D91;
      RelativeLayout verticalTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (verticalTitleBar == null) {
        break missingId;
      }

      // The last lookup. Reaching the return below means every earlier null check passed, so the
      // constructor receives only non-null views.
      id = R.id.Z91;
      // Like the custom view types above, AntsVideoPlayer3 is taken as the declared class at this
      // assignment; any other class under Z91 fails with ClassCastException.
      AntsVideoPlayer3 videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // rootView is cast again for the rootView parameter; it is the same object already stored as
      // contentView, so both fields refer to one layout.
      return new ActivityP2pPlayerBinding((RelativeLayout) rootView, bottomMaskView,
          btnCloudControl, btnFullScreen, btnGoLive, btnGoLive2, btnListen, btnListen3,
          btnQuitFullScreen, btnQuitHalf, btnRecord, btnRecord2, btnSnapshot, btnSnapshot2,
          btnSpeak, btnSpeak2, btnTalk, btnTalk2, contentView, hllButtonsWrap, horizontalTitleBar,
          horizontalVideoSeekBar, ivAlarmRing, ivCameraSetting, ivConnectRetry, ivLight,
          ivRecordPoint, ivSeekLeft, ivSeekRight, ivTimelapsing, llButtonsWrap, llClose,
          llPortraitInfo, llseekTip, mDirctionCtrlLeftView, mDirctionCtrlRightView, messageContent,
          recLayout, rlCameraProgressLayout, rlPlayer, rlResolutionLandscape, rlResolutionPortrait,
          rlRetry, rlSpeedLandscape, rlSpeedPortrait, seekBarInnerLayout, seekBarLayout,
          tvConnectError, tvIsRecordingPrompt, tvKbps, tvKbps2, tvNoSDCardInfo, tvProgressTime2,
          tvRecTime, tvSeek, tvTalking, tvTimeHalf, verticalTitleBar, videoPlayer);
    }
    // Only reached through a break, so id holds the ID of the missing view. getResourceName
    // returns the full resource name in package:type/entry form and throws
    // Resources.NotFoundException if the ID cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type stays NullPointerException even though no null is dereferenced; callers
    // that catch it must expect this type, with the resource name appended after the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
