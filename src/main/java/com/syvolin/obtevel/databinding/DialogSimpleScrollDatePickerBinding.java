/*
 * Binds the RelativeLayout from R.layout.w2 to a confirm TextView, three PickerViews for year,
 * month and date, a LinearLayout named pickergroup, and the root itself. inflate builds the tree
 * and bind fills the six fields. Five come from ID lookups that throw on the first missing view,
 * and the sixth, datepicker, is the root cast directly, so getRoot() and datepicker return the
 * same object.
 */
package com.syvolin.obtevel.databinding;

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

import com.syvolin.obtevel.R;
import com.syvolin.obtevel.view.PickerView;

public final class DialogSimpleScrollDatePickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final PickerView datePicker;

  @NonNull
  public final RelativeLayout datepicker;

  @NonNull
  public final PickerView monthPicker;

  @NonNull
  public final LinearLayout pickergroup;

  @NonNull
  public final PickerView yearPicker;

  private DialogSimpleScrollDatePickerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView confirm, @NonNull PickerView datePicker,
      @NonNull RelativeLayout datepicker, @NonNull PickerView monthPicker,
      @NonNull LinearLayout pickergroup, @NonNull PickerView yearPicker) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.datePicker = datePicker;
    this.datepicker = datepicker;
    this.monthPicker = monthPicker;
    this.pickergroup = pickergroup;
    this.yearPicker = yearPicker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSimpleScrollDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSimpleScrollDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root that bind casts to
    // RelativeLayout; parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.w2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSimpleScrollDatePickerBinding bind(@NonNull View rootView) {
    // A missing view leaves this block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.Q4;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.d6;
      PickerView datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      // No lookup is made here: the field is the root view itself, so id is left holding R.id.d6
      // and this step cannot trigger the missing-view error; a root that is not a RelativeLayout
      // fails here with ClassCastException.
      RelativeLayout datepicker = (RelativeLayout) rootView;

      id = R.id.Qe;
      PickerView monthPicker = ViewBindings.findChildViewById(rootView, id);
      if (monthPicker == null) {
        break missingId;
      }

      id = R.id.Yg;
      // Lookups run in field order, not layout order; for example, if both Qe and zu are missing,
      // the error names R.id.Qe because it is checked first.
      LinearLayout pickergroup = ViewBindings.findChildViewById(rootView, id);
      if (pickergroup == null) {
        break missingId;
      }

      id = R.id.zu;
      PickerView yearPicker = ViewBindings.findChildViewById(rootView, id);
      if (yearPicker == null) {
        break missingId;
      }

      return new DialogSimpleScrollDatePickerBinding((RelativeLayout) rootView, confirm,
          datePicker, datepicker, monthPicker, pickergroup, yearPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
