/*
 * Binds R.layout.cc, whose RelativeLayout root holds a TextView presetTeacherText and an ImageView
 * tipRect2. bind looks both up in that order and throws for the first one missing, so every
 * binding it returns has both fields set.
 */
package com.dorvania.yicamera.databinding;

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

import com.dorvania.yicamera.R;

public final class CameraPresetTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView presetTeacherText;

  @NonNull
  public final ImageView tipRect2;

  private CameraPresetTipBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView presetTeacherText, @NonNull ImageView tipRect2) {
    this.rootView = rootView;
    this.presetTeacherText = presetTeacherText;
    this.tipRect2 = tipRect2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraPresetTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraPresetTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is a separate addView step that needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.cc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraPresetTipBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.Me0;
      TextView presetTeacherText = ViewBindings.findChildViewById(rootView, id);
      if (presetTeacherText == null) {
        break missingId;
      }

      // Reached only after presetTeacherText was found; if both views are absent, the error names
      // R.id.Me0, not R.id.HF0.
      id = R.id.HF0;
      ImageView tipRect2 = ViewBindings.findChildViewById(rootView, id);
      if (tipRect2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new CameraPresetTipBinding((RelativeLayout) rootView, presetTeacherText, tipRect2);
    }
    // id holds whichever lookup failed, R.id.Me0 or R.id.HF0.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
