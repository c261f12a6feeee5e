/*
 * Binds the empty layout, whose RelativeLayout root has no required children. bind only rejects a
 * null view and casts the root, which becomes both rootView and rlContainer. Both inflate
 * overloads end in that bind.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvolin.yiplayer.R;

/**
 * 空布局绑定类
 */
public final class LayoutEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, since bind performs no child lookup.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  private LayoutEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlContainer) {
    this.rootView = rootView;
    this.rlContainer = rlContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added only on request. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyBinding bind(@NonNull View rootView) {
    // Without this check a null view would pass the cast and produce a binding with a null root,
    // because no lookup dereferences it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast is the only check of the layout's content. A root that is not a RelativeLayout
    // throws ClassCastException.
    RelativeLayout rlContainer = (RelativeLayout) rootView;
    return new LayoutEmptyBinding((RelativeLayout) rootView, rlContainer);
  }
}
