/*
 * Binds one inflated layout's ScrollView root and six required children into typed final fields.
 * inflate builds the tree and calls bind, which finds each child by id in a fixed order. bind
 * throws an exception naming the first absent child; otherwise it passes all of them to the
 * private constructor.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.base.view.zjSwitch;
import com.syvolin.yiplayer.R;

public final class DevfunFragmentSceneBinding implements ViewBinding {
  /**
   * The root that bind received, narrowed to ScrollView; bind fails with ClassCastException if the
   * inflated root is another type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivMonitoringWarn;

  @NonNull
  public final LinearLayout llMonitoring;

  @NonNull
  public final RecyclerView rvSceneMode;

  @NonNull
  public final zjSwitch swhAlwaysRecording;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvBattery;

  private DevfunFragmentSceneBinding(@NonNull ScrollView rootView,
      @NonNull ImageView ivMonitoringWarn, @NonNull LinearLayout llMonitoring,
      @NonNull RecyclerView rvSceneMode, @NonNull zjSwitch swhAlwaysRecording,
      @NonNull TextView tvAbout, @NonNull TextView tvBattery) {
    this.rootView = rootView;
    this.ivMonitoringWarn = ivMonitoringWarn;
    this.llMonitoring = llMonitoring;
    this.rvSceneMode = rvSceneMode;
    this.swhAlwaysRecording = swhAlwaysRecording;
    this.tvAbout = tvAbout;
    this.tvBattery = tvBattery;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DevfunFragmentSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevfunFragmentSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so that layout params can be generated for the root. Attaching is
    // done afterwards so that bind gets the layout's root, and a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.r2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevfunFragmentSceneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup sets id first, so when the block is left early id names the failing view; for
      // example, a missing R.id.sv stops the search there, and Nx and jy are never looked up.
      id = R.id.Ce;
      ImageView ivMonitoringWarn = ViewBindings.findChildViewById(rootView, id);
      if (ivMonitoringWarn == null) {
        break missingId;
      }

      id = R.id.Oi;
      LinearLayout llMonitoring = ViewBindings.findChildViewById(rootView, id);
      if (llMonitoring == null) {
        break missingId;
      }

      id = R.id.ls;
      RecyclerView rvSceneMode = ViewBindings.findChildViewById(rootView, id);
      if (rvSceneMode == null) {
        break missingId;
      }

      id = R.id.sv;
      zjSwitch swhAlwaysRecording = ViewBindings.findChildViewById(rootView, id);
      if (swhAlwaysRecording == null) {
        break missingId;
      }

      id = R.id.Nx;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.jy;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      // The cast runs only after all six children were found, so a wrongly typed root is reported
      // as a cast failure, not as a missing view.
      return new DevfunFragmentSceneBinding((ScrollView) rootView, ivMonitoringWarn, llMonitoring,
          rvSceneMode, swhAlwaysRecording, tvAbout, tvBattery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
