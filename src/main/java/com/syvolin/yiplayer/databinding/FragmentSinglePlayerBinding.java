/*
 * Binds the views of layout R.layout.o4 to typed public fields, with an AntsVideoPlayer3 as the
 * player and separate loading, offline, pincode and retry panels. Both inflate methods delegate to
 * bind, which resolves fifteen children by id in a fixed order. It returns an instance only when
 * each child is found, and otherwise throws with the name of the first missing id. The root must
 * be a RelativeLayout and is exposed both by getRoot and as rlContainer. Several ids, such as
 * R.id.vG, R.id.Gq and R.id.Sq, are the same ones the other single-player binding looks up.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.camera.sdk.AntsVideoPlayer3;
import com.syvolin.yiplayer.R;

public final class FragmentSinglePlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivFullscreen;

  @NonNull
  public final ImageView ivOffline;

  /**
   * Refers to the root, not to a child: bind fills it by casting rootView.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final RelativeLayout rlMenu;

  @NonNull
  public final RelativeLayout rlOffline;

  @NonNull
  public final RelativeLayout rlPincode;

  @NonNull
  public final RelativeLayout rlRetry;

  @NonNull
  public final TextView tvCameraStatusOffline;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvPincode;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final AntsVideoPlayer3 videoPlayer;

  /**
   * Private, so the only way to get an instance is through bind, after all fifteen lookups have
   * succeeded.
   */
  private FragmentSinglePlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull ImageView ivCover, @NonNull ImageView ivFullscreen,
      @NonNull ImageView ivOffline, @NonNull RelativeLayout rlContainer,
      @NonNull RelativeLayout rlLoading, @NonNull RelativeLayout rlMenu,
      @NonNull RelativeLayout rlOffline, @NonNull RelativeLayout rlPincode,
      @NonNull RelativeLayout rlRetry, @NonNull TextView tvCameraStatusOffline,
      @NonNull TextView tvClose, @NonNull TextView tvDeviceName, @NonNull TextView tvPincode,
      @NonNull TextView tvRetry, @NonNull AntsVideoPlayer3 videoPlayer) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivCover = ivCover;
    this.ivFullscreen = ivFullscreen;
    this.ivOffline = ivOffline;
    this.rlContainer = rlContainer;
    this.rlLoading = rlLoading;
    this.rlMenu = rlMenu;
    this.rlOffline = rlOffline;
    this.rlPincode = rlPincode;
    this.rlRetry = rlRetry;
    this.tvCameraStatusOffline = tvCameraStatusOffline;
    this.tvClose = tvClose;
    this.tvDeviceName = tvDeviceName;
    this.tvPincode = tvPincode;
    this.tvRetry = tvRetry;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSinglePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToParent false and adds the root afterwards only on request. A true
   * attachToParent with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static FragmentSinglePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.o4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSinglePlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A null lookup breaks out of this block with id still set to the missing view's id. For
    // example, if R.id.Ke is absent, the D9, Dd and be lookups pass and the loop of checks stops
    // there, so later views are never searched.
    missingId: {
      id = R.id.D9;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.Dd;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.be;
      ImageView ivFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreen == null) {
        break missingId;
      }

      id = R.id.Ke;
      ImageView ivOffline = ViewBindings.findChildViewById(rootView, id);
      if (ivOffline == null) {
        break missingId;
      }

      // Taken from the root between lookups. A root that is not a RelativeLayout therefore throws
      // ClassCastException here, after the first four children are found and before any missing id
      // among the later lookups is reported.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.Fq;
      RelativeLayout rlLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.Gq;
      RelativeLayout rlMenu = ViewBindings.findChildViewById(rootView, id);
      if (rlMenu == null) {
        break missingId;
      }

      id = R.id.Jq;
      RelativeLayout rlOffline = ViewBindings.findChildViewById(rootView, id);
      if (rlOffline == null) {
        break missingId;
      }

      id = R.id.Kq;
      RelativeLayout rlPincode = ViewBindings.findChildViewById(rootView, id);
      if (rlPincode == null) {
        break missingId;
      }

      id = R.id.Sq;
      RelativeLayout rlRetry = ViewBindings.findChildViewById(rootView, id);
      if (rlRetry == null) {
        break missingId;
      }

      id = R.id.Ry;
      TextView tvCameraStatusOffline = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraStatusOffline == null) {
        break missingId;
      }

      id = R.id.dz;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.Wz;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.LB;
      TextView tvPincode = ViewBindings.findChildViewById(rootView, id);
      if (tvPincode == null) {
        break missingId;
      }

      id = R.id.hC;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.vG;
      // Typed as AntsVideoPlayer3, so the view at R.id.vG in this layout must be that class, or
      // the assignment throws ClassCastException.
      AntsVideoPlayer3 videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      return new FragmentSinglePlayerBinding((RelativeLayout) rootView, flContainer, ivCover,
          ivFullscreen, ivOffline, rlContainer, rlLoading, rlMenu, rlOffline, rlPincode, rlRetry,
          tvCameraStatusOffline, tvClose, tvDeviceName, tvPincode, tvRetry, videoPlayer);
    }
    // Converts the id held when the block was left into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
