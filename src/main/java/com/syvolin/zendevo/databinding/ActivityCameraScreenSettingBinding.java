/*
 * Binds the camera screen setting layout to typed fields, so callers do not have to look up ids by
 * hand. A caller either uses one of the inflate methods, which pass the new root to bind, or calls
 * bind on a root that is already inflated. bind finds the three required views in a fixed order
 * and builds an immutable holder. If any of them is absent, bind throws rather than return a
 * partial binding.
 */
package com.syvolin.zendevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.base.view.LabelLayout;
import com.syvolin.zendevo.R;

public final class ActivityCameraScreenSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LabelLayout llScreenAutoOffSetting;

  @NonNull
  public final LabelLayout llScreenSetting;

  @NonNull
  public final ConstraintLayout screenLayout;

  /**
   * The constructor is private, so bind is the only way to create an instance, and every field is
   * therefore a view that was found and is non-null.
   */
  private ActivityCameraScreenSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LabelLayout llScreenAutoOffSetting, @NonNull LabelLayout llScreenSetting,
      @NonNull ConstraintLayout screenLayout) {
    this.rootView = rootView;
    this.llScreenAutoOffSetting = llScreenAutoOffSetting;
    this.llScreenSetting = llScreenSetting;
    this.screenLayout = screenLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraScreenSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraScreenSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself instead of the parent,
    // which is the view bind expects. The parent is still used to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_camera_screen_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraScreenSettingBinding bind(@NonNull View rootView) {
    // Each lookup that fails breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.ll_screen_auto_off_setting;
      LabelLayout llScreenAutoOffSetting = ViewBindings.findChildViewById(rootView, id);
      if (llScreenAutoOffSetting == null) {
        break missingId;
      }

      id = R.id.ll_screen_setting;
      LabelLayout llScreenSetting = ViewBindings.findChildViewById(rootView, id);
      if (llScreenSetting == null) {
        break missingId;
      }

      id = R.id.screen_layout;
      ConstraintLayout screenLayout = ViewBindings.findChildViewById(rootView, id);
      if (screenLayout == null) {
        break missingId;
      }

      return new ActivityCameraScreenSettingBinding((ConstraintLayout) rootView,
          llScreenAutoOffSetting, llScreenSetting, screenLayout);
    }
    // id still holds the lookup that failed, so only the first missing view is named. For example,
    // if ll_screen_auto_off_setting is found but ll_screen_setting is not, the message carries the
    // full resource name of ll_screen_setting.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
