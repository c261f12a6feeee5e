/*
 * Collects an edit text, three text views and a progress button from one inflated layout, rooted
 * at a FrameLayout, into typed fields. inflate hands its new root to bind, which checks the five
 * children in a fixed order. bind builds the instance when all of them exist and otherwise throws
 * with the resource name of the first absent one. The instance keeps no other state.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.ProgressButton;

public final class ActivityPmPrimaryContactVerifyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText primaryContextVerify;

  @NonNull
  public final TextView primaryContextVerifyError;

  @NonNull
  public final ProgressButton primaryContextVerifyNext;

  @NonNull
  public final TextView primaryContextVerifyNote;

  @NonNull
  public final TextView primaryContextVerifyResend;

  /**
   * Private constructor; bind is the only caller, so every field it stores has passed a null
   * check.
   */
  private ActivityPmPrimaryContactVerifyBinding(@NonNull FrameLayout rootView,
      @NonNull EditText primaryContextVerify, @NonNull TextView primaryContextVerifyError,
      @NonNull ProgressButton primaryContextVerifyNext,
      @NonNull TextView primaryContextVerifyNote,
      @NonNull TextView primaryContextVerifyResend) {
    this.rootView = rootView;
    this.primaryContextVerify = primaryContextVerify;
    this.primaryContextVerifyError = primaryContextVerifyError;
    this.primaryContextVerifyNext = primaryContextVerifyNext;
    this.primaryContextVerifyNote = primaryContextVerifyNote;
    this.primaryContextVerifyResend = primaryContextVerifyResend;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPmPrimaryContactVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPmPrimaryContactVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned view is always this layout's root and not
    // the parent.
    View root = inflater.inflate(R.layout.z5, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPmPrimaryContactVerifyBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one not found is reported by its resource name.
    int id;
    // Each null result breaks out with id still set. If the edit text and error view are found but
    // the next button is not, id is R.id.cf0, and the note and resend views are never searched.
    missingId: {
      id = R.id.af0;
      EditText primaryContextVerify = ViewBindings.findChildViewById(rootView, id);
      if (primaryContextVerify == null) {
        break missingId;
      }

      id = R.id.bf0;
      TextView primaryContextVerifyError = ViewBindings.findChildViewById(rootView, id);
      if (primaryContextVerifyError == null) {
        break missingId;
      }

      id = R.id.cf0;
      ProgressButton primaryContextVerifyNext = ViewBindings.findChildViewById(rootView, id);
      if (primaryContextVerifyNext == null) {
        break missingId;
      }

      id = R.id.df0;
      TextView primaryContextVerifyNote = ViewBindings.findChildViewById(rootView, id);
      if (primaryContextVerifyNote == null) {
        break missingId;
      }

      id = R.id.ef0;
      TextView primaryContextVerifyResend = ViewBindings.findChildViewById(rootView, id);
      if (primaryContextVerifyResend == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all five lookups, so a wrongly typed root shows up as
      // ClassCastException rather than a missing-view error.
      return new ActivityPmPrimaryContactVerifyBinding((FrameLayout) rootView, primaryContextVerify,
          primaryContextVerifyError, primaryContextVerifyNext, primaryContextVerifyNote,
          primaryContextVerifyResend);
    }
    // getResourceName returns the package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
