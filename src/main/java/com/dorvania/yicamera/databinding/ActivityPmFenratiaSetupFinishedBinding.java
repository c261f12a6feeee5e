/*
 * Holds the six required children of one inflated layout, whose root is a FrameLayout, as typed
 * final fields: a progress button, an image, three text views and a divider. Both inflate
 * overloads end in bind, and bind can also take a root inflated elsewhere. bind checks every child
 * in a fixed order and builds the instance only when all six are present.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.ProgressButton;

public final class ActivityPmFenratiaSetupFinishedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressButton buttonHouseholdmemberAddcomplete;

  @NonNull
  public final ImageView imageInvitehouseholdPlaceholder;

  @NonNull
  public final TextView textPmInvitehouseholdAlarmset;

  @NonNull
  public final TextView textPmInvitehouseholdCustsupport;

  @NonNull
  public final TextView textPmInvitehouseholdFaq;

  @NonNull
  public final View viewHouseholdmemberDivider;

  /**
   * Private, so instances come only from bind after every child has been checked non-null.
   */
  private ActivityPmFenratiaSetupFinishedBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressButton buttonHouseholdmemberAddcomplete,
      @NonNull ImageView imageInvitehouseholdPlaceholder,
      @NonNull TextView textPmInvitehouseholdAlarmset,
      @NonNull TextView textPmInvitehouseholdCustsupport,
      @NonNull TextView textPmInvitehouseholdFaq, @NonNull View viewHouseholdmemberDivider) {
    this.rootView = rootView;
    this.buttonHouseholdmemberAddcomplete = buttonHouseholdmemberAddcomplete;
    this.imageInvitehouseholdPlaceholder = imageInvitehouseholdPlaceholder;
    this.textPmInvitehouseholdAlarmset = textPmInvitehouseholdAlarmset;
    this.textPmInvitehouseholdCustsupport = textPmInvitehouseholdCustsupport;
    this.textPmInvitehouseholdFaq = textPmInvitehouseholdFaq;
    this.viewHouseholdmemberDivider = viewHouseholdmemberDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPmFenratiaSetupFinishedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPmFenratiaSetupFinishedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed so layout params can be built for the root, but attaching is always false
    // here: with true, inflate would return the parent rather than the new root, and bind would
    // look for children in the wrong view.
    View root = inflater.inflate(R.layout.A5, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPmFenratiaSetupFinishedBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one not found is reported by its resource name.
    int id;
    // A break from this labeled block skips the return and leaves id set to the lookup that
    // failed. For example, if the button and image are found but the first text view is not, id is
    // R.id.aF0 when the exception is built.
    missingId: {
      id = R.id.Va;
      ProgressButton buttonHouseholdmemberAddcomplete = ViewBindings.findChildViewById(rootView, id);
      if (buttonHouseholdmemberAddcomplete == null) {
        break missingId;
      }

      id = R.id.ix;
      ImageView imageInvitehouseholdPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (imageInvitehouseholdPlaceholder == null) {
        break missingId;
      }

      id = R.id.aF0;
      TextView textPmInvitehouseholdAlarmset = ViewBindings.findChildViewById(rootView, id);
      if (textPmInvitehouseholdAlarmset == null) {
        break missingId;
      }

      id = R.id.bF0;
      TextView textPmInvitehouseholdCustsupport = ViewBindings.findChildViewById(rootView, id);
      if (textPmInvitehouseholdCustsupport == null) {
        break missingId;
      }

      id = R.id.eF0;
      TextView textPmInvitehouseholdFaq = ViewBindings.findChildViewById(rootView, id);
      if (textPmInvitehouseholdFaq == null) {
        break missingId;
      }

      id = R.id.Da1;
      View viewHouseholdmemberDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewHouseholdmemberDivider == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, and only after all six
      // lookups have succeeded.
      return new ActivityPmFenratiaSetupFinishedBinding((FrameLayout) rootView,
          buttonHouseholdmemberAddcomplete, imageInvitehouseholdPlaceholder,
          textPmInvitehouseholdAlarmset, textPmInvitehouseholdCustsupport, textPmInvitehouseholdFaq,
          viewHouseholdmemberDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
