/*
 * Wraps a layout whose root is a plain View with no child views to look up, so bind only checks
 * the root for null and stores it.
 */
package com.syvolin.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvolin.base.R;

public final class LineHorizontalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LineHorizontalBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LineHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.O0, parent, false);
    // The view is inflated unattached and added here only when asked, so parent must then be
    // non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineHorizontalBinding bind(@NonNull View rootView) {
    // A null root fails here with an exception naming the parameter, rather than later when
    // getRoot is used.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LineHorizontalBinding(rootView);
  }
}
