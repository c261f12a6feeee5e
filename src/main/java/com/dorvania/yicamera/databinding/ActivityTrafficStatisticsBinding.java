/*
 * Binds a layout with a LinearLayout root to five views: two StatisticsView instances and three
 * TextViews. inflate creates the tree and passes it to bind, which resolves each id in field
 * order. The private constructor runs only after all five views are found; otherwise a
 * NullPointerException names the first missing id.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.StatisticsView;

public final class ActivityTrafficStatisticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * netFlowStatisticsView and wifiFlowStatisticsView share the StatisticsView type but have
   * separate ids, so each is checked and stored on its own.
   */
  @NonNull
  public final StatisticsView netFlowStatisticsView;

  @NonNull
  public final TextView tStatisticsNetFlow;

  @NonNull
  public final TextView tStatisticsTime;

  @NonNull
  public final TextView tStatisticsWifiFlow;

  @NonNull
  public final StatisticsView wifiFlowStatisticsView;

  private ActivityTrafficStatisticsBinding(@NonNull LinearLayout rootView,
      @NonNull StatisticsView netFlowStatisticsView, @NonNull TextView tStatisticsNetFlow,
      @NonNull TextView tStatisticsTime, @NonNull TextView tStatisticsWifiFlow,
      @NonNull StatisticsView wifiFlowStatisticsView) {
    this.rootView = rootView;
    this.netFlowStatisticsView = netFlowStatisticsView;
    this.tStatisticsNetFlow = tStatisticsNetFlow;
    this.tStatisticsTime = tStatisticsTime;
    this.tStatisticsWifiFlow = tStatisticsWifiFlow;
    this.wifiFlowStatisticsView = wifiFlowStatisticsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrafficStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrafficStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater. It is added to parent here only when
    // attachToParent is true, and a null parent in that case fails at addView.
    View root = inflater.inflate(R.layout.t6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrafficStatisticsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // The label lets each null check jump past the return to the error path below, with id set to
    // the lookup that failed.
    missingId: {
      id = R.id.z90;
      StatisticsView netFlowStatisticsView = ViewBindings.findChildViewById(rootView, id);
      if (netFlowStatisticsView == null) {
        break missingId;
      }

      id = R.id.hD0;
      TextView tStatisticsNetFlow = ViewBindings.findChildViewById(rootView, id);
      if (tStatisticsNetFlow == null) {
        break missingId;
      }

      id = R.id.iD0;
      TextView tStatisticsTime = ViewBindings.findChildViewById(rootView, id);
      if (tStatisticsTime == null) {
        break missingId;
      }

      id = R.id.jD0;
      TextView tStatisticsWifiFlow = ViewBindings.findChildViewById(rootView, id);
      if (tStatisticsWifiFlow == null) {
        break missingId;
      }

      // wifiFlowStatisticsView is looked up last, so its absence is reported only when the four
      // earlier views all exist.
      id = R.id.Ac1;
      StatisticsView wifiFlowStatisticsView = ViewBindings.findChildViewById(rootView, id);
      if (wifiFlowStatisticsView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root class throws ClassCastException
      // after all the lookups have passed.
      return new ActivityTrafficStatisticsBinding((LinearLayout) rootView, netFlowStatisticsView,
          tStatisticsNetFlow, tStatisticsTime, tStatisticsWifiFlow, wifiFlowStatisticsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
