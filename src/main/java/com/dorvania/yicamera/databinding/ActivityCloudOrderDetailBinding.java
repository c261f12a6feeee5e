/*
 * Binds a LinearLayout root to eleven views beneath it, ten text or image views and one
 * LinearLayout, and stores them as final non-null fields. Callers either inflate the layout,
 * optionally adding it to a parent, or pass an existing root to bind, and both paths go through
 * the same ordered lookups. The first ID that is not found stops the lookups and is reported by
 * resource name in a NullPointerException, so an instance only exists when every view was found.
 * getRoot returns the searched root and nothing else is stored.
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

public final class ActivityCloudOrderDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView orderDetailCancel;

  @NonNull
  public final TextView orderDetailPayment;

  @NonNull
  public final ImageView orderDeviceImage;

  @NonNull
  public final TextView orderDeviceName;

  @NonNull
  public final TextView orderNo;

  @NonNull
  public final TextView orderPayment;

  @NonNull
  public final TextView orderRecordType;

  @NonNull
  public final TextView orderServiceState;

  @NonNull
  public final TextView orderServiceTime;

  @NonNull
  public final TextView orderTime;

  @NonNull
  public final LinearLayout timeOutLayout;

  /**
   * Only bind calls this, after checking that each argument is non-null, so the fields can be used
   * without null checks.
   */
  private ActivityCloudOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView orderDetailCancel, @NonNull TextView orderDetailPayment,
      @NonNull ImageView orderDeviceImage, @NonNull TextView orderDeviceName,
      @NonNull TextView orderNo, @NonNull TextView orderPayment, @NonNull TextView orderRecordType,
      @NonNull TextView orderServiceState, @NonNull TextView orderServiceTime,
      @NonNull TextView orderTime, @NonNull LinearLayout timeOutLayout) {
    this.rootView = rootView;
    this.orderDetailCancel = orderDetailCancel;
    this.orderDetailPayment = orderDetailPayment;
    this.orderDeviceImage = orderDeviceImage;
    this.orderDeviceName = orderDeviceName;
    this.orderNo = orderNo;
    this.orderPayment = orderPayment;
    this.orderRecordType = orderRecordType;
    this.orderServiceState = orderServiceState;
    this.orderServiceTime = orderServiceTime;
    this.orderTime = orderTime;
    this.timeOutLayout = timeOutLayout;
  }

  /**
   * This is the view bind searched and, for inflate, the one that was added to the parent when
   * attaching was requested.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no layout params from a container until a caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attach fixed at false. Adding the view
    // happens below and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.A2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search beneath rootView, so the root's own ID is not one of the required views checked
   * here.
   */
  @NonNull
  public static ActivityCloudOrderDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Storing the ID before each lookup lets a break hand the failed ID to the code after the
      // block; if several views are missing, the earliest in this order is reported.
      id = R.id.ib0;
      TextView orderDetailCancel = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailCancel == null) {
        break missingId;
      }

      id = R.id.jb0;
      TextView orderDetailPayment = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailPayment == null) {
        break missingId;
      }

      id = R.id.kb0;
      // Only this slot expects an ImageView; a view of another type under this ID fails the typed
      // assignment.
      ImageView orderDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (orderDeviceImage == null) {
        break missingId;
      }

      id = R.id.lb0;
      TextView orderDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (orderDeviceName == null) {
        break missingId;
      }

      id = R.id.ub0;
      TextView orderNo = ViewBindings.findChildViewById(rootView, id);
      if (orderNo == null) {
        break missingId;
      }

      id = R.id.wb0;
      TextView orderPayment = ViewBindings.findChildViewById(rootView, id);
      if (orderPayment == null) {
        break missingId;
      }

      id = R.id.xb0;
      TextView orderRecordType = ViewBindings.findChildViewById(rootView, id);
      if (orderRecordType == null) {
        break missingId;
      }

      id = R.id.yb0;
      TextView orderServiceState = ViewBindings.findChildViewById(rootView, id);
      if (orderServiceState == null) {
        break missingId;
      }

      id = R.id.zb0;
      TextView orderServiceTime = ViewBindings.findChildViewById(rootView, id);
      if (orderServiceTime == null) {
        break missingId;
      }

      id = R.id.Ab0;
      TextView orderTime = ViewBindings.findChildViewById(rootView, id);
      if (orderTime == null) {
        break missingId;
      }

      // This is the last check and the only one expecting a LinearLayout; if every view before it
      // exists, a missing view here is reported as R.id.AF0.
      id = R.id.AF0;
      LinearLayout timeOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeOutLayout == null) {
        break missingId;
      }

      // Reached only when all eleven views were found; the root must itself be a LinearLayout for
      // this cast.
      return new ActivityCloudOrderDetailBinding((LinearLayout) rootView, orderDetailCancel,
          orderDetailPayment, orderDeviceImage, orderDeviceName, orderNo, orderPayment,
          orderRecordType, orderServiceState, orderServiceTime, orderTime, timeOutLayout);
    }
    // Runs only after a break, turning the stored ID into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
