/*
 * Wraps an inflated view tree whose root is a RelativeLayout and exposes a LinearLayout and a
 * RecyclerView as final public fields. Both inflate overloads hand their root to bind. bind
 * resolves the two children and returns the binding, or throws naming the first one that is
 * absent.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class FragmentFaceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout photoEmptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentFaceBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout photoEmptyLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.photoEmptyLayout = photoEmptyLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent without attaching, so bind gets the layout's own root.
    // Attachment, when requested, is done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.Kj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // photoEmptyLayout is checked first, so if only the RecyclerView is missing, the break
      // happens with id set to R.id.Vg0.
      id = R.id.sd0;
      LinearLayout photoEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoEmptyLayout == null) {
        break missingId;
      }

      id = R.id.Vg0;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentFaceBinding((RelativeLayout) rootView, photoEmptyLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
