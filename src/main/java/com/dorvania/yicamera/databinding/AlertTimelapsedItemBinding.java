/*
 * Binds the timelapse alert item layout to ten required child views: three images, an item-type
 * container, a download progress bar, a loading container and four text views, under a
 * LinearLayout root. inflate creates the tree and calls bind. bind looks up the ten children in a
 * fixed order and throws an exception naming the first missing id, so a binding exists only when
 * the layout has all ten. Fields are final and set once in the private constructor.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class AlertTimelapsedItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivItemType;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivThumbImage;

  @NonNull
  public final LinearLayout llItemTypeLayout;

  /**
   * Required like every other child; bind fails if the layout has no view with this id.
   */
  @NonNull
  public final ProgressBar progressBarDownload;

  /**
   * A RelativeLayout child; bind casts whatever view carries this id to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVideoSize;

  @NonNull
  public final TextView tvYiLoading;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees that every
   * argument is non-null.
   */
  private AlertTimelapsedItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivItemType,
      @NonNull ImageView ivSelect, @NonNull ImageView ivThumbImage,
      @NonNull LinearLayout llItemTypeLayout, @NonNull ProgressBar progressBarDownload,
      @NonNull RelativeLayout rlLoading, @NonNull TextView tvDeviceName, @NonNull TextView tvTime,
      @NonNull TextView tvVideoSize, @NonNull TextView tvYiLoading) {
    this.rootView = rootView;
    this.ivItemType = ivItemType;
    this.ivSelect = ivSelect;
    this.ivThumbImage = ivThumbImage;
    this.llItemTypeLayout = llItemTypeLayout;
    this.progressBarDownload = progressBarDownload;
    this.rlLoading = rlLoading;
    this.tvDeviceName = tvDeviceName;
    this.tvTime = tvTime;
    this.tvVideoSize = tvVideoSize;
    this.tvYiLoading = tvYiLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertTimelapsedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertTimelapsedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent with false so the inflater builds suitable layout params without attaching;
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.j8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertTimelapsedItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.UG;
      // Lookups go from ivItemType to tvYiLoading. The first null result skips the rest and leaves
      // id at that view's id, for example the id used for ivSelect if the image above it was found
      // but ivSelect was not.
      ImageView ivItemType = ViewBindings.findChildViewById(rootView, id);
      if (ivItemType == null) {
        break missingId;
      }

      id = R.id.oJ;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.rK;
      ImageView ivThumbImage = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbImage == null) {
        break missingId;
      }

      id = R.id.JU;
      LinearLayout llItemTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (llItemTypeLayout == null) {
        break missingId;
      }

      id = R.id.yf0;
      ProgressBar progressBarDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressBarDownload == null) {
        break missingId;
      }

      id = R.id.ek0;
      RelativeLayout rlLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.aQ0;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.J01;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.G21;
      TextView tvVideoSize = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoSize == null) {
        break missingId;
      }

      id = R.id.u31;
      TextView tvYiLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvYiLoading == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException, which can happen
      // only after all ten children were found.
      return new AlertTimelapsedItemBinding((LinearLayout) rootView, ivItemType, ivSelect,
          ivThumbImage, llItemTypeLayout, progressBarDownload, rlLoading, tvDeviceName, tvTime,
          tvVideoSize, tvYiLoading);
    }
    // Converts the id of the failed lookup into its resource name, so the exception message names
    // the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
