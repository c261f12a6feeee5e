/*
 * Inflates R.layout.e4, or takes a view already inflated from it, and exposes the LinearLayout
 * root plus five children: two Buttons, two TextViews and a ListView. The one-argument inflate
 * delegates to the three-argument one, which inflates, attaches to a parent if asked, and calls
 * bind. bind finds all five children by id, in constructor order, before calling the private
 * constructor. Any missing child stops construction with a NullPointerException naming the first
 * absent id.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityInternationalManagerDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelSubscription;

  @NonNull
  public final TextView cloudNoDeviceText;

  @NonNull
  public final ListView managerListview;

  @NonNull
  public final Button removeDevice;

  @NonNull
  public final TextView serviceType;

  private ActivityInternationalManagerDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelSubscription, @NonNull TextView cloudNoDeviceText,
      @NonNull ListView managerListview, @NonNull Button removeDevice,
      @NonNull TextView serviceType) {
    this.rootView = rootView;
    this.cancelSubscription = cancelSubscription;
    this.cloudNoDeviceText = cloudNoDeviceText;
    this.managerListview = managerListview;
    this.removeDevice = removeDevice;
    this.serviceType = serviceType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInternationalManagerDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInternationalManagerDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from parent without attaching it.
    // Attaching happens next, only when attachToParent is true, and in that case parent must be
    // non-null.
    View root = inflater.inflate(R.layout.e4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInternationalManagerDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    missingId: {
      id = R.id.ac;
      Button cancelSubscription = ViewBindings.findChildViewById(rootView, id);
      if (cancelSubscription == null) {
        break missingId;
      }

      id = R.id.ff;
      TextView cloudNoDeviceText = ViewBindings.findChildViewById(rootView, id);
      if (cloudNoDeviceText == null) {
        break missingId;
      }

      id = R.id.N20;
      // The declared type fixes the generic result type of findChildViewById. A view with R.id.N20
      // that is not a ListView throws ClassCastException here rather than reaching the missing-id
      // path.
      ListView managerListview = ViewBindings.findChildViewById(rootView, id);
      if (managerListview == null) {
        break missingId;
      }

      id = R.id.oh0;
      Button removeDevice = ViewBindings.findChildViewById(rootView, id);
      if (removeDevice == null) {
        break missingId;
      }

      id = R.id.Tz0;
      TextView serviceType = ViewBindings.findChildViewById(rootView, id);
      if (serviceType == null) {
        break missingId;
      }

      return new ActivityInternationalManagerDetailBinding((LinearLayout) rootView,
          cancelSubscription, cloudNoDeviceText, managerListview, removeDevice, serviceType);
    }
    // id still holds the lookup that failed. For example, it is R.id.oh0 when the first three
    // lookups succeeded and that one did not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
