/*
 * Wraps a RelativeLayout inflated from R.layout.v5 whose only exposed view, rlContainer, is the
 * root itself. With no children to look up, bind only checks for null and casts, so it never
 * throws the missing-view error.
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

public final class LayoutIntPlaybackGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the root that getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  private LayoutIntPlaybackGuideBinding(@NonNull RelativeLayout rootView,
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
  public static LayoutIntPlaybackGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIntPlaybackGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.v5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIntPlaybackGuideBinding bind(@NonNull View rootView) {
    // This null check is bind's only validation. Without it, casting null would succeed and the
    // binding would hold a null root and container.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RelativeLayout rlContainer = (RelativeLayout) rootView;

    return new LayoutIntPlaybackGuideBinding((RelativeLayout) rootView, rlContainer);
  }
}
