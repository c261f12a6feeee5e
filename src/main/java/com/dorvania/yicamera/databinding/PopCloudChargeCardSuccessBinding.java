/*
 * Binds layout R.layout.fv, a LinearLayout root with one ImageView and two Buttons, to final
 * fields. Either inflate overload creates the tree and hands the root to bind. bind looks the
 * children up by id in field order and constructs the binding only when all three exist. Otherwise
 * it throws a NullPointerException naming the first missing id.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class PopCloudChargeCardSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeManagerPopWindow;

  @NonNull
  public final Button managerLater;

  @NonNull
  public final Button managerNow;

  /**
   * Private, so every instance comes from bind and holds three non-null views.
   */
  private PopCloudChargeCardSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeManagerPopWindow, @NonNull Button managerLater,
      @NonNull Button managerNow) {
    this.rootView = rootView;
    this.closeManagerPopWindow = closeManagerPopWindow;
    this.managerLater = managerLater;
    this.managerNow = managerNow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCloudChargeCardSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCloudChargeCardSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCloudChargeCardSuccessBinding bind(@NonNull View rootView) {
    int id;
    // If R.id.L20 cannot be found, id still holds it at the break, so the message names that id
    // and R.id.O20 is never looked up.
    missingId: {
      id = R.id.ze;
      ImageView closeManagerPopWindow = ViewBindings.findChildViewById(rootView, id);
      if (closeManagerPopWindow == null) {
        break missingId;
      }

      id = R.id.L20;
      Button managerLater = ViewBindings.findChildViewById(rootView, id);
      if (managerLater == null) {
        break missingId;
      }

      id = R.id.O20;
      Button managerNow = ViewBindings.findChildViewById(rootView, id);
      if (managerNow == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, or the cast throws ClassCastException.
      return new PopCloudChargeCardSuccessBinding((LinearLayout) rootView, closeManagerPopWindow,
          managerLater, managerNow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
