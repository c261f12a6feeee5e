/*
 * Binds a layout with a LinearLayout root and two LabelLayout children to final fields. Both
 * inflate overloads load R.layout.N0 without letting the inflater attach it, and optionally add
 * the root to parent by hand. bind then looks up both children by id before building an instance,
 * and a missing child raises NullPointerException naming its resource. As a result, a returned
 * binding always holds both views.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.LabelLayout;

public final class ActivityCameraAlarmInternationalTimeSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null once bind returns, since the constructor is reached only after both lookups succeed.
   */
  @NonNull
  public final LabelLayout internationalCustomTime;

  @NonNull
  public final LabelLayout internationalFullTime;

  private ActivityCameraAlarmInternationalTimeSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LabelLayout internationalCustomTime, @NonNull LabelLayout internationalFullTime) {
    this.rootView = rootView;
    this.internationalCustomTime = internationalCustomTime;
    this.internationalFullTime = internationalFullTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraAlarmInternationalTimeSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraAlarmInternationalTimeSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root rather than parent, which
    // bind needs for its search.
    View root = inflater.inflate(R.layout.N0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraAlarmInternationalTimeSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order. If R.id.dC is absent, R.id.eC is never searched and the message
    // names R.id.dC.
    missingId: {
      id = R.id.dC;
      LabelLayout internationalCustomTime = ViewBindings.findChildViewById(rootView, id);
      if (internationalCustomTime == null) {
        break missingId;
      }

      id = R.id.eC;
      LabelLayout internationalFullTime = ViewBindings.findChildViewById(rootView, id);
      if (internationalFullTime == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityCameraAlarmInternationalTimeSettingBinding((LinearLayout) rootView,
          internationalCustomTime, internationalFullTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
