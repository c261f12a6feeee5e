/*
 * Binds the arm and disarm panel layout by finding each required child view once and keeping it in
 * a final public field. Both inflate overloads end in bind, which either returns a fully filled
 * instance or throws an error naming the first view ID it could not find. The root must be a
 * RelativeLayout, and it is reachable both through getRoot and through the layoutArmDisarm field.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.AlarmSliderView;

public final class LayoutPmArmDisarmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView armDisarmRetry;

  @NonNull
  public final TextView armDisarmRetryStatus;

  @NonNull
  public final AlarmSliderView armDisarmSliderView;

  @NonNull
  public final TextView armDisarmTurnOff;

  @NonNull
  public final View armDisarmTurnOffLine;

  /**
   * Holds the same object as rootView, because bind assigns the cast root here instead of
   * searching for it.
   */
  @NonNull
  public final RelativeLayout layoutArmDisarm;

  @NonNull
  public final LinearLayout llArmDisarmRetry;

  @NonNull
  public final LinearLayout llArmDisarmTestMode;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private LayoutPmArmDisarmBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView armDisarmRetry, @NonNull TextView armDisarmRetryStatus,
      @NonNull AlarmSliderView armDisarmSliderView, @NonNull TextView armDisarmTurnOff,
      @NonNull View armDisarmTurnOffLine, @NonNull RelativeLayout layoutArmDisarm,
      @NonNull LinearLayout llArmDisarmRetry, @NonNull LinearLayout llArmDisarmTestMode) {
    this.rootView = rootView;
    this.armDisarmRetry = armDisarmRetry;
    this.armDisarmRetryStatus = armDisarmRetryStatus;
    this.armDisarmSliderView = armDisarmSliderView;
    this.armDisarmTurnOff = armDisarmTurnOff;
    this.armDisarmTurnOffLine = armDisarmTurnOffLine;
    this.layoutArmDisarm = layoutArmDisarm;
    this.llArmDisarmRetry = llArmDisarmRetry;
    this.llArmDisarmTestMode = llArmDisarmTestMode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPmArmDisarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPmArmDisarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params from it. Passing false keeps the
    // returned View as the layout's own root rather than the parent, so attaching is done by hand
    // and bind always receives the same root.
    View root = inflater.inflate(R.layout.hr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPmArmDisarmBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break out of this labelled block
    // leaves id holding the ID that was not found. The checks run in field order, so when several
    // views are missing only the first is reported.
    missingId: {
      id = R.id.h4;
      TextView armDisarmRetry = ViewBindings.findChildViewById(rootView, id);
      if (armDisarmRetry == null) {
        break missingId;
      }

      id = R.id.i4;
      TextView armDisarmRetryStatus = ViewBindings.findChildViewById(rootView, id);
      if (armDisarmRetryStatus == null) {
        break missingId;
      }

      id = R.id.j4;
      AlarmSliderView armDisarmSliderView = ViewBindings.findChildViewById(rootView, id);
      if (armDisarmSliderView == null) {
        break missingId;
      }

      id = R.id.k4;
      TextView armDisarmTurnOff = ViewBindings.findChildViewById(rootView, id);
      if (armDisarmTurnOff == null) {
        break missingId;
      }

      id = R.id.m4;
      View armDisarmTurnOffLine = ViewBindings.findChildViewById(rootView, id);
      if (armDisarmTurnOffLine == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is cast instead of looked up.
      // A root that is not a RelativeLayout throws ClassCastException here instead of the
      // missing-view error.
      RelativeLayout layoutArmDisarm = (RelativeLayout) rootView;

      id = R.id.jQ;
      LinearLayout llArmDisarmRetry = ViewBindings.findChildViewById(rootView, id);
      if (llArmDisarmRetry == null) {
        break missingId;
      }

      id = R.id.kQ;
      LinearLayout llArmDisarmTestMode = ViewBindings.findChildViewById(rootView, id);
      if (llArmDisarmTestMode == null) {
        break missingId;
      }

      return new LayoutPmArmDisarmBinding((RelativeLayout) rootView, armDisarmRetry,
          armDisarmRetryStatus, armDisarmSliderView, armDisarmTurnOff, armDisarmTurnOffLine,
          layoutArmDisarm, llArmDisarmRetry, llArmDisarmTestMode);
    }
    // Reached only through a break, and the resource name turns the numeric ID into readable text
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
