/*
 * Gives typed access to five views from layout R.layout.I6 under a LinearLayout root: a save
 * button, three EdittextLayout fields and a TextView. Both inflate overloads end in bind. bind
 * looks each one up by ID and calls the private constructor only when all are present. Fields are
 * final and public, and getRoot returns the root passed to bind.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.EdittextLayout;

/**
 * The three EdittextLayout fields share one type, so only their IDs Hm, Im and Mm tell them apart.
 */
public final class ActivityUserChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EdittextLayout etNewPassword1;

  @NonNull
  public final EdittextLayout etNewPassword2;

  @NonNull
  public final EdittextLayout etOldPassword;

  @NonNull
  public final TextView passwordFormatText;

  private ActivityUserChangePasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull EdittextLayout etNewPassword1, @NonNull EdittextLayout etNewPassword2,
      @NonNull EdittextLayout etOldPassword, @NonNull TextView passwordFormatText) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etNewPassword1 = etNewPassword1;
    this.etNewPassword2 = etNewPassword2;
    this.etOldPassword = etOldPassword;
    this.passwordFormatText = passwordFormatText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters. Attaching happens only below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.I6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserChangePasswordBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.C9;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // The lookups go Hm, Im, Mm, which means both new fields before the old one. If Im and Mm
      // are both missing, the message names Im.
      id = R.id.Hm;
      EdittextLayout etNewPassword1 = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword1 == null) {
        break missingId;
      }

      id = R.id.Im;
      EdittextLayout etNewPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword2 == null) {
        break missingId;
      }

      id = R.id.Mm;
      EdittextLayout etOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (etOldPassword == null) {
        break missingId;
      }

      // qc0 is checked last, so it is reported only when all four earlier views exist.
      id = R.id.qc0;
      TextView passwordFormatText = ViewBindings.findChildViewById(rootView, id);
      if (passwordFormatText == null) {
        break missingId;
      }

      // The arguments must stay in the constructor's order of new1, new2, old. Since all three are
      // EdittextLayout, a swap would still compile but put each view in the wrong field.
      return new ActivityUserChangePasswordBinding((LinearLayout) rootView, btnSave, etNewPassword1,
          etNewPassword2, etOldPassword, passwordFormatText);
    }
    // getResourceName gives the full resource name of the ID that failed, which goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
