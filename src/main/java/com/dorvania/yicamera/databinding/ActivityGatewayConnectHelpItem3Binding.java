/*
 * Binds layout R.layout.V3, a LinearLayout with a TextView and an ImageView. bind looks them up in
 * that order and builds the binding only if both exist. Otherwise it throws with the resource name
 * of the first one missing.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityGatewayConnectHelpItem3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bingFailHelp3;

  @NonNull
  public final ImageView ivPowerLight;

  /**
   * Both views arrive here already null-checked by bind.
   */
  private ActivityGatewayConnectHelpItem3Binding(@NonNull LinearLayout rootView,
      @NonNull TextView bingFailHelp3, @NonNull ImageView ivPowerLight) {
    this.rootView = rootView;
    this.bingFailHelp3 = bingFailHelp3;
    this.ivPowerLight = ivPowerLight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGatewayConnectHelpItem3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGatewayConnectHelpItem3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given. Attaching is left to the addView below, so
    // attach requests need a parent.
    View root = inflater.inflate(R.layout.V3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGatewayConnectHelpItem3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.q7;
      TextView bingFailHelp3 = ViewBindings.findChildViewById(rootView, id);
      if (bingFailHelp3 == null) {
        break missingId;
      }

      // Runs only after R.id.q7 was found, so if both views are absent the error names R.id.q7,
      // not R.id.uI.
      id = R.id.uI;
      ImageView ivPowerLight = ViewBindings.findChildViewById(rootView, id);
      if (ivPowerLight == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new ActivityGatewayConnectHelpItem3Binding((LinearLayout) rootView, bingFailHelp3,
          ivPowerLight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
