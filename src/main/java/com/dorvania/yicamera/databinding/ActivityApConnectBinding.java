/*
 * Binds the view tree of R.layout.f0 under a RelativeLayout root. bind fetches a button, three
 * LinearLayout containers and three TextViews once by id and keeps them as public final fields for
 * callers. The inflate overloads create the tree and route through bind, so every way of getting
 * an instance applies the same all-or-nothing check.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityApConnectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final LinearLayout llConnect;

  @NonNull
  public final LinearLayout llConnectFail;

  @NonNull
  public final LinearLayout llConnectSuccess;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvFail;

  /**
   * Only bind calls this, after each of the seven child lookups returned a view, so no field is
   * ever null.
   */
  private ActivityApConnectBinding(@NonNull RelativeLayout rootView, @NonNull Button button,
      @NonNull LinearLayout llConnect, @NonNull LinearLayout llConnectFail,
      @NonNull LinearLayout llConnectSuccess, @NonNull TextView tvConnect,
      @NonNull TextView tvDeviceName, @NonNull TextView tvFail) {
    this.rootView = rootView;
    this.button = button;
    this.llConnect = llConnect;
    this.llConnectFail = llConnectFail;
    this.llConnectSuccess = llConnectSuccess;
    this.tvConnect = tvConnect;
    this.tvDeviceName = tvDeviceName;
    this.tvFail = tvFail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no container: no layout parameters from a parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the root's layout parameters and leaves
    // attachment to the next step. If attachToParent is true and parent is null, the call fails at
    // addView.
    View root = inflater.inflate(R.layout.f0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApConnectBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // Lookups run in field order, and the first null breaks out with id set to that view's id. So
    // when several views are missing, only the earliest is reported, e.g. R.id.Oa before R.id.hS.
    missingId: {
      // Ids are searched only inside rootView, so the same id used in another layout does not
      // interfere.
      id = R.id.Oa;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.hS;
      LinearLayout llConnect = ViewBindings.findChildViewById(rootView, id);
      if (llConnect == null) {
        break missingId;
      }

      id = R.id.iS;
      LinearLayout llConnectFail = ViewBindings.findChildViewById(rootView, id);
      if (llConnectFail == null) {
        break missingId;
      }

      id = R.id.kS;
      LinearLayout llConnectSuccess = ViewBindings.findChildViewById(rootView, id);
      if (llConnectSuccess == null) {
        break missingId;
      }

      id = R.id.WO0;
      TextView tvConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvConnect == null) {
        break missingId;
      }

      id = R.id.aQ0;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.dR0;
      TextView tvFail = ViewBindings.findChildViewById(rootView, id);
      if (tvFail == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a RelativeLayout.
      return new ActivityApConnectBinding((RelativeLayout) rootView, button, llConnect,
          llConnectFail, llConnectSuccess, tvConnect, tvDeviceName, tvFail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
