/*
 * Gives typed access to the seven required children of layout R.layout.s1, all of them LabelLayout
 * rows under a ScrollView root. inflate builds the tree and passes it to bind. bind looks each
 * child up by id in declaration order and constructs the binding only once all are found;
 * otherwise it throws a NullPointerException that names the first absent id.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.LabelLayout;

public final class ActivityCameraNetworkInfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LabelLayout llCurrentModel;

  @NonNull
  public final LabelLayout llIP;

  @NonNull
  public final LabelLayout llMAC;

  @NonNull
  public final LabelLayout llRouterConnect;

  @NonNull
  public final LabelLayout llServerConnect;

  @NonNull
  public final LabelLayout llWifiName;

  @NonNull
  public final LabelLayout llWifiStrength;

  /**
   * Only bind calls this, so the seven row fields are non-null whenever an instance exists.
   */
  private ActivityCameraNetworkInfoBinding(@NonNull ScrollView rootView,
      @NonNull LabelLayout llCurrentModel, @NonNull LabelLayout llIP, @NonNull LabelLayout llMAC,
      @NonNull LabelLayout llRouterConnect, @NonNull LabelLayout llServerConnect,
      @NonNull LabelLayout llWifiName, @NonNull LabelLayout llWifiStrength) {
    this.rootView = rootView;
    this.llCurrentModel = llCurrentModel;
    this.llIP = llIP;
    this.llMAC = llMAC;
    this.llRouterConnect = llRouterConnect;
    this.llServerConnect = llServerConnect;
    this.llWifiName = llWifiName;
    this.llWifiStrength = llWifiStrength;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraNetworkInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller places getRoot() into a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraNetworkInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and attaching manually below means the same root is
    // returned whether or not it was attached, which bind needs as its starting view.
    View root = inflater.inflate(R.layout.s1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraNetworkInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so its resource name can be reported.
    int id;
    missingId: {
      // Lookups run in the order the fields are declared and the first null result ends them, so
      // when several rows are absent only the earliest missing one is reported.
      id = R.id.yS;
      LabelLayout llCurrentModel = ViewBindings.findChildViewById(rootView, id);
      if (llCurrentModel == null) {
        break missingId;
      }

      id = R.id.wU;
      LabelLayout llIP = ViewBindings.findChildViewById(rootView, id);
      if (llIP == null) {
        break missingId;
      }

      id = R.id.mV;
      LabelLayout llMAC = ViewBindings.findChildViewById(rootView, id);
      if (llMAC == null) {
        break missingId;
      }

      id = R.id.aY;
      LabelLayout llRouterConnect = ViewBindings.findChildViewById(rootView, id);
      if (llRouterConnect == null) {
        break missingId;
      }

      id = R.id.FY;
      LabelLayout llServerConnect = ViewBindings.findChildViewById(rootView, id);
      if (llServerConnect == null) {
        break missingId;
      }

      id = R.id.G00;
      LabelLayout llWifiName = ViewBindings.findChildViewById(rootView, id);
      if (llWifiName == null) {
        break missingId;
      }

      id = R.id.H00;
      LabelLayout llWifiStrength = ViewBindings.findChildViewById(rootView, id);
      if (llWifiStrength == null) {
        break missingId;
      }

      // rootView is cast to ScrollView, so binding a view tree whose root is another type fails
      // with ClassCastException even when all seven rows are present.
      return new ActivityCameraNetworkInfoBinding((ScrollView) rootView, llCurrentModel, llIP,
          llMAC, llRouterConnect, llServerConnect, llWifiName, llWifiStrength);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
