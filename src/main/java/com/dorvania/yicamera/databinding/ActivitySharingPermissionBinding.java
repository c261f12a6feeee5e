package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

/**
 * Binding for R.layout.activity_sharing_permission: the permission card and the screen-camera card, each with its option rows, icons and note, and the save and saving buttons.
 */
public final class ActivitySharingPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvPermission;

  @NonNull
  public final CardView cvScreenCamera;

  @NonNull
  public final ImageView ivPermissionLiveActivity;

  @NonNull
  public final ImageView ivPermissionLiveOnly;

  @NonNull
  public final ImageView ivScreenCameraCallOnly;

  @NonNull
  public final ImageView ivScreenCameraLiveActivity;

  @NonNull
  public final ImageView ivScreenCameraLiveOnly;

  @NonNull
  public final LinearLayout llPermissionLiveActivity;

  @NonNull
  public final LinearLayout llPermissionLiveOnly;

  @NonNull
  public final LinearLayout llScreenCameraCallOnly;

  @NonNull
  public final LinearLayout llScreenCameraLiveActivity;

  @NonNull
  public final LinearLayout llScreenCameraLiveOnly;

  @NonNull
  public final TextView tvBtnSave;

  @NonNull
  public final TextView tvBtnSaving;

  @NonNull
  public final TextView tvPermissionNote;

  @NonNull
  public final TextView tvScreenCameraNote;

  private ActivitySharingPermissionBinding(@NonNull LinearLayout rootView, @NonNull CardView cvPermission, @NonNull CardView cvScreenCamera, @NonNull ImageView ivPermissionLiveActivity, @NonNull ImageView ivPermissionLiveOnly, @NonNull ImageView ivScreenCameraCallOnly, @NonNull ImageView ivScreenCameraLiveActivity, @NonNull ImageView ivScreenCameraLiveOnly, @NonNull LinearLayout llPermissionLiveActivity, @NonNull LinearLayout llPermissionLiveOnly, @NonNull LinearLayout llScreenCameraCallOnly, @NonNull LinearLayout llScreenCameraLiveActivity, @NonNull LinearLayout llScreenCameraLiveOnly, @NonNull TextView tvBtnSave, @NonNull TextView tvBtnSaving, @NonNull TextView tvPermissionNote, @NonNull TextView tvScreenCameraNote) {
    this.rootView = rootView;
    this.cvPermission = cvPermission;
    this.cvScreenCamera = cvScreenCamera;
    this.ivPermissionLiveActivity = ivPermissionLiveActivity;
    this.ivPermissionLiveOnly = ivPermissionLiveOnly;
    this.ivScreenCameraCallOnly = ivScreenCameraCallOnly;
    this.ivScreenCameraLiveActivity = ivScreenCameraLiveActivity;
    this.ivScreenCameraLiveOnly = ivScreenCameraLiveOnly;
    this.llPermissionLiveActivity = llPermissionLiveActivity;
    this.llPermissionLiveOnly = llPermissionLiveOnly;
    this.llScreenCameraCallOnly = llScreenCameraCallOnly;
    this.llScreenCameraLiveActivity = llScreenCameraLiveActivity;
    this.llScreenCameraLiveOnly = llScreenCameraLiveOnly;
    this.tvBtnSave = tvBtnSave;
    this.tvBtnSaving = tvBtnSaving;
    this.tvPermissionNote = tvPermissionNote;
    this.tvScreenCameraNote = tvScreenCameraNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySharingPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySharingPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sharing_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySharingPermissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cv_permission;
      CardView cvPermission = ViewBindings.findChildViewById(rootView, id);
      if (cvPermission == null) {
        break missingId;
      }

      id = R.id.cv_screen_camera;
      CardView cvScreenCamera = ViewBindings.findChildViewById(rootView, id);
      if (cvScreenCamera == null) {
        break missingId;
      }

      id = R.id.iv_permission_live_activity;
      ImageView ivPermissionLiveActivity = ViewBindings.findChildViewById(rootView, id);
      if (ivPermissionLiveActivity == null) {
        break missingId;
      }

      id = R.id.iv_permission_live_only;
      ImageView ivPermissionLiveOnly = ViewBindings.findChildViewById(rootView, id);
      if (ivPermissionLiveOnly == null) {
        break missingId;
      }

      id = R.id.iv_screen_camera_call_only;
      ImageView ivScreenCameraCallOnly = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenCameraCallOnly == null) {
        break missingId;
      }

      id = R.id.iv_screen_camera_live_activity;
      ImageView ivScreenCameraLiveActivity = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenCameraLiveActivity == null) {
        break missingId;
      }

      id = R.id.iv_screen_camera_live_only;
      ImageView ivScreenCameraLiveOnly = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenCameraLiveOnly == null) {
        break missingId;
      }

      id = R.id.ll_permission_live_activity;
      LinearLayout llPermissionLiveActivity = ViewBindings.findChildViewById(rootView, id);
      if (llPermissionLiveActivity == null) {
        break missingId;
      }

      id = R.id.ll_permission_live_only;
      LinearLayout llPermissionLiveOnly = ViewBindings.findChildViewById(rootView, id);
      if (llPermissionLiveOnly == null) {
        break missingId;
      }

      id = R.id.ll_screen_camera_call_only;
      LinearLayout llScreenCameraCallOnly = ViewBindings.findChildViewById(rootView, id);
      if (llScreenCameraCallOnly == null) {
        break missingId;
      }

      id = R.id.ll_screen_camera_live_activity;
      LinearLayout llScreenCameraLiveActivity = ViewBindings.findChildViewById(rootView, id);
      if (llScreenCameraLiveActivity == null) {
        break missingId;
      }

      id = R.id.ll_screen_camera_live_only;
      LinearLayout llScreenCameraLiveOnly = ViewBindings.findChildViewById(rootView, id);
      if (llScreenCameraLiveOnly == null) {
        break missingId;
      }

      id = R.id.tv_btn_save;
      TextView tvBtnSave = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnSave == null) {
        break missingId;
      }

      id = R.id.tv_btn_saving;
      TextView tvBtnSaving = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnSaving == null) {
        break missingId;
      }

      id = R.id.tv_permission_note;
      TextView tvPermissionNote = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionNote == null) {
        break missingId;
      }

      id = R.id.tv_screen_camera_note;
      TextView tvScreenCameraNote = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenCameraNote == null) {
        break missingId;
      }

      return new ActivitySharingPermissionBinding((LinearLayout) rootView, cvPermission, cvScreenCamera, ivPermissionLiveActivity, ivPermissionLiveOnly, ivScreenCameraCallOnly, ivScreenCameraLiveActivity, ivScreenCameraLiveOnly, llPermissionLiveActivity, llPermissionLiveOnly, llScreenCameraCallOnly, llScreenCameraLiveActivity, llScreenCameraLiveOnly, tvBtnSave, tvBtnSaving, tvPermissionNote, tvScreenCameraNote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
