/*
 * Binds R.layout.In, a layout made of a single FrameLayout that serves as the container for a
 * highlight ad. No child lookups are needed, so bind only rejects null and casts the root.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvania.yicamera.R;

public final class ItemNewMainHighlightAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout highlightAdContainer;

  private ItemNewMainHighlightAdBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout highlightAdContainer) {
    this.rootView = rootView;
    this.highlightAdContainer = highlightAdContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewMainHighlightAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewMainHighlightAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here, so parent only provides layout parameters. addView runs only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.In, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewMainHighlightAdBinding bind(@NonNull View rootView) {
    // A null rootView fails immediately with the message rootView instead of failing later at the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // highlightAdContainer is the root itself, so it and getRoot() are the same FrameLayout.
    // Children added through either one land in the same view.
    FrameLayout highlightAdContainer = (FrameLayout) rootView;

    return new ItemNewMainHighlightAdBinding((FrameLayout) rootView, highlightAdContainer);
  }
}
