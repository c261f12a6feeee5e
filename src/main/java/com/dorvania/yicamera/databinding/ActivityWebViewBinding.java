/*
 * Wraps a layout whose root view is itself a LoadingWebView, so the same object is both the root
 * and the public webviewFaq field. Both inflate overloads create the view tree and finish in bind,
 * which checks for null, casts the root and builds the binding.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.LoadingWebView;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final LoadingWebView rootView;

  @NonNull
  public final LoadingWebView webviewFaq;

  private ActivityWebViewBinding(@NonNull LoadingWebView rootView,
      @NonNull LoadingWebView webviewFaq) {
    this.rootView = rootView;
    this.webviewFaq = webviewFaq;
  }

  @Override
  @NonNull
  public LoadingWebView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it; the view is
    // attached below, and only when asked.
    View root = inflater.inflate(R.layout.E7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens: the root is the web view, and a root of any other type fails this
    // cast with a ClassCastException.
    LoadingWebView webviewFaq = (LoadingWebView) rootView;

    return new ActivityWebViewBinding((LoadingWebView) rootView, webviewFaq);
  }
}
