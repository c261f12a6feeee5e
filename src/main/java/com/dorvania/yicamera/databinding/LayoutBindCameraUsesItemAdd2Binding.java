/*
 * Wraps a layout, R.layout.xp, whose root is itself a single ImageView. bind therefore looks up no
 * children and only checks and casts the root, while inflate creates the view and passes it to
 * bind.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvania.yicamera.R;

public final class LayoutBindCameraUsesItemAdd2Binding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private LayoutBindCameraUsesItemAdd2Binding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBindCameraUsesItemAdd2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBindCameraUsesItemAdd2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBindCameraUsesItemAdd2Binding bind(@NonNull View rootView) {
    // Without this check a null root would be cast without error and stored, breaking the non-null
    // contract of getRoot; the missing-view path of the other bindings does not apply here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView throws ClassCastException.
    return new LayoutBindCameraUsesItemAdd2Binding((ImageView) rootView);
  }
}
