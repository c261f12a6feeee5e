/*
 * Binds three required child views of a layout whose root is a LinearLayout, one of them an
 * IjkVideoView. Inflation and lookup follow the same sequence: the inflate overloads inflate
 * unattached and call bind. bind finds each child or throws, naming the missing id.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.media.IjkVideoView;

public final class ActivityBingDemoVideoBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, which matches the cast in bind and the return type of getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout llPlay;

  @NonNull
  public final RelativeLayout rlVideo;

  @NonNull
  public final IjkVideoView videoView;

  private ActivityBingDemoVideoBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout llPlay, @NonNull RelativeLayout rlVideo,
      @NonNull IjkVideoView videoView) {
    this.rootView = rootView;
    this.llPlay = llPlay;
    this.rlVideo = rlVideo;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBingDemoVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to parent by hand after an unattached inflate, which needs a non-null parent
   * when attachToParent is true.
   */
  @NonNull
  public static ActivityBingDemoVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.D0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBingDemoVideoBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the exception can name a missing child.
    int id;
    missingId: {
      id = R.id.iX;
      FrameLayout llPlay = ViewBindings.findChildViewById(rootView, id);
      if (llPlay == null) {
        break missingId;
      }

      id = R.id.El0;
      RelativeLayout rlVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlVideo == null) {
        break missingId;
      }

      id = R.id.oa1;
      // The lookup result is cast to IjkVideoView here. A different view class under this id would
      // throw ClassCastException.
      IjkVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new ActivityBingDemoVideoBinding((LinearLayout) rootView, llPlay, rlVideo, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
