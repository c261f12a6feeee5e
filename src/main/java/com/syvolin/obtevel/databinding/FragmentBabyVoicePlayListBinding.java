package com.syvolin.obtevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.obtevel.R;

/**
 * Binding for fragment_baby_voice_play_list: the voice play list: back, now-playing name, progress with start and end time, play, play-mode and settings buttons, and the list.
 */
public final class FragmentBabyVoicePlayListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView ivPlaySet;

  @NonNull
  public final ImageView ivVoicePlay;

  @NonNull
  public final ImageView playerMode;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvVoiceList;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvPlayVoiceName;

  @NonNull
  public final TextView tvStartTime;

  private FragmentBabyVoicePlayListBinding(@NonNull LinearLayout rootView, @NonNull ImageView back, @NonNull ImageView ivPlaySet, @NonNull ImageView ivVoicePlay, @NonNull ImageView playerMode, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvVoiceList, @NonNull TextView tvEndTime, @NonNull TextView tvPlayVoiceName, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.back = back;
    this.ivPlaySet = ivPlaySet;
    this.ivVoicePlay = ivVoicePlay;
    this.playerMode = playerMode;
    this.progressBar = progressBar;
    this.rvVoiceList = rvVoiceList;
    this.tvEndTime = tvEndTime;
    this.tvPlayVoiceName = tvPlayVoiceName;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBabyVoicePlayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBabyVoicePlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_baby_voice_play_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBabyVoicePlayListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.iv_play_set;
      ImageView ivPlaySet = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaySet == null) {
        break missingId;
      }

      id = R.id.iv_voice_play;
      ImageView ivVoicePlay = ViewBindings.findChildViewById(rootView, id);
      if (ivVoicePlay == null) {
        break missingId;
      }

      id = R.id.player_mode;
      ImageView playerMode = ViewBindings.findChildViewById(rootView, id);
      if (playerMode == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_voice_list;
      RecyclerView rvVoiceList = ViewBindings.findChildViewById(rootView, id);
      if (rvVoiceList == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_play_voice_name;
      TextView tvPlayVoiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayVoiceName == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      return new FragmentBabyVoicePlayListBinding((LinearLayout) rootView, back, ivPlaySet, ivVoicePlay, playerMode, progressBar, rvVoiceList, tvEndTime, tvPlayVoiceName, tvStartTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
