/*
 * Binds R.layout.bc: a RelativeLayout root and the ImageView cameraPlayerTip under R.id.Gb.
 * Callers get the binding from inflate or bind and read the image through the public final field.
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

public final class CameraPlayerTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cameraPlayerTip;

  /**
   * Only bind calls this, so cameraPlayerTip is known to be non-null here.
   */
  private CameraPlayerTipBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cameraPlayerTip) {
    this.rootView = rootView;
    this.cameraPlayerTip = cameraPlayerTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraPlayerTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraPlayerTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, then attaches with addView only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.bc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraPlayerTipBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.Gb;
      // A null result means no view with R.id.Gb sits under rootView, and the break skips
      // construction.
      ImageView cameraPlayerTip = ViewBindings.findChildViewById(rootView, id);
      if (cameraPlayerTip == null) {
        break missingId;
      }

      return new CameraPlayerTipBinding((RelativeLayout) rootView, cameraPlayerTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
