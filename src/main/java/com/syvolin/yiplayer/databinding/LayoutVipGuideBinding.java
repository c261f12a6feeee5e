/*
 * Binds the views of one inflated layout to typed fields, so callers reach the root RelativeLayout
 * and its two required ImageView children without repeated lookups. Either inflate overload loads
 * the layout and hands its root to bind, which finds each child by id and builds the immutable
 * binding. bind can also be called directly on a view that is already inflated. A missing child
 * stops construction with a NullPointerException that names its id.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.yiplayer.R;

public final class LayoutVipGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTip1;

  @NonNull
  public final ImageView ivTip3;

  private LayoutVipGuideBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivTip1,
      @NonNull ImageView ivTip3) {
    this.rootView = rootView;
    this.ivTip1 = ivTip1;
    this.ivTip3 = ivTip3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater derive layout params from parent
    // without adding the view, so attachment happens only below when asked; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.X5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipGuideBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.Kf;
      ImageView ivTip1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTip1 == null) {
        break missingId;
      }

      id = R.id.Lf;
      ImageView ivTip3 = ViewBindings.findChildViewById(rootView, id);
      if (ivTip3 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new LayoutVipGuideBinding((RelativeLayout) rootView, ivTip1, ivTip3);
    }
    // id still holds the lookup that failed: if ivTip1 was found but ivTip3 was not, the message
    // names the second id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
