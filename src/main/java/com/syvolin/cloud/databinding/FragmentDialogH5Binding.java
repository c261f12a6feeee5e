/*
 * Binds the layout R.layout.J2, whose LinearLayout root holds a YIWebView found under R.id.S5.
 * inflate creates the view tree and hands its root to bind; bind either returns a binding with
 * both references set or throws, so callers never see a half-filled one.
 */
package com.syvolin.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.base.view.YIWebView;
import com.syvolin.cloud.R;

public final class FragmentDialogH5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final YIWebView dWebview;

  private FragmentDialogH5Binding(@NonNull LinearLayout rootView, @NonNull YIWebView dWebview) {
    this.rootView = rootView;
    this.dWebview = dWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogH5Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated detached, and the caller decides where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.J2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogH5Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.S5;
      YIWebView dWebview = ViewBindings.findChildViewById(rootView, id);
      if (dWebview == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException, after the child lookup has already passed.
      return new FragmentDialogH5Binding((LinearLayout) rootView, dWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
