/*
 * Binds a LinearLayout-rooted settings screen made of three LabelLayout rows and one TextView,
 * exposing each as a typed final field. inflate creates the tree from R.layout.W5 and then calls
 * bind, which checks that all four children exist under the root before calling the private
 * constructor. The three LabelLayout rows use consecutive ids OX, PX and QX, each required on its
 * own.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.LabelLayout;

public final class ActivityRespiratorySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * One of three LabelLayout rows; all three share the custom LabelLayout type, so the layout must
   * declare that class for each id.
   */
  @NonNull
  public final LabelLayout llRespiratoryAlarm;

  @NonNull
  public final LabelLayout llRespiratoryOff;

  @NonNull
  public final LabelLayout llRespiratoryReport;

  @NonNull
  public final TextView tvSettingAlarm;

  private ActivityRespiratorySettingBinding(@NonNull LinearLayout rootView,
      @NonNull LabelLayout llRespiratoryAlarm, @NonNull LabelLayout llRespiratoryOff,
      @NonNull LabelLayout llRespiratoryReport, @NonNull TextView tvSettingAlarm) {
    this.rootView = rootView;
    this.llRespiratoryAlarm = llRespiratoryAlarm;
    this.llRespiratoryOff = llRespiratoryOff;
    this.llRespiratoryReport = llRespiratoryReport;
    this.tvSettingAlarm = tvSettingAlarm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRespiratorySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRespiratorySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so that inflate returns the layout root rather than the parent; when
    // attachToParent is true, addView needs a non-null parent.
    View root = inflater.inflate(R.layout.W5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRespiratorySettingBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.OX;
      // Children are found in declaration order; if the alarm row is present but the off row is
      // missing, the message names R.id.PX and the report row and TextView are never searched.
      LabelLayout llRespiratoryAlarm = ViewBindings.findChildViewById(rootView, id);
      if (llRespiratoryAlarm == null) {
        break missingId;
      }

      id = R.id.PX;
      LabelLayout llRespiratoryOff = ViewBindings.findChildViewById(rootView, id);
      if (llRespiratoryOff == null) {
        break missingId;
      }

      id = R.id.QX;
      LabelLayout llRespiratoryReport = ViewBindings.findChildViewById(rootView, id);
      if (llRespiratoryReport == null) {
        break missingId;
      }

      id = R.id.B61;
      TextView tvSettingAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingAlarm == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ActivityRespiratorySettingBinding((LinearLayout) rootView, llRespiratoryAlarm,
          llRespiratoryOff, llRespiratoryReport, tvSettingAlarm);
    }
    // Converts the failing id into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
