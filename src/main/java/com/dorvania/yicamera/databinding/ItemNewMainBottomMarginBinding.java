/*
 * Binds the item_new_main_bottom_margin layout, whose only bound view is its root, so bind
 * performs no id lookups. The root FrameLayout is stored twice, as rootView for getRoot and as
 * bottomMargin.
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

public final class ItemNewMainBottomMarginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bottomMargin;

  private ItemNewMainBottomMarginBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bottomMargin) {
    this.rootView = rootView;
    this.bottomMargin = bottomMargin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewMainBottomMarginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewMainBottomMarginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_new_main_bottom_margin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewMainBottomMarginBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so without this check a null root would yield a binding whose fields
    // are null. Instead it throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // bottomMargin is the root itself. Any root that is not a FrameLayout throws
    // ClassCastException here.
    FrameLayout bottomMargin = (FrameLayout) rootView;

    return new ItemNewMainBottomMarginBinding((FrameLayout) rootView, bottomMargin);
  }
}
