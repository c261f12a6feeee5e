/*
 * Inflates or wraps a LinearLayout-rooted layout and keeps its single ListView as a final field.
 * bind is the only constructor path, so the field is never null.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityCameraTimeZoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView timeZoneListView;

  private ActivityCameraTimeZoneBinding(@NonNull LinearLayout rootView,
      @NonNull ListView timeZoneListView) {
    this.rootView = rootView;
    this.timeZoneListView = timeZoneListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraTimeZoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater does not turn the root's layout_ attributes into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraTimeZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params only; a true attachToParent with a null
    // parent then fails at addView.
    View root = inflater.inflate(R.layout.activity_camera_time_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraTimeZoneBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      // This is the only lookup, so any failure reports R.id.timeZoneListView; the search covers
      // the root's children, not the root.
      id = R.id.timeZoneListView;
      ListView timeZoneListView = ViewBindings.findChildViewById(rootView, id);
      if (timeZoneListView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ActivityCameraTimeZoneBinding((LinearLayout) rootView, timeZoneListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
