/*
 * Binds the activity_camera_screen_auto_off layout, a ConstraintLayout root with one required
 * RecyclerView child. inflate builds the tree, attaches it only when asked, and calls bind, which
 * finds the list by id and fails with its resource name if absent.
 */
package com.syvolin.zendevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.zendevo.R;

public final class ActivityCameraScreenAutoOffBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvScreenAutoOffList;

  private ActivityCameraScreenAutoOffBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvScreenAutoOffList) {
    this.rootView = rootView;
    this.rvScreenAutoOffList = rvScreenAutoOffList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraScreenAutoOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraScreenAutoOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root for bind, not the parent.
    View root = inflater.inflate(R.layout.activity_camera_screen_auto_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraScreenAutoOffBinding bind(@NonNull View rootView) {
    // With a single child no labeled block is needed: the null check below throws directly with
    // this id's name.
    int id = R.id.rv_screen_auto_off_list;
    RecyclerView rvScreenAutoOffList = ViewBindings.findChildViewById(rootView, id);
    if (rvScreenAutoOffList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a ConstraintLayout, even though the list was
    // found.
    return new ActivityCameraScreenAutoOffBinding((ConstraintLayout) rootView, rvScreenAutoOffList);
  }
}
