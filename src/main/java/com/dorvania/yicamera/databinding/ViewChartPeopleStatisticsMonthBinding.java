/*
 * Holds the views of layout R.layout.sC: a RelativeLayout root and a LineChart child with id
 * R.id.Vc0. The inflate overloads create the tree and delegate to bind. bind looks up the chart
 * and either builds the binding or throws a NullPointerException naming the id it could not find.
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

public final class ViewChartPeopleStatisticsMonthBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LineChart peopleStatisticsChartMonth;

  private ViewChartPeopleStatisticsMonthBinding(@NonNull RelativeLayout rootView,
      @NonNull LineChart peopleStatisticsChartMonth) {
    this.rootView = rootView;
    this.peopleStatisticsChartMonth = peopleStatisticsChartMonth;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChartPeopleStatisticsMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChartPeopleStatisticsMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sC, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChartPeopleStatisticsMonthBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.Vc0;
      LineChart peopleStatisticsChartMonth = ViewBindings.findChildViewById(rootView, id);
      if (peopleStatisticsChartMonth == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, for example when
      // bind is called on a view inflated from another layout.
      return new ViewChartPeopleStatisticsMonthBinding((RelativeLayout) rootView,
          peopleStatisticsChartMonth);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. Only
    // the first missing view is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
