/*
 * Binds a task item whose root is a RelativeLayout with one ImageView child. bind looks up only
 * that image by id, then reuses the root as rlTask, so rlTask and getRoot return the same view.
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

public final class LayoutItemTaskBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  /**
   * Not a separate child: bind assigns the root view itself to this field.
   */
  @NonNull
  public final RelativeLayout rlTask;

  private LayoutItemTaskBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLeft,
      @NonNull RelativeLayout rlTask) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.rlTask = rlTask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives LayoutParams; attaching is done by addView so that bind receives the
    // inflated root.
    View root = inflater.inflate(R.layout.yq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemTaskBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rM;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      // The image is the only lookup, so a failure here always reports R.id.rM.
      if (ivLeft == null) {
        break missingId;
      }

      // No check is needed since the root is already in hand. It must be a RelativeLayout, or the
      // cast throws ClassCastException.
      RelativeLayout rlTask = (RelativeLayout) rootView;

      return new LayoutItemTaskBinding((RelativeLayout) rootView, ivLeft, rlTask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
