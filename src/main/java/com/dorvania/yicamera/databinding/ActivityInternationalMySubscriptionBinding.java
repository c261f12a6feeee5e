/*
 * Inflates R.layout.f4, or takes a view already inflated from it, and exposes its RelativeLayout
 * root with a TextView and a RecyclerView as non-null fields. Every instance comes from bind,
 * which checks both children before the private constructor runs. If either child is absent, bind
 * throws instead of returning a partly filled binding.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityInternationalMySubscriptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emptySubscriptionText;

  @NonNull
  public final RecyclerView paymentOrderRecyclerView;

  private ActivityInternationalMySubscriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView emptySubscriptionText, @NonNull RecyclerView paymentOrderRecyclerView) {
    this.rootView = rootView;
    this.emptySubscriptionText = emptySubscriptionText;
    this.paymentOrderRecyclerView = paymentOrderRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInternationalMySubscriptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInternationalMySubscriptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attachToParent to true with a null parent fails at parent.addView. Setting it to
    // false leaves the root detached for the caller to place.
    View root = inflater.inflate(R.layout.f4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInternationalMySubscriptionBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    missingId: {
      // R.id.am is checked first, so when both children are missing the exception names R.id.am.
      id = R.id.am;
      TextView emptySubscriptionText = ViewBindings.findChildViewById(rootView, id);
      if (emptySubscriptionText == null) {
        break missingId;
      }

      id = R.id.Bc0;
      RecyclerView paymentOrderRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (paymentOrderRecyclerView == null) {
        break missingId;
      }

      // This cast succeeds only if the root itself is a RelativeLayout.
      return new ActivityInternationalMySubscriptionBinding((RelativeLayout) rootView,
          emptySubscriptionText, paymentOrderRecyclerView);
    }
    // getResourceName renders id as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
