/*
 * Typed binding for a ConstraintLayout-rooted layout holding three TextViews. inflate builds the
 * tree and delegates to bind, which looks the views up by ID in the order execute, idle, set and
 * returns a binding only when none is missing.
 */
package com.syvolin.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.robot.R;

public final class PopupRBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvRetExecute;

  @NonNull
  public final TextView tvRetIdle;

  @NonNull
  public final TextView tvRetSet;

  private PopupRBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvRetExecute,
      @NonNull TextView tvRetIdle, @NonNull TextView tvRetSet) {
    this.rootView = rootView;
    this.tvRetExecute = tvRetExecute;
    this.tvRetIdle = tvRetIdle;
    this.tvRetSet = tvRetSet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches here; parent just supplies layout params, and the conditional
    // addView does the attaching, requiring parent to be non-null.
    View root = inflater.inflate(R.layout.B7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    missingId: {
      // Each lookup first stores its ID in id; if tvRetIdle is absent, the break leaves id at
      // R.id.LC and the tvRetSet lookup never runs.
      id = R.id.KC;
      TextView tvRetExecute = ViewBindings.findChildViewById(rootView, id);
      if (tvRetExecute == null) {
        break missingId;
      }

      id = R.id.LC;
      TextView tvRetIdle = ViewBindings.findChildViewById(rootView, id);
      if (tvRetIdle == null) {
        break missingId;
      }

      id = R.id.MC;
      TextView tvRetSet = ViewBindings.findChildViewById(rootView, id);
      if (tvRetSet == null) {
        break missingId;
      }

      return new PopupRBinding((ConstraintLayout) rootView, tvRetExecute, tvRetIdle, tvRetSet);
    }
    // Only a break reaches this; the failing ID's resource name goes into the
    // NullPointerException, so the crash names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
