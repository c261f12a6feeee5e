/*
 * Wraps the R.layout.W0 tree: a LinearLayout root and two LabelLayout children. The two static
 * inflate methods produce the view and delegate to bind. bind fetches C00 and then D00 by id and
 * returns a binding only if both exist. The fields are public and final, so callers read the views
 * directly after a successful bind.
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

public final class ActivityCameraAlarmWeixinPublicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LabelLayout llWeixinPublicCancel;

  @NonNull
  public final LabelLayout llWeixinPublicChange;

  /**
   * Reachable only from bind, which guarantees neither LabelLayout is null.
   */
  private ActivityCameraAlarmWeixinPublicBinding(@NonNull LinearLayout rootView,
      @NonNull LabelLayout llWeixinPublicCancel, @NonNull LabelLayout llWeixinPublicChange) {
    this.rootView = rootView;
    this.llWeixinPublicCancel = llWeixinPublicCancel;
    this.llWeixinPublicChange = llWeixinPublicChange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraAlarmWeixinPublicBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraAlarmWeixinPublicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; with attachToParent true a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.W0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraAlarmWeixinPublicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Example: if C00 is absent, the block breaks at once with id equal to R.id.C00, and D00 is
    // never searched.
    missingId: {
      id = R.id.C00;
      LabelLayout llWeixinPublicCancel = ViewBindings.findChildViewById(rootView, id);
      if (llWeixinPublicCancel == null) {
        break missingId;
      }

      id = R.id.D00;
      LabelLayout llWeixinPublicChange = ViewBindings.findChildViewById(rootView, id);
      if (llWeixinPublicChange == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException.
      return new ActivityCameraAlarmWeixinPublicBinding((LinearLayout) rootView,
          llWeixinPublicCancel, llWeixinPublicChange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
