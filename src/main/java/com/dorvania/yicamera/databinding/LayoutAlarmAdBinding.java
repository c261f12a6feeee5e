/*
 * Wraps a ConstraintLayout-rooted layout of six text views in a holder with one typed field per
 * view. The inflate overloads create the tree from a layout resource and pass it to bind. bind
 * looks up the six children in field order and constructs the holder only once every one is found.
 * getRoot returns the same root that bind received, so attaching it somewhere and reading its
 * children through the fields both act on one tree.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class LayoutAlarmAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvHuman;

  @NonNull
  public final TextView tvKanhu;

  @NonNull
  public final TextView tvNoAlarmService;

  @NonNull
  public final TextView tvPet;

  @NonNull
  public final TextView tvToFull;

  @NonNull
  public final TextView tvVehicle;

  private LayoutAlarmAdBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvHuman,
      @NonNull TextView tvKanhu, @NonNull TextView tvNoAlarmService, @NonNull TextView tvPet,
      @NonNull TextView tvToFull, @NonNull TextView tvVehicle) {
    this.rootView = rootView;
    this.tvHuman = tvHuman;
    this.tvKanhu = tvKanhu;
    this.tvNoAlarmService = tvNoAlarmService;
    this.tvPet = tvPet;
    this.tvToFull = tvToFull;
    this.tvVehicle = tvVehicle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlarmAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout parameters until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlarmAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens through addView, so a
    // true attachToParent with a null parent fails at that call.
    View root = inflater.inflate(R.layout.To, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlarmAdBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // Lookups run in field order and stop at the first gap. If tvHuman and tvVehicle are both
    // missing, only tvHuman's id is reported, and the error names only the first missing view.
    missingId: {
      id = R.id.uS0;
      TextView tvHuman = ViewBindings.findChildViewById(rootView, id);
      if (tvHuman == null) {
        break missingId;
      }

      id = R.id.RS0;
      TextView tvKanhu = ViewBindings.findChildViewById(rootView, id);
      if (tvKanhu == null) {
        break missingId;
      }

      id = R.id.tU0;
      TextView tvNoAlarmService = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAlarmService == null) {
        break missingId;
      }

      id = R.id.QV0;
      TextView tvPet = ViewBindings.findChildViewById(rootView, id);
      if (tvPet == null) {
        break missingId;
      }

      id = R.id.m11;
      TextView tvToFull = ViewBindings.findChildViewById(rootView, id);
      if (tvToFull == null) {
        break missingId;
      }

      id = R.id.s21;
      TextView tvVehicle = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicle == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; the six checked children are passed in the same
      // order as the constructor's parameters.
      return new LayoutAlarmAdBinding((ConstraintLayout) rootView, tvHuman, tvKanhu,
          tvNoAlarmService, tvPet, tvToFull, tvVehicle);
    }
    // The id still holds the value set just before the failed lookup, and getResourceName gives
    // its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
