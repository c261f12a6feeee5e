/*
 * Wraps the FrameLayout root of the item_keyboard_empty_pm layout; no child views are bound by ID.
 * inflate creates the layout, attaches it only if asked and passes the root to bind. bind only
 * rejects a null root and casts it.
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

public final class ItemKeyboardEmptyPmBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemKeyboardEmptyPmBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKeyboardEmptyPmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKeyboardEmptyPmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params. Attachment happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_keyboard_empty_pm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKeyboardEmptyPmBinding bind(@NonNull View rootView) {
    // Since there are no child lookups, this check is the whole of bind's validation before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root must be a FrameLayout, or the cast throws ClassCastException.
    return new ItemKeyboardEmptyPmBinding((FrameLayout) rootView);
  }
}
