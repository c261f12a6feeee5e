/*
 * Wraps a layout whose root is a LinearLayout with no child views exposed, so the binding carries
 * only the root. Both inflate overloads create the view and pass it to bind, which rejects null
 * and casts.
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

public final class ActivityWifiRequirementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityWifiRequirementBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiRequirementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiRequirementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.G7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiRequirementBinding bind(@NonNull View rootView) {
    // With no children to look up, this check and the cast are the only validation; a null root
    // fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails this cast with a ClassCastException.
    return new ActivityWifiRequirementBinding((LinearLayout) rootView);
  }
}
