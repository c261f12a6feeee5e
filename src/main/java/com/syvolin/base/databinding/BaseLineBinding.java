/*
 * Binding for a layout with no id-bearing children; it holds only its root, which may be any View
 * type. ActivitySimpleBarRootBinding creates one from the view it finds under Y0.
 */
package com.syvolin.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvolin.base.R;

public final class BaseLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private BaseLineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.O, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLineBinding bind(@NonNull View rootView) {
    // No child lookups can fail here, so this check is the only validation. A null root throws
    // NullPointerException with the message "rootView" instead of creating a binding with no view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BaseLineBinding(rootView);
  }
}
