/*
 * Holds typed references to the views of a FrameLayout-rooted playback layout: a PlayerView, a
 * completion panel with a text view and two image views, and five views that may be absent. The
 * inflate overloads build the tree and call bind. bind checks the required children in field order
 * and stops at the first missing one. Optional lookups are stored even when they return null.
 * Callers must null-check alertVideo, cvHeader, iv, tvAlarmType and tvCameraName before use. The
 * other five child fields are never null in a built binding.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.google.android.exoplayer2.ui.PlayerView;

public final class LayoutAlarmPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView alarmPlayComplete;

  @NonNull
  public final ImageView alarmSave;

  @NonNull
  public final ImageView alarmShare;

  @Nullable
  public final CardView alertVideo;

  @Nullable
  public final CardView cvHeader;

  @Nullable
  public final AppCompatImageView iv;

  @NonNull
  public final RelativeLayout playComplete;

  /**
   * Required: bind refuses to build a binding without the player, so code using this field can
   * skip a null check.
   */
  @NonNull
  public final PlayerView player;

  @Nullable
  public final AppCompatTextView tvAlarmType;

  @Nullable
  public final AppCompatTextView tvCameraName;

  private LayoutAlarmPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull TextView alarmPlayComplete, @NonNull ImageView alarmSave,
      @NonNull ImageView alarmShare, @Nullable CardView alertVideo, @Nullable CardView cvHeader,
      @Nullable AppCompatImageView iv, @NonNull RelativeLayout playComplete,
      @NonNull PlayerView player, @Nullable AppCompatTextView tvAlarmType,
      @Nullable AppCompatTextView tvCameraName) {
    this.rootView = rootView;
    this.alarmPlayComplete = alarmPlayComplete;
    this.alarmSave = alarmSave;
    this.alarmShare = alarmShare;
    this.alertVideo = alertVideo;
    this.cvHeader = cvHeader;
    this.iv = iv;
    this.playComplete = playComplete;
    this.player = player;
    this.tvAlarmType = tvAlarmType;
    this.tvCameraName = tvCameraName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlarmPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlarmPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; addView does the attaching, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.Vo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlarmPlayerBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message;
    // optional views may be null.
    int id;
    missingId: {
      id = R.id.X1;
      TextView alarmPlayComplete = ViewBindings.findChildViewById(rootView, id);
      if (alarmPlayComplete == null) {
        break missingId;
      }

      id = R.id.Z1;
      ImageView alarmSave = ViewBindings.findChildViewById(rootView, id);
      if (alarmSave == null) {
        break missingId;
      }

      id = R.id.a2;
      ImageView alarmShare = ViewBindings.findChildViewById(rootView, id);
      if (alarmShare == null) {
        break missingId;
      }

      // Optional lookups overwrite id without ending the block. id is set again before the next
      // required lookup, so the error still names the required view that failed. Example: if
      // playComplete is missing, id holds R.id.Wd0 at the break, not R.id.JC from the optional
      // lookup just before it.
      id = R.id.Z2;
      CardView alertVideo = ViewBindings.findChildViewById(rootView, id);

      id = R.id.wi;
      CardView cvHeader = ViewBindings.findChildViewById(rootView, id);

      id = R.id.JC;
      AppCompatImageView iv = ViewBindings.findChildViewById(rootView, id);

      id = R.id.Wd0;
      RelativeLayout playComplete = ViewBindings.findChildViewById(rootView, id);
      if (playComplete == null) {
        break missingId;
      }

      id = R.id.de0;
      PlayerView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      // The last two lookups are optional, so once player is found the block can no longer break,
      // and a binding is always returned from here.
      id = R.id.JK0;
      AppCompatTextView tvAlarmType = ViewBindings.findChildViewById(rootView, id);

      id = R.id.bN0;
      AppCompatTextView tvCameraName = ViewBindings.findChildViewById(rootView, id);

      // The cast requires a FrameLayout root; optional nulls pass straight into the constructor
      // unchanged.
      return new LayoutAlarmPlayerBinding((FrameLayout) rootView, alarmPlayComplete, alarmSave,
          alarmShare, alertVideo, cvHeader, iv, playComplete, player, tvAlarmType, tvCameraName);
    }
    // Only a failed required lookup reaches here, and getResourceName turns that id into a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
