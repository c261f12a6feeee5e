/*
 * Binds one inflated order-list item layout to typed fields. inflate builds the view tree from
 * R.layout.item_order_list_international, adds it to a parent only when asked, and passes the root
 * to bind. bind looks up nine child views by ID and either returns a binding holding all of them
 * or throws, naming the first one it could not find. The private constructor is called only from
 * bind, so every instance has all of its final fields set.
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

public final class ItemOrderListInternationalBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the passed view to LinearLayout, so a layout whose top
   * element is another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cloudNoDeviceText;

  @NonNull
  public final TextView deductionRecord;

  @NonNull
  public final TextView orderItemCreateTime;

  @NonNull
  public final TextView orderItemServiceTime;

  @NonNull
  public final TextView orderItemServiceType;

  @NonNull
  public final TextView orderItemState;

  @NonNull
  public final TextView orderItemTrialServiceTime;

  /**
   * Nested list found inside the item. This class only exposes it and attaches no adapter or
   * layout manager.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView subscriptionState;

  private ItemOrderListInternationalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cloudNoDeviceText, @NonNull TextView deductionRecord,
      @NonNull TextView orderItemCreateTime, @NonNull TextView orderItemServiceTime,
      @NonNull TextView orderItemServiceType, @NonNull TextView orderItemState,
      @NonNull TextView orderItemTrialServiceTime, @NonNull RecyclerView recyclerView,
      @NonNull TextView subscriptionState) {
    this.rootView = rootView;
    this.cloudNoDeviceText = cloudNoDeviceText;
    this.deductionRecord = deductionRecord;
    this.orderItemCreateTime = orderItemCreateTime;
    this.orderItemServiceTime = orderItemServiceTime;
    this.orderItemServiceType = orderItemServiceType;
    this.orderItemState = orderItemState;
    this.orderItemTrialServiceTime = orderItemTrialServiceTime;
    this.recyclerView = recyclerView;
    this.subscriptionState = subscriptionState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderListInternationalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and the root's layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderListInternationalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the root view itself, not the parent, is
    // returned and can be handed to bind. The parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.item_order_list_international, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderListInternationalBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Views are checked in this fixed order and id is updated before each lookup, so on failure
      // id holds the first missing one. For example, if only deduction_record and recycler_view
      // are absent, the error names deduction_record.
      id = R.id.cloud_no_device_text;
      TextView cloudNoDeviceText = ViewBindings.findChildViewById(rootView, id);
      if (cloudNoDeviceText == null) {
        break missingId;
      }

      id = R.id.deduction_record;
      TextView deductionRecord = ViewBindings.findChildViewById(rootView, id);
      if (deductionRecord == null) {
        break missingId;
      }

      id = R.id.order_item_create_time;
      TextView orderItemCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (orderItemCreateTime == null) {
        break missingId;
      }

      id = R.id.order_item_service_time;
      TextView orderItemServiceTime = ViewBindings.findChildViewById(rootView, id);
      if (orderItemServiceTime == null) {
        break missingId;
      }

      id = R.id.order_item_service_type;
      TextView orderItemServiceType = ViewBindings.findChildViewById(rootView, id);
      if (orderItemServiceType == null) {
        break missingId;
      }

      id = R.id.order_item_state;
      TextView orderItemState = ViewBindings.findChildViewById(rootView, id);
      if (orderItemState == null) {
        break missingId;
      }

      id = R.id.order_item_trial_service_time;
      TextView orderItemTrialServiceTime = ViewBindings.findChildViewById(rootView, id);
      if (orderItemTrialServiceTime == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.subscription_state;
      TextView subscriptionState = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionState == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded, so no field of the binding is null.
      return new ItemOrderListInternationalBinding((LinearLayout) rootView, cloudNoDeviceText,
          deductionRecord, orderItemCreateTime, orderItemServiceTime, orderItemServiceType,
          orderItemState, orderItemTrialServiceTime, recyclerView, subscriptionState);
    }
    // Turns the numeric ID back into its resource name, in package:type/entry form, so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
