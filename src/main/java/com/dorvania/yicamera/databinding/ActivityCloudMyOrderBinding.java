/*
 * Holds a LinearLayout root together with the radio group, three radio buttons and view pager
 * found beneath it, all as final non-null fields. The inflate overloads always end in bind, which
 * checks the five IDs in order and throws a NullPointerException naming the first absent one, so
 * no binding exists with a missing view.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dorvania.yicamera.R;

public final class ActivityCloudMyOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup myOrderRG;

  @NonNull
  public final ViewPager orderViewPager;

  @NonNull
  public final RadioButton rbOrderCancelPayment;

  @NonNull
  public final RadioButton rbOrderNotPayment;

  @NonNull
  public final RadioButton rbOrderPayment;

  private ActivityCloudMyOrderBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup myOrderRG, @NonNull ViewPager orderViewPager,
      @NonNull RadioButton rbOrderCancelPayment, @NonNull RadioButton rbOrderNotPayment,
      @NonNull RadioButton rbOrderPayment) {
    this.rootView = rootView;
    this.myOrderRG = myOrderRG;
    this.orderViewPager = orderViewPager;
    this.rbOrderCancelPayment = rbOrderCancelPayment;
    this.rbOrderNotPayment = rbOrderNotPayment;
    this.rbOrderPayment = rbOrderPayment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudMyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudMyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens by hand below, and parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.z2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudMyOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it names the missing view; a
      // RadioGroup found under this ID fails the typed assignment if it is another kind of view.
      id = R.id.A80;
      RadioGroup myOrderRG = ViewBindings.findChildViewById(rootView, id);
      if (myOrderRG == null) {
        break missingId;
      }

      id = R.id.Cb0;
      // If this view is absent but the radio group exists, the break leaves id at R.id.Cb0, and
      // the exception reports that resource.
      ViewPager orderViewPager = ViewBindings.findChildViewById(rootView, id);
      if (orderViewPager == null) {
        break missingId;
      }

      id = R.id.ig0;
      RadioButton rbOrderCancelPayment = ViewBindings.findChildViewById(rootView, id);
      if (rbOrderCancelPayment == null) {
        break missingId;
      }

      id = R.id.jg0;
      RadioButton rbOrderNotPayment = ViewBindings.findChildViewById(rootView, id);
      if (rbOrderNotPayment == null) {
        break missingId;
      }

      id = R.id.kg0;
      RadioButton rbOrderPayment = ViewBindings.findChildViewById(rootView, id);
      if (rbOrderPayment == null) {
        break missingId;
      }

      // Built only after all five lookups succeed; the root itself must be a LinearLayout for the
      // cast.
      return new ActivityCloudMyOrderBinding((LinearLayout) rootView, myOrderRG, orderViewPager,
          rbOrderCancelPayment, rbOrderNotPayment, rbOrderPayment);
    }
    // getResourceName gives the full resource name of the first ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
