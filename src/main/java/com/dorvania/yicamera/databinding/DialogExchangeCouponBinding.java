/*
 * Binds a coupon-exchange dialog whose LinearLayout root holds a code-entry EditText, three
 * TextViews and a nested LinearLayout for details. inflate builds the tree from a layout resource
 * unattached, optionally adds it to a parent, and then calls bind. bind resolves the five children
 * in declaration order. It returns a binding only when all exist, and otherwise throws naming the
 * first missing id.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class DialogExchangeCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView couponDetail;

  /**
   * A child container looked up by its own id, distinct from the root LinearLayout held in
   * rootView.
   */
  @NonNull
  public final LinearLayout couponDetailLayout;

  @NonNull
  public final EditText couponExchangeCode;

  @NonNull
  public final TextView couponExchangeTitle;

  @NonNull
  public final TextView couponValidateTime;

  private DialogExchangeCouponBinding(@NonNull LinearLayout rootView,
      @NonNull TextView couponDetail, @NonNull LinearLayout couponDetailLayout,
      @NonNull EditText couponExchangeCode, @NonNull TextView couponExchangeTitle,
      @NonNull TextView couponValidateTime) {
    this.rootView = rootView;
    this.couponDetail = couponDetail;
    this.couponDetailLayout = couponDetailLayout;
    this.couponExchangeCode = couponExchangeCode;
    this.couponExchangeTitle = couponExchangeTitle;
    this.couponValidateTime = couponValidateTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExchangeCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root is returned standalone without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExchangeCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the layout root that bind expects rather than the
    // parent.
    View root = inflater.inflate(R.layout.yf, parent, false);
    // A null parent with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExchangeCouponBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error below can name the missing view.
    int id;
    // Each null result breaks out with id holding that lookup's id. For example, if the nested
    // detail layout with R.id.lh is absent, the error names it, and the code field and the two
    // later TextViews are never searched.
    missingId: {
      id = R.id.kh;
      TextView couponDetail = ViewBindings.findChildViewById(rootView, id);
      if (couponDetail == null) {
        break missingId;
      }

      id = R.id.lh;
      // The view under this id must be a LinearLayout. A different container type would throw
      // ClassCastException here instead of the missing-view error.
      LinearLayout couponDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponDetailLayout == null) {
        break missingId;
      }

      id = R.id.mh;
      EditText couponExchangeCode = ViewBindings.findChildViewById(rootView, id);
      if (couponExchangeCode == null) {
        break missingId;
      }

      id = R.id.nh;
      TextView couponExchangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (couponExchangeTitle == null) {
        break missingId;
      }

      id = R.id.qh;
      TextView couponValidateTime = ViewBindings.findChildViewById(rootView, id);
      if (couponValidateTime == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout, and the result holds both the root and the nested
      // detail layout.
      return new DialogExchangeCouponBinding((LinearLayout) rootView, couponDetail,
          couponDetailLayout, couponExchangeCode, couponExchangeTitle, couponValidateTime);
    }
    // getResourceName converts the failed numeric id into a readable name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
