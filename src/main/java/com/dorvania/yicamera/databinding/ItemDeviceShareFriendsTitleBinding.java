/*
 * Binds R.layout.Qm, whose only bound view is its RelativeLayout root, so the binding does nothing
 * beyond holding that root. inflate builds the tree and passes it to bind, which rejects null and
 * casts.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvania.yicamera.R;

public final class ItemDeviceShareFriendsTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ItemDeviceShareFriendsTitleBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceShareFriendsTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceShareFriendsTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the row root is returned. It is added to parent only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.Qm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceShareFriendsTitleBinding bind(@NonNull View rootView) {
    // No child lookups exist to fail first, so this check alone rejects a null root, with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemDeviceShareFriendsTitleBinding((RelativeLayout) rootView);
  }
}
