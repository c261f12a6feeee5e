/*
 * Binds a layout whose root is a FrameLayout to a crop view from the com.edmodo.cropper library
 * and two ImageViews. Inflating goes through bind, which finds the three views by id in a fixed
 * order and throws a NullPointerException naming the first one missing. The resulting fields are
 * final and set once by the private constructor.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.edmodo.cropper.CropImageView;

public final class ActivityCloudPeopleStatisticsMonitorAreaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The field shares its type's simple name; Java resolves each use by context, so the type name
   * still works in declarations while plain expressions refer to the field.
   */
  @NonNull
  public final CropImageView CropImageView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnCrop;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private ActivityCloudPeopleStatisticsMonitorAreaBinding(@NonNull FrameLayout rootView,
      @NonNull CropImageView CropImageView, @NonNull ImageView btnBack, @NonNull ImageView btnCrop) {
    this.rootView = rootView;
    this.CropImageView = CropImageView;
    this.btnBack = btnBack;
    this.btnCrop = btnCrop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudPeopleStatisticsMonitorAreaBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudPeopleStatisticsMonitorAreaBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root returned is the layout's own root; attaching, if
    // asked for, needs a non-null parent.
    View root = inflater.inflate(R.layout.D2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudPeopleStatisticsMonitorAreaBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // The crop view is looked up first, so if it and a button are both missing, the message
      // names the crop view's id.
      id = R.id.g;
      CropImageView CropImageView = ViewBindings.findChildViewById(rootView, id);
      if (CropImageView == null) {
        break missingId;
      }

      id = R.id.o8;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.A8;
      ImageView btnCrop = ViewBindings.findChildViewById(rootView, id);
      if (btnCrop == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if bind was given a root of another type.
      return new ActivityCloudPeopleStatisticsMonitorAreaBinding((FrameLayout) rootView,
          CropImageView, btnBack, btnCrop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
