/*
 * Binds a RelativeLayout-rooted layout holding two CardViews, an image, an ExoPlayer PlayerView, a
 * nested RelativeLayout and two text views. inflate produces the tree and bind resolves all seven
 * children by ID in field order. bind returns a complete instance, or throws a
 * NullPointerException naming the first ID that was not found, so no field is ever left null.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.google.android.exoplayer2.ui.PlayerView;

public final class LayoutPmSystemTestAlarmPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView alertVideo;

  @NonNull
  public final CardView cvHeader;

  @NonNull
  public final AppCompatImageView iv;

  @NonNull
  public final PlayerView player;

  @NonNull
  public final RelativeLayout rlAlertVideo;

  @NonNull
  public final AppCompatTextView tvAlarmType;

  @NonNull
  public final AppCompatTextView tvCameraName;

  private LayoutPmSystemTestAlarmPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView alertVideo, @NonNull CardView cvHeader, @NonNull AppCompatImageView iv,
      @NonNull PlayerView player, @NonNull RelativeLayout rlAlertVideo,
      @NonNull AppCompatTextView tvAlarmType, @NonNull AppCompatTextView tvCameraName) {
    this.rootView = rootView;
    this.alertVideo = alertVideo;
    this.cvHeader = cvHeader;
    this.iv = iv;
    this.player = player;
    this.rlAlertVideo = rlAlertVideo;
    this.tvAlarmType = tvAlarmType;
    this.tvCameraName = tvCameraName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPmSystemTestAlarmPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPmSystemTestAlarmPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching is done afterwards, and only when
    // requested, so the returned root is always the inflated layout.
    View root = inflater.inflate(R.layout.lr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPmSystemTestAlarmPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored in id just before its lookup, so a break out of this block leaves the
    // failing ID behind for the error message.
    missingId: {
      id = R.id.Z2;
      CardView alertVideo = ViewBindings.findChildViewById(rootView, id);
      if (alertVideo == null) {
        break missingId;
      }

      id = R.id.wi;
      CardView cvHeader = ViewBindings.findChildViewById(rootView, id);
      if (cvHeader == null) {
        break missingId;
      }

      id = R.id.JC;
      AppCompatImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.de0;
      // The lookup searches only the descendants of rootView, so a PlayerView with this ID
      // elsewhere in the window is not found here.
      PlayerView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.Ci0;
      RelativeLayout rlAlertVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlAlertVideo == null) {
        break missingId;
      }

      id = R.id.JK0;
      AppCompatTextView tvAlarmType = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmType == null) {
        break missingId;
      }

      id = R.id.bN0;
      AppCompatTextView tvCameraName = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraName == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a different root type fails with ClassCastException
      // rather than the missing-view error.
      return new LayoutPmSystemTestAlarmPlayerBinding((RelativeLayout) rootView, alertVideo,
          cvHeader, iv, player, rlAlertVideo, tvAlarmType, tvCameraName);
    }
    // Runs only after a break, and it turns the numeric ID into its resource name for the thrown
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
