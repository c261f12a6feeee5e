/*
 * Holds typed references into the R.layout.X0 tree: a LinearLayout root and five LabelLayout rows.
 * inflate creates the tree and calls bind. bind resolves cP, UP, NS, A00 and B00 in that order and
 * constructs the binding once all five are found. Because the check comes before construction,
 * every public field of a returned binding is non-null. A missing id makes bind throw.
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

public final class ActivityCameraAlertMessageSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LabelLayout llAPPNotify;

  @NonNull
  public final LabelLayout llAlarmVideo;

  @NonNull
  public final LabelLayout llDevOfflineNotify;

  @NonNull
  public final LabelLayout llWeixin;

  @NonNull
  public final LabelLayout llWeixinPublic;

  /**
   * Private; each of the five references is assigned once and, being final, cannot change
   * afterward.
   */
  private ActivityCameraAlertMessageSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LabelLayout llAPPNotify, @NonNull LabelLayout llAlarmVideo,
      @NonNull LabelLayout llDevOfflineNotify, @NonNull LabelLayout llWeixin,
      @NonNull LabelLayout llWeixinPublic) {
    this.rootView = rootView;
    this.llAPPNotify = llAPPNotify;
    this.llAlarmVideo = llAlarmVideo;
    this.llDevOfflineNotify = llDevOfflineNotify;
    this.llWeixin = llWeixin;
    this.llWeixinPublic = llWeixinPublic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraAlertMessageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and false, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraAlertMessageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from the parent if one is supplied; addView below runs only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.X0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraAlertMessageSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // All five views share the LabelLayout type, so only the id tells them apart; a wrong id here
    // binds the wrong row without any error.
    missingId: {
      id = R.id.cP;
      LabelLayout llAPPNotify = ViewBindings.findChildViewById(rootView, id);
      if (llAPPNotify == null) {
        break missingId;
      }

      id = R.id.UP;
      LabelLayout llAlarmVideo = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmVideo == null) {
        break missingId;
      }

      // Example: with cP and UP found but NS missing, the break leaves id at R.id.NS, and A00 and
      // B00 are skipped.
      id = R.id.NS;
      LabelLayout llDevOfflineNotify = ViewBindings.findChildViewById(rootView, id);
      if (llDevOfflineNotify == null) {
        break missingId;
      }

      id = R.id.A00;
      LabelLayout llWeixin = ViewBindings.findChildViewById(rootView, id);
      if (llWeixin == null) {
        break missingId;
      }

      id = R.id.B00;
      LabelLayout llWeixinPublic = ViewBindings.findChildViewById(rootView, id);
      if (llWeixinPublic == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ActivityCameraAlertMessageSettingBinding((LinearLayout) rootView, llAPPNotify,
          llAlarmVideo, llDevOfflineNotify, llWeixin, llWeixinPublic);
    }
    // The thrown message joins a fixed prefix with the resource name of whichever id broke the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
