/*
 * Holds typed references to a dialog layout with a LinearLayout root: two image views, two
 * RelativeLayout containers and four text views. Callers inflate the layout, or pass an already
 * inflated root to bind, which checks each child by id in declaration order. A binding is returned
 * only when all eight children exist; otherwise a NullPointerException names the first missing id.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class DialogCameraLensBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFrontCamera;

  @NonNull
  public final ImageView ivRearCamera;

  @NonNull
  public final RelativeLayout rlFrontCamera;

  @NonNull
  public final RelativeLayout rlRearCamera;

  @NonNull
  public final TextView tvFrontCamera;

  @NonNull
  public final TextView tvPhoneCameraCancel;

  @NonNull
  public final TextView tvRearCamera;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the eight views as found. No checks happen here, since bind has already rejected any
   * null.
   */
  private DialogCameraLensBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFrontCamera, @NonNull ImageView ivRearCamera,
      @NonNull RelativeLayout rlFrontCamera, @NonNull RelativeLayout rlRearCamera,
      @NonNull TextView tvFrontCamera, @NonNull TextView tvPhoneCameraCancel,
      @NonNull TextView tvRearCamera, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivFrontCamera = ivFrontCamera;
    this.ivRearCamera = ivRearCamera;
    this.rlFrontCamera = rlFrontCamera;
    this.rlRearCamera = rlRearCamera;
    this.tvFrontCamera = tvFrontCamera;
    this.tvPhoneCameraCancel = tvPhoneCameraCancel;
    this.tvRearCamera = tvRearCamera;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the root is not attached and, with no parent,
   * has no parent-derived layout params.
   */
  @NonNull
  public static DialogCameraLensBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCameraLensBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.We, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException, so callers
    // must pass a container whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCameraLensBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource id.
    int id;
    // Each check reassigns id before its lookup, so the id in scope at a break is exactly the one
    // that failed. For example, a missing R.id.Ik0 after three successful lookups leaves id equal
    // to R.id.Ik0, and the views already found are discarded.
    missingId: {
      id = R.id.mG;
      ImageView ivFrontCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivFrontCamera == null) {
        break missingId;
      }

      id = R.id.DI;
      ImageView ivRearCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivRearCamera == null) {
        break missingId;
      }

      id = R.id.Mj0;
      RelativeLayout rlFrontCamera = ViewBindings.findChildViewById(rootView, id);
      if (rlFrontCamera == null) {
        break missingId;
      }

      id = R.id.Ik0;
      RelativeLayout rlRearCamera = ViewBindings.findChildViewById(rootView, id);
      if (rlRearCamera == null) {
        break missingId;
      }

      id = R.id.OR0;
      TextView tvFrontCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvFrontCamera == null) {
        break missingId;
      }

      id = R.id.TV0;
      TextView tvPhoneCameraCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneCameraCancel == null) {
        break missingId;
      }

      id = R.id.JW0;
      TextView tvRearCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvRearCamera == null) {
        break missingId;
      }

      id = R.id.P61;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. A root that is not a LinearLayout fails here
      // with ClassCastException rather than with the missing-view error.
      return new DialogCameraLensBinding((LinearLayout) rootView, ivFrontCamera, ivRearCamera,
          rlFrontCamera, rlRearCamera, tvFrontCamera, tvPhoneCameraCancel, tvRearCamera, tvTitle);
    }
    // getResourceName gives the full resource name of the failed id for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
