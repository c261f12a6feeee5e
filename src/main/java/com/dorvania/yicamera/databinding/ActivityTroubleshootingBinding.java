/*
 * Binds layout v6 and resolves its three LinearLayout children, llOther, llPairTimeout and
 * llWifiTimeout, into final fields. Callers inflate through either inflate overload or wrap an
 * existing view with bind. Every path ends in bind, which either returns a fully populated binding
 * or throws, so no field of a built binding is null.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityTroubleshootingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llOther;

  @NonNull
  public final LinearLayout llPairTimeout;

  @NonNull
  public final LinearLayout llWifiTimeout;

  private ActivityTroubleshootingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llOther, @NonNull LinearLayout llPairTimeout,
      @NonNull LinearLayout llWifiTimeout) {
    this.rootView = rootView;
    this.llOther = llOther;
    this.llPairTimeout = llPairTimeout;
    this.llWifiTimeout = llWifiTimeout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTroubleshootingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTroubleshootingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent provide layout params; attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.v6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTroubleshootingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before checking it. A null result breaks out with id still
    // naming that view, so the error reports the first missing one in this order: DW, IW, I00.
    missingId: {
      id = R.id.DW;
      LinearLayout llOther = ViewBindings.findChildViewById(rootView, id);
      if (llOther == null) {
        break missingId;
      }

      id = R.id.IW;
      LinearLayout llPairTimeout = ViewBindings.findChildViewById(rootView, id);
      if (llPairTimeout == null) {
        break missingId;
      }

      id = R.id.I00;
      LinearLayout llWifiTimeout = ViewBindings.findChildViewById(rootView, id);
      if (llWifiTimeout == null) {
        break missingId;
      }

      return new ActivityTroubleshootingBinding((LinearLayout) rootView, llOther, llPairTimeout,
          llWifiTimeout);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
