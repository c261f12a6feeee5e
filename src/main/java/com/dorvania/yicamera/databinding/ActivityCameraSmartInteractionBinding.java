/*
 * Inflates or wraps a LinearLayout-rooted layout and keeps three of its views: the app's
 * LabelLayout llSmartVoice and two TextViews. bind is the only constructor path and checks
 * llSmartVoice, then tvPower, then tvTakePhoto, so a binding either holds all three or is never
 * created.
 */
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
import com.dorvania.yicamera.view.LabelLayout;

public final class ActivityCameraSmartInteractionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LabelLayout llSmartVoice;

  @NonNull
  public final TextView tvPower;

  @NonNull
  public final TextView tvTakePhoto;

  /**
   * Private so that every instance passes through bind's null checks first.
   */
  private ActivityCameraSmartInteractionBinding(@NonNull LinearLayout rootView,
      @NonNull LabelLayout llSmartVoice, @NonNull TextView tvPower, @NonNull TextView tvTakePhoto) {
    this.rootView = rootView;
    this.llSmartVoice = llSmartVoice;
    this.tvPower = tvPower;
    this.tvTakePhoto = tvTakePhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraSmartInteractionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater does not turn the root's layout_ attributes into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraSmartInteractionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent only supplies layout params; the view is attached in the next
    // step when requested, so bind sees the same root either way.
    View root = inflater.inflate(R.layout.activity_camera_smart_interaction, parent, false);
    // attachToParent set to true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraSmartInteractionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      // findChildViewById searches inside the root's children; a view with a matching id but a
      // type other than LabelLayout fails with ClassCastException at this assignment.
      id = R.id.llSmartVoice;
      LabelLayout llSmartVoice = ViewBindings.findChildViewById(rootView, id);
      if (llSmartVoice == null) {
        break missingId;
      }

      id = R.id.tvPower;
      TextView tvPower = ViewBindings.findChildViewById(rootView, id);
      if (tvPower == null) {
        break missingId;
      }

      id = R.id.tvTakePhoto;
      TextView tvTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvTakePhoto == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ActivityCameraSmartInteractionBinding((LinearLayout) rootView, llSmartVoice,
          tvPower, tvTakePhoto);
    }
    // The message names only the first missing view; for example, if all three are absent, it ends
    // with ":id/llSmartVoice".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
