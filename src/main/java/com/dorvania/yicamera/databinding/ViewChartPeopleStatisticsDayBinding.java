/*
 * Holds the views of layout R.layout.rC: a RelativeLayout root and a LineChart child, from the
 * com.github.mikephil.charting library, with id R.id.Uc0. inflate builds the tree and passes it to
 * bind. bind looks up the chart and either returns a new binding or throws a NullPointerException
 * carrying the resource name of the missing id.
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
import com.github.mikephil.charting.charts.LineChart;

public final class ViewChartPeopleStatisticsDayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LineChart peopleStatisticsChartDay;

  private ViewChartPeopleStatisticsDayBinding(@NonNull RelativeLayout rootView,
      @NonNull LineChart peopleStatisticsChartDay) {
    this.rootView = rootView;
    this.peopleStatisticsChartDay = peopleStatisticsChartDay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChartPeopleStatisticsDayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root, so its layout_ attributes
    // have no effect until a container assigns params when the root is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChartPeopleStatisticsDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rC, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChartPeopleStatisticsDayBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out to one shared throw, with id still holding
    // the id that returned null.
    missingId: {
      id = R.id.Uc0;
      LineChart peopleStatisticsChartDay = ViewBindings.findChildViewById(rootView, id);
      if (peopleStatisticsChartDay == null) {
        break missingId;
      }

      return new ViewChartPeopleStatisticsDayBinding((RelativeLayout) rootView,
          peopleStatisticsChartDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
