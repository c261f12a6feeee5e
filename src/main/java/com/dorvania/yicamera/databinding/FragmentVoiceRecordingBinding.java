/*
 * Binds the views of layout R.layout.Vk to typed fields so callers avoid repeated lookups. The
 * static inflate methods build the view tree and pass its root to bind. bind looks up seventeen
 * child views by id in a fixed order and hands them, with the cast root, to the private
 * constructor. All fields are final, so each one refers to the same view for the binding's whole
 * life. If any id is not found under the root, bind throws instead of returning a partly filled
 * binding.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.soundfile.RecordingTimeSlider;

/**
 * Instances come only from bind, because the constructor is private; getRoot returns the
 * RelativeLayout that all the other fields sit under.
 */
public final class FragmentVoiceRecordingBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which is what the ViewBinding interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottom;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView currentProgress;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView playControl;

  @NonNull
  public final SeekBar playProgress;

  @NonNull
  public final LinearLayout playStatusPanel;

  @NonNull
  public final TextView recordAgain;

  @NonNull
  public final RelativeLayout recordDetail;

  @NonNull
  public final EditText recordName;

  @NonNull
  public final ImageView recordStatus;

  @NonNull
  public final RelativeLayout recording;

  @NonNull
  public final TextView recordingHint;

  @NonNull
  public final TextView saveRecord;

  /**
   * Typed as RecordingTimeSlider, so the view found at R.id.WA0 must be that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RecordingTimeSlider slider;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView totalProgress;

  /**
   * Stores the views exactly as bind found them. The argument order must match the call in bind,
   * since many parameters share a type (eight are TextViews) and a swap would still compile.
   */
  private FragmentVoiceRecordingBinding(@NonNull RelativeLayout rootView, @NonNull View bottom,
      @NonNull ImageView close, @NonNull TextView currentProgress, @NonNull TextView description,
      @NonNull ImageView playControl, @NonNull SeekBar playProgress,
      @NonNull LinearLayout playStatusPanel, @NonNull TextView recordAgain,
      @NonNull RelativeLayout recordDetail, @NonNull EditText recordName,
      @NonNull ImageView recordStatus, @NonNull RelativeLayout recording,
      @NonNull TextView recordingHint, @NonNull TextView saveRecord,
      @NonNull RecordingTimeSlider slider, @NonNull TextView title, @NonNull TextView totalProgress) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.close = close;
    this.currentProgress = currentProgress;
    this.description = description;
    this.playControl = playControl;
    this.playProgress = playProgress;
    this.playStatusPanel = playStatusPanel;
    this.recordAgain = recordAgain;
    this.recordDetail = recordDetail;
    this.recordName = recordName;
    this.recordStatus = recordStatus;
    this.recording = recording;
    this.recordingHint = recordingHint;
    this.saveRecord = saveRecord;
    this.slider = slider;
    this.title = title;
    this.totalProgress = totalProgress;
  }

  /**
   * Returns the same root that was given to the constructor; this is the view to hand to the host
   * as its content.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root's layout_ attributes get no parent to turn
   * into layout params.
   */
  @NonNull
  public static FragmentVoiceRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoiceRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the parent only supplies layout params here and
    // the root is added by hand below. A non-null parent is required whenever attachToParent is
    // true, since addView is called on it.
    View root = inflater.inflate(R.layout.Vk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects rootView to be a RelativeLayout, since it is cast on success; a root of another type
   * throws ClassCastException only after all seventeen lookups have passed.
   */
  @NonNull
  public static FragmentVoiceRecordingBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // Lookups run in field order. If both R.id.y7 and R.id.DG0 were absent, only y7 would be
      // reported, because the first break ends the search.
      id = R.id.y7;
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.ye;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.Oh;
      TextView currentProgress = ViewBindings.findChildViewById(rootView, id);
      if (currentProgress == null) {
        break missingId;
      }

      id = R.id.Qj;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.Yd0;
      ImageView playControl = ViewBindings.findChildViewById(rootView, id);
      if (playControl == null) {
        break missingId;
      }

      id = R.id.Zd0;
      SeekBar playProgress = ViewBindings.findChildViewById(rootView, id);
      if (playProgress == null) {
        break missingId;
      }

      id = R.id.be0;
      LinearLayout playStatusPanel = ViewBindings.findChildViewById(rootView, id);
      if (playStatusPanel == null) {
        break missingId;
      }

      id = R.id.Gg0;
      TextView recordAgain = ViewBindings.findChildViewById(rootView, id);
      if (recordAgain == null) {
        break missingId;
      }

      id = R.id.Ig0;
      RelativeLayout recordDetail = ViewBindings.findChildViewById(rootView, id);
      if (recordDetail == null) {
        break missingId;
      }

      id = R.id.Jg0;
      EditText recordName = ViewBindings.findChildViewById(rootView, id);
      if (recordName == null) {
        break missingId;
      }

      id = R.id.Kg0;
      ImageView recordStatus = ViewBindings.findChildViewById(rootView, id);
      if (recordStatus == null) {
        break missingId;
      }

      id = R.id.Og0;
      RelativeLayout recording = ViewBindings.findChildViewById(rootView, id);
      if (recording == null) {
        break missingId;
      }

      id = R.id.Pg0;
      TextView recordingHint = ViewBindings.findChildViewById(rootView, id);
      if (recordingHint == null) {
        break missingId;
      }

      id = R.id.Qo0;
      TextView saveRecord = ViewBindings.findChildViewById(rootView, id);
      if (saveRecord == null) {
        break missingId;
      }

      id = R.id.WA0;
      RecordingTimeSlider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.KF0;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.DG0;
      TextView totalProgress = ViewBindings.findChildViewById(rootView, id);
      if (totalProgress == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so no constructor argument is null.
      return new FragmentVoiceRecordingBinding((RelativeLayout) rootView, bottom, close,
          currentProgress, description, playControl, playProgress, playStatusPanel, recordAgain,
          recordDetail, recordName, recordStatus, recording, recordingHint, saveRecord, slider,
          title, totalProgress);
    }
    // id still holds the id whose lookup failed, and getResourceName turns it into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
