/*
 * Binds a reminder layout whose root RelativeLayout also serves as one of its named views, plus
 * one ImageView found by id. The inflate overloads inflate the layout and pass its root to bind,
 * which throws a NullPointerException naming the id when the image view is missing.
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

public final class CloudActivateReminderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView, since bind assigns both from the root.
   */
  @NonNull
  public final RelativeLayout cloudActivateRemind;

  @NonNull
  public final ImageView ivAttention;

  private CloudActivateReminderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cloudActivateRemind, @NonNull ImageView ivAttention) {
    this.rootView = rootView;
    this.cloudActivateRemind = cloudActivateRemind;
    this.ivAttention = ivAttention;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudActivateReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudActivateReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the new root rather than parent, so bind searches
    // the right subtree; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.zd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudActivateReminderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    RelativeLayout cloudActivateRemind = (RelativeLayout) rootView;
    int id;
    missingId: {
      id = R.id.ID;
      ImageView ivAttention = ViewBindings.findChildViewById(rootView, id);
      if (ivAttention == null) {
        break missingId;
      }

      return new CloudActivateReminderBinding((RelativeLayout) rootView, cloudActivateRemind,
          ivAttention);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
