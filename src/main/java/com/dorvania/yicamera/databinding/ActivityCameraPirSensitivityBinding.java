/*
 * Binds two text views and a SeekBar of layout R.layout.w1, with a LinearLayout root, to public
 * final fields. inflate builds the tree and hands it to bind. bind resolves the three children by
 * id in order and constructs the binding only when all are present; otherwise it throws a
 * NullPointerException naming the first absent id.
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

public final class ActivityCameraPirSensitivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mTvSensitivityTips;

  @NonNull
  public final TextView mTvSensitivityValue;

  @NonNull
  public final SeekBar senseSeekBar;

  /**
   * Only bind invokes this, after all three lookups return non-null.
   */
  private ActivityCameraPirSensitivityBinding(@NonNull LinearLayout rootView,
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
  public static ActivityCameraPirSensitivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraPirSensitivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; a true attachToParent adds the root with addView instead, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.w1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraPirSensitivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so its resource name can be reported.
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
      // Stored as a plain SeekBar; this class attaches no listener and sets no range.
      SeekBar senseSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (senseSeekBar == null) {
        break missingId;
      }

      return new ActivityCameraPirSensitivityBinding((LinearLayout) rootView, mTvSensitivityTips,
          mTvSensitivityValue, senseSeekBar);
    }
    // If only R.id.Az0 is absent, both text views are found first and the message names the
    // resource of R.id.Az0.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
