package com.syvolin.obtevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.obtevel.R;
import com.syvolin.obtevel.view.BabyChartView;
import com.syvolin.obtevel.view.BabyHumidityView;
import com.syvolin.obtevel.view.BabyTemperatureView;

/**
 * Binding for fragment_baby_report: the baby report: service hints and renew button, the night report (option panel with the cry/away/rest/active toggles, chart, video image, totals) and the environment report (temperature and humidity graphs), each with its empty text.
 */
public final class FragmentBabyReportBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout activeCard;

  @NonNull
  public final TextView activeHours;

  @NonNull
  public final TextView activeIndicator;

  @NonNull
  public final TextView activeMinutes;

  @NonNull
  public final TextView awayIndicator;

  @NonNull
  public final TextView babyCryTimes;

  @NonNull
  public final TextView buyServiceHint;

  @NonNull
  public final ImageView closePanel;

  @NonNull
  public final TextView cryIndicator;

  @NonNull
  public final TextView emptyEnvironmentReport;

  @NonNull
  public final TextView emptyNightReport;

  @NonNull
  public final LinearLayout environmentReport;

  @NonNull
  public final TextView howitworks;

  @NonNull
  public final BabyHumidityView humidityGraph;

  @NonNull
  public final LinearLayout nightReport;

  @NonNull
  public final BabyChartView nightReportChart;

  @NonNull
  public final ImageView nightReportImage;

  @NonNull
  public final TextView nightReportSelectedStatus;

  @NonNull
  public final TextView nightReportSelectedTime;

  @NonNull
  public final TextView noVideoYet;

  @NonNull
  public final TextView noVideoYet2;

  @NonNull
  public final LinearLayout optionPanel;

  @NonNull
  public final ImageView optionPanelButton;

  @NonNull
  public final TextView renewButton;

  @NonNull
  public final TextView restHours;

  @NonNull
  public final TextView restIndicator;

  @NonNull
  public final TextView restTimeInMinutes;

  @NonNull
  public final TextView serviceExpireHint;

  @NonNull
  public final BabyTemperatureView temperatureGraph;

  @NonNull
  public final TextView timeInBedHours;

  @NonNull
  public final TextView timeInBedMinutes;

  private FragmentBabyReportBinding(@NonNull ScrollView rootView, @NonNull LinearLayout activeCard, @NonNull TextView activeHours, @NonNull TextView activeIndicator, @NonNull TextView activeMinutes, @NonNull TextView awayIndicator, @NonNull TextView babyCryTimes, @NonNull TextView buyServiceHint, @NonNull ImageView closePanel, @NonNull TextView cryIndicator, @NonNull TextView emptyEnvironmentReport, @NonNull TextView emptyNightReport, @NonNull LinearLayout environmentReport, @NonNull TextView howitworks, @NonNull BabyHumidityView humidityGraph, @NonNull LinearLayout nightReport, @NonNull BabyChartView nightReportChart, @NonNull ImageView nightReportImage, @NonNull TextView nightReportSelectedStatus, @NonNull TextView nightReportSelectedTime, @NonNull TextView noVideoYet, @NonNull TextView noVideoYet2, @NonNull LinearLayout optionPanel, @NonNull ImageView optionPanelButton, @NonNull TextView renewButton, @NonNull TextView restHours, @NonNull TextView restIndicator, @NonNull TextView restTimeInMinutes, @NonNull TextView serviceExpireHint, @NonNull BabyTemperatureView temperatureGraph, @NonNull TextView timeInBedHours, @NonNull TextView timeInBedMinutes) {
    this.rootView = rootView;
    this.activeCard = activeCard;
    this.activeHours = activeHours;
    this.activeIndicator = activeIndicator;
    this.activeMinutes = activeMinutes;
    this.awayIndicator = awayIndicator;
    this.babyCryTimes = babyCryTimes;
    this.buyServiceHint = buyServiceHint;
    this.closePanel = closePanel;
    this.cryIndicator = cryIndicator;
    this.emptyEnvironmentReport = emptyEnvironmentReport;
    this.emptyNightReport = emptyNightReport;
    this.environmentReport = environmentReport;
    this.howitworks = howitworks;
    this.humidityGraph = humidityGraph;
    this.nightReport = nightReport;
    this.nightReportChart = nightReportChart;
    this.nightReportImage = nightReportImage;
    this.nightReportSelectedStatus = nightReportSelectedStatus;
    this.nightReportSelectedTime = nightReportSelectedTime;
    this.noVideoYet = noVideoYet;
    this.noVideoYet2 = noVideoYet2;
    this.optionPanel = optionPanel;
    this.optionPanelButton = optionPanelButton;
    this.renewButton = renewButton;
    this.restHours = restHours;
    this.restIndicator = restIndicator;
    this.restTimeInMinutes = restTimeInMinutes;
    this.serviceExpireHint = serviceExpireHint;
    this.temperatureGraph = temperatureGraph;
    this.timeInBedHours = timeInBedHours;
    this.timeInBedMinutes = timeInBedMinutes;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBabyReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBabyReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_baby_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBabyReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.active_card;
      LinearLayout activeCard = ViewBindings.findChildViewById(rootView, id);
      if (activeCard == null) {
        break missingId;
      }

      id = R.id.active_hours;
      TextView activeHours = ViewBindings.findChildViewById(rootView, id);
      if (activeHours == null) {
        break missingId;
      }

      id = R.id.active_indicator;
      TextView activeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (activeIndicator == null) {
        break missingId;
      }

      id = R.id.active_minutes;
      TextView activeMinutes = ViewBindings.findChildViewById(rootView, id);
      if (activeMinutes == null) {
        break missingId;
      }

      id = R.id.away_indicator;
      TextView awayIndicator = ViewBindings.findChildViewById(rootView, id);
      if (awayIndicator == null) {
        break missingId;
      }

      id = R.id.baby_cry_times;
      TextView babyCryTimes = ViewBindings.findChildViewById(rootView, id);
      if (babyCryTimes == null) {
        break missingId;
      }

      id = R.id.buy_service_hint;
      TextView buyServiceHint = ViewBindings.findChildViewById(rootView, id);
      if (buyServiceHint == null) {
        break missingId;
      }

      id = R.id.close_panel;
      ImageView closePanel = ViewBindings.findChildViewById(rootView, id);
      if (closePanel == null) {
        break missingId;
      }

      id = R.id.cry_indicator;
      TextView cryIndicator = ViewBindings.findChildViewById(rootView, id);
      if (cryIndicator == null) {
        break missingId;
      }

      id = R.id.empty_environment_report;
      TextView emptyEnvironmentReport = ViewBindings.findChildViewById(rootView, id);
      if (emptyEnvironmentReport == null) {
        break missingId;
      }

      id = R.id.empty_night_report;
      TextView emptyNightReport = ViewBindings.findChildViewById(rootView, id);
      if (emptyNightReport == null) {
        break missingId;
      }

      id = R.id.environment_report;
      LinearLayout environmentReport = ViewBindings.findChildViewById(rootView, id);
      if (environmentReport == null) {
        break missingId;
      }

      id = R.id.howitworks;
      TextView howitworks = ViewBindings.findChildViewById(rootView, id);
      if (howitworks == null) {
        break missingId;
      }

      id = R.id.humidity_graph;
      BabyHumidityView humidityGraph = ViewBindings.findChildViewById(rootView, id);
      if (humidityGraph == null) {
        break missingId;
      }

      id = R.id.night_report;
      LinearLayout nightReport = ViewBindings.findChildViewById(rootView, id);
      if (nightReport == null) {
        break missingId;
      }

      id = R.id.night_report_chart;
      BabyChartView nightReportChart = ViewBindings.findChildViewById(rootView, id);
      if (nightReportChart == null) {
        break missingId;
      }

      id = R.id.night_report_image;
      ImageView nightReportImage = ViewBindings.findChildViewById(rootView, id);
      if (nightReportImage == null) {
        break missingId;
      }

      id = R.id.night_report_selected_status;
      TextView nightReportSelectedStatus = ViewBindings.findChildViewById(rootView, id);
      if (nightReportSelectedStatus == null) {
        break missingId;
      }

      id = R.id.night_report_selected_time;
      TextView nightReportSelectedTime = ViewBindings.findChildViewById(rootView, id);
      if (nightReportSelectedTime == null) {
        break missingId;
      }

      id = R.id.no_video_yet;
      TextView noVideoYet = ViewBindings.findChildViewById(rootView, id);
      if (noVideoYet == null) {
        break missingId;
      }

      id = R.id.no_video_yet2;
      TextView noVideoYet2 = ViewBindings.findChildViewById(rootView, id);
      if (noVideoYet2 == null) {
        break missingId;
      }

      id = R.id.option_panel;
      LinearLayout optionPanel = ViewBindings.findChildViewById(rootView, id);
      if (optionPanel == null) {
        break missingId;
      }

      id = R.id.option_panel_button;
      ImageView optionPanelButton = ViewBindings.findChildViewById(rootView, id);
      if (optionPanelButton == null) {
        break missingId;
      }

      id = R.id.renew_button;
      TextView renewButton = ViewBindings.findChildViewById(rootView, id);
      if (renewButton == null) {
        break missingId;
      }

      id = R.id.rest_hours;
      TextView restHours = ViewBindings.findChildViewById(rootView, id);
      if (restHours == null) {
        break missingId;
      }

      id = R.id.rest_indicator;
      TextView restIndicator = ViewBindings.findChildViewById(rootView, id);
      if (restIndicator == null) {
        break missingId;
      }

      id = R.id.rest_time_in_minutes;
      TextView restTimeInMinutes = ViewBindings.findChildViewById(rootView, id);
      if (restTimeInMinutes == null) {
        break missingId;
      }

      id = R.id.service_expire_hint;
      TextView serviceExpireHint = ViewBindings.findChildViewById(rootView, id);
      if (serviceExpireHint == null) {
        break missingId;
      }

      id = R.id.temperature_graph;
      BabyTemperatureView temperatureGraph = ViewBindings.findChildViewById(rootView, id);
      if (temperatureGraph == null) {
        break missingId;
      }

      id = R.id.time_in_bed_hours;
      TextView timeInBedHours = ViewBindings.findChildViewById(rootView, id);
      if (timeInBedHours == null) {
        break missingId;
      }

      id = R.id.time_in_bed_minutes;
      TextView timeInBedMinutes = ViewBindings.findChildViewById(rootView, id);
      if (timeInBedMinutes == null) {
        break missingId;
      }

      return new FragmentBabyReportBinding((ScrollView) rootView, activeCard, activeHours, activeIndicator, activeMinutes, awayIndicator, babyCryTimes, buyServiceHint, closePanel, cryIndicator, emptyEnvironmentReport, emptyNightReport, environmentReport, howitworks, humidityGraph, nightReport, nightReportChart, nightReportImage, nightReportSelectedStatus, nightReportSelectedTime, noVideoYet, noVideoYet2, optionPanel, optionPanelButton, renewButton, restHours, restIndicator, restTimeInMinutes, serviceExpireHint, temperatureGraph, timeInBedHours, timeInBedMinutes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
