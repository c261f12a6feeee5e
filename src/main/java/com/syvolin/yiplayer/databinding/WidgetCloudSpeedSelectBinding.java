/*
 * Binds a layout whose root RelativeLayout is exposed both through getRoot and as rlContainer,
 * with one required RecyclerView child. bind needs no labelled block because only a single child
 * is looked up. It throws a NullPointerException with that id's resource name if the RecyclerView
 * is absent, and otherwise returns the binding.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.yiplayer.R;

public final class WidgetCloudSpeedSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same instance as rootView, assigned from the root in bind.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RecyclerView rvSpeed;

  private WidgetCloudSpeedSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlContainer, @NonNull RecyclerView rvSpeed) {
    this.rootView = rootView;
    this.rlContainer = rlContainer;
    this.rvSpeed = rvSpeed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCloudSpeedSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCloudSpeedSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the view is added to it below when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.M8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCloudSpeedSelectBinding bind(@NonNull View rootView) {
    // The root is cast, not searched for; a root that is not a RelativeLayout throws
    // ClassCastException before the RecyclerView lookup.
    RelativeLayout rlContainer = (RelativeLayout) rootView;

    int id = R.id.rs;
    // findChildViewById searches below the root, so the RecyclerView must be a descendant.
    RecyclerView rvSpeed = ViewBindings.findChildViewById(rootView, id);
    if (rvSpeed == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new WidgetCloudSpeedSelectBinding((RelativeLayout) rootView, rlContainer, rvSpeed);
  }
}
