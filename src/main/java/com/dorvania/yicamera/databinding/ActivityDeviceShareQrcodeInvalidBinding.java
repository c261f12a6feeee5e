/*
 * Binds a small layout with a RelativeLayout root that must contain an ImageView and a TextView.
 * bind looks up both by id, in that order, beneath the root, and either returns the binding or
 * throws an exception naming the first one that is absent.
 */
package com.dorvania.yicamera.databinding;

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

import com.dorvania.yicamera.R;

public final class ActivityDeviceShareQrcodeInvalidBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView qrcodeInvalid;

  @NonNull
  public final TextView tvError;

  private ActivityDeviceShareQrcodeInvalidBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView qrcodeInvalid, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.qrcodeInvalid = qrcodeInvalid;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceShareQrcodeInvalidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceShareQrcodeInvalidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached only when requested, so bind always receives the
    // layout root.
    View root = inflater.inflate(R.layout.g3, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceShareQrcodeInvalidBinding bind(@NonNull View rootView) {
    int id;
    // With two lookups, the reported id is R.id.Kf0 when the ImageView is absent; it is R.id.RQ0
    // only when the ImageView is found and the TextView is not.
    missingId: {
      id = R.id.Kf0;
      ImageView qrcodeInvalid = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeInvalid == null) {
        break missingId;
      }

      id = R.id.RQ0;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; otherwise the cast throws ClassCastException.
      return new ActivityDeviceShareQrcodeInvalidBinding((RelativeLayout) rootView, qrcodeInvalid,
          tvError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
