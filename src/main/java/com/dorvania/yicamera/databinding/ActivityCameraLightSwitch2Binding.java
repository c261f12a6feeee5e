/*
 * Holds typed references to the views of R.layout.q1: a ConstraintLayout root, four TextViews and
 * one LinearLayout. inflate builds the tree and passes it to bind. bind tries the five ids in
 * order and builds the instance only when all exist; otherwise it throws with the name of the
 * first absent id. It binds the same four ids as ActivityCameraLightSwitchBinding plus R.id.mQ,
 * but from a different layout.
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

public final class ActivityCameraLightSwitch2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as TextView despite its prefix; the view under R.id.lQ in this layout must be a
   * TextView, or the lookup's assignment throws ClassCastException.
   */
  @NonNull
  public final TextView llAuto;

  @NonNull
  public final TextView llAutoNote;

  @NonNull
  public final LinearLayout llDormancyTime;

  @NonNull
  public final TextView llOff;

  @NonNull
  public final TextView llOn;

  private ActivityCameraLightSwitch2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView llAuto, @NonNull TextView llAutoNote,
      @NonNull LinearLayout llDormancyTime, @NonNull TextView llOff, @NonNull TextView llOn) {
    this.rootView = rootView;
    this.llAuto = llAuto;
    this.llAutoNote = llAutoNote;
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
  public static ActivityCameraLightSwitch2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraLightSwitch2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params suited to the parent without being attached; the attach below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.q1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraLightSwitch2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      id = R.id.lQ;
      TextView llAuto = ViewBindings.findChildViewById(rootView, id);
      if (llAuto == null) {
        break missingId;
      }

      // R.id.mQ is the one id this binding needs beyond ActivityCameraLightSwitchBinding, so a
      // layout lacking it fails here.
      id = R.id.mQ;
      TextView llAutoNote = ViewBindings.findChildViewById(rootView, id);
      if (llAutoNote == null) {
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

      // Reached only after all five lookups succeed; a root that is not a ConstraintLayout fails
      // at this cast.
      return new ActivityCameraLightSwitch2Binding((ConstraintLayout) rootView, llAuto, llAutoNote,
          llDormancyTime, llOff, llOn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
