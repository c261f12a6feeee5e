/*
 * Binds a layout with a RelativeLayout root and six required children: three ImageViews, a
 * TextView and two nested RelativeLayouts. inflate builds the tree and passes it to bind, which
 * looks the children up by id one at a time in the order they are declared and stops at the first
 * one not found, throwing a NullPointerException that names its id. Only when all six are found is
 * the root cast and the binding built.
 */
package com.dorvania.yicamera.databinding;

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

import com.dorvania.yicamera.R;

public final class MainUserTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView centerCircle;

  @NonNull
  public final ImageView ivTipArrow;

  @NonNull
  public final ImageView tipRect1;

  @NonNull
  public final TextView tvUserTips1;

  @NonNull
  public final RelativeLayout userTipLayout1;

  @NonNull
  public final RelativeLayout userTipLayout2;

  private MainUserTipBinding(@NonNull RelativeLayout rootView, @NonNull ImageView centerCircle,
      @NonNull ImageView ivTipArrow, @NonNull ImageView tipRect1, @NonNull TextView tvUserTips1,
      @NonNull RelativeLayout userTipLayout1, @NonNull RelativeLayout userTipLayout2) {
    this.rootView = rootView;
    this.centerCircle = centerCircle;
    this.ivTipArrow = ivTipArrow;
    this.tipRect1 = tipRect1;
    this.tvUserTips1 = tvUserTips1;
    this.userTipLayout1 = userTipLayout1;
    this.userTipLayout2 = userTipLayout2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainUserTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainUserTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params since attachToRoot is false; the addView below attaches when
    // asked and needs parent to be non-null.
    View root = inflater.inflate(R.layout.hs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainUserTipBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookup order sets which id is reported: if centerCircle and tipRect1 are both missing, the
      // error names R.id.bd, because the block breaks out at the first failure.
      id = R.id.bd;
      ImageView centerCircle = ViewBindings.findChildViewById(rootView, id);
      if (centerCircle == null) {
        break missingId;
      }

      id = R.id.NM;
      ImageView ivTipArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTipArrow == null) {
        break missingId;
      }

      id = R.id.GF0;
      ImageView tipRect1 = ViewBindings.findChildViewById(rootView, id);
      if (tipRect1 == null) {
        break missingId;
      }

      id = R.id.X61;
      TextView tvUserTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTips1 == null) {
        break missingId;
      }

      // Both RelativeLayout children are searched for beneath the root rather than taken from the
      // root itself.
      id = R.id.V81;
      RelativeLayout userTipLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (userTipLayout1 == null) {
        break missingId;
      }

      id = R.id.W81;
      RelativeLayout userTipLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (userTipLayout2 == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException at this cast, reached only
      // after all six lookups have passed.
      return new MainUserTipBinding((RelativeLayout) rootView, centerCircle, ivTipArrow, tipRect1,
          tvUserTips1, userTipLayout1, userTipLayout2);
    }
    // getResourceName turns the failing numeric id into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
