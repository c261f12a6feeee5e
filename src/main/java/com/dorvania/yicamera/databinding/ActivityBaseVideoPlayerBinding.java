/*
 * Binds the activity_base_video_player layout. Both inflate overloads end in bind, which requires
 * the ijkVideoView, videoRelative and viewStubRoot children, checked in that order. If one is
 * absent it throws and names the first one missing. The binding then holds these three views plus
 * the RelativeLayout root.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.media.IjkVideoView;

public final class ActivityBaseVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IjkVideoView ijkVideoView;

  @NonNull
  public final RelativeLayout videoRelative;

  /**
   * Refers to the stub itself. Once a ViewStub is inflated it removes itself from the hierarchy,
   * so this field keeps pointing at the detached stub rather than at the views that replaced it.
   */
  @NonNull
  public final ViewStub viewStubRoot;

  private ActivityBaseVideoPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull IjkVideoView ijkVideoView, @NonNull RelativeLayout videoRelative,
      @NonNull ViewStub viewStubRoot) {
    this.rootView = rootView;
    this.ijkVideoView = ijkVideoView;
    this.videoRelative = videoRelative;
    this.viewStubRoot = viewStubRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand below, and in that case
    // parent must not be null.
    View root = inflater.inflate(R.layout.activity_base_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseVideoPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The id is set before each search, so a break leaves it naming the view that was not found.
      id = R.id.ijkVideoView;
      IjkVideoView ijkVideoView = ViewBindings.findChildViewById(rootView, id);
      if (ijkVideoView == null) {
        break missingId;
      }

      id = R.id.videoRelative;
      RelativeLayout videoRelative = ViewBindings.findChildViewById(rootView, id);
      if (videoRelative == null) {
        break missingId;
      }

      id = R.id.viewStubRoot;
      ViewStub viewStubRoot = ViewBindings.findChildViewById(rootView, id);
      if (viewStubRoot == null) {
        break missingId;
      }

      return new ActivityBaseVideoPlayerBinding((RelativeLayout) rootView, ijkVideoView,
          videoRelative, viewStubRoot);
    }
    // Converts the id held at the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
