/*
 * Binds a RelativeLayout-rooted layout holding an ImageView and a nested RelativeLayout. inflate
 * creates the tree and passes it to bind, which finds both children by ID and returns an instance
 * only when both exist. The first missing child produces a NullPointerException naming its
 * resource.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class LayoutMultipleSharingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPending;

  @NonNull
  public final RelativeLayout rlSharingInvite;

  private LayoutMultipleSharingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPending, @NonNull RelativeLayout rlSharingInvite) {
    this.rootView = rootView;
    this.ivPending = ivPending;
    this.rlSharingInvite = rlSharingInvite;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMultipleSharingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMultipleSharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the layout root is returned; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.Lq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMultipleSharingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID, which goes into the error message.
    int id;
    // ivPending is looked up first, so if both children are missing the message names R.id.ZH's
    // resource rather than R.id.bl0's.
    missingId: {
      id = R.id.ZH;
      ImageView ivPending = ViewBindings.findChildViewById(rootView, id);
      if (ivPending == null) {
        break missingId;
      }

      id = R.id.bl0;
      RelativeLayout rlSharingInvite = ViewBindings.findChildViewById(rootView, id);
      if (rlSharingInvite == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; rlSharingInvite is a separate child of the same
      // type.
      return new LayoutMultipleSharingBinding((RelativeLayout) rootView, ivPending,
          rlSharingInvite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
