/*
 * Binds widget_resolution_select_item2, a layout whose whole content is a single TextView. bind
 * does no id lookup: it casts the root to TextView and stores it as both rootView and
 * tvResolution. As a result, getRoot and tvResolution always return the same view.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvolin.yiplayer.R;

public final class WidgetResolutionSelectItem2Binding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvResolution;

  private WidgetResolutionSelectItem2Binding(@NonNull TextView rootView,
      @NonNull TextView tvResolution) {
    this.rootView = rootView;
    this.tvResolution = tvResolution;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetResolutionSelectItem2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetResolutionSelectItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_resolution_select_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetResolutionSelectItem2Binding bind(@NonNull View rootView) {
    // This check makes a null argument fail with a NullPointerException whose message is rootView,
    // instead of failing at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here. This class has no missing-id
    // path.
    TextView tvResolution = (TextView) rootView;

    return new WidgetResolutionSelectItem2Binding((TextView) rootView, tvResolution);
  }
}
