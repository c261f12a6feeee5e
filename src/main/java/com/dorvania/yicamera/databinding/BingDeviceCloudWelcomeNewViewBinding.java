/*
 * Binds the bing_device_cloud_welcome_new_view layout: a RelativeLayout root holding four images,
 * three text views and one plain View. bind resolves the eight children one after another, each by
 * its own id, and builds the holder only if every one is found. inflate creates the tree and ends
 * in bind, after which callers read the public fields directly.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class BingDeviceCloudWelcomeNewViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iv01;

  @NonNull
  public final ImageView iv02;

  @NonNull
  public final ImageView iv03;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNext;

  /**
   * This field is typed only as View, so no widget-specific cast is applied and whatever view
   * class carries view_01 is accepted.
   */
  @NonNull
  public final View view01;

  private BingDeviceCloudWelcomeNewViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iv01, @NonNull ImageView iv02, @NonNull ImageView iv03,
      @NonNull ImageView ivTop, @NonNull TextView tv, @NonNull TextView tvContent,
      @NonNull TextView tvNext, @NonNull View view01) {
    this.rootView = rootView;
    this.iv01 = iv01;
    this.iv02 = iv02;
    this.iv03 = iv03;
    this.ivTop = ivTop;
    this.tv = tv;
    this.tvContent = tvContent;
    this.tvNext = tvNext;
    this.view01 = view01;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BingDeviceCloudWelcomeNewViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BingDeviceCloudWelcomeNewViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. When attachToParent is true the root is added
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bing_device_cloud_welcome_new_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BingDeviceCloudWelcomeNewViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order from iv_01 to view_01 and stop at the first null. For example, if
    // iv_01 and iv_02 exist but iv_03 does not, the block breaks with id set to iv_03 and the
    // later five views are never searched.
    missingId: {
      id = R.id.iv_01;
      ImageView iv01 = ViewBindings.findChildViewById(rootView, id);
      if (iv01 == null) {
        break missingId;
      }

      id = R.id.iv_02;
      ImageView iv02 = ViewBindings.findChildViewById(rootView, id);
      if (iv02 == null) {
        break missingId;
      }

      id = R.id.iv_03;
      ImageView iv03 = ViewBindings.findChildViewById(rootView, id);
      if (iv03 == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.view_01;
      View view01 = ViewBindings.findChildViewById(rootView, id);
      if (view01 == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all lookups, so a wrong root type surfaces
      // as ClassCastException once every child was found.
      return new BingDeviceCloudWelcomeNewViewBinding((RelativeLayout) rootView, iv01, iv02, iv03,
          ivTop, tv, tvContent, tvNext, view01);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and it
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
