/*
 * Binds R.layout.Nn, an order row built on a LinearLayout. The row has an ImageView
 * orderItemDeviceImage, eight TextViews named for cancel, device name, payments, service time and
 * type, state and time-out, and a LinearLayout timeOutLayout. The inflate overloads create the
 * view and hand it to bind, which resolves all ten children by id in field order. The first one
 * not found makes bind throw a NullPointerException naming its id, so a returned binding has no
 * null field.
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

public final class ItemOrderListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView orderCancel;

  @NonNull
  public final ImageView orderItemDeviceImage;

  @NonNull
  public final TextView orderItemDeviceName;

  @NonNull
  public final TextView orderItemPayment;

  @NonNull
  public final TextView orderItemServiceTime;

  @NonNull
  public final TextView orderItemServiceType;

  @NonNull
  public final TextView orderItemState;

  @NonNull
  public final TextView orderPayment;

  @NonNull
  public final TextView orderTimeOut;

  @NonNull
  public final LinearLayout timeOutLayout;

  /**
   * The constructor is private, so instances come only from bind, which passes each of the ten
   * children only after checking that it is non-null.
   */
  private ItemOrderListBinding(@NonNull LinearLayout rootView, @NonNull TextView orderCancel,
      @NonNull ImageView orderItemDeviceImage, @NonNull TextView orderItemDeviceName,
      @NonNull TextView orderItemPayment, @NonNull TextView orderItemServiceTime,
      @NonNull TextView orderItemServiceType, @NonNull TextView orderItemState,
      @NonNull TextView orderPayment, @NonNull TextView orderTimeOut,
      @NonNull LinearLayout timeOutLayout) {
    this.rootView = rootView;
    this.orderCancel = orderCancel;
    this.orderItemDeviceImage = orderItemDeviceImage;
    this.orderItemDeviceName = orderItemDeviceName;
    this.orderItemPayment = orderItemPayment;
    this.orderItemServiceTime = orderItemServiceTime;
    this.orderItemServiceType = orderItemServiceType;
    this.orderItemState = orderItemState;
    this.orderPayment = orderPayment;
    this.orderTimeOut = orderTimeOut;
    this.timeOutLayout = timeOutLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false during inflation, so parent only supplies layout parameters. The view is
    // added to parent in a separate step only when attachToParent is true, and a null parent then
    // fails at addView.
    View root = inflater.inflate(R.layout.Nn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderListBinding bind(@NonNull View rootView) {
    int id;
    // The ten lookups run from hb0 through AF0. The first one that finds nothing breaks out and
    // leaves id on that entry, so a layout missing both sb0 and AF0 reports only sb0.
    missingId: {
      id = R.id.hb0;
      TextView orderCancel = ViewBindings.findChildViewById(rootView, id);
      if (orderCancel == null) {
        break missingId;
      }

      id = R.id.nb0;
      ImageView orderItemDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (orderItemDeviceImage == null) {
        break missingId;
      }

      id = R.id.ob0;
      TextView orderItemDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (orderItemDeviceName == null) {
        break missingId;
      }

      // orderItemPayment under pb0 and orderPayment under wb0 are separate views with separate
      // ids, and a layout must contain both for bind to succeed.
      id = R.id.pb0;
      TextView orderItemPayment = ViewBindings.findChildViewById(rootView, id);
      if (orderItemPayment == null) {
        break missingId;
      }

      id = R.id.qb0;
      TextView orderItemServiceTime = ViewBindings.findChildViewById(rootView, id);
      if (orderItemServiceTime == null) {
        break missingId;
      }

      id = R.id.rb0;
      TextView orderItemServiceType = ViewBindings.findChildViewById(rootView, id);
      if (orderItemServiceType == null) {
        break missingId;
      }

      id = R.id.sb0;
      TextView orderItemState = ViewBindings.findChildViewById(rootView, id);
      if (orderItemState == null) {
        break missingId;
      }

      id = R.id.wb0;
      TextView orderPayment = ViewBindings.findChildViewById(rootView, id);
      if (orderPayment == null) {
        break missingId;
      }

      id = R.id.Bb0;
      TextView orderTimeOut = ViewBindings.findChildViewById(rootView, id);
      if (orderTimeOut == null) {
        break missingId;
      }

      // timeOutLayout is looked up as a child, unlike the root. A layout whose root carried AF0
      // would therefore not satisfy this lookup.
      id = R.id.AF0;
      LinearLayout timeOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeOutLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a LinearLayout, even when
      // every child id was found.
      return new ItemOrderListBinding((LinearLayout) rootView, orderCancel, orderItemDeviceImage,
          orderItemDeviceName, orderItemPayment, orderItemServiceTime, orderItemServiceType,
          orderItemState, orderPayment, orderTimeOut, timeOutLayout);
    }
    // The message joins the fixed prefix with the resource name. If orderTimeOut is missing, for
    // example, it ends with the name of R.id.Bb0.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
