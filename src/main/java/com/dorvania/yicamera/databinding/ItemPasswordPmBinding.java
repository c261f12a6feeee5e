/*
 * Wraps an item layout whose only element is an ImageView. inflate creates it from
 * R.layout.item_password_pm, and bind exposes that same view twice, as the root and as item,
 * without any child lookup.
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

public final class ItemPasswordPmBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView item;

  private ItemPasswordPmBinding(@NonNull ImageView rootView, @NonNull ImageView item) {
    this.rootView = rootView;
    this.item = item;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPasswordPmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPasswordPmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_password_pm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPasswordPmBinding bind(@NonNull View rootView) {
    // An explicit guard, because a cast of null yields null. Without it, a null would pass the
    // casts below and produce a binding holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // item is the root itself, so getRoot() and item refer to the same ImageView.
    ImageView item = (ImageView) rootView;

    return new ItemPasswordPmBinding((ImageView) rootView, item);
  }
}
