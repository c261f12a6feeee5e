/*
 * Binds a layout with a RelativeLayout root to thirteen final fields: four RelativeLayouts, one
 * FrameLayout, four ImageViews and four TextViews. inflate creates the tree from the layout
 * resource and passes it to bind, which looks each id up beneath the root in the order the fields
 * are declared. Either all thirteen views are found and the private constructor stores them, or a
 * NullPointerException names the first missing id. Nothing is cached between calls, so each bind
 * performs a fresh set of lookups.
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

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout brandRl;

  @NonNull
  public final FrameLayout gdtSplashRl;

  @NonNull
  public final RelativeLayout gdtSplashYiLogo;

  @NonNull
  public final ImageView ivAuth;

  @NonNull
  public final ImageView ivBrand;

  @NonNull
  public final ImageView ivSplash;

  @NonNull
  public final ImageView ivYiLogo;

  @NonNull
  public final RelativeLayout safetyLayout;

  @NonNull
  public final RelativeLayout splashRl;

  @NonNull
  public final TextView timeCount;

  @NonNull
  public final TextView tvChineseTitle;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvSplashSkip;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout brandRl,
      @NonNull FrameLayout gdtSplashRl, @NonNull RelativeLayout gdtSplashYiLogo,
      @NonNull ImageView ivAuth, @NonNull ImageView ivBrand, @NonNull ImageView ivSplash,
      @NonNull ImageView ivYiLogo, @NonNull RelativeLayout safetyLayout,
      @NonNull RelativeLayout splashRl, @NonNull TextView timeCount,
      @NonNull TextView tvChineseTitle, @NonNull TextView tvCopy, @NonNull TextView tvSplashSkip) {
    this.rootView = rootView;
    this.brandRl = brandRl;
    this.gdtSplashRl = gdtSplashRl;
    this.gdtSplashYiLogo = gdtSplashYiLogo;
    this.ivAuth = ivAuth;
    this.ivBrand = ivBrand;
    this.ivSplash = ivSplash;
    this.ivYiLogo = ivYiLogo;
    this.safetyLayout = safetyLayout;
    this.splashRl = splashRl;
    this.timeCount = timeCount;
    this.tvChineseTitle = tvChineseTitle;
    this.tvCopy = tvCopy;
    this.tvSplashSkip = tvSplashSkip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root gets no layout parameters from a container and is
   * not attached anywhere.
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view. If parent is non-null, it still
    // decides which layout parameters the root receives.
    View root = inflater.inflate(R.layout.n6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Each assignment to id comes before its lookup, so when a break exits this block, id holds
    // exactly the id whose lookup returned null.
    missingId: {
      id = R.id.U7;
      // findChildViewById is generic, so the declared local type is enforced by a cast at the
      // assignment. A view of another class under this id throws ClassCastException instead of
      // taking the missing-id path.
      RelativeLayout brandRl = ViewBindings.findChildViewById(rootView, id);
      if (brandRl == null) {
        break missingId;
      }

      id = R.id.It;
      FrameLayout gdtSplashRl = ViewBindings.findChildViewById(rootView, id);
      if (gdtSplashRl == null) {
        break missingId;
      }

      id = R.id.Jt;
      RelativeLayout gdtSplashYiLogo = ViewBindings.findChildViewById(rootView, id);
      if (gdtSplashYiLogo == null) {
        break missingId;
      }

      id = R.id.AL;
      ImageView ivAuth = ViewBindings.findChildViewById(rootView, id);
      if (ivAuth == null) {
        break missingId;
      }

      id = R.id.lE;
      ImageView ivBrand = ViewBindings.findChildViewById(rootView, id);
      if (ivBrand == null) {
        break missingId;
      }

      id = R.id.VJ;
      ImageView ivSplash = ViewBindings.findChildViewById(rootView, id);
      if (ivSplash == null) {
        break missingId;
      }

      id = R.id.hL;
      ImageView ivYiLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivYiLogo == null) {
        break missingId;
      }

      id = R.id.Lo0;
      RelativeLayout safetyLayout = ViewBindings.findChildViewById(rootView, id);
      if (safetyLayout == null) {
        break missingId;
      }

      id = R.id.CB0;
      RelativeLayout splashRl = ViewBindings.findChildViewById(rootView, id);
      if (splashRl == null) {
        break missingId;
      }

      // timeCount, tvChineseTitle, tvCopy and tvSplashSkip are the four TextViews, and they are
      // checked last, in that order.
      id = R.id.wF0;
      TextView timeCount = ViewBindings.findChildViewById(rootView, id);
      if (timeCount == null) {
        break missingId;
      }

      id = R.id.ZN0;
      TextView tvChineseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChineseTitle == null) {
        break missingId;
      }

      id = R.id.jP0;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.IZ0;
      TextView tvSplashSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSplashSkip == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups have succeeded. The root cast requires a
      // RelativeLayout.
      return new ActivitySplashBinding((RelativeLayout) rootView, brandRl, gdtSplashRl,
          gdtSplashYiLogo, ivAuth, ivBrand, ivSplash, ivYiLogo, safetyLayout, splashRl, timeCount,
          tvChineseTitle, tvCopy, tvSplashSkip);
    }
    // For example, if every lookup succeeds up to splashRl but timeCount is absent, id equals
    // R.id.wF0 here and the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
