/*
 * Wraps a single-view layout whose root is itself an AppCompatTextView. The binding therefore
 * holds no children, and bind performs no id lookups, only a null check and a cast.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dorvania.yicamera.R;

public final class ItemSearchAddressFooterBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private ItemSearchAddressFooterBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchAddressFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchAddressFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation goes through bind, so the same root-type rule applies to views inflated here.
    View root = inflater.inflate(R.layout.jo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchAddressFooterBinding bind(@NonNull View rootView) {
    // Without this check a null would pass the cast and be stored as the root. The check rejects
    // it with a NullPointerException naming the parameter, while a non-null view of another type
    // fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemSearchAddressFooterBinding((AppCompatTextView) rootView);
  }
}
