/*
 * Inflates the activity_camera_volume_setting layout and keeps typed references to two
 * LabelLayouts, a TextView and a SeekBar under a LinearLayout root. Callers either call inflate,
 * which inflates unattached, optionally adds the view to a parent and then binds it, or call bind
 * directly on a view they already have. bind resolves the four children in declaration order and
 * returns an instance only when all of them exist.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.LabelLayout;

public final class ActivityCameraVolumeSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LabelLayout llBeepMode;

  @NonNull
  public final LabelLayout llSpeakerVolume;

  @NonNull
  public final TextView tvVoicePrompt;

  @NonNull
  public final SeekBar volumeSeekBar;

  private ActivityCameraVolumeSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LabelLayout llBeepMode, @NonNull LabelLayout llSpeakerVolume,
      @NonNull TextView tvVoicePrompt, @NonNull SeekBar volumeSeekBar) {
    this.rootView = rootView;
    this.llBeepMode = llBeepMode;
    this.llSpeakerVolume = llSpeakerVolume;
    this.tvVoicePrompt = tvVoicePrompt;
    this.volumeSeekBar = volumeSeekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraVolumeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraVolumeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives the layout root rather than the
    // parent. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_camera_volume_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraVolumeSettingBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it names the first child that was not
    // found. If ll_beep_mode and ll_speaker_volume are found but tv_voice_prompt is missing, the
    // message reports tv_voice_prompt, and volume_seek_bar is never searched for.
    missingId: {
      id = R.id.ll_beep_mode;
      LabelLayout llBeepMode = ViewBindings.findChildViewById(rootView, id);
      if (llBeepMode == null) {
        break missingId;
      }

      id = R.id.ll_speaker_volume;
      LabelLayout llSpeakerVolume = ViewBindings.findChildViewById(rootView, id);
      if (llSpeakerVolume == null) {
        break missingId;
      }

      id = R.id.tv_voice_prompt;
      TextView tvVoicePrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvVoicePrompt == null) {
        break missingId;
      }

      id = R.id.volume_seek_bar;
      SeekBar volumeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (volumeSeekBar == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The cast also requires the layout root to be
      // a LinearLayout.
      return new ActivityCameraVolumeSettingBinding((LinearLayout) rootView, llBeepMode,
          llSpeakerVolume, tvVoicePrompt, volumeSeekBar);
    }
    // getResourceName converts the integer ID into its "package:id/name" string so the error shows
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
