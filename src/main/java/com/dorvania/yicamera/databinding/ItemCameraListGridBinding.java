package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

/**
 * Holds direct references to the views of the camera grid item, whose root is a CardView. Once
 * bind returns, every field is non-null, so callers can use them without checks.
 */
public final class ItemCameraListGridBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout alarmTriggered;

  @NonNull
  public final RelativeLayout cameraArmDisarm;

  @NonNull
  public final RelativeLayout cameraArmDisarmLabel;

  @NonNull
  public final View cameraMask;

  /**
   * This is the same object as the root. It is exposed under its own name as well as through
   * getRoot.
   */
  @NonNull
  public final CardView cvGridCamera;

  @NonNull
  public final RelativeLayout gridCameraView;

  @NonNull
  public final ImageView imgIncompleteGrid;

  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final ImageView ivCameraArmDisarmStatus;

  @NonNull
  public final ImageView ivCameraPic;

  @NonNull
  public final ImageView ivCameraState;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView proSecurityBadge;

  @NonNull
  public final ImageView text4g;

  @NonNull
  public final TextView tvCameraArmDisarmStatus;

  @NonNull
  public final TextView tvCameraName;

  @NonNull
  public final TextView tvCameraSharedName;

  @NonNull
  public final TextView txtAlarmTriggeredGrid;

  @NonNull
  public final RelativeLayout viewOffline;

  private ItemCameraListGridBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout alarmTriggered, @NonNull RelativeLayout cameraArmDisarm,
      @NonNull RelativeLayout cameraArmDisarmLabel, @NonNull View cameraMask,
      @NonNull CardView cvGridCamera, @NonNull RelativeLayout gridCameraView,
      @NonNull ImageView imgIncompleteGrid, @NonNull ImageView ivCall,
      @NonNull ImageView ivCameraArmDisarmStatus, @NonNull ImageView ivCameraPic,
      @NonNull ImageView ivCameraState, @NonNull ImageView ivMenu,
      @NonNull ImageView proSecurityBadge, @NonNull ImageView text4g,
      @NonNull TextView tvCameraArmDisarmStatus, @NonNull TextView tvCameraName,
      @NonNull TextView tvCameraSharedName, @NonNull TextView txtAlarmTriggeredGrid,
      @NonNull RelativeLayout viewOffline) {
    this.rootView = rootView;
    this.alarmTriggered = alarmTriggered;
    this.cameraArmDisarm = cameraArmDisarm;
    this.cameraArmDisarmLabel = cameraArmDisarmLabel;
    this.cameraMask = cameraMask;
    this.cvGridCamera = cvGridCamera;
    this.gridCameraView = gridCameraView;
    this.imgIncompleteGrid = imgIncompleteGrid;
    this.ivCall = ivCall;
    this.ivCameraArmDisarmStatus = ivCameraArmDisarmStatus;
    this.ivCameraPic = ivCameraPic;
    this.ivCameraState = ivCameraState;
    this.ivMenu = ivMenu;
    this.proSecurityBadge = proSecurityBadge;
    this.text4g = text4g;
    this.tvCameraArmDisarmStatus = tvCameraArmDisarmStatus;
    this.tvCameraName = tvCameraName;
    this.tvCameraSharedName = tvCameraSharedName;
    this.txtAlarmTriggeredGrid = txtAlarmTriggeredGrid;
    this.viewOffline = viewOffline;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCameraListGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraListGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout parameters apply. Attaching happens separately
    // below, so bind always gets the item root rather than the parent.
    View root = inflater.inflate(R.layout.km, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in a fixed order and throws on the first one that is absent. The
   * order only decides which id the message names when several are missing. The root must be a
   * CardView, or the casts throw a ClassCastException.
   */
  @NonNull
  public static ItemCameraListGridBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.c2;
      RelativeLayout alarmTriggered = ViewBindings.findChildViewById(rootView, id);
      if (alarmTriggered == null) {
        break missingId;
      }

      id = R.id.qb;
      RelativeLayout cameraArmDisarm = ViewBindings.findChildViewById(rootView, id);
      if (cameraArmDisarm == null) {
        break missingId;
      }

      id = R.id.rb;
      RelativeLayout cameraArmDisarmLabel = ViewBindings.findChildViewById(rootView, id);
      if (cameraArmDisarmLabel == null) {
        break missingId;
      }

      id = R.id.Cb;
      View cameraMask = ViewBindings.findChildViewById(rootView, id);
      if (cameraMask == null) {
        break missingId;
      }

      // The lookup only searches the root's children, so the card is taken from the root itself.
      // It can never be reported missing.
      CardView cvGridCamera = (CardView) rootView;

      id = R.id.eu;
      RelativeLayout gridCameraView = ViewBindings.findChildViewById(rootView, id);
      if (gridCameraView == null) {
        break missingId;
      }

      id = R.id.zx;
      ImageView imgIncompleteGrid = ViewBindings.findChildViewById(rootView, id);
      if (imgIncompleteGrid == null) {
        break missingId;
      }

      id = R.id.qE;
      ImageView ivCall = ViewBindings.findChildViewById(rootView, id);
      if (ivCall == null) {
        break missingId;
      }

      id = R.id.tE;
      ImageView ivCameraArmDisarmStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraArmDisarmStatus == null) {
        break missingId;
      }

      id = R.id.AE;
      ImageView ivCameraPic = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraPic == null) {
        break missingId;
      }

      id = R.id.EE;
      ImageView ivCameraState = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraState == null) {
        break missingId;
      }

      id = R.id.sH;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.mf0;
      ImageView proSecurityBadge = ViewBindings.findChildViewById(rootView, id);
      if (proSecurityBadge == null) {
        break missingId;
      }

      id = R.id.FE0;
      ImageView text4g = ViewBindings.findChildViewById(rootView, id);
      if (text4g == null) {
        break missingId;
      }

      id = R.id.JM0;
      TextView tvCameraArmDisarmStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraArmDisarmStatus == null) {
        break missingId;
      }

      id = R.id.bN0;
      TextView tvCameraName = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraName == null) {
        break missingId;
      }

      id = R.id.nN0;
      TextView tvCameraSharedName = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraSharedName == null) {
        break missingId;
      }

      id = R.id.e81;
      TextView txtAlarmTriggeredGrid = ViewBindings.findChildViewById(rootView, id);
      if (txtAlarmTriggeredGrid == null) {
        break missingId;
      }

      id = R.id.va1;
      RelativeLayout viewOffline = ViewBindings.findChildViewById(rootView, id);
      if (viewOffline == null) {
        break missingId;
      }

      return new ItemCameraListGridBinding((CardView) rootView, alarmTriggered, cameraArmDisarm,
          cameraArmDisarmLabel, cameraMask, cvGridCamera, gridCameraView, imgIncompleteGrid, ivCall,
          ivCameraArmDisarmStatus, ivCameraPic, ivCameraState, ivMenu, proSecurityBadge, text4g,
          tvCameraArmDisarmStatus, tvCameraName, tvCameraSharedName, txtAlarmTriggeredGrid,
          viewOffline);
    }
    // Reports the resource name of the id, not the raw number, so the missing view can be matched
    // to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
