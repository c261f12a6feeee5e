/*
 * Binds a layout with a LinearLayout root to the ImageView ivBabyStatus and the TextView
 * tvBabyStatus. The inflate overloads load R.layout.V4 and go through bind. bind looks up R.id.Rc
 * and then R.id.iy, and returns a binding only when both are present.
 */
package com.syvolin.yiplayer.databinding;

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

import com.syvolin.yiplayer.R;

public final class LayoutBabyCryStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBabyStatus;

  @NonNull
  public final TextView tvBabyStatus;

  private LayoutBabyCryStatusBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBabyStatus, @NonNull TextView tvBabyStatus) {
    this.rootView = rootView;
    this.ivBabyStatus = ivBabyStatus;
    this.tvBabyStatus = tvBabyStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBabyCryStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBabyCryStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView applies attachToParent after inflation, not the inflater, so the returned binding
    // still wraps the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.V4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBabyCryStatusBinding bind(@NonNull View rootView) {
    int id;
    // If both children are absent, only R.id.Rc is reported, because the block is left at the
    // first failure.
    missingId: {
      id = R.id.Rc;
      ImageView ivBabyStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivBabyStatus == null) {
        break missingId;
      }

      id = R.id.iy;
      TextView tvBabyStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBabyStatus == null) {
        break missingId;
      }

      return new LayoutBabyCryStatusBinding((LinearLayout) rootView, ivBabyStatus, tvBabyStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
