/*
 * Holds references to seven child views of an inflated layout with a ConstraintLayout root, found
 * once by id and kept in final fields. Callers get an instance either from inflate, which inflates
 * and then calls bind, or from bind on a view that is already inflated. bind checks the ids one at
 * a time in a fixed order and stops at the first missing one, reporting its resource name in a
 * NullPointerException. Otherwise it constructs the object from every lookup result.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityConfig4gBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that bind was given, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView clConfig;

  @NonNull
  public final CardView clDirect;

  @NonNull
  public final ImageView ivConfig;

  @NonNull
  public final ImageView ivDirect;

  @NonNull
  public final TextView tvConfig;

  @NonNull
  public final TextView tvDirect;

  @NonNull
  public final TextView tvTitle;

  private ActivityConfig4gBinding(@NonNull ConstraintLayout rootView, @NonNull CardView clConfig,
      @NonNull CardView clDirect, @NonNull ImageView ivConfig, @NonNull ImageView ivDirect,
      @NonNull TextView tvConfig, @NonNull TextView tvDirect, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clConfig = clConfig;
    this.clDirect = clDirect;
    this.ivConfig = ivConfig;
    this.ivDirect = ivDirect;
    this.tvConfig = tvConfig;
    this.tvDirect = tvDirect;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfig4gBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the XML are not applied and the view is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfig4gBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_config4g, parent, false);
    // A true flag with a null parent fails at addView, so attaching needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfig4gBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.cl_config;
      // findChildViewById returns null when no view under rootView carries the id. The generic
      // result is cast to the variable's type, so a view of another class throws
      // ClassCastException here rather than breaking out.
      CardView clConfig = ViewBindings.findChildViewById(rootView, id);
      if (clConfig == null) {
        break missingId;
      }

      id = R.id.cl_direct;
      CardView clDirect = ViewBindings.findChildViewById(rootView, id);
      if (clDirect == null) {
        break missingId;
      }

      id = R.id.iv_config;
      ImageView ivConfig = ViewBindings.findChildViewById(rootView, id);
      if (ivConfig == null) {
        break missingId;
      }

      id = R.id.iv_direct;
      ImageView ivDirect = ViewBindings.findChildViewById(rootView, id);
      if (ivDirect == null) {
        break missingId;
      }

      id = R.id.tv_config;
      TextView tvConfig = ViewBindings.findChildViewById(rootView, id);
      if (tvConfig == null) {
        break missingId;
      }

      id = R.id.tv_direct;
      TextView tvDirect = ViewBindings.findChildViewById(rootView, id);
      if (tvDirect == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityConfig4gBinding((ConstraintLayout) rootView, clConfig, clDirect, ivConfig,
          ivDirect, tvConfig, tvDirect, tvTitle);
    }
    // Reached only through a break, while id still holds the id that failed. For example, if
    // cl_config and tv_title are both absent, cl_config is named because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
