/*
 * Keeps typed references to four ImageButtons of the discover_exoplayer_controls layout, for mute,
 * replay, pause and play, under a ConstraintLayout root. inflate builds the tree from that layout
 * and passes the root to bind. bind looks the four buttons up in a fixed order and builds the
 * binding only when all are found. The root must be a ConstraintLayout, since bind casts it, and
 * getRoot returns it with that type.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class DiscoverExoplayerControlsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton exoCustomMute;

  @NonNull
  public final ImageButton exoCustomReplay;

  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPlay;

  private DiscoverExoplayerControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton exoCustomMute, @NonNull ImageButton exoCustomReplay,
      @NonNull ImageButton exoPause, @NonNull ImageButton exoPlay) {
    this.rootView = rootView;
    this.exoCustomMute = exoCustomMute;
    this.exoCustomReplay = exoCustomReplay;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverExoplayerControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller gets a detached root and places it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverExoplayerControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.discover_exoplayer_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverExoplayerControlsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // id is assigned just before each lookup, so on a break it holds the ID of the first missing
    // button, in the order mute, replay, pause, play.
    missingId: {
      id = R.id.exo_custom_mute;
      ImageButton exoCustomMute = ViewBindings.findChildViewById(rootView, id);
      if (exoCustomMute == null) {
        break missingId;
      }

      id = R.id.exo_custom_replay;
      ImageButton exoCustomReplay = ViewBindings.findChildViewById(rootView, id);
      if (exoCustomReplay == null) {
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

      return new DiscoverExoplayerControlsBinding((ConstraintLayout) rootView, exoCustomMute,
          exoCustomReplay, exoPause, exoPlay);
    }
    // getResourceName turns id into a readable package:type/name string for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
