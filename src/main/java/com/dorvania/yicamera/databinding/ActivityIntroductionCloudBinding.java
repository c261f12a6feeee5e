/*
 * Wraps the l4 layout, a RelativeLayout root holding a button, an ImageView, a nested
 * RelativeLayout and a RecyclerView. bind is the single place where instances are created: it
 * checks each id under the given root and builds the binding only when all four are found. Both
 * inflate methods feed the new tree into bind.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityIntroductionCloudBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btPurchaseCloud;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final RelativeLayout rlAd;

  @NonNull
  public final RecyclerView rvIntroduction;

  private ActivityIntroductionCloudBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btPurchaseCloud, @NonNull ImageView ivAd, @NonNull RelativeLayout rlAd,
      @NonNull RecyclerView rvIntroduction) {
    this.rootView = rootView;
    this.btPurchaseCloud = btPurchaseCloud;
    this.ivAd = ivAd;
    this.rlAd = rlAd;
    this.rvIntroduction = rvIntroduction;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroductionCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroductionCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately from inflation, so a true flag with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.l4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroductionCloudBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with id holding its resource id.
    int id;
    // Lookups stop at the first absent view, leaving id set to that view's resource id.
    missingId: {
      id = R.id.d8;
      Button btPurchaseCloud = ViewBindings.findChildViewById(rootView, id);
      if (btPurchaseCloud == null) {
        break missingId;
      }

      id = R.id.NC;
      ImageView ivAd = ViewBindings.findChildViewById(rootView, id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.xi0;
      RelativeLayout rlAd = ViewBindings.findChildViewById(rootView, id);
      if (rlAd == null) {
        break missingId;
      }

      id = R.id.vn0;
      RecyclerView rvIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (rvIntroduction == null) {
        break missingId;
      }

      // The root passed in must itself be a RelativeLayout, otherwise the cast throws
      // ClassCastException.
      return new ActivityIntroductionCloudBinding((RelativeLayout) rootView, btPurchaseCloud, ivAd,
          rlAd, rvIntroduction);
    }
    // The failing id becomes a resource name for the message before the exception is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
