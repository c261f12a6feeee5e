/*
 * Binds the layout R.layout.t2, a LinearLayout holding a MaterialCalendarView, a TimePickerView,
 * four LinearLayout containers and four text views, all required. Both inflate overloads end in
 * bind, which resolves the ten children in a fixed order and passes them with the root to the
 * private constructor. When a child is absent, bind stops at that child and throws with its
 * resource name, so a caller never receives a binding with a null field.
 */
package com.syvolin.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.base.view.calendar.MaterialCalendarView;
import com.syvolin.cloud.R;
import com.syvolin.cloud.widget.TimePickerView;

public final class DialogSelectTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view found at R.id.p3 is cast to this calendar class when the lookup result is assigned,
   * so a view of another class fails with ClassCastException there.
   */
  @NonNull
  public final MaterialCalendarView calendarView;

  @NonNull
  public final LinearLayout llCalendar;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final LinearLayout llTimingSetting;

  @NonNull
  public final TimePickerView timePickerView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTime;

  private DialogSelectTimeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCalendarView calendarView, @NonNull LinearLayout llCalendar,
      @NonNull LinearLayout llDate, @NonNull LinearLayout llTime,
      @NonNull LinearLayout llTimingSetting, @NonNull TimePickerView timePickerView,
      @NonNull TextView tvCancel, @NonNull TextView tvDate, @NonNull TextView tvOk,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.llCalendar = llCalendar;
    this.llDate = llDate;
    this.llTime = llTime;
    this.llTimingSetting = llTimingSetting;
    this.timePickerView = timePickerView;
    this.tvCancel = tvCancel;
    this.tvDate = tvDate;
    this.tvOk = tvOk;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build LayoutParams, so the root's XML layout attributes
    // are dropped until a container supplies its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.t2, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectTimeBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one ends the search.
    int id;
    missingId: {
      id = R.id.p3;
      MaterialCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.Qc;
      LinearLayout llCalendar = ViewBindings.findChildViewById(rootView, id);
      if (llCalendar == null) {
        break missingId;
      }

      id = R.id.Xc;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.td;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.xd;
      LinearLayout llTimingSetting = ViewBindings.findChildViewById(rootView, id);
      if (llTimingSetting == null) {
        break missingId;
      }

      // The time picker is searched for only if every earlier lookup succeeded; a break skips all
      // later checks.
      id = R.id.Mn;
      TimePickerView timePickerView = ViewBindings.findChildViewById(rootView, id);
      if (timePickerView == null) {
        break missingId;
      }

      id = R.id.To;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.gp;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.Vp;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.Eq;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new DialogSelectTimeBinding((LinearLayout) rootView, calendarView, llCalendar, llDate,
          llTime, llTimingSetting, timePickerView, tvCancel, tvDate, tvOk, tvTime);
    }
    // For example, if the tvOk view (id Vp) is missing, the first eight checks pass and id is left
    // at R.id.Vp. The message is the fixed prefix followed by that id's full resource name, and
    // tvTime is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
