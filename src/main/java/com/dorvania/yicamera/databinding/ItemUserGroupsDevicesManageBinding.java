/*
 * Gives typed access to a device-management row built from R.layout.Ko. Its root is a
 * RelativeLayout, and three of its children are included sub-layouts, each wrapped in a
 * LineHorizontalBinding. inflate creates the tree and calls bind. bind looks up each child by id
 * in field order and binds each included line as soon as it is found. It builds the instance only
 * when all six lookups succeed, and otherwise throws naming the first missing id.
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

public final class ItemUserGroupsDevicesManageBinding implements ViewBinding {
  /**
   * Root of the row; its RelativeLayout type is fixed by the cast in bind, so a different root
   * type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each of the three line fields wraps its own included view found by a separate id, so the
   * fields are distinct binding objects.
   */
  @NonNull
  public final LineHorizontalBinding bottomLine;

  @NonNull
  public final ImageView ivArrows;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final LineHorizontalBinding topLine;

  @NonNull
  public final LineHorizontalBinding topLineLeftMargin;

  @NonNull
  public final TextView tvDeviceName;

  private ItemUserGroupsDevicesManageBinding(@NonNull RelativeLayout rootView,
      @NonNull LineHorizontalBinding bottomLine, @NonNull ImageView ivArrows,
      @NonNull ImageView ivDevice, @NonNull LineHorizontalBinding topLine,
      @NonNull LineHorizontalBinding topLineLeftMargin, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.ivArrows = ivArrows;
    this.ivDevice = ivDevice;
    this.topLine = topLine;
    this.topLineLeftMargin = topLineLeftMargin;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserGroupsDevicesManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserGroupsDevicesManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; adding happens on the next line and
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.Ko, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserGroupsDevicesManageBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it still holds the id that returned null.
    int id;
    missingId: {
      id = R.id.z7;
      // Looked up as plain View because the included line is passed straight to
      // LineHorizontalBinding.bind.
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }
      // Bound right after the null check, so the nested binding never receives null and a missing
      // include is reported under this id.
      LineHorizontalBinding binding_bottomLine = LineHorizontalBinding.bind(bottomLine);

      id = R.id.HD;
      ImageView ivArrows = ViewBindings.findChildViewById(rootView, id);
      if (ivArrows == null) {
        break missingId;
      }

      id = R.id.BF;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.vG0;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }
      LineHorizontalBinding binding_topLine = LineHorizontalBinding.bind(topLine);

      // A separate id from topLine, so the two top lines are independent views; if only this one
      // is missing, id is R.id.wG0 when the exception is built.
      id = R.id.wG0;
      View topLineLeftMargin = ViewBindings.findChildViewById(rootView, id);
      if (topLineLeftMargin == null) {
        break missingId;
      }
      LineHorizontalBinding binding_topLineLeftMargin = LineHorizontalBinding.bind(topLineLeftMargin);

      id = R.id.aQ0;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // The cast succeeds only for a RelativeLayout root, matching the type getRoot declares.
      return new ItemUserGroupsDevicesManageBinding((RelativeLayout) rootView, binding_bottomLine,
          ivArrows, ivDevice, binding_topLine, binding_topLineLeftMargin, tvDeviceName);
    }
    // Turns the remembered int id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
