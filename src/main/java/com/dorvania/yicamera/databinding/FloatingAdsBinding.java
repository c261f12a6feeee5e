/*
 * Binds a LinearLayout-rooted layout that holds an image and a dismiss ImageButton, and exposes
 * both as fields. Inflate builds the tree and bind checks for both children. The holder is created
 * only when both exist, so callers never see a null field.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class FloatingAdsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibDismiss;

  @NonNull
  public final ImageView ivFloatingAds;

  private FloatingAdsBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibDismiss,
      @NonNull ImageView ivFloatingAds) {
    this.rootView = rootView;
    this.ibDismiss = ibDismiss;
    this.ivFloatingAds = ivFloatingAds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so parent can supply layout params, then added by hand only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.ni, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingAdsBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // The button is checked before the image; if both are missing, the message names R.id.nw and
    // the image lookup never runs.
    missingId: {
      id = R.id.nw;
      ImageButton ibDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ibDismiss == null) {
        break missingId;
      }

      id = R.id.kG;
      ImageView ivFloatingAds = ViewBindings.findChildViewById(rootView, id);
      if (ivFloatingAds == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though both
      // children were found.
      return new FloatingAdsBinding((LinearLayout) rootView, ibDismiss, ivFloatingAds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
