/*
 * Binds a layout whose root is a RelativeLayout to its single required child, a
 * ScrollableViewPager. Both inflate overloads end in bind, which looks up that pager by id and
 * builds the binding only if it is found; otherwise it throws a NullPointerException that names
 * the resource.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.ScrollableViewPager;

public final class ActivityCloudPeopleStatisticsGuidePagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollableViewPager vpPeopleStatisticsGuide;

  /**
   * Private, so the only way to build this binding is bind, after the pager lookup has succeeded.
   */
  private ActivityCloudPeopleStatisticsGuidePagerBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollableViewPager vpPeopleStatisticsGuide) {
    this.rootView = rootView;
    this.vpPeopleStatisticsGuide = vpPeopleStatisticsGuide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudPeopleStatisticsGuidePagerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudPeopleStatisticsGuidePagerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies only layout params; attaching happens below so that bind gets
    // the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.C2, parent, false);
    // attachToParent true with a null parent throws on addView, so a parent is required whenever
    // attaching is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudPeopleStatisticsGuidePagerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.gc1;
      ScrollableViewPager vpPeopleStatisticsGuide = ViewBindings.findChildViewById(rootView, id);
      if (vpPeopleStatisticsGuide == null) {
        break missingId;
      }

      // The cast requires the root handed to bind to be a RelativeLayout; any other root type
      // throws ClassCastException.
      return new ActivityCloudPeopleStatisticsGuidePagerBinding((RelativeLayout) rootView,
          vpPeopleStatisticsGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
