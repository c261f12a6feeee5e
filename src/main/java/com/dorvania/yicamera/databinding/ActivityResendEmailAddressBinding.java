/*
 * Holds typed references to the ten child views of layout R.layout.P5, whose root is a
 * RelativeLayout. These are five text views, an EditText, a LinearLayout, a FrameLayout, a
 * ShadowLayout and a ProgressBar. The inflate overloads build the view tree and defer to bind,
 * which resolves the ten ids in declaration order and builds the binding only when none is
 * missing. Callers then read and change the views through the public final fields; the binding
 * sets no text, visibility or listeners itself.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.account.shadowlayout.ShadowLayout;

public final class ActivityResendEmailAddressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView changeEmailNote;

  @NonNull
  public final LinearLayout changeEmailSuccess;

  @NonNull
  public final EditText etEmailAddress;

  @NonNull
  public final FrameLayout flResendEmail;

  /**
   * Typed as the app's ShadowLayout, so the view under R.id.pm0 must be that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ShadowLayout rlOne;

  @NonNull
  public final TextView tvCancelEmailChange;

  @NonNull
  public final TextView tvEmailNotice;

  @NonNull
  public final TextView tvEmailTitle;

  @NonNull
  public final TextView tvResendEmail;

  /**
   * Declared as a ProgressBar, and bind assigns the lookup for R.id.m61 to that type, so the view
   * under that id must be a ProgressBar.
   */
  @NonNull
  public final ProgressBar tvResendingEmail;

  private ActivityResendEmailAddressBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView changeEmailNote, @NonNull LinearLayout changeEmailSuccess,
      @NonNull EditText etEmailAddress, @NonNull FrameLayout flResendEmail,
      @NonNull ShadowLayout rlOne, @NonNull TextView tvCancelEmailChange,
      @NonNull TextView tvEmailNotice, @NonNull TextView tvEmailTitle,
      @NonNull TextView tvResendEmail, @NonNull ProgressBar tvResendingEmail) {
    this.rootView = rootView;
    this.changeEmailNote = changeEmailNote;
    this.changeEmailSuccess = changeEmailSuccess;
    this.etEmailAddress = etEmailAddress;
    this.flResendEmail = flResendEmail;
    this.rlOne = rlOne;
    this.tvCancelEmailChange = tvCancelEmailChange;
    this.tvEmailNotice = tvEmailNotice;
    this.tvEmailTitle = tvEmailTitle;
    this.tvResendEmail = tvResendEmail;
    this.tvResendingEmail = tvResendingEmail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResendEmailAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root comes back detached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResendEmailAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout's own root. With true, the inflater would
    // return parent instead and bind would search the wrong view. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.P5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResendEmailAddressBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    // Ten lookups in declaration order; when several views are absent, the first one in this order
    // is the one reported.
    missingId: {
      id = R.id.hd;
      TextView changeEmailNote = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailNote == null) {
        break missingId;
      }

      // R.id.id is a field of R.id that happens to be named id. The right-hand side reads that
      // field; the left-hand side is the local variable.
      id = R.id.id;
      LinearLayout changeEmailSuccess = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailSuccess == null) {
        break missingId;
      }

      id = R.id.un;
      EditText etEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (etEmailAddress == null) {
        break missingId;
      }

      id = R.id.cs;
      FrameLayout flResendEmail = ViewBindings.findChildViewById(rootView, id);
      if (flResendEmail == null) {
        break missingId;
      }

      id = R.id.pm0;
      ShadowLayout rlOne = ViewBindings.findChildViewById(rootView, id);
      if (rlOne == null) {
        break missingId;
      }

      id = R.id.b41;
      TextView tvCancelEmailChange = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelEmailChange == null) {
        break missingId;
      }

      id = R.id.U41;
      TextView tvEmailNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailNotice == null) {
        break missingId;
      }

      id = R.id.V41;
      TextView tvEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTitle == null) {
        break missingId;
      }

      id = R.id.l61;
      TextView tvResendEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvResendEmail == null) {
        break missingId;
      }

      id = R.id.m61;
      ProgressBar tvResendingEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvResendingEmail == null) {
        break missingId;
      }

      // All ten ids resolved at this point. The root must be a RelativeLayout, or the cast throws
      // ClassCastException.
      return new ActivityResendEmailAddressBinding((RelativeLayout) rootView, changeEmailNote,
          changeEmailSuccess, etEmailAddress, flResendEmail, rlOne, tvCancelEmailChange,
          tvEmailNotice, tvEmailTitle, tvResendEmail, tvResendingEmail);
    }
    // For example, a layout lacking only the ProgressBar leaves id at R.id.m61, whose resource
    // name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
