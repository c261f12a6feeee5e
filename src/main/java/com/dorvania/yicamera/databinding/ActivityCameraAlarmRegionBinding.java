/*
 * Gives typed access to the views of R.layout.Q0, whose root is a FrameLayout holding a
 * CropImageView from the imported cropper library, two ImageViews, two Buttons, a RelativeLayout
 * and a TextView. inflate builds the tree and passes it to bind, which resolves all seven children
 * in field order. bind throws with the resource name of the first child it cannot find, and
 * otherwise hands every view to the private constructor.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.edmodo.cropper.CropImageView;

public final class ActivityCameraAlarmRegionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout CameraAlarmRegionBackground;

  @NonNull
  public final TextView CameraAlarmRegionBackgroundPrompt;

  /**
   * The field's name matches its type name. In a declaration the first CropImageView is read as
   * the type, and in an expression it is read as this field or as the local in bind.
   */
  @NonNull
  public final CropImageView CropImageView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnCrop;

  @NonNull
  public final Button cameraAlarmRegionBackButton;

  @NonNull
  public final Button cameraAlarmRegionSetupButton;

  /**
   * Stores references only. Several parameters share a type, so the argument order in bind must
   * match this order or views end up in the wrong fields.
   */
  private ActivityCameraAlarmRegionBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout CameraAlarmRegionBackground,
      @NonNull TextView CameraAlarmRegionBackgroundPrompt, @NonNull CropImageView CropImageView,
      @NonNull ImageView btnBack, @NonNull ImageView btnCrop, @NonNull Button cameraAlarmRegionBackButton,
      @NonNull Button cameraAlarmRegionSetupButton) {
    this.rootView = rootView;
    this.CameraAlarmRegionBackground = CameraAlarmRegionBackground;
    this.CameraAlarmRegionBackgroundPrompt = CameraAlarmRegionBackgroundPrompt;
    this.CropImageView = CropImageView;
    this.btnBack = btnBack;
    this.btnCrop = btnCrop;
    this.cameraAlarmRegionBackButton = cameraAlarmRegionBackButton;
    this.cameraAlarmRegionSetupButton = cameraAlarmRegionSetupButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraAlarmRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraAlarmRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the root itself is returned rather
    // than the parent.
    View root = inflater.inflate(R.layout.Q0, parent, false);
    // attachToParent true requires a non-null parent, since parent receives the root through
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraAlarmRegionBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id, which the exception below names.
    int id;
    missingId: {
      id = R.id.e;
      RelativeLayout CameraAlarmRegionBackground = ViewBindings.findChildViewById(rootView, id);
      if (CameraAlarmRegionBackground == null) {
        break missingId;
      }

      id = R.id.f;
      TextView CameraAlarmRegionBackgroundPrompt = ViewBindings.findChildViewById(rootView, id);
      if (CameraAlarmRegionBackgroundPrompt == null) {
        break missingId;
      }

      id = R.id.g;
      // The local shares its type's simple name; after this line the name refers to the variable
      // wherever an expression is expected.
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

      id = R.id.Rb;
      Button cameraAlarmRegionBackButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraAlarmRegionBackButton == null) {
        break missingId;
      }

      id = R.id.Sb;
      Button cameraAlarmRegionSetupButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraAlarmRegionSetupButton == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all seven lookups succeed, so a root of another
      // type surfaces as ClassCastException here.
      return new ActivityCameraAlarmRegionBinding((FrameLayout) rootView,
          CameraAlarmRegionBackground, CameraAlarmRegionBackgroundPrompt, CropImageView, btnBack,
          btnCrop, cameraAlarmRegionBackButton, cameraAlarmRegionSetupButton);
    }
    // id holds the last id tried, which is the missing one, and is reported in its
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
