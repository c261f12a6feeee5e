/*
 * Binds the item_main_header layout: a RelativeLayout root holding one ImageView found by the
 * iv_add_camera_green ID. The inflate overloads inflate the layout, attach it only on request and
 * then call bind. bind returns a binding with both views or throws naming the missing ID.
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

public final class ItemMainHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAddCameraGreen;

  private ItemMainHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAddCameraGreen) {
    this.rootView = rootView;
    this.ivAddCameraGreen = ivAddCameraGreen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for the root's layout params, while attaching is a separate step that needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_main_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.iv_add_camera_green;
      ImageView ivAddCameraGreen = ViewBindings.findChildViewById(rootView, id);
      if (ivAddCameraGreen == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout; any other type makes the cast throw
      // ClassCastException.
      return new ItemMainHeaderBinding((RelativeLayout) rootView, ivAddCameraGreen);
    }
    // iv_add_camera_green is the only lookup, so id always holds it here and the exception names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
