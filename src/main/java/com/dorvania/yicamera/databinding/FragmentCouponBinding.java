/*
 * Exposes a RelativeLayout-rooted layout holding a ListView and a TextView as two typed final
 * fields. Both inflate overloads create the tree from the layout resource and pass it to bind,
 * which checks both ids before building the holder. A binding therefore always holds both views,
 * never just one of them.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class FragmentCouponBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView allCouponListView;

  @NonNull
  public final TextView noCouponText;

  private FragmentCouponBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView allCouponListView, @NonNull TextView noCouponText) {
    this.rootView = rootView;
    this.allCouponListView = allCouponListView;
    this.noCouponText = noCouponText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while keeping attach false lets the inflater derive layout params from it.
    // Attaching happens separately, below.
    View root = inflater.inflate(R.layout.fragment_coupon, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.all_coupon_list_view;
      // Checked first, so if both views are absent the exception names all_coupon_list_view rather
      // than no_coupon_text.
      ListView allCouponListView = ViewBindings.findChildViewById(rootView, id);
      if (allCouponListView == null) {
        break missingId;
      }

      id = R.id.no_coupon_text;
      TextView noCouponText = ViewBindings.findChildViewById(rootView, id);
      if (noCouponText == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout rooted in anything other than a
      // RelativeLayout throws a ClassCastException here.
      return new FragmentCouponBinding((RelativeLayout) rootView, allCouponListView, noCouponText);
    }
    // The resource name has the package:id/entry form, so the message identifies the exact view
    // that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
