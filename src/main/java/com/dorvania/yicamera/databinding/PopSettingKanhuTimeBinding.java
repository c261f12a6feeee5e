/*
 * Wraps a layout whose root is a LinearLayout and holds typed references to six of its
 * descendants: three TextViews, one RelativeLayout and two WheelViews, each found by resource id.
 * The two inflate methods build the view tree from R.layout.pv and pass the new root to bind.
 * Callers that already have an inflated root can call bind directly. Either way the result keeps
 * every child ready for use, so callers do no further findViewById calls.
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

import kankan.wheel.widget.WheelView;

public final class PopSettingKanhuTimeBinding implements ViewBinding {
  /**
   * The same object bind received, cast to LinearLayout, and the only value getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView customizeCancel;

  @NonNull
  public final TextView customizeSave;

  @NonNull
  public final RelativeLayout custormRepeat;

  @NonNull
  public final TextView popAlertDateText;

  @NonNull
  public final WheelView wwEndTime;

  @NonNull
  public final WheelView wwStartTime;

  private PopSettingKanhuTimeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView customizeCancel, @NonNull TextView customizeSave,
      @NonNull RelativeLayout custormRepeat, @NonNull TextView popAlertDateText,
      @NonNull WheelView wwEndTime, @NonNull WheelView wwStartTime) {
    this.rootView = rootView;
    this.customizeCancel = customizeCancel;
    this.customizeSave = customizeSave;
    this.custormRepeat = custormRepeat;
    this.popAlertDateText = popAlertDateText;
    this.wwEndTime = wwEndTime;
    this.wwStartTime = wwStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSettingKanhuTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSettingKanhuTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root receives layout parameters from it. Attaching is left
    // to addView below, so calling with attachToParent true and a null parent fails there with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.pv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSettingKanhuTimeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the code after the labeled block can name the
    // child that was absent.
    int id;
    // Each null lookup breaks out of this block. The block returns only when all six children are
    // found, so reaching the lines after it means a required view is missing.
    missingId: {
      id = R.id.ei;
      TextView customizeCancel = ViewBindings.findChildViewById(rootView, id);
      if (customizeCancel == null) {
        break missingId;
      }

      id = R.id.gi;
      TextView customizeSave = ViewBindings.findChildViewById(rootView, id);
      if (customizeSave == null) {
        break missingId;
      }

      id = R.id.hi;
      RelativeLayout custormRepeat = ViewBindings.findChildViewById(rootView, id);
      if (custormRepeat == null) {
        break missingId;
      }

      id = R.id.me0;
      TextView popAlertDateText = ViewBindings.findChildViewById(rootView, id);
      if (popAlertDateText == null) {
        break missingId;
      }

      id = R.id.Kc1;
      WheelView wwEndTime = ViewBindings.findChildViewById(rootView, id);
      if (wwEndTime == null) {
        break missingId;
      }

      id = R.id.Lc1;
      WheelView wwStartTime = ViewBindings.findChildViewById(rootView, id);
      if (wwStartTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout, even when every child
      // was found.
      return new PopSettingKanhuTimeBinding((LinearLayout) rootView, customizeCancel,
          customizeSave, custormRepeat, popAlertDateText, wwEndTime, wwStartTime);
    }
    // For example, if the lookup for R.id.hi returns null, id still equals R.id.hi and the message
    // names that resource. The ids after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
