/*
 * Gives typed access to the devfun_cloud_ad2 layout. inflate builds it, and bind finds the
 * iv_cloud_display2 image by ID. The LinearLayout root is stored twice: as the private root and as
 * llLiveCloud2. If the image is missing, a NullPointerException is thrown that names its ID.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.yiplayer.R;

public final class DevfunCloudAd2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCloudDisplay2;

  /**
   * The same object as the root returned by getRoot(), because bind assigns it from the root view
   * instead of searching for it.
   */
  @NonNull
  public final LinearLayout llLiveCloud2;

  private DevfunCloudAd2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCloudDisplay2, @NonNull LinearLayout llLiveCloud2) {
    this.rootView = rootView;
    this.ivCloudDisplay2 = ivCloudDisplay2;
    this.llLiveCloud2 = llLiveCloud2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevfunCloudAd2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevfunCloudAd2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root. The optional attach below
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.devfun_cloud_ad2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevfunCloudAd2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_cloud_display2;
      ImageView ivCloudDisplay2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudDisplay2 == null) {
        break missingId;
      }

      // The root is taken directly instead of through findChildViewById. A root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout llLiveCloud2 = (LinearLayout) rootView;

      return new DevfunCloudAd2Binding((LinearLayout) rootView, ivCloudDisplay2, llLiveCloud2);
    }
    // Reached only when the image lookup fails. At that point id is still R.id.iv_cloud_display2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
