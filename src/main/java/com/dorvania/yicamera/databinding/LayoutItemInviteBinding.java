/*
 * Holds typed references to the views of an invite item whose root is a CardView: a button row and
 * four text views. Both inflate overloads pass the inflated root to bind. bind checks the five
 * children in a fixed order and throws for the first one missing, so a layout lacking several ids
 * reports only the earliest. Fields are final and set once.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class LayoutItemInviteBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final TextView tvAccept;

  @NonNull
  public final TextView tvDecline;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvShareTitle;

  private LayoutItemInviteBinding(@NonNull CardView rootView, @NonNull LinearLayout llButton,
      @NonNull TextView tvAccept, @NonNull TextView tvDecline, @NonNull TextView tvDeviceName,
      @NonNull TextView tvShareTitle) {
    this.rootView = rootView;
    this.llButton = llButton;
    this.tvAccept = tvAccept;
    this.tvDecline = tvDecline;
    this.tvDeviceName = tvDeviceName;
    this.tvShareTitle = tvShareTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root, not the parent. The parent
    // only provides LayoutParams, and addView does the attaching.
    View root = inflater.inflate(R.layout.wq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemInviteBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.JQ;
      // llButton is typed as a LinearLayout, so a view with this id of another type fails with
      // ClassCastException rather than the missing-view error.
      LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) {
        break missingId;
      }

      id = R.id.cK0;
      TextView tvAccept = ViewBindings.findChildViewById(rootView, id);
      if (tvAccept == null) {
        break missingId;
      }

      id = R.id.JP0;
      TextView tvDecline = ViewBindings.findChildViewById(rootView, id);
      if (tvDecline == null) {
        break missingId;
      }

      id = R.id.aQ0;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.YY0;
      TextView tvShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTitle == null) {
        // A break from any of the five checks lands on the throw, with id left at the lookup that
        // failed.
        break missingId;
      }

      return new LayoutItemInviteBinding((CardView) rootView, llButton, tvAccept, tvDecline,
          tvDeviceName, tvShareTitle);
    }
    // Example: if tvDecline is missing, id is R.id.JP0 and the message ends with that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
