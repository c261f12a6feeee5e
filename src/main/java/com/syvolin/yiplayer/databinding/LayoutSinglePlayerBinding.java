/*
 * Binds the layout_single_player layout, a RelativeLayout root holding a camera SDK video player
 * plus nineteen other required child views. inflate builds the tree from that resource and hands
 * its root to bind, which resolves the twenty children one by one in field order and stops at the
 * first absent id. One child, clWatchLimit, is not kept as a view but wrapped in its own binding
 * class, so callers reach its contents through that nested object. The root is exposed both
 * through getRoot and as videoRelative.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.camera.sdk.AntsVideoPlayer4;
import com.syvolin.yiplayer.R;

public final class LayoutSinglePlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a nested binding, not a view: bind passes the view found under clWatchLimit to
   * LayoutWatchLimitBinding.bind and stores what that returns.
   */
  @NonNull
  public final LayoutWatchLimitBinding clWatchLimit;

  @NonNull
  public final FrameLayout flPower;

  @NonNull
  public final ImageView ivCharge;

  @NonNull
  public final ImageView ivConnectRetry;

  @NonNull
  public final ImageView ivFullScreen;

  @NonNull
  public final ImageView ivListen;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivSignal;

  @NonNull
  public final ImageView ivSnap;

  /**
   * bind assigns the view found under llClose to a RelativeLayout, so the layout must declare that
   * id on a RelativeLayout or binding fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout llClose;

  @NonNull
  public final LinearLayout llPower;

  @NonNull
  public final ProgressBar powerProgress;

  @NonNull
  public final RelativeLayout rl4GContent;

  @NonNull
  public final RelativeLayout rlCameraProgressLayout;

  @NonNull
  public final RelativeLayout rlRetry;

  @NonNull
  public final TextView tvConnectError;

  @NonNull
  public final TextView tvDormancy;

  @NonNull
  public final TextView tvPower;

  /**
   * Typed as plain View, so a widget of any class with this id binds without a cast failure.
   */
  @NonNull
  public final View vBlock;

  @NonNull
  public final AntsVideoPlayer4 videoPlayer;

  /**
   * Same object as rootView, because bind assigns the root to both.
   */
  @NonNull
  public final RelativeLayout videoRelative;

  /**
   * Private, so instances come only from bind, where every argument has already been checked
   * non-null.
   */
  private LayoutSinglePlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutWatchLimitBinding clWatchLimit, @NonNull FrameLayout flPower,
      @NonNull ImageView ivCharge, @NonNull ImageView ivConnectRetry,
      @NonNull ImageView ivFullScreen, @NonNull ImageView ivListen, @NonNull ImageView ivPause,
      @NonNull ImageView ivSignal, @NonNull ImageView ivSnap, @NonNull RelativeLayout llClose,
      @NonNull LinearLayout llPower, @NonNull ProgressBar powerProgress,
      @NonNull RelativeLayout rl4GContent, @NonNull RelativeLayout rlCameraProgressLayout,
      @NonNull RelativeLayout rlRetry, @NonNull TextView tvConnectError,
      @NonNull TextView tvDormancy, @NonNull TextView tvPower, @NonNull View vBlock,
      @NonNull AntsVideoPlayer4 videoPlayer, @NonNull RelativeLayout videoRelative) {
    this.rootView = rootView;
    this.clWatchLimit = clWatchLimit;
    this.flPower = flPower;
    this.ivCharge = ivCharge;
    this.ivConnectRetry = ivConnectRetry;
    this.ivFullScreen = ivFullScreen;
    this.ivListen = ivListen;
    this.ivPause = ivPause;
    this.ivSignal = ivSignal;
    this.ivSnap = ivSnap;
    this.llClose = llClose;
    this.llPower = llPower;
    this.powerProgress = powerProgress;
    this.rl4GContent = rl4GContent;
    this.rlCameraProgressLayout = rlCameraProgressLayout;
    this.rlRetry = rlRetry;
    this.tvConnectError = tvConnectError;
    this.tvDormancy = tvDormancy;
    this.tvPower = tvPower;
    this.vBlock = vBlock;
    this.videoPlayer = videoPlayer;
    this.videoRelative = videoRelative;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSinglePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSinglePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Resolves the parent's layout parameters for the root without attaching it; attachment
    // happens only through the addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_single_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSinglePlayerBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.clWatchLimit;
      // The included view is fetched as a plain View because only the nested binding needs its
      // concrete type.
      View clWatchLimit = ViewBindings.findChildViewById(rootView, id);
      if (clWatchLimit == null) {
        break missingId;
      }
      // Wraps the found view right away, before the remaining lookups, so any exception raised
      // inside the nested bind surfaces here, ahead of the checks for later ids such as flPower.
      LayoutWatchLimitBinding binding_clWatchLimit = LayoutWatchLimitBinding.bind(clWatchLimit);

      id = R.id.flPower;
      FrameLayout flPower = ViewBindings.findChildViewById(rootView, id);
      if (flPower == null) {
        break missingId;
      }

      id = R.id.ivCharge;
      ImageView ivCharge = ViewBindings.findChildViewById(rootView, id);
      if (ivCharge == null) {
        break missingId;
      }

      id = R.id.ivConnectRetry;
      ImageView ivConnectRetry = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectRetry == null) {
        break missingId;
      }

      id = R.id.ivFullScreen;
      ImageView ivFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullScreen == null) {
        break missingId;
      }

      id = R.id.ivListen;
      ImageView ivListen = ViewBindings.findChildViewById(rootView, id);
      if (ivListen == null) {
        break missingId;
      }

      id = R.id.ivPause;
      ImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.ivSignal;
      ImageView ivSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivSignal == null) {
        break missingId;
      }

      id = R.id.ivSnap;
      ImageView ivSnap = ViewBindings.findChildViewById(rootView, id);
      if (ivSnap == null) {
        break missingId;
      }

      id = R.id.llClose;
      RelativeLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.llPower;
      LinearLayout llPower = ViewBindings.findChildViewById(rootView, id);
      if (llPower == null) {
        break missingId;
      }

      id = R.id.powerProgress;
      ProgressBar powerProgress = ViewBindings.findChildViewById(rootView, id);
      if (powerProgress == null) {
        break missingId;
      }

      id = R.id.rl4GContent;
      RelativeLayout rl4GContent = ViewBindings.findChildViewById(rootView, id);
      if (rl4GContent == null) {
        break missingId;
      }

      id = R.id.rlCameraProgressLayout;
      RelativeLayout rlCameraProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlCameraProgressLayout == null) {
        break missingId;
      }

      id = R.id.rlRetry;
      RelativeLayout rlRetry = ViewBindings.findChildViewById(rootView, id);
      if (rlRetry == null) {
        break missingId;
      }

      id = R.id.tvConnectError;
      TextView tvConnectError = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectError == null) {
        break missingId;
      }

      id = R.id.tvDormancy;
      TextView tvDormancy = ViewBindings.findChildViewById(rootView, id);
      if (tvDormancy == null) {
        break missingId;
      }

      id = R.id.tvPower;
      TextView tvPower = ViewBindings.findChildViewById(rootView, id);
      if (tvPower == null) {
        break missingId;
      }

      id = R.id.vBlock;
      View vBlock = ViewBindings.findChildViewById(rootView, id);
      if (vBlock == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      // The SDK player is the last child looked up, and a view of another class under this id
      // fails the implicit cast on assignment.
      AntsVideoPlayer4 videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // There is no lookup because the root doubles as videoRelative, so the root must be a
      // RelativeLayout; a different root type throws ClassCastException here rather than the
      // missing-view error.
      RelativeLayout videoRelative = (RelativeLayout) rootView;

      // Arguments follow the constructor's order, which matches the field order; swapping two
      // same-typed views such as ivPause and ivSignal here would compile yet wire each field to
      // the wrong widget.
      return new LayoutSinglePlayerBinding((RelativeLayout) rootView, binding_clWatchLimit,
          flPower, ivCharge, ivConnectRetry, ivFullScreen, ivListen, ivPause, ivSignal, ivSnap,
          llClose, llPower, powerProgress, rl4GContent, rlCameraProgressLayout, rlRetry,
          tvConnectError, tvDormancy, tvPower, vBlock, videoPlayer, videoRelative);
    }
    // Reached only through a break, so id holds the first absent view in lookup order; for
    // example, if both ivSnap and tvPower are missing, ivSnap is reported because it is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
