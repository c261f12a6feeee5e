/*
 * Binds a camera-update list item: a FrameLayout root with device and compatibility images, a
 * loading ProgressBar, and name and compatibility text. inflate builds
 * R.layout.item_pm_camera_update, optionally attaches it to a parent, and then bind resolves the
 * five children by ID. The binding is created only after all five are found. Otherwise a
 * NullPointerException carries the first missing resource name.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ItemPmCameraUpdateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCompatibility;

  @NonNull
  public final ImageView ivDevice;

  /**
   * Exposed as a ProgressBar. Nothing here changes its visibility or progress.
   */
  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView txtCompatibility;

  private ItemPmCameraUpdateBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivCompatibility, @NonNull ImageView ivDevice,
      @NonNull ProgressBar pbLoading, @NonNull TextView tvName,
      @NonNull TextView txtCompatibility) {
    this.rootView = rootView;
    this.ivCompatibility = ivCompatibility;
    this.ivDevice = ivDevice;
    this.pbLoading = pbLoading;
    this.tvName = tvName;
    this.txtCompatibility = txtCompatibility;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPmCameraUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPmCameraUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pm_camera_update, parent, false);
    // Attachment happens after inflation and before bind, so a null parent with attachToParent
    // true throws before any lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPmCameraUpdateBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // id tracks the current lookup. If iv_compatibility itself is missing, the break happens at
      // once and no further IDs are tried.
      id = R.id.iv_compatibility;
      ImageView ivCompatibility = ViewBindings.findChildViewById(rootView, id);
      if (ivCompatibility == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.txt_compatibility;
      TextView txtCompatibility = ViewBindings.findChildViewById(rootView, id);
      if (txtCompatibility == null) {
        break missingId;
      }

      // Every local passed here passed its null check, so the @NonNull fields hold real views.
      return new ItemPmCameraUpdateBinding((FrameLayout) rootView, ivCompatibility, ivDevice,
          pbLoading, tvName, txtCompatibility);
    }
    // getResourceName maps the int ID back to its name, so the message is readable rather than a
    // raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
