/*
 * Binds the six required views of layout R.layout.l7, under a ConstraintLayout root, to public
 * final fields. Two of them, ProgressButton and ShadowLayout, are this app's own view types.
 * inflate creates the tree and delegates to bind. bind finds each child by ID in a fixed order and
 * builds the binding only if none is missing. Otherwise it throws a NullPointerException that
 * names the first ID not found.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.account.shadowlayout.ShadowLayout;
import com.dorvania.yicamera.view.ProgressButton;

public final class ActivityVerifyAccountPhonenumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etVerificationCode;

  @NonNull
  public final ProgressButton pbVerify;

  @NonNull
  public final ShadowLayout rlOne;

  @NonNull
  public final TextView tvAvapPhoneNumberNotice;

  @NonNull
  public final TextView txtVerifyNumberTitle;

  @NonNull
  public final TextView txtVerifyaccountResend;

  /**
   * The argument order must match the call at the end of bind. No checks are needed here because
   * bind has already rejected every null.
   */
  private ActivityVerifyAccountPhonenumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etVerificationCode, @NonNull ProgressButton pbVerify,
      @NonNull ShadowLayout rlOne, @NonNull TextView tvAvapPhoneNumberNotice,
      @NonNull TextView txtVerifyNumberTitle, @NonNull TextView txtVerifyaccountResend) {
    this.rootView = rootView;
    this.etVerificationCode = etVerificationCode;
    this.pbVerify = pbVerify;
    this.rlOne = rlOne;
    this.tvAvapPhoneNumberNotice = tvAvapPhoneNumberNotice;
    this.txtVerifyNumberTitle = txtVerifyNumberTitle;
    this.txtVerifyaccountResend = txtVerifyaccountResend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyAccountPhonenumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyAccountPhonenumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses R.layout.l7. bind itself accepts any view, so a tree from another
    // layout that lacks these IDs fails there.
    View root = inflater.inflate(R.layout.l7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyAccountPhonenumberBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.gn;
      EditText etVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerificationCode == null) {
        break missingId;
      }

      id = R.id.Qc0;
      // The generic lookup is cast to ProgressButton on this assignment, so a view under R.id.Qc0
      // of any other class throws ClassCastException instead of returning null.
      ProgressButton pbVerify = ViewBindings.findChildViewById(rootView, id);
      if (pbVerify == null) {
        break missingId;
      }

      id = R.id.pm0;
      ShadowLayout rlOne = ViewBindings.findChildViewById(rootView, id);
      if (rlOne == null) {
        break missingId;
      }

      id = R.id.R31;
      TextView tvAvapPhoneNumberNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvAvapPhoneNumberNotice == null) {
        break missingId;
      }

      id = R.id.q81;
      TextView txtVerifyNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtVerifyNumberTitle == null) {
        break missingId;
      }

      id = R.id.t81;
      TextView txtVerifyaccountResend = ViewBindings.findChildViewById(rootView, id);
      if (txtVerifyaccountResend == null) {
        break missingId;
      }

      // Reaching this point means all six lookups succeeded. The cast still requires the passed
      // root to be a ConstraintLayout.
      return new ActivityVerifyAccountPhonenumberBinding((ConstraintLayout) rootView,
          etVerificationCode, pbVerify, rlOne, tvAvapPhoneNumberNotice, txtVerifyNumberTitle,
          txtVerifyaccountResend);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. For
    // example, if only txtVerifyaccountResend is absent, id is R.id.t81 here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
