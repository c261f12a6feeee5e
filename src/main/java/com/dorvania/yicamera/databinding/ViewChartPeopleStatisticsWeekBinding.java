/*
 * Holds the views of layout R.layout.tC: a RelativeLayout root and a BarChart child with id
 * R.id.Wc0. Both inflate overloads produce the tree and call bind. bind fetches the chart and
 * returns the binding, or throws a NullPointerException that names the absent id.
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
import com.github.mikephil.charting.charts.BarChart;

public final class ViewChartPeopleStatisticsWeekBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BarChart peopleStatisticsChartWeek;

  private ViewChartPeopleStatisticsWeekBinding(@NonNull RelativeLayout rootView,
      @NonNull BarChart peopleStatisticsChartWeek) {
    this.rootView = rootView;
    this.peopleStatisticsChartWeek = peopleStatisticsChartWeek;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChartPeopleStatisticsWeekBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChartPeopleStatisticsWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets parent supply layout params while attaching stays
    // under attachToParent below. That branch needs a non-null parent.
    View root = inflater.inflate(R.layout.tC, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChartPeopleStatisticsWeekBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.Wc0;
      // findChildViewById searches beneath rootView and returns null when nothing has the id. The
      // result type follows the variable, so a view of another class with this id fails here with
      // ClassCastException.
      BarChart peopleStatisticsChartWeek = ViewBindings.findChildViewById(rootView, id);
      if (peopleStatisticsChartWeek == null) {
        break missingId;
      }

      return new ViewChartPeopleStatisticsWeekBinding((RelativeLayout) rootView,
          peopleStatisticsChartWeek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
