/*
 * Holds typed references to the views of layout R.layout.D1: a LinearLayout root with three
 * LabelLayouts and one nested LinearLayout. The inflate methods inflate the layout and pass its
 * root to bind, which can also be used on an already inflated view. bind fetches the four children
 * in a fixed order and builds the instance only when all are present, so the public fields are
 * never null.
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
import com.dorvania.yicamera.view.LabelLayout;

public final class ActivityCameraSchedulePowerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LabelLayout llCameraSchedulePower;

  @NonNull
  public final LabelLayout llCameraSchedulePowerOff;

  @NonNull
  public final LabelLayout llCameraSchedulePowerOn;

  @NonNull
  public final LinearLayout llSchedulePowerSubItems;

  /**
   * Called only from bind, after each view has passed its null check.
   */
  private ActivityCameraSchedulePowerBinding(@NonNull LinearLayout rootView,
      @NonNull LabelLayout llCameraSchedulePower, @NonNull LabelLayout llCameraSchedulePowerOff,
      @NonNull LabelLayout llCameraSchedulePowerOn,
      @NonNull LinearLayout llSchedulePowerSubItems) {
    this.rootView = rootView;
    this.llCameraSchedulePower = llCameraSchedulePower;
    this.llCameraSchedulePowerOff = llCameraSchedulePowerOff;
    this.llCameraSchedulePowerOn = llCameraSchedulePowerOn;
    this.llSchedulePowerSubItems = llSchedulePowerSubItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraSchedulePowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraSchedulePowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is left to addView so that bind receives
    // the layout root, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.D1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraSchedulePowerBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be named in the exception.
    int id;
    // Each lookup overwrites id before searching. So when R.id.cR returns null after R.id.aR and
    // R.id.bR succeed, the break leaves id at R.id.cR and the message names it.
    missingId: {
      id = R.id.aR;
      LabelLayout llCameraSchedulePower = ViewBindings.findChildViewById(rootView, id);
      if (llCameraSchedulePower == null) {
        break missingId;
      }

      id = R.id.bR;
      LabelLayout llCameraSchedulePowerOff = ViewBindings.findChildViewById(rootView, id);
      if (llCameraSchedulePowerOff == null) {
        break missingId;
      }

      id = R.id.cR;
      LabelLayout llCameraSchedulePowerOn = ViewBindings.findChildViewById(rootView, id);
      if (llCameraSchedulePowerOn == null) {
        break missingId;
      }

      id = R.id.oY;
      LinearLayout llSchedulePowerSubItems = ViewBindings.findChildViewById(rootView, id);
      if (llSchedulePowerSubItems == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ActivityCameraSchedulePowerBinding((LinearLayout) rootView, llCameraSchedulePower,
          llCameraSchedulePowerOff, llCameraSchedulePowerOn, llSchedulePowerSubItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
