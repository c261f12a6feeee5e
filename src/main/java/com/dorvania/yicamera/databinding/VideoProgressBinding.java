/*
 * Binds a LinearLayout holding three image views, two text views, a SeekBar and a nested
 * LinearLayout, all required. bind looks them up in field order and reports the first absent one
 * by resource name in a NullPointerException; only after that is the root cast. The nested layout
 * is found by ID like the others, so unlike the root-alias fields in other bindings it is a
 * separate view from getRoot.
 */
package com.dorvania.yicamera.databinding;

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

import com.dorvania.yicamera.R;

public final class VideoProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView albumAiSnap;

  @NonNull
  public final ImageView albumFullScreen;

  @NonNull
  public final ImageView albumPlay;

  @NonNull
  public final TextView videoPlayTime;

  /**
   * Found by lookup under the root, so it is a descendant and never the same object as rootView.
   */
  @NonNull
  public final LinearLayout videoProgressLayout;

  @NonNull
  public final SeekBar videoSeekBar;

  @NonNull
  public final TextView videoTotalTime;

  /**
   * The constructor is private, so a VideoProgressBinding exists only after every lookup in bind
   * has succeeded.
   */
  private VideoProgressBinding(@NonNull LinearLayout rootView, @NonNull ImageView albumAiSnap,
      @NonNull ImageView albumFullScreen, @NonNull ImageView albumPlay,
      @NonNull TextView videoPlayTime, @NonNull LinearLayout videoProgressLayout,
      @NonNull SeekBar videoSeekBar, @NonNull TextView videoTotalTime) {
    this.rootView = rootView;
    this.albumAiSnap = albumAiSnap;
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
    View root = inflater.inflate(R.layout.oC, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoProgressBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      // The three image views come first. If e2 and k2 are found but q2 is not, id is R.id.q2 at
      // the break and none of the later four lookups runs.
      id = R.id.e2;
      ImageView albumAiSnap = ViewBindings.findChildViewById(rootView, id);
      if (albumAiSnap == null) {
        break missingId;
      }

      id = R.id.k2;
      ImageView albumFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (albumFullScreen == null) {
        break missingId;
      }

      id = R.id.q2;
      ImageView albumPlay = ViewBindings.findChildViewById(rootView, id);
      if (albumPlay == null) {
        break missingId;
      }

      id = R.id.X91;
      TextView videoPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayTime == null) {
        break missingId;
      }

      id = R.id.da1;
      // findChildViewById is generic, so the target type comes from this variable. A view with
      // this ID that is not a LinearLayout makes the implicit cast throw ClassCastException
      // instead of the NullPointerException below.
      LinearLayout videoProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoProgressLayout == null) {
        break missingId;
      }

      id = R.id.ha1;
      SeekBar videoSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (videoSeekBar == null) {
        break missingId;
      }

      id = R.id.ma1;
      TextView videoTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (videoTotalTime == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a LinearLayout.
      return new VideoProgressBinding((LinearLayout) rootView, albumAiSnap, albumFullScreen,
          albumPlay, videoPlayTime, videoProgressLayout, videoSeekBar, videoTotalTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
