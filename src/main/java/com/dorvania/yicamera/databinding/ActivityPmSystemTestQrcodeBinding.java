/*
 * Gives typed access to a RelativeLayout-rooted layout holding a ProgressButton and a FrameLayout.
 * bind resolves both by id, first the button and then the frame, and throws with the resource name
 * of whichever is missing first. inflate builds the view tree and then calls bind.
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
import com.dorvania.yicamera.view.ProgressButton;

public final class ActivityPmSystemTestQrcodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressButton btnNext;

  @NonNull
  public final FrameLayout flNext;

  private ActivityPmSystemTestQrcodeBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressButton btnNext, @NonNull FrameLayout flNext) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.flNext = flNext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPmSystemTestQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPmSystemTestQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent together with false lets the parent supply layout parameters without the
    // inflater attaching the root.
    View root = inflater.inflate(R.layout.H5, parent, false);
    // A null parent combined with attachToParent set to true ends in a NullPointerException from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPmSystemTestQrcodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The same id name is also looked up in ActivityPmSystemTestBinding; each binding searches
      // only within its own root.
      id = R.id.g9;
      ProgressButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.Xq;
      FrameLayout flNext = ViewBindings.findChildViewById(rootView, id);
      if (flNext == null) {
        break missingId;
      }

      // Built only after both lookups returned non-null views.
      return new ActivityPmSystemTestQrcodeBinding((RelativeLayout) rootView, btnNext, flNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
