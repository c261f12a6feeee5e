/*
 * Binds a device row with a LinearLayout root and five required children: two image views and
 * three text views. inflate inflates the row and passes its root to bind. bind finds the children
 * one at a time by id and stops at the first one that is absent, throwing an error that names it.
 * If all five are found, it returns a binding whose public final fields let callers fill the row
 * without further lookups.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ItemCloudCompatibilityDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCompatibility;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final TextView tvCompatibility;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  private ItemCloudCompatibilityDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCompatibility, @NonNull ImageView ivDevice,
      @NonNull TextView tvCompatibility, @NonNull TextView tvName, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivCompatibility = ivCompatibility;
    this.ivDevice = ivDevice;
    this.tvCompatibility = tvCompatibility;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudCompatibilityDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudCompatibilityDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params at this point. The separate addView below decides
    // whether the root is actually attached.
    View root = inflater.inflate(R.layout.tm, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudCompatibilityDeviceBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Lookups run in a fixed order: R.id.mF, R.id.BF, R.id.QO0, R.id.cU0, then R.id.RZ0. Because
    // id is set before each search, a break leaves it on the failed view. For example, if the
    // first two are found but R.id.QO0 is not, the error names R.id.QO0 and the later two are
    // never searched.
    missingId: {
      id = R.id.mF;
      ImageView ivCompatibility = ViewBindings.findChildViewById(rootView, id);
      if (ivCompatibility == null) {
        break missingId;
      }

      id = R.id.BF;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.QO0;
      TextView tvCompatibility = ViewBindings.findChildViewById(rootView, id);
      if (tvCompatibility == null) {
        break missingId;
      }

      id = R.id.cU0;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.RZ0;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root is cast to LinearLayout, and any
      // other root type throws ClassCastException.
      return new ItemCloudCompatibilityDeviceBinding((LinearLayout) rootView, ivCompatibility,
          ivDevice, tvCompatibility, tvName, tvStatus);
    }
    // The failing id is converted to its resource name so the exception message identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
