/*
 * Binds the views of layout R.layout.q4 to typed public fields: a calendar, a time picker, date
 * and time rows, and cancel and OK texts. Both inflate methods end in bind. bind looks up eleven
 * children by id in a fixed order and constructs the binding only if every one exists. The first
 * missing id is reported by name in a NullPointerException. The root must be a RelativeLayout.
 */
package com.syvolin.yiplayer.databinding;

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

import com.syvolin.base.view.calendar.MaterialCalendarView;
import com.syvolin.yiplayer.R;
import com.syvolin.yiplayer.view.TimePickerView;

public final class FragmentTimingPlayDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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

  /**
   * Declared as a plain View, so any view class at R.id.eG satisfies the lookup.
   */
  @NonNull
  public final View vLine;

  private FragmentTimingPlayDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCalendarView calendarView, @NonNull LinearLayout llCalendar,
      @NonNull LinearLayout llDate, @NonNull LinearLayout llTime,
      @NonNull LinearLayout llTimingSetting, @NonNull TimePickerView timePickerView,
      @NonNull TextView tvCancel, @NonNull TextView tvDate, @NonNull TextView tvOk,
      @NonNull TextView tvTime, @NonNull View vLine) {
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
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimingPlayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated detached and added to parent only when attachToParent is true. In that
   * case parent must be non-null.
   */
  @NonNull
  public static FragmentTimingPlayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.q4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimingPlayDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each failed lookup breaks out with id naming that view. For example, a missing R.id.Mj stops
    // the sequence after H3, Ah and mi have been found.
    missingId: {
      id = R.id.H3;
      // The child at each id must match its declared class, such as MaterialCalendarView here or
      // TimePickerView below; otherwise the assignment throws ClassCastException rather than
      // reporting a missing view.
      MaterialCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.Ah;
      LinearLayout llCalendar = ViewBindings.findChildViewById(rootView, id);
      if (llCalendar == null) {
        break missingId;
      }

      id = R.id.mi;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.Mj;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.Rj;
      LinearLayout llTimingSetting = ViewBindings.findChildViewById(rootView, id);
      if (llTimingSetting == null) {
        break missingId;
      }

      id = R.id.Kw;
      TimePickerView timePickerView = ViewBindings.findChildViewById(rootView, id);
      if (timePickerView == null) {
        break missingId;
      }

      id = R.id.Wy;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.Sz;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.EB;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.AD;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.eG;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root is cast only here, at the end, so a root that is not a RelativeLayout fails only
      // after all eleven children were found.
      return new FragmentTimingPlayDialogBinding((RelativeLayout) rootView, calendarView, llCalendar,
          llDate, llTime, llTimingSetting, timePickerView, tvCancel, tvDate, tvOk, tvTime, vLine);
    }
    // Resolves the id held at the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
