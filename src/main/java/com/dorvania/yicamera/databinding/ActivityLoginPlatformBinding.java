/*
 * Binds the views of R.layout.v4, whose root is a RelativeLayout, to final fields: the mobile and
 * password EdittextLayout fields, a LinearLayout and four TextView fields. inflate creates the
 * tree and calls bind, which fetches each child by id in order and throws on the first one
 * missing. Otherwise the seven views and the root go to the private constructor, so every field of
 * a returned instance is non-null.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.EdittextLayout;

public final class ActivityLoginPlatformBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnSignin;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final EdittextLayout etMobile;

  @NonNull
  public final EdittextLayout etPassword;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final TextView tvSignup;

  private ActivityLoginPlatformBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnSignin, @NonNull LinearLayout contentLl,
      @NonNull EdittextLayout etMobile, @NonNull EdittextLayout etPassword,
      @NonNull TextView titleTv, @NonNull TextView tvForgotPassword, @NonNull TextView tvSignup) {
    this.rootView = rootView;
    this.btnSignin = btnSignin;
    this.contentLl = contentLl;
    this.etMobile = etMobile;
    this.etPassword = etPassword;
    this.titleTv = titleTv;
    this.tvForgotPassword = tvForgotPassword;
    this.tvSignup = tvSignup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginPlatformBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent with attachToParent false, which leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginPlatformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without adding the view;
    // the addView below attaches it only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.v4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginPlatformBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.M9;
      TextView btnSignin = ViewBindings.findChildViewById(rootView, id);
      if (btnSignin == null) {
        break missingId;
      }

      id = R.id.Pg;
      LinearLayout contentLl = ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.Em;
      EdittextLayout etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      // R.id.Om and R.id.GR0 are the same ids ActivityLoginHomeBinding looks up for its etPassword
      // and tvForgotPassword fields.
      id = R.id.Om;
      EdittextLayout etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.VF0;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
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

      // Reached only when all seven lookups succeeded; rootView must be a RelativeLayout or this
      // cast throws ClassCastException.
      return new ActivityLoginPlatformBinding((RelativeLayout) rootView, btnSignin, contentLl,
          etMobile, etPassword, titleTv, tvForgotPassword, tvSignup);
    }
    // id holds the id of the first failed lookup; for example, R.id.Em if btnSignin and contentLl
    // were found but etMobile was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
