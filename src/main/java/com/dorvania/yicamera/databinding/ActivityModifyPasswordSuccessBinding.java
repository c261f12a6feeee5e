/*
 * Binds a password-change success layout (R.layout.z4) with a RelativeLayout root to three
 * required views. inflate builds the tree, then bind looks up each child by id in a fixed order
 * and passes the results to the private constructor. The first id not found ends the lookups and
 * throws a NullPointerException naming it.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityModifyPasswordSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flMiddle;

  @NonNull
  public final ImageView ivMiddle;

  @NonNull
  public final TextView tvConfirm;

  private ActivityModifyPasswordSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flMiddle, @NonNull ImageView ivMiddle, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.flMiddle = flMiddle;
    this.ivMiddle = ivMiddle;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyPasswordSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attach, so the root's XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyPasswordSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.z4, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyPasswordSuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id first, so a break leaves id holding the view that was not found.
    // Only the first failure in this order is reported.
    missingId: {
      id = R.id.as;
      FrameLayout flMiddle = ViewBindings.findChildViewById(rootView, id);
      if (flMiddle == null) {
        break missingId;
      }

      // R.id.xM is the same id that ActivityModifyPasswordBinding looks up. Each binding searches
      // only under its own root, so the two never clash.
      id = R.id.xM;
      ImageView ivMiddle = ViewBindings.findChildViewById(rootView, id);
      if (ivMiddle == null) {
        break missingId;
      }

      id = R.id.t41;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Reached only when all three views were found. The root cast comes last, so a wrong root
      // type fails after the lookups.
      return new ActivityModifyPasswordSuccessBinding((RelativeLayout) rootView, flMiddle,
          ivMiddle, tvConfirm);
    }
    // Reached only through a break. getResourceName gives the failing id in package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
