/*
 * Binds a ConstraintLayout-rooted layout holding one image view and two text views, giving each a
 * typed field. Either inflate overload inflates the resource and passes the tree to bind. bind
 * checks the three children in field order and builds the holder only when all are present. Its
 * first two ids, jM and P61, also appear in LayoutAiRiskLevelHookBinding. Lookups search only
 * below the given root, so the two bindings do not pick up each other's views.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class LayoutAlertCloudHookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToSubscribe;

  /**
   * Private, so callers go through bind, which has already rejected a null child.
   */
  private LayoutAlertCloudHookBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView tvTitle, @NonNull TextView tvToSubscribe) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.tvToSubscribe = tvToSubscribe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlertCloudHookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlertCloudHookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, and attaching is left to addView below;
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.Zo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlertCloudHookBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // The three lookups run in field order, so a tree missing both ivIcon and tvToSubscribe
    // reports only ivIcon.
    missingId: {
      id = R.id.jM;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.P61;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.o11;
      TextView tvToSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvToSubscribe == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a different root type throws ClassCastException
      // here.
      return new LayoutAlertCloudHookBinding((ConstraintLayout) rootView, ivIcon, tvTitle,
          tvToSubscribe);
    }
    // id holds the value of the failed lookup, which getResourceName turns into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
