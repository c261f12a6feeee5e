/*
 * Binds the activity_pm_invite_household_email layout to typed fields, so callers reach its
 * ProgressButton, EditText and TextView without repeated lookups. Either inflate overload builds
 * the view tree from the layout and passes its root to bind. bind finds all three children and
 * builds the binding through the private constructor, or throws naming the first child it could
 * not find. getRoot hands back the FrameLayout so a caller can place it on screen.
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

public final class ActivityPmInviteHouseholdEmailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressButton buttonHouseholdemailNext;

  @NonNull
  public final EditText inviteHouselholdEmail;

  @NonNull
  public final TextView textPmInvitehouseholdEmaillabel;

  private ActivityPmInviteHouseholdEmailBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressButton buttonHouseholdemailNext, @NonNull EditText inviteHouselholdEmail,
      @NonNull TextView textPmInvitehouseholdEmaillabel) {
    this.rootView = rootView;
    this.buttonHouseholdemailNext = buttonHouseholdemailNext;
    this.inviteHouselholdEmail = inviteHouselholdEmail;
    this.textPmInvitehouseholdEmaillabel = textPmInvitehouseholdEmaillabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPmInviteHouseholdEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root gets no layout params from a parent and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPmInviteHouseholdEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params from
    // parent without adding the view; the addView below does the attaching, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pm_invite_household_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPmInviteHouseholdEmailBinding bind(@NonNull View rootView) {
    // Looks up each required child; on a miss, id holds the missing view's ID.
    int id;
    // Checks run in field order, so the first missing ID wins; e.g. if the EditText is absent, id
    // equals R.id.invite_houselhold_email when the break fires and the label lookup never runs.
    missingId: {
      id = R.id.button_householdemail_next;
      ProgressButton buttonHouseholdemailNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonHouseholdemailNext == null) {
        break missingId;
      }

      id = R.id.invite_houselhold_email;
      EditText inviteHouselholdEmail = ViewBindings.findChildViewById(rootView, id);
      if (inviteHouselholdEmail == null) {
        break missingId;
      }

      id = R.id.text_pm_invitehousehold_emaillabel;
      TextView textPmInvitehouseholdEmaillabel = ViewBindings.findChildViewById(rootView, id);
      if (textPmInvitehouseholdEmaillabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the supplied root is not a FrameLayout, even when all three
      // children were found.
      return new ActivityPmInviteHouseholdEmailBinding((FrameLayout) rootView,
          buttonHouseholdemailNext, inviteHouselholdEmail, textPmInvitehouseholdEmaillabel);
    }
    // getResourceName turns the numeric ID into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
