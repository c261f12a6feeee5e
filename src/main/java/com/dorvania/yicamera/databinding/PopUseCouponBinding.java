/*
 * Binds a layout rooted in a LinearLayout that holds an ImageView and a ListView, looked up under
 * R.id.Be and R.id.ne0. inflate builds the tree from R.layout.tv and calls bind on its root. bind
 * returns an instance only when both children are present. Otherwise it throws a
 * NullPointerException with the missing id's resource name.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class PopUseCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closePopWindow;

  @NonNull
  public final ListView popCouponListView;

  /**
   * Reachable only through bind, which passes non-null views.
   */
  private PopUseCouponBinding(@NonNull LinearLayout rootView, @NonNull ImageView closePopWindow,
      @NonNull ListView popCouponListView) {
    this.rootView = rootView;
    this.closePopWindow = closePopWindow;
    this.popCouponListView = popCouponListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopUseCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopUseCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters but is not attached to here. Attachment happens in
    // addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUseCouponBinding bind(@NonNull View rootView) {
    // Tracks the id being searched, so the error path knows which child was missing.
    int id;
    // Breaking out on the first null lookup leaves id pointing at that child. Success returns from
    // inside the block.
    missingId: {
      id = R.id.Be;
      ImageView closePopWindow = ViewBindings.findChildViewById(rootView, id);
      if (closePopWindow == null) {
        break missingId;
      }

      id = R.id.ne0;
      ListView popCouponListView = ViewBindings.findChildViewById(rootView, id);
      if (popCouponListView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new PopUseCouponBinding((LinearLayout) rootView, closePopWindow, popCouponListView);
    }
    // If R.id.Be is missing, the message names that id and the ListView is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
