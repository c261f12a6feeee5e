/*
 * Binds a layout with a FrameLayout root and a single FrameLayout child found by R.id.Ls. The
 * inflate overloads delegate to bind, which checks that one lookup and throws if it is absent.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class DialogFlutterFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flutterContainer;

  private DialogFlutterFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flutterContainer) {
    this.rootView = rootView;
    this.flutterContainer = flutterContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFlutterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFlutterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching by hand means parent only supplies layout params unless
    // attachToParent is true.
    View root = inflater.inflate(R.layout.Sf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFlutterFragmentBinding bind(@NonNull View rootView) {
    // With only one lookup, no labeled block is needed and the failure is thrown inline.
    int id = R.id.Ls;
    FrameLayout flutterContainer = ViewBindings.findChildViewById(rootView, id);
    if (flutterContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast expects the layout root itself to be a FrameLayout, separate from the child
    // container found above.
    return new DialogFlutterFragmentBinding((FrameLayout) rootView, flutterContainer);
  }
}
