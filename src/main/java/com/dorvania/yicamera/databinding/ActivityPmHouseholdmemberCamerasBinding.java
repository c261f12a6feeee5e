/*
 * Binds the R.layout.o5 tree, rooted in a ConstraintLayout, to nine required children: a
 * ProgressButton, two CardViews, a NestedScrollView, a RecyclerView and four TextViews. inflate
 * builds the tree and forwards its root to bind, which looks the children up in the order the
 * fields are declared. The instance is built only once all nine are found. The first missing child
 * ends the search and is named in the thrown NullPointerException. The binding stores references
 * only; this class neither sets an adapter on the RecyclerView nor attaches listeners.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.ProgressButton;

public final class ActivityPmHouseholdmemberCamerasBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressButton buttonSendInvite;

  @NonNull
  public final CardView cardCameralistHousehold;

  @NonNull
  public final CardView cardSharecameraInstruction;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RecyclerView recyclerViewCameralist;

  @NonNull
  public final TextView textPmHouseholdCameratitle;

  @NonNull
  public final TextView textPmHouseholdcameraDesc;

  @NonNull
  public final TextView textPmInvitehouseholdDesc;

  @NonNull
  public final TextView textPmInvitehouseholdTitle;

  private ActivityPmHouseholdmemberCamerasBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressButton buttonSendInvite, @NonNull CardView cardCameralistHousehold,
      @NonNull CardView cardSharecameraInstruction, @NonNull NestedScrollView nsv,
      @NonNull RecyclerView recyclerViewCameralist, @NonNull TextView textPmHouseholdCameratitle,
      @NonNull TextView textPmHouseholdcameraDesc, @NonNull TextView textPmInvitehouseholdDesc,
      @NonNull TextView textPmInvitehouseholdTitle) {
    this.rootView = rootView;
    this.buttonSendInvite = buttonSendInvite;
    this.cardCameralistHousehold = cardCameralistHousehold;
    this.cardSharecameraInstruction = cardSharecameraInstruction;
    this.nsv = nsv;
    this.recyclerViewCameralist = recyclerViewCameralist;
    this.textPmHouseholdCameratitle = textPmHouseholdCameratitle;
    this.textPmHouseholdcameraDesc = textPmHouseholdcameraDesc;
    this.textPmInvitehouseholdDesc = textPmInvitehouseholdDesc;
    this.textPmInvitehouseholdTitle = textPmInvitehouseholdTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPmHouseholdmemberCamerasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPmHouseholdmemberCamerasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout params are resolved from it. The tree is attached
    // below only when attachToParent is true, and bind sees the same root either way.
    View root = inflater.inflate(R.layout.o5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPmHouseholdmemberCamerasBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      // Nine lookups run in declaration order. For example, with Ya, sc and Dc present and Na0
      // absent, the break leaves id at R.id.Na0 and the later five ids are never checked.
      id = R.id.Ya;
      ProgressButton buttonSendInvite = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendInvite == null) {
        break missingId;
      }

      id = R.id.sc;
      CardView cardCameralistHousehold = ViewBindings.findChildViewById(rootView, id);
      if (cardCameralistHousehold == null) {
        break missingId;
      }

      id = R.id.Dc;
      CardView cardSharecameraInstruction = ViewBindings.findChildViewById(rootView, id);
      if (cardSharecameraInstruction == null) {
        break missingId;
      }

      id = R.id.Na0;
      // nsv and recyclerViewCameralist are each found by their own id from rootView. This check
      // therefore does not confirm that the RecyclerView sits inside the NestedScrollView.
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.Yg0;
      RecyclerView recyclerViewCameralist = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCameralist == null) {
        break missingId;
      }

      id = R.id.YE0;
      // The four TextViews are required like the containers above. A layout variant lacking any
      // one of them fails bind even if every other view is present.
      TextView textPmHouseholdCameratitle = ViewBindings.findChildViewById(rootView, id);
      if (textPmHouseholdCameratitle == null) {
        break missingId;
      }

      id = R.id.ZE0;
      TextView textPmHouseholdcameraDesc = ViewBindings.findChildViewById(rootView, id);
      if (textPmHouseholdcameraDesc == null) {
        break missingId;
      }

      id = R.id.cF0;
      TextView textPmInvitehouseholdDesc = ViewBindings.findChildViewById(rootView, id);
      if (textPmInvitehouseholdDesc == null) {
        break missingId;
      }

      id = R.id.gF0;
      TextView textPmInvitehouseholdTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPmInvitehouseholdTitle == null) {
        break missingId;
      }

      // All nine arguments are non-null here, matching the @NonNull fields. A root that is not a
      // ConstraintLayout fails this cast with ClassCastException.
      return new ActivityPmHouseholdmemberCamerasBinding((ConstraintLayout) rootView,
          buttonSendInvite, cardCameralistHousehold, cardSharecameraInstruction, nsv,
          recyclerViewCameralist, textPmHouseholdCameratitle, textPmHouseholdcameraDesc,
          textPmInvitehouseholdDesc, textPmInvitehouseholdTitle);
    }
    // getResourceName converts the int id into the resource's full name, so the message shows a
    // readable id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
