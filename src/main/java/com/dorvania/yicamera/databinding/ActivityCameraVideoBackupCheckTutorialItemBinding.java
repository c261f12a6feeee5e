/*
 * Inflates the activity_camera_video_backup_check_tutorial_item layout and holds typed references
 * to a Button, an ImageView and a CenterTextView inside it. Both inflate overloads end in bind,
 * which looks up each child by ID in a fixed order and either returns a fully populated instance
 * or throws. The instance keeps no state beyond these final references, so it stays usable as long
 * as the inflated view tree does.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.CenterTextView;

public final class ActivityCameraVideoBackupCheckTutorialItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView imgGuideCheckVideo;

  @NonNull
  public final CenterTextView tvGuideTitle;

  private ActivityCameraVideoBackupCheckTutorialItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNext, @NonNull ImageView imgGuideCheckVideo,
      @NonNull CenterTextView tvGuideTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.imgGuideCheckVideo = imgGuideCheckVideo;
    this.tvGuideTitle = tvGuideTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraVideoBackupCheckTutorialItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing a null parent means the layout root's layout parameters are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraVideoBackupCheckTutorialItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so the returned view is the layout root itself, which bind
    // then casts. Attaching is done separately below, and parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_camera_video_backup_check_tutorial_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraVideoBackupCheckTutorialItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break leaves id holding the first missing view.
    // For example, if btn_next is found but img_guide_check_video is not, the exception names
    // img_guide_check_video.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.img_guide_check_video;
      ImageView imgGuideCheckVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgGuideCheckVideo == null) {
        break missingId;
      }

      id = R.id.tv_guide_title;
      CenterTextView tvGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTitle == null) {
        break missingId;
      }

      return new ActivityCameraVideoBackupCheckTutorialItemBinding((LinearLayout) rootView,
          btnNext, imgGuideCheckVideo, tvGuideTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
