/*
 * Binds a message layout with a RelativeLayout root and one frame child. bind needs only one
 * lookup, because the second field is the root itself. It therefore throws only when the frame's
 * id is missing below the root.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityUserMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flUserMsgTip;

  /**
   * Refers to the same object as rootView, reached through a public field rather than through
   * getRoot.
   */
  @NonNull
  public final RelativeLayout mainRelative;

  private ActivityUserMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flUserMsgTip, @NonNull RelativeLayout mainRelative) {
    this.rootView = rootView;
    this.flUserMsgTip = flUserMsgTip;
    this.mainRelative = mainRelative;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. Attaching is done by hand below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.d7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.wr;
      FrameLayout flUserMsgTip = ViewBindings.findChildViewById(rootView, id);
      if (flUserMsgTip == null) {
        break missingId;
      }

      // Taken from the root instead of looked up, since findChildViewById searches only below
      // rootView and would never return the root.
      RelativeLayout mainRelative = (RelativeLayout) rootView;

      return new ActivityUserMessageBinding((RelativeLayout) rootView, flUserMsgTip, mainRelative);
    }
    // Reached only when the frame is absent, so id here is always the frame's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
