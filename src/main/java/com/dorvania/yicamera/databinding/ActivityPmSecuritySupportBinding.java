/*
 * Binds the list and card view of the layout R.layout.D5, under a RelativeLayout root, into two
 * final fields. bind creates an instance only after both lookups succeed. inflate produces the
 * root and forwards it to bind, and bind can also be called on a root inflated elsewhere.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityPmSecuritySupportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Uses the same id, R.id.lM0, and the same CardView type as the field of this name in
   * ActivityPmSecurityCameraSupportBinding.
   */
  @NonNull
  public final CardView tvBuyAmazonCamera;

  private ActivityPmSecuritySupportBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull CardView tvBuyAmazonCamera) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvBuyAmazonCamera = tvBuyAmazonCamera;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPmSecuritySupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPmSecuritySupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false sizes the root for that parent while keeping the
    // returned view as the root that bind expects.
    View root = inflater.inflate(R.layout.D5, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPmSecuritySupportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, so a missing R.id.Vg0 is reported even when R.id.lM0 is
      // missing too.
      id = R.id.Vg0;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.lM0;
      CardView tvBuyAmazonCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyAmazonCamera == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after both lookups
      // have passed.
      return new ActivityPmSecuritySupportBinding((RelativeLayout) rootView, recyclerView,
          tvBuyAmazonCamera);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
