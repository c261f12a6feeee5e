/*
 * Binds the views of the h4 layout to typed fields so callers reach them without repeated lookups.
 * Callers either inflate the layout through one of the two inflate methods or pass an already
 * inflated tree to bind, and both paths end in bind. bind looks up eleven child views by id and
 * builds one instance whose fields never change. If any of those views is absent, bind throws
 * instead of returning a partial binding, so every public field of a returned object is non-null.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dorvania.yicamera.R;

/**
 * Holds the root layout plus one final reference for each looked-up child view. All of them are
 * set once in the private constructor and never reassigned.
 */
public final class ActivityInternationalSubscriptionCloudBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubscription;

  @NonNull
  public final Button btnViewSubscription;

  @NonNull
  public final RelativeLayout cloudStateLayout;

  @NonNull
  public final TextView cloudStateText;

  @NonNull
  public final TextView currentService;

  @NonNull
  public final TextView serviceDescription;

  @NonNull
  public final TextView serviceState;

  @NonNull
  public final TextView serviceTime;

  @NonNull
  public final ViewPager serviceViewPager;

  @NonNull
  public final LinearLayout tipsGroup;

  @NonNull
  public final LinearLayout useContentLayout;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ActivityInternationalSubscriptionCloudBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubscription, @NonNull Button btnViewSubscription,
      @NonNull RelativeLayout cloudStateLayout, @NonNull TextView cloudStateText,
      @NonNull TextView currentService, @NonNull TextView serviceDescription,
      @NonNull TextView serviceState, @NonNull TextView serviceTime, @NonNull ViewPager serviceViewPager,
      @NonNull LinearLayout tipsGroup, @NonNull LinearLayout useContentLayout) {
    this.rootView = rootView;
    this.btnSubscription = btnSubscription;
    this.btnViewSubscription = btnViewSubscription;
    this.cloudStateLayout = cloudStateLayout;
    this.cloudStateText = cloudStateText;
    this.currentService = currentService;
    this.serviceDescription = serviceDescription;
    this.serviceState = serviceState;
    this.serviceTime = serviceTime;
    this.serviceViewPager = serviceViewPager;
    this.tipsGroup = tipsGroup;
    this.useContentLayout = useContentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInternationalSubscriptionCloudBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so layout attributes in the root that need a
    // parent container are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInternationalSubscriptionCloudBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so parent here only supplies layout
    // parameters and the explicit addView below does the attach. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.h4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end in bind, so inflating and binding an existing tree share one
    // lookup path.
    return bind(root);
  }

  @NonNull
  public static ActivityInternationalSubscriptionCloudBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with id holding its resource id.
    int id;
    // Lookups run in field order and stop at the first null, so the error names only the first
    // missing view even when several are absent.
    missingId: {
      id = R.id.W9;
      Button btnSubscription = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscription == null) {
        break missingId;
      }

      id = R.id.ma;
      Button btnViewSubscription = ViewBindings.findChildViewById(rootView, id);
      if (btnViewSubscription == null) {
        break missingId;
      }

      id = R.id.qf;
      RelativeLayout cloudStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (cloudStateLayout == null) {
        break missingId;
      }

      id = R.id.rf;
      TextView cloudStateText = ViewBindings.findChildViewById(rootView, id);
      if (cloudStateText == null) {
        break missingId;
      }

      id = R.id.Ph;
      TextView currentService = ViewBindings.findChildViewById(rootView, id);
      if (currentService == null) {
        break missingId;
      }

      id = R.id.Lz0;
      TextView serviceDescription = ViewBindings.findChildViewById(rootView, id);
      if (serviceDescription == null) {
        break missingId;
      }

      id = R.id.Pz0;
      TextView serviceState = ViewBindings.findChildViewById(rootView, id);
      if (serviceState == null) {
        break missingId;
      }

      id = R.id.Qz0;
      TextView serviceTime = ViewBindings.findChildViewById(rootView, id);
      if (serviceTime == null) {
        break missingId;
      }

      id = R.id.Wz0;
      ViewPager serviceViewPager = ViewBindings.findChildViewById(rootView, id);
      if (serviceViewPager == null) {
        break missingId;
      }

      id = R.id.JF0;
      LinearLayout tipsGroup = ViewBindings.findChildViewById(rootView, id);
      if (tipsGroup == null) {
        break missingId;
      }

      id = R.id.T81;
      LinearLayout useContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (useContentLayout == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast requires the given root to be a
      // LinearLayout, otherwise a ClassCastException is thrown.
      return new ActivityInternationalSubscriptionCloudBinding((LinearLayout) rootView,
          btnSubscription, btnViewSubscription, cloudStateLayout, cloudStateText, currentService,
          serviceDescription, serviceState, serviceTime, serviceViewPager, tipsGroup,
          useContentLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which makes the
    // message readable. Throwing here keeps the @NonNull contract, because the method never
    // returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
