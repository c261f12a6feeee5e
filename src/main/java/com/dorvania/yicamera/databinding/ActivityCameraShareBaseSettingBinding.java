/*
 * Inflates or wraps a layout whose root is a ScrollView and holds its single LabelLayout,
 * llTalkMode. bind is the only constructor path, so the field is never null.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.LabelLayout;

public final class ActivityCameraShareBaseSettingBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LabelLayout llTalkMode;

  private ActivityCameraShareBaseSettingBinding(@NonNull ScrollView rootView,
      @NonNull LabelLayout llTalkMode) {
    this.rootView = rootView;
    this.llTalkMode = llTalkMode;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraShareBaseSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraShareBaseSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps parent only as the source of layout params; a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_camera_share_base_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraShareBaseSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      // Because this is the only lookup, any failure always reports R.id.llTalkMode.
      id = R.id.llTalkMode;
      LabelLayout llTalkMode = ViewBindings.findChildViewById(rootView, id);
      if (llTalkMode == null) {
        break missingId;
      }

      // The root must be a ScrollView, otherwise the cast throws ClassCastException.
      return new ActivityCameraShareBaseSettingBinding((ScrollView) rootView, llTalkMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
