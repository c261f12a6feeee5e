/*
 * Binds a date-selection dialog whose ConstraintLayout root holds a calendar view, three image
 * views and two text views. The binding holds one final field for each. inflate builds the tree
 * from a layout resource and hands the root to bind. bind resolves all six children in a fixed
 * order and constructs the binding only if every one is found. Otherwise it throws, naming the
 * first id that failed.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.syvolin.calendar.calendar.EmuiCalendar;

public final class DialogDateSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmuiCalendar emuiCalendar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPrev;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvTitle;

  private DialogDateSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmuiCalendar emuiCalendar, @NonNull ImageView ivClose, @NonNull ImageView ivNext,
      @NonNull ImageView ivPrev, @NonNull TextView tvMonth, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.emuiCalendar = emuiCalendar;
    this.ivClose = ivClose;
    this.ivNext = ivNext;
    this.ivPrev = ivPrev;
    this.tvMonth = tvMonth;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDateSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is returned detached with no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDateSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind gets the inflated root itself; inflating with
    // attach true would return the parent.
    View root = inflater.inflate(R.layout.rf, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDateSelectBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error below can name the missing view.
    int id;
    // Every lookup overwrites id before the null check, so a break always leaves id holding the id
    // that failed. For example, if the calendar and ivClose resolve but ivNext does not, the
    // message names R.id.HH, even if views checked later are also absent.
    missingId: {
      id = R.id.cm;
      EmuiCalendar emuiCalendar = ViewBindings.findChildViewById(rootView, id);
      if (emuiCalendar == null) {
        break missingId;
      }

      // The same R.id.SE reference is also used by other dialog bindings. Each lookup only
      // searches under this rootView, so reuse across layouts does not clash.
      id = R.id.SE;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.HH;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.wI;
      ImageView ivPrev = ViewBindings.findChildViewById(rootView, id);
      if (ivPrev == null) {
        break missingId;
      }

      id = R.id.WT0;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.c11;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new DialogDateSelectBinding((ConstraintLayout) rootView, emuiCalendar, ivClose, ivNext,
          ivPrev, tvMonth, tvTitle);
    }
    // getResourceName turns the numeric id into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
