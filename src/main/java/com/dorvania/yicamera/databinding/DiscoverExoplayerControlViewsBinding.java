/*
 * Keeps typed references to the views of the discover_exoplayer_control_views layout: back,
 * fullscreen, mute, play and pause ImageButtons, an ExoPlayer DefaultTimeBar and a LinearLayout
 * container, all under a ConstraintLayout root. inflate builds the tree from that layout and
 * passes the root to bind, which may also be called on a root inflated elsewhere. bind checks the
 * seven views in a fixed order and builds the binding only when each is present, so every public
 * field is non-null afterwards. The root must be a ConstraintLayout, as bind casts it.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.google.android.exoplayer2.ui.DefaultTimeBar;

public final class DiscoverExoplayerControlViewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton exoBack;

  @NonNull
  public final ImageButton exoCustomFullscreen;

  @NonNull
  public final ImageButton exoCustomMute;

  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPlay;

  /**
   * DefaultTimeBar is the ExoPlayer UI widget that shows playback position and accepts seeking.
   */
  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final LinearLayout videoTimeContainer;

  /**
   * Private, so an instance comes only from bind after all seven lookups succeed.
   */
  private DiscoverExoplayerControlViewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton exoBack, @NonNull ImageButton exoCustomFullscreen,
      @NonNull ImageButton exoCustomMute, @NonNull ImageButton exoPause,
      @NonNull ImageButton exoPlay, @NonNull DefaultTimeBar exoProgress,
      @NonNull LinearLayout videoTimeContainer) {
    this.rootView = rootView;
    this.exoBack = exoBack;
    this.exoCustomFullscreen = exoCustomFullscreen;
    this.exoCustomMute = exoCustomMute;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoProgress = exoProgress;
    this.videoTimeContainer = videoTimeContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverExoplayerControlViewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverExoplayerControlViewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return parent instead of the layout's root, so
    // attaching is left to addView below. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.discover_exoplayer_control_views, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverExoplayerControlViewsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.exo_back;
      ImageButton exoBack = ViewBindings.findChildViewById(rootView, id);
      if (exoBack == null) {
        break missingId;
      }

      id = R.id.exo_custom_fullscreen;
      ImageButton exoCustomFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (exoCustomFullscreen == null) {
        break missingId;
      }

      id = R.id.exo_custom_mute;
      ImageButton exoCustomMute = ViewBindings.findChildViewById(rootView, id);
      if (exoCustomMute == null) {
        break missingId;
      }

      id = R.id.exo_pause;
      ImageButton exoPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageButton exoPlay = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      // The assignment checks the found view's type, so a view with this ID that is not a
      // DefaultTimeBar throws a ClassCastException rather than being reported as missing.
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.video_time_container;
      LinearLayout videoTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoTimeContainer == null) {
        break missingId;
      }

      return new DiscoverExoplayerControlViewsBinding((ConstraintLayout) rootView, exoBack,
          exoCustomFullscreen, exoCustomMute, exoPause, exoPlay, exoProgress, videoTimeContainer);
    }
    // Because the ID in the message is a name rather than a number, it shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
