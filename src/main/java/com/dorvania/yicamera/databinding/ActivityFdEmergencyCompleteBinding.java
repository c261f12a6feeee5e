/*
 * Binds the single ProgressButton of layout R.layout.w3 to backToHomeBtn under a LinearLayout
 * root. With only one required view, bind needs no labeled block. It checks that one lookup
 * directly and throws a NullPointerException naming the resource of R.id.j5 when it is missing.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.ProgressButton;

public final class ActivityFdEmergencyCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressButton backToHomeBtn;

  private ActivityFdEmergencyCompleteBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressButton backToHomeBtn) {
    this.rootView = rootView;
    this.backToHomeBtn = backToHomeBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFdEmergencyCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFdEmergencyCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. addView attaches the root when
    // asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.w3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFdEmergencyCompleteBinding bind(@NonNull View rootView) {
    int id = R.id.j5;
    ProgressButton backToHomeBtn = ViewBindings.findChildViewById(rootView, id);
    if (backToHomeBtn == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the bound root to be a LinearLayout; otherwise ClassCastException is
    // thrown here.
    return new ActivityFdEmergencyCompleteBinding((LinearLayout) rootView, backToHomeBtn);
  }
}
