/*
 * Builds a ConstraintLayout-rooted tree from R.layout.L and exposes nine of its views as typed
 * public final fields. inflate creates the tree and hands the root to bind. bind resolves each ID
 * in a fixed order, then either constructs the instance or throws an exception naming the first ID
 * whose view was absent.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.EdittextLayout;

public final class ActivityAccountLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSignIn;

  /**
   * EdittextLayout is an app view class. bind only requires the view found under R.id.Bm to be
   * assignable to it, and etPassword is resolved the same way under R.id.Om.
   */
  @NonNull
  public final EdittextLayout etEmail;

  @NonNull
  public final EdittextLayout etPassword;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvChangeType;

  @NonNull
  public final TextView tvSendVerifyCode;

  @NonNull
  public final TextView tvSignUp;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private. Arguments arrive only from bind, after every lookup has returned non-null.
   */
  private ActivityAccountLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSignIn, @NonNull EdittextLayout etEmail, @NonNull EdittextLayout etPassword,
      @NonNull LinearLayout llContent, @NonNull TextView tvAgreement,
      @NonNull TextView tvChangeType, @NonNull TextView tvSendVerifyCode,
      @NonNull TextView tvSignUp, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSignIn = btnSignIn;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.llContent = llContent;
    this.tvAgreement = tvAgreement;
    this.tvChangeType = tvChangeType;
    this.tvSendVerifyCode = tvSendVerifyCode;
    this.tvSignUp = tvSignUp;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root typed as ConstraintLayout rather than View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, then calls addView only when asked. A true attachToParent
    // therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.L, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the nine IDs in the order shown and stops at the first miss. For example, if the views
   * for R.id.L9, R.id.Bm and R.id.Om are found but the one for R.id.Z00 is not, id still holds
   * R.id.Z00 when the break lands, and the message names that entry.
   */
  @NonNull
  public static ActivityAccountLoginBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.RN0;
      TextView tvChangeType = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeType == null) {
        break missingId;
      }

      id = R.id.DY0;
      TextView tvSendVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendVerifyCode == null) {
        break missingId;
      }

      id = R.id.hZ0;
      TextView tvSignUp = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUp == null) {
        break missingId;
      }

      id = R.id.P61;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. If the root is not a ConstraintLayout, the
      // cast throws ClassCastException.
      return new ActivityAccountLoginBinding((ConstraintLayout) rootView, btnSignIn, etEmail,
          etPassword, llContent, tvAgreement, tvChangeType, tvSendVerifyCode, tvSignUp, tvTitle);
    }
    // getResourceName turns the failing ID into its full resource name, and throws
    // Resources.NotFoundException if the ID is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
