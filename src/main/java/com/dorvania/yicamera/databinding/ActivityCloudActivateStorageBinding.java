/*
 * Binds two Buttons and four TextViews from a layout rooted in a ScrollView. The inflate overloads
 * build the tree from R.layout.n2, optionally attach it, then call bind. bind looks up the ids
 * from R.id.M0 through R.id.Cc0 in turn, and the first one absent aborts with a
 * NullPointerException naming it. Otherwise bind returns a binding whose six view fields are all
 * non-null.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityCloudActivateStorageBinding implements ViewBinding {
  /**
   * Held as ScrollView, the class bind casts the root to; getRoot returns it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button activateLater;

  @NonNull
  public final Button activateNow;

  @NonNull
  public final TextView paymentOrderDeviceName;

  @NonNull
  public final TextView paymentOrderPrice;

  @NonNull
  public final TextView paymentOrderRecordTime;

  @NonNull
  public final TextView paymentOrderServiceDate;

  /**
   * Private; bind passes only views it has already checked for null.
   */
  private ActivityCloudActivateStorageBinding(@NonNull ScrollView rootView,
      @NonNull Button activateLater, @NonNull Button activateNow,
      @NonNull TextView paymentOrderDeviceName, @NonNull TextView paymentOrderPrice,
      @NonNull TextView paymentOrderRecordTime, @NonNull TextView paymentOrderServiceDate) {
    this.rootView = rootView;
    this.activateLater = activateLater;
    this.activateNow = activateNow;
    this.paymentOrderDeviceName = paymentOrderDeviceName;
    this.paymentOrderPrice = paymentOrderPrice;
    this.paymentOrderRecordTime = paymentOrderRecordTime;
    this.paymentOrderServiceDate = paymentOrderServiceDate;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudActivateStorageBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudActivateStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params during inflation; attachment is the separate addView
    // step, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.n2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudActivateStorageBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is then reported below.
    int id;
    missingId: {
      // id is set before each lookup so the break leaves it on the failing one; if both buttons
      // resolve but R.id.yc0 is absent, the message names R.id.yc0.
      id = R.id.M0;
      // The assignment casts to Button, so a view of another class throws ClassCastException
      // rather than being reported as missing.
      Button activateLater = ViewBindings.findChildViewById(rootView, id);
      if (activateLater == null) {
        break missingId;
      }

      id = R.id.N0;
      Button activateNow = ViewBindings.findChildViewById(rootView, id);
      if (activateNow == null) {
        break missingId;
      }

      id = R.id.yc0;
      TextView paymentOrderDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (paymentOrderDeviceName == null) {
        break missingId;
      }

      id = R.id.zc0;
      TextView paymentOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (paymentOrderPrice == null) {
        break missingId;
      }

      id = R.id.Ac0;
      TextView paymentOrderRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (paymentOrderRecordTime == null) {
        break missingId;
      }

      id = R.id.Cc0;
      TextView paymentOrderServiceDate = ViewBindings.findChildViewById(rootView, id);
      if (paymentOrderServiceDate == null) {
        break missingId;
      }

      // Reached once all six views are found; a non-ScrollView root throws ClassCastException on
      // this cast.
      return new ActivityCloudActivateStorageBinding((ScrollView) rootView, activateLater,
          activateNow, paymentOrderDeviceName, paymentOrderPrice, paymentOrderRecordTime,
          paymentOrderServiceDate);
    }
    // Only reached through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
