/*
 * Binds the activity_user_register_step_one layout, a ConstraintLayout holding two EdittextLayout
 * inputs, two guidelines and two TextViews, into final fields. inflate inflates the layout and
 * hands the root to bind. bind requires all six ids and throws on the first one it cannot find.
 * Otherwise it wraps the views in an instance that only holds references.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.EdittextLayout;

public final class ActivityUserRegisterStepOneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A TextView despite its name, so the view with id btn_sign_in must be a TextView.
   */
  @NonNull
  public final TextView btnSignIn;

  @NonNull
  public final EdittextLayout etEmail;

  @NonNull
  public final EdittextLayout etPassword;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final TextView tvSendVerifyCode;

  private ActivityUserRegisterStepOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSignIn, @NonNull EdittextLayout etEmail,
      @NonNull EdittextLayout etPassword, @NonNull Guideline guideEnd,
      @NonNull Guideline guideStart, @NonNull TextView tvSendVerifyCode) {
    this.rootView = rootView;
    this.btnSignIn = btnSignIn;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.tvSendVerifyCode = tvSendVerifyCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserRegisterStepOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserRegisterStepOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root. An attach to parent,
    // if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_user_register_step_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserRegisterStepOneBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // The order of the six lookups decides which missing id is reported. For example, if both
    // et_email and guide_end are absent, the message names et_email.
    missingId: {
      id = R.id.btn_sign_in;
      TextView btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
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

      id = R.id.tv_send_verify_code;
      TextView tvSendVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendVerifyCode == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new ActivityUserRegisterStepOneBinding((ConstraintLayout) rootView, btnSignIn, etEmail,
          etPassword, guideEnd, guideStart, tvSendVerifyCode);
    }
    // The resource name, not the raw integer id, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
