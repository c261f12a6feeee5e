/*
 * Binds two child views of a LinearLayout-rooted layout. inflate builds and optionally attaches
 * the tree, then bind resolves both ids and passes them to the private constructor, throwing if
 * either is absent.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.LabelLayout;

public final class ActivityCameraSettingNewYuntaiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLightingTime;

  @NonNull
  public final LabelLayout llWhiteLightingDuration;

  private ActivityCameraSettingNewYuntaiBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llLightingTime,
      @NonNull LabelLayout llWhiteLightingDuration) {
    this.rootView = rootView;
    this.llLightingTime = llLightingTime;
    this.llWhiteLightingDuration = llWhiteLightingDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraSettingNewYuntaiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraSettingNewYuntaiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the inflated root as the value passed to
    // bind; addView below attaches only on request.
    View root = inflater.inflate(R.layout.P1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraSettingNewYuntaiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If this first id is missing, the second is never looked up and the error names the first.
      id = R.id.bV;
      LinearLayout llLightingTime = ViewBindings.findChildViewById(rootView, id);
      if (llLightingTime == null) {
        break missingId;
      }

      id = R.id.E00;
      LabelLayout llWhiteLightingDuration = ViewBindings.findChildViewById(rootView, id);
      if (llWhiteLightingDuration == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout.
      return new ActivityCameraSettingNewYuntaiBinding((LinearLayout) rootView, llLightingTime,
          llWhiteLightingDuration);
    }
    // Resolves the failing id, still held in id after the break, to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
