/*
 * Gives typed access to the R.layout.xi tree: a root LinearLayout and five required child views,
 * one of them a MaterialCalendarView. bind walks the five ids in order and returns an instance
 * only when all exist. Otherwise it throws a NullPointerException naming the first missing one.
 * inflate only creates the tree, optionally attaches it, and delegates to bind.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.syvolin.base.view.calendar.MaterialCalendarView;

public final class FragmentAlertCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCalendarView calendarView;

  @NonNull
  public final LinearLayout llUnlock;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final ImageView tvUnlock;

  private FragmentAlertCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCalendarView calendarView, @NonNull LinearLayout llUnlock,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull ImageView tvUnlock) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.llUnlock = llUnlock;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvUnlock = tvUnlock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach off keeps root as this layout's top view, which bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.xi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertCalendarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The calendar is looked up first, so if it and later views are all missing, the error names
      // R.id.lb.
      id = R.id.lb;
      MaterialCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.ZZ;
      LinearLayout llUnlock = ViewBindings.findChildViewById(rootView, id);
      if (llUnlock == null) {
        break missingId;
      }

      id = R.id.KN0;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.VO0;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Though named like a text view, the field under R.id.H11 is declared ImageView, and that
      // declared type decides the cast from findChildViewById.
      id = R.id.H11;
      ImageView tvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }

      return new FragmentAlertCalendarBinding((LinearLayout) rootView, calendarView, llUnlock,
          tvCancel, tvConfirm, tvUnlock);
    }
    // Reached only by break, so id is the lookup that failed. The message names exactly one
    // missing view even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
