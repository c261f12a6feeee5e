/*
 * Inflates the activity_cameranaming layout and holds typed references to fourteen views beneath
 * its RelativeLayout root, including an EditText, a RecyclerView and an AntsVideoPlayer4. The
 * inflate overloads inflate the layout unattached, optionally add it to a parent, and then call
 * bind. bind looks up the children one at a time in declaration order, stops at the first one that
 * is absent and reports it by name. One field, llBackground, is not looked up at all: it is the
 * root view itself, so it and getRoot return the same object.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.syvolin.camera.sdk.AntsVideoPlayer4;

public final class ActivityCameranamingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etCameraName;

  @NonNull
  public final ImageView ivCameraSuccess;

  /**
   * Holds the same object as rootView, because bind assigns the root to it directly instead of
   * searching for a child.
   */
  @NonNull
  public final RelativeLayout llBackground;

  @NonNull
  public final Button next;

  @NonNull
  public final ProgressBar pbCameraSuccess;

  @NonNull
  public final LinearLayout rlCameraNameModify;

  @NonNull
  public final RelativeLayout rlCameraSuccess;

  @NonNull
  public final RelativeLayout rlCameraSuccessImg;

  @NonNull
  public final RelativeLayout rlVideoPlayer;

  @NonNull
  public final RecyclerView rvCameraNames;

  @NonNull
  public final TextView tvCameraName;

  @NonNull
  public final TextView tvCameraSuccessNote;

  @NonNull
  public final TextView tvCameraSuccessTitle;

  @NonNull
  public final AntsVideoPlayer4 videoPlayer;

  private ActivityCameranamingBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etCameraName, @NonNull ImageView ivCameraSuccess,
      @NonNull RelativeLayout llBackground, @NonNull Button next,
      @NonNull ProgressBar pbCameraSuccess, @NonNull LinearLayout rlCameraNameModify,
      @NonNull RelativeLayout rlCameraSuccess, @NonNull RelativeLayout rlCameraSuccessImg,
      @NonNull RelativeLayout rlVideoPlayer, @NonNull RecyclerView rvCameraNames,
      @NonNull TextView tvCameraName, @NonNull TextView tvCameraSuccessNote,
      @NonNull TextView tvCameraSuccessTitle, @NonNull AntsVideoPlayer4 videoPlayer) {
    this.rootView = rootView;
    this.etCameraName = etCameraName;
    this.ivCameraSuccess = ivCameraSuccess;
    this.llBackground = llBackground;
    this.next = next;
    this.pbCameraSuccess = pbCameraSuccess;
    this.rlCameraNameModify = rlCameraNameModify;
    this.rlCameraSuccess = rlCameraSuccess;
    this.rlCameraSuccessImg = rlCameraSuccessImg;
    this.rlVideoPlayer = rlVideoPlayer;
    this.rvCameraNames = rvCameraNames;
    this.tvCameraName = tvCameraName;
    this.tvCameraSuccessNote = tvCameraSuccessNote;
    this.tvCameraSuccessTitle = tvCameraSuccessTitle;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameranamingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameranamingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false so the returned view is the layout root that bind casts.
    // Attaching is done below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_cameranaming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameranamingBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its ID in id, so breaking out of this block leaves id pointing at
    // the missing view. For example, if et_camera_name and iv_camera_success are found but next is
    // not, the message names next and no later view is searched for.
    missingId: {
      id = R.id.et_camera_name;
      EditText etCameraName = ViewBindings.findChildViewById(rootView, id);
      if (etCameraName == null) {
        break missingId;
      }

      id = R.id.iv_camera_success;
      ImageView ivCameraSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraSuccess == null) {
        break missingId;
      }

      // No lookup is made and id is left unchanged, because the root itself is this view.
      // ViewBindings.findChildViewById searches only the root's descendants and would not match
      // the root. The cast fails with a ClassCastException if the layout root is not a
      // RelativeLayout.
      RelativeLayout llBackground = (RelativeLayout) rootView;

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.pb_camera_success;
      ProgressBar pbCameraSuccess = ViewBindings.findChildViewById(rootView, id);
      if (pbCameraSuccess == null) {
        break missingId;
      }

      id = R.id.rl_camera_name_modify;
      LinearLayout rlCameraNameModify = ViewBindings.findChildViewById(rootView, id);
      if (rlCameraNameModify == null) {
        break missingId;
      }

      id = R.id.rl_camera_success;
      RelativeLayout rlCameraSuccess = ViewBindings.findChildViewById(rootView, id);
      if (rlCameraSuccess == null) {
        break missingId;
      }

      id = R.id.rl_camera_success_img;
      RelativeLayout rlCameraSuccessImg = ViewBindings.findChildViewById(rootView, id);
      if (rlCameraSuccessImg == null) {
        break missingId;
      }

      id = R.id.rl_video_player;
      RelativeLayout rlVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoPlayer == null) {
        break missingId;
      }

      id = R.id.rv_camera_names;
      RecyclerView rvCameraNames = ViewBindings.findChildViewById(rootView, id);
      if (rvCameraNames == null) {
        break missingId;
      }

      id = R.id.tv_camera_name;
      TextView tvCameraName = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraName == null) {
        break missingId;
      }

      id = R.id.tv_camera_success_note;
      TextView tvCameraSuccessNote = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraSuccessNote == null) {
        break missingId;
      }

      id = R.id.tv_camera_success_title;
      TextView tvCameraSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraSuccessTitle == null) {
        break missingId;
      }

      id = R.id.video_player;
      AntsVideoPlayer4 videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as llBackground, so both fields refer to one
      // view. This point is reached only after all thirteen child lookups succeeded.
      return new ActivityCameranamingBinding((RelativeLayout) rootView, etCameraName, ivCameraSuccess,
          llBackground, next, pbCameraSuccess, rlCameraNameModify, rlCameraSuccess,
          rlCameraSuccessImg, rlVideoPlayer, rvCameraNames, tvCameraName, tvCameraSuccessNote,
          tvCameraSuccessTitle, videoPlayer);
    }
    // Reached only by a break. getResourceName turns the last assigned id into a "package:id/name"
    // string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
