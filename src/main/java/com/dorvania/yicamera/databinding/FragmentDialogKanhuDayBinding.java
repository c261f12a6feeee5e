/*
 * Binds the fragment_dialog_kanhu_day layout: a LinearLayout root with two TextViews and a
 * WheelView from kankan.wheel.widget. Either inflate overload creates the tree and calls bind.
 * bind looks up the three children in order, tv_confirm, tv_day_title, ww_start_time, and returns
 * a binding only if all exist; otherwise it throws with the first missing ID.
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

import kankan.wheel.widget.WheelView;

public final class FragmentDialogKanhuDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDayTitle;

  /**
   * bind only locates this WheelView; nothing here configures its items, so callers must set it
   * up.
   */
  @NonNull
  public final WheelView wwStartTime;

  private FragmentDialogKanhuDayBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvConfirm, @NonNull TextView tvDayTitle,
      @NonNull WheelView wwStartTime) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
    this.tvDayTitle = tvDayTitle;
    this.wwStartTime = wwStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogKanhuDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogKanhuDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; when attachToParent is true the parent, which must then
    // be non-null, receives the root through addView.
    View root = inflater.inflate(R.layout.fragment_dialog_kanhu_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogKanhuDayBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view so that its ID can be reported.
    int id;
    missingId: {
      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_day_title;
      TextView tvDayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDayTitle == null) {
        break missingId;
      }

      // If this lookup fails after the two above succeed, id still holds ww_start_time, so the
      // message names it.
      id = R.id.ww_start_time;
      WheelView wwStartTime = ViewBindings.findChildViewById(rootView, id);
      if (wwStartTime == null) {
        break missingId;
      }

      // Casting the root happens only after all three lookups, so a non-LinearLayout root surfaces
      // as ClassCastException here.
      return new FragmentDialogKanhuDayBinding((LinearLayout) rootView, tvConfirm, tvDayTitle,
          wwStartTime);
    }
    // Resolves the numeric ID back to its resource name so the message reads as package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
