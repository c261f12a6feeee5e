/*
 * Holds typed references to the views of layout R.layout.A1: a LinearLayout root and three
 * LabelLayout children. inflate inflates the layout and passes the root to bind. bind fetches the
 * three children by id in a fixed order and returns an instance only when all are present;
 * otherwise it throws, naming the first missing id.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.LabelLayout;

public final class ActivityCameraResolutionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LabelLayout llResolution1080P;

  @NonNull
  public final LabelLayout llResolution720P;

  @NonNull
  public final LabelLayout llResolutionSuper1080P;

  /**
   * Private, so every instance comes from bind with its views already checked.
   */
  private ActivityCameraResolutionBinding(@NonNull LinearLayout rootView,
      @NonNull LabelLayout llResolution1080P, @NonNull LabelLayout llResolution720P,
      @NonNull LabelLayout llResolutionSuper1080P) {
    this.rootView = rootView;
    this.llResolution1080P = llResolution1080P;
    this.llResolution720P = llResolution720P;
    this.llResolutionSuper1080P = llResolutionSuper1080P;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraResolutionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraResolutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to derive layout params; addView attaches the root
    // afterward if asked, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.A1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraResolutionBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be named in the exception.
    int id;
    // If the first lookup succeeds and R.id.KX returns null, the break skips R.id.MX and the
    // constructor, leaving id equal to R.id.KX for the message below.
    missingId: {
      id = R.id.JX;
      LabelLayout llResolution1080P = ViewBindings.findChildViewById(rootView, id);
      if (llResolution1080P == null) {
        break missingId;
      }

      id = R.id.KX;
      LabelLayout llResolution720P = ViewBindings.findChildViewById(rootView, id);
      if (llResolution720P == null) {
        break missingId;
      }

      id = R.id.MX;
      LabelLayout llResolutionSuper1080P = ViewBindings.findChildViewById(rootView, id);
      if (llResolutionSuper1080P == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityCameraResolutionBinding((LinearLayout) rootView, llResolution1080P,
          llResolution720P, llResolutionSuper1080P);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
