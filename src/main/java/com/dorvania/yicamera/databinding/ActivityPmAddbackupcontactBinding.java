/*
 * Binds the R.layout.X4 layout, rooted in a FrameLayout, to typed fields: a next ProgressButton, a
 * CardView, a RecyclerView and three TextViews. Callers either inflate it, which creates the tree
 * and calls bind, or call bind directly on an existing tree. bind resolves the six children in a
 * fixed order and stops at the first one not found. It constructs the holder only when all six
 * exist, so every public field of a returned instance is non-null.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.ProgressButton;

public final class ActivityPmAddbackupcontactBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressButton buttonNextHouseholdmember;

  @NonNull
  public final CardView cardInvitehouseholdMembers;

  @NonNull
  public final RecyclerView recyclerViewAddBackup;

  @NonNull
  public final TextView textPmBackupcontactDesc;

  @NonNull
  public final TextView textPmBackupcontactTitle;

  @NonNull
  public final TextView textSkipBackupcontact;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private ActivityPmAddbackupcontactBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressButton buttonNextHouseholdmember,
      @NonNull CardView cardInvitehouseholdMembers,
      @NonNull RecyclerView recyclerViewAddBackup, @NonNull TextView textPmBackupcontactDesc,
      @NonNull TextView textPmBackupcontactTitle, @NonNull TextView textSkipBackupcontact) {
    this.rootView = rootView;
    this.buttonNextHouseholdmember = buttonNextHouseholdmember;
    this.cardInvitehouseholdMembers = cardInvitehouseholdMembers;
    this.recyclerViewAddBackup = recyclerViewAddBackup;
    this.textPmBackupcontactDesc = textPmBackupcontactDesc;
    this.textPmBackupcontactTitle = textPmBackupcontactTitle;
    this.textSkipBackupcontact = textSkipBackupcontact;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPmAddbackupcontactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPmAddbackupcontactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root rather than the parent. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.X4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPmAddbackupcontactBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its id below.
    int id;
    // A failed check breaks out of this block with id holding the id just looked up, and the code
    // after the block turns it into a resource name.
    missingId: {
      id = R.id.Wa;
      ProgressButton buttonNextHouseholdmember = ViewBindings.findChildViewById(rootView, id);
      if (buttonNextHouseholdmember == null) {
        break missingId;
      }

      id = R.id.wc;
      CardView cardInvitehouseholdMembers = ViewBindings.findChildViewById(rootView, id);
      if (cardInvitehouseholdMembers == null) {
        break missingId;
      }

      id = R.id.Wg0;
      RecyclerView recyclerViewAddBackup = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAddBackup == null) {
        break missingId;
      }

      id = R.id.UE0;
      TextView textPmBackupcontactDesc = ViewBindings.findChildViewById(rootView, id);
      if (textPmBackupcontactDesc == null) {
        break missingId;
      }

      id = R.id.XE0;
      TextView textPmBackupcontactTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPmBackupcontactTitle == null) {
        break missingId;
      }

      id = R.id.iF0;
      TextView textSkipBackupcontact = ViewBindings.findChildViewById(rootView, id);
      if (textSkipBackupcontact == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a FrameLayout.
      return new ActivityPmAddbackupcontactBinding((FrameLayout) rootView,
          buttonNextHouseholdmember, cardInvitehouseholdMembers, recyclerViewAddBackup,
          textPmBackupcontactDesc, textPmBackupcontactTitle, textSkipBackupcontact);
    }
    // getResourceName yields the package:type/entry form, so a missing R.id.wc is reported by its
    // name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
