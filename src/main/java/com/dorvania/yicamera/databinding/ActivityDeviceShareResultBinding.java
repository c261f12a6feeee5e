/*
 * Gives typed access to the views of one inflated layout: the RelativeLayout root plus six
 * children, two of them text views, one a button, one an image and two more text views. Either
 * inflate overload inflates the layout and passes the result to bind, which looks up every child
 * and then calls the private constructor. Code that already holds the inflated view can call bind
 * directly. Every view field is final and is set once, so a binding keeps pointing at the same
 * views for its whole life.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityDeviceShareResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a TextView despite its name; bind assigns whatever view has this id to this type,
   * so a view of another class fails there with ClassCastException instead of being reported as
   * missing.
   */
  @NonNull
  public final TextView btnInvitationAccept;

  @NonNull
  public final Button btnInvitationDeny;

  @NonNull
  public final ImageView ivHint;

  @NonNull
  public final TextView tvCameraDescription;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvInviterName;

  private ActivityDeviceShareResultBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnInvitationAccept, @NonNull Button btnInvitationDeny,
      @NonNull ImageView ivHint, @NonNull TextView tvCameraDescription,
      @NonNull TextView tvHint, @NonNull TextView tvInviterName) {
    this.rootView = rootView;
    this.btnInvitationAccept = btnInvitationAccept;
    this.btnInvitationDeny = btnInvitationDeny;
    this.ivHint = ivHint;
    this.tvCameraDescription = tvCameraDescription;
    this.tvHint = tvHint;
    this.tvInviterName = tvInviterName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceShareResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root stays detached and gets no layout params built from a
    // parent; the caller adds getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceShareResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than parent, which is what bind must receive; parent only supplies layout params here. When
    // attachToParent is true, addView is called on parent, so parent must then be non-null.
    View root = inflater.inflate(R.layout.i3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceShareResultBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.S8;
      TextView btnInvitationAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnInvitationAccept == null) {
        break missingId;
      }

      id = R.id.T8;
      Button btnInvitationDeny = ViewBindings.findChildViewById(rootView, id);
      if (btnInvitationDeny == null) {
        break missingId;
      }

      id = R.id.iM;
      ImageView ivHint = ViewBindings.findChildViewById(rootView, id);
      if (ivHint == null) {
        break missingId;
      }

      id = R.id.RM0;
      TextView tvCameraDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraDescription == null) {
        break missingId;
      }

      id = R.id.n51;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.NS0;
      TextView tvInviterName = ViewBindings.findChildViewById(rootView, id);
      if (tvInviterName == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the cast throws ClassCastException if
      // the layout's root is not a RelativeLayout.
      return new ActivityDeviceShareResultBinding((RelativeLayout) rootView, btnInvitationAccept,
          btnInvitationDeny, ivHint, tvCameraDescription, tvHint, tvInviterName);
    }
    // id still holds the value set just before the failed lookup. For example, if the first three
    // children are found but tvCameraDescription is not, id is R.id.RM0 and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
