/*
 * Typed handles for R.layout.R0, a LinearLayout root with two TextViews and a SeekBar. inflate
 * produces the tree and passes it to bind. bind fetches the three children in field order and
 * throws a NullPointerException naming the first id it cannot find; otherwise it passes all three
 * to the private constructor.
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

public final class ActivityCameraAlarmSensitivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mTvSensitivityTips;

  @NonNull
  public final TextView mTvSensitivityValue;

  @NonNull
  public final SeekBar senseSeekBar;

  private ActivityCameraAlarmSensitivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mTvSensitivityTips, @NonNull TextView mTvSensitivityValue,
      @NonNull SeekBar senseSeekBar) {
    this.rootView = rootView;
    this.mTvSensitivityTips = mTvSensitivityTips;
    this.mTvSensitivityValue = mTvSensitivityValue;
    this.senseSeekBar = senseSeekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraAlarmSensitivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraAlarmSensitivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.R0, parent, false);
    // attachToParent true requires a non-null parent, because the root is added to it with
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraAlarmSensitivityBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id, which the exception below names.
    int id;
    missingId: {
      id = R.id.x20;
      TextView mTvSensitivityTips = ViewBindings.findChildViewById(rootView, id);
      if (mTvSensitivityTips == null) {
        break missingId;
      }

      id = R.id.y20;
      TextView mTvSensitivityValue = ViewBindings.findChildViewById(rootView, id);
      if (mTvSensitivityValue == null) {
        break missingId;
      }

      id = R.id.Az0;
      SeekBar senseSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (senseSeekBar == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; a root that is not a LinearLayout then fails
      // here with ClassCastException.
      return new ActivityCameraAlarmSensitivityBinding((LinearLayout) rootView, mTvSensitivityTips,
          mTvSensitivityValue, senseSeekBar);
    }
    // The message carries the package:type/entry name of the id whose lookup failed, because id is
    // assigned just before each lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
