/*
 * Binds the views of layout R.layout.r1 to typed fields so a settings screen can reach them
 * without its own lookups. Either inflate overload builds the view tree and hands it to bind. bind
 * fetches each required child by id in a fixed order and only then calls the private constructor,
 * so every public field of a returned instance is non-null. A missing child stops binding with a
 * NullPointerException naming that id, and the root itself must be a ScrollView.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.LabelLayout;

public final class ActivityCameraMessageNotifySettingBinding implements ViewBinding {
  /**
   * Held privately and returned only by getRoot, as ViewBinding requires.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LabelLayout llBabyCryDetect;

  @NonNull
  public final LabelLayout llCameraCall;

  @NonNull
  public final LabelLayout llDevOfflineNotify;

  @NonNull
  public final LinearLayout llNotifyMode;

  @NonNull
  public final LabelLayout llOtherMotionDetect;

  @NonNull
  public final LabelLayout llPersonDetect;

  @NonNull
  public final LabelLayout llPetDetect;

  @NonNull
  public final LabelLayout llSoundDetect;

  @NonNull
  public final LabelLayout llVehicleDetect;

  @NonNull
  public final LabelLayout llWeixin;

  @NonNull
  public final LabelLayout llWeixinPublic;

  @NonNull
  public final TextView tvNotifyModeTitle;

  /**
   * Private so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityCameraMessageNotifySettingBinding(@NonNull ScrollView rootView,
      @NonNull LabelLayout llBabyCryDetect, @NonNull LabelLayout llCameraCall,
      @NonNull LabelLayout llDevOfflineNotify, @NonNull LinearLayout llNotifyMode,
      @NonNull LabelLayout llOtherMotionDetect, @NonNull LabelLayout llPersonDetect,
      @NonNull LabelLayout llPetDetect, @NonNull LabelLayout llSoundDetect,
      @NonNull LabelLayout llVehicleDetect, @NonNull LabelLayout llWeixin,
      @NonNull LabelLayout llWeixinPublic, @NonNull TextView tvNotifyModeTitle) {
    this.rootView = rootView;
    this.llBabyCryDetect = llBabyCryDetect;
    this.llCameraCall = llCameraCall;
    this.llDevOfflineNotify = llDevOfflineNotify;
    this.llNotifyMode = llNotifyMode;
    this.llOtherMotionDetect = llOtherMotionDetect;
    this.llPersonDetect = llPersonDetect;
    this.llPetDetect = llPetDetect;
    this.llSoundDetect = llSoundDetect;
    this.llVehicleDetect = llVehicleDetect;
    this.llWeixin = llWeixin;
    this.llWeixinPublic = llWeixinPublic;
    this.tvNotifyModeTitle = tvNotifyModeTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraMessageNotifySettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraMessageNotifySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true: parent only supplies layout params
    // here, and addView below does the attaching, so the view is added once.
    View root = inflater.inflate(R.layout.r1, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraMessageNotifySettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so its resource name can be reported.
    int id;
    // On success the block returns from inside it; any break leaves id set to the lookup that just
    // failed.
    missingId: {
      id = R.id.Q00;
      // findChildViewById searches beneath rootView, not rootView itself, and yields null when no
      // child carries the id.
      LabelLayout llBabyCryDetect = ViewBindings.findChildViewById(rootView, id);
      if (llBabyCryDetect == null) {
        break missingId;
      }

      id = R.id.W00;
      LabelLayout llCameraCall = ViewBindings.findChildViewById(rootView, id);
      if (llCameraCall == null) {
        break missingId;
      }

      id = R.id.NS;
      LabelLayout llDevOfflineNotify = ViewBindings.findChildViewById(rootView, id);
      if (llDevOfflineNotify == null) {
        break missingId;
      }

      id = R.id.l10;
      // Assigning to LinearLayout casts the found view, so a view of another class under R.id.l10
      // throws ClassCastException instead of breaking out.
      LinearLayout llNotifyMode = ViewBindings.findChildViewById(rootView, id);
      if (llNotifyMode == null) {
        break missingId;
      }

      id = R.id.m10;
      LabelLayout llOtherMotionDetect = ViewBindings.findChildViewById(rootView, id);
      if (llOtherMotionDetect == null) {
        break missingId;
      }

      id = R.id.o10;
      LabelLayout llPersonDetect = ViewBindings.findChildViewById(rootView, id);
      if (llPersonDetect == null) {
        break missingId;
      }

      id = R.id.p10;
      LabelLayout llPetDetect = ViewBindings.findChildViewById(rootView, id);
      if (llPetDetect == null) {
        break missingId;
      }

      id = R.id.w10;
      LabelLayout llSoundDetect = ViewBindings.findChildViewById(rootView, id);
      if (llSoundDetect == null) {
        break missingId;
      }

      id = R.id.D10;
      LabelLayout llVehicleDetect = ViewBindings.findChildViewById(rootView, id);
      if (llVehicleDetect == null) {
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

      id = R.id.P51;
      TextView tvNotifyModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyModeTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null; the cast requires rootView to be a
      // ScrollView.
      return new ActivityCameraMessageNotifySettingBinding((ScrollView) rootView, llBabyCryDetect,
          llCameraCall, llDevOfflineNotify, llNotifyMode, llOtherMotionDetect, llPersonDetect,
          llPetDetect, llSoundDetect, llVehicleDetect, llWeixin, llWeixinPublic, tvNotifyModeTitle);
    }
    // For example, if R.id.W00 is absent, the first lookup passes and id is left at R.id.W00. The
    // ten later lookups are skipped, and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
