/*
 * Groups the views of the fragment_daily_video layout into one object, so callers reach them
 * through typed final fields instead of repeated lookups. Callers can use an inflate method, which
 * builds the view tree and passes its root to bind. They can also call bind directly on a tree
 * that already exists. bind finds each child by id in a fixed order and stops at the first absent
 * one with an exception that names it. Otherwise it hands every view, with the root, to the
 * private constructor, which sets each field once.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.cloud.newCloud.media.CloudVideoView;
import com.syvolin.yiplayer.R;

public final class FragmentDailyVideoBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the view it receives to CardView only in its final constructor
   * call, so a root of another type fails with ClassCastException after all child lookups have
   * succeeded.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView albumPlay;

  @NonNull
  public final ImageView alertVoice;

  /**
   * Typed as CloudVideoView, so the view under cloud_video_view must be of that class, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CloudVideoView cloudVideoView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView videoPlayTime;

  @NonNull
  public final LinearLayout videoProgressLayout;

  @NonNull
  public final SeekBar videoSeekBar;

  @NonNull
  public final TextView videoTotalTime;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null.
   */
  private FragmentDailyVideoBinding(@NonNull CardView rootView, @NonNull ImageView albumPlay,
      @NonNull ImageView alertVoice, @NonNull CloudVideoView cloudVideoView,
      @NonNull ImageView imageView, @NonNull ImageView ivClose, @NonNull ImageView ivPlay,
      @NonNull TextView tvButton, @NonNull TextView tvSpeed, @NonNull TextView tvTitle,
      @NonNull TextView videoPlayTime, @NonNull LinearLayout videoProgressLayout,
      @NonNull SeekBar videoSeekBar, @NonNull TextView videoTotalTime) {
    this.rootView = rootView;
    this.albumPlay = albumPlay;
    this.alertVoice = alertVoice;
    this.cloudVideoView = cloudVideoView;
    this.imageView = imageView;
    this.ivClose = ivClose;
    this.ivPlay = ivPlay;
    this.tvButton = tvButton;
    this.tvSpeed = tvSpeed;
    this.tvTitle = tvTitle;
    this.videoPlayTime = videoPlayTime;
    this.videoProgressLayout = videoProgressLayout;
    this.videoSeekBar = videoSeekBar;
    this.videoTotalTime = videoTotalTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDailyVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDailyVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching the root; parent, if given, only
    // supplies layout parameters. When attachToParent is true, parent must not be null or addView
    // throws.
    View root = inflater.inflate(R.layout.fragment_daily_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the returned object wraps the same root that was inflated
    // and possibly added.
    return bind(root);
  }

  @NonNull
  public static FragmentDailyVideoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the error below can name the missing view.
    int id;
    // Success returns from inside this labelled block, so the code after it runs only when some
    // lookup broke out.
    missingId: {
      id = R.id.album_play;
      // findChildViewById searches the root's descendants, not the root itself; null means this id
      // is absent from the tree.
      ImageView albumPlay = ViewBindings.findChildViewById(rootView, id);
      if (albumPlay == null) {
        break missingId;
      }

      id = R.id.alert_voice;
      ImageView alertVoice = ViewBindings.findChildViewById(rootView, id);
      if (alertVoice == null) {
        break missingId;
      }

      id = R.id.cloud_video_view;
      CloudVideoView cloudVideoView = ViewBindings.findChildViewById(rootView, id);
      if (cloudVideoView == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tv_button;
      TextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.video_play_time;
      TextView videoPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayTime == null) {
        break missingId;
      }

      id = R.id.video_progress_layout;
      LinearLayout videoProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoProgressLayout == null) {
        break missingId;
      }

      id = R.id.video_seek_bar;
      SeekBar videoSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (videoSeekBar == null) {
        break missingId;
      }

      id = R.id.video_total_time;
      TextView videoTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (videoTotalTime == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null views.
      return new FragmentDailyVideoBinding((CardView) rootView, albumPlay, alertVoice,
          cloudVideoView, imageView, ivClose, ivPlay, tvButton, tvSpeed, tvTitle, videoPlayTime,
          videoProgressLayout, videoSeekBar, videoTotalTime);
    }
    // id holds the first id that failed. For example, if album_play is found but alert_voice is
    // not, the message names alert_voice and no later lookup runs.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as NullPointerException carrying the full resource name in the form
    // package:id/name, not the bare integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
