/*
 * Holds typed references to the views of layout R.layout.s4, whose root is a ConstraintLayout, so
 * callers can reach the two EdittextLayout fields, the zjSwitch, the image views and the text
 * views without looking each one up. Both inflate overloads end in bind. bind looks up every
 * required child by id, stops at the first one absent and throws, or else passes all twenty views
 * plus the root to the private constructor. Only bind creates instances, so every public field of
 * an instance is non-null, and getRoot returns the view that was passed to bind.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.EdittextLayout;
import com.dorvania.yicamera.view.zjSwitch;

public final class ActivityLoginHomeBinding implements ViewBinding {
  /**
   * Root of the bound layout; stored as a ConstraintLayout because bind casts the view it is
   * given, so getRoot can return that type with no cast by the caller.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierChangeType;

  @NonNull
  public final EdittextLayout etEmail;

  @NonNull
  public final EdittextLayout etPassword;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final ImageView ivAgreement;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivMiLogin;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivWXLogin;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final zjSwitch swDebug;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvChangeType;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final TextView tvOtherLogin;

  @NonNull
  public final TextView tvSendVerifyCode;

  @NonNull
  public final TextView tvSignIn;

  @NonNull
  public final TextView tvSignUp;

  /**
   * Private so that bind is the only way to get an instance, and bind has already checked every
   * argument against null.
   */
  private ActivityLoginHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierChangeType, @NonNull EdittextLayout etEmail,
      @NonNull EdittextLayout etPassword, @NonNull Guideline guideEnd,
      @NonNull Guideline guideStart, @NonNull ImageView ivAgreement, @NonNull ImageView ivBg,
      @NonNull ImageView ivLogo, @NonNull ImageView ivMiLogin, @NonNull ImageView ivSetting,
      @NonNull ImageView ivWXLogin, @NonNull LinearLayout llEmail, @NonNull zjSwitch swDebug,
      @NonNull TextView tvAgreement, @NonNull TextView tvChangeType,
      @NonNull TextView tvForgotPassword, @NonNull TextView tvOtherLogin,
      @NonNull TextView tvSendVerifyCode, @NonNull TextView tvSignIn, @NonNull TextView tvSignUp) {
    this.rootView = rootView;
    this.barrierChangeType = barrierChangeType;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.ivAgreement = ivAgreement;
    this.ivBg = ivBg;
    this.ivLogo = ivLogo;
    this.ivMiLogin = ivMiLogin;
    this.ivSetting = ivSetting;
    this.ivWXLogin = ivWXLogin;
    this.llEmail = llEmail;
    this.swDebug = swDebug;
    this.tvAgreement = tvAgreement;
    this.tvChangeType = tvChangeType;
    this.tvForgotPassword = tvForgotPassword;
    this.tvOtherLogin = tvOtherLogin;
    this.tvSendVerifyCode = tvSendVerifyCode;
    this.tvSignIn = tvSignIn;
    this.tvSignUp = tvSignUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and attachToParent false, so the root gets no layout params from a parent and is
    // added to no view group; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when a parent is given: the parent then only supplies layout params for
    // the root, and the attach is done by the addView call below, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.s4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from R.layout.s4; each id is looked up under rootView with
   * ViewBindings.findChildViewById in the fixed order below, and the first null result ends the
   * search.
   */
  @NonNull
  public static ActivityLoginHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it holding the id that was not found;
      // for example, if R.id.A5 is found but R.id.Bm is not, id equals R.id.Bm and the message
      // names that resource.
      id = R.id.A5;
      Barrier barrierChangeType = ViewBindings.findChildViewById(rootView, id);
      if (barrierChangeType == null) {
        break missingId;
      }

      id = R.id.Bm;
      EdittextLayout etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.Om;
      EdittextLayout etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.nu;
      Guideline guideEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.ou;
      Guideline guideStart = ViewBindings.findChildViewById(rootView, id);
      if (guideStart == null) {
        break missingId;
      }

      id = R.id.XC;
      ImageView ivAgreement = ViewBindings.findChildViewById(rootView, id);
      if (ivAgreement == null) {
        break missingId;
      }

      id = R.id.ZD;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.mH;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tH;
      ImageView ivMiLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivMiLogin == null) {
        break missingId;
      }

      id = R.id.uJ;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.aL;
      ImageView ivWXLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivWXLogin == null) {
        break missingId;
      }

      id = R.id.AT;
      LinearLayout llEmail = ViewBindings.findChildViewById(rootView, id);
      if (llEmail == null) {
        break missingId;
      }

      // The value is assigned to a zjSwitch variable, so the view with this id must be a zjSwitch;
      // a view of another class fails with ClassCastException at this assignment.
      id = R.id.WC0;
      zjSwitch swDebug = ViewBindings.findChildViewById(rootView, id);
      if (swDebug == null) {
        break missingId;
      }

      id = R.id.qK0;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.RN0;
      TextView tvChangeType = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeType == null) {
        break missingId;
      }

      id = R.id.GR0;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.uV0;
      TextView tvOtherLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherLogin == null) {
        break missingId;
      }

      id = R.id.DY0;
      TextView tvSendVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendVerifyCode == null) {
        break missingId;
      }

      id = R.id.gZ0;
      TextView tvSignIn = ViewBindings.findChildViewById(rootView, id);
      if (tvSignIn == null) {
        break missingId;
      }

      id = R.id.hZ0;
      TextView tvSignUp = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUp == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null; the cast requires rootView to be a
      // ConstraintLayout, otherwise a ClassCastException is thrown here instead of the
      // missing-view error.
      return new ActivityLoginHomeBinding((ConstraintLayout) rootView, barrierChangeType, etEmail,
          etPassword, guideEnd, guideStart, ivAgreement, ivBg, ivLogo, ivMiLogin, ivSetting,
          ivWXLogin, llEmail, swDebug, tvAgreement, tvChangeType, tvForgotPassword, tvOtherLogin,
          tvSendVerifyCode, tvSignIn, tvSignUp);
    }
    // getResourceName turns the numeric id into its full resource name for the message, so bind
    // never returns a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
