/*
 * Wraps a layout, R.layout.z2, whose LinearLayout root has no child views referenced by id, so the
 * binding holds only the root. inflate creates the layout and bind checks it for null and casts
 * it.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvolin.yiplayer.R;

public final class DevfunLineVBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DevfunLineVBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevfunLineVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevfunLineVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the LinearLayout root itself; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.z2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevfunLineVBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id case, so the only failure bind checks for is a
    // null root, reported with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new DevfunLineVBinding((LinearLayout) rootView);
  }
}
