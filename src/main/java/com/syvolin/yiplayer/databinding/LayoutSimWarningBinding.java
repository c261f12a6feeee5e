/*
 * Wraps the layout_sim_warning layout: the inflate overloads build the view tree from that
 * resource, and bind resolves two image views and two text views beneath a FrameLayout root into
 * final fields. Lookups run in the order ivSim, ivWarnClose, tvDesc, tvTip, so when several are
 * absent, the first one in that order is the one named in the exception.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.yiplayer.R;

public final class LayoutSimWarningBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSim;

  @NonNull
  public final ImageView ivWarnClose;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTip;

  private LayoutSimWarningBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivSim,
      @NonNull ImageView ivWarnClose, @NonNull TextView tvDesc, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivSim = ivSim;
    this.ivWarnClose = ivWarnClose;
    this.tvDesc = tvDesc;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSimWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSimWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_sim_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSimWarningBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.ivSim;
      // findChildViewById searches the root's children, not the root itself, and a match of the
      // wrong class fails with ClassCastException at this assignment rather than being reported as
      // missing.
      ImageView ivSim = ViewBindings.findChildViewById(rootView, id);
      if (ivSim == null) {
        break missingId;
      }

      id = R.id.ivWarnClose;
      ImageView ivWarnClose = ViewBindings.findChildViewById(rootView, id);
      if (ivWarnClose == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new LayoutSimWarningBinding((FrameLayout) rootView, ivSim, ivWarnClose, tvDesc, tvTip);
    }
    // Turns the last id tried into its full resource name for the message; reaching here means the
    // labeled block was left by a break, since its only normal exit returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
