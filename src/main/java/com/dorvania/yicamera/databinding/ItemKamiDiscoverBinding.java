/*
 * Binds the views of the item_kami_discover layout into final fields: a ConstraintLayout root, a
 * CardView, two TextViews, a LinearLayout and a RelativeLayout. Either inflate overload inflates
 * the layout and hands the new root to bind. bind looks up each child by ID in a fixed order and
 * builds the instance only when all five are found. Callers can also call bind directly on a view
 * they inflated themselves. The fields are set once in the private constructor and never
 * reassigned.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ItemKamiDiscoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvDiscover;

  @NonNull
  public final TextView kamiDiscoverTitle;

  @NonNull
  public final LinearLayout llWebPaymentDiscover;

  @NonNull
  public final RelativeLayout rlDiscover;

  @NonNull
  public final TextView tvDiscoverTryNow;

  private ItemKamiDiscoverBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvDiscover,
      @NonNull TextView kamiDiscoverTitle, @NonNull LinearLayout llWebPaymentDiscover,
      @NonNull RelativeLayout rlDiscover, @NonNull TextView tvDiscoverTryNow) {
    this.rootView = rootView;
    this.cvDiscover = cvDiscover;
    this.kamiDiscoverTitle = kamiDiscoverTitle;
    this.llWebPaymentDiscover = llWebPaymentDiscover;
    this.rlDiscover = rlDiscover;
    this.tvDiscoverTryNow = tvDiscoverTryNow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKamiDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKamiDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent while leaving attachment to the next step. When attachToParent is true, parent must
    // be non-null for addView to work.
    View root = inflater.inflate(R.layout.item_kami_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKamiDiscoverBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // The checks run in this order, so only the first missing view is reported. For example,
      // with both cv_discover and rl_discover absent, id still holds cv_discover at the break and
      // the message names it.
      id = R.id.cv_discover;
      CardView cvDiscover = ViewBindings.findChildViewById(rootView, id);
      if (cvDiscover == null) {
        break missingId;
      }

      id = R.id.kami_discover_title;
      TextView kamiDiscoverTitle = ViewBindings.findChildViewById(rootView, id);
      if (kamiDiscoverTitle == null) {
        break missingId;
      }

      id = R.id.ll_web_payment_discover;
      LinearLayout llWebPaymentDiscover = ViewBindings.findChildViewById(rootView, id);
      if (llWebPaymentDiscover == null) {
        break missingId;
      }

      id = R.id.rl_discover;
      RelativeLayout rlDiscover = ViewBindings.findChildViewById(rootView, id);
      if (rlDiscover == null) {
        break missingId;
      }

      id = R.id.tv_discover_try_now;
      TextView tvDiscoverTryNow = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscoverTryNow == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast requires the layout's root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ItemKamiDiscoverBinding((ConstraintLayout) rootView, cvDiscover, kamiDiscoverTitle,
          llWebPaymentDiscover, rlDiscover, tvDiscoverTryNow);
    }
    // Reached only through a break, when id holds the ID of the view that was not found. Its
    // resource name makes the message readable instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
