/*
 * Binds the loading progress layout: a FrameLayout root holding a message TextView and a
 * RotateLoading view, both required. inflate inflates the layout, optionally adds it to the parent
 * and passes it to bind. bind looks up the children in order and either returns a holder with all
 * three views or throws.
 */
package com.syvolin.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.base.R;
import com.syvolin.base.view.RotateLoading;

public final class ProgressLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView loadingMessage;

  @NonNull
  public final RotateLoading rotateloading;

  private ProgressLoadingBinding(@NonNull FrameLayout rootView, @NonNull TextView loadingMessage,
      @NonNull RotateLoading rotateloading) {
    this.rootView = rootView;
    this.loadingMessage = loadingMessage;
    this.rotateloading = rotateloading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.b2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The message view is looked up first, so if both children are missing the exception names
      // the message view's ID, not the RotateLoading view's.
      id = R.id.g6;
      TextView loadingMessage = ViewBindings.findChildViewById(rootView, id);
      if (loadingMessage == null) {
        break missingId;
      }

      id = R.id.U8;
      RotateLoading rotateloading = ViewBindings.findChildViewById(rootView, id);
      if (rotateloading == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of any other type fails here with a
      // ClassCastException even when both children were found.
      return new ProgressLoadingBinding((FrameLayout) rootView, loadingMessage, rotateloading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
