/*
 * Binds the R.layout.Y0 tree, a LinearLayout root with two TextViews, kP0 and BP0. inflate creates
 * the tree and bind looks up both ids in order. The binding is built only when both views exist;
 * otherwise bind throws a NullPointerException naming the first missing resource.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityCameraApCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCopyDid;

  @NonNull
  public final TextView tvDID;

  /**
   * Private, so callers get a binding only through bind or inflate.
   */
  private ActivityCameraApCodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCopyDid, @NonNull TextView tvDID) {
    this.rootView = rootView;
    this.tvCopyDid = tvCopyDid;
    this.tvDID = tvDID;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraApCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is detached and gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraApCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when a parent is passed; the explicit addView on request needs that
    // parent to be non-null.
    View root = inflater.inflate(R.layout.Y0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraApCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Example: if kP0 is found and BP0 is not, id holds R.id.BP0 when the block breaks.
    missingId: {
      id = R.id.kP0;
      TextView tvCopyDid = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyDid == null) {
        break missingId;
      }

      id = R.id.BP0;
      TextView tvDID = ViewBindings.findChildViewById(rootView, id);
      if (tvDID == null) {
        break missingId;
      }

      // Throws ClassCastException when the root view is not a LinearLayout.
      return new ActivityCameraApCodeBinding((LinearLayout) rootView, tvCopyDid, tvDID);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
