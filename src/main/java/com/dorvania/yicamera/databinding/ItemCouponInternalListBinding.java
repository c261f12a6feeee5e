/*
 * Binds an internal coupon list row built from R.layout.Em to ten typed child views under a
 * LinearLayout root. Callers go through inflate, which ends in bind, or call bind on an existing
 * view. bind resolves the children one after another inside a labelled block and constructs the
 * binding only if every lookup succeeds. Six of the ids it uses (Ke, Le, mf, of, ih and jh) are
 * the same ones ItemCouponListBinding looks up. A change to those views in one layout may
 * therefore need to be matched in the other.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ItemCouponInternalListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cashAmount;

  @NonNull
  public final LinearLayout cashLayout;

  @NonNull
  public final TextView cashSymbol;

  @NonNull
  public final TextView cloudCouponTime;

  @NonNull
  public final TextView cloudCouponUseScope;

  @NonNull
  public final TextView cloudServicePrompt;

  @NonNull
  public final TextView cloudServiceSubtype;

  @NonNull
  public final ImageView couponBg;

  @NonNull
  public final ImageView couponChooseImage;

  @NonNull
  public final TextView tvCouponInvalidReason;

  private ItemCouponInternalListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cashAmount, @NonNull LinearLayout cashLayout,
      @NonNull TextView cashSymbol, @NonNull TextView cloudCouponTime,
      @NonNull TextView cloudCouponUseScope, @NonNull TextView cloudServicePrompt,
      @NonNull TextView cloudServiceSubtype, @NonNull ImageView couponBg,
      @NonNull ImageView couponChooseImage, @NonNull TextView tvCouponInvalidReason) {
    this.rootView = rootView;
    this.cashAmount = cashAmount;
    this.cashLayout = cashLayout;
    this.cashSymbol = cashSymbol;
    this.cloudCouponTime = cloudCouponTime;
    this.cloudCouponUseScope = cloudCouponUseScope;
    this.cloudServicePrompt = cloudServicePrompt;
    this.cloudServiceSubtype = cloudServiceSubtype;
    this.couponBg = couponBg;
    this.couponChooseImage = couponChooseImage;
    this.tvCouponInvalidReason = tvCouponInvalidReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponInternalListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponInternalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent can only affect layout params here; whether the row is added to it depends solely
    // on attachToParent.
    View root = inflater.inflate(R.layout.Em, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponInternalListBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. For example, if cashAmount and cashLayout are found but
    // the view for R.id.Pc is absent, the block breaks with id still equal to R.id.Pc, and the
    // message names that view rather than any later one.
    int id;
    missingId: {
      id = R.id.Nc;
      TextView cashAmount = ViewBindings.findChildViewById(rootView, id);
      if (cashAmount == null) {
        break missingId;
      }

      id = R.id.Oc;
      // findChildViewById is generic, so the assignment to LinearLayout carries an implicit cast.
      // A view with this id that is not a LinearLayout fails here with a ClassCastException
      // instead of returning null.
      LinearLayout cashLayout = ViewBindings.findChildViewById(rootView, id);
      if (cashLayout == null) {
        break missingId;
      }

      id = R.id.Pc;
      TextView cashSymbol = ViewBindings.findChildViewById(rootView, id);
      if (cashSymbol == null) {
        break missingId;
      }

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

      // This lookup runs last, so it is reported only when the nine views before it are all
      // present.
      id = R.id.rP0;
      TextView tvCouponInvalidReason = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponInvalidReason == null) {
        break missingId;
      }

      // The order of the constructor arguments must match the parameter list exactly. Several
      // neighbouring arguments are TextViews, so swapping two of them would still compile but
      // would bind the wrong views.
      return new ItemCouponInternalListBinding((LinearLayout) rootView, cashAmount, cashLayout,
          cashSymbol, cloudCouponTime, cloudCouponUseScope, cloudServicePrompt,
          cloudServiceSubtype, couponBg, couponChooseImage, tvCouponInvalidReason);
    }
    // This line runs only after a break. getResourceName turns the int id into a readable resource
    // name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
