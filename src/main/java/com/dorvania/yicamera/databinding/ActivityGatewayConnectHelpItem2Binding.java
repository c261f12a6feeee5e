/*
 * Binds layout R.layout.U3: a LinearLayout root plus one TextView found by id. Inflation and
 * binding are separate steps, so an already inflated tree can be passed straight to bind.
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

public final class ActivityGatewayConnectHelpItem2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bingFailHelp2;

  /**
   * Private; instances exist only after bind has found the TextView.
   */
  private ActivityGatewayConnectHelpItem2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView bingFailHelp2) {
    this.rootView = rootView;
    this.bingFailHelp2 = bingFailHelp2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGatewayConnectHelpItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGatewayConnectHelpItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. Attaching is the separate addView step, which dereferences
    // parent.
    View root = inflater.inflate(R.layout.U3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGatewayConnectHelpItem2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one id is checked, so any failure names R.id.p7.
      id = R.id.p7;
      TextView bingFailHelp2 = ViewBindings.findChildViewById(rootView, id);
      if (bingFailHelp2 == null) {
        break missingId;
      }

      return new ActivityGatewayConnectHelpItem2Binding((LinearLayout) rootView, bingFailHelp2);
    }
    // Turns the int id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
