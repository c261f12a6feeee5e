/*
 * Binds a layout whose LinearLayout root holds an ImageView, itemSelectedArrow, and a TextView,
 * tvItemArea. Both inflate overloads build the tree and pass it to bind, which finds the two
 * children by id in turn and throws a NullPointerException naming the first absent id, or else
 * casts the root and builds the binding.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class LoginAreaItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemSelectedArrow;

  @NonNull
  public final TextView tvItemArea;

  private LoginAreaItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemSelectedArrow, @NonNull TextView tvItemArea) {
    this.rootView = rootView;
    this.itemSelectedArrow = itemSelectedArrow;
    this.tvItemArea = tvItemArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginAreaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginAreaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only; addView below attaches the view when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.cs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginAreaItemBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    missingId: {
      // If both children are missing, R.id.CC is reported because it is looked up first.
      id = R.id.CC;
      ImageView itemSelectedArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectedArrow == null) {
        break missingId;
      }

      id = R.id.PS0;
      TextView tvItemArea = ViewBindings.findChildViewById(rootView, id);
      if (tvItemArea == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException here.
      return new LoginAreaItemBinding((LinearLayout) rootView, itemSelectedArrow, tvItemArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
