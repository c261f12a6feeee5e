/*
 * Binds the alert_calendar_cloud_popupwindow layout to a holder of a MaterialCalendarView, two
 * LinearLayouts and a plain View under a RelativeLayout root. inflate creates the tree and passes
 * its root to bind, which checks the four children in order and throws naming the first absent ID.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.calendar.MaterialCalendarView;

public final class AlertCalendarCloudPopupwindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCalendarView calendarView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final LinearLayout llUnlock;

  /**
   * Declared as View, so a view of any class under v_calendar_block satisfies the lookup.
   */
  @NonNull
  public final View vCalendarBlock;

  private AlertCalendarCloudPopupwindowBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCalendarView calendarView, @NonNull LinearLayout contentView,
      @NonNull LinearLayout llUnlock, @NonNull View vCalendarBlock) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.contentView = contentView;
    this.llUnlock = llUnlock;
    this.vCalendarBlock = vCalendarBlock;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertCalendarCloudPopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertCalendarCloudPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the parent only contributes layout params here.
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.alert_calendar_cloud_popupwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if content_view and ll_unlock are both missing, the break happens with id at
   * R.id.content_view, so only that name appears and ll_unlock is never searched.
   */
  @NonNull
  public static AlertCalendarCloudPopupwindowBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.calendar_view;
      // The typed assignment throws ClassCastException if the view with this ID is not a
      // MaterialCalendarView.
      MaterialCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.ll_unlock;
      LinearLayout llUnlock = ViewBindings.findChildViewById(rootView, id);
      if (llUnlock == null) {
        break missingId;
      }

      id = R.id.v_calendar_block;
      View vCalendarBlock = ViewBindings.findChildViewById(rootView, id);
      if (vCalendarBlock == null) {
        break missingId;
      }

      // Constructed only after all four lookups return views. The root cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new AlertCalendarCloudPopupwindowBinding((RelativeLayout) rootView, calendarView,
          contentView, llUnlock, vCalendarBlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
