/*
 * Inflates or wraps a view tree rooted at a LinearLayout and keeps seven descendants: three text
 * views, a CardView, a Button and two WheelViews. Both inflate overloads create the tree and pass
 * it to bind. bind looks each descendant up in a fixed order. It either builds the binding with
 * all seven or throws, naming the first id it could not find, so a returned binding has no null
 * field.
 */
package com.syvolin.zendevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.devicefunction.widget.WheelView;
import com.syvolin.zendevo.R;

public final class PopSettingVoiceTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView customizeCancel;

  @NonNull
  public final TextView customizeSave;

  @NonNull
  public final CardView custormRepeat;

  @NonNull
  public final TextView popAlertDateText;

  @NonNull
  public final Button popDeleteAlertBtn;

  @NonNull
  public final WheelView wwEndTime;

  @NonNull
  public final WheelView wwStartTime;

  /**
   * Private so that instances come only from bind, after each argument has been checked for null.
   */
  private PopSettingVoiceTimeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView customizeCancel, @NonNull TextView customizeSave,
      @NonNull CardView custormRepeat, @NonNull TextView popAlertDateText,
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
  public static PopSettingVoiceTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSettingVoiceTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only for layout params; attachToRoot is false so the
    // inflated root, not the parent, is what reaches bind, and attaching happens through addView
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.N7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSettingVoiceTimeBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.L6;
      TextView customizeCancel = ViewBindings.findChildViewById(rootView, id);
      if (customizeCancel == null) {
        break missingId;
      }

      id = R.id.M6;
      TextView customizeSave = ViewBindings.findChildViewById(rootView, id);
      if (customizeSave == null) {
        break missingId;
      }

      id = R.id.N6;
      CardView custormRepeat = ViewBindings.findChildViewById(rootView, id);
      if (custormRepeat == null) {
        break missingId;
      }

      id = R.id.Qo;
      TextView popAlertDateText = ViewBindings.findChildViewById(rootView, id);
      if (popAlertDateText == null) {
        break missingId;
      }

      id = R.id.Ro;
      Button popDeleteAlertBtn = ViewBindings.findChildViewById(rootView, id);
      if (popDeleteAlertBtn == null) {
        break missingId;
      }

      id = R.id.ZI;
      // wwEndTime is looked up before wwStartTime, so if both WheelViews are absent the exception
      // names the resource for R.id.ZI, not R.id.aJ.
      WheelView wwEndTime = ViewBindings.findChildViewById(rootView, id);
      if (wwEndTime == null) {
        break missingId;
      }

      id = R.id.aJ;
      WheelView wwStartTime = ViewBindings.findChildViewById(rootView, id);
      if (wwStartTime == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException even when every
      // child was found.
      return new PopSettingVoiceTimeBinding((LinearLayout) rootView, customizeCancel,
          customizeSave, custormRepeat, popAlertDateText, popDeleteAlertBtn, wwEndTime,
          wwStartTime);
    }
    // getResourceName turns the numeric id into its package:type/entry name, and throws
    // Resources.NotFoundException if no resource stands behind the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
