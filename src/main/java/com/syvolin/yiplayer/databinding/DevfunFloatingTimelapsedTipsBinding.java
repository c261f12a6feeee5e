/*
 * Wraps the view tree inflated from R.layout.n2, whose root is a ConstraintLayout, and exposes its
 * button, close image, six text views and a plain divider view as final fields. Callers either use
 * one of the inflate methods, which build the tree and hand it to bind, or call bind on a tree
 * they already hold. bind finds every child by id before the constructor runs, so a binding never
 * exists with a null field.
 */
package com.syvolin.yiplayer.databinding;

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

import com.syvolin.yiplayer.R;

public final class DevfunFloatingTimelapsedTipsBinding implements ViewBinding {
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

  @NonNull
  public final View viewLine;

  private DevfunFloatingTimelapsedTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnKnown, @NonNull ImageView ivClose, @NonNull TextView tvBaby,
      @NonNull TextView tvFlower, @NonNull TextView tvNature, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTimelapsedSampleVideo, @NonNull TextView tvTitle, @NonNull View viewLine) {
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
  public static DevfunFloatingTimelapsedTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevfunFloatingTimelapsedTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot forced to false lets the inflater build layout params from
    // the parent without adding the view, so this call always returns the layout's own root and
    // the attach is done separately below.
    View root = inflater.inflate(R.layout.n2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception is thrown after the root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static DevfunFloatingTimelapsedTipsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // Each failed lookup leaves the block by break with id still set to that lookup's id, so the
    // error names the first absent view; the checks follow the constructor's parameter order.
    missingId: {
      id = R.id.c3;
      Button btnKnown = ViewBindings.findChildViewById(rootView, id);
      if (btnKnown == null) {
        break missingId;
      }

      id = R.id.md;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.dy;
      TextView tvBaby = ViewBindings.findChildViewById(rootView, id);
      if (tvBaby == null) {
        break missingId;
      }

      id = R.id.yA;
      TextView tvFlower = ViewBindings.findChildViewById(rootView, id);
      if (tvFlower == null) {
        break missingId;
      }

      id = R.id.mB;
      TextView tvNature = ViewBindings.findChildViewById(rootView, id);
      if (tvNature == null) {
        break missingId;
      }

      id = R.id.wD;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.ED;
      TextView tvTimelapsedSampleVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvTimelapsedSampleVideo == null) {
        break missingId;
      }

      id = R.id.JD;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.EG;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast requires the given root to be a ConstraintLayout; any other view class fails here
      // with ClassCastException even when every child was found.
      return new DevfunFloatingTimelapsedTipsBinding((ConstraintLayout) rootView, btnKnown,
          ivClose, tvBaby, tvFlower, tvNature, tvSubTitle, tvTimelapsedSampleVideo, tvTitle,
          viewLine);
    }
    // Converts the numeric id into its full resource name, in package:type/entry form, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
