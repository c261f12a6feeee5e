/*
 * Holds typed references to the required child views of one layout whose root is a ScrollView: an
 * ImageView, a LinearLayout, a RecyclerView, a zjSwitch and two TextViews. inflate builds the tree
 * and passes it to bind. bind finds the six children by id in order and builds the binding only
 * when all are present. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.dorvania.yicamera.databinding;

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

import com.dorvania.yicamera.R;
import com.syvolin.base.view.zjSwitch;

public final class FragmentSceneBinding implements ViewBinding {
  /**
   * Set from the view given to bind after a cast to ScrollView; getRoot returns it.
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

  private FragmentSceneBinding(@NonNull ScrollView rootView, @NonNull ImageView ivMonitoringWarn,
      @NonNull LinearLayout llMonitoring, @NonNull RecyclerView rvSceneMode,
      @NonNull zjSwitch swhAlwaysRecording, @NonNull TextView tvAbout, @NonNull TextView tvBattery) {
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
  public static FragmentSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not parent. parent, when
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.Ck, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSceneBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the shared error below.
    int id;
    // id keeps the last id tried, so the error below names the first of the six lookups that
    // returned null.
    missingId: {
      id = R.id.uH;
      ImageView ivMonitoringWarn = ViewBindings.findChildViewById(rootView, id);
      if (ivMonitoringWarn == null) {
        break missingId;
      }

      id = R.id.CV;
      LinearLayout llMonitoring = ViewBindings.findChildViewById(rootView, id);
      if (llMonitoring == null) {
        break missingId;
      }

      id = R.id.Hn0;
      RecyclerView rvSceneMode = ViewBindings.findChildViewById(rootView, id);
      if (rvSceneMode == null) {
        break missingId;
      }

      id = R.id.YC0;
      // The generic lookup result is cast to zjSwitch at this assignment. A view of another class
      // with this id throws ClassCastException instead of reaching the null check.
      zjSwitch swhAlwaysRecording = ViewBindings.findChildViewById(rootView, id);
      if (swhAlwaysRecording == null) {
        break missingId;
      }

      id = R.id.aK0;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.PL0;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      // Only reached after all six lookups succeed. The cast requires the root to be a ScrollView.
      return new FragmentSceneBinding((ScrollView) rootView, ivMonitoringWarn, llMonitoring,
          rvSceneMode, swhAlwaysRecording, tvAbout, tvBattery);
    }
    // Converts the failed int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
