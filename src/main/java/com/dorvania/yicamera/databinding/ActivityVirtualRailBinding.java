/*
 * Wraps a LinearLayout root and three LabelLayout children so callers can reach them as fields.
 * Both inflate methods delegate to bind, which resolves the children in declaration order and
 * either returns a complete binding or throws naming the first child it could not find.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.LabelLayout;

public final class ActivityVirtualRailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LabelLayout llVirtualRailArea;

  @NonNull
  public final LabelLayout llVirtualRailShow;

  @NonNull
  public final LabelLayout llVirtualRailoff;

  private ActivityVirtualRailBinding(@NonNull LinearLayout rootView,
      @NonNull LabelLayout llVirtualRailArea, @NonNull LabelLayout llVirtualRailShow,
      @NonNull LabelLayout llVirtualRailoff) {
    this.rootView = rootView;
    this.llVirtualRailArea = llVirtualRailArea;
    this.llVirtualRailShow = llVirtualRailShow;
    this.llVirtualRailoff = llVirtualRailoff;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVirtualRailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVirtualRailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root; adding it to
    // parent afterwards gives the same placement while bind still sees the right view.
    View root = inflater.inflate(R.layout.u7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVirtualRailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup records its id first, so the failure path after the block reports whichever
      // view was missing.
      id = R.id.k00;
      LabelLayout llVirtualRailArea = ViewBindings.findChildViewById(rootView, id);
      if (llVirtualRailArea == null) {
        break missingId;
      }

      id = R.id.m00;
      LabelLayout llVirtualRailShow = ViewBindings.findChildViewById(rootView, id);
      if (llVirtualRailShow == null) {
        break missingId;
      }

      id = R.id.n00;
      LabelLayout llVirtualRailoff = ViewBindings.findChildViewById(rootView, id);
      if (llVirtualRailoff == null) {
        break missingId;
      }

      // The root is cast only here, after all three lookups succeed, so a missing child is
      // reported before a wrong root type would raise ClassCastException.
      return new ActivityVirtualRailBinding((LinearLayout) rootView, llVirtualRailArea,
          llVirtualRailShow, llVirtualRailoff);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
