/*
 * Binds a keyboard cell layout, R.layout.G0, that has no child views with ids, so the binding
 * holds only its FrameLayout root.
 */
package com.syvolin.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvolin.base.R;

public final class ItemKeyboardEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemKeyboardEmptyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKeyboardEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKeyboardEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate still passes parent for layout params and attaches by hand, the same as the bindings
    // with children.
    View root = inflater.inflate(R.layout.G0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKeyboardEmptyBinding bind(@NonNull View rootView) {
    // bind has no child lookups that would fail on a null root, so it checks for null explicitly
    // to fail fast with a named message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    return new ItemKeyboardEmptyBinding((FrameLayout) rootView);
  }
}
