/*
 * Typed binding for a ConstraintLayout-rooted layout with three TextViews. inflate creates the
 * tree and passes it to bind, which finds each TextView by ID in turn and builds the binding only
 * when all three exist, otherwise throwing with the first missing ID's name.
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

public final class PopupCBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLie;

  @NonNull
  public final TextView tvStand;

  @NonNull
  public final TextView tvStop;

  private PopupCBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvLie,
      @NonNull TextView tvStand, @NonNull TextView tvStop) {
    this.rootView = rootView;
    this.tvLie = tvLie;
    this.tvStand = tvStand;
    this.tvStop = tvStop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflater from attaching; parent, if given, only supplies layout params, and
    // the addView below does the attaching.
    View root = inflater.inflate(R.layout.w7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    missingId: {
      // Each step sets id before searching, so a missing tvStand leaves id at R.id.SD and the
      // break skips the tvStop lookup.
      id = R.id.oB;
      TextView tvLie = ViewBindings.findChildViewById(rootView, id);
      if (tvLie == null) {
        break missingId;
      }

      id = R.id.SD;
      TextView tvStand = ViewBindings.findChildViewById(rootView, id);
      if (tvStand == null) {
        break missingId;
      }

      id = R.id.dE;
      TextView tvStop = ViewBindings.findChildViewById(rootView, id);
      if (tvStop == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null; the cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new PopupCBinding((ConstraintLayout) rootView, tvLie, tvStand, tvStop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
