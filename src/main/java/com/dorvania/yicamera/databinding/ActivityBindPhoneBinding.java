/*
 * Binds the thirteen required children of a layout that uses ConstraintLayout helpers, Group and
 * Guideline, alongside ordinary text and input views. Callers go through an inflate overload or
 * call bind directly. bind checks each id in turn, constructs the instance only if all are
 * present, and otherwise throws, naming the first missing one. The fields are final and non-null,
 * so code holding an instance can use them without checks.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityBindPhoneBinding implements ViewBinding {
  /**
   * Exposed only through getRoot and cast to ConstraintLayout in bind, which the Group and
   * Guideline children rely on.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final Group groupBindPhone;

  @NonNull
  public final Group groupInputPhone;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final ImageView ivBindPhone;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvPhoneHint;

  @NonNull
  public final TextView tvResentCode;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final TextView tvSendVerifyCode;

  @NonNull
  public final View viewLine;

  /**
   * Only bind calls this, with every view already found.
   */
  private ActivityBindPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etPhone,
      @NonNull EditText etVerifyCode, @NonNull Group groupBindPhone, @NonNull Group groupInputPhone,
      @NonNull Guideline guideEnd, @NonNull Guideline guideStart, @NonNull ImageView ivBindPhone,
      @NonNull TextView tvNotice, @NonNull TextView tvPhoneHint, @NonNull TextView tvResentCode,
      @NonNull TextView tvSendCode, @NonNull TextView tvSendVerifyCode, @NonNull View viewLine) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.etVerifyCode = etVerifyCode;
    this.groupBindPhone = groupBindPhone;
    this.groupInputPhone = groupInputPhone;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.ivBindPhone = ivBindPhone;
    this.tvNotice = tvNotice;
    this.tvPhoneHint = tvPhoneHint;
    this.tvResentCode = tvResentCode;
    this.tvSendCode = tvSendCode;
    this.tvSendVerifyCode = tvSendVerifyCode;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Unparented inflation: the root gets no container layout params and stays detached.
   */
  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, so the root is what comes back from the inflater. It is added to
   * parent afterwards only when asked, which requires a non-null parent in that case.
   */
  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.B0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so that the exception after the block can name it.
    int id;
    missingId: {
      id = R.id.Rm;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.hn;
      EditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }

      // Group is a ConstraintLayout helper that takes part in the view tree, so it must exist
      // under this id like any other child or bind fails.
      id = R.id.fu;
      Group groupBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (groupBindPhone == null) {
        break missingId;
      }

      id = R.id.gu;
      Group groupInputPhone = ViewBindings.findChildViewById(rootView, id);
      if (groupInputPhone == null) {
        break missingId;
      }

      // Guidelines draw nothing but are still required children here, so removing one from the
      // layout makes bind throw.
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

      id = R.id.fE;
      ImageView ivBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivBindPhone == null) {
        break missingId;
      }

      id = R.id.VU0;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.VV0;
      TextView tvPhoneHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneHint == null) {
        break missingId;
      }

      id = R.id.kX0;
      TextView tvResentCode = ViewBindings.findChildViewById(rootView, id);
      if (tvResentCode == null) {
        break missingId;
      }

      id = R.id.CY0;
      TextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
        break missingId;
      }

      // The same id is used for tvSendVerifyCode in ActivityBindPhoneSingleBinding. Each binding
      // resolves it only inside its own root.
      id = R.id.DY0;
      TextView tvSendVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendVerifyCode == null) {
        break missingId;
      }

      id = R.id.ta1;
      // Declared as plain View, so whatever class the layout uses under this id is accepted.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityBindPhoneBinding((ConstraintLayout) rootView, etPhone, etVerifyCode,
          groupBindPhone, groupInputPhone, guideEnd, guideStart, ivBindPhone, tvNotice, tvPhoneHint,
          tvResentCode, tvSendCode, tvSendVerifyCode, viewLine);
    }
    // Turns the id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning, so a partly bound instance never exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
