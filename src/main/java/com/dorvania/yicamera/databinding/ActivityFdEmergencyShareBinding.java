/*
 * Binds the views of layout R.layout.z3: a LinearLayout root with a ProgressButton and a TextView
 * found beneath it. inflate builds the tree and passes it to bind, which throws unless both
 * children exist, so the two public fields are never null once an instance exists.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.ProgressButton;

public final class ActivityFdEmergencyShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressButton fdShareBtn;

  @NonNull
  public final TextView fdSkipBtn;

  private ActivityFdEmergencyShareBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressButton fdShareBtn, @NonNull TextView fdSkipBtn) {
    this.rootView = rootView;
    this.fdShareBtn = fdShareBtn;
    this.fdSkipBtn = fdSkipBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFdEmergencyShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFdEmergencyShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to parent afterwards only when attachToParent is
    // true, which then requires a non-null parent; parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.z3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFdEmergencyShareBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order sets which id is reported: xp is checked first, so if both views are missing
      // the error names the resource for xp.
      id = R.id.xp;
      ProgressButton fdShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (fdShareBtn == null) {
        break missingId;
      }

      id = R.id.yp;
      TextView fdSkipBtn = ViewBindings.findChildViewById(rootView, id);
      if (fdSkipBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityFdEmergencyShareBinding((LinearLayout) rootView, fdShareBtn, fdSkipBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
