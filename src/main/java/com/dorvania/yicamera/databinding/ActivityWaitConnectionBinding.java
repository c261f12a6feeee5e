/*
 * Binds a RelativeLayout root and six children (two buttons, an image and three text views) to
 * public final fields. Callers use inflate, which always ends in bind, or call bind on a root they
 * already have. bind stops at the first child id it cannot find and reports it in a
 * NullPointerException, so a returned binding has every field set.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityWaitConnectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnResetSuccess;

  @NonNull
  public final Button btnSeeVideo;

  @NonNull
  public final ImageView ivCameraAnim;

  @NonNull
  public final TextView tvNOVoice;

  @NonNull
  public final TextView tvResetHint;

  @NonNull
  public final TextView tvVoice;

  private ActivityWaitConnectionBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnResetSuccess, @NonNull Button btnSeeVideo, @NonNull ImageView ivCameraAnim,
      @NonNull TextView tvNOVoice, @NonNull TextView tvResetHint, @NonNull TextView tvVoice) {
    this.rootView = rootView;
    this.btnResetSuccess = btnResetSuccess;
    this.btnSeeVideo = btnSeeVideo;
    this.ivCameraAnim = ivCameraAnim;
    this.tvNOVoice = tvNOVoice;
    this.tvResetHint = tvResetHint;
    this.tvVoice = tvVoice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWaitConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWaitConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params, while attachToRoot false keeps the returned view the
    // layout root that bind expects.
    View root = inflater.inflate(R.layout.B7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWaitConnectionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and each assigns id before searching, so leaving the block early
    // leaves id at the id that failed.
    missingId: {
      id = R.id.y9;
      Button btnResetSuccess = ViewBindings.findChildViewById(rootView, id);
      if (btnResetSuccess == null) {
        break missingId;
      }

      id = R.id.E9;
      Button btnSeeVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeVideo == null) {
        break missingId;
      }

      // Same id constant as ivCameraAnim in ActivityWait4gConnectionBinding, as are the ids used
      // for btnResetSuccess, tvNOVoice and tvVoice.
      id = R.id.sE;
      ImageView ivCameraAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraAnim == null) {
        break missingId;
      }

      id = R.id.bU0;
      TextView tvNOVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvNOVoice == null) {
        break missingId;
      }

      id = R.id.lX0;
      TextView tvResetHint = ViewBindings.findChildViewById(rootView, id);
      if (tvResetHint == null) {
        break missingId;
      }

      id = R.id.W21;
      TextView tvVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoice == null) {
        break missingId;
      }

      // Only reached with all six children found; the root cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ActivityWaitConnectionBinding((RelativeLayout) rootView, btnResetSuccess,
          btnSeeVideo, ivCameraAnim, tvNOVoice, tvResetHint, tvVoice);
    }
    // Builds the message from the resource name of the failed id rather than its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
