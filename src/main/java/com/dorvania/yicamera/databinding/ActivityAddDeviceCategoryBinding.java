/*
 * Binds a layout rooted in a NestedScrollView to typed fields for eight LinearLayout rows and four
 * text views. inflate hands the inflated root to bind, which resolves all twelve children in a
 * fixed order and constructs the holder only when every one is found. When one is absent, bind
 * throws an exception carrying that view's resource name instead. The instance is immutable, so
 * callers keep it and read the fields directly when wiring clicks or text.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityAddDeviceCategoryBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout addBirdsCamera;

  @NonNull
  public final LinearLayout addCat;

  @NonNull
  public final LinearLayout addDoorbellCamera;

  @NonNull
  public final LinearLayout addPetsCamera;

  @NonNull
  public final LinearLayout addPhoneCamera;

  @NonNull
  public final LinearLayout addRobot;

  @NonNull
  public final TextView addRobotTitle;

  @NonNull
  public final LinearLayout addVideoCamera;

  @NonNull
  public final LinearLayout addWearable;

  @NonNull
  public final TextView addWearableTitle;

  @NonNull
  public final TextView tvBirds;

  @NonNull
  public final TextView tvPets;

  private ActivityAddDeviceCategoryBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout addBirdsCamera, @NonNull LinearLayout addCat,
      @NonNull LinearLayout addDoorbellCamera, @NonNull LinearLayout addPetsCamera,
      @NonNull LinearLayout addPhoneCamera, @NonNull LinearLayout addRobot,
      @NonNull TextView addRobotTitle, @NonNull LinearLayout addVideoCamera,
      @NonNull LinearLayout addWearable, @NonNull TextView addWearableTitle,
      @NonNull TextView tvBirds, @NonNull TextView tvPets) {
    this.rootView = rootView;
    this.addBirdsCamera = addBirdsCamera;
    this.addCat = addCat;
    this.addDoorbellCamera = addDoorbellCamera;
    this.addPetsCamera = addPetsCamera;
    this.addPhoneCamera = addPhoneCamera;
    this.addRobot = addRobot;
    this.addRobotTitle = addRobotTitle;
    this.addVideoCamera = addVideoCamera;
    this.addWearable = addWearable;
    this.addWearableTitle = addWearableTitle;
    this.tvBirds = tvBirds;
    this.tvPets = tvPets;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so root is the layout's own top view, not parent. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.O, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // id is reassigned before each lookup so that, when a break leaves the block, the exception
    // names exactly the view that was not found. Only the first missing one in this order is
    // reported.
    missingId: {
      id = R.id.l1;
      // findChildViewById is generic, so the target type comes from the variable. A view of a
      // different class under this id fails with ClassCastException at the assignment, not with
      // the missing-view exception.
      LinearLayout addBirdsCamera = ViewBindings.findChildViewById(rootView, id);
      if (addBirdsCamera == null) {
        break missingId;
      }

      id = R.id.m1;
      LinearLayout addCat = ViewBindings.findChildViewById(rootView, id);
      if (addCat == null) {
        break missingId;
      }

      id = R.id.q1;
      LinearLayout addDoorbellCamera = ViewBindings.findChildViewById(rootView, id);
      if (addDoorbellCamera == null) {
        break missingId;
      }

      id = R.id.u1;
      LinearLayout addPetsCamera = ViewBindings.findChildViewById(rootView, id);
      if (addPetsCamera == null) {
        break missingId;
      }

      id = R.id.v1;
      LinearLayout addPhoneCamera = ViewBindings.findChildViewById(rootView, id);
      if (addPhoneCamera == null) {
        break missingId;
      }

      id = R.id.x1;
      LinearLayout addRobot = ViewBindings.findChildViewById(rootView, id);
      if (addRobot == null) {
        break missingId;
      }

      // The title is searched from rootView, not from inside addRobot, so it is found wherever it
      // sits under the root.
      id = R.id.y1;
      TextView addRobotTitle = ViewBindings.findChildViewById(rootView, id);
      if (addRobotTitle == null) {
        break missingId;
      }

      id = R.id.z1;
      LinearLayout addVideoCamera = ViewBindings.findChildViewById(rootView, id);
      if (addVideoCamera == null) {
        break missingId;
      }

      id = R.id.A1;
      LinearLayout addWearable = ViewBindings.findChildViewById(rootView, id);
      if (addWearable == null) {
        break missingId;
      }

      id = R.id.B1;
      TextView addWearableTitle = ViewBindings.findChildViewById(rootView, id);
      if (addWearableTitle == null) {
        break missingId;
      }

      id = R.id.YL0;
      TextView tvBirds = ViewBindings.findChildViewById(rootView, id);
      if (tvBirds == null) {
        break missingId;
      }

      id = R.id.RV0;
      TextView tvPets = ViewBindings.findChildViewById(rootView, id);
      if (tvPets == null) {
        break missingId;
      }

      // Runs only if all twelve views were found. The cast throws ClassCastException if the root
      // is not a NestedScrollView.
      return new ActivityAddDeviceCategoryBinding((NestedScrollView) rootView, addBirdsCamera,
          addCat, addDoorbellCamera, addPetsCamera, addPhoneCamera, addRobot, addRobotTitle,
          addVideoCamera, addWearable, addWearableTitle, tvBirds, tvPets);
    }
    // Resolves the id to its resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
