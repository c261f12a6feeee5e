/*
 * Binds widget_resolution_select_item, a layout whose root is itself a TextView. bind casts that
 * root and stores it as both rootView and tvResolution. getRoot and tvResolution therefore return
 * the same view, and no child lookup can fail.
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

public final class WidgetResolutionSelectItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvResolution;

  private WidgetResolutionSelectItemBinding(@NonNull TextView rootView,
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
  public static WidgetResolutionSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetResolutionSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_resolution_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetResolutionSelectItemBinding bind(@NonNull View rootView) {
    // A null argument, despite the annotation, gives a NullPointerException whose message is
    // rootView rather than a failure at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException. No resource-name message is
    // produced on this path.
    TextView tvResolution = (TextView) rootView;

    return new WidgetResolutionSelectItemBinding((TextView) rootView, tvResolution);
  }
}
