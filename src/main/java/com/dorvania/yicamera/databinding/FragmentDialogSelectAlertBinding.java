/*
 * Wraps an inflated view tree whose root is a LinearLayout and exposes three TextViews as final
 * public fields. Callers get an instance from either inflate overload or by passing an existing
 * root to bind. Every path ends in bind, which resolves the three views in declaration order and
 * throws if any is absent.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class FragmentDialogSelectAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAllHistoryMessage;

  @NonNull
  public final TextView tvAllTodayMessage;

  @NonNull
  public final TextView tvCancel;

  /**
   * Private, so an instance exists only after bind has found every view, and the final fields are
   * never null afterwards.
   */
  private FragmentDialogSelectAlertBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAllHistoryMessage, @NonNull TextView tvAllTodayMessage,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.tvAllHistoryMessage = tvAllHistoryMessage;
    this.tvAllTodayMessage = tvAllTodayMessage;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogSelectAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is neither attached nor given layout parameters from a parent;
    // the three-argument overload takes the host container when it is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogSelectAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.Dj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogSelectAlertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.eL0;
      TextView tvAllHistoryMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvAllHistoryMessage == null) {
        break missingId;
      }

      id = R.id.fL0;
      TextView tvAllTodayMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvAllTodayMessage == null) {
        break missingId;
      }

      id = R.id.KN0;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The root is cast without a check, so binding a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view exception.
      return new FragmentDialogSelectAlertBinding((LinearLayout) rootView, tvAllHistoryMessage,
          tvAllTodayMessage, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
