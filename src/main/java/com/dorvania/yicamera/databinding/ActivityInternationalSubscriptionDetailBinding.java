/*
 * Gives typed access to the nine child views of the i4 layout, among them a RecyclerView and
 * several text and layout pairs. An instance comes from inflate, which creates the tree and then
 * binds it, or from bind on a tree the caller already has. Construction succeeds only when every
 * expected id resolves to a view beneath the root; otherwise the first missing id is reported by
 * name in a NullPointerException.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

/**
 * The root is kept private and exposed through getRoot, while the child views are public final
 * fields filled once by bind.
 */
public final class ActivityInternationalSubscriptionDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView billingDateText;

  @NonNull
  public final LinearLayout cloudDueLayout;

  @NonNull
  public final LinearLayout freeServiceTimeLayout;

  @NonNull
  public final TextView freeServiceTimeText;

  @NonNull
  public final LinearLayout paymentLayout;

  @NonNull
  public final TextView paymentText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView serviceTimeText;

  @NonNull
  public final TextView subscriptionServiceText;

  /**
   * Only bind calls this constructor, after it has null-checked each view.
   */
  private ActivityInternationalSubscriptionDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView billingDateText, @NonNull LinearLayout cloudDueLayout,
      @NonNull LinearLayout freeServiceTimeLayout, @NonNull TextView freeServiceTimeText,
      @NonNull LinearLayout paymentLayout, @NonNull TextView paymentText,
      @NonNull RecyclerView recyclerView, @NonNull TextView serviceTimeText,
      @NonNull TextView subscriptionServiceText) {
    this.rootView = rootView;
    this.billingDateText = billingDateText;
    this.cloudDueLayout = cloudDueLayout;
    this.freeServiceTimeLayout = freeServiceTimeLayout;
    this.freeServiceTimeText = freeServiceTimeText;
    this.paymentLayout = paymentLayout;
    this.paymentText = paymentText;
    this.recyclerView = recyclerView;
    this.serviceTimeText = serviceTimeText;
    this.subscriptionServiceText = subscriptionServiceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInternationalSubscriptionDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate, with no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInternationalSubscriptionDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout parameters, and attaching happens
    // separately below. Asking to attach without a parent throws at addView.
    View root = inflater.inflate(R.layout.i4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Shared tail of both inflate paths: the freshly inflated root goes through the same checks as
    // any caller-supplied view.
    return bind(root);
  }

  @NonNull
  public static ActivityInternationalSubscriptionDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with id holding its resource id.
    int id;
    // Each step records the id before looking it up, so a break leaves id naming the view that was
    // not found.
    missingId: {
      id = R.id.g7;
      TextView billingDateText = ViewBindings.findChildViewById(rootView, id);
      if (billingDateText == null) {
        break missingId;
      }

      id = R.id.Re;
      LinearLayout cloudDueLayout = ViewBindings.findChildViewById(rootView, id);
      if (cloudDueLayout == null) {
        break missingId;
      }

      id = R.id.ct;
      LinearLayout freeServiceTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (freeServiceTimeLayout == null) {
        break missingId;
      }

      id = R.id.dt;
      TextView freeServiceTimeText = ViewBindings.findChildViewById(rootView, id);
      if (freeServiceTimeText == null) {
        break missingId;
      }

      id = R.id.xc0;
      LinearLayout paymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentLayout == null) {
        break missingId;
      }

      id = R.id.Dc0;
      TextView paymentText = ViewBindings.findChildViewById(rootView, id);
      if (paymentText == null) {
        break missingId;
      }

      id = R.id.Vg0;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.Sz0;
      TextView serviceTimeText = ViewBindings.findChildViewById(rootView, id);
      if (serviceTimeText == null) {
        break missingId;
      }

      id = R.id.EC0;
      TextView subscriptionServiceText = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionServiceText == null) {
        break missingId;
      }

      // Reached only with all nine views present. The root must be a LinearLayout for the cast to
      // succeed.
      return new ActivityInternationalSubscriptionDetailBinding((LinearLayout) rootView,
          billingDateText, cloudDueLayout, freeServiceTimeLayout, freeServiceTimeText, paymentLayout,
          paymentText, recyclerView, serviceTimeText, subscriptionServiceText);
    }
    // Converts the failing id to its resource name so the exception text identifies the view by
    // name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
