/*
 * Binds the layout R.layout.R2, whose RelativeLayout root contains a YIWebView under R.id.T5, held
 * as dWebviewRepurchase. inflate builds the tree and passes the root to bind; bind returns a
 * binding only when that child is found and otherwise throws a NullPointerException naming the
 * missing id.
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

public final class FragmentRepurchaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final YIWebView dWebviewRepurchase;

  private FragmentRepurchaseBinding(@NonNull RelativeLayout rootView,
      @NonNull YIWebView dWebviewRepurchase) {
    this.rootView = rootView;
    this.dWebviewRepurchase = dWebviewRepurchase;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root typed as RelativeLayout, narrowing the View that ViewBinding declares.
    return rootView;
  }

  @NonNull
  public static FragmentRepurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRepurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached; if attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.R2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRepurchaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.T5;
      YIWebView dWebviewRepurchase = ViewBindings.findChildViewById(rootView, id);
      if (dWebviewRepurchase == null) {
        break missingId;
      }

      return new FragmentRepurchaseBinding((RelativeLayout) rootView, dWebviewRepurchase);
    }
    // getResourceName turns the numeric id into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
