/*
 * Inflates R.layout.g4, or takes a view already inflated from it, and exposes its ScrollView root
 * and nine children as non-null final fields: eight TextViews and one LinearLayout. The
 * one-argument inflate calls the three-argument one with no parent, and that one inflates,
 * attaches if asked, and hands the root to bind. bind searches for all nine ids in the order of
 * the constructor's parameters. It builds the binding only when every search succeeds; otherwise
 * it throws a NullPointerException naming the first id not found.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityInternationalOrderDetailBinding implements ViewBinding {
  /**
   * The view given to bind, held as a ScrollView so getRoot can return it with that type, while
   * ViewBinding itself only promises a View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView billingDateText;

  @NonNull
  public final TextView createOrderTimeText;

  @NonNull
  public final TextView deductionType;

  @NonNull
  public final LinearLayout freeServiceTimeLayout;

  @NonNull
  public final TextView freeServiceTimeText;

  @NonNull
  public final TextView orderNumText;

  @NonNull
  public final TextView paymentText;

  @NonNull
  public final TextView serviceTimeText;

  @NonNull
  public final TextView subscriptionServiceText;

  /**
   * Private and reached only from bind, which has already checked every argument for null.
   */
  private ActivityInternationalOrderDetailBinding(@NonNull ScrollView rootView,
      @NonNull TextView billingDateText, @NonNull TextView createOrderTimeText,
      @NonNull TextView deductionType, @NonNull LinearLayout freeServiceTimeLayout,
      @NonNull TextView freeServiceTimeText, @NonNull TextView orderNumText,
      @NonNull TextView paymentText, @NonNull TextView serviceTimeText,
      @NonNull TextView subscriptionServiceText) {
    this.rootView = rootView;
    this.billingDateText = billingDateText;
    this.createOrderTimeText = createOrderTimeText;
    this.deductionType = deductionType;
    this.freeServiceTimeLayout = freeServiceTimeLayout;
    this.freeServiceTimeText = freeServiceTimeText;
    this.orderNumText = orderNumText;
    this.paymentText = paymentText;
    this.serviceTimeText = serviceTimeText;
    this.subscriptionServiceText = subscriptionServiceText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInternationalOrderDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInternationalOrderDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the root comes back as this layout's own view. parent,
    // if given, only supplies layout params until addView attaches the root below.
    View root = inflater.inflate(R.layout.g4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInternationalOrderDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    missingId: {
      id = R.id.g7;
      TextView billingDateText = ViewBindings.findChildViewById(rootView, id);
      if (billingDateText == null) {
        break missingId;
      }

      id = R.id.th;
      TextView createOrderTimeText = ViewBindings.findChildViewById(rootView, id);
      if (createOrderTimeText == null) {
        break missingId;
      }

      id = R.id.Gj;
      TextView deductionType = ViewBindings.findChildViewById(rootView, id);
      if (deductionType == null) {
        break missingId;
      }

      id = R.id.ct;
      // The only child that is not a TextView. Because the result type is inferred from this
      // declaration, a view with R.id.ct of another class throws ClassCastException here instead
      // of breaking out.
      LinearLayout freeServiceTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (freeServiceTimeLayout == null) {
        break missingId;
      }

      id = R.id.dt;
      TextView freeServiceTimeText = ViewBindings.findChildViewById(rootView, id);
      if (freeServiceTimeText == null) {
        break missingId;
      }

      id = R.id.vb0;
      TextView orderNumText = ViewBindings.findChildViewById(rootView, id);
      if (orderNumText == null) {
        break missingId;
      }

      id = R.id.Dc0;
      TextView paymentText = ViewBindings.findChildViewById(rootView, id);
      if (paymentText == null) {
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

      // Casting rootView to ScrollView means a view tree with a different root type fails here,
      // even after all nine children were found.
      return new ActivityInternationalOrderDetailBinding((ScrollView) rootView, billingDateText,
          createOrderTimeText, deductionType, freeServiceTimeLayout, freeServiceTimeText,
          orderNumText, paymentText, serviceTimeText, subscriptionServiceText);
    }
    // For example, if the first four lookups succeed and R.id.dt is absent, id is R.id.dt here,
    // and its full resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
