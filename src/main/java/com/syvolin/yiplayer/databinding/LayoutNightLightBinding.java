/*
 * Gives typed access to a LinearLayout inflated from R.layout.A5 and its single required
 * ImageView, ivNightLight. Both inflate methods end in bind. bind creates the binding only if the
 * lookup for R.id.He returns a view, and otherwise throws naming that id.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.yiplayer.R;

public final class LayoutNightLightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNightLight;

  private LayoutNightLightBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNightLight) {
    this.rootView = rootView;
    this.ivNightLight = ivNightLight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNightLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNightLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params to the root without attaching; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.A5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNightLightBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.He;
      ImageView ivNightLight = ViewBindings.findChildViewById(rootView, id);
      if (ivNightLight == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast, or ClassCastException is thrown here
      // instead of the missing-view exception.
      return new LayoutNightLightBinding((LinearLayout) rootView, ivNightLight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
