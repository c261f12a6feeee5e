/*
 * Inflates or wraps the layout R.layout.A1, whose root is a RelativeLayout holding a required
 * image view and a required text view. Both inflate overloads delegate to bind, which looks both
 * children up by id and either builds the binding or throws, naming the missing one.
 */
package com.syvolin.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.cloud.R;

public final class ClWidgetCameraProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAnimationPics;

  @NonNull
  public final TextView loadingProgress;

  private ClWidgetCameraProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAnimationPics, @NonNull TextView loadingProgress) {
    this.rootView = rootView;
    this.ivAnimationPics = ivAnimationPics;
    this.loadingProgress = loadingProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClWidgetCameraProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller adds getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClWidgetCameraProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; attaching happens below, and only when it is asked
    // for.
    View root = inflater.inflate(R.layout.A1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClWidgetCameraProgressBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one ends the search.
    int id;
    missingId: {
      id = R.id.Ga;
      ImageView ivAnimationPics = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimationPics == null) {
        break missingId;
      }

      id = R.id.Gd;
      TextView loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      // The cast happens only after both children are found, so a root that is not a
      // RelativeLayout fails here with ClassCastException rather than with the missing-view
      // message.
      return new ClWidgetCameraProgressBinding((RelativeLayout) rootView, ivAnimationPics,
          loadingProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
