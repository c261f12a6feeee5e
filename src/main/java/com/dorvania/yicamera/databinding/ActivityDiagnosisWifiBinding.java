/*
 * Wraps a layout whose root is a RelativeLayout and exposes that root both through getRoot and as
 * fragmentContainer.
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

public final class ActivityDiagnosisWifiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout fragmentContainer;

  private ActivityDiagnosisWifiBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiagnosisWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiagnosisWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout root; addView runs only when
    // attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.n3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiagnosisWifiBinding bind(@NonNull View rootView) {
    // bind has no child lookups, so this is its only check; a null root fails here with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // fragmentContainer is the root itself, not a child, so the root must be a RelativeLayout or
    // this cast throws.
    RelativeLayout fragmentContainer = (RelativeLayout) rootView;

    return new ActivityDiagnosisWifiBinding((RelativeLayout) rootView, fragmentContainer);
  }
}
