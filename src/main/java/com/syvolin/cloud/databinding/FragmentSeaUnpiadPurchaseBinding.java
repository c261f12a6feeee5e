/*
 * Binds the layout R.layout.V2: inflate builds it and hands the RelativeLayout root to bind, which
 * requires a YIWebView child under R.id.S5. A missing child ends in a NullPointerException naming
 * the id, so a returned binding always carries both root and dWebview.
 */
package com.syvolin.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.base.view.YIWebView;
import com.syvolin.cloud.R;

public final class FragmentSeaUnpiadPurchaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final YIWebView dWebview;

  private FragmentSeaUnpiadPurchaseBinding(@NonNull RelativeLayout rootView,
      @NonNull YIWebView dWebview) {
    this.rootView = rootView;
    this.dWebview = dWebview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeaUnpiadPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent overload: the root comes back detached and the caller adds it where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeaUnpiadPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.V2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeaUnpiadPurchaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.S5;
      YIWebView dWebview = ViewBindings.findChildViewById(rootView, id);
      if (dWebview == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; this cast is the only check of that, and it runs after
      // the child lookup.
      return new FragmentSeaUnpiadPurchaseBinding((RelativeLayout) rootView, dWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
