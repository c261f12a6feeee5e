/*
 * Gives typed access to the devfun_cloud_ad3 layout. inflate builds it and passes the root to
 * bind. bind finds the iv_cloud_display3 image by ID and stores the LinearLayout root both as the
 * private root and as llLiveCloud3. A missing image makes bind throw a NullPointerException that
 * names its ID.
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

public final class DevfunCloudAd3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCloudDisplay3;

  /**
   * Refers to the root view itself, so it is identical to getRoot(); it is assigned in bind by
   * casting, not by searching.
   */
  @NonNull
  public final LinearLayout llLiveCloud3;

  private DevfunCloudAd3Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCloudDisplay3, @NonNull LinearLayout llLiveCloud3) {
    this.rootView = rootView;
    this.ivCloudDisplay3 = ivCloudDisplay3;
    this.llLiveCloud3 = llLiveCloud3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevfunCloudAd3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevfunCloudAd3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root, not the parent. When attachToParent is
    // true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.devfun_cloud_ad3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevfunCloudAd3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_cloud_display3;
      ImageView ivCloudDisplay3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudDisplay3 == null) {
        break missingId;
      }

      // Casting the root here means a layout whose root is not a LinearLayout fails with
      // ClassCastException, not with the missing-view message.
      LinearLayout llLiveCloud3 = (LinearLayout) rootView;

      return new DevfunCloudAd3Binding((LinearLayout) rootView, ivCloudDisplay3, llLiveCloud3);
    }
    // Only the image lookup can break out of the block, so the resource name reported is always
    // the one for iv_cloud_display3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
