/*
 * Inflates or wraps a layout whose root is a LinearLayout and holds three of its views, a
 * TextView, a SeekBar and a nested LinearLayout, as final fields. Both inflate overloads end in
 * bind, the only path that builds an instance, so every binding holds three non-null views or was
 * never created.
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

public final class ActivityCameraSettingWakeUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView frequencyExplainText;

  @NonNull
  public final SeekBar frequencySeekBar;

  @NonNull
  public final LinearLayout llLines;

  /**
   * Private so that only bind can call it, after bind has found all three views.
   */
  private ActivityCameraSettingWakeUpBinding(@NonNull LinearLayout rootView,
      @NonNull TextView frequencyExplainText, @NonNull SeekBar frequencySeekBar,
      @NonNull LinearLayout llLines) {
    this.rootView = rootView;
    this.frequencyExplainText = frequencyExplainText;
    this.frequencySeekBar = frequencySeekBar;
    this.llLines = llLines;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraSettingWakeUpBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater does not turn the root's layout_ attributes into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraSettingWakeUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching the view, so the same root
    // reaches bind whether or not it is added below.
    View root = inflater.inflate(R.layout.activity_camera_setting_wake_up, parent, false);
    // attachToParent set to true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraSettingWakeUpBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss; for example, an absent seek bar
      // leaves id as R.id.frequencySeekBar for the message.
      id = R.id.frequencyExplainText;
      TextView frequencyExplainText = ViewBindings.findChildViewById(rootView, id);
      if (frequencyExplainText == null) {
        break missingId;
      }

      id = R.id.frequencySeekBar;
      SeekBar frequencySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (frequencySeekBar == null) {
        break missingId;
      }

      id = R.id.llLines;
      LinearLayout llLines = ViewBindings.findChildViewById(rootView, id);
      if (llLines == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityCameraSettingWakeUpBinding((LinearLayout) rootView, frequencyExplainText,
          frequencySeekBar, llLines);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
