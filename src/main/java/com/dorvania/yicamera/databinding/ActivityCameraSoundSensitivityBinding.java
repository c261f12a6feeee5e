/*
 * Inflates or wraps a LinearLayout-rooted layout and holds its three TextViews and a SeekBar as
 * final fields. bind is the only way to get an instance: it finds each view in field order and
 * throws on the first miss, so callers never see a null field. Both inflate overloads simply
 * create the view tree and pass it to bind.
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

public final class ActivityCameraSoundSensitivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mTvSoundDecibelValue;

  @NonNull
  public final TextView mmTvSoundDecibelDesc;

  @NonNull
  public final TextView senseExplainText;

  @NonNull
  public final SeekBar soundSeekBar;

  /**
   * Private so that only bind constructs instances; the parameter order matches both the field
   * order and bind's lookup order.
   */
  private ActivityCameraSoundSensitivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mTvSoundDecibelValue, @NonNull TextView mmTvSoundDecibelDesc,
      @NonNull TextView senseExplainText, @NonNull SeekBar soundSeekBar) {
    this.rootView = rootView;
    this.mTvSoundDecibelValue = mTvSoundDecibelValue;
    this.mmTvSoundDecibelDesc = mmTvSoundDecibelDesc;
    this.senseExplainText = senseExplainText;
    this.soundSeekBar = soundSeekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraSoundSensitivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraSoundSensitivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps parent only as the source of layout params, so attaching stays under
    // this method's control.
    View root = inflater.inflate(R.layout.activity_camera_sound_sensitivity, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraSoundSensitivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      // findChildViewById searches inside the root's children, not the root itself; each result is
      // cast to the assigned type, so a view with a matching id but a different class throws
      // ClassCastException.
      id = R.id.mTvSoundDecibelValue;
      TextView mTvSoundDecibelValue = ViewBindings.findChildViewById(rootView, id);
      if (mTvSoundDecibelValue == null) {
        break missingId;
      }

      id = R.id.mmTvSoundDecibelDesc;
      TextView mmTvSoundDecibelDesc = ViewBindings.findChildViewById(rootView, id);
      if (mmTvSoundDecibelDesc == null) {
        break missingId;
      }

      id = R.id.senseExplainText;
      TextView senseExplainText = ViewBindings.findChildViewById(rootView, id);
      if (senseExplainText == null) {
        break missingId;
      }

      id = R.id.soundSeekBar;
      SeekBar soundSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (soundSeekBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityCameraSoundSensitivityBinding((LinearLayout) rootView, mTvSoundDecibelValue,
          mmTvSoundDecibelDesc, senseExplainText, soundSeekBar);
    }
    // getResourceName gives the package:type/entry form; for example, a missing seek bar yields a
    // message ending in ":id/soundSeekBar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
