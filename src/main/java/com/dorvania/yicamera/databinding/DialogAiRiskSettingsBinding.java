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
 * Binding for R.layout.dialog_ai_risk_settings, AiRiskSettingsDialog's view: title, three level rows with their icons, the locked background, note, confirm, learn-more and notification rows.
 */
public final class DialogAiRiskSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View aiRiskSettingsBg;

  @NonNull
  public final ImageView ivAiRiskSettings0;

  @NonNull
  public final ImageView ivAiRiskSettings1;

  @NonNull
  public final ImageView ivAiRiskSettings2;

  @NonNull
  public final LinearLayout llAiRiskSettings0;

  @NonNull
  public final LinearLayout llAiRiskSettings1;

  @NonNull
  public final LinearLayout llAiRiskSettings2;

  @NonNull
  public final LinearLayout llAiRiskSettingsNotify;

  @NonNull
  public final TextView tvAiRiskConfirm;

  @NonNull
  public final TextView tvAiRiskLearnMore;

  @NonNull
  public final TextView tvAiRiskNote;

  @NonNull
  public final TextView tvAiRiskSettingsTitle;

  private DialogAiRiskSettingsBinding(@NonNull LinearLayout rootView, @NonNull View aiRiskSettingsBg, @NonNull ImageView ivAiRiskSettings0, @NonNull ImageView ivAiRiskSettings1, @NonNull ImageView ivAiRiskSettings2, @NonNull LinearLayout llAiRiskSettings0, @NonNull LinearLayout llAiRiskSettings1, @NonNull LinearLayout llAiRiskSettings2, @NonNull LinearLayout llAiRiskSettingsNotify, @NonNull TextView tvAiRiskConfirm, @NonNull TextView tvAiRiskLearnMore, @NonNull TextView tvAiRiskNote, @NonNull TextView tvAiRiskSettingsTitle) {
    this.rootView = rootView;
    this.aiRiskSettingsBg = aiRiskSettingsBg;
    this.ivAiRiskSettings0 = ivAiRiskSettings0;
    this.ivAiRiskSettings1 = ivAiRiskSettings1;
    this.ivAiRiskSettings2 = ivAiRiskSettings2;
    this.llAiRiskSettings0 = llAiRiskSettings0;
    this.llAiRiskSettings1 = llAiRiskSettings1;
    this.llAiRiskSettings2 = llAiRiskSettings2;
    this.llAiRiskSettingsNotify = llAiRiskSettingsNotify;
    this.tvAiRiskConfirm = tvAiRiskConfirm;
    this.tvAiRiskLearnMore = tvAiRiskLearnMore;
    this.tvAiRiskNote = tvAiRiskNote;
    this.tvAiRiskSettingsTitle = tvAiRiskSettingsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiRiskSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiRiskSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ai_risk_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiRiskSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.aiRiskSettingsBg;
      View aiRiskSettingsBg = ViewBindings.findChildViewById(rootView, id);
      if (aiRiskSettingsBg == null) {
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

      id = R.id.AP;
      LinearLayout llAiRiskSettingsNotify = ViewBindings.findChildViewById(rootView, id);
      if (llAiRiskSettingsNotify == null) {
        break missingId;
      }

      id = R.id.sK0;
      TextView tvAiRiskConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvAiRiskConfirm == null) {
        break missingId;
      }

      id = R.id.yK0;
      TextView tvAiRiskLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvAiRiskLearnMore == null) {
        break missingId;
      }

      id = R.id.tvAiRiskNote;
      TextView tvAiRiskNote = ViewBindings.findChildViewById(rootView, id);
      if (tvAiRiskNote == null) {
        break missingId;
      }

      id = R.id.tvAiRiskSettingsTitle;
      TextView tvAiRiskSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAiRiskSettingsTitle == null) {
        break missingId;
      }

      return new DialogAiRiskSettingsBinding((LinearLayout) rootView, aiRiskSettingsBg, ivAiRiskSettings0, ivAiRiskSettings1, ivAiRiskSettings2, llAiRiskSettings0, llAiRiskSettings1, llAiRiskSettings2, llAiRiskSettingsNotify, tvAiRiskConfirm, tvAiRiskLearnMore, tvAiRiskNote, tvAiRiskSettingsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
