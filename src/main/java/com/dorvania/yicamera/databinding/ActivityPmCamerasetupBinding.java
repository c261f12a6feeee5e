/*
 * Binds layout R.layout.e5, whose one required child is a ProgressButton found by R.id.g9, the
 * same id the disarm bindings in this package use for their btnNext. inflate passes the inflated
 * root to bind, which returns a binding or throws if that view is absent.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.ProgressButton;

public final class ActivityPmCamerasetupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressButton btnNext;

  /**
   * Called only from bind, once btnNext has been found.
   */
  private ActivityPmCamerasetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressButton btnNext) {
    this.rootView = rootView;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPmCamerasetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPmCamerasetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the parent must not be null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.e5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPmCamerasetupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.g9;
      ProgressButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ActivityPmCamerasetupBinding((ConstraintLayout) rootView, btnNext);
    }
    // Only reachable when the single lookup failed, so id here is always R.id.g9.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
