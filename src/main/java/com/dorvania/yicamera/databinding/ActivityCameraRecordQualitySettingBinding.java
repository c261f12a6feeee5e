/*
 * Holds typed references to the views of layout R.layout.z1: a ConstraintLayout root, one
 * LinearLayout and two TextViews. Either inflate method inflates the layout and passes its root to
 * bind. bind checks the three children in a fixed order and returns an instance only if every one
 * is found.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityCameraRecordQualitySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llRecordQuality;

  @NonNull
  public final TextView tvHigh;

  @NonNull
  public final TextView tvNormal;

  private ActivityCameraRecordQualitySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llRecordQuality, @NonNull TextView tvHigh, @NonNull TextView tvNormal) {
    this.rootView = rootView;
    this.llRecordQuality = llRecordQuality;
    this.tvHigh = tvHigh;
    this.tvNormal = tvNormal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraRecordQualitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the root is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraRecordQualitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately with addView, so bind always receives the layout root; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.z1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraRecordQualitySettingBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.AX;
      LinearLayout llRecordQuality = ViewBindings.findChildViewById(rootView, id);
      if (llRecordQuality == null) {
        break missingId;
      }

      id = R.id.mS0;
      TextView tvHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvHigh == null) {
        break missingId;
      }

      id = R.id.PU0;
      TextView tvNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvNormal == null) {
        break missingId;
      }

      return new ActivityCameraRecordQualitySettingBinding((ConstraintLayout) rootView,
          llRecordQuality, tvHigh, tvNormal);
    }
    // Reached only by a break, when id holds the id of the view that was not found. For example,
    // it is R.id.mS0 when the LinearLayout was found but the first TextView was not, and that
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
