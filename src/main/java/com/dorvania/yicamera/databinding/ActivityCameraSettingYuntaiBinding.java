/*
 * Inflates or wraps a layout with a LinearLayout root and keeps its SeekBar and its nested
 * LinearLayout llLines as final fields. Every instance comes from bind, which either finds both
 * views or throws.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityCameraSettingYuntaiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar frequencySeekBar;

  @NonNull
  public final LinearLayout llLines;

  private ActivityCameraSettingYuntaiBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBar frequencySeekBar, @NonNull LinearLayout llLines) {
    this.rootView = rootView;
    this.frequencySeekBar = frequencySeekBar;
    this.llLines = llLines;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraSettingYuntaiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraSettingYuntaiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent only supplies layout params, and attachment happens in the next
    // step so that bind always receives the inflated root.
    View root = inflater.inflate(R.layout.activity_camera_setting_yuntai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraSettingYuntaiBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      // findChildViewById searches inside the root's children, not the root itself; the seek bar
      // is checked first, so it is the one reported when both views are missing.
      id = R.id.frequencySeekBar;
      SeekBar frequencySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (frequencySeekBar == null) {
        break missingId;
      }

      id = R.id.llLines;
      LinearLayout llLines = ViewBindings.findChildViewById(rootView, id);
      if (llLines == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ActivityCameraSettingYuntaiBinding((LinearLayout) rootView, frequencySeekBar,
          llLines);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName returns the package:type/entry form, so a missing llLines produces a message
    // ending in ":id/llLines".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
