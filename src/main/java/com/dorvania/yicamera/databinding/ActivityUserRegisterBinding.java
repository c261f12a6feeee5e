/*
 * Binds the activity_user_register layout, whose root is a ConstraintLayout, into final fields for
 * its twelve required views. These include two Guideline views and four EdittextLayout fields. The
 * two inflate overloads inflate the layout and pass the result to bind. bind can also take a root
 * that was inflated elsewhere. It checks the ids in declaration order and builds an instance only
 * when every lookup succeeds. Otherwise it throws a NullPointerException that names the first id
 * it could not find.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.EdittextLayout;

public final class ActivityUserRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, not Button, so bind expects a TextView at btn_signup.
   */
  @NonNull
  public final TextView btnSignup;

  @NonNull
  public final EdittextLayout etCode;

  @NonNull
  public final EdittextLayout etConfirmPassword;

  @NonNull
  public final EdittextLayout etEmail;

  @NonNull
  public final EdittextLayout etPassword;

  /**
   * The guidelines carry no content, yet bind still treats them as required and fails if either is
   * absent.
   */
  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final ImageView ivAgreement;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvHint;

  private ActivityUserRegisterBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSignup,
      @NonNull EdittextLayout etCode, @NonNull EdittextLayout etConfirmPassword,
      @NonNull EdittextLayout etEmail, @NonNull EdittextLayout etPassword,
      @NonNull Guideline guideEnd, @NonNull Guideline guideStart, @NonNull ImageView ivAgreement,
      @NonNull ImageView ivCode, @NonNull ProgressBar pbLoading, @NonNull TextView tvAgreement,
      @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.btnSignup = btnSignup;
    this.etCode = etCode;
    this.etConfirmPassword = etConfirmPassword;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.ivAgreement = ivAgreement;
    this.ivCode = ivCode;
    this.pbLoading = pbLoading;
    this.tvAgreement = tvAgreement;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than the parent, and
    // attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_user_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserRegisterBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // The labeled block gives every failed lookup one shared exit. id keeps the value of the last
    // lookup tried, which is the one that failed.
    missingId: {
      id = R.id.btn_signup;
      TextView btnSignup = ViewBindings.findChildViewById(rootView, id);
      if (btnSignup == null) {
        break missingId;
      }

      id = R.id.et_code;
      EdittextLayout etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_confirm_password;
      EdittextLayout etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.et_email;
      EdittextLayout etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_password;
      EdittextLayout etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.guide_end;
      Guideline guideEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.guide_start;
      Guideline guideStart = ViewBindings.findChildViewById(rootView, id);
      if (guideStart == null) {
        break missingId;
      }

      id = R.id.iv_agreement;
      ImageView ivAgreement = ViewBindings.findChildViewById(rootView, id);
      if (ivAgreement == null) {
        break missingId;
      }

      id = R.id.iv_code;
      ImageView ivCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // Reached only after all twelve views are found. The cast requires the root to be a
      // ConstraintLayout.
      return new ActivityUserRegisterBinding((ConstraintLayout) rootView, btnSignup, etCode,
          etConfirmPassword, etEmail, etPassword, guideEnd, guideStart, ivAgreement, ivCode,
          pbLoading, tvAgreement, tvHint);
    }
    // getResourceName gives a readable name such as one ending in id/tv_hint, so the error shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
