/*
 * Binds the same three child ids as ActivityLightPlanBinding (yn0, nK0, M01), but to the layout
 * R.layout.p4. inflate produces the view and bind checks that the RecyclerView and both TextViews
 * are present, then returns an immutable holder of them. Because the ids match, code written
 * against one of the two bindings can read the same fields from the other.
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

public final class ActivityLightPlanNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvLightingPlan;

  @NonNull
  public final TextView tvAddRecordPeriod;

  @NonNull
  public final TextView tvTimeTitle;

  private ActivityLightPlanNewBinding(@NonNull LinearLayout rootView,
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
  public static ActivityLightPlanNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLightPlanNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, and addView attaches it only if requested. A non-null
    // parent is required whenever attachToParent is true.
    View root = inflater.inflate(R.layout.p4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLightPlanNewBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in order yn0, nK0, M01, and the first one returning null jumps past the
    // return to the throw.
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

      // Reached only when all three children exist. The root must also be a LinearLayout, or the
      // cast throws.
      return new ActivityLightPlanNewBinding((LinearLayout) rootView, rvLightingPlan,
          tvAddRecordPeriod, tvTimeTitle);
    }
    // id still holds the failing lookup's value here, so the exception names that child's resource
    // entry rather than a generic message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
