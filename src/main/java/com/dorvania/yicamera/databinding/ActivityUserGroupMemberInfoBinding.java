/*
 * Gives final references to a CircularImageView, a LinearLayout and two TextViews under a
 * LinearLayout root. Either inflate overload inflates R.layout.P6 and passes the root to bind.
 * bind looks up ivHead, llModifyGroupNick, tvGroupNickName and tvUserNickName in that order. It
 * throws with the first missing view's resource name, so construction happens only when all four
 * exist.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.CircularImageView;

public final class ActivityUserGroupMemberInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularImageView ivHead;

  /**
   * Unlike the other children this is a LinearLayout, so the view under R.id.zV must be a
   * LinearLayout or a subclass for bind's assignment to succeed.
   */
  @NonNull
  public final LinearLayout llModifyGroupNick;

  @NonNull
  public final TextView tvGroupNickName;

  @NonNull
  public final TextView tvUserNickName;

  private ActivityUserGroupMemberInfoBinding(@NonNull LinearLayout rootView,
      @NonNull CircularImageView ivHead, @NonNull LinearLayout llModifyGroupNick,
      @NonNull TextView tvGroupNickName, @NonNull TextView tvUserNickName) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.llModifyGroupNick = llModifyGroupNick;
    this.tvGroupNickName = tvGroupNickName;
    this.tvUserNickName = tvUserNickName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserGroupMemberInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is unattached and has no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserGroupMemberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so that it returns the layout root for bind to search
    // and cast. Attaching is then done with addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.P6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserGroupMemberInfoBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be reported by name.
    int id;
    missingId: {
      // The search covers rootView's children and their descendants, not rootView itself. If this
      // first lookup returns null, the three later lookups are skipped.
      id = R.id.DG;
      CircularImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.zV;
      LinearLayout llModifyGroupNick = ViewBindings.findChildViewById(rootView, id);
      if (llModifyGroupNick == null) {
        break missingId;
      }

      id = R.id.ZR0;
      TextView tvGroupNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupNickName == null) {
        break missingId;
      }

      id = R.id.k21;
      TextView tvUserNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNickName == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast throws ClassCastException if the
      // layout's root element is not a LinearLayout.
      return new ActivityUserGroupMemberInfoBinding((LinearLayout) rootView, ivHead,
          llModifyGroupNick, tvGroupNickName, tvUserNickName);
    }
    // id still holds the constant of the failed lookup. For example, if tvUserNickName is missing,
    // id is R.id.k21 and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
