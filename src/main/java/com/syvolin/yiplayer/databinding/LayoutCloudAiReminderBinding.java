/*
 * Binds the cloud AI reminder layout: a RelativeLayout root with one image and three text views,
 * all required. Either inflate overload inflates the layout resource and passes it to bind. bind
 * looks the children up in order and returns a binding only when all four exist. Otherwise it
 * throws a NullPointerException naming the first absent view.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.yiplayer.R;

/**
 * 云端 AI 提醒布局绑定类
 */
public final class LayoutCloudAiReminderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCloudAIReminder;

  @NonNull
  public final TextView tvCloudAIReminder;

  @NonNull
  public final TextView tvCloudAIReminderText;

  @NonNull
  public final TextView tvCloudAIReminderTitle;

  /**
   * Private; bind is the only caller, and it passes only views it has already found.
   */
  private LayoutCloudAiReminderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCloudAIReminder, @NonNull TextView tvCloudAIReminder,
      @NonNull TextView tvCloudAIReminderText, @NonNull TextView tvCloudAIReminderTitle) {
    this.rootView = rootView;
    this.ivCloudAIReminder = ivCloudAIReminder;
    this.tvCloudAIReminder = tvCloudAIReminder;
    this.tvCloudAIReminderText = tvCloudAIReminderText;
    this.tvCloudAIReminderTitle = tvCloudAIReminderTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCloudAiReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCloudAiReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root itself when requested, so bind sees the layout
    // root and not the parent. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_cloud_ai_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCloudAiReminderBinding bind(@NonNull View rootView) {
    int id;
    // The order of checks decides which ID is reported. If tvCloudAIReminderText and
    // tvCloudAIReminderTitle are both missing, id ends as tvCloudAIReminderText, because that
    // check runs first.
    ImageView ivCloudAIReminder = ViewBindings.findChildViewById(rootView, R.id.ivCloudAIReminder);
    if (ivCloudAIReminder != null) {
      TextView tvCloudAIReminder = ViewBindings.findChildViewById(rootView, R.id.tvCloudAIReminder);
      if (tvCloudAIReminder != null) {
        TextView tvCloudAIReminderText = ViewBindings.findChildViewById(rootView, R.id.tvCloudAIReminderText);
        if (tvCloudAIReminderText != null) {
          TextView tvCloudAIReminderTitle = ViewBindings.findChildViewById(rootView, R.id.tvCloudAIReminderTitle);
          if (tvCloudAIReminderTitle != null) {
            // The root is cast only after all four children are found, so a wrong root type
            // surfaces as ClassCastException here.
            return new LayoutCloudAiReminderBinding((RelativeLayout) rootView, ivCloudAIReminder,
                tvCloudAIReminder, tvCloudAIReminderText, tvCloudAIReminderTitle);
          }
          id = R.id.tvCloudAIReminderTitle;
        } else {
          id = R.id.tvCloudAIReminderText;
        }
      } else {
        id = R.id.tvCloudAIReminder;
      }
    } else {
      id = R.id.ivCloudAIReminder;
    }
    // Looks up the name of the missing ID so the NullPointerException identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
