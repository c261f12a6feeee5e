/*
 * Inflates layout R.layout.L3 and binds an image view, two RelativeLayout containers, two text
 * views and an AntsVideoPlayer3 under a RelativeLayout root. inflate creates the tree and calls
 * bind, which resolves the six children by id one by one and stops at the first that is absent,
 * throwing a NullPointerException with that id's resource name. Every field is final and set once
 * in the private constructor, so a binding returned by bind always holds all six views.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.camera.sdk.AntsVideoPlayer3;
import com.syvolin.yiplayer.R;

public final class FragmentDoorbellPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivConnectRetry;

  @NonNull
  public final RelativeLayout rlCameraProgressLayout;

  @NonNull
  public final RelativeLayout rlRetry;

  @NonNull
  public final TextView tvConnectError;

  /**
   * Resolved from R.id.WB, fifth in bind's lookup order, so it is checked only after the four
   * views before it are found.
   */
  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final AntsVideoPlayer3 videoPlayer;

  private FragmentDoorbellPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivConnectRetry, @NonNull RelativeLayout rlCameraProgressLayout,
      @NonNull RelativeLayout rlRetry, @NonNull TextView tvConnectError,
      @NonNull TextView tvRecordTime, @NonNull AntsVideoPlayer3 videoPlayer) {
    this.rootView = rootView;
    this.ivConnectRetry = ivConnectRetry;
    this.rlCameraProgressLayout = rlCameraProgressLayout;
    this.rlRetry = rlRetry;
    this.tvConnectError = tvConnectError;
    this.tvRecordTime = tvRecordTime;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDoorbellPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDoorbellPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params; the root is added
    // afterwards only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.L3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDoorbellPlayerBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // The first missing lookup decides the message: if R.id.Ad, R.id.Yp, R.id.Sq and R.id.Gz
    // resolve but R.id.WB does not, id still holds R.id.WB and R.id.vG is never searched.
    missingId: {
      id = R.id.Ad;
      ImageView ivConnectRetry = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectRetry == null) {
        break missingId;
      }

      id = R.id.Yp;
      RelativeLayout rlCameraProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlCameraProgressLayout == null) {
        break missingId;
      }

      id = R.id.Sq;
      RelativeLayout rlRetry = ViewBindings.findChildViewById(rootView, id);
      if (rlRetry == null) {
        break missingId;
      }

      id = R.id.Gz;
      TextView tvConnectError = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectError == null) {
        break missingId;
      }

      id = R.id.WB;
      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.vG;
      // The assigned type drives the generic cast, so a view under R.id.vG that is not an
      // AntsVideoPlayer3 throws ClassCastException here.
      AntsVideoPlayer3 videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view whose root is not a
      // RelativeLayout.
      return new FragmentDoorbellPlayerBinding((RelativeLayout) rootView, ivConnectRetry,
          rlCameraProgressLayout, rlRetry, tvConnectError, tvRecordTime, videoPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
