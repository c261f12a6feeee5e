/*
 * Binds ten child views of a layout whose root is a ScrollView, which is why the root field,
 * getRoot and the final cast use ScrollView. inflate builds the tree and may attach it, bind looks
 * up each id in field order, and the private constructor stores the results in final fields. Any
 * missing view makes bind throw, so no partly filled binding is ever returned.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.LabelLayout;

public final class ActivityCameraSettingInfoBinding implements ViewBinding {
  /**
   * Typed as ScrollView so getRoot can hand it back without callers needing a cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LabelLayout llBattery;

  @NonNull
  public final LinearLayout llCameraSettingName;

  @NonNull
  public final LabelLayout llCloudStorage;

  @NonNull
  public final LinearLayout llDeviceInfo;

  @NonNull
  public final LabelLayout llLocalStorage;

  @NonNull
  public final LabelLayout llNightVision;

  @NonNull
  public final LabelLayout llPanTit;

  @NonNull
  public final LabelLayout llTwoWayAudio;

  @NonNull
  public final LabelLayout llWiFiBand;

  @NonNull
  public final TextView mCameraSettingName;

  /**
   * All eleven arguments are already non-null when bind calls this.
   */
  private ActivityCameraSettingInfoBinding(@NonNull ScrollView rootView,
      @NonNull LabelLayout llBattery, @NonNull LinearLayout llCameraSettingName,
      @NonNull LabelLayout llCloudStorage, @NonNull LinearLayout llDeviceInfo,
      @NonNull LabelLayout llLocalStorage, @NonNull LabelLayout llNightVision,
      @NonNull LabelLayout llPanTit, @NonNull LabelLayout llTwoWayAudio,
      @NonNull LabelLayout llWiFiBand, @NonNull TextView mCameraSettingName) {
    this.rootView = rootView;
    this.llBattery = llBattery;
    this.llCameraSettingName = llCameraSettingName;
    this.llCloudStorage = llCloudStorage;
    this.llDeviceInfo = llDeviceInfo;
    this.llLocalStorage = llLocalStorage;
    this.llNightVision = llNightVision;
    this.llPanTit = llPanTit;
    this.llTwoWayAudio = llTwoWayAudio;
    this.llWiFiBand = llWiFiBand;
    this.mCameraSettingName = mCameraSettingName;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraSettingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraSettingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater returns the root instead of the parent; attachment
    // happens through addView only when requested.
    View root = inflater.inflate(R.layout.O1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraSettingInfoBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    missingId: {
      // Lookups run in field order and the first null stops the rest; if only the last id were
      // absent, the nine earlier views would be found and then discarded before the throw.
      id = R.id.xQ;
      LabelLayout llBattery = ViewBindings.findChildViewById(rootView, id);
      if (llBattery == null) {
        break missingId;
      }

      id = R.id.fR;
      LinearLayout llCameraSettingName = ViewBindings.findChildViewById(rootView, id);
      if (llCameraSettingName == null) {
        break missingId;
      }

      id = R.id.aS;
      LabelLayout llCloudStorage = ViewBindings.findChildViewById(rootView, id);
      if (llCloudStorage == null) {
        break missingId;
      }

      id = R.id.OS;
      LinearLayout llDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceInfo == null) {
        break missingId;
      }

      id = R.id.jV;
      LabelLayout llLocalStorage = ViewBindings.findChildViewById(rootView, id);
      if (llLocalStorage == null) {
        break missingId;
      }

      id = R.id.WV;
      LabelLayout llNightVision = ViewBindings.findChildViewById(rootView, id);
      if (llNightVision == null) {
        break missingId;
      }

      id = R.id.KW;
      LabelLayout llPanTit = ViewBindings.findChildViewById(rootView, id);
      if (llPanTit == null) {
        break missingId;
      }

      id = R.id.RZ;
      LabelLayout llTwoWayAudio = ViewBindings.findChildViewById(rootView, id);
      if (llTwoWayAudio == null) {
        break missingId;
      }

      id = R.id.F00;
      LabelLayout llWiFiBand = ViewBindings.findChildViewById(rootView, id);
      if (llWiFiBand == null) {
        break missingId;
      }

      id = R.id.i20;
      TextView mCameraSettingName = ViewBindings.findChildViewById(rootView, id);
      if (mCameraSettingName == null) {
        break missingId;
      }

      // The ScrollView cast throws ClassCastException if the bound root is some other view type.
      return new ActivityCameraSettingInfoBinding((ScrollView) rootView, llBattery,
          llCameraSettingName, llCloudStorage, llDeviceInfo, llLocalStorage, llNightVision, llPanTit,
          llTwoWayAudio, llWiFiBand, mCameraSettingName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Failure surfaces as a NullPointerException whose message includes the resource name of the
    // first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
