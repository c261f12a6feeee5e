/*
 * Binds layout R.layout.S3, a LinearLayout holding a Button, a TextView and a ViewPager. bind
 * finds the three children by id in that order and returns the binding, or throws naming the first
 * id that is absent. inflate builds the tree first and then calls bind.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dorvania.yicamera.R;

public final class ActivityGatewayConnectHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextView tvPowerLight;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Reached only from bind, once all three lookups succeed.
   */
  private ActivityGatewayConnectHelpBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull TextView tvPowerLight, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.tvPowerLight = tvPowerLight;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGatewayConnectHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGatewayConnectHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null when attachToParent is false. When it is true, the explicit addView below
    // needs a real parent.
    View root = inflater.inflate(R.layout.S3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGatewayConnectHelpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.Ca;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.iW0;
      TextView tvPowerLight = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerLight == null) {
        break missingId;
      }

      // R.id.wa1 matches the ViewPager id in the bind tutorial binding; each bind searches only
      // under the root it is given.
      id = R.id.wa1;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityGatewayConnectHelpBinding((LinearLayout) rootView, btnNext, tvPowerLight,
          viewPager);
    }
    // Only reached by a break; the resource name makes the error point to the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
