/*
 * Wraps a layout whose whole tree is a single TextView from R.layout.Qo. inflate builds it and
 * bind only checks it for null and casts it. No child lookup happens, so no resource name can be
 * missing.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvania.yicamera.R;

public final class LayoutAdCloseBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayoutAdCloseBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.Qo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdCloseBinding bind(@NonNull View rootView) {
    // With no children to look up, a null view is the only failure bind checks for, and it is
    // reported with the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a TextView.
    return new LayoutAdCloseBinding((TextView) rootView);
  }
}
