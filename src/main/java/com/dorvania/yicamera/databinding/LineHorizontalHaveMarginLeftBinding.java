/*
 * Binds a layout kept only as its root View, with no child fields; inflate creates the view and
 * passes it to bind, whose only check is that the root is not null.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvania.yicamera.R;

public final class LineHorizontalHaveMarginLeftBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LineHorizontalHaveMarginLeftBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LineHorizontalHaveMarginLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineHorizontalHaveMarginLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params because attachToRoot is false; attaching is done by hand
    // below and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.Wr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineHorizontalHaveMarginLeftBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // With no cast and no child lookups, any non-null view passed to bind is accepted as the root.
    return new LineHorizontalHaveMarginLeftBinding(rootView);
  }
}
