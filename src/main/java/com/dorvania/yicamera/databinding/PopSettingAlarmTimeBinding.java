/*
 * Binds layout R.layout.nv, a LinearLayout with two Buttons, two WheelViews and a TextView, to
 * typed public fields. The inflate overloads inflate the layout and pass its root to bind, and
 * bind also accepts a view inflated elsewhere. bind looks up the five views in a fixed order and
 * calls the private constructor only when all are present, so an instance never holds a null view.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

import kankan.wheel.widget.WheelView;

public final class PopSettingAlarmTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelAlarmTime;

  @NonNull
  public final WheelView endTime;

  @NonNull
  public final WheelView startTime;

  @NonNull
  public final Button sureAlarmTime;

  @NonNull
  public final TextView tvSettingAlarmTime;

  private PopSettingAlarmTimeBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelAlarmTime, @NonNull WheelView endTime, @NonNull WheelView startTime,
      @NonNull Button sureAlarmTime, @NonNull TextView tvSettingAlarmTime) {
    this.rootView = rootView;
    this.cancelAlarmTime = cancelAlarmTime;
    this.endTime = endTime;
    this.startTime = startTime;
    this.sureAlarmTime = sureAlarmTime;
    this.tvSettingAlarmTime = tvSettingAlarmTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSettingAlarmTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSettingAlarmTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root for bind. The parent, if given, only
    // provides layout params until addView attaches the view, and it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.nv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSettingAlarmTimeBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Checks run as R.id.Xb, R.id.em, R.id.aC0, R.id.LC0, R.id.TY0. The endTime view is looked up
    // before startTime, so if both are missing the message names R.id.em.
    missingId: {
      id = R.id.Xb;
      Button cancelAlarmTime = ViewBindings.findChildViewById(rootView, id);
      if (cancelAlarmTime == null) {
        break missingId;
      }

      id = R.id.em;
      WheelView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.aC0;
      WheelView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.LC0;
      Button sureAlarmTime = ViewBindings.findChildViewById(rootView, id);
      if (sureAlarmTime == null) {
        break missingId;
      }

      id = R.id.TY0;
      TextView tvSettingAlarmTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingAlarmTime == null) {
        break missingId;
      }

      return new PopSettingAlarmTimeBinding((LinearLayout) rootView, cancelAlarmTime, endTime,
          startTime, sureAlarmTime, tvSettingAlarmTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
