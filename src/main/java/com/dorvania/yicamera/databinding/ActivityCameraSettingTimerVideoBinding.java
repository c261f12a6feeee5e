/*
 * Binds two LabelLayout children of a LinearLayout-rooted layout, using the same two ids that
 * ActivityCameraSdcardRecordWayBinding resolves for its fields of the same names. Control runs
 * from inflate through bind to the private constructor, and bind throws if either view is absent.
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

public final class ActivityCameraSettingTimerVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LabelLayout internationalCustomTime;

  @NonNull
  public final LabelLayout internationalFullTime;

  private ActivityCameraSettingTimerVideoBinding(@NonNull LinearLayout rootView,
      @NonNull LabelLayout internationalCustomTime, @NonNull LabelLayout internationalFullTime) {
    this.rootView = rootView;
    this.internationalCustomTime = internationalCustomTime;
    this.internationalFullTime = internationalFullTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraSettingTimerVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraSettingTimerVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflate keeps the inflated root as the return value, while passing
    // parent still lets its layout params be generated.
    View root = inflater.inflate(R.layout.Q1, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraSettingTimerVideoBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it naming the view that was not
    // found.
    missingId: {
      id = R.id.dC;
      LabelLayout internationalCustomTime = ViewBindings.findChildViewById(rootView, id);
      if (internationalCustomTime == null) {
        break missingId;
      }

      id = R.id.eC;
      LabelLayout internationalFullTime = ViewBindings.findChildViewById(rootView, id);
      if (internationalFullTime == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root must itself be a LinearLayout for this
      // cast to pass.
      return new ActivityCameraSettingTimerVideoBinding((LinearLayout) rootView,
          internationalCustomTime, internationalFullTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
