/*
 * Wraps one dialog layout so callers reach its two image views and eleven text views through typed
 * final fields instead of repeated lookups. Both inflate overloads end in bind, which looks up
 * every child by resource id in a fixed order and hands the results to the private constructor;
 * bind is the only place an instance is created. A failed lookup stops the chain and throws an
 * exception naming the first id that was not found, so a returned binding has every field set.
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

public final class DialogApnConfirmBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvApn;

  @NonNull
  public final TextView tvApnValue;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvPasswordValue;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvTypeValue;

  @NonNull
  public final TextView tvUserNameValue;

  @NonNull
  public final TextView tvUsername;

  /**
   * Only bind calls this, and only after all thirteen lookups succeeded, so none of these
   * arguments is null.
   */
  private DialogApnConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBackground,
      @NonNull ImageView ivIcon, @NonNull TextView tvApn, @NonNull TextView tvApnValue,
      @NonNull TextView tvCancel, @NonNull TextView tvNext, @NonNull TextView tvPassword,
      @NonNull TextView tvPasswordValue, @NonNull TextView tvTitle, @NonNull TextView tvType,
      @NonNull TextView tvTypeValue, @NonNull TextView tvUserNameValue,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivIcon = ivIcon;
    this.tvApn = tvApn;
    this.tvApnValue = tvApnValue;
    this.tvCancel = tvCancel;
    this.tvNext = tvNext;
    this.tvPassword = tvPassword;
    this.tvPasswordValue = tvPasswordValue;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.tvTypeValue = tvTypeValue;
    this.tvUserNameValue = tvUserNameValue;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogApnConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the returned root is left detached and the caller decides
    // where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogApnConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; attaching is always false here
    // and is done by addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.Fe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static DialogApnConfirmBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the id whose
    // lookup just failed.
    int id;
    // Each step assigns id before its lookup and breaks out on null; control reaches the return
    // inside the block only if every lookup succeeds.
    missingId: {
      id = R.id.WD;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.HG;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.oL0;
      TextView tvApn = ViewBindings.findChildViewById(rootView, id);
      if (tvApn == null) {
        break missingId;
      }

      id = R.id.qL0;
      TextView tvApnValue = ViewBindings.findChildViewById(rootView, id);
      if (tvApnValue == null) {
        break missingId;
      }

      id = R.id.KN0;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.nU0;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.BV0;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.EV0;
      TextView tvPasswordValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordValue == null) {
        break missingId;
      }

      // The same id is looked up for the title in DialogBtDevicesBinding and
      // DialogBtNoFoundBinding.
      id = R.id.c11;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.z11;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.E11;
      TextView tvTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeValue == null) {
        break missingId;
      }

      id = R.id.j21;
      TextView tvUserNameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNameValue == null) {
        break missingId;
      }

      id = R.id.o21;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here instead of a missing-id error.
      return new DialogApnConfirmBinding((ConstraintLayout) rootView, ivBackground, ivIcon, tvApn,
          tvApnValue, tvCancel, tvNext, tvPassword, tvPasswordValue, tvTitle, tvType, tvTypeValue,
          tvUserNameValue, tvUsername);
    }
    // Turns the failed id into its resource name for the message. For example, if the lookup for
    // R.id.HG returns null, id still equals R.id.HG, and that name is reported even if later views
    // are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
