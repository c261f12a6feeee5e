package com.syvolin.obtevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.base.view.LabelLayout;
import com.syvolin.obtevel.R;

/**
 * Binding for fragment_baby_detail: a baby's page: name and age row, voice/diary/report entries with their counts, the no-device panel with its select-device row, and the settings panel (camera in use, diary and sleep-video switches).
 */
public final class FragmentBabyDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView babyAge;

  @NonNull
  public final TextView babyDiaryAmount;

  @NonNull
  public final LinearLayout babyInfoPannel;

  @NonNull
  public final TextView babyName;

  @NonNull
  public final TextView babyReportAmount;

  @NonNull
  public final TextView babyVoiceAmount;

  @NonNull
  public final LabelLayout cameraInUse;

  @NonNull
  public final LinearLayout diaryData;

  @NonNull
  public final LabelLayout diarySetting;

  @NonNull
  public final TextView expireHint;

  @NonNull
  public final LinearLayout noDevicePannel;

  @NonNull
  public final LinearLayout reportData;

  @NonNull
  public final TextView selectDevice;

  @NonNull
  public final LinearLayout settingPannel;

  @NonNull
  public final LabelLayout sleepVideoSetting;

  @NonNull
  public final LinearLayout voiceData;

  private FragmentBabyDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView babyAge, @NonNull TextView babyDiaryAmount, @NonNull LinearLayout babyInfoPannel, @NonNull TextView babyName, @NonNull TextView babyReportAmount, @NonNull TextView babyVoiceAmount, @NonNull LabelLayout cameraInUse, @NonNull LinearLayout diaryData, @NonNull LabelLayout diarySetting, @NonNull TextView expireHint, @NonNull LinearLayout noDevicePannel, @NonNull LinearLayout reportData, @NonNull TextView selectDevice, @NonNull LinearLayout settingPannel, @NonNull LabelLayout sleepVideoSetting, @NonNull LinearLayout voiceData) {
    this.rootView = rootView;
    this.babyAge = babyAge;
    this.babyDiaryAmount = babyDiaryAmount;
    this.babyInfoPannel = babyInfoPannel;
    this.babyName = babyName;
    this.babyReportAmount = babyReportAmount;
    this.babyVoiceAmount = babyVoiceAmount;
    this.cameraInUse = cameraInUse;
    this.diaryData = diaryData;
    this.diarySetting = diarySetting;
    this.expireHint = expireHint;
    this.noDevicePannel = noDevicePannel;
    this.reportData = reportData;
    this.selectDevice = selectDevice;
    this.settingPannel = settingPannel;
    this.sleepVideoSetting = sleepVideoSetting;
    this.voiceData = voiceData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBabyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBabyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_baby_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBabyDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.baby_age;
      TextView babyAge = ViewBindings.findChildViewById(rootView, id);
      if (babyAge == null) {
        break missingId;
      }

      id = R.id.baby_diary_amount;
      TextView babyDiaryAmount = ViewBindings.findChildViewById(rootView, id);
      if (babyDiaryAmount == null) {
        break missingId;
      }

      id = R.id.L1;
      LinearLayout babyInfoPannel = ViewBindings.findChildViewById(rootView, id);
      if (babyInfoPannel == null) {
        break missingId;
      }

      id = R.id.baby_name;
      TextView babyName = ViewBindings.findChildViewById(rootView, id);
      if (babyName == null) {
        break missingId;
      }

      id = R.id.baby_report_amount;
      TextView babyReportAmount = ViewBindings.findChildViewById(rootView, id);
      if (babyReportAmount == null) {
        break missingId;
      }

      id = R.id.baby_voice_amount;
      TextView babyVoiceAmount = ViewBindings.findChildViewById(rootView, id);
      if (babyVoiceAmount == null) {
        break missingId;
      }

      id = R.id.u3;
      LabelLayout cameraInUse = ViewBindings.findChildViewById(rootView, id);
      if (cameraInUse == null) {
        break missingId;
      }

      id = R.id.qi;
      LinearLayout diaryData = ViewBindings.findChildViewById(rootView, id);
      if (diaryData == null) {
        break missingId;
      }

      id = R.id.diary_setting;
      LabelLayout diarySetting = ViewBindings.findChildViewById(rootView, id);
      if (diarySetting == null) {
        break missingId;
      }

      id = R.id.expire_hint;
      TextView expireHint = ViewBindings.findChildViewById(rootView, id);
      if (expireHint == null) {
        break missingId;
      }

      id = R.id.no_device_pannel;
      LinearLayout noDevicePannel = ViewBindings.findChildViewById(rootView, id);
      if (noDevicePannel == null) {
        break missingId;
      }

      id = R.id.A6;
      LinearLayout reportData = ViewBindings.findChildViewById(rootView, id);
      if (reportData == null) {
        break missingId;
      }

      id = R.id.cl;
      TextView selectDevice = ViewBindings.findChildViewById(rootView, id);
      if (selectDevice == null) {
        break missingId;
      }

      id = R.id.setting_pannel;
      LinearLayout settingPannel = ViewBindings.findChildViewById(rootView, id);
      if (settingPannel == null) {
        break missingId;
      }

      id = R.id.sleep_video_setting;
      LabelLayout sleepVideoSetting = ViewBindings.findChildViewById(rootView, id);
      if (sleepVideoSetting == null) {
        break missingId;
      }

      id = R.id.Mt;
      LinearLayout voiceData = ViewBindings.findChildViewById(rootView, id);
      if (voiceData == null) {
        break missingId;
      }

      return new FragmentBabyDetailBinding((LinearLayout) rootView, babyAge, babyDiaryAmount, babyInfoPannel, babyName, babyReportAmount, babyVoiceAmount, cameraInUse, diaryData, diarySetting, expireHint, noDevicePannel, reportData, selectDevice, settingPannel, sleepVideoSetting, voiceData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
