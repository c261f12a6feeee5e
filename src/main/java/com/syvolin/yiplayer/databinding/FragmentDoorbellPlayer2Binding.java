/*
 * Inflates layout R.layout.M3 and binds two image views, two RelativeLayout containers, a text
 * view and an AntsVideoPlayer3 under a RelativeLayout root. inflate builds the tree and passes it
 * to bind, which resolves all six children by id in a fixed order and throws a
 * NullPointerException naming the first id that is absent. The binding is immutable: the private
 * constructor sets each field once, and getRoot returns the root the children were found in.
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

public final class FragmentDoorbellPlayer2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivConnectRetry;

  @NonNull
  public final ImageView ivFullscreen;

  @NonNull
  public final RelativeLayout rlCameraProgressLayout;

  @NonNull
  public final RelativeLayout rlRetry;

  @NonNull
  public final TextView tvConnectError;

  /**
   * Looked up last in bind, so it is reached only when the five views before it exist.
   */
  @NonNull
  public final AntsVideoPlayer3 videoPlayer;

  private FragmentDoorbellPlayer2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivConnectRetry, @NonNull ImageView ivFullscreen,
      @NonNull RelativeLayout rlCameraProgressLayout, @NonNull RelativeLayout rlRetry,
      @NonNull TextView tvConnectError, @NonNull AntsVideoPlayer3 videoPlayer) {
    this.rootView = rootView;
    this.ivConnectRetry = ivConnectRetry;
    this.ivFullscreen = ivFullscreen;
    this.rlCameraProgressLayout = rlCameraProgressLayout;
    this.rlRetry = rlRetry;
    this.tvConnectError = tvConnectError;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDoorbellPlayer2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDoorbellPlayer2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params to the root, but attachment is left to the next lines;
    // attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.M3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDoorbellPlayer2Binding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // id tracks the current lookup, so a break reports the right view; for example, if R.id.Ad and
    // R.id.be are found but R.id.Yp is not, the message names R.id.Yp.
    missingId: {
      id = R.id.Ad;
      ImageView ivConnectRetry = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectRetry == null) {
        break missingId;
      }

      id = R.id.be;
      ImageView ivFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreen == null) {
        break missingId;
      }

      id = R.id.Yp;
      // The generic lookup casts to the assigned type, so a view with this id that is not a
      // RelativeLayout throws ClassCastException here instead of reaching the missing-view
      // exception.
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

      id = R.id.vG;
      AntsVideoPlayer3 videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // All six fields come from lookups; the only type check on the root itself is this cast,
      // which throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentDoorbellPlayer2Binding((RelativeLayout) rootView, ivConnectRetry,
          ivFullscreen, rlCameraProgressLayout, rlRetry, tvConnectError, videoPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
