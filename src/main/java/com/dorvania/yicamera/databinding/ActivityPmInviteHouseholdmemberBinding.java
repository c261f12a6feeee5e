/*
 * Binds the activity_pm_invite_householdmember layout, a ConstraintLayout with fifteen required
 * children, to typed public fields. Callers normally go through an inflate overload, which builds
 * the tree and hands its root to bind; bind can also be called directly on a tree inflated
 * elsewhere. bind resolves the children in a fixed order and either builds the binding through the
 * private constructor or throws naming the first ID it could not find. All fields are final, so
 * one binding always points at the single tree it was built from.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.ProgressButton;

public final class ActivityPmInviteHouseholdmemberBinding implements ViewBinding {
  /**
   * The root passed to bind, already cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressButton buttonAddAnotherHouseholdmember;

  @NonNull
  public final ProgressButton buttonNextHouseholdmember;

  @NonNull
  public final CardView cardBackupContact;

  @NonNull
  public final CardView cardInvitehouseholdMembers;

  @NonNull
  public final ImageView ivRightarrow;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textPmBackupcontactLabel;

  @NonNull
  public final TextView textPmBackupcontactName;

  @NonNull
  public final TextView textPmInvitehouseholdDesc;

  @NonNull
  public final TextView textPmInvitehouseholdLabel;

  @NonNull
  public final TextView textPmInvitehouseholdTitle;

  @NonNull
  public final TextView textSkipAddingMember;

  @NonNull
  public final TextView textSkipInstruction;

  /**
   * Declared as plain View, so a widget of any class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View viewHouseholdmemberDivider;

  /**
   * Private, so instances come only from bind, which reaches this call only after every lookup
   * returned non-null.
   */
  private ActivityPmInviteHouseholdmemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressButton buttonAddAnotherHouseholdmember,
      @NonNull ProgressButton buttonNextHouseholdmember, @NonNull CardView cardBackupContact,
      @NonNull CardView cardInvitehouseholdMembers, @NonNull ImageView ivRightarrow,
      @NonNull LinearLayout llBottom, @NonNull RecyclerView recyclerView,
      @NonNull TextView textPmBackupcontactLabel, @NonNull TextView textPmBackupcontactName,
      @NonNull TextView textPmInvitehouseholdDesc, @NonNull TextView textPmInvitehouseholdLabel,
      @NonNull TextView textPmInvitehouseholdTitle, @NonNull TextView textSkipAddingMember,
      @NonNull TextView textSkipInstruction, @NonNull View viewHouseholdmemberDivider) {
    this.rootView = rootView;
    this.buttonAddAnotherHouseholdmember = buttonAddAnotherHouseholdmember;
    this.buttonNextHouseholdmember = buttonNextHouseholdmember;
    this.cardBackupContact = cardBackupContact;
    this.cardInvitehouseholdMembers = cardInvitehouseholdMembers;
    this.ivRightarrow = ivRightarrow;
    this.llBottom = llBottom;
    this.recyclerView = recyclerView;
    this.textPmBackupcontactLabel = textPmBackupcontactLabel;
    this.textPmBackupcontactName = textPmBackupcontactName;
    this.textPmInvitehouseholdDesc = textPmInvitehouseholdDesc;
    this.textPmInvitehouseholdLabel = textPmInvitehouseholdLabel;
    this.textPmInvitehouseholdTitle = textPmInvitehouseholdTitle;
    this.textSkipAddingMember = textSkipAddingMember;
    this.textSkipInstruction = textSkipInstruction;
    this.viewHouseholdmemberDivider = viewHouseholdmemberDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPmInviteHouseholdmemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach; the root then has no parent-derived layout
    // params until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPmInviteHouseholdmemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the explicit addView below handles attaching, so calling with
    // attachToParent true and a null parent fails at that call.
    View root = inflater.inflate(R.layout.activity_pm_invite_householdmember, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPmInviteHouseholdmemberBinding bind(@NonNull View rootView) {
    // Looks up each required child; on a miss, id holds the missing view's ID.
    int id;
    // Fifteen lookups run in this order; e.g. with the first six present and recycler_view absent,
    // id equals R.id.recycler_view at the break, the remaining eight lookups are skipped and the
    // message names recycler_view.
    missingId: {
      id = R.id.button_add_another_householdmember;
      // The variable's type fixes the expected class; a view found under this ID that is not a
      // ProgressButton raises ClassCastException rather than the missing-view exception.
      ProgressButton buttonAddAnotherHouseholdmember = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddAnotherHouseholdmember == null) {
        break missingId;
      }

      id = R.id.button_next_householdmember;
      ProgressButton buttonNextHouseholdmember = ViewBindings.findChildViewById(rootView, id);
      if (buttonNextHouseholdmember == null) {
        break missingId;
      }

      id = R.id.card_backup_contact;
      CardView cardBackupContact = ViewBindings.findChildViewById(rootView, id);
      if (cardBackupContact == null) {
        break missingId;
      }

      id = R.id.card_invitehousehold_members;
      CardView cardInvitehouseholdMembers = ViewBindings.findChildViewById(rootView, id);
      if (cardInvitehouseholdMembers == null) {
        break missingId;
      }

      id = R.id.iv_rightarrow;
      ImageView ivRightarrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightarrow == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_pm_backupcontact_label;
      TextView textPmBackupcontactLabel = ViewBindings.findChildViewById(rootView, id);
      if (textPmBackupcontactLabel == null) {
        break missingId;
      }

      id = R.id.text_pm_backupcontact_name;
      TextView textPmBackupcontactName = ViewBindings.findChildViewById(rootView, id);
      if (textPmBackupcontactName == null) {
        break missingId;
      }

      id = R.id.text_pm_invitehousehold_desc;
      TextView textPmInvitehouseholdDesc = ViewBindings.findChildViewById(rootView, id);
      if (textPmInvitehouseholdDesc == null) {
        break missingId;
      }

      id = R.id.text_pm_invitehousehold_label;
      TextView textPmInvitehouseholdLabel = ViewBindings.findChildViewById(rootView, id);
      if (textPmInvitehouseholdLabel == null) {
        break missingId;
      }

      id = R.id.text_pm_invitehousehold_title;
      TextView textPmInvitehouseholdTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPmInvitehouseholdTitle == null) {
        break missingId;
      }

      id = R.id.text_skip_adding_member;
      TextView textSkipAddingMember = ViewBindings.findChildViewById(rootView, id);
      if (textSkipAddingMember == null) {
        break missingId;
      }

      id = R.id.text_skip_instruction;
      TextView textSkipInstruction = ViewBindings.findChildViewById(rootView, id);
      if (textSkipInstruction == null) {
        break missingId;
      }

      // The divider check comes last, so its absence is reported only when every other child was
      // found.
      id = R.id.view_householdmember_divider;
      View viewHouseholdmemberDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewHouseholdmemberDivider == null) {
        break missingId;
      }

      // The cast happens only after all lookups pass, so a root of another layout class fails with
      // ClassCastException even when all children exist.
      return new ActivityPmInviteHouseholdmemberBinding((ConstraintLayout) rootView,
          buttonAddAnotherHouseholdmember, buttonNextHouseholdmember, cardBackupContact,
          cardInvitehouseholdMembers, ivRightarrow, llBottom, recyclerView,
          textPmBackupcontactLabel, textPmBackupcontactName, textPmInvitehouseholdDesc,
          textPmInvitehouseholdLabel, textPmInvitehouseholdTitle, textSkipAddingMember,
          textSkipInstruction, viewHouseholdmemberDivider);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so code guarding against a malformed layout
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
