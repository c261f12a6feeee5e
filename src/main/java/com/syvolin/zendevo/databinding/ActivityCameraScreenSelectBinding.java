/*
 * Binds the activity_camera_screen_select layout, a ConstraintLayout root holding one required
 * RecyclerView. Both inflate overloads create the tree and end in bind, which locates the list by
 * id and throws with its resource name when it is missing.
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

public final class ActivityCameraScreenSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvScreenSelectList;

  private ActivityCameraScreenSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvScreenSelectList) {
    this.rootView = rootView;
    this.rvScreenSelectList = rvScreenSelectList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraScreenSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraScreenSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the layout's root, which bind needs, and any
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_camera_screen_select, parent, false);
    // Callers passing true must also pass a non-null parent, since addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraScreenSelectBinding bind(@NonNull View rootView) {
    // Only one lookup is needed, so a miss throws right here instead of breaking out of a labeled
    // block.
    int id = R.id.rv_screen_select_list;
    RecyclerView rvScreenSelectList = ViewBindings.findChildViewById(rootView, id);
    if (rvScreenSelectList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout or this cast throws ClassCastException.
    return new ActivityCameraScreenSelectBinding((ConstraintLayout) rootView, rvScreenSelectList);
  }
}
