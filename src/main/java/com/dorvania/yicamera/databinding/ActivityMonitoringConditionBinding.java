/*
 * Gives typed access to one screen's view tree: a LinearLayout root holding an ImageView and three
 * TextViews. Both inflate methods build the tree from layout A4 and pass its root to bind. bind
 * looks up the four children by id in a fixed order and builds the binding only when every lookup
 * succeeds. A failed lookup ends in a NullPointerException, so every field of a constructed
 * binding refers to a real view.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityMonitoringConditionBinding implements ViewBinding {
  /**
   * Same object that bind receives, cast to LinearLayout; a root of any other type makes bind
   * throw ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPower;

  @NonNull
  public final TextView tvCloud;

  @NonNull
  public final TextView tvOpenCloud;

  @NonNull
  public final TextView tvPower;

  private ActivityMonitoringConditionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPower, @NonNull TextView tvCloud, @NonNull TextView tvOpenCloud,
      @NonNull TextView tvPower) {
    this.rootView = rootView;
    this.ivPower = ivPower;
    this.tvCloud = tvCloud;
    this.tvOpenCloud = tvOpenCloud;
    this.tvPower = tvPower;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMonitoringConditionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMonitoringConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater uses parent only for layout params and attaching
    // happens through addView below; attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.A4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMonitoringConditionBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // The break leaves id holding the lookup that failed: if tI and hO0 are found but pV0 is not,
    // the exception below names pV0, and gW0 is never searched.
    missingId: {
      id = R.id.tI;
      ImageView ivPower = ViewBindings.findChildViewById(rootView, id);
      if (ivPower == null) {
        break missingId;
      }

      id = R.id.hO0;
      TextView tvCloud = ViewBindings.findChildViewById(rootView, id);
      if (tvCloud == null) {
        break missingId;
      }

      id = R.id.pV0;
      TextView tvOpenCloud = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenCloud == null) {
        break missingId;
      }

      id = R.id.gW0;
      TextView tvPower = ViewBindings.findChildViewById(rootView, id);
      if (tvPower == null) {
        break missingId;
      }

      return new ActivityMonitoringConditionBinding((LinearLayout) rootView, ivPower, tvCloud,
          tvOpenCloud, tvPower);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
