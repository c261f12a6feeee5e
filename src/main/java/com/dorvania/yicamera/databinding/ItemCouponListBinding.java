/*
 * Binds a coupon list row built from R.layout.Fm, exposing seven text and image views plus two
 * RelativeLayout containers, rlLeft and rlRight. bind checks the nine children in order and
 * returns a binding only if all of them are found, so every public field is set on a returned
 * instance. inflate always passes attachToRoot false to the inflater, and the optional attach is
 * done separately through addView. Most of the ids it uses are shared with the internal coupon
 * list and no-use item bindings.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ItemCouponListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cloudCouponTime;

  @NonNull
  public final TextView cloudCouponUseScope;

  @NonNull
  public final TextView cloudServicePrompt;

  @NonNull
  public final TextView cloudServiceSubtype;

  @NonNull
  public final TextView cloudServiceType;

  @NonNull
  public final ImageView couponBg;

  @NonNull
  public final ImageView couponChooseImage;

  @NonNull
  public final RelativeLayout rlLeft;

  @NonNull
  public final RelativeLayout rlRight;

  private ItemCouponListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cloudCouponTime, @NonNull TextView cloudCouponUseScope,
      @NonNull TextView cloudServicePrompt, @NonNull TextView cloudServiceSubtype,
      @NonNull TextView cloudServiceType, @NonNull ImageView couponBg,
      @NonNull ImageView couponChooseImage, @NonNull RelativeLayout rlLeft,
      @NonNull RelativeLayout rlRight) {
    this.rootView = rootView;
    this.cloudCouponTime = cloudCouponTime;
    this.cloudCouponUseScope = cloudCouponUseScope;
    this.cloudServicePrompt = cloudServicePrompt;
    this.cloudServiceSubtype = cloudServiceSubtype;
    this.cloudServiceType = cloudServiceType;
    this.couponBg = couponBg;
    this.couponChooseImage = couponChooseImage;
    this.rlLeft = rlLeft;
    this.rlRight = rlRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false still gives the root the parent's layout
    // params, which matters when the row sits in a RecyclerView or ListView.
    View root = inflater.inflate(R.layout.Fm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponListBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so the exception after the block reports
    // the first of the nine views that could not be found.
    int id;
    missingId: {
      id = R.id.Ke;
      TextView cloudCouponTime = ViewBindings.findChildViewById(rootView, id);
      if (cloudCouponTime == null) {
        break missingId;
      }

      id = R.id.Le;
      TextView cloudCouponUseScope = ViewBindings.findChildViewById(rootView, id);
      if (cloudCouponUseScope == null) {
        break missingId;
      }

      id = R.id.mf;
      TextView cloudServicePrompt = ViewBindings.findChildViewById(rootView, id);
      if (cloudServicePrompt == null) {
        break missingId;
      }

      id = R.id.of;
      TextView cloudServiceSubtype = ViewBindings.findChildViewById(rootView, id);
      if (cloudServiceSubtype == null) {
        break missingId;
      }

      id = R.id.pf;
      TextView cloudServiceType = ViewBindings.findChildViewById(rootView, id);
      if (cloudServiceType == null) {
        break missingId;
      }

      id = R.id.ih;
      ImageView couponBg = ViewBindings.findChildViewById(rootView, id);
      if (couponBg == null) {
        break missingId;
      }

      id = R.id.jh;
      ImageView couponChooseImage = ViewBindings.findChildViewById(rootView, id);
      if (couponChooseImage == null) {
        break missingId;
      }

      id = R.id.ak0;
      // The generic result is cast to RelativeLayout on assignment. A view with this id of any
      // other type fails with a ClassCastException rather than taking the missing-view path.
      RelativeLayout rlLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlLeft == null) {
        break missingId;
      }

      id = R.id.Nk0;
      RelativeLayout rlRight = ViewBindings.findChildViewById(rootView, id);
      if (rlRight == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. That cast runs only after all nine lookups have passed.
      return new ItemCouponListBinding((RelativeLayout) rootView, cloudCouponTime,
          cloudCouponUseScope, cloudServicePrompt, cloudServiceSubtype, cloudServiceType, couponBg,
          couponChooseImage, rlLeft, rlRight);
    }
    // Reached only through a break. The message carries the resource name, not the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
