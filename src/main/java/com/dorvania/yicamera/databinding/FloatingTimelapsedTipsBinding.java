/*
 * Holds the nine child views of a ConstraintLayout-rooted layout: a button, a close image, six
 * TextViews and a plain View. The inflate forms build the tree and call bind, which searches for
 * each child in field order and returns a holder only after all nine are found. A single missing
 * child stops the whole bind, and the thrown NullPointerException names only that first missing
 * ID. A layout with several absent views therefore reveals them one at a time as each is restored.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class FloatingTimelapsedTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnKnown;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvBaby;

  @NonNull
  public final TextView tvFlower;

  @NonNull
  public final TextView tvNature;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTimelapsedSampleVideo;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any widget class is accepted under this ID; only its presence is
   * checked.
   */
  @NonNull
  public final View viewLine;

  private FloatingTimelapsedTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnKnown, @NonNull ImageView ivClose, @NonNull TextView tvBaby,
      @NonNull TextView tvFlower, @NonNull TextView tvNature, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTimelapsedSampleVideo, @NonNull TextView tvTitle,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnKnown = btnKnown;
    this.ivClose = ivClose;
    this.tvBaby = tvBaby;
    this.tvFlower = tvFlower;
    this.tvNature = tvNature;
    this.tvSubTitle = tvSubTitle;
    this.tvTimelapsedSampleVideo = tvTimelapsedSampleVideo;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingTimelapsedTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingTimelapsedTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params during inflation, but the root joins parent only when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.oi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingTimelapsedTipsBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // Each result is assigned to a typed local, so a view with the right ID but a different widget
    // class fails with ClassCastException rather than with the missing-view error.
    missingId: {
      id = R.id.V8;
      Button btnKnown = ViewBindings.findChildViewById(rootView, id);
      if (btnKnown == null) {
        break missingId;
      }

      id = R.id.SE;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.EL0;
      TextView tvBaby = ViewBindings.findChildViewById(rootView, id);
      if (tvBaby == null) {
        break missingId;
      }

      id = R.id.ER0;
      TextView tvFlower = ViewBindings.findChildViewById(rootView, id);
      if (tvFlower == null) {
        break missingId;
      }

      id = R.id.eU0;
      TextView tvNature = ViewBindings.findChildViewById(rootView, id);
      if (tvNature == null) {
        break missingId;
      }

      id = R.id.e01;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.P01;
      TextView tvTimelapsedSampleVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvTimelapsedSampleVideo == null) {
        break missingId;
      }

      id = R.id.c11;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The last lookup; reaching it means the eight views above were all found.
      id = R.id.ta1;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or the cast throws after every child lookup
      // has succeeded.
      return new FloatingTimelapsedTipsBinding((ConstraintLayout) rootView, btnKnown, ivClose,
          tvBaby, tvFlower, tvNature, tvSubTitle, tvTimelapsedSampleVideo, tvTitle, viewLine);
    }
    // The message carries the resource name of whichever ID was current at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
