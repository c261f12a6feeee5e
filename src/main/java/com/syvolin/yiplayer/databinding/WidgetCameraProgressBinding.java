/*
 * Gives typed access to a RelativeLayout-rooted layout with one ImageView and one TextView child,
 * both required. The two inflate overloads load the layout and funnel into bind, which looks up
 * the image first and the text second. If either is missing, bind throws a NullPointerException
 * naming the first id not found; otherwise the binding keeps the three references.
 */
package com.syvolin.yiplayer.databinding;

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

import com.syvolin.yiplayer.R;

public final class WidgetCameraProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAnimationPics;

  @NonNull
  public final TextView loadingProgress;

  private WidgetCameraProgressBinding(@NonNull RelativeLayout rootView,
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
  public static WidgetCameraProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCameraProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps parent's layout params while leaving attachment to the
    // explicit addView.
    View root = inflater.inflate(R.layout.L8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCameraProgressBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.Ic;
      ImageView ivAnimationPics = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimationPics == null) {
        break missingId;
      }

      // Reached only once the image was found, so a missing loadingProgress is the id the
      // exception below would name.
      id = R.id.nk;
      TextView loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a RelativeLayout.
      return new WidgetCameraProgressBinding((RelativeLayout) rootView, ivAnimationPics,
          loadingProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
