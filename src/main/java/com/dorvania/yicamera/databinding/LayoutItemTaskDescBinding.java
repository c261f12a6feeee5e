/*
 * Binds a task description item whose RelativeLayout root holds an image and two text views. bind
 * looks them up in the order ivLeft, tv01, tv02 and reuses the root as rlTaskDesc. It throws with
 * the resource name of the first missing child. The image uses the same id as in
 * LayoutItemTaskBinding.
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

public final class LayoutItemTaskDescBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  /**
   * Set from the root view in bind, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlTaskDesc;

  @NonNull
  public final TextView tv01;

  @NonNull
  public final TextView tv02;

  private LayoutItemTaskDescBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLeft,
      @NonNull RelativeLayout rlTaskDesc, @NonNull TextView tv01, @NonNull TextView tv02) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.rlTaskDesc = rlTaskDesc;
    this.tv01 = tv01;
    this.tv02 = tv02;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemTaskDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemTaskDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the inflated root; the parent only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.zq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemTaskDescBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rM;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      // Taking the root needs no lookup and cannot fail the missing-view check; only a root that
      // is not a RelativeLayout throws, as ClassCastException.
      RelativeLayout rlTaskDesc = (RelativeLayout) rootView;

      id = R.id.y31;
      TextView tv01 = ViewBindings.findChildViewById(rootView, id);
      if (tv01 == null) {
        break missingId;
      }

      id = R.id.z31;
      TextView tv02 = ViewBindings.findChildViewById(rootView, id);
      if (tv02 == null) {
        // Example: if only tv02 is absent, the first two lookups pass and id is R.id.z31 when the
        // break reaches the throw.
        break missingId;
      }

      return new LayoutItemTaskDescBinding((RelativeLayout) rootView, ivLeft, rlTaskDesc, tv01,
          tv02);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
