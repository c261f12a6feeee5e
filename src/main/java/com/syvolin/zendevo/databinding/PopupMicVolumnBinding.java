/*
 * Inflates or wraps a view tree rooted at a ConstraintLayout and keeps a TextView and a SeekBar
 * from it in public final fields. Both inflate overloads build the tree and delegate to bind,
 * which returns a binding only when both views are found.
 */
package com.syvolin.zendevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.zendevo.R;

public final class PopupMicVolumnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final SeekBar volumnSeekBar;

  private PopupMicVolumnBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTitle,
      @NonNull SeekBar volumnSeekBar) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.volumnSeekBar = volumnSeekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMicVolumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMicVolumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the inflated root, which bind needs;
    // attaching is done separately by addView.
    View root = inflater.inflate(R.layout.Q7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMicVolumnBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    // With two lookups there are three outcomes: both found returns the binding, a missing R.id.nF
    // throws naming it before R.id.JI is tried, and a missing R.id.JI alone throws naming R.id.JI.
    missingId: {
      id = R.id.nF;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.JI;
      SeekBar volumnSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (volumnSeekBar == null) {
        break missingId;
      }

      return new PopupMicVolumnBinding((ConstraintLayout) rootView, tvTitle, volumnSeekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
