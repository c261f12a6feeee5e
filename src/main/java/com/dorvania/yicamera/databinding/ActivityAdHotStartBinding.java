/*
 * Wraps a layout whose root is a RelativeLayout and exposes no child views, so the binding carries
 * only that root. inflate leads into bind, which checks the root for null and casts it.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvania.yicamera.R;

public final class ActivityAdHotStartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ActivityAdHotStartBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdHotStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdHotStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout root itself is returned. Attaching below requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.N, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdHotStartBinding bind(@NonNull View rootView) {
    // There are no child lookups here, so a null root is the only failure checked, reported with
    // the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast assumes the layout root is a RelativeLayout; any other type throws
    // ClassCastException.
    return new ActivityAdHotStartBinding((RelativeLayout) rootView);
  }
}
