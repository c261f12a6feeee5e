/*
 * Gives typed access to the view tree of R.layout.k1, a FrameLayout root with thirteen children:
 * text views, image views, a button, linear layouts, a RelativeLayout and an AvoidanceMarkerView.
 * Both inflate overloads inflate the layout and pass its root to bind. bind looks up the thirteen
 * children one by one in a fixed order and calls the private constructor only when all are
 * present. A binding therefore holds non-null, final references for its whole life, all pointing
 * into the single tree it was created from.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.AvoidanceMarkerView;

public final class ActivityCameraExclusionRegionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView addZone;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final LinearLayout manageZoneLin;

  @NonNull
  public final TextView manageZoneText1;

  @NonNull
  public final TextView manageZoneText2;

  @NonNull
  public final ImageView manageZoneTextImg;

  @NonNull
  public final LinearLayout manageZoneTextLin;

  @NonNull
  public final AvoidanceMarkerView markZoneView;

  @NonNull
  public final TextView markZoneViewText;

  @NonNull
  public final RelativeLayout relView;

  @NonNull
  public final ImageView removeZone;

  @NonNull
  public final ImageView snapShotView;

  /**
   * The constructor is private and called from one place, the end of bind. The argument order must
   * match the order in which bind passes the looked-up views. Several arguments share a type, such
   * as the three-way TextView runs, so a swap would still compile but would bind the wrong view.
   */
  private ActivityCameraExclusionRegionBinding(@NonNull FrameLayout rootView,
      @NonNull TextView addZone, @NonNull ImageView btnBack, @NonNull Button btnDone,
      @NonNull LinearLayout manageZoneLin, @NonNull TextView manageZoneText1,
      @NonNull TextView manageZoneText2, @NonNull ImageView manageZoneTextImg,
      @NonNull LinearLayout manageZoneTextLin, @NonNull AvoidanceMarkerView markZoneView,
      @NonNull TextView markZoneViewText, @NonNull RelativeLayout relView,
      @NonNull ImageView removeZone, @NonNull ImageView snapShotView) {
    this.rootView = rootView;
    this.addZone = addZone;
    this.btnBack = btnBack;
    this.btnDone = btnDone;
    this.manageZoneLin = manageZoneLin;
    this.manageZoneText1 = manageZoneText1;
    this.manageZoneText2 = manageZoneText2;
    this.manageZoneTextImg = manageZoneTextImg;
    this.manageZoneTextLin = manageZoneTextLin;
    this.markZoneView = markZoneView;
    this.markZoneViewText = markZoneViewText;
    this.relView = relView;
    this.removeZone = removeZone;
    this.snapShotView = snapShotView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraExclusionRegionBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent. The root gets no parent-derived layout params and is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraExclusionRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only gives the root layout params here. The root is added to it afterward,
    // and only if attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.k1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraExclusionRegionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Lookups go through the thirteen ids in declaration order, and a null at any one of them
      // jumps to the error with id still on that step. For example, if R.id.C1 through R.id.Q20
      // are present but R.id.R20 is missing, the message names R.id.R20, and R.id.lh0, R.id.ph0
      // and R.id.fB0 are never looked up.
      id = R.id.C1;
      TextView addZone = ViewBindings.findChildViewById(rootView, id);
      if (addZone == null) {
        break missingId;
      }

      id = R.id.o8;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.F8;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.G20;
      LinearLayout manageZoneLin = ViewBindings.findChildViewById(rootView, id);
      if (manageZoneLin == null) {
        break missingId;
      }

      id = R.id.H20;
      TextView manageZoneText1 = ViewBindings.findChildViewById(rootView, id);
      if (manageZoneText1 == null) {
        break missingId;
      }

      id = R.id.I20;
      TextView manageZoneText2 = ViewBindings.findChildViewById(rootView, id);
      if (manageZoneText2 == null) {
        break missingId;
      }

      id = R.id.J20;
      ImageView manageZoneTextImg = ViewBindings.findChildViewById(rootView, id);
      if (manageZoneTextImg == null) {
        break missingId;
      }

      id = R.id.K20;
      LinearLayout manageZoneTextLin = ViewBindings.findChildViewById(rootView, id);
      if (manageZoneTextLin == null) {
        break missingId;
      }

      id = R.id.Q20;
      // The generic lookup result is cast to AvoidanceMarkerView on assignment. A view with this
      // id but of a different class throws ClassCastException here, not the missing-view
      // exception.
      AvoidanceMarkerView markZoneView = ViewBindings.findChildViewById(rootView, id);
      if (markZoneView == null) {
        break missingId;
      }

      id = R.id.R20;
      TextView markZoneViewText = ViewBindings.findChildViewById(rootView, id);
      if (markZoneViewText == null) {
        break missingId;
      }

      id = R.id.lh0;
      RelativeLayout relView = ViewBindings.findChildViewById(rootView, id);
      if (relView == null) {
        break missingId;
      }

      id = R.id.ph0;
      ImageView removeZone = ViewBindings.findChildViewById(rootView, id);
      if (removeZone == null) {
        break missingId;
      }

      id = R.id.fB0;
      ImageView snapShotView = ViewBindings.findChildViewById(rootView, id);
      if (snapShotView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout with another root type fails here even after
      // every child was found.
      return new ActivityCameraExclusionRegionBinding((FrameLayout) rootView, addZone, btnBack,
          btnDone, manageZoneLin, manageZoneText1, manageZoneText2, manageZoneTextImg,
          manageZoneTextLin, markZoneView, markZoneViewText, relView, removeZone, snapShotView);
    }
    // This is reached only through one of the thirteen breaks. The resource name of the id left by
    // the failed lookup goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
