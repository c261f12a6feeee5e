/*
 * Binds a sign-in screen with a RelativeLayout root: a sign-in button, two EdittextLayout inputs
 * for email and password, and two text views. inflate creates the views, and bind fetches the five
 * children by id in order. bind returns a binding only when all five are present; otherwise it
 * throws with the resource name of the first missing id.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.EdittextLayout;

public final class ActivityUserLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSignin;

  /**
   * EdittextLayout comes from the app's view package. bind assigns whatever view has this id to
   * it, so a plain EditText under the id would fail the cast.
   */
  @NonNull
  public final EdittextLayout etEmail;

  @NonNull
  public final EdittextLayout etPassword;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final TextView tvSignup;

  /**
   * Private: bind is the only caller, and only after all five views are found.
   */
  private ActivityUserLoginBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSignin,
      @NonNull EdittextLayout etEmail, @NonNull EdittextLayout etPassword,
      @NonNull TextView tvForgotPassword, @NonNull TextView tvSignup) {
    this.rootView = rootView;
    this.btnSignin = btnSignin;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.tvForgotPassword = tvForgotPassword;
    this.tvSignup = tvSignup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. Attaching happens below only when requested, and then parent must
    // be non-null.
    View root = inflater.inflate(R.layout.c7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // The button is checked first, so a layout missing every view reports the button's id.
      id = R.id.M9;
      Button btnSignin = ViewBindings.findChildViewById(rootView, id);
      if (btnSignin == null) {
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

      id = R.id.GR0;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.lZ0;
      TextView tvSignup = ViewBindings.findChildViewById(rootView, id);
      if (tvSignup == null) {
        break missingId;
      }

      // The root cast comes last, after all children have been found.
      return new ActivityUserLoginBinding((RelativeLayout) rootView, btnSignin, etEmail, etPassword,
          tvForgotPassword, tvSignup);
    }
    // For example, a missing password field yields its id's resource name appended to the fixed
    // message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
