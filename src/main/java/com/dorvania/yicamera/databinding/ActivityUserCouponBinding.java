/*
 * Gives typed access to five views from layout R.layout.J6 under a LinearLayout root: a ViewPager,
 * a RadioGroup and three RadioButtons. Both inflate overloads end in bind. bind finds every child
 * by ID and builds the object only when all are present, so no field is null.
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

public final class ActivityUserCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the androidx ViewPager, so the view under rh must be that class and not another pager
   * type.
   */
  @NonNull
  public final ViewPager couponViewPager;

  /**
   * myCouponRG and the three buttons are separate fields. Which button sits inside the group is
   * decided by the layout, not here.
   */
  @NonNull
  public final RadioGroup myCouponRG;

  @NonNull
  public final RadioButton rbCouponExpired;

  @NonNull
  public final RadioButton rbCouponUnused;

  @NonNull
  public final RadioButton rbCouponUsed;

  private ActivityUserCouponBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager couponViewPager, @NonNull RadioGroup myCouponRG,
      @NonNull RadioButton rbCouponExpired, @NonNull RadioButton rbCouponUnused,
      @NonNull RadioButton rbCouponUsed) {
    this.rootView = rootView;
    this.couponViewPager = couponViewPager;
    this.myCouponRG = myCouponRG;
    this.rbCouponExpired = rbCouponExpired;
    this.rbCouponUnused = rbCouponUnused;
    this.rbCouponUsed = rbCouponUsed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.J6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserCouponBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // The pager is checked first. If rh and x80 are both missing, the error names rh.
      id = R.id.rh;
      ViewPager couponViewPager = ViewBindings.findChildViewById(rootView, id);
      if (couponViewPager == null) {
        break missingId;
      }

      id = R.id.x80;
      // The group and each button are looked up from rootView rather than from inside myCouponRG,
      // so a button only has to be somewhere under the root.
      RadioGroup myCouponRG = ViewBindings.findChildViewById(rootView, id);
      if (myCouponRG == null) {
        break missingId;
      }

      id = R.id.Uf0;
      RadioButton rbCouponExpired = ViewBindings.findChildViewById(rootView, id);
      if (rbCouponExpired == null) {
        break missingId;
      }

      id = R.id.Vf0;
      RadioButton rbCouponUnused = ViewBindings.findChildViewById(rootView, id);
      if (rbCouponUnused == null) {
        break missingId;
      }

      id = R.id.Wf0;
      RadioButton rbCouponUsed = ViewBindings.findChildViewById(rootView, id);
      if (rbCouponUsed == null) {
        break missingId;
      }

      // The three RadioButtons share a type, so argument order alone decides which ID ends up in
      // which field.
      return new ActivityUserCouponBinding((LinearLayout) rootView, couponViewPager, myCouponRG,
          rbCouponExpired, rbCouponUnused, rbCouponUsed);
    }
    // The last ID tried is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
