/*
 * Binds the RelativeLayout root of R.layout.Xb and its single ImageView guideImage, found under id
 * R.id.pu; inflate delegates to bind, which either returns the binding or throws naming the
 * missing id.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

/**
 * A view binding for CameraGuide
 */
public final class CameraGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView guideImage;

  private CameraGuideBinding(@NonNull RelativeLayout rootView, @NonNull ImageView guideImage) {
    this.rootView = rootView;
    this.guideImage = guideImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout params without attaching;
    // addView then attaches only when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.Xb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.pu;
      ImageView guideImage = ViewBindings.findChildViewById(rootView, id);
      if (guideImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's root is not a RelativeLayout.
      return new CameraGuideBinding((RelativeLayout) rootView, guideImage);
    }
    // The message is built from R.id.pu, the only id this bind can fail on.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
