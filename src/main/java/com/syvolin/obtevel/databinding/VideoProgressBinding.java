/*
 * Binds the video_progress layout, which holds two ImageViews, two TextViews, a SeekBar and a
 * nested LinearLayout under a LinearLayout root. inflate builds the tree and optionally attaches
 * it, then bind resolves all six children by id. The first child not found stops the search and is
 * named in a NullPointerException. The binding's fields are final, so callers read the views
 * directly instead of searching again.
 */
package com.syvolin.obtevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.obtevel.R;

public final class VideoProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView albumFullScreen;

  @NonNull
  public final ImageView albumPlay;

  @NonNull
  public final TextView videoPlayTime;

  @NonNull
  public final LinearLayout videoProgressLayout;

  @NonNull
  public final SeekBar videoSeekBar;

  @NonNull
  public final TextView videoTotalTime;

  /**
   * Only bind constructs this, and only once every view has been found.
   */
  private VideoProgressBinding(@NonNull LinearLayout rootView, @NonNull ImageView albumFullScreen,
      @NonNull ImageView albumPlay, @NonNull TextView videoPlayTime,
      @NonNull LinearLayout videoProgressLayout, @NonNull SeekBar videoSeekBar,
      @NonNull TextView videoTotalTime) {
    this.rootView = rootView;
    this.albumFullScreen = albumFullScreen;
    this.albumPlay = albumPlay;
    this.videoPlayTime = videoPlayTime;
    this.videoProgressLayout = videoProgressLayout;
    this.videoSeekBar = videoSeekBar;
    this.videoTotalTime = videoTotalTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only lends layout params; the manual addView below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.video_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoProgressBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the error below.
    int id;
    // The six ids are tried in field order, and id keeps the last one tried. If videoSeekBar is
    // absent, the four before it are found, id equals R.id.videoSeekBar at the break, and
    // videoTotalTime is never searched.
    missingId: {
      id = R.id.albumFullScreen;
      ImageView albumFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (albumFullScreen == null) {
        break missingId;
      }

      id = R.id.albumPlay;
      ImageView albumPlay = ViewBindings.findChildViewById(rootView, id);
      if (albumPlay == null) {
        break missingId;
      }

      id = R.id.videoPlayTime;
      TextView videoPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayTime == null) {
        break missingId;
      }

      id = R.id.videoProgressLayout;
      // This nested LinearLayout is found among the root's descendants like any other child, so it
      // is a separate view from the root, which is also a LinearLayout.
      LinearLayout videoProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoProgressLayout == null) {
        break missingId;
      }

      id = R.id.videoSeekBar;
      SeekBar videoSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (videoSeekBar == null) {
        break missingId;
      }

      id = R.id.videoTotalTime;
      TextView videoTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (videoTotalTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new VideoProgressBinding((LinearLayout) rootView, albumFullScreen, albumPlay,
          videoPlayTime, videoProgressLayout, videoSeekBar, videoTotalTime);
    }
    // The full resource name of whichever id stopped the search goes into the message, ending in
    // id/videoSeekBar in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
