/*
 * Holds the views of the banner_item_card layout: a RelativeLayout root with a CardView and an
 * ImageView inside it. inflate creates the tree and hands it to bind. bind resolves both children
 * in order and fails on the first one it cannot find.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class BannerItemCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvCloudFeatures;

  @NonNull
  public final ImageView imgCloudFeatures;

  private BannerItemCardBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvCloudFeatures, @NonNull ImageView imgCloudFeatures) {
    this.rootView = rootView;
    this.cvCloudFeatures = cvCloudFeatures;
    this.imgCloudFeatures = imgCloudFeatures;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added to the parent afterwards by hand, so the binding
    // sees the same root either way.
    View root = inflater.inflate(R.layout.banner_item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerItemCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break out of this block leaves id naming the view
    // that was absent. If the CardView is missing, the ImageView is never searched.
    missingId: {
      id = R.id.cv_cloud_features;
      CardView cvCloudFeatures = ViewBindings.findChildViewById(rootView, id);
      if (cvCloudFeatures == null) {
        break missingId;
      }

      id = R.id.img_cloud_features;
      ImageView imgCloudFeatures = ViewBindings.findChildViewById(rootView, id);
      if (imgCloudFeatures == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so bind throws ClassCastException when given a tree
      // with another root type.
      return new BannerItemCardBinding((RelativeLayout) rootView, cvCloudFeatures,
          imgCloudFeatures);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Pairs the text with the full resource name, e.g. "Missing required view with ID:
    // com.dorvania.yicamera:id/img_cloud_features".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
