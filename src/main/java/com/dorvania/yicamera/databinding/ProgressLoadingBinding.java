/*
 * Binds a layout rooted in a FrameLayout holding a TextView under R.id.S10 and a RotateLoading
 * view under R.id.Um0. inflate builds it from R.layout.Jv and passes the root to bind. bind looks
 * up the two children in that order and returns an instance only if both exist. Otherwise it
 * throws a NullPointerException naming the first id not found.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.RotateLoading;

public final class ProgressLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView loadingMessage;

  @NonNull
  public final RotateLoading rotateloading;

  /**
   * Private, so every instance comes from bind with both children already confirmed non-null.
   */
  private ProgressLoadingBinding(@NonNull FrameLayout rootView, @NonNull TextView loadingMessage,
      @NonNull RotateLoading rotateloading) {
    this.rootView = rootView;
    this.loadingMessage = loadingMessage;
    this.rotateloading = rotateloading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters without being attached to. Attachment through addView
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.Jv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressLoadingBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the failure path reports the correct resource.
    int id;
    // The block is left early on the first null lookup. A successful run returns from within it.
    missingId: {
      id = R.id.S10;
      TextView loadingMessage = ViewBindings.findChildViewById(rootView, id);
      if (loadingMessage == null) {
        break missingId;
      }

      id = R.id.Um0;
      RotateLoading rotateloading = ViewBindings.findChildViewById(rootView, id);
      if (rotateloading == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ProgressLoadingBinding((FrameLayout) rootView, loadingMessage, rotateloading);
    }
    // For example, a missing R.id.Um0 leaves id at that value, so the message names the
    // RotateLoading id, not the TextView's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
