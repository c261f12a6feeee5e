/*
 * Holds the views of layout R.layout.qC: a LinearLayout root and a ListView child with id
 * R.id.yB0. Both inflate overloads build the tree and hand it to bind. bind finds the child and
 * throws a NullPointerException naming the id if it is absent; otherwise it fills the final fields
 * through the private constructor. bind also works on a tree inflated elsewhere, as long as its
 * root is a LinearLayout.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class VideoSpeedSelectPopupwindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView, since bind casts the root view into both fields.
   */
  @NonNull
  public final LinearLayout llVideoSpeed;

  @NonNull
  public final ListView speedList;

  private VideoSpeedSelectPopupwindowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llVideoSpeed, @NonNull ListView speedList) {
    this.rootView = rootView;
    this.llVideoSpeed = llVideoSpeed;
    this.speedList = speedList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoSpeedSelectPopupwindowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoSpeedSelectPopupwindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.qC, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoSpeedSelectPopupwindowBinding bind(@NonNull View rootView) {
    LinearLayout llVideoSpeed = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.yB0;
      ListView speedList = ViewBindings.findChildViewById(rootView, id);
      if (speedList == null) {
        break missingId;
      }

      return new VideoSpeedSelectPopupwindowBinding((LinearLayout) rootView, llVideoSpeed,
          speedList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
