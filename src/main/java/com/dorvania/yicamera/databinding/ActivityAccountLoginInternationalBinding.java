/*
 * Binds a layout rooted in a ConstraintLayout to typed fields for its twelve child views: a
 * sign-in text button, two EdittextLayout inputs, three images, one LinearLayout and several text
 * views. Both inflate overloads end in bind, which finds every child in a fixed order and builds
 * the holder only when none is missing. Otherwise it throws, naming the absent view. Callers
 * create an instance once, keep it, and pass getRoot to whatever hosts the screen.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.EdittextLayout;

public final class ActivityAccountLoginInternationalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSignIn;

  @NonNull
  public final EdittextLayout etEmail;

  @NonNull
  public final EdittextLayout etPassword;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivFacebookLogin;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvOtherLogin;

  @NonNull
  public final TextView tvSendVerifyCode;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   * Every field is final, so the references stay fixed for the binding's lifetime.
   */
  private ActivityAccountLoginInternationalBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSignIn, @NonNull EdittextLayout etEmail,
      @NonNull EdittextLayout etPassword, @NonNull ImageView ivBg,
      @NonNull ImageView ivFacebookLogin, @NonNull ImageView ivLogo,
      @NonNull LinearLayout llContent, @NonNull TextView tvAgreement,
      @NonNull TextView tvCountryCode, @NonNull TextView tvEmail, @NonNull TextView tvOtherLogin,
      @NonNull TextView tvSendVerifyCode) {
    this.rootView = rootView;
    this.btnSignIn = btnSignIn;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.ivBg = ivBg;
    this.ivFacebookLogin = ivFacebookLogin;
    this.ivLogo = ivLogo;
    this.llContent = llContent;
    this.tvAgreement = tvAgreement;
    this.tvCountryCode = tvCountryCode;
    this.tvEmail = tvEmail;
    this.tvOtherLogin = tvOtherLogin;
    this.tvSendVerifyCode = tvSendVerifyCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountLoginInternationalBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the inflated root comes back detached for the caller
    // to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountLoginInternationalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the call returns the layout's own root rather
    // than the parent. Parent can still supply layout parameters, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.M, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountLoginInternationalBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // Each lookup assigns id before searching, so after a break id still holds the id that was not
    // found. Because the checks run in field order, only the first missing view is ever reported.
    missingId: {
      id = R.id.L9;
      TextView btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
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

      id = R.id.ZD;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.eG;
      ImageView ivFacebookLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivFacebookLogin == null) {
        break missingId;
      }

      id = R.id.mH;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.Z00;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.qK0;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.pP0;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.JQ0;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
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

      // Reached only when all twelve lookups returned views.
      return new ActivityAccountLoginInternationalBinding((ConstraintLayout) rootView, btnSignIn,
          etEmail, etPassword, ivBg, ivFacebookLogin, ivLogo, llContent, tvAgreement,
          tvCountryCode, tvEmail, tvOtherLogin, tvSendVerifyCode);
    }
    // Converts the numeric id into its resource name so the exception message says which view is
    // absent from the inflated layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
