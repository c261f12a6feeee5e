/*
 * Binds the views of layout R.layout.p4 to typed public fields so callers can reach them without
 * repeated lookups. A caller either inflates the layout through one of the inflate methods or
 * passes an already inflated root to bind, and both paths end in bind. bind looks up sixteen
 * children by id in a fixed order and builds the instance only when every one is present. The root
 * must be a RelativeLayout, and it also serves as videoRelative. The fields are final, so an
 * instance stays tied to one view tree for its whole life.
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

import com.syvolin.camera.sdk.AntsVideoPlayer4;
import com.syvolin.yiplayer.R;

/**
 * Holds one reference per bound view. Most fields are views inside the root, videoRelative is the
 * root itself, and clWatchLimit wraps an included layout in its own binding.
 */
public final class FragmentSinglePlayer2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the child at R.id.K4, giving access to the views inside that included
   * layout.
   */
  @NonNull
  public final LayoutWatchLimitBinding clWatchLimit;

  @NonNull
  public final FrameLayout flClose;

  @NonNull
  public final ImageView ivConnectRetry;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivFullscreen;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final RelativeLayout pincodeRl;

  @NonNull
  public final RelativeLayout rl4GContent;

  @NonNull
  public final RelativeLayout rlCameraProgressLayout;

  @NonNull
  public final RelativeLayout rlMenu;

  @NonNull
  public final RelativeLayout rlRetry;

  @NonNull
  public final TextView tvConnectError;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDormancy;

  @NonNull
  public final TextView tvPincode;

  @NonNull
  public final AntsVideoPlayer4 videoPlayer;

  /**
   * Same object as the root: bind assigns it by casting rootView rather than by an id lookup.
   */
  @NonNull
  public final RelativeLayout videoRelative;

  /**
   * Private, so instances come only from bind, which creates one only after every argument has
   * been found.
   */
  private FragmentSinglePlayer2Binding(@NonNull RelativeLayout rootView,
      @NonNull LayoutWatchLimitBinding clWatchLimit, @NonNull FrameLayout flClose,
      @NonNull ImageView ivConnectRetry, @NonNull ImageView ivCover, @NonNull ImageView ivFullscreen,
      @NonNull ImageView ivHistory, @NonNull RelativeLayout pincodeRl,
      @NonNull RelativeLayout rl4GContent, @NonNull RelativeLayout rlCameraProgressLayout,
      @NonNull RelativeLayout rlMenu, @NonNull RelativeLayout rlRetry,
      @NonNull TextView tvConnectError, @NonNull TextView tvDeviceName,
      @NonNull TextView tvDormancy, @NonNull TextView tvPincode,
      @NonNull AntsVideoPlayer4 videoPlayer, @NonNull RelativeLayout videoRelative) {
    this.rootView = rootView;
    this.clWatchLimit = clWatchLimit;
    this.flClose = flClose;
    this.ivConnectRetry = ivConnectRetry;
    this.ivCover = ivCover;
    this.ivFullscreen = ivFullscreen;
    this.ivHistory = ivHistory;
    this.pincodeRl = pincodeRl;
    this.rl4GContent = rl4GContent;
    this.rlCameraProgressLayout = rlCameraProgressLayout;
    this.rlMenu = rlMenu;
    this.rlRetry = rlRetry;
    this.tvConnectError = tvConnectError;
    this.tvDeviceName = tvDeviceName;
    this.tvDormancy = tvDormancy;
    this.tvPincode = tvPincode;
    this.videoPlayer = videoPlayer;
    this.videoRelative = videoRelative;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout parameters from the layout file are not
   * resolved against any container.
   */
  @NonNull
  public static FragmentSinglePlayer2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToParent false and then adds the root itself when asked. Passing
   * parent still lets the inflater build layout parameters from it. When attachToParent is true,
   * parent must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentSinglePlayer2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.p4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSinglePlayer2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The first lookup that returns null breaks out of this block while id still holds that view's
    // resource id. For example, a layout lacking R.id.Ad passes the K4 and v9 lookups, then stops
    // with id equal to R.id.Ad.
    missingId: {
      id = R.id.K4;
      View clWatchLimit = ViewBindings.findChildViewById(rootView, id);
      if (clWatchLimit == null) {
        break missingId;
      }
      // The found child is handed to the included layout's own bind, which resolves the views
      // inside it.
      LayoutWatchLimitBinding binding_clWatchLimit = LayoutWatchLimitBinding.bind(clWatchLimit);

      id = R.id.v9;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. A
      // view of another class at this id throws ClassCastException instead of breaking out of the
      // block.
      FrameLayout flClose = ViewBindings.findChildViewById(rootView, id);
      if (flClose == null) {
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

      id = R.id.be;
      ImageView ivFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreen == null) {
        break missingId;
      }

      id = R.id.ee;
      ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.Ln;
      RelativeLayout pincodeRl = ViewBindings.findChildViewById(rootView, id);
      if (pincodeRl == null) {
        break missingId;
      }

      id = R.id.Sp;
      RelativeLayout rl4GContent = ViewBindings.findChildViewById(rootView, id);
      if (rl4GContent == null) {
        break missingId;
      }

      id = R.id.Yp;
      RelativeLayout rlCameraProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlCameraProgressLayout == null) {
        break missingId;
      }

      id = R.id.Gq;
      RelativeLayout rlMenu = ViewBindings.findChildViewById(rootView, id);
      if (rlMenu == null) {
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

      id = R.id.LB;
      TextView tvPincode = ViewBindings.findChildViewById(rootView, id);
      if (tvPincode == null) {
        break missingId;
      }

      id = R.id.vG;
      AntsVideoPlayer4 videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // Not looked up: the root itself is used here, so a root that is not a RelativeLayout fails
      // with ClassCastException.
      RelativeLayout videoRelative = (RelativeLayout) rootView;

      return new FragmentSinglePlayer2Binding((RelativeLayout) rootView, binding_clWatchLimit,
          flClose, ivConnectRetry, ivCover, ivFullscreen, ivHistory, pincodeRl, rl4GContent,
          rlCameraProgressLayout, rlMenu, rlRetry, tvConnectError, tvDeviceName, tvDormancy,
          tvPincode, videoPlayer, videoRelative);
    }
    // Turns the numeric id into its full resource name so that the exception message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
