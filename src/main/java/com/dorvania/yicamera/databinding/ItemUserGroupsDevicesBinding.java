/*
 * Gives typed access to the eleven views of one device row in the layout R.layout.Jo, covering
 * images, text labels and container layouts. inflate builds the tree and forwards its root to
 * bind. bind looks up every child in a fixed order, storing the current id before each lookup. It
 * passes all eleven to the private constructor only when every lookup succeeds. Any single missing
 * view makes bind throw, so a caller never holds a partly filled binding. The fields are final and
 * are set only in the constructor.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ItemUserGroupsDevicesBinding implements ViewBinding {
  /**
   * Root of the row; bind casts the given view to LinearLayout, so getRoot can return that type
   * without a further check.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cloudBadgeIv;

  @NonNull
  public final FrameLayout flCameraInfo;

  @NonNull
  public final ImageView ivCameraPic;

  @NonNull
  public final ImageView ivCameraPrefix;

  @NonNull
  public final ImageView ivCameraState;

  @NonNull
  public final RelativeLayout rlCameraHeader;

  @NonNull
  public final ImageView safeBadgeIv;

  @NonNull
  public final TextView tvCameraName;

  @NonNull
  public final TextView tvCameraSharedName;

  @NonNull
  public final TextView tvCameraStatusOffline;

  @NonNull
  public final RelativeLayout viewOffline;

  private ItemUserGroupsDevicesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cloudBadgeIv, @NonNull FrameLayout flCameraInfo,
      @NonNull ImageView ivCameraPic, @NonNull ImageView ivCameraPrefix,
      @NonNull ImageView ivCameraState, @NonNull RelativeLayout rlCameraHeader,
      @NonNull ImageView safeBadgeIv, @NonNull TextView tvCameraName,
      @NonNull TextView tvCameraSharedName, @NonNull TextView tvCameraStatusOffline,
      @NonNull RelativeLayout viewOffline) {
    this.rootView = rootView;
    this.cloudBadgeIv = cloudBadgeIv;
    this.flCameraInfo = flCameraInfo;
    this.ivCameraPic = ivCameraPic;
    this.ivCameraPrefix = ivCameraPrefix;
    this.ivCameraState = ivCameraState;
    this.rlCameraHeader = rlCameraHeader;
    this.safeBadgeIv = safeBadgeIv;
    this.tvCameraName = tvCameraName;
    this.tvCameraSharedName = tvCameraSharedName;
    this.tvCameraStatusOffline = tvCameraStatusOffline;
    this.viewOffline = viewOffline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserGroupsDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container to generate the root's layout params, so its layout_ attributes
    // from the XML take effect only once it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserGroupsDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, and attachment done by addView here, so the
    // returned root is the inflated view itself rather than parent; attachToParent true with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.Jo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserGroupsDevicesBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress so the code after the labeled block knows which view
    // was absent.
    int id;
    missingId: {
      id = R.id.Hf;
      // findChildViewById is generic and infers the target type, so a view with this id but a
      // different class fails with ClassCastException here, not with the missing-view message.
      ImageView cloudBadgeIv = ViewBindings.findChildViewById(rootView, id);
      if (cloudBadgeIv == null) {
        break missingId;
      }

      id = R.id.oq;
      FrameLayout flCameraInfo = ViewBindings.findChildViewById(rootView, id);
      if (flCameraInfo == null) {
        break missingId;
      }

      id = R.id.AE;
      ImageView ivCameraPic = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraPic == null) {
        break missingId;
      }

      id = R.id.BE;
      ImageView ivCameraPrefix = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraPrefix == null) {
        break missingId;
      }

      id = R.id.EE;
      ImageView ivCameraState = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraState == null) {
        break missingId;
      }

      // Lookups continue in declaration order; e.g. if the five lookups before this one succeed
      // and this one returns null, id stays R.id.Si0 and none of the later six are tried.
      id = R.id.Si0;
      RelativeLayout rlCameraHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlCameraHeader == null) {
        break missingId;
      }

      id = R.id.Ko0;
      ImageView safeBadgeIv = ViewBindings.findChildViewById(rootView, id);
      if (safeBadgeIv == null) {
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

      id = R.id.vN0;
      TextView tvCameraStatusOffline = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraStatusOffline == null) {
        break missingId;
      }

      id = R.id.va1;
      RelativeLayout viewOffline = ViewBindings.findChildViewById(rootView, id);
      if (viewOffline == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the argument order must match the
      // constructor's parameter order, since several parameters share a type and a swap would
      // compile.
      return new ItemUserGroupsDevicesBinding((LinearLayout) rootView, cloudBadgeIv, flCameraInfo,
          ivCameraPic, ivCameraPrefix, ivCameraState, rlCameraHeader, safeBadgeIv, tvCameraName,
          tvCameraSharedName, tvCameraStatusOffline, viewOffline);
    }
    // Runs only after a break; getResourceName yields the full package:type/entry name of the
    // remembered id, and it throws Resources.NotFoundException if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
