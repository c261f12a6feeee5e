/*
 * Holds typed references for a grid invite item whose root is a CardView. bind takes the root
 * itself as cvGridCamera and looks up three text views by id. It throws with the resource name of
 * the first one missing. The ids for accept, decline and share title are the same ones
 * LayoutItemInviteBinding uses.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class LayoutItemInviteGridBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Set from the root view in bind, so it is the same object getRoot returns.
   */
  @NonNull
  public final CardView cvGridCamera;

  @NonNull
  public final TextView tvAccept;

  @NonNull
  public final TextView tvDecline;

  @NonNull
  public final TextView tvShareTitle;

  private LayoutItemInviteGridBinding(@NonNull CardView rootView, @NonNull CardView cvGridCamera,
      @NonNull TextView tvAccept, @NonNull TextView tvDecline, @NonNull TextView tvShareTitle) {
    this.rootView = rootView;
    this.cvGridCamera = cvGridCamera;
    this.tvAccept = tvAccept;
    this.tvDecline = tvDecline;
    this.tvShareTitle = tvShareTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemInviteGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemInviteGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the inflated root; the parent, if any, only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.xq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemInviteGridBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // No lookup is made for this view, so it can never trigger the missing-view error. A root
      // that is not a CardView throws ClassCastException here instead.
      CardView cvGridCamera = (CardView) rootView;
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

      id = R.id.YY0;
      TextView tvShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTitle == null) {
        // Any break leaves id at the failed lookup, e.g. R.id.YY0 when only the share title is
        // absent.
        break missingId;
      }

      return new LayoutItemInviteGridBinding((CardView) rootView, cvGridCamera, tvAccept, tvDecline,
          tvShareTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
