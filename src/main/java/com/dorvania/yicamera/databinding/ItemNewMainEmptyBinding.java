/*
 * Binds R.layout.Hn, whose root RelativeLayout carries the TextViews ivAdd and tvCameraStatus.
 * inflate builds the root view and hands it to bind. bind resolves the two TextViews by id and
 * raises a NullPointerException with the missing id's resource name if either is absent.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ItemNewMainEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ivAdd;

  @NonNull
  public final RelativeLayout llAddCamera;

  @NonNull
  public final TextView tvCameraStatus;

  private ItemNewMainEmptyBinding(@NonNull RelativeLayout rootView, @NonNull TextView ivAdd,
      @NonNull RelativeLayout llAddCamera, @NonNull TextView tvCameraStatus) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.llAddCamera = llAddCamera;
    this.tvCameraStatus = tvCameraStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewMainEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewMainEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false during inflation, so parent only shapes the layout parameters. It is added
    // manually below only when attachToParent is true, and a null parent in that case fails at
    // addView.
    View root = inflater.inflate(R.layout.Hn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewMainEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.PC;
      TextView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      // llAddCamera is not looked up, because it is the root view itself. llAddCamera and
      // getRoot() therefore return the same RelativeLayout object, and anything set on one applies
      // to the other.
      RelativeLayout llAddCamera = (RelativeLayout) rootView;

      // tvCameraStatus is checked only after ivAdd was found, so if both are missing the message
      // reports R.id.PC.
      id = R.id.uN0;
      TextView tvCameraStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraStatus == null) {
        break missingId;
      }

      return new ItemNewMainEmptyBinding((RelativeLayout) rootView, ivAdd, llAddCamera,
          tvCameraStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
