/*
 * Holds typed references to the views of R.layout.o1: a LinearLayout root holding a SeekBar and a
 * LabelLayout. Both inflate overloads end in bind. bind checks the two ids in order and either
 * builds the instance or throws, naming the first absent id.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.LabelLayout;

public final class ActivityCameraLdcPercentSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the reference is held; this class sets no range, progress or listener on the SeekBar.
   */
  @NonNull
  public final SeekBar ldcModePercentSeekBar;

  @NonNull
  public final LabelLayout llLdcModePercent;

  private ActivityCameraLdcPercentSettingBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBar ldcModePercentSeekBar, @NonNull LabelLayout llLdcModePercent) {
    this.rootView = rootView;
    this.ldcModePercentSeekBar = ldcModePercentSeekBar;
    this.llLdcModePercent = llLdcModePercent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraLdcPercentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraLdcPercentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.o1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraLdcPercentSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      // The SeekBar id is tried first, so when both views are absent the message names this one.
      id = R.id.bO;
      SeekBar ldcModePercentSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (ldcModePercentSeekBar == null) {
        break missingId;
      }

      id = R.id.SU;
      LabelLayout llLdcModePercent = ViewBindings.findChildViewById(rootView, id);
      if (llLdcModePercent == null) {
        break missingId;
      }

      // The LinearLayout cast of the root is the last check before construction.
      return new ActivityCameraLdcPercentSettingBinding((LinearLayout) rootView,
          ldcModePercentSeekBar, llLdcModePercent);
    }
    // getResourceName turns the failed id into a readable name for the message; an id it does not
    // know makes it throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
