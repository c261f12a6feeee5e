/*
 * Binds a coupon "no use" row built from R.layout.Gm, whose LinearLayout root must contain one
 * ImageView looked up by R.id.jh, the same id the other coupon bindings use for couponChooseImage.
 * With only one lookup, bind throws directly instead of using a labelled block, and inflate
 * delegates to bind.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ItemCouponNoUseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView couponChooseImage;

  private ItemCouponNoUseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView couponChooseImage) {
    this.rootView = rootView;
    this.couponChooseImage = couponChooseImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponNoUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponNoUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately by addView, so the returned binding always wraps the row root
    // rather than the parent.
    View root = inflater.inflate(R.layout.Gm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponNoUseBinding bind(@NonNull View rootView) {
    int id = R.id.jh;
    ImageView couponChooseImage = ViewBindings.findChildViewById(rootView, id);
    if (couponChooseImage == null) {
      // The message carries the resource name for R.id.jh, the only id this binding can report as
      // missing.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    return new ItemCouponNoUseBinding((LinearLayout) rootView, couponChooseImage);
  }
}
