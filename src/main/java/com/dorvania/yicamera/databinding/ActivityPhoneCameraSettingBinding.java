/*
 * Binds a LinearLayout root and three LabelLayout children of a phone camera settings layout. An
 * inflate overload or a direct bind call produces the binding. bind needs all three ids to
 * resolve, in order, before it constructs the object; otherwise it throws naming the first absent
 * id.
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
import com.syvolin.base.view.LabelLayout;

public final class ActivityPhoneCameraSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LabelLayout llAbout;

  @NonNull
  public final LabelLayout llLens;

  @NonNull
  public final LabelLayout llPower;

  private ActivityPhoneCameraSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LabelLayout llAbout, @NonNull LabelLayout llLens, @NonNull LabelLayout llPower) {
    this.rootView = rootView;
    this.llAbout = llAbout;
    this.llLens = llLens;
    this.llPower = llPower;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneCameraSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneCameraSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the root stays detached and the caller must add it; with true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.S4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneCameraSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.eP;
      // LabelLayout is from another package; a view under this id of any other class throws
      // ClassCastException at this assignment.
      LabelLayout llAbout = ViewBindings.findChildViewById(rootView, id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.TU;
      LabelLayout llLens = ViewBindings.findChildViewById(rootView, id);
      if (llLens == null) {
        break missingId;
      }

      id = R.id.oX;
      LabelLayout llPower = ViewBindings.findChildViewById(rootView, id);
      if (llPower == null) {
        break missingId;
      }

      // Reached only when all three children exist; the root must be a LinearLayout or this cast
      // throws.
      return new ActivityPhoneCameraSettingBinding((LinearLayout) rootView, llAbout, llLens,
          llPower);
    }
    // For example, if eP and TU resolve but oX does not, id holds R.id.oX and the message names
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
