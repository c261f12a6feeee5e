/*
 * Inflates layout R.layout.t4, or wraps a view that is already inflated, and then finds six child
 * views by id and keeps them in final fields next to the FrameLayout root. Both inflate overloads
 * end in bind, and bind is the only caller of the private constructor, so every instance holds all
 * six views. The lookup stops at the first id it cannot find and throws a NullPointerException
 * that names that id's resource, so removing an id from the layout fails on the first bind.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.yiplayer.R;

public final class FragmentWelcomeGiftClaimDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDivider;

  @NonNull
  public final Space spaceGiftBox;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvTitle;

  private FragmentWelcomeGiftClaimDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivDivider, @NonNull Space spaceGiftBox,
      @NonNull TextView tvBody, @NonNull TextView tvButton, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivDivider = ivDivider;
    this.spaceGiftBox = spaceGiftBox;
    this.tvBody = tvBody;
    this.tvButton = tvButton;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeGiftClaimDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root keeps no parent and gets no layout params from
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeGiftClaimDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes in only so the inflater can build layout params for the root. With false,
    // inflate returns the root itself rather than the parent, and the root is attached below by
    // hand.
    View root = inflater.inflate(R.layout.t4, parent, false);
    // A true flag needs a non-null parent; with a null parent this branch throws
    // NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeGiftClaimDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    // Each lookup sets id before it searches, so a break leaves id holding the view that failed.
    missingId: {
      id = R.id.md;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.Qd;
      ImageView ivDivider = ViewBindings.findChildViewById(rootView, id);
      if (ivDivider == null) {
        break missingId;
      }

      id = R.id.pu;
      Space spaceGiftBox = ViewBindings.findChildViewById(rootView, id);
      if (spaceGiftBox == null) {
        break missingId;
      }

      id = R.id.my;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.oy;
      TextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.JD;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting needs the layout's top view to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new FragmentWelcomeGiftClaimDialogBinding((FrameLayout) rootView, ivClose, ivDivider,
          spaceGiftBox, tvBody, tvButton, tvTitle);
    }
    // Reached only by a break. For example, if R.id.Qd is missing, ivClose was already found, and
    // the message names the resource behind R.id.Qd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
