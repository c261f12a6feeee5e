package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

/**
 * Binding for R.layout.activity_camera_ai_risk, the AI risk levels screen: three level rows (each with its icon and locked background), the note, learn-more row and confirm button.
 */
public final class ActivityCameraAiRiskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View aiRiskSettingsBg0;

  @NonNull
  public final View aiRiskSettingsBg1;

  @NonNull
  public final View aiRiskSettingsBg2;

  @NonNull
  public final ImageView ivAiRiskSettings0;

  @NonNull
  public final ImageView ivAiRiskSettings1;

  @NonNull
  public final ImageView ivAiRiskSettings2;

  @NonNull
  public final LinearLayout llAiRiskLearnMore;

  @NonNull
  public final LinearLayout llAiRiskSettings0;

  @NonNull
  public final LinearLayout llAiRiskSettings1;

  @NonNull
  public final LinearLayout llAiRiskSettings2;

  @NonNull
  public final TextView tvAiRiskConfirm;

  @NonNull
  public final TextView tvAiRiskNote;

  private ActivityCameraAiRiskBinding(@NonNull LinearLayout rootView, @NonNull View aiRiskSettingsBg0, @NonNull View aiRiskSettingsBg1, @NonNull View aiRiskSettingsBg2, @NonNull ImageView ivAiRiskSettings0, @NonNull ImageView ivAiRiskSettings1, @NonNull ImageView ivAiRiskSettings2, @NonNull LinearLayout llAiRiskLearnMore, @NonNull LinearLayout llAiRiskSettings0, @NonNull LinearLayout llAiRiskSettings1, @NonNull LinearLayout llAiRiskSettings2, @NonNull TextView tvAiRiskConfirm, @NonNull TextView tvAiRiskNote) {
    this.rootView = rootView;
    this.aiRiskSettingsBg0 = aiRiskSettingsBg0;
    this.aiRiskSettingsBg1 = aiRiskSettingsBg1;
    this.aiRiskSettingsBg2 = aiRiskSettingsBg2;
    this.ivAiRiskSettings0 = ivAiRiskSettings0;
    this.ivAiRiskSettings1 = ivAiRiskSettings1;
    this.ivAiRiskSettings2 = ivAiRiskSettings2;
    this.llAiRiskLearnMore = llAiRiskLearnMore;
    this.llAiRiskSettings0 = llAiRiskSettings0;
    this.llAiRiskSettings1 = llAiRiskSettings1;
    this.llAiRiskSettings2 = llAiRiskSettings2;
    this.tvAiRiskConfirm = tvAiRiskConfirm;
    this.tvAiRiskNote = tvAiRiskNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraAiRiskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraAiRiskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_camera_ai_risk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraAiRiskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.aiRiskSettingsBg0;
      View aiRiskSettingsBg0 = ViewBindings.findChildViewById(rootView, id);
      if (aiRiskSettingsBg0 == null) {
        break missingId;
      }

      id = R.id.aiRiskSettingsBg1;
      View aiRiskSettingsBg1 = ViewBindings.findChildViewById(rootView, id);
      if (aiRiskSettingsBg1 == null) {
        break missingId;
      }

      id = R.id.aiRiskSettingsBg2;
      View aiRiskSettingsBg2 = ViewBindings.findChildViewById(rootView, id);
      if (aiRiskSettingsBg2 == null) {
        break missingId;
      }

      id = R.id.ivAiRiskSettings0;
      ImageView ivAiRiskSettings0 = ViewBindings.findChildViewById(rootView, id);
      if (ivAiRiskSettings0 == null) {
        break missingId;
      }

      id = R.id.ivAiRiskSettings1;
      ImageView ivAiRiskSettings1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAiRiskSettings1 == null) {
        break missingId;
      }

      id = R.id.ivAiRiskSettings2;
      ImageView ivAiRiskSettings2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAiRiskSettings2 == null) {
        break missingId;
      }

      id = R.id.uP;
      LinearLayout llAiRiskLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (llAiRiskLearnMore == null) {
        break missingId;
      }

      id = R.id.xP;
      LinearLayout llAiRiskSettings0 = ViewBindings.findChildViewById(rootView, id);
      if (llAiRiskSettings0 == null) {
        break missingId;
      }

      id = R.id.yP;
      LinearLayout llAiRiskSettings1 = ViewBindings.findChildViewById(rootView, id);
      if (llAiRiskSettings1 == null) {
        break missingId;
      }

      id = R.id.zP;
      LinearLayout llAiRiskSettings2 = ViewBindings.findChildViewById(rootView, id);
      if (llAiRiskSettings2 == null) {
        break missingId;
      }

      id = R.id.sK0;
      TextView tvAiRiskConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvAiRiskConfirm == null) {
        break missingId;
      }

      id = R.id.tvAiRiskNote;
      TextView tvAiRiskNote = ViewBindings.findChildViewById(rootView, id);
      if (tvAiRiskNote == null) {
        break missingId;
      }

      return new ActivityCameraAiRiskBinding((LinearLayout) rootView, aiRiskSettingsBg0, aiRiskSettingsBg1, aiRiskSettingsBg2, ivAiRiskSettings0, ivAiRiskSettings1, ivAiRiskSettings2, llAiRiskLearnMore, llAiRiskSettings0, llAiRiskSettings1, llAiRiskSettings2, tvAiRiskConfirm, tvAiRiskNote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
