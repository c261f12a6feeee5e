/*
 * Binds the play-help card item, whose root is a CardView holding a text view under iv_add, a
 * camera picture, two RelativeLayout containers and two further text views. inflate builds
 * R.layout.item_play_help and optionally attaches it. bind resolves all six children by ID in
 * field order and constructs the binding only when every lookup succeeds. A missing child ends
 * bind with a NullPointerException carrying that child's resource name, so callers never receive a
 * partly filled binding.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ItemPlayHelpBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as TextView. findChildViewById is generic, so if the view under iv_add is another widget
   * type, the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final TextView ivAdd;

  @NonNull
  public final ImageView ivCameraPic;

  @NonNull
  public final RelativeLayout llAddCamera;

  @NonNull
  public final RelativeLayout rlPlayVideo;

  @NonNull
  public final TextView tvBindHint;

  @NonNull
  public final TextView tvCameraStatus;

  private ItemPlayHelpBinding(@NonNull CardView rootView, @NonNull TextView ivAdd,
      @NonNull ImageView ivCameraPic, @NonNull RelativeLayout llAddCamera,
      @NonNull RelativeLayout rlPlayVideo, @NonNull TextView tvBindHint,
      @NonNull TextView tvCameraStatus) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivCameraPic = ivCameraPic;
    this.llAddCamera = llAddCamera;
    this.rlPlayVideo = rlPlayVideo;
    this.tvBindHint = tvBindHint;
    this.tvCameraStatus = tvCameraStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_play_help, parent, false);
    // parent must not be null here. It is also passed to inflate, so the root's layout params
    // match the container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayHelpBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_add;
      TextView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_camera_pic;
      ImageView ivCameraPic = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraPic == null) {
        break missingId;
      }

      id = R.id.ll_add_camera;
      RelativeLayout llAddCamera = ViewBindings.findChildViewById(rootView, id);
      if (llAddCamera == null) {
        break missingId;
      }

      id = R.id.rl_play_video;
      RelativeLayout rlPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayVideo == null) {
        break missingId;
      }

      id = R.id.tv_bind_hint;
      TextView tvBindHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBindHint == null) {
        break missingId;
      }

      id = R.id.tv_camera_status;
      TextView tvCameraStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraStatus == null) {
        break missingId;
      }

      // The root is cast to CardView. All six children are non-null at this point, because any
      // failed null check would have left the block.
      return new ItemPlayHelpBinding((CardView) rootView, ivAdd, ivCameraPic, llAddCamera,
          rlPlayVideo, tvBindHint, tvCameraStatus);
    }
    // Reached only by break. id then names the first child absent in the order iv_add,
    // iv_camera_pic, ll_add_camera, rl_play_video, tv_bind_hint, tv_camera_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
