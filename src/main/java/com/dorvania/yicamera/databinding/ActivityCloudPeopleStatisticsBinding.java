/*
 * Exposes the views of one inflated layout, whose root is a ScrollView, as typed final fields so
 * callers reach them without repeated id lookups. Either inflate overload inflates the layout and
 * passes its root to bind. bind finds all seventeen child views by id and only then calls the
 * private constructor that stores them. A missing view ends binding with a NullPointerException
 * naming its resource, and the fields never change once the object exists.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.LabelLayout;
import com.dorvania.yicamera.view.WrapHeightScrollableViewPager;

public final class ActivityCloudPeopleStatisticsBinding implements ViewBinding {
  /**
   * Holds the same View object that was passed to bind, cast to ScrollView, and is reachable only
   * through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * These three lines are typed plain View, so callers get only View methods on them without
   * casting.
   */
  @NonNull
  public final View lineBelowTextDay;

  @NonNull
  public final View lineBelowTextMonth;

  @NonNull
  public final View lineBelowTextWeek;

  @NonNull
  public final LabelLayout llCloudPeopleStatisticsHelp;

  @NonNull
  public final LabelLayout llCloudPeopleStatisticsMonitorArea;

  @NonNull
  public final LabelLayout llCloudPeopleStatisticsShowData;

  @NonNull
  public final LabelLayout llCloudPeopleStatisticsSwitchOpen;

  @NonNull
  public final LabelLayout llCloudPeopleStatisticsTimeSetting;

  @NonNull
  public final TextView peopleStatisticsDescription1;

  @NonNull
  public final TextView peopleStatisticsDescription2;

  @NonNull
  public final RadioButton peopleStatisticsRadioDay;

  @NonNull
  public final RadioGroup peopleStatisticsRadioGroup;

  @NonNull
  public final RadioButton peopleStatisticsRadioMonth;

  @NonNull
  public final RadioButton peopleStatisticsRadioWeek;

  @NonNull
  public final TextView peopleStatisticsValue1;

  @NonNull
  public final TextView peopleStatisticsValue2;

  /**
   * The pager and the LabelLayout fields use this app's own view classes, so bind's lookups need
   * those exact types at these ids.
   */
  @NonNull
  public final WrapHeightScrollableViewPager peopleStatisticsViewPager;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument is
   * non-null; each argument is stored unchanged in its matching field.
   */
  private ActivityCloudPeopleStatisticsBinding(@NonNull ScrollView rootView,
      @NonNull View lineBelowTextDay, @NonNull View lineBelowTextMonth,
      @NonNull View lineBelowTextWeek, @NonNull LabelLayout llCloudPeopleStatisticsHelp,
      @NonNull LabelLayout llCloudPeopleStatisticsMonitorArea,
      @NonNull LabelLayout llCloudPeopleStatisticsShowData,
      @NonNull LabelLayout llCloudPeopleStatisticsSwitchOpen,
      @NonNull LabelLayout llCloudPeopleStatisticsTimeSetting,
      @NonNull TextView peopleStatisticsDescription1, @NonNull TextView peopleStatisticsDescription2,
      @NonNull RadioButton peopleStatisticsRadioDay, @NonNull RadioGroup peopleStatisticsRadioGroup,
      @NonNull RadioButton peopleStatisticsRadioMonth,
      @NonNull RadioButton peopleStatisticsRadioWeek, @NonNull TextView peopleStatisticsValue1,
      @NonNull TextView peopleStatisticsValue2,
      @NonNull WrapHeightScrollableViewPager peopleStatisticsViewPager) {
    this.rootView = rootView;
    this.lineBelowTextDay = lineBelowTextDay;
    this.lineBelowTextMonth = lineBelowTextMonth;
    this.lineBelowTextWeek = lineBelowTextWeek;
    this.llCloudPeopleStatisticsHelp = llCloudPeopleStatisticsHelp;
    this.llCloudPeopleStatisticsMonitorArea = llCloudPeopleStatisticsMonitorArea;
    this.llCloudPeopleStatisticsShowData = llCloudPeopleStatisticsShowData;
    this.llCloudPeopleStatisticsSwitchOpen = llCloudPeopleStatisticsSwitchOpen;
    this.llCloudPeopleStatisticsTimeSetting = llCloudPeopleStatisticsTimeSetting;
    this.peopleStatisticsDescription1 = peopleStatisticsDescription1;
    this.peopleStatisticsDescription2 = peopleStatisticsDescription2;
    this.peopleStatisticsRadioDay = peopleStatisticsRadioDay;
    this.peopleStatisticsRadioGroup = peopleStatisticsRadioGroup;
    this.peopleStatisticsRadioMonth = peopleStatisticsRadioMonth;
    this.peopleStatisticsRadioWeek = peopleStatisticsRadioWeek;
    this.peopleStatisticsValue1 = peopleStatisticsValue1;
    this.peopleStatisticsValue2 = peopleStatisticsValue2;
    this.peopleStatisticsViewPager = peopleStatisticsViewPager;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudPeopleStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the inflated root gets no layout params from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudPeopleStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching: a given parent only supplies layout params
    // here, and the root is added below, so bind always receives the layout's own root rather than
    // the parent that inflate would otherwise return.
    View root = inflater.inflate(R.layout.B2, parent, false);
    // A null parent with attachToParent true reaches addView on null and throws, so callers must
    // pass a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing, the root is already inside the parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityCloudPeopleStatisticsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    // Leaving this labeled block by break means a lookup failed and id still holds that view's id;
    // the return at its end is the only exit that does not throw.
    missingId: {
      // id is set before each lookup so that at break time it holds the one that failed; for
      // example, if lineBelowTextDay is found but lineBelowTextMonth is not, id is left equal to
      // R.id.GO and the message names that resource.
      id = R.id.FO;
      // findChildViewById searches only the root's descendants and returns null if the root is not
      // a ViewGroup, so a root that itself carries the id does not count.
      View lineBelowTextDay = ViewBindings.findChildViewById(rootView, id);
      if (lineBelowTextDay == null) {
        break missingId;
      }

      id = R.id.GO;
      View lineBelowTextMonth = ViewBindings.findChildViewById(rootView, id);
      if (lineBelowTextMonth == null) {
        break missingId;
      }

      id = R.id.HO;
      View lineBelowTextWeek = ViewBindings.findChildViewById(rootView, id);
      if (lineBelowTextWeek == null) {
        break missingId;
      }

      id = R.id.TR;
      // The result type is taken from the assignment, so a view found at this id that is not a
      // LabelLayout fails with ClassCastException rather than the missing-view error.
      LabelLayout llCloudPeopleStatisticsHelp = ViewBindings.findChildViewById(rootView, id);
      if (llCloudPeopleStatisticsHelp == null) {
        break missingId;
      }

      id = R.id.UR;
      LabelLayout llCloudPeopleStatisticsMonitorArea = ViewBindings.findChildViewById(rootView, id);
      if (llCloudPeopleStatisticsMonitorArea == null) {
        break missingId;
      }

      id = R.id.VR;
      LabelLayout llCloudPeopleStatisticsShowData = ViewBindings.findChildViewById(rootView, id);
      if (llCloudPeopleStatisticsShowData == null) {
        break missingId;
      }

      id = R.id.WR;
      LabelLayout llCloudPeopleStatisticsSwitchOpen = ViewBindings.findChildViewById(rootView, id);
      if (llCloudPeopleStatisticsSwitchOpen == null) {
        break missingId;
      }

      id = R.id.XR;
      LabelLayout llCloudPeopleStatisticsTimeSetting = ViewBindings.findChildViewById(rootView, id);
      if (llCloudPeopleStatisticsTimeSetting == null) {
        break missingId;
      }

      id = R.id.Xc0;
      TextView peopleStatisticsDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (peopleStatisticsDescription1 == null) {
        break missingId;
      }

      id = R.id.Yc0;
      TextView peopleStatisticsDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (peopleStatisticsDescription2 == null) {
        break missingId;
      }

      id = R.id.Zc0;
      RadioButton peopleStatisticsRadioDay = ViewBindings.findChildViewById(rootView, id);
      if (peopleStatisticsRadioDay == null) {
        break missingId;
      }

      id = R.id.ad0;
      RadioGroup peopleStatisticsRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (peopleStatisticsRadioGroup == null) {
        break missingId;
      }

      id = R.id.bd0;
      RadioButton peopleStatisticsRadioMonth = ViewBindings.findChildViewById(rootView, id);
      if (peopleStatisticsRadioMonth == null) {
        break missingId;
      }

      id = R.id.cd0;
      RadioButton peopleStatisticsRadioWeek = ViewBindings.findChildViewById(rootView, id);
      if (peopleStatisticsRadioWeek == null) {
        break missingId;
      }

      id = R.id.dd0;
      TextView peopleStatisticsValue1 = ViewBindings.findChildViewById(rootView, id);
      if (peopleStatisticsValue1 == null) {
        break missingId;
      }

      id = R.id.ed0;
      TextView peopleStatisticsValue2 = ViewBindings.findChildViewById(rootView, id);
      if (peopleStatisticsValue2 == null) {
        break missingId;
      }

      id = R.id.fd0;
      WrapHeightScrollableViewPager peopleStatisticsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (peopleStatisticsViewPager == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups have succeeded; the cast assumes the root given
      // to bind is a ScrollView and throws ClassCastException otherwise.
      return new ActivityCloudPeopleStatisticsBinding((ScrollView) rootView, lineBelowTextDay,
          lineBelowTextMonth, lineBelowTextWeek, llCloudPeopleStatisticsHelp,
          llCloudPeopleStatisticsMonitorArea, llCloudPeopleStatisticsShowData,
          llCloudPeopleStatisticsSwitchOpen, llCloudPeopleStatisticsTimeSetting,
          peopleStatisticsDescription1, peopleStatisticsDescription2, peopleStatisticsRadioDay,
          peopleStatisticsRadioGroup, peopleStatisticsRadioMonth, peopleStatisticsRadioWeek,
          peopleStatisticsValue1, peopleStatisticsValue2, peopleStatisticsViewPager);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull result true for every call that
    // returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
