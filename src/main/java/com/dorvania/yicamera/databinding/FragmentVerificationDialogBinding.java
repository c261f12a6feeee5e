/*
 * Keeps typed references to the five required children of the R.layout.Sk layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind, which looks up each child ID in a fixed order
 * and builds the instance through a private constructor only after all five are found, so no field
 * of a returned binding is null. A missing child ends in a NullPointerException that names its
 * resource.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class FragmentVerificationDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivVerifyCode;

  @NonNull
  public final ProgressBar pbLoading;

  /**
   * Kept as an EditText, so the view under R.id.u21 must be an EditText or a subclass. Otherwise
   * bind throws ClassCastException at that assignment.
   */
  @NonNull
  public final EditText tvVerifyCodeInput;

  private FragmentVerificationDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnOk, @NonNull ImageView ivClose, @NonNull ImageView ivVerifyCode,
      @NonNull ProgressBar pbLoading, @NonNull EditText tvVerifyCodeInput) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivClose = ivClose;
    this.ivVerifyCode = ivVerifyCode;
    this.pbLoading = pbLoading;
    this.tvVerifyCodeInput = tvVerifyCodeInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerificationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerificationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams for the root, and attaching happens below. A true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.Sk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind runs after any attaching, so a missing child throws while the root may already be
    // inside the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentVerificationDialogBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing ID is reported.
    int id;
    // The order of the lookups sets which ID is reported: with both R.id.SE and R.id.u21 absent,
    // the message names R.id.SE.
    missingId: {
      id = R.id.h9;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.SE;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.KK;
      ImageView ivVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (ivVerifyCode == null) {
        break missingId;
      }

      id = R.id.Mc0;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.u21;
      EditText tvVerifyCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyCodeInput == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five children have been found, so a wrong
      // root type shows up as ClassCastException, not as a missing-view error.
      return new FragmentVerificationDialogBinding((LinearLayout) rootView, btnOk, ivClose,
          ivVerifyCode, pbLoading, tvVerifyCodeInput);
    }
    // The failed ID is turned into its resource name for the message. An ID these resources do not
    // know makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
