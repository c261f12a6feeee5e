/*
 * Binds the required views of an inflated layout to final fields, including one view of the custom
 * GridPlayerView type. The inflate methods create the layout and pass its root to bind. bind
 * checks each id in a fixed order and builds the object only when all of them resolve; otherwise
 * it throws with the missing id's resource name. One field, rlContainer, does not come from a
 * lookup: it is the root itself, so getRoot and rlContainer return the same object.
 */
package com.syvolin.yiplayer.databinding;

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

import com.syvolin.yiplayer.R;
import com.syvolin.yiplayer.view.GridPlayerView;

public final class FragmentMutiPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flPincode;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as the custom GridPlayerView, so callers get its own methods without casting.
   */
  @NonNull
  public final GridPlayerView playerLayout;

  /**
   * Refers to the same object as the root, so it is never looked up, cannot be missing, and is not
   * guarded by any null check.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RelativeLayout rlUnlock;

  @NonNull
  public final TextView tvActivate;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvSkuTip;

  @NonNull
  public final TextView tvTip;

  /**
   * Stores references only; every value except the root has already passed a null check in bind.
   */
  private FragmentMutiPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull FrameLayout flPincode, @NonNull ImageView ivBack,
      @NonNull GridPlayerView playerLayout, @NonNull RelativeLayout rlContainer,
      @NonNull RelativeLayout rlEmpty, @NonNull RelativeLayout rlTitle,
      @NonNull RelativeLayout rlUnlock, @NonNull TextView tvActivate, @NonNull TextView tvSelect,
      @NonNull TextView tvSkuTip, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.flPincode = flPincode;
    this.ivBack = ivBack;
    this.playerLayout = playerLayout;
    this.rlContainer = rlContainer;
    this.rlEmpty = rlEmpty;
    this.rlTitle = rlTitle;
    this.rlUnlock = rlUnlock;
    this.tvActivate = tvActivate;
    this.tvSelect = tvSelect;
    this.tvSkuTip = tvSkuTip;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMutiPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMutiPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.Q3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMutiPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.D9;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.O9;
      FrameLayout flPincode = ViewBindings.findChildViewById(rootView, id);
      if (flPincode == null) {
        break missingId;
      }

      id = R.id.Sc;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.Tn;
      // The generic lookup result is cast to GridPlayerView at assignment, so the view under this
      // id must be that class or a subclass, or bind fails with a ClassCastException.
      GridPlayerView playerLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerLayout == null) {
        break missingId;
      }

      // The root view itself is the container
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      // Example: if R.id.vq is absent, the break skips every later lookup and the exception names
      // that id's resource, even if later views are missing too.
      id = R.id.vq;
      RelativeLayout rlEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlEmpty == null) {
        break missingId;
      }

      id = R.id.fr;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.kr;
      RelativeLayout rlUnlock = ViewBindings.findChildViewById(rootView, id);
      if (rlUnlock == null) {
        break missingId;
      }

      id = R.id.Ox;
      TextView tvActivate = ViewBindings.findChildViewById(rootView, id);
      if (tvActivate == null) {
        break missingId;
      }

      id = R.id.JC;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.fD;
      TextView tvSkuTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuTip == null) {
        break missingId;
      }

      id = R.id.ID;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when all eleven looked-up views exist; the root is passed twice, once as the
      // root and once as rlContainer.
      return new FragmentMutiPlayerBinding((RelativeLayout) rootView, flContainer, flPincode, ivBack,
          playerLayout, rlContainer, rlEmpty, rlTitle, rlUnlock, tvActivate, tvSelect, tvSkuTip,
          tvTip);
    }
    // Turns the saved numeric id into its package:type/entry resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
