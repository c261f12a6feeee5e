/*
 * Binds a device-choice row with a LinearLayout root holding two image views and two text views.
 * inflate inflates the row layout and hands the root to bind. bind resolves each child by id in
 * order and either returns a binding with all four views in final public fields, or throws naming
 * the first id it could not find.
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

public final class ItemCloudDeviceChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final ImageView deviceIconMask;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView deviceState;

  private ItemCloudDeviceChooseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView deviceIcon, @NonNull ImageView deviceIconMask,
      @NonNull TextView deviceName, @NonNull TextView deviceState) {
    this.rootView = rootView;
    this.deviceIcon = deviceIcon;
    this.deviceIconMask = deviceIconMask;
    this.deviceName = deviceName;
    this.deviceState = deviceState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudDeviceChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudDeviceChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attachment is done below, and only if
    // requested.
    View root = inflater.inflate(R.layout.um, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudDeviceChooseBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // The order of lookups is R.id.Zj, R.id.ak, R.id.ck, then R.id.gk, and id is updated before
    // each one. A null result therefore breaks out with id naming that view. For example, if
    // R.id.ak is absent, R.id.ck and R.id.gk are never searched and the error names R.id.ak.
    missingId: {
      id = R.id.Zj;
      ImageView deviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.ak;
      ImageView deviceIconMask = ViewBindings.findChildViewById(rootView, id);
      if (deviceIconMask == null) {
        break missingId;
      }

      id = R.id.ck;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.gk;
      TextView deviceState = ViewBindings.findChildViewById(rootView, id);
      if (deviceState == null) {
        break missingId;
      }

      // Reached only after all four children are found. The root cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new ItemCloudDeviceChooseBinding((LinearLayout) rootView, deviceIcon, deviceIconMask,
          deviceName, deviceState);
    }
    // Converting the id back to its resource name gives a readable message about which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
