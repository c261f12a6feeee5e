/*
 * Binds a login screen's layout to typed view fields. inflate builds the view tree from
 * R.layout.w4 and then calls bind. bind looks up twenty child views by id and passes them, with
 * the ConstraintLayout root, to the private constructor. Both inflate overloads end in bind, so
 * every instance comes from the same lookup path. All fields are final and set once, so a binding
 * keeps the views found at bind time. If any id is not found, no instance is created and a
 * NullPointerException naming that id is thrown.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class ActivityLoginPlatformInternationalBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. bind has already cast the root to ConstraintLayout
   * before it is stored here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierSign;

  @NonNull
  public final ConstraintLayout clEmail;

  @NonNull
  public final EdittextLayout etEmail;

  @NonNull
  public final EdittextLayout etPassword;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivFacebookLogin;

  @NonNull
  public final ImageView ivGoogleLogin;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final zjSwitch swDebug;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final TextView tvOtherLogin;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSendVerifyCode;

  @NonNull
  public final TextView tvSignIn;

  @NonNull
  public final TextView tvSignUp;

  /**
   * Private so instances come only from bind, which has already checked that every argument is
   * non-null. The constructor itself does no checks and only stores the references.
   */
  private ActivityLoginPlatformInternationalBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierSign, @NonNull ConstraintLayout clEmail,
      @NonNull EdittextLayout etEmail, @NonNull EdittextLayout etPassword,
      @NonNull Guideline guideEnd, @NonNull Guideline guideStart, @NonNull ImageView ivBg,
      @NonNull ImageView ivFacebookLogin, @NonNull ImageView ivGoogleLogin,
      @NonNull ImageView ivLogo, @NonNull ImageView ivSetting, @NonNull zjSwitch swDebug,
      @NonNull TextView tvAgreement, @NonNull TextView tvCountryCode,
      @NonNull TextView tvForgotPassword, @NonNull TextView tvOtherLogin,
      @NonNull TextView tvPhone, @NonNull TextView tvSendVerifyCode, @NonNull TextView tvSignIn,
      @NonNull TextView tvSignUp) {
    this.rootView = rootView;
    this.barrierSign = barrierSign;
    this.clEmail = clEmail;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.ivBg = ivBg;
    this.ivFacebookLogin = ivFacebookLogin;
    this.ivGoogleLogin = ivGoogleLogin;
    this.ivLogo = ivLogo;
    this.ivSetting = ivSetting;
    this.swDebug = swDebug;
    this.tvAgreement = tvAgreement;
    this.tvCountryCode = tvCountryCode;
    this.tvForgotPassword = tvForgotPassword;
    this.tvOtherLogin = tvOtherLogin;
    this.tvPhone = tvPhone;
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
  public static ActivityLoginPlatformInternationalBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach. The root's layout params from the XML are not
    // applied, and the caller must place getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginPlatformInternationalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root and not the
    // parent, which is what bind needs. When parent is given, it is still used to build that
    // root's layout params.
    View root = inflater.inflate(R.layout.w4, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, or addView on null
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must come from this layout. It must be a ConstraintLayout, or the cast at the end
   * throws ClassCastException, and every lookup below must succeed.
   */
  @NonNull
  public static ActivityLoginPlatformInternationalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching. When a check breaks out of this block, id still
    // names the view that was not found. Only the first missing id in this order is reported, even
    // if later ones are missing too.
    missingId: {
      id = R.id.B5;
      // findChildViewById returns null when nothing with that id is found. Its generic result is
      // cast to the local variable's type, so a view of another class fails with
      // ClassCastException here, not as a missing id.
      Barrier barrierSign = ViewBindings.findChildViewById(rootView, id);
      if (barrierSign == null) {
        break missingId;
      }

      id = R.id.Td;
      ConstraintLayout clEmail = ViewBindings.findChildViewById(rootView, id);
      if (clEmail == null) {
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

      id = R.id.uG;
      ImageView ivGoogleLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivGoogleLogin == null) {
        break missingId;
      }

      id = R.id.mH;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.uJ;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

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

      id = R.id.pP0;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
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

      id = R.id.SV0;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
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

      // Reached only when all twenty lookups succeeded. The root cast is the last check, so a root
      // of the wrong type fails only after every child was found.
      return new ActivityLoginPlatformInternationalBinding((ConstraintLayout) rootView,
          barrierSign, clEmail, etEmail, etPassword, guideEnd, guideStart, ivBg, ivFacebookLogin,
          ivGoogleLogin, ivLogo, ivSetting, swDebug, tvAgreement, tvCountryCode, tvForgotPassword,
          tvOtherLogin, tvPhone, tvSendVerifyCode, tvSignIn, tvSignUp);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
