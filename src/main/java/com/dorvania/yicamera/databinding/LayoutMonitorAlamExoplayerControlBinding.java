/*
 * Collects six controls of a player control layout rooted at a ConstraintLayout: four
 * ImageButtons, an ExoPlayer DefaultTimeBar and a LinearLayout. inflate builds the tree and calls
 * bind, which resolves each control by ID in declaration order. bind constructs the binding only
 * after all six are found and hands the controls to callers as final fields. A missing control
 * raises a NullPointerException with that ID's resource name.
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

public final class LayoutMonitorAlamExoplayerControlBinding implements ViewBinding {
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

  /**
   * Typed as the ExoPlayer DefaultTimeBar, so the view found under its ID must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final LinearLayout videoTimeContainer;

  private LayoutMonitorAlamExoplayerControlBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutMonitorAlamExoplayerControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate: no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMonitorAlamExoplayerControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the layout's root is returned. When attachToParent is true,
    // parent must be non-null since addView is called on it.
    View root = inflater.inflate(R.layout.Kq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMonitorAlamExoplayerControlBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID, which goes into the error message.
    int id;
    // id is updated before every lookup, so a break leaves it on the failing ID. For example, with
    // exoPause missing, the two custom buttons resolve, the block exits at R.id.wo, and exoPlay
    // onward are never looked up.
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

      // Runs only after all six lookups succeeded; the root must be a ConstraintLayout for this
      // cast.
      return new LayoutMonitorAlamExoplayerControlBinding((ConstraintLayout) rootView,
          exoCustomFullscreen, exoCustomMute, exoPause, exoPlay, exoProgress, videoTimeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
