/*
 * Gives typed, non-null references to the views of one inflated layout, so callers do not have to
 * look them up again. Both inflate overloads inflate the layout and then hand the new root to
 * bind. bind looks up each required child by id in a fixed order and passes them all to the
 * private constructor. If any child is absent it throws instead of returning a partly filled
 * object, so every public field of a live instance is set. The class holds no state beyond these
 * final references.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityBindEmailBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; it is the same view that bind received, narrowed to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPasswordConfirm;

  @NonNull
  public final FrameLayout flNew;

  @NonNull
  public final FrameLayout flOld;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBind;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final TextView tvBind;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvOld;

  @NonNull
  public final TextView tvPasswordTip;

  @NonNull
  public final TextView tvTip2;

  /**
   * Only bind calls this, and only after all sixteen lookups have succeeded, so none of the
   * arguments can be null.
   */
  private ActivityBindEmailBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etEmail,
      @NonNull EditText etPassword, @NonNull EditText etPasswordConfirm,
      @NonNull FrameLayout flNew, @NonNull FrameLayout flOld, @NonNull ImageView ivBack,
      @NonNull ImageView ivBind, @NonNull View line, @NonNull LinearLayout llButton,
      @NonNull TextView tvBind, @NonNull TextView tvConfirm, @NonNull TextView tvForgotPassword,
      @NonNull TextView tvNew, @NonNull TextView tvOld, @NonNull TextView tvPasswordTip,
      @NonNull TextView tvTip2) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.etPasswordConfirm = etPasswordConfirm;
    this.flNew = flNew;
    this.flOld = flOld;
    this.ivBack = ivBack;
    this.ivBind = ivBind;
    this.line = line;
    this.llButton = llButton;
    this.tvBind = tvBind;
    this.tvConfirm = tvConfirm;
    this.tvForgotPassword = tvForgotPassword;
    this.tvNew = tvNew;
    this.tvOld = tvOld;
    this.tvPasswordTip = tvPasswordTip;
    this.tvTip2 = tvTip2;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, matching the cast made in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached anywhere.
   */
  @NonNull
  public static ActivityBindEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, because attaching through LayoutInflater would
   * return the parent instead of the new root. When the caller asks to attach, the root is added
   * by hand, so bind gets the inflated root either way. A true flag with a null parent fails at
   * addView, so parent is required whenever attachToParent is true.
   */
  @NonNull
  public static ActivityBindEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.z0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindEmailBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that its last value survives the break and names the
    // view that was missing.
    int id;
    missingId: {
      id = R.id.Bm;
      // findChildViewById is generic, so its result is cast to EditText at this assignment. A view
      // of a different class under this id would throw ClassCastException instead of taking the
      // missing-view path.
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        // Each failed lookup leaves the block at once. For example, if the first two lookups
        // succeed and the third returns null, id still holds the third view's id when the
        // exception is built.
        break missingId;
      }

      id = R.id.Om;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.Pm;
      EditText etPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.Wq;
      FrameLayout flNew = ViewBindings.findChildViewById(rootView, id);
      if (flNew == null) {
        break missingId;
      }

      id = R.id.br;
      FrameLayout flOld = ViewBindings.findChildViewById(rootView, id);
      if (flOld == null) {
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

      id = R.id.nO;
      // Typed as plain View, so any view class found under this id is accepted.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.JQ;
      LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) {
        break missingId;
      }

      id = R.id.SL0;
      TextView tvBind = ViewBindings.findChildViewById(rootView, id);
      if (tvBind == null) {
        break missingId;
      }

      id = R.id.VO0;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.GR0;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.jU0;
      TextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.gV0;
      TextView tvOld = ViewBindings.findChildViewById(rootView, id);
      if (tvOld == null) {
        break missingId;
      }

      id = R.id.DV0;
      TextView tvPasswordTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordTip == null) {
        break missingId;
      }

      id = R.id.W01;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the top view of the layout is not a
      // ConstraintLayout, so bind expects a root from this layout.
      return new ActivityBindEmailBinding((ConstraintLayout) rootView, etEmail, etPassword,
          etPasswordConfirm, flNew, flOld, ivBack, ivBind, line, llButton, tvBind, tvConfirm,
          tvForgotPassword, tvNew, tvOld, tvPasswordTip, tvTip2);
    }
    // Converts the numeric id to its resource name so the message says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on this path, so callers never see an instance with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
