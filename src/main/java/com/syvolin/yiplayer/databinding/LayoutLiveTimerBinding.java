/*
 * Binds a ConstraintLayout inflated from R.layout.y5 to two required children: line, held as a
 * plain View, and the TextView tvTimer. Both inflate methods feed bind. bind looks up R.id.ch and
 * then R.id.GD, and throws naming whichever lookup failed first.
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

public final class LayoutLiveTimerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so the lookup for R.id.ch accepts a child of any view class.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvTimer;

  private LayoutLiveTimerBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.line = line;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params without being attached to; when attachToParent is true,
    // the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.y5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveTimerBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // The ch lookup runs before GD. If both children are absent, the exception names ch, because
    // the break happens before id is reassigned.
    missingId: {
      id = R.id.ch;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.GD;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      return new LayoutLiveTimerBinding((ConstraintLayout) rootView, line, tvTimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
