/*
 * Binds layout R.layout.T3, a LinearLayout whose one required child is a TextView. bind either
 * returns the binding or throws with the missing view's resource name.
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

public final class ActivityGatewayConnectHelpItem1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bingFailHelp1;

  private ActivityGatewayConnectHelpItem1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView bingFailHelp1) {
    this.rootView = rootView;
    this.bingFailHelp1 = bingFailHelp1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGatewayConnectHelpItem1Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGatewayConnectHelpItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent by hand only on request, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.T3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGatewayConnectHelpItem1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, a failure always reports R.id.o7.
      id = R.id.o7;
      TextView bingFailHelp1 = ViewBindings.findChildViewById(rootView, id);
      if (bingFailHelp1 == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityGatewayConnectHelpItem1Binding((LinearLayout) rootView, bingFailHelp1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
