/*
 * Typed binding for a ConstraintLayout-rooted layout with three TextViews. inflate creates the
 * tree and hands it to bind; bind resolves the TextViews by ID in sequence and either returns a
 * binding holding them or throws naming the first one not found.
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

public final class PopupNBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvPrepare;

  @NonNull
  public final TextView tvStart;

  private PopupNBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvEnd,
      @NonNull TextView tvPrepare, @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.tvEnd = tvEnd;
    this.tvPrepare = tvPrepare;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupNBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupNBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so parent only provides layout params; attachment, if asked for, happens
    // by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.A7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupNBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    missingId: {
      // id is set before every search; a missing tvEnd leaves id at R.id.sA and the break skips
      // both later lookups.
      id = R.id.sA;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.wC;
      TextView tvPrepare = ViewBindings.findChildViewById(rootView, id);
      if (tvPrepare == null) {
        break missingId;
      }

      id = R.id.TD;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      // Only reached when all three views were found; the root is cast to ConstraintLayout and the
      // cast fails otherwise.
      return new PopupNBinding((ConstraintLayout) rootView, tvEnd, tvPrepare, tvStart);
    }
    // The numeric ID becomes its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
