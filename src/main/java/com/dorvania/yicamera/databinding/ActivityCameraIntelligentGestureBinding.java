/*
 * Holds typed references to the views of R.layout.m1: a ScrollView root, two ImageViews and one
 * LabelLayout. Either inflate overload builds the tree and passes it to bind. bind looks up the
 * three ids in order and builds the instance only when all exist; otherwise it throws with the
 * name of the first absent id.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.LabelLayout;

public final class ActivityCameraIntelligentGestureBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView gestureVideo;

  @NonNull
  public final ImageView gestureVideoPlay;

  /**
   * Typed as LabelLayout from the view package, so the view under this id must be that class or a
   * subclass for the lookup's assignment to succeed.
   */
  @NonNull
  public final LabelLayout smartGesture;

  private ActivityCameraIntelligentGestureBinding(@NonNull ScrollView rootView,
      @NonNull ImageView gestureVideo, @NonNull ImageView gestureVideoPlay,
      @NonNull LabelLayout smartGesture) {
    this.rootView = rootView;
    this.gestureVideo = gestureVideo;
    this.gestureVideoPlay = gestureVideoPlay;
    this.smartGesture = smartGesture;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraIntelligentGestureBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraIntelligentGestureBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent to get layout params but attaches only on request; a true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.m1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraIntelligentGestureBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      // With several ids absent, only this first one is named, since the block is left at the
      // first failure.
      id = R.id.Kt;
      ImageView gestureVideo = ViewBindings.findChildViewById(rootView, id);
      if (gestureVideo == null) {
        break missingId;
      }

      id = R.id.Lt;
      ImageView gestureVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (gestureVideoPlay == null) {
        break missingId;
      }

      id = R.id.ZA0;
      LabelLayout smartGesture = ViewBindings.findChildViewById(rootView, id);
      if (smartGesture == null) {
        break missingId;
      }

      // The ScrollView cast is the final check; a root of another class throws ClassCastException
      // here.
      return new ActivityCameraIntelligentGestureBinding((ScrollView) rootView, gestureVideo,
          gestureVideoPlay, smartGesture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
