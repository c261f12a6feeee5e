/*
 * Binds the R.layout.W4 layout to typed fields: an accept ProgressButton, a decline text view, an
 * image and two text views under a ConstraintLayout root. The inflate overloads build the view
 * tree and hand it to bind. bind looks up each required child by id, fails on the first one
 * absent, and only then constructs the holder. Callers use getRoot to place the tree and use the
 * public fields to reach its views without further lookups.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.ProgressButton;

public final class ActivityPmAcceptInvitationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressButton btnAccept;

  @NonNull
  public final AppCompatTextView btnDecline;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final AppCompatTextView tvInviteSubTitle;

  @NonNull
  public final AppCompatTextView tvInviteTitle;

  private ActivityPmAcceptInvitationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressButton btnAccept, @NonNull AppCompatTextView btnDecline,
      @NonNull ImageView ivImage, @NonNull AppCompatTextView tvInviteSubTitle,
      @NonNull AppCompatTextView tvInviteTitle) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnDecline = btnDecline;
    this.ivImage = ivImage;
    this.tvInviteSubTitle = tvInviteSubTitle;
    this.tvInviteTitle = tvInviteTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPmAcceptInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPmAcceptInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root rather than the parent, which bind needs,
    // while the parent still supplies layout params. The parent must be non-null when
    // attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.W4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPmAcceptInvitationBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its id below.
    int id;
    // Each failed check breaks out with id still set to the view just sought. So if R.id.B8 is
    // missing, the message names R.id.B8, not R.id.j8.
    missingId: {
      id = R.id.j8;
      ProgressButton btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.B8;
      AppCompatTextView btnDecline = ViewBindings.findChildViewById(rootView, id);
      if (btnDecline == null) {
        break missingId;
      }

      id = R.id.KG;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.LS0;
      AppCompatTextView tvInviteSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteSubTitle == null) {
        break missingId;
      }

      id = R.id.MS0;
      AppCompatTextView tvInviteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a ConstraintLayout.
      return new ActivityPmAcceptInvitationBinding((ConstraintLayout) rootView, btnAccept,
          btnDecline, ivImage, tvInviteSubTitle, tvInviteTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
