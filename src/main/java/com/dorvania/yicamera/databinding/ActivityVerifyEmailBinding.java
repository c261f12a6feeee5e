/*
 * Binds the seven required views of layout R.layout.m7, under a ConstraintLayout root, to public
 * final fields, including a VerificationCodeView from the com.jyn.vcview library. inflate creates
 * the tree and hands it to bind. bind looks up each child in a fixed order and returns a binding
 * only when all seven exist. The first missing ID stops the lookups and is reported in the
 * exception.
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
import com.jyn.vcview.VerificationCodeView;

public final class ActivityVerifyEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VerificationCodeView etVerifyCode;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBind;

  @NonNull
  public final TextView tvBind;

  @NonNull
  public final TextView tvBindTip;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvResend;

  private ActivityVerifyEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull VerificationCodeView etVerifyCode, @NonNull ImageView ivBack,
      @NonNull ImageView ivBind, @NonNull TextView tvBind, @NonNull TextView tvBindTip,
      @NonNull TextView tvConfirm, @NonNull TextView tvResend) {
    this.rootView = rootView;
    this.etVerifyCode = etVerifyCode;
    this.ivBack = ivBack;
    this.ivBind = ivBind;
    this.tvBind = tvBind;
    this.tvBindTip = tvBindTip;
    this.tvConfirm = tvConfirm;
    this.tvResend = tvResend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.m7, parent, false);
    // parent is nullable in the signature, but this branch calls addView on it, so attachToParent
    // must be false whenever parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyEmailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.hn;
      // The VerificationCodeView type comes from the library. A view under R.id.hn of another
      // class throws ClassCastException on this assignment.
      VerificationCodeView etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.UD;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.eE;
      ImageView ivBind = ViewBindings.findChildViewById(rootView, id);
      if (ivBind == null) {
        break missingId;
      }

      id = R.id.SL0;
      TextView tvBind = ViewBindings.findChildViewById(rootView, id);
      if (tvBind == null) {
        break missingId;
      }

      id = R.id.WL0;
      TextView tvBindTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBindTip == null) {
        break missingId;
      }

      id = R.id.VO0;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // R.id.jX0 is also the tvResend ID in ActivityVerificationEmailBinding. IDs are shared
      // across layouts, and each binding only searches its own tree.
      id = R.id.jX0;
      TextView tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a ConstraintLayout, even after
      // all children are found.
      return new ActivityVerifyEmailBinding((ConstraintLayout) rootView, etVerifyCode, ivBack,
          ivBind, tvBind, tvBindTip, tvConfirm, tvResend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, so callers that catch it will also catch this
    // binding failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
