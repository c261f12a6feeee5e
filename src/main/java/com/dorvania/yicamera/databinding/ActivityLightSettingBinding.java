/*
 * Holds typed references to the nine child views of layout R.layout.q4, which mixes LabelLayout
 * rows, LinearLayout containers and one TextView under a LinearLayout root. Either inflate
 * overload creates the view tree and delegates to bind. bind verifies each required child in the
 * same order as the fields and builds the binding, or throws a NullPointerException naming the
 * first id it could not find. Nothing is looked up again after construction, so the fields reflect
 * the tree as it was at bind time.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.LabelLayout;

public final class ActivityLightSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The fields typed LabelLayout come from ids ZU, aV, dX and fX. A view found under one of these
   * ids but of another class fails at its assignment in bind with a ClassCastException, not with
   * the missing-view error.
   */
  @NonNull
  public final LabelLayout llLightingDuration;

  @NonNull
  public final LabelLayout llLightingPlan;

  @NonNull
  public final LinearLayout llLightingTime;

  @NonNull
  public final LabelLayout llPirHumanBodyInduction;

  @NonNull
  public final LinearLayout llPirHumanBodyInductionSubItems;

  @NonNull
  public final LabelLayout llPirSensitivity;

  @NonNull
  public final LinearLayout llPirSwitch;

  @NonNull
  public final LinearLayout llPlan;

  @NonNull
  public final TextView tvPirHumanBodyInduction;

  /**
   * Private, so only bind can create an instance, after confirming that all nine child views
   * exist.
   */
  private ActivityLightSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LabelLayout llLightingDuration, @NonNull LabelLayout llLightingPlan,
      @NonNull LinearLayout llLightingTime, @NonNull LabelLayout llPirHumanBodyInduction,
      @NonNull LinearLayout llPirHumanBodyInductionSubItems, @NonNull LabelLayout llPirSensitivity,
      @NonNull LinearLayout llPirSwitch, @NonNull LinearLayout llPlan,
      @NonNull TextView tvPirHumanBodyInduction) {
    this.rootView = rootView;
    this.llLightingDuration = llLightingDuration;
    this.llLightingPlan = llLightingPlan;
    this.llLightingTime = llLightingTime;
    this.llPirHumanBodyInduction = llPirHumanBodyInduction;
    this.llPirHumanBodyInductionSubItems = llPirHumanBodyInductionSubItems;
    this.llPirSensitivity = llPirSensitivity;
    this.llPirSwitch = llPirSwitch;
    this.llPlan = llPlan;
    this.tvPirHumanBodyInduction = tvPirHumanBodyInduction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, which callers pass to setContentView or
    // add to a container.
    return rootView;
  }

  @NonNull
  public static ActivityLightSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLightSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only so it can build matching layout params. Attaching is left
    // to addView below, so the result is the new view and not parent.
    View root = inflater.inflate(R.layout.q4, parent, false);
    // If attachToParent is true while parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLightSettingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value is still readable at the throw.
    int id;
    missingId: {
      // The lookups run ZU, aV, bV, dX, eX, fX, gX, hX, ZV0, and each one stops the sequence on
      // null. If both hX and ZV0 are absent, only hX is reported.
      id = R.id.ZU;
      LabelLayout llLightingDuration = ViewBindings.findChildViewById(rootView, id);
      if (llLightingDuration == null) {
        break missingId;
      }

      id = R.id.aV;
      LabelLayout llLightingPlan = ViewBindings.findChildViewById(rootView, id);
      if (llLightingPlan == null) {
        break missingId;
      }

      id = R.id.bV;
      LinearLayout llLightingTime = ViewBindings.findChildViewById(rootView, id);
      if (llLightingTime == null) {
        break missingId;
      }

      id = R.id.dX;
      LabelLayout llPirHumanBodyInduction = ViewBindings.findChildViewById(rootView, id);
      if (llPirHumanBodyInduction == null) {
        break missingId;
      }

      id = R.id.eX;
      LinearLayout llPirHumanBodyInductionSubItems = ViewBindings.findChildViewById(rootView, id);
      if (llPirHumanBodyInductionSubItems == null) {
        break missingId;
      }

      id = R.id.fX;
      LabelLayout llPirSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (llPirSensitivity == null) {
        break missingId;
      }

      id = R.id.gX;
      LinearLayout llPirSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llPirSwitch == null) {
        break missingId;
      }

      id = R.id.hX;
      LinearLayout llPlan = ViewBindings.findChildViewById(rootView, id);
      if (llPlan == null) {
        break missingId;
      }

      id = R.id.ZV0;
      TextView tvPirHumanBodyInduction = ViewBindings.findChildViewById(rootView, id);
      if (tvPirHumanBodyInduction == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The root must also be a LinearLayout for the
      // cast to pass.
      return new ActivityLightSettingBinding((LinearLayout) rootView, llLightingDuration,
          llLightingPlan, llLightingTime, llPirHumanBodyInduction, llPirHumanBodyInductionSubItems,
          llPirSensitivity, llPirSwitch, llPlan, tvPirHumanBodyInduction);
    }
    // For example, a layout without llPirSwitch breaks with id equal to R.id.gX, and
    // getResourceName turns it into the full package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
