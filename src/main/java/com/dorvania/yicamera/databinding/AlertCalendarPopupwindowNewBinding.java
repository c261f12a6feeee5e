/*
 * Inflates R.layout.Z7 and binds four children looked up by id, in the order R.id.lb, R.id.ZZ,
 * R.id.f91, R.id.p91, together with the root, which must be a RelativeLayout. The lookups stop at
 * the first one that fails, so each call reports at most one missing id. Both inflate overloads
 * inflate without attaching, add the root to the parent only on request, and then delegate to
 * bind.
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
import com.syvolin.base.view.calendar.MaterialCalendarView;

public final class AlertCalendarPopupwindowNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCalendarView calendarView;

  /**
   * Holds the same object as rootView; it is set from the root, not looked up by id.
   */
  @NonNull
  public final RelativeLayout contentLl;

  @NonNull
  public final LinearLayout llUnlock;

  /**
   * vLeft and vRight are typed as plain View, so any widget class under their ids passes the
   * lookup.
   */
  @NonNull
  public final View vLeft;

  @NonNull
  public final View vRight;

  private AlertCalendarPopupwindowNewBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCalendarView calendarView, @NonNull RelativeLayout contentLl,
      @NonNull LinearLayout llUnlock, @NonNull View vLeft, @NonNull View vRight) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.contentLl = contentLl;
    this.llUnlock = llUnlock;
    this.vLeft = vLeft;
    this.vRight = vRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertCalendarPopupwindowNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertCalendarPopupwindowNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false; otherwise the addView call below
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.Z7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertCalendarPopupwindowNewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.lb;
      MaterialCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      // No missing-id check applies here, but a root that is not a RelativeLayout throws
      // ClassCastException, and only after the calendar lookup has succeeded.
      RelativeLayout contentLl = (RelativeLayout) rootView;

      id = R.id.ZZ;
      LinearLayout llUnlock = ViewBindings.findChildViewById(rootView, id);
      if (llUnlock == null) {
        break missingId;
      }

      id = R.id.f91;
      View vLeft = ViewBindings.findChildViewById(rootView, id);
      if (vLeft == null) {
        break missingId;
      }

      id = R.id.p91;
      View vRight = ViewBindings.findChildViewById(rootView, id);
      if (vRight == null) {
        break missingId;
      }

      return new AlertCalendarPopupwindowNewBinding((RelativeLayout) rootView, calendarView,
          contentLl, llUnlock, vLeft, vRight);
    }
    // Example: if R.id.lb and R.id.ZZ resolve but R.id.f91 does not, id still holds R.id.f91 at
    // the break, R.id.p91 is never searched, and the message names the R.id.f91 resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
