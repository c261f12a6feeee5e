/*
 * Binds the ten required child views of layout R.layout.t1, whose root is a LinearLayout, mixing
 * platform widgets, a RecyclerView and the app's CenterTextView and RotatingAnimationView. The two
 * inflate methods create the view tree and defer to bind. bind resolves each child by id in a
 * fixed order and either returns a fully populated binding or throws a NullPointerException naming
 * the first id it could not find. Callers read the public final fields; nothing here sets text,
 * adapters or visibility.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.CenterTextView;
import com.dorvania.yicamera.view.RotatingAnimationView;

public final class ActivityCameraNetworkMonitoringBinding implements ViewBinding {
  /**
   * The root is returned by getRoot and never exposed as a field, matching the ViewBinding
   * contract.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout networkDataLayout;

  @NonNull
  public final ImageView networkMonitorFailImg;

  @NonNull
  public final TextView networkMonitoring;

  @NonNull
  public final TextView networkMonitoringFailText;

  @NonNull
  public final TextView networkMonitoringId;

  @NonNull
  public final RecyclerView networkRecyclerView;

  @NonNull
  public final TextView networkState;

  @NonNull
  public final CenterTextView networkStatePrompt;

  @NonNull
  public final TextView reportPrompt;

  @NonNull
  public final RotatingAnimationView rotatingView;

  /**
   * Private: the only way to get an instance is bind, so callers never see a binding with a null
   * field.
   */
  private ActivityCameraNetworkMonitoringBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout networkDataLayout, @NonNull ImageView networkMonitorFailImg,
      @NonNull TextView networkMonitoring, @NonNull TextView networkMonitoringFailText,
      @NonNull TextView networkMonitoringId, @NonNull RecyclerView networkRecyclerView,
      @NonNull TextView networkState, @NonNull CenterTextView networkStatePrompt,
      @NonNull TextView reportPrompt, @NonNull RotatingAnimationView rotatingView) {
    this.rootView = rootView;
    this.networkDataLayout = networkDataLayout;
    this.networkMonitorFailImg = networkMonitorFailImg;
    this.networkMonitoring = networkMonitoring;
    this.networkMonitoringFailText = networkMonitoringFailText;
    this.networkMonitoringId = networkMonitoringId;
    this.networkRecyclerView = networkRecyclerView;
    this.networkState = networkState;
    this.networkStatePrompt = networkStatePrompt;
    this.reportPrompt = reportPrompt;
    this.rotatingView = rotatingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraNetworkMonitoringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraNetworkMonitoringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation; with attachToParent true it must be
    // non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.t1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraNetworkMonitoringBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so its resource name can be reported.
    int id;
    // Lookups share one id variable so that, on break, the code after the block knows which id
    // failed without extra bookkeeping.
    missingId: {
      id = R.id.B90;
      LinearLayout networkDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (networkDataLayout == null) {
        break missingId;
      }

      id = R.id.D90;
      ImageView networkMonitorFailImg = ViewBindings.findChildViewById(rootView, id);
      if (networkMonitorFailImg == null) {
        break missingId;
      }

      id = R.id.G90;
      TextView networkMonitoring = ViewBindings.findChildViewById(rootView, id);
      if (networkMonitoring == null) {
        break missingId;
      }

      id = R.id.H90;
      TextView networkMonitoringFailText = ViewBindings.findChildViewById(rootView, id);
      if (networkMonitoringFailText == null) {
        break missingId;
      }

      id = R.id.I90;
      TextView networkMonitoringId = ViewBindings.findChildViewById(rootView, id);
      if (networkMonitoringId == null) {
        break missingId;
      }

      id = R.id.K90;
      // The generic findChildViewById result is cast to the declared type on assignment, so an id
      // that matches a view of another class throws ClassCastException instead of reaching the
      // missing-view message.
      RecyclerView networkRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (networkRecyclerView == null) {
        break missingId;
      }

      id = R.id.N90;
      TextView networkState = ViewBindings.findChildViewById(rootView, id);
      if (networkState == null) {
        break missingId;
      }

      id = R.id.O90;
      CenterTextView networkStatePrompt = ViewBindings.findChildViewById(rootView, id);
      if (networkStatePrompt == null) {
        break missingId;
      }

      id = R.id.Bh0;
      TextView reportPrompt = ViewBindings.findChildViewById(rootView, id);
      if (reportPrompt == null) {
        break missingId;
      }

      id = R.id.Vm0;
      RotatingAnimationView rotatingView = ViewBindings.findChildViewById(rootView, id);
      if (rotatingView == null) {
        break missingId;
      }

      // All ten lookups succeeded to get here; the root cast requires rootView to be a
      // LinearLayout.
      return new ActivityCameraNetworkMonitoringBinding((LinearLayout) rootView, networkDataLayout,
          networkMonitorFailImg, networkMonitoring, networkMonitoringFailText, networkMonitoringId,
          networkRecyclerView, networkState, networkStatePrompt, reportPrompt, rotatingView);
    }
    // If, say, R.id.Bh0 is absent while the nine other views exist, the first eight lookups pass
    // and id is left at R.id.Bh0. R.id.Vm0 is never looked up, and the message carries the
    // resource name of R.id.Bh0.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
