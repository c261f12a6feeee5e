/*
 * Binds the layout_simple_player layout, whose RelativeLayout root holds a video player view from
 * the camera SDK. bind makes one lookup, for videoPlayer, and exposes the root a second time as
 * videoRelative, so getRoot and videoRelative always return the same object.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.camera.sdk.AntsVideoPlayer4;
import com.syvolin.yiplayer.R;

public final class LayoutSimplePlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AntsVideoPlayer4 videoPlayer;

  @NonNull
  public final RelativeLayout videoRelative;

  private LayoutSimplePlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull AntsVideoPlayer4 videoPlayer, @NonNull RelativeLayout videoRelative) {
    this.rootView = rootView;
    this.videoPlayer = videoPlayer;
    this.videoRelative = videoRelative;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSimplePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSimplePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root the parent's layout parameters
    // while leaving attachment to the explicit addView below; a true flag with a null parent fails
    // there.
    View root = inflater.inflate(R.layout.layout_simple_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSimplePlayerBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.videoPlayer;
      AntsVideoPlayer4 videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The root is reused rather than searched for, so the layout's top element must itself be a
      // RelativeLayout or this cast throws.
      RelativeLayout videoRelative = (RelativeLayout) rootView;

      return new LayoutSimplePlayerBinding((RelativeLayout) rootView, videoPlayer, videoRelative);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
