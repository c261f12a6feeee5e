/*
 * Holds direct references to the six child views of one ConstraintLayout-rooted layout, so callers
 * can reach them without searching again. Both inflate overloads lead into bind. bind finds each
 * child by ID in a fixed order and builds the holder only when all six are present; otherwise it
 * throws, naming the first missing ID. getRoot returns the root that bind cast, and that is the
 * view to add to a hierarchy when inflate was told not to attach.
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

public final class DiscoverExoplayerControlsFdBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the passed view to ConstraintLayout, so a root of
   * another type fails there with ClassCastException before this is ever set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton exoCustomFullscreen;

  @NonNull
  public final ImageButton exoCustomMute;

  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPlay;

  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final LinearLayout videoTimeContainer;

  private DiscoverExoplayerControlsFdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton exoCustomFullscreen, @NonNull ImageButton exoCustomMute,
      @NonNull ImageButton exoPause, @NonNull ImageButton exoPlay,
      @NonNull DefaultTimeBar exoProgress, @NonNull LinearLayout videoTimeContainer) {
    this.rootView = rootView;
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
  public static DiscoverExoplayerControlsFdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no parent layout params and the caller must add
    // getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverExoplayerControlsFdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can build layout params from it while
    // the view stays unattached; attaching happens below, and attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.Xg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverExoplayerControlsFdBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // Each lookup sets id before searching, so when a break leaves the block, id holds the first
    // view not found; for example, if the play button is absent, id is R.id.xo and the progress
    // bar and time container are never searched.
    missingId: {
      id = R.id.eo;
      ImageButton exoCustomFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (exoCustomFullscreen == null) {
        break missingId;
      }

      id = R.id.fo;
      ImageButton exoCustomMute = ViewBindings.findChildViewById(rootView, id);
      if (exoCustomMute == null) {
        break missingId;
      }

      id = R.id.wo;
      ImageButton exoPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.xo;
      ImageButton exoPlay = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.Co;
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.la1;
      LinearLayout videoTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoTimeContainer == null) {
        break missingId;
      }

      return new DiscoverExoplayerControlsFdBinding((ConstraintLayout) rootView,
          exoCustomFullscreen, exoCustomMute, exoPause, exoPlay, exoProgress, videoTimeContainer);
    }
    // Reached only through a break; the resource name of the missing ID becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
