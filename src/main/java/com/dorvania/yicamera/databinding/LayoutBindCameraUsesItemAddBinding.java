/*
 * Wraps a layout, R.layout.wp, whose root is one ImageView with no child views to resolve; inflate
 * creates it, and bind checks and casts it into the binding.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvania.yicamera.R;

public final class LayoutBindCameraUsesItemAddBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private LayoutBindCameraUsesItemAddBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBindCameraUsesItemAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBindCameraUsesItemAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wp, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBindCameraUsesItemAddBinding bind(@NonNull View rootView) {
    // Casting null succeeds silently, so this check is what keeps getRoot() from returning null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not an ImageView.
    return new LayoutBindCameraUsesItemAddBinding((ImageView) rootView);
  }
}
