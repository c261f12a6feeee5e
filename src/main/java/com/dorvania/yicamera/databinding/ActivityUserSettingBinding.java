/*
 * Binds the views of layout R.layout.j7 to typed final fields so callers can use them without
 * further lookups. Both inflate overloads build the view tree and pass it to bind. bind looks up
 * all five required children in a fixed order and calls the private constructor only after every
 * lookup succeeds. A missing child ends binding with an exception, so a half-filled binding is
 * never returned.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.LabelLayout;

public final class ActivityUserSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final LabelLayout llCheckVersion;

  @NonNull
  public final LabelLayout llDebug;

  @NonNull
  public final LabelLayout llOta;

  @NonNull
  public final LabelLayout llTrafficStatistics;

  /**
   * Private, so bind is the only way to create an instance, and every field is already known to be
   * non-null when it is built.
   */
  private ActivityUserSettingBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogout,
      @NonNull LabelLayout llCheckVersion, @NonNull LabelLayout llDebug, @NonNull LabelLayout llOta,
      @NonNull LabelLayout llTrafficStatistics) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.llCheckVersion = llCheckVersion;
    this.llDebug = llDebug;
    this.llOta = llOta;
    this.llTrafficStatistics = llTrafficStatistics;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching stays false. addView below does
    // the attaching, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.j7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserSettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.a9;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.xR;
      LabelLayout llCheckVersion = ViewBindings.findChildViewById(rootView, id);
      if (llCheckVersion == null) {
        break missingId;
      }

      id = R.id.ES;
      LabelLayout llDebug = ViewBindings.findChildViewById(rootView, id);
      if (llDebug == null) {
        break missingId;
      }

      id = R.id.CW;
      LabelLayout llOta = ViewBindings.findChildViewById(rootView, id);
      if (llOta == null) {
        break missingId;
      }

      id = R.id.QZ;
      LabelLayout llTrafficStatistics = ViewBindings.findChildViewById(rootView, id);
      if (llTrafficStatistics == null) {
        break missingId;
      }

      return new ActivityUserSettingBinding((LinearLayout) rootView, btnLogout, llCheckVersion,
          llDebug, llOta, llTrafficStatistics);
    }
    // If, say, btnLogout and llCheckVersion are found but llDebug is not, id still holds R.id.ES
    // at the break, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
