/*
 * Binds a list-item layout whose RelativeLayout root also serves as the llDeviceShareListFriend
 * field, plus one TextView found by id. inflate builds the view from a layout resource and passes
 * it to bind. bind casts the root, looks up the TextView and returns the binding, or throws
 * NullPointerException naming the id if the TextView is absent.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ItemCameraChangeNameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout llDeviceShareListFriend;

  @NonNull
  public final TextView tvCameraName;

  private ItemCameraChangeNameBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llDeviceShareListFriend, @NonNull TextView tvCameraName) {
    this.rootView = rootView;
    this.llDeviceShareListFriend = llDeviceShareListFriend;
    this.tvCameraName = tvCameraName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCameraChangeNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraChangeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added to parent afterwards only when asked. If
    // attachToParent is true and parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.gm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCameraChangeNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root needs no lookup, so no id is set before this cast. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout llDeviceShareListFriend = (RelativeLayout) rootView;

      id = R.id.bN0;
      TextView tvCameraName = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraName == null) {
        break missingId;
      }

      return new ItemCameraChangeNameBinding((RelativeLayout) rootView,
          llDeviceShareListFriend, tvCameraName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
