/*
 * Wraps the attend_view layout, whose root is a LinearLayout, and exposes its single FrameLayout
 * child as flAttend. You can either inflate the layout through inflate or wrap an existing tree
 * through bind. Both paths end in bind, which looks up the child and builds the holder.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class AttendViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flAttend;

  private AttendViewBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flAttend) {
    this.rootView = rootView;
    this.flAttend = flAttend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params for the root
    // without adding it. The add is done explicitly below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.attend_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_attend;
      FrameLayout flAttend = ViewBindings.findChildViewById(rootView, id);
      if (flAttend == null) {
        break missingId;
      }

      return new AttendViewBinding((LinearLayout) rootView, flAttend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
