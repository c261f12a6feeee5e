/*
 * Gives typed access to the eleven child views of a RelativeLayout-rooted screen built from
 * R.layout.b4: a Button, seven TextViews, a LinearLayout and two instances of the app's
 * LabelLayout view. The inflate overloads create the tree and hand its root to bind, which checks
 * the IDs in declaration order. bind calls the private constructor only when every view is found,
 * so all public fields are non-null for the object's lifetime. The first missing ID stops the
 * lookups and is reported in a NullPointerException that carries its resource name.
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

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.LabelLayout;

public final class ActivityInternationalChoosePaymentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView cloudActivateService;

  @NonNull
  public final TextView cloudDeductionPrice;

  @NonNull
  public final TextView cloudDeviceNames;

  @NonNull
  public final TextView cloudServiceEndTime;

  @NonNull
  public final TextView cloudServiceStartTime;

  @NonNull
  public final TextView cloudTrialEndTime;

  @NonNull
  public final TextView cloudTrialStartTime;

  /**
   * Typed as the app's own LabelLayout. The view under uh must be that class or a subclass, or the
   * cast of the generic lookup result throws ClassCastException.
   */
  @NonNull
  public final LabelLayout creditCardLayout;

  @NonNull
  public final LinearLayout informationLayout;

  @NonNull
  public final LabelLayout paypalLayout;

  /**
   * Private. bind is the only caller, and it passes only references it has already checked for
   * null.
   */
  private ActivityInternationalChoosePaymentBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnConfirm, @NonNull TextView cloudActivateService,
      @NonNull TextView cloudDeductionPrice, @NonNull TextView cloudDeviceNames,
      @NonNull TextView cloudServiceEndTime, @NonNull TextView cloudServiceStartTime,
      @NonNull TextView cloudTrialEndTime, @NonNull TextView cloudTrialStartTime,
      @NonNull LabelLayout creditCardLayout, @NonNull LinearLayout informationLayout,
      @NonNull LabelLayout paypalLayout) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.cloudActivateService = cloudActivateService;
    this.cloudDeductionPrice = cloudDeductionPrice;
    this.cloudDeviceNames = cloudDeviceNames;
    this.cloudServiceEndTime = cloudServiceEndTime;
    this.cloudServiceStartTime = cloudServiceStartTime;
    this.cloudTrialEndTime = cloudTrialEndTime;
    this.cloudTrialStartTime = cloudTrialStartTime;
    this.creditCardLayout = creditCardLayout;
    this.informationLayout = informationLayout;
    this.paypalLayout = paypalLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInternationalChoosePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout parameters and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInternationalChoosePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so root is the layout's own top view and not the parent. If
    // attachToParent is true, parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.b4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInternationalChoosePaymentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; stops at the first one that is missing.
    int id;
    // Each break leaves id holding the ID that just failed. The statements after the block read
    // it, so id must be assigned before every lookup for the message to name the right view.
    missingId: {
      id = R.id.y8;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.Ge;
      TextView cloudActivateService = ViewBindings.findChildViewById(rootView, id);
      if (cloudActivateService == null) {
        break missingId;
      }

      id = R.id.Oe;
      TextView cloudDeductionPrice = ViewBindings.findChildViewById(rootView, id);
      if (cloudDeductionPrice == null) {
        break missingId;
      }

      id = R.id.Pe;
      TextView cloudDeviceNames = ViewBindings.findChildViewById(rootView, id);
      if (cloudDeviceNames == null) {
        break missingId;
      }

      // The order matters for diagnosis. If both if__3 and nf are missing, the loop stops at
      // if__3, and nf is never checked or reported.
      id = R.id.if__3;
      TextView cloudServiceEndTime = ViewBindings.findChildViewById(rootView, id);
      if (cloudServiceEndTime == null) {
        break missingId;
      }

      id = R.id.nf;
      TextView cloudServiceStartTime = ViewBindings.findChildViewById(rootView, id);
      if (cloudServiceStartTime == null) {
        break missingId;
      }

      id = R.id.xf;
      TextView cloudTrialEndTime = ViewBindings.findChildViewById(rootView, id);
      if (cloudTrialEndTime == null) {
        break missingId;
      }

      id = R.id.yf;
      TextView cloudTrialStartTime = ViewBindings.findChildViewById(rootView, id);
      if (cloudTrialStartTime == null) {
        break missingId;
      }

      id = R.id.uh;
      LabelLayout creditCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (creditCardLayout == null) {
        break missingId;
      }

      id = R.id.Vx;
      LinearLayout informationLayout = ViewBindings.findChildViewById(rootView, id);
      if (informationLayout == null) {
        break missingId;
      }

      id = R.id.Hc0;
      LabelLayout paypalLayout = ViewBindings.findChildViewById(rootView, id);
      if (paypalLayout == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null. The cast still needs the root
      // passed to bind to be a RelativeLayout.
      return new ActivityInternationalChoosePaymentBinding((RelativeLayout) rootView, btnConfirm,
          cloudActivateService, cloudDeductionPrice, cloudDeviceNames, cloudServiceEndTime,
          cloudServiceStartTime, cloudTrialEndTime, cloudTrialStartTime, creditCardLayout,
          informationLayout, paypalLayout);
    }
    // Converts the failing int ID into its package:type/entry resource name for the message.
    // getResourceName throws Resources.NotFoundException if that ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
