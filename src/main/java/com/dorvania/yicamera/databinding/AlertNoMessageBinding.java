/*
 * Binds the empty-state alert layout, rooted at a FrameLayout, to its two text views and a
 * LinearLayout container. inflate creates the tree and calls bind, which checks the three children
 * in order and throws an exception naming the first missing id. Otherwise it returns a binding
 * whose fields never change.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class AlertNoMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView alertNoMessageText;

  @NonNull
  public final LinearLayout llEmptyContainer;

  @NonNull
  public final TextView understandFeatureText;

  /**
   * Stores views that bind has already checked for null; bind is the only caller.
   */
  private AlertNoMessageBinding(@NonNull FrameLayout rootView, @NonNull TextView alertNoMessageText,
      @NonNull LinearLayout llEmptyContainer, @NonNull TextView understandFeatureText) {
    this.rootView = rootView;
    this.alertNoMessageText = alertNoMessageText;
    this.llEmptyContainer = llEmptyContainer;
    this.understandFeatureText = understandFeatureText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertNoMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertNoMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true; with false the new root is returned
    // unattached.
    View root = inflater.inflate(R.layout.g8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertNoMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.J2;
      // Three required lookups in order: if alertNoMessageText is missing, the search stops before
      // llEmptyContainer or understandFeatureText is checked.
      TextView alertNoMessageText = ViewBindings.findChildViewById(rootView, id);
      if (alertNoMessageText == null) {
        break missingId;
      }

      id = R.id.DT;
      LinearLayout llEmptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyContainer == null) {
        break missingId;
      }

      id = R.id.F81;
      TextView understandFeatureText = ViewBindings.findChildViewById(rootView, id);
      if (understandFeatureText == null) {
        break missingId;
      }

      // Casts the root to FrameLayout, while the other bindings here expect a RelativeLayout or
      // LinearLayout; a root of any other type throws ClassCastException.
      return new AlertNoMessageBinding((FrameLayout) rootView, alertNoMessageText, llEmptyContainer,
          understandFeatureText);
    }
    // Reports the id of the first lookup that returned null, by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
