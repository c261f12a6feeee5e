/*
 * Binds layout R.layout.jv, a LinearLayout holding a Button and an ImageView, to btnSetting and
 * settingCancel. The inflate overloads inflate the layout and delegate to bind, which checks both
 * views and is the only place an instance is created.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class PopCloudPeopleStatisticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSetting;

  @NonNull
  public final ImageView settingCancel;

  private PopCloudPeopleStatisticsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSetting, @NonNull ImageView settingCancel) {
    this.rootView = rootView;
    this.btnSetting = btnSetting;
    this.settingCancel = settingCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCloudPeopleStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCloudPeopleStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate yields the layout root, not parent. Attaching is done by
    // addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.jv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCloudPeopleStatisticsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // The break leaves id at the view that failed. If R.id.F9 is found and R.id.iA0 is not, id is
    // R.id.iA0 when the exception is built.
    missingId: {
      id = R.id.F9;
      Button btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.iA0;
      ImageView settingCancel = ViewBindings.findChildViewById(rootView, id);
      if (settingCancel == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; another root type throws
      // ClassCastException here.
      return new PopCloudPeopleStatisticsBinding((LinearLayout) rootView, btnSetting, settingCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
