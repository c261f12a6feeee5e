/*
 * Binds a layout that is inflated straight into a caller-supplied parent, so the parent itself
 * serves as the root and the one ImageView is looked up beneath it.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class DuDebugIconBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView debugIconIv;

  private DuDebugIconBinding(@NonNull View rootView, @NonNull ImageView debugIconIv) {
    this.rootView = rootView;
    this.debugIconIv = debugIconIv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DuDebugIconBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Unlike the other inflate forms, a parent is mandatory: the layout's views go directly into
    // it, and there is no separate root to return without one.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches to parent, which is why bind then receives parent rather
    // than the inflated result.
    inflater.inflate(R.layout.bh, parent);
    return bind(parent);
  }

  @NonNull
  public static DuDebugIconBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.wj;
      ImageView debugIconIv = ViewBindings.findChildViewById(rootView, id);
      if (debugIconIv == null) {
        break missingId;
      }

      // No cast is made, so any View type is accepted as the root here.
      return new DuDebugIconBinding(rootView, debugIconIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
