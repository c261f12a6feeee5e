/*
 * Binds a ConstraintLayout root to seven text views, found by id in a fixed order. inflate builds
 * the tree from R.layout.Pp, then bind checks each view in turn. The first id whose view is absent
 * stops the search and is turned into a resource name for the exception message, so a layout
 * missing both tvCloudPet and tvCloudVehicle reports only the tvCloudPet id. On success every
 * public field is non-null and final, so the binding can be kept and read for the life of the view
 * tree.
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

public final class LayoutCloudHookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCloudBuy;

  @NonNull
  public final TextView tvCloudHookTitle;

  @NonNull
  public final TextView tvCloudKnow;

  @NonNull
  public final TextView tvCloudPerson;

  @NonNull
  public final TextView tvCloudPet;

  @NonNull
  public final TextView tvCloudTip;

  @NonNull
  public final TextView tvCloudVehicle;

  private LayoutCloudHookBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCloudBuy,
      @NonNull TextView tvCloudHookTitle, @NonNull TextView tvCloudKnow,
      @NonNull TextView tvCloudPerson, @NonNull TextView tvCloudPet, @NonNull TextView tvCloudTip,
      @NonNull TextView tvCloudVehicle) {
    this.rootView = rootView;
    this.tvCloudBuy = tvCloudBuy;
    this.tvCloudHookTitle = tvCloudHookTitle;
    this.tvCloudKnow = tvCloudKnow;
    this.tvCloudPerson = tvCloudPerson;
    this.tvCloudPet = tvCloudPet;
    this.tvCloudTip = tvCloudTip;
    this.tvCloudVehicle = tvCloudVehicle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCloudHookBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, and the caller
    // must attach it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCloudHookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag passed here is false whatever the caller asks, so inflate returns the layout root
    // itself. Attaching is done by hand afterwards, which means a true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.Pp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCloudHookBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the id to report.
    int id;
    missingId: {
      id = R.id.g41;
      TextView tvCloudBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudBuy == null) {
        break missingId;
      }

      id = R.id.h41;
      TextView tvCloudHookTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudHookTitle == null) {
        break missingId;
      }

      id = R.id.i41;
      TextView tvCloudKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudKnow == null) {
        break missingId;
      }

      id = R.id.l41;
      TextView tvCloudPerson = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudPerson == null) {
        break missingId;
      }

      id = R.id.m41;
      TextView tvCloudPet = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudPet == null) {
        break missingId;
      }

      id = R.id.q41;
      TextView tvCloudTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudTip == null) {
        break missingId;
      }

      id = R.id.r41;
      TextView tvCloudVehicle = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudVehicle == null) {
        break missingId;
      }

      // Reached only once all seven lookups succeeded; the cast still fails if the root is not a
      // ConstraintLayout.
      return new LayoutCloudHookBinding((ConstraintLayout) rootView, tvCloudBuy, tvCloudHookTitle,
          tvCloudKnow, tvCloudPerson, tvCloudPet, tvCloudTip, tvCloudVehicle);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
