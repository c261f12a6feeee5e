/*
 * Holds typed references to the views of the activity_set_password layout so callers need no id
 * lookups of their own. Either inflate overload builds the view tree and hands it to bind, which
 * fetches ten required children by id and passes them, with the root cast to RelativeLayout, to
 * the private constructor. Each field is final and set once there. If any id is absent, bind
 * throws before an instance exists, so no half-filled binding is returned.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.EdittextLayout;

public final class ActivitySetPasswordBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final TextView currentPassword;

  @NonNull
  public final EdittextLayout editPassword;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final RelativeLayout inputPassword;

  @NonNull
  public final TextView passwordFormat;

  @NonNull
  public final TextView passwordLength;

  @NonNull
  public final TextView passwordTip;

  @NonNull
  public final LinearLayout setPasswordFail;

  @NonNull
  public final LinearLayout setPasswordSuccess;

  private ActivitySetPasswordBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonSave,
      @NonNull TextView currentPassword, @NonNull EdittextLayout editPassword,
      @NonNull ImageView imageClose, @NonNull RelativeLayout inputPassword,
      @NonNull TextView passwordFormat, @NonNull TextView passwordLength,
      @NonNull TextView passwordTip, @NonNull LinearLayout setPasswordFail,
      @NonNull LinearLayout setPasswordSuccess) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.currentPassword = currentPassword;
    this.editPassword = editPassword;
    this.imageClose = imageClose;
    this.inputPassword = inputPassword;
    this.passwordFormat = passwordFormat;
    this.passwordLength = passwordLength;
    this.passwordTip = passwordTip;
    this.setPasswordFail = setPasswordFail;
    this.setPasswordSuccess = setPasswordSuccess;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no container supplies layout params and nothing is attached, so the
    // caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, so it returns the layout root itself rather than
    // parent; parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_set_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPasswordBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so when a lookup fails it still names the view that
    // was missing.
    int id;
    // Any failed lookup breaks out of this labeled block to the single error path below; reaching
    // its end means all ten views were found.
    missingId: {
      id = R.id.buttonSave;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.currentPassword;
      TextView currentPassword = ViewBindings.findChildViewById(rootView, id);
      if (currentPassword == null) {
        break missingId;
      }

      id = R.id.editPassword;
      EdittextLayout editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.imageClose;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.inputPassword;
      RelativeLayout inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.passwordFormat;
      TextView passwordFormat = ViewBindings.findChildViewById(rootView, id);
      if (passwordFormat == null) {
        break missingId;
      }

      id = R.id.passwordLength;
      TextView passwordLength = ViewBindings.findChildViewById(rootView, id);
      if (passwordLength == null) {
        break missingId;
      }

      id = R.id.passwordTip;
      TextView passwordTip = ViewBindings.findChildViewById(rootView, id);
      if (passwordTip == null) {
        break missingId;
      }

      id = R.id.setPasswordFail;
      LinearLayout setPasswordFail = ViewBindings.findChildViewById(rootView, id);
      if (setPasswordFail == null) {
        break missingId;
      }

      id = R.id.setPasswordSuccess;
      LinearLayout setPasswordSuccess = ViewBindings.findChildViewById(rootView, id);
      if (setPasswordSuccess == null) {
        break missingId;
      }

      // The cast assumes the layout's top-level element is a RelativeLayout; a different root type
      // fails here with ClassCastException.
      return new ActivitySetPasswordBinding((RelativeLayout) rootView, buttonSave, currentPassword,
          editPassword, imageClose, inputPassword, passwordFormat, passwordLength, passwordTip,
          setPasswordFail, setPasswordSuccess);
    }
    // getResourceName turns the integer id into its full name, for example
    // com.dorvania.yicamera:id/buttonSave, so the message reads as a name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups run in declaration order, so if both currentPassword and passwordTip are absent the
    // message names only currentPassword.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
