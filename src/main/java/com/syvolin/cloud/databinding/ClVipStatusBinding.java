/*
 * Inflates or wraps the layout R.layout.z1 and exposes its root ConstraintLayout plus seven
 * required child views as final fields. Both inflate overloads funnel into bind, and bind is the
 * only path to the private constructor, so every instance holds non-null references for all eight
 * fields. bind either returns a complete binding or throws, naming the first child it could not
 * find.
 */
package com.syvolin.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.cloud.R;
import com.syvolin.uikit.widget.CircularImageView;

public final class ClVipStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind puts the root itself into this field, so clVipStatus and
   * getRoot() return one view.
   */
  @NonNull
  public final ConstraintLayout clVipStatus;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final CircularImageView ivUserIcon;

  @NonNull
  public final TextView tvCameraCount;

  @NonNull
  public final TextView tvManage;

  @NonNull
  public final TextView tvUserNickname;

  @NonNull
  public final TextView tvVipStatus;

  @NonNull
  public final TextView tvVipTip;

  private ClVipStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVipStatus, @NonNull ImageView ivStatus,
      @NonNull CircularImageView ivUserIcon, @NonNull TextView tvCameraCount,
      @NonNull TextView tvManage, @NonNull TextView tvUserNickname, @NonNull TextView tvVipStatus,
      @NonNull TextView tvVipTip) {
    this.rootView = rootView;
    this.clVipStatus = clVipStatus;
    this.ivStatus = ivStatus;
    this.ivUserIcon = ivUserIcon;
    this.tvCameraCount = tvCameraCount;
    this.tvManage = tvManage;
    this.tvUserNickname = tvUserNickname;
    this.tvVipStatus = tvVipStatus;
    this.tvVipTip = tvVipTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClVipStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from, so the root's layout
    // attributes from the XML are not applied until a container is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClVipStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view below keeps attaching in this method's hands, while parent
    // still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.z1, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClVipStatusBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one ends the search.
    int id;
    missingId: {
      // Casting the root first means a root of any other type fails with ClassCastException before
      // any child lookup.
      ConstraintLayout clVipStatus = (ConstraintLayout) rootView;
      id = R.id.Eb;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.Hb;
      CircularImageView ivUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUserIcon == null) {
        break missingId;
      }

      id = R.id.So;
      TextView tvCameraCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraCount == null) {
        break missingId;
      }

      id = R.id.Ip;
      TextView tvManage = ViewBindings.findChildViewById(rootView, id);
      if (tvManage == null) {
        break missingId;
      }

      id = R.id.Sq;
      TextView tvUserNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNickname == null) {
        break missingId;
      }

      id = R.id.Yq;
      TextView tvVipStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVipStatus == null) {
        break missingId;
      }

      id = R.id.Zq;
      TextView tvVipTip = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTip == null) {
        break missingId;
      }

      return new ClVipStatusBinding((ConstraintLayout) rootView, clVipStatus, ivStatus, ivUserIcon,
          tvCameraCount, tvManage, tvUserNickname, tvVipStatus, tvVipTip);
    }
    // Reached only through a break, so id still holds the lookup that failed; for example, if
    // tvManage is absent, Eb through So were found, id is R.id.Ip, and the message carries that
    // id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
