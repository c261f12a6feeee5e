/*
 * Wraps a layout rooted in a LinearLayout and exposes seven required descendants: three TextViews,
 * a RelativeLayout, a Button and two WheelViews. It uses the same id lookups as the binding above
 * plus one extra button under R.id.oe0. The inflate methods create the tree from R.layout.rv and
 * hand its root to bind. bind either returns a fully populated object or throws, so no field of a
 * returned instance is null. Calling bind on a root from a different layout fails on the first id
 * it cannot find.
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

public final class PopSetttingRestartTimeBinding implements ViewBinding {
  /**
   * Kept private and reachable through getRoot, typed as LinearLayout because bind casts the root
   * to that class.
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
  public final Button popDeleteAlertBtn;

  @NonNull
  public final WheelView wwEndTime;

  @NonNull
  public final WheelView wwStartTime;

  private PopSetttingRestartTimeBinding(@NonNull LinearLayout rootView,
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
  public static PopSetttingRestartTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no container, so the root has no parent-derived layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSetttingRestartTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, and attachment happens only through the explicit addView
    // call. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSetttingRestartTimeBinding bind(@NonNull View rootView) {
    // Updated before each search so that, on failure, it holds the id of the first child not
    // found.
    int id;
    // Lookups run in a fixed order: cancel, save, repeat layout, date text, delete button, end
    // wheel, start wheel. A null result at any step skips the rest and jumps past this block.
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

      // Reached only when all seven lookups succeed. The cast fails with ClassCastException if the
      // root is not a LinearLayout.
      return new PopSetttingRestartTimeBinding((LinearLayout) rootView, customizeCancel,
          customizeSave, custormRepeat, popAlertDateText, popDeleteAlertBtn, wwEndTime,
          wwStartTime);
    }
    // Turns the numeric id into its resource name so the NullPointerException message identifies
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
