/*
 * Binds the popup_motion_log layout, whose LinearLayout root holds a single MotionLogView. inflate
 * creates the tree, optionally attaches it, and passes it to bind. bind looks up motionlog by id
 * and either returns the binding or throws with that id's resource name.
 */
package com.syvolin.obtevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.obtevel.R;
import com.syvolin.obtevel.view.MotionLogView;

public final class PopupMotionLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MotionLogView motionlog;

  /**
   * Called only by bind, once motionlog has been found.
   */
  private PopupMotionLogBinding(@NonNull LinearLayout rootView, @NonNull MotionLogView motionlog) {
    this.rootView = rootView;
    this.motionlog = motionlog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMotionLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMotionLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only provides layout params; attaching afterwards needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.popup_motion_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMotionLogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the error below.
    int id;
    // There is a single lookup, so motionlog is the only id this error can ever name.
    missingId: {
      id = R.id.motionlog;
      MotionLogView motionlog = ViewBindings.findChildViewById(rootView, id);
      if (motionlog == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new PopupMotionLogBinding((LinearLayout) rootView, motionlog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
