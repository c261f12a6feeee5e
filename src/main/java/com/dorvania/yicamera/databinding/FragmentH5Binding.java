/*
 * Wraps a FrameLayout root whose single required child is a YIWebView found under R.id.ij. With
 * only one lookup there is no labelled block: bind throws at once when the view is absent and
 * otherwise builds the binding.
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
import com.syvolin.base.view.YIWebView;

public final class FragmentH5Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final YIWebView dWebview;

  private FragmentH5Binding(@NonNull FrameLayout rootView, @NonNull YIWebView dWebview) {
    this.rootView = rootView;
    this.dWebview = dWebview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. The root is attached with addView when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.Pj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentH5Binding bind(@NonNull View rootView) {
    int id = R.id.ij;
    YIWebView dWebview = ViewBindings.findChildViewById(rootView, id);
    if (dWebview == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // rootView must be a FrameLayout, or this cast fails with a ClassCastException.
    return new FragmentH5Binding((FrameLayout) rootView, dWebview);
  }
}
