/*
 * Wraps a layout that consists of a single TextView, which serves as both the root and the
 * tvItemSpeed field. With no children to find, bind does no id lookups; it only rejects a null
 * view and casts it.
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

public final class WidgetCloudSpeedSelectItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same instance as rootView.
   */
  @NonNull
  public final TextView tvItemSpeed;

  private WidgetCloudSpeedSelectItemBinding(@NonNull TextView rootView,
      @NonNull TextView tvItemSpeed) {
    this.rootView = rootView;
    this.tvItemSpeed = tvItemSpeed;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCloudSpeedSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCloudSpeedSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed for layout params only; attachment is the explicit addView.
    View root = inflater.inflate(R.layout.N8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCloudSpeedSelectItemBinding bind(@NonNull View rootView) {
    // Rejects null here, since casting null would succeed and let a null root into the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException.
    TextView tvItemSpeed = (TextView) rootView;

    return new WidgetCloudSpeedSelectItemBinding((TextView) rootView, tvItemSpeed);
  }
}
