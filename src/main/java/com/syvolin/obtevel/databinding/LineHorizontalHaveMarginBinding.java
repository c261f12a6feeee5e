/*
 * Wraps the root View of the line_horizontal_have_margin layout. The layout exposes no child
 * views, so inflating or binding only stores that root, and getRoot hands it back. Both inflate
 * overloads end in bind.
 */
package com.syvolin.obtevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvolin.obtevel.R;

public final class LineHorizontalHaveMarginBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LineHorizontalHaveMarginBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LineHorizontalHaveMarginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineHorizontalHaveMarginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params, and attaching happens below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.line_horizontal_have_margin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineHorizontalHaveMarginBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null root is turned away here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LineHorizontalHaveMarginBinding(rootView);
  }
}
