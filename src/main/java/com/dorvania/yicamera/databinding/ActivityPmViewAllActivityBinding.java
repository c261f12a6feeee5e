/*
 * Binds a LinearLayout-rooted layout, exposing a RecyclerView, an AlertPullToRefresh and the root
 * itself under a second name. bind finds the two children by id and reuses the root for the third
 * field. Only those two ids can therefore trigger the missing-view exception.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.syvolin.base.view.AlertPullToRefresh;

public final class ActivityPmViewAllActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView activityRecyclerView;

  /**
   * Refers to the same object as the root returned by getRoot; no child lookup fills it.
   */
  @NonNull
  public final LinearLayout llProSecuritySetup;

  @NonNull
  public final AlertPullToRefresh recyclerRefresh;

  private ActivityPmViewAllActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView activityRecyclerView, @NonNull LinearLayout llProSecuritySetup,
      @NonNull AlertPullToRefresh recyclerRefresh) {
    this.rootView = rootView;
    this.activityRecyclerView = activityRecyclerView;
    this.llProSecuritySetup = llProSecuritySetup;
    this.recyclerRefresh = recyclerRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPmViewAllActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPmViewAllActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given the parent but told not to attach; the addView below does that when
    // requested.
    View root = inflater.inflate(R.layout.I5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPmViewAllActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.V0;
      RecyclerView activityRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (activityRecyclerView == null) {
        break missingId;
      }

      // The root doubles as this field, so it is not looked up and can never be reported missing.
      // A root of another type makes this cast throw ClassCastException before the second lookup
      // runs.
      LinearLayout llProSecuritySetup = (LinearLayout) rootView;

      id = R.id.Ug0;
      AlertPullToRefresh recyclerRefresh = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRefresh == null) {
        break missingId;
      }

      // The first argument and llProSecuritySetup are the same root view cast to LinearLayout.
      return new ActivityPmViewAllActivityBinding((LinearLayout) rootView, activityRecyclerView,
          llProSecuritySetup, recyclerRefresh);
    }
    // Only the two ids looked up above can end up in this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
