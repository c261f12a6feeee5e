/*
 * Builds or wraps a view tree whose root is a RelativeLayout and keeps six of its descendants in
 * public final fields: three images, a nested RelativeLayout and two text views. Callers reach
 * these views through the fields instead of looking them up again. Both inflate overloads create
 * the tree and hand it to bind. bind can also take a tree inflated elsewhere. bind checks each
 * child in turn and either passes all of them to the private constructor or throws, so an instance
 * never holds a null field.
 */
package com.syvolin.zendevo.databinding;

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

import com.syvolin.zendevo.R;

public final class ItemScreenSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivScreenSelect;

  @NonNull
  public final ImageView ivScreenSelected;

  @NonNull
  public final ImageView ivScreenWifi;

  @NonNull
  public final RelativeLayout rlScreenSelect;

  @NonNull
  public final TextView tvScreenSelectDate;

  @NonNull
  public final TextView tvScreenSelectTime;

  /**
   * Only bind calls this, and only after every lookup has returned non-null.
   */
  private ItemScreenSelectBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivScreenSelect,
      @NonNull ImageView ivScreenSelected, @NonNull ImageView ivScreenWifi,
      @NonNull RelativeLayout rlScreenSelect, @NonNull TextView tvScreenSelectDate,
      @NonNull TextView tvScreenSelectTime) {
    this.rootView = rootView;
    this.ivScreenSelect = ivScreenSelect;
    this.ivScreenSelected = ivScreenSelected;
    this.ivScreenWifi = ivScreenWifi;
    this.rlScreenSelect = rlScreenSelect;
    this.tvScreenSelectDate = tvScreenSelectDate;
    this.tvScreenSelectTime = tvScreenSelectTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScreenSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout attributes from XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScreenSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root rather than the parent; the
    // parent, if given, only supplies layout params, and attaching is left to addView, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.g5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScreenSelectBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    // id is declared outside the block so that a break leaves it holding the id that failed; if
    // R.id.yf is found but R.id.zf is not, the message names the resource for R.id.zf.
    missingId: {
      id = R.id.yf;
      ImageView ivScreenSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenSelect == null) {
        break missingId;
      }

      id = R.id.zf;
      ImageView ivScreenSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenSelected == null) {
        break missingId;
      }

      id = R.id.Af;
      ImageView ivScreenWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenWifi == null) {
        break missingId;
      }

      id = R.id.Tr;
      RelativeLayout rlScreenSelect = ViewBindings.findChildViewById(rootView, id);
      if (rlScreenSelect == null) {
        break missingId;
      }

      id = R.id.ZD;
      TextView tvScreenSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenSelectDate == null) {
        break missingId;
      }

      id = R.id.aE;
      TextView tvScreenSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenSelectTime == null) {
        break missingId;
      }

      return new ItemScreenSelectBinding((RelativeLayout) rootView, ivScreenSelect,
          ivScreenSelected, ivScreenWifi, rlScreenSelect, tvScreenSelectDate, tvScreenSelectTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
