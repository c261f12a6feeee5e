/*
 * Collects the views of a RelativeLayout-rooted layout into typed fields: a button, a frame, an
 * image and four text views. The inflate overloads inflate the root and optionally attach it, then
 * bind searches for each child by id in field order and throws NullPointerException with the
 * resource name of the first absent one. Several id constants here are the same ones
 * ActivityWaitConnectionBinding uses for its matching fields.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityWait4gConnectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnResetSuccess;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final ImageView ivCameraAnim;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvNOVoice;

  @NonNull
  public final TextView tvSimHint;

  @NonNull
  public final TextView tvVoice;

  private ActivityWait4gConnectionBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnResetSuccess, @NonNull FrameLayout flLoading,
      @NonNull ImageView ivCameraAnim, @NonNull TextView tvLoading, @NonNull TextView tvNOVoice,
      @NonNull TextView tvSimHint, @NonNull TextView tvVoice) {
    this.rootView = rootView;
    this.btnResetSuccess = btnResetSuccess;
    this.flLoading = flLoading;
    this.ivCameraAnim = ivCameraAnim;
    this.tvLoading = tvLoading;
    this.tvNOVoice = tvNOVoice;
    this.tvSimHint = tvSimHint;
    this.tvVoice = tvVoice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWait4gConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWait4gConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root; when attachToParent is true the
    // root is added to parent next, which needs a non-null parent.
    View root = inflater.inflate(R.layout.A7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWait4gConnectionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to that lookup's id.
    missingId: {
      id = R.id.y9;
      Button btnResetSuccess = ViewBindings.findChildViewById(rootView, id);
      if (btnResetSuccess == null) {
        break missingId;
      }

      id = R.id.Qq;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.sE;
      ImageView ivCameraAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraAnim == null) {
        break missingId;
      }

      id = R.id.vT0;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.bU0;
      TextView tvNOVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvNOVoice == null) {
        break missingId;
      }

      id = R.id.mZ0;
      TextView tvSimHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSimHint == null) {
        break missingId;
      }

      id = R.id.W21;
      TextView tvVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoice == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views; the root is cast here, so a root that
      // is not a RelativeLayout throws ClassCastException.
      return new ActivityWait4gConnectionBinding((RelativeLayout) rootView, btnResetSuccess,
          flLoading, ivCameraAnim, tvLoading, tvNOVoice, tvSimHint, tvVoice);
    }
    // getResourceName turns the int id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
