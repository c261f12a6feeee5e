/*
 * Binds the ten required child views of another layout to typed final fields. It follows the same
 * flow: each inflate call inflates the layout unattached and delegates to bind. bind looks up
 * every child in order and either builds the instance or throws, naming the first missing id.
 * Several ids here are the same ones ActivityBindEmailBinding looks up, but they are resolved
 * inside whatever root is passed in, so each layout supplies its own views for them.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityBindNewEmailBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view given to bind, cast to ConstraintLayout.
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
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBind;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvBind;

  @NonNull
  public final TextView tvBindTip;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvPasswordTip;

  /**
   * Called only from bind once every lookup has produced a view.
   */
  private ActivityBindNewEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etEmail, @NonNull EditText etPassword, @NonNull EditText etPasswordConfirm,
      @NonNull ImageView ivBack, @NonNull ImageView ivBind, @NonNull View line,
      @NonNull TextView tvBind, @NonNull TextView tvBindTip, @NonNull TextView tvConfirm,
      @NonNull TextView tvPasswordTip) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.etPasswordConfirm = etPasswordConfirm;
    this.ivBack = ivBack;
    this.ivBind = ivBind;
    this.line = line;
    this.tvBind = tvBind;
    this.tvBindTip = tvBindTip;
    this.tvConfirm = tvConfirm;
    this.tvPasswordTip = tvPasswordTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no container layout params and is not added to any
   * view group.
   */
  @NonNull
  public static ActivityBindNewEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is attached by hand after an unattached inflate, so the value passed to bind is
   * always the new root and never the parent. Passing true with a null parent fails at addView.
   */
  @NonNull
  public static ActivityBindNewEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.A0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindNewEmailBinding bind(@NonNull View rootView) {
    // Kept outside the block so the id of the lookup that failed is still available after the
    // break.
    int id;
    missingId: {
      id = R.id.Bm;
      // The generic lookup is cast to EditText here. A view of another class under this id throws
      // ClassCastException, not the missing-view exception.
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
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
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.SL0;
      TextView tvBind = ViewBindings.findChildViewById(rootView, id);
      if (tvBind == null) {
        break missingId;
      }

      // This id has no counterpart in ActivityBindEmailBinding's lookups, so its layout can omit
      // the view while this one cannot.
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

      id = R.id.DV0;
      TextView tvPasswordTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordTip == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a ConstraintLayout.
      return new ActivityBindNewEmailBinding((ConstraintLayout) rootView, etEmail, etPassword,
          etPasswordConfirm, ivBack, ivBind, line, tvBind, tvBindTip, tvConfirm, tvPasswordTip);
    }
    // The resource name rather than the raw integer goes into the message, so a failure names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
