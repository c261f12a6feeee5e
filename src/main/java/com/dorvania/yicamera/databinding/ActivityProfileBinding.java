/*
 * Binds a layout whose only exposed view is its FrameLayout root, which is published a second time
 * as flContainer. Because nothing is looked up by id, bind cannot fail on a missing child; it only
 * rejects a null root.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvania.yicamera.R;

public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  private ActivityProfileBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContainer) {
    this.rootView = rootView;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.L5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this explicit check is the only null guard. A
    // non-null root that is not a FrameLayout fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout flContainer = (FrameLayout) rootView;

    // rootView and flContainer receive the same object.
    return new ActivityProfileBinding((FrameLayout) rootView, flContainer);
  }
}
