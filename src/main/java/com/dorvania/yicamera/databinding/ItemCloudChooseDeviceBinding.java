/*
 * Binds a list row whose LinearLayout root holds two image views and two text views, and exposes
 * them as final public fields. inflate inflates the row layout and hands its root to bind. bind
 * looks up each child by id in a fixed order and either builds the binding or throws on the first
 * child it cannot find. Once built, the fields never change, so the binding can be kept and its
 * views reused without further lookups.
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

public final class ItemCloudChooseDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final TextView deviceNickname;

  @NonNull
  public final ImageView deviceSelectIcon;

  @NonNull
  public final TextView deviceStateText;

  private ItemCloudChooseDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView deviceIcon, @NonNull TextView deviceNickname,
      @NonNull ImageView deviceSelectIcon, @NonNull TextView deviceStateText) {
    this.rootView = rootView;
    this.deviceIcon = deviceIcon;
    this.deviceNickname = deviceNickname;
    this.deviceSelectIcon = deviceSelectIcon;
    this.deviceStateText = deviceStateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudChooseDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudChooseDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is attached separately, and only when
    // asked.
    View root = inflater.inflate(R.layout.rm, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it. With
    // false, the caller is left to attach the returned root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudChooseDeviceBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Each lookup assigns id before it searches, so after a break id still holds the view that
    // failed. For example, if the R.id.dk lookup returns null, R.id.Zj was already found and the
    // error names R.id.dk.
    missingId: {
      id = R.id.Zj;
      ImageView deviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.dk;
      TextView deviceNickname = ViewBindings.findChildViewById(rootView, id);
      if (deviceNickname == null) {
        break missingId;
      }

      id = R.id.ek;
      ImageView deviceSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceSelectIcon == null) {
        break missingId;
      }

      id = R.id.hk;
      TextView deviceStateText = ViewBindings.findChildViewById(rootView, id);
      if (deviceStateText == null) {
        break missingId;
      }

      // Reached only when all four lookups return a view. The cast assumes the layout's root is a
      // LinearLayout and throws ClassCastException if it is not.
      return new ItemCloudChooseDeviceBinding((LinearLayout) rootView, deviceIcon, deviceNickname,
          deviceSelectIcon, deviceStateText);
    }
    // The numeric id is turned back into its resource name so that the exception says which view
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
