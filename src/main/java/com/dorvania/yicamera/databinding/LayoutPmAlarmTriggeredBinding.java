package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

/**
 * Binding for R.layout.layout_pm_alarm_triggered, which other layouts include: a LinearLayout root with armDisarmTurnOff2, armDisarmTurnOffLine2, layoutAlarmTriggered, llAlarmTriggerTestMode, tvNote, tvViewActivity.
 */
public final class LayoutPmAlarmTriggeredBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView armDisarmTurnOff2;

  @NonNull
  public final View armDisarmTurnOffLine2;

  @NonNull
  public final LinearLayout layoutAlarmTriggered;

  @NonNull
  public final LinearLayout llAlarmTriggerTestMode;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvViewActivity;

  private LayoutPmAlarmTriggeredBinding(@NonNull LinearLayout rootView, @NonNull TextView armDisarmTurnOff2, @NonNull View armDisarmTurnOffLine2, @NonNull LinearLayout layoutAlarmTriggered, @NonNull LinearLayout llAlarmTriggerTestMode, @NonNull TextView tvNote, @NonNull TextView tvViewActivity) {
    this.rootView = rootView;
    this.armDisarmTurnOff2 = armDisarmTurnOff2;
    this.armDisarmTurnOffLine2 = armDisarmTurnOffLine2;
    this.layoutAlarmTriggered = layoutAlarmTriggered;
    this.llAlarmTriggerTestMode = llAlarmTriggerTestMode;
    this.tvNote = tvNote;
    this.tvViewActivity = tvViewActivity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPmAlarmTriggeredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPmAlarmTriggeredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_pm_alarm_triggered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPmAlarmTriggeredBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.armDisarmTurnOff2;
      TextView armDisarmTurnOff2 = ViewBindings.findChildViewById(rootView, id);
      if (armDisarmTurnOff2 == null) {
        break missingId;
      }

      id = R.id.armDisarmTurnOffLine2;
      View armDisarmTurnOffLine2 = ViewBindings.findChildViewById(rootView, id);
      if (armDisarmTurnOffLine2 == null) {
        break missingId;
      }

      id = R.id.layoutAlarmTriggered;
      LinearLayout layoutAlarmTriggered = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlarmTriggered == null) {
        break missingId;
      }

      id = R.id.llAlarmTriggerTestMode;
      LinearLayout llAlarmTriggerTestMode = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmTriggerTestMode == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvViewActivity;
      TextView tvViewActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvViewActivity == null) {
        break missingId;
      }

      return new LayoutPmAlarmTriggeredBinding((LinearLayout) rootView, armDisarmTurnOff2, armDisarmTurnOffLine2, layoutAlarmTriggered, llAlarmTriggerTestMode, tvNote, tvViewActivity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
