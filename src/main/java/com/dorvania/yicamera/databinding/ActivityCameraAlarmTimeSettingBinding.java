/*
 * Wraps an inflated R.layout.S0 tree in typed references to its LinearLayout root and two
 * LabelLayout children. The inflate methods build the tree and pass it to bind. bind looks up each
 * child by id and calls the private constructor only when both are found, so every instance holds
 * non-null views.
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

public final class ActivityCameraAlarmTimeSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete LinearLayout type, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LabelLayout llCustomTime;

  @NonNull
  public final LabelLayout llFullTime;

  private ActivityCameraAlarmTimeSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LabelLayout llCustomTime, @NonNull LabelLayout llFullTime) {
    this.rootView = rootView;
    this.llCustomTime = llCustomTime;
    this.llFullTime = llFullTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraAlarmTimeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraAlarmTimeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters but is never attached here; when attachToParent is
    // true the parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.S0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraAlarmTimeSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Example: if zS is found but fU is not, id still holds R.id.fU at the break, so the exception
    // names that resource.
    missingId: {
      id = R.id.zS;
      LabelLayout llCustomTime = ViewBindings.findChildViewById(rootView, id);
      if (llCustomTime == null) {
        break missingId;
      }

      id = R.id.fU;
      LabelLayout llFullTime = ViewBindings.findChildViewById(rootView, id);
      if (llFullTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the given view is not a LinearLayout.
      return new ActivityCameraAlarmTimeSettingBinding((LinearLayout) rootView, llCustomTime,
          llFullTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
