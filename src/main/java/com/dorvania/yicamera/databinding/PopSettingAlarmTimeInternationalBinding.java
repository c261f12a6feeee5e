/*
 * Binds layout R.layout.ov, a LinearLayout with three TextViews, a RelativeLayout, a Button and
 * two WheelViews, to typed public fields. Both inflate overloads inflate the layout and pass its
 * root to bind, and bind can also be called on a view inflated elsewhere. bind looks up all seven
 * views in a fixed order, stopping at the first absent one. Only when every lookup succeeds does
 * it call the private constructor, so no field of an instance is ever null.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

import kankan.wheel.widget.WheelView;

public final class PopSettingAlarmTimeInternationalBinding implements ViewBinding {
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
  public final Button popDeleteAlertBtn;

  @NonNull
  public final WheelView wwEndTime;

  @NonNull
  public final WheelView wwStartTime;

  private PopSettingAlarmTimeInternationalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView customizeCancel, @NonNull TextView customizeSave,
      @NonNull RelativeLayout custormRepeat, @NonNull TextView popAlertDateText,
      @NonNull Button popDeleteAlertBtn, @NonNull WheelView wwEndTime,
      @NonNull WheelView wwStartTime) {
    this.rootView = rootView;
    this.customizeCancel = customizeCancel;
    this.customizeSave = customizeSave;
    this.custormRepeat = custormRepeat;
    this.popAlertDateText = popAlertDateText;
    this.popDeleteAlertBtn = popDeleteAlertBtn;
    this.wwEndTime = wwEndTime;
    this.wwStartTime = wwStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSettingAlarmTimeInternationalBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflated root unattached and without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSettingAlarmTimeInternationalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root, which bind must receive. addView
    // then attaches it, requiring a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ov, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSettingAlarmTimeInternationalBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // id is set before each of the seven lookups, so the break leaves the failing one in it. With
    // the first five found and R.id.Kc1 absent, R.id.Lc1 is never searched and the message names
    // R.id.Kc1.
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

      id = R.id.oe0;
      Button popDeleteAlertBtn = ViewBindings.findChildViewById(rootView, id);
      if (popDeleteAlertBtn == null) {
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

      return new PopSettingAlarmTimeInternationalBinding((LinearLayout) rootView, customizeCancel,
          customizeSave, custormRepeat, popAlertDateText, popDeleteAlertBtn, wwEndTime, wwStartTime);
    }
    // getResourceName converts the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
