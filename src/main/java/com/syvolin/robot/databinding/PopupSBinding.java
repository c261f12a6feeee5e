/*
 * Binds a popup layout holding three text views to typed fields, either by inflating the layout or
 * by wrapping a root that is already inflated. Both inflate overloads end in bind, which looks up
 * each child by ID and builds the binding only when all three are found.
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

public final class PopupSBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvHigh;

  @NonNull
  public final TextView tvLow;

  @NonNull
  public final TextView tvMedium;

  private PopupSBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvHigh,
      @NonNull TextView tvLow, @NonNull TextView tvMedium) {
    this.rootView = rootView;
    this.tvHigh = tvHigh;
    this.tvLow = tvLow;
    this.tvMedium = tvMedium;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false makes the call return the new root, not the parent, and
    // the parent only supplies layout params; attaching is then done separately by addView so that
    // bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.C7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup runs in order (high, low, medium) and a miss breaks out with id
    // still holding that view's ID, so the exception names the first missing child rather than a
    // generic failure.
    missingId: {
      id = R.id.YA;
      TextView tvHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvHigh == null) {
        break missingId;
      }

      id = R.id.BB;
      TextView tvLow = ViewBindings.findChildViewById(rootView, id);
      if (tvLow == null) {
        break missingId;
      }

      id = R.id.JB;
      TextView tvMedium = ViewBindings.findChildViewById(rootView, id);
      if (tvMedium == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type fails here with a
      // ClassCastException.
      return new PopupSBinding((ConstraintLayout) rootView, tvHigh, tvLow, tvMedium);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
