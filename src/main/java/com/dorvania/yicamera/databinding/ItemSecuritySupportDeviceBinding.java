/*
 * Wraps one list-item layout whose root is a ConstraintLayout holding three ImageViews and two
 * TextViews. inflate builds the tree and hands it to bind. bind resolves the five children in a
 * fixed order and throws on the first one missing. The private constructor is reached only after
 * all five are found, so no public field is ever null.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ItemSecuritySupportDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCompatibility;

  @NonNull
  public final ImageView ivCompatibilityInfo;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final TextView tvCompatibility;

  @NonNull
  public final TextView tvName;

  private ItemSecuritySupportDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCompatibility, @NonNull ImageView ivCompatibilityInfo,
      @NonNull ImageView ivDevice, @NonNull TextView tvCompatibility, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivCompatibility = ivCompatibility;
    this.ivCompatibilityInfo = ivCompatibilityInfo;
    this.ivDevice = ivDevice;
    this.tvCompatibility = tvCompatibility;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSecuritySupportDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, so the three-argument form
    // suits items placed into a list or group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSecuritySupportDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's root rather than parent; parent, when given, only
    // supplies layout params, and addView below attaches the root if asked.
    View root = inflater.inflate(R.layout.oo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSecuritySupportDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The five lookups run in declaration order, so when several views are absent only the first
    // is reported, for example R.id.mF before R.id.nF.
    missingId: {
      id = R.id.mF;
      ImageView ivCompatibility = ViewBindings.findChildViewById(rootView, id);
      if (ivCompatibility == null) {
        break missingId;
      }

      id = R.id.nF;
      ImageView ivCompatibilityInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivCompatibilityInfo == null) {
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

      // The cast requires the inflated root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException.
      return new ItemSecuritySupportDeviceBinding((ConstraintLayout) rootView, ivCompatibility,
          ivCompatibilityInfo, ivDevice, tvCompatibility, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
