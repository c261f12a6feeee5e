/*
 * Binds the bing_device_success_view layout: a LinearLayout root holding two EditTexts, a
 * FrameLayout, two RecyclerViews and two TextViews. bind resolves the seven children in sequence
 * and returns a holder only when all are present; otherwise it throws, naming the first absent
 * one. inflate creates the tree and passes it to bind, and callers then work through the public
 * fields.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class BingDeviceSuccessViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCameraName;

  @NonNull
  public final EditText etZdy;

  @NonNull
  public final FrameLayout flZdy;

  /**
   * rcName and rcUserSelect are separate lookups under rc_name and rc_user_select, so finding one
   * list says nothing about the other.
   */
  @NonNull
  public final RecyclerView rcName;

  @NonNull
  public final RecyclerView rcUserSelect;

  @NonNull
  public final TextView tvCameraName;

  @NonNull
  public final TextView tvZdy;

  private BingDeviceSuccessViewBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etCameraName, @NonNull EditText etZdy, @NonNull FrameLayout flZdy,
      @NonNull RecyclerView rcName, @NonNull RecyclerView rcUserSelect,
      @NonNull TextView tvCameraName, @NonNull TextView tvZdy) {
    this.rootView = rootView;
    this.etCameraName = etCameraName;
    this.etZdy = etZdy;
    this.flZdy = flZdy;
    this.rcName = rcName;
    this.rcUserSelect = rcUserSelect;
    this.tvCameraName = tvCameraName;
    this.tvZdy = tvZdy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BingDeviceSuccessViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BingDeviceSuccessViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching is a separate explicit step that
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.bing_device_success_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BingDeviceSuccessViewBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in a fixed order, et_camera_name first and tv_zdy last. If six are present
    // and tv_zdy is missing, all six searches succeed before the break, and the message names
    // tv_zdy.
    missingId: {
      id = R.id.et_camera_name;
      EditText etCameraName = ViewBindings.findChildViewById(rootView, id);
      if (etCameraName == null) {
        break missingId;
      }

      id = R.id.et_zdy;
      EditText etZdy = ViewBindings.findChildViewById(rootView, id);
      if (etZdy == null) {
        break missingId;
      }

      id = R.id.fl_zdy;
      FrameLayout flZdy = ViewBindings.findChildViewById(rootView, id);
      if (flZdy == null) {
        break missingId;
      }

      id = R.id.rc_name;
      RecyclerView rcName = ViewBindings.findChildViewById(rootView, id);
      if (rcName == null) {
        break missingId;
      }

      id = R.id.rc_user_select;
      RecyclerView rcUserSelect = ViewBindings.findChildViewById(rootView, id);
      if (rcUserSelect == null) {
        break missingId;
      }

      id = R.id.tv_camera_name;
      TextView tvCameraName = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraName == null) {
        break missingId;
      }

      id = R.id.tv_zdy;
      TextView tvZdy = ViewBindings.findChildViewById(rootView, id);
      if (tvZdy == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child check has passed.
      return new BingDeviceSuccessViewBinding((LinearLayout) rootView, etCameraName, etZdy, flZdy,
          rcName, rcUserSelect, tvCameraName, tvZdy);
    }
    // Because id still holds the failing id, a missing fl_zdy yields a message ending in its full
    // resource name, such as com.dorvania.yicamera:id/fl_zdy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
