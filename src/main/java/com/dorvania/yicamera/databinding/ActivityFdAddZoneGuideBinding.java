/*
 * Binds five views of layout R.layout.t3 to public final fields: a button, an image, a
 * LinearLayout and two text views under a ConstraintLayout root. Both inflate overloads funnel
 * into bind. bind looks the views up in declaration order and throws a NullPointerException naming
 * the first missing one, so a returned instance has no null field. getRoot returns the root as a
 * ConstraintLayout, the type bind casts to.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityFdAddZoneGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSetupcameraProceed;

  @NonNull
  public final ImageView ivAddZone;

  @NonNull
  public final LinearLayout llExclusionzones;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViewExclusionZone;

  private ActivityFdAddZoneGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSetupcameraProceed, @NonNull ImageView ivAddZone,
      @NonNull LinearLayout llExclusionzones, @NonNull TextView tvTitle,
      @NonNull TextView tvViewExclusionZone) {
    this.rootView = rootView;
    this.btnSetupcameraProceed = btnSetupcameraProceed;
    this.ivAddZone = ivAddZone;
    this.llExclusionzones = llExclusionzones;
    this.tvTitle = tvTitle;
    this.tvViewExclusionZone = tvViewExclusionZone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFdAddZoneGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root comes back unattached and without layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFdAddZoneGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.t3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFdAddZoneGuideBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      // Example of the early exit: if btnSetupcameraProceed (R.id.La) is found but ivAddZone
      // (R.id.VC) is not, id is left at R.id.VC and the exception names that resource. The three
      // later lookups are skipped.
      id = R.id.La;
      Button btnSetupcameraProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnSetupcameraProceed == null) {
        break missingId;
      }

      id = R.id.VC;
      ImageView ivAddZone = ViewBindings.findChildViewById(rootView, id);
      if (ivAddZone == null) {
        break missingId;
      }

      id = R.id.b10;
      LinearLayout llExclusionzones = ViewBindings.findChildViewById(rootView, id);
      if (llExclusionzones == null) {
        break missingId;
      }

      id = R.id.c11;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.N21;
      TextView tvViewExclusionZone = ViewBindings.findChildViewById(rootView, id);
      if (tvViewExclusionZone == null) {
        break missingId;
      }

      return new ActivityFdAddZoneGuideBinding((ConstraintLayout) rootView, btnSetupcameraProceed,
          ivAddZone, llExclusionzones, tvTitle, tvViewExclusionZone);
    }
    // Reached only through a break; getResourceName expands the int id into its package-qualified
    // name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
