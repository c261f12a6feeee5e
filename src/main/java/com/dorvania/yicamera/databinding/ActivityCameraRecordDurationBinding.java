/*
 * Holds typed references to the views of layout R.layout.y1: a LinearLayout root, four TextViews
 * and a SeekBar. The inflate methods inflate the layout and pass its root to bind, which can also
 * be called on an already inflated view. bind looks up each child by id in a fixed order and
 * builds the object only when all five are found, so no public field is ever null.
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

public final class ActivityCameraRecordDurationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currentDuration;

  @NonNull
  public final TextView frequencyExplainText;

  @NonNull
  public final SeekBar frequencySeekBar;

  @NonNull
  public final TextView maxDuration;

  @NonNull
  public final TextView minDuration;

  private ActivityCameraRecordDurationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView currentDuration, @NonNull TextView frequencyExplainText,
      @NonNull SeekBar frequencySeekBar, @NonNull TextView maxDuration,
      @NonNull TextView minDuration) {
    this.rootView = rootView;
    this.currentDuration = currentDuration;
    this.frequencyExplainText = frequencyExplainText;
    this.frequencySeekBar = frequencySeekBar;
    this.maxDuration = maxDuration;
    this.minDuration = minDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraRecordDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraRecordDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build the root's layout params; attaching is done
    // by addView, so root is always the layout root. With attachToParent true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.y1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraRecordDurationBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be named in the exception.
    int id;
    // The first lookup that returns null leaves this block with id still holding that lookup's id:
    // if the SeekBar under R.id.tt is absent, the block is left after the third lookup and the
    // message names R.id.tt.
    missingId: {
      id = R.id.Sh;
      TextView currentDuration = ViewBindings.findChildViewById(rootView, id);
      if (currentDuration == null) {
        break missingId;
      }

      id = R.id.mt;
      TextView frequencyExplainText = ViewBindings.findChildViewById(rootView, id);
      if (frequencyExplainText == null) {
        break missingId;
      }

      id = R.id.tt;
      SeekBar frequencySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (frequencySeekBar == null) {
        break missingId;
      }

      id = R.id.u30;
      TextView maxDuration = ViewBindings.findChildViewById(rootView, id);
      if (maxDuration == null) {
        break missingId;
      }

      id = R.id.q70;
      TextView minDuration = ViewBindings.findChildViewById(rootView, id);
      if (minDuration == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityCameraRecordDurationBinding((LinearLayout) rootView, currentDuration,
          frequencyExplainText, frequencySeekBar, maxDuration, minDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
