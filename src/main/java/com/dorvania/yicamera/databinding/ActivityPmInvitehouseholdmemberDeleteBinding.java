/*
 * Binds the activity_pm_invitehouseholdmember_delete layout, rooted in a FrameLayout, exposing two
 * CardViews, two ImageViews, a RecyclerView and four TextViews as typed fields. inflate builds the
 * tree and passes the root to bind; bind fetches the nine children in declaration order and builds
 * the binding only when all of them exist. A missing child ends bind with an exception naming its
 * resource, and a root that is not a FrameLayout fails at the final cast.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityPmInvitehouseholdmemberDeleteBinding implements ViewBinding {
  /**
   * The same object as the root passed to bind; getRoot returns it unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardCameralistHousehold;

  @NonNull
  public final CardView cardContactDetails;

  @NonNull
  public final ImageView ivContactDelete;

  @NonNull
  public final ImageView ivPersonImage;

  @NonNull
  public final RecyclerView recyclerViewCameralist;

  @NonNull
  public final TextView textPmHouseholdCameratitle;

  @NonNull
  public final TextView textPmHouseholdcameraDesc;

  @NonNull
  public final TextView tvContactEmail;

  @NonNull
  public final TextView tvContactName;

  /**
   * Only bind calls this, after each lookup returned non-null, so the public fields never hold
   * null.
   */
  private ActivityPmInvitehouseholdmemberDeleteBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cardCameralistHousehold, @NonNull CardView cardContactDetails,
      @NonNull ImageView ivContactDelete, @NonNull ImageView ivPersonImage,
      @NonNull RecyclerView recyclerViewCameralist, @NonNull TextView textPmHouseholdCameratitle,
      @NonNull TextView textPmHouseholdcameraDesc, @NonNull TextView tvContactEmail,
      @NonNull TextView tvContactName) {
    this.rootView = rootView;
    this.cardCameralistHousehold = cardCameralistHousehold;
    this.cardContactDetails = cardContactDetails;
    this.ivContactDelete = ivContactDelete;
    this.ivPersonImage = ivPersonImage;
    this.recyclerViewCameralist = recyclerViewCameralist;
    this.textPmHouseholdCameratitle = textPmHouseholdCameratitle;
    this.textPmHouseholdcameraDesc = textPmHouseholdcameraDesc;
    this.tvContactEmail = tvContactEmail;
    this.tvContactName = tvContactName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPmInvitehouseholdmemberDeleteBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root stays detached and has no parent-derived layout
    // params until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPmInvitehouseholdmemberDeleteBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the layout params parent-aware; the addView
    // that follows needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pm_invitehouseholdmember_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPmInvitehouseholdmemberDeleteBinding bind(@NonNull View rootView) {
    // Looks up each required child; on a miss, id holds the missing view's ID.
    int id;
    // The nine lookups stop at the first null; e.g. if only tv_contact_email is absent, the first
    // seven succeed, id equals R.id.tv_contact_email at the break, and tv_contact_name is never
    // looked up.
    missingId: {
      id = R.id.card_cameralist_household;
      CardView cardCameralistHousehold = ViewBindings.findChildViewById(rootView, id);
      if (cardCameralistHousehold == null) {
        break missingId;
      }

      id = R.id.card_contact_details;
      CardView cardContactDetails = ViewBindings.findChildViewById(rootView, id);
      if (cardContactDetails == null) {
        break missingId;
      }

      id = R.id.iv_contact_delete;
      ImageView ivContactDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivContactDelete == null) {
        break missingId;
      }

      id = R.id.iv_person_image;
      ImageView ivPersonImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonImage == null) {
        break missingId;
      }

      id = R.id.recycler_view_cameralist;
      // bind only locates the list; nothing here sets an adapter or a layout manager on it.
      RecyclerView recyclerViewCameralist = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCameralist == null) {
        break missingId;
      }

      id = R.id.text_pm_household_cameratitle;
      TextView textPmHouseholdCameratitle = ViewBindings.findChildViewById(rootView, id);
      if (textPmHouseholdCameratitle == null) {
        break missingId;
      }

      id = R.id.text_pm_householdcamera_desc;
      TextView textPmHouseholdcameraDesc = ViewBindings.findChildViewById(rootView, id);
      if (textPmHouseholdcameraDesc == null) {
        break missingId;
      }

      id = R.id.tv_contact_email;
      TextView tvContactEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvContactEmail == null) {
        break missingId;
      }

      id = R.id.tv_contact_name;
      TextView tvContactName = ViewBindings.findChildViewById(rootView, id);
      if (tvContactName == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a missing child is reported before a wrong root
      // type.
      return new ActivityPmInvitehouseholdmemberDeleteBinding((FrameLayout) rootView,
          cardCameralistHousehold, cardContactDetails, ivContactDelete, ivPersonImage,
          recyclerViewCameralist, textPmHouseholdCameratitle, textPmHouseholdcameraDesc,
          tvContactEmail, tvContactName);
    }
    // id still holds the ID whose lookup failed, because each break fires right after that ID's
    // own assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
