/*
 * Binds a layout with a LinearLayout root that has no child views needing ids, so the binding
 * holds only the root. Both inflate overloads end in bind, which checks for null and then casts.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvania.yicamera.R;

public final class ItemCloudChooseDevicePromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemCloudChooseDevicePromptBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudChooseDevicePromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudChooseDevicePromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params. The view is added by
    // hand only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.sm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudChooseDevicePromptBinding bind(@NonNull View rootView) {
    // A null root would pass the cast unchanged and be stored, so this check keeps getRoot from
    // ever returning null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the root is any type other than LinearLayout, this throws ClassCastException.
    return new ItemCloudChooseDevicePromptBinding((LinearLayout) rootView);
  }
}
