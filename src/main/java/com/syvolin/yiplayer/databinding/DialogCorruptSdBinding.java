/*
 * Holds typed references to a dialog layout whose root is a ConstraintLayout with four TextViews.
 * Both inflate overloads feed bind. bind checks each TextView ID in a fixed order and builds the
 * binding only once all four are found. The first absent view makes it throw with that view's
 * resource name.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.yiplayer.R;

public final class DialogCorruptSdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as TextView, so binding requires the view under this ID to be a TextView or a
   * subclass; any other widget type throws ClassCastException at assignment in bind.
   */
  @NonNull
  public final TextView ivSd;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvTip;

  private DialogCorruptSdBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ivSd,
      @NonNull TextView tvConfirm, @NonNull TextView tvContinue, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivSd = ivSd;
    this.tvConfirm = tvConfirm;
    this.tvContinue = tvContinue;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCorruptSdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is neither attached nor given container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCorruptSdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only for layout params; the root is attached by the explicit addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.P2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCorruptSdBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.We;
      TextView ivSd = ViewBindings.findChildViewById(rootView, id);
      if (ivSd == null) {
        break missingId;
      }

      id = R.id.Fz;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.Mz;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      // Uses the same ID constant as tvTip in DialogCalbrationProgressBinding; each bind searches
      // only its own root, so the two do not conflict.
      id = R.id.ID;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException for other root
      // types.
      return new DialogCorruptSdBinding((ConstraintLayout) rootView, ivSd, tvConfirm, tvContinue,
          tvTip);
    }
    // Reached only after a break, so id holds the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
