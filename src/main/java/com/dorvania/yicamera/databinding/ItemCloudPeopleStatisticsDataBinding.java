/*
 * Binds a statistics row with a LinearLayout root holding two text views. inflate inflates the
 * layout and passes its root to bind. bind looks up both children by id in order, then builds a
 * binding that exposes them as final public fields. If either child is absent, bind throws naming
 * the first absent id.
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

public final class ItemCloudPeopleStatisticsDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemCloudPeopleStatisticsData;

  @NonNull
  public final TextView itemCloudPeopleStatisticsTime;

  private ItemCloudPeopleStatisticsDataBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemCloudPeopleStatisticsData,
      @NonNull TextView itemCloudPeopleStatisticsTime) {
    this.rootView = rootView;
    this.itemCloudPeopleStatisticsData = itemCloudPeopleStatisticsData;
    this.itemCloudPeopleStatisticsTime = itemCloudPeopleStatisticsTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudPeopleStatisticsDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudPeopleStatisticsDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The root is attached separately, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.zm, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudPeopleStatisticsDataBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // R.id.xC is looked up before R.id.yC, and id is set before each search. If R.id.xC is absent,
    // the block exits immediately, R.id.yC is never searched, and the error names R.id.xC.
    missingId: {
      id = R.id.xC;
      TextView itemCloudPeopleStatisticsData = ViewBindings.findChildViewById(rootView, id);
      if (itemCloudPeopleStatisticsData == null) {
        break missingId;
      }

      id = R.id.yC;
      TextView itemCloudPeopleStatisticsTime = ViewBindings.findChildViewById(rootView, id);
      if (itemCloudPeopleStatisticsTime == null) {
        break missingId;
      }

      // Reached only when both text views are found. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ItemCloudPeopleStatisticsDataBinding((LinearLayout) rootView,
          itemCloudPeopleStatisticsData, itemCloudPeopleStatisticsTime);
    }
    // Mapping the id to its resource name gives the exception a readable name for the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
