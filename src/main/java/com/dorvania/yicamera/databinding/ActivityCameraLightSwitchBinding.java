/*
 * Holds typed references to the views of R.layout.p1: a ConstraintLayout root, three TextViews and
 * one LinearLayout. inflate builds the tree and passes it to bind. bind tries the four ids in
 * order and builds the instance only when all exist; otherwise it throws with the name of the
 * first absent id. Its ids match those of ActivityCameraLightSwitch2Binding except that R.id.mQ is
 * not looked up.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

/**
 * Instances come only from bind; the constructor is private and all fields are final.
 */
public final class ActivityCameraLightSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView llAuto;

  @NonNull
  public final LinearLayout llDormancyTime;

  @NonNull
  public final TextView llOff;

  @NonNull
  public final TextView llOn;

  private ActivityCameraLightSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView llAuto, @NonNull LinearLayout llDormancyTime, @NonNull TextView llOff,
      @NonNull TextView llOn) {
    this.rootView = rootView;
    this.llAuto = llAuto;
    this.llDormancyTime = llDormancyTime;
    this.llOff = llOff;
    this.llOn = llOn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraLightSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraLightSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but attaches only when asked; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.p1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraLightSwitchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      // Order decides the message: with several ids absent, only the first one tried is named.
      id = R.id.lQ;
      TextView llAuto = ViewBindings.findChildViewById(rootView, id);
      if (llAuto == null) {
        break missingId;
      }

      id = R.id.uT;
      LinearLayout llDormancyTime = ViewBindings.findChildViewById(rootView, id);
      if (llDormancyTime == null) {
        break missingId;
      }

      id = R.id.vW;
      TextView llOff = ViewBindings.findChildViewById(rootView, id);
      if (llOff == null) {
        break missingId;
      }

      id = R.id.xW;
      TextView llOn = ViewBindings.findChildViewById(rootView, id);
      if (llOn == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root is the last check made before construction.
      return new ActivityCameraLightSwitchBinding((ConstraintLayout) rootView, llAuto,
          llDormancyTime, llOff, llOn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
