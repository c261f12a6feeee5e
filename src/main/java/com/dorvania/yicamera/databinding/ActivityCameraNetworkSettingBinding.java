/*
 * Holds the three required LabelLayout rows of layout R.layout.u1 under a LinearLayout root.
 * inflate creates the tree and calls bind, which looks the rows up by id in order and builds the
 * binding only if all three are found; otherwise it throws a NullPointerException naming the first
 * missing id.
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
import com.dorvania.yicamera.view.LabelLayout;

public final class ActivityCameraNetworkSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LabelLayout llCameraNetwork;

  @NonNull
  public final LabelLayout llCameraNetworkTest;

  @NonNull
  public final LabelLayout llNetworkChange;

  /**
   * Called only from bind after every lookup succeeds, so the three fields are never null.
   */
  private ActivityCameraNetworkSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LabelLayout llCameraNetwork, @NonNull LabelLayout llCameraNetworkTest,
      @NonNull LabelLayout llNetworkChange) {
    this.rootView = rootView;
    this.llCameraNetwork = llCameraNetwork;
    this.llCameraNetworkTest = llCameraNetworkTest;
    this.llNetworkChange = llNetworkChange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraNetworkSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraNetworkSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; attaching, if asked, happens by addView, so bind receives
    // the inflated root itself rather than parent.
    View root = inflater.inflate(R.layout.u1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraNetworkSettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so its resource name can be reported.
    int id;
    missingId: {
      // With three lookups, the reported id is R.id.XQ, R.id.YQ or R.id.MV, whichever is the first
      // to come back null.
      id = R.id.XQ;
      LabelLayout llCameraNetwork = ViewBindings.findChildViewById(rootView, id);
      if (llCameraNetwork == null) {
        break missingId;
      }

      id = R.id.YQ;
      LabelLayout llCameraNetworkTest = ViewBindings.findChildViewById(rootView, id);
      if (llCameraNetworkTest == null) {
        break missingId;
      }

      id = R.id.MV;
      LabelLayout llNetworkChange = ViewBindings.findChildViewById(rootView, id);
      if (llNetworkChange == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a LinearLayout.
      return new ActivityCameraNetworkSettingBinding((LinearLayout) rootView, llCameraNetwork,
          llCameraNetworkTest, llNetworkChange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
