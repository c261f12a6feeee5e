/*
 * Gives typed access to the layout R.layout.L2: a LinearLayout root and its YIWebView child under
 * R.id.S5. The inflate overloads create the views and delegate to bind, which checks that the
 * child exists before calling the private constructor, so dWebview is never null in a constructed
 * binding.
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

public final class FragmentDialogRepurchaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final YIWebView dWebview;

  private FragmentDialogRepurchaseBinding(@NonNull LinearLayout rootView,
      @NonNull YIWebView dWebview) {
    this.rootView = rootView;
    this.dWebview = dWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogRepurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogRepurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding afterwards keeps one path for both cases: the
    // returned root is always the layout's own root, never the parent.
    View root = inflater.inflate(R.layout.L2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogRepurchaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, the failure message names the missing
      // view.
      id = R.id.S5;
      YIWebView dWebview = ViewBindings.findChildViewById(rootView, id);
      if (dWebview == null) {
        break missingId;
      }

      return new FragmentDialogRepurchaseBinding((LinearLayout) rootView, dWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
