/*
 * Binds a layout whose root is a LinearLayout to five child views: a ListView, a nested
 * LinearLayout, and a RelativeLayout with an ImageView and a TextView. The inflate overloads pass
 * the inflated root to bind, which looks up each view by id in order. Only when all five are found
 * does the private constructor store them; otherwise bind throws a NullPointerException naming the
 * first missing id.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityCloudPeopleStatisticsShowDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNoHumanTrafficData;

  @NonNull
  public final ListView lvCloudPeopleStatisticsData;

  /**
   * Despite its prefix this field is a LinearLayout, not a list, and bind looks it up with that
   * type.
   */
  @NonNull
  public final LinearLayout lvCloudPeopleStatisticsLayout;

  @NonNull
  public final RelativeLayout rlNoHumanTrafficData;

  @NonNull
  public final TextView tvNoHumanTrafficData;

  /**
   * Private, and reached only from bind, so every stored reference has been checked as non-null.
   */
  private ActivityCloudPeopleStatisticsShowDataBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNoHumanTrafficData, @NonNull ListView lvCloudPeopleStatisticsData,
      @NonNull LinearLayout lvCloudPeopleStatisticsLayout,
      @NonNull RelativeLayout rlNoHumanTrafficData, @NonNull TextView tvNoHumanTrafficData) {
    this.rootView = rootView;
    this.ivNoHumanTrafficData = ivNoHumanTrafficData;
    this.lvCloudPeopleStatisticsData = lvCloudPeopleStatisticsData;
    this.lvCloudPeopleStatisticsLayout = lvCloudPeopleStatisticsLayout;
    this.rlNoHumanTrafficData = rlNoHumanTrafficData;
    this.tvNoHumanTrafficData = tvNoHumanTrafficData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudPeopleStatisticsShowDataBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudPeopleStatisticsShowDataBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's root, which is what bind needs;
    // any attaching is done separately below.
    View root = inflater.inflate(R.layout.E2, parent, false);
    // Asking to attach with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudPeopleStatisticsShowDataBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing, only the earliest, starting
      // with this ImageView, is reported.
      id = R.id.KH;
      ImageView ivNoHumanTrafficData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoHumanTrafficData == null) {
        break missingId;
      }

      id = R.id.f20;
      ListView lvCloudPeopleStatisticsData = ViewBindings.findChildViewById(rootView, id);
      if (lvCloudPeopleStatisticsData == null) {
        break missingId;
      }

      id = R.id.g20;
      // A view at this id that is not a LinearLayout fails with ClassCastException, because the
      // lookup's result type comes from this assignment.
      LinearLayout lvCloudPeopleStatisticsLayout = ViewBindings.findChildViewById(rootView, id);
      if (lvCloudPeopleStatisticsLayout == null) {
        break missingId;
      }

      id = R.id.nk0;
      RelativeLayout rlNoHumanTrafficData = ViewBindings.findChildViewById(rootView, id);
      if (rlNoHumanTrafficData == null) {
        break missingId;
      }

      id = R.id.CU0;
      TextView tvNoHumanTrafficData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoHumanTrafficData == null) {
        break missingId;
      }

      // The cast requires bind's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityCloudPeopleStatisticsShowDataBinding((LinearLayout) rootView,
          ivNoHumanTrafficData, lvCloudPeopleStatisticsData, lvCloudPeopleStatisticsLayout,
          rlNoHumanTrafficData, tvNoHumanTrafficData);
    }
    // The numeric id is turned into its resource name so the message is readable; an id missing
    // from the resources throws Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
