/*
 * Binds R.layout.Pm, a RelativeLayout row with a CircularImageView icon, user id and nickname
 * TextViews, a Button and a divider view. bind finds each child by id in field order and throws
 * naming the first one missing. Both inflate overloads end in bind, and llDeviceShareListFriend is
 * the root itself rather than a child.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.CircularImageView;

public final class ItemDeviceShareFriendsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Unlike the bottomLine fields in the other row bindings here, this one is a plain View, not a
   * LineHorizontalBinding, though it is found by the same id F7.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final Button btnOneKeyInvite;

  @NonNull
  public final CircularImageView ivUserIcon;

  @NonNull
  public final RelativeLayout llDeviceShareListFriend;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserNickName;

  private ItemDeviceShareFriendsBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomLine, @NonNull Button btnOneKeyInvite,
      @NonNull CircularImageView ivUserIcon, @NonNull RelativeLayout llDeviceShareListFriend,
      @NonNull TextView tvUserId, @NonNull TextView tvUserNickName) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.btnOneKeyInvite = btnOneKeyInvite;
    this.ivUserIcon = ivUserIcon;
    this.llDeviceShareListFriend = llDeviceShareListFriend;
    this.tvUserId = tvUserId;
    this.tvUserNickName = tvUserNickName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceShareFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceShareFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the row root is returned. parent receives it only when
    // attachToParent is true, and must then be non-null.
    View root = inflater.inflate(R.layout.Pm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceShareFriendsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.F7;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.j9;
      Button btnOneKeyInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnOneKeyInvite == null) {
        break missingId;
      }

      id = R.id.JK;
      // The found view is cast to CircularImageView by assignment. A view with this id but of
      // another type throws ClassCastException rather than being reported as missing.
      CircularImageView ivUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUserIcon == null) {
        break missingId;
      }

      // No lookup here: the root is reused, so llDeviceShareListFriend and getRoot() are the same
      // RelativeLayout.
      RelativeLayout llDeviceShareListFriend = (RelativeLayout) rootView;

      id = R.id.h21;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.k21;
      TextView tvUserNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNickName == null) {
        break missingId;
      }

      return new ItemDeviceShareFriendsBinding((RelativeLayout) rootView, bottomLine,
          btnOneKeyInvite, ivUserIcon, llDeviceShareListFriend, tvUserId, tvUserNickName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
