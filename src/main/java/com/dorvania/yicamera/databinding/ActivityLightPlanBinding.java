/*
 * Gives typed access to a layout made of a RecyclerView and two TextViews under a LinearLayout
 * root. inflate builds R.layout.o4 and passes its root to bind, which looks up the three children
 * in turn and throws naming the first one missing, or constructs the binding with all of them.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityLightPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvLightingPlan;

  @NonNull
  public final TextView tvAddRecordPeriod;

  @NonNull
  public final TextView tvTimeTitle;

  private ActivityLightPlanBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvLightingPlan, @NonNull TextView tvAddRecordPeriod,
      @NonNull TextView tvTimeTitle) {
    this.rootView = rootView;
    this.rvLightingPlan = rvLightingPlan;
    this.tvAddRecordPeriod = tvAddRecordPeriod;
    this.tvTimeTitle = tvTimeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLightPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLightPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView after inflation, so the returned binding always wraps
    // the inflated view and not the parent. A true value with a null parent fails there.
    View root = inflater.inflate(R.layout.o4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLightPlanBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so a break leaves it naming the missing child for the message
    // below.
    missingId: {
      id = R.id.yn0;
      RecyclerView rvLightingPlan = ViewBindings.findChildViewById(rootView, id);
      if (rvLightingPlan == null) {
        break missingId;
      }

      id = R.id.nK0;
      TextView tvAddRecordPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvAddRecordPeriod == null) {
        break missingId;
      }

      id = R.id.M01;
      TextView tvTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout makes this cast throw, even though every lookup
      // succeeded.
      return new ActivityLightPlanBinding((LinearLayout) rootView, rvLightingPlan,
          tvAddRecordPeriod, tvTimeTitle);
    }
    // For example, a missing tvTimeTitle leaves id as R.id.M01, and the exception text ends with
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
