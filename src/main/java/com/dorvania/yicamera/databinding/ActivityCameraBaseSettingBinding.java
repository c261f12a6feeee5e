/*
 * Wraps one inflated settings screen whose root is a ScrollView and hands out typed references to
 * its thirty-four named child views, so callers never look them up by ID themselves. Both inflate
 * overloads funnel into bind, which performs every lookup once, stops at the first absent view,
 * and only then calls the private constructor. Because of that order, an instance exists only when
 * all lookups succeeded, and its final fields stay fixed for its lifetime. A missing view surfaces
 * at bind time as a NullPointerException carrying the resource name, rather than as a later null
 * access.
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

public final class ActivityCameraBaseSettingBinding implements ViewBinding {
  /**
   * Kept private and typed as ScrollView so getRoot can return the narrower type; it is the same
   * object passed to bind, cast once just before construction.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field below is final and set exactly once by the constructor from a lookup in bind
   * that already rejected null, so the NonNull marks hold for every instance. Thirty-one of them
   * are LabelLayout. The lookup in bind takes its cast from the local variable's type, so a
   * field's type and the real class of the view with that ID must agree, or binding fails with a
   * ClassCastException.
   */
  @NonNull
  public final LabelLayout llCameraRecordQuality;

  @NonNull
  public final LabelLayout llDecodeType;

  @NonNull
  public final LabelLayout llDormancy;

  @NonNull
  public final LabelLayout llHumanTrack;

  @NonNull
  public final LabelLayout llLdcMode;

  @NonNull
  public final LabelLayout llLdcModeH20;

  @NonNull
  public final LabelLayout llLight;

  @NonNull
  public final LabelLayout llLightBrightness;

  @NonNull
  public final LabelLayout llLightSetting;

  @NonNull
  public final LabelLayout llLightSwitch;

  @NonNull
  public final LabelLayout llLightTwinkle;

  /**
   * Typed as a plain LinearLayout, unlike its LabelLayout neighbours, so callers get only
   * LinearLayout's API through this reference.
   */
  @NonNull
  public final LinearLayout llLiveScreen;

  @NonNull
  public final LabelLayout llMicVolume;

  @NonNull
  public final LabelLayout llNightVisionH18;

  @NonNull
  public final LabelLayout llNightVisionH21;

  @NonNull
  public final LabelLayout llResolution;

  @NonNull
  public final LabelLayout llRestart2;

  @NonNull
  public final LabelLayout llReverse;

  @NonNull
  public final LabelLayout llReverse2;

  @NonNull
  public final LabelLayout llReverse3;

  @NonNull
  public final LabelLayout llTalkMode;

  @NonNull
  public final LabelLayout llTemperatureUnit;

  @NonNull
  public final LabelLayout llTimeZone;

  @NonNull
  public final LabelLayout llTrack;

  @NonNull
  public final LabelLayout llVersion;

  @NonNull
  public final LabelLayout llVoiceMemo;

  @NonNull
  public final LabelLayout llVoicePackage;

  @NonNull
  public final LabelLayout llVolumeSetting;

  @NonNull
  public final LabelLayout llYunTaiLeftAndRight;

  @NonNull
  public final LabelLayout llYunTaiTopAndBottom;

  @NonNull
  public final LabelLayout llwhitelite;

  @NonNull
  public final LabelLayout llyuntai;

  /**
   * The two TextView fields are looked up last in bind, so when an earlier view is also absent,
   * these are never the ones reported.
   */
  @NonNull
  public final TextView tvLiveScreen;

  @NonNull
  public final TextView tvOtherSetting;

  /**
   * Private so that bind is the only way to obtain an instance; it does no checking itself and
   * relies on bind having resolved every argument, passed in the same order as this parameter
   * list.
   */
  private ActivityCameraBaseSettingBinding(@NonNull ScrollView rootView,
      @NonNull LabelLayout llCameraRecordQuality, @NonNull LabelLayout llDecodeType,
      @NonNull LabelLayout llDormancy, @NonNull LabelLayout llHumanTrack,
      @NonNull LabelLayout llLdcMode, @NonNull LabelLayout llLdcModeH20,
      @NonNull LabelLayout llLight, @NonNull LabelLayout llLightBrightness,
      @NonNull LabelLayout llLightSetting, @NonNull LabelLayout llLightSwitch,
      @NonNull LabelLayout llLightTwinkle, @NonNull LinearLayout llLiveScreen,
      @NonNull LabelLayout llMicVolume, @NonNull LabelLayout llNightVisionH18,
      @NonNull LabelLayout llNightVisionH21, @NonNull LabelLayout llResolution,
      @NonNull LabelLayout llRestart2, @NonNull LabelLayout llReverse,
      @NonNull LabelLayout llReverse2, @NonNull LabelLayout llReverse3,
      @NonNull LabelLayout llTalkMode, @NonNull LabelLayout llTemperatureUnit,
      @NonNull LabelLayout llTimeZone, @NonNull LabelLayout llTrack,
      @NonNull LabelLayout llVersion, @NonNull LabelLayout llVoiceMemo,
      @NonNull LabelLayout llVoicePackage, @NonNull LabelLayout llVolumeSetting,
      @NonNull LabelLayout llYunTaiLeftAndRight, @NonNull LabelLayout llYunTaiTopAndBottom,
      @NonNull LabelLayout llwhitelite, @NonNull LabelLayout llyuntai, @NonNull TextView tvLiveScreen,
      @NonNull TextView tvOtherSetting) {
    this.rootView = rootView;
    this.llCameraRecordQuality = llCameraRecordQuality;
    this.llDecodeType = llDecodeType;
    this.llDormancy = llDormancy;
    this.llHumanTrack = llHumanTrack;
    this.llLdcMode = llLdcMode;
    this.llLdcModeH20 = llLdcModeH20;
    this.llLight = llLight;
    this.llLightBrightness = llLightBrightness;
    this.llLightSetting = llLightSetting;
    this.llLightSwitch = llLightSwitch;
    this.llLightTwinkle = llLightTwinkle;
    this.llLiveScreen = llLiveScreen;
    this.llMicVolume = llMicVolume;
    this.llNightVisionH18 = llNightVisionH18;
    this.llNightVisionH21 = llNightVisionH21;
    this.llResolution = llResolution;
    this.llRestart2 = llRestart2;
    this.llReverse = llReverse;
    this.llReverse2 = llReverse2;
    this.llReverse3 = llReverse3;
    this.llTalkMode = llTalkMode;
    this.llTemperatureUnit = llTemperatureUnit;
    this.llTimeZone = llTimeZone;
    this.llTrack = llTrack;
    this.llVersion = llVersion;
    this.llVoiceMemo = llVoiceMemo;
    this.llVoicePackage = llVoicePackage;
    this.llVolumeSetting = llVolumeSetting;
    this.llYunTaiLeftAndRight = llYunTaiLeftAndRight;
    this.llYunTaiTopAndBottom = llYunTaiTopAndBottom;
    this.llwhitelite = llwhitelite;
    this.llyuntai = llyuntai;
    this.tvLiveScreen = tvLiveScreen;
    this.tvOtherSetting = tvOtherSetting;
  }

  /**
   * Satisfies ViewBinding with a covariant ScrollView return, so callers can use scroll-specific
   * methods on the root without casting.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument form with a null parent and no attaching, so layout_
   * attributes on the root element are not turned into LayoutParams.
   */
  @NonNull
  public static ActivityCameraBaseSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true, parent.addView is called on
   * it directly.
   */
  @NonNull
  public static ActivityCameraBaseSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build LayoutParams for the root from the parent's
    // type, but attachToRoot stays false so that inflate returns the inflated root rather than the
    // parent; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.a1, parent, false);
    // Attaching happens before bind, so the view is already in the parent even if bind then throws
    // for a missing child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every child in a fixed order and stops at the first failure. Only IDs and view
   * classes are checked, so any view tree carrying these IDs binds, not only one inflated from
   * this layout, but the root itself must be a ScrollView for the final cast.
   */
  @NonNull
  public static ActivityCameraBaseSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // The labelled block lets every failed lookup jump straight past the return to the throw
    // below, leaving id holding the ID that was just tried.
    missingId: {
      // Example: if this first view is present but the one for llDecodeType is absent, id has
      // already moved on to R.id.GS when the break happens, so the message names that resource and
      // not this one.
      id = R.id.ZQ;
      LabelLayout llCameraRecordQuality = ViewBindings.findChildViewById(rootView, id);
      // A null here means no view with this ID was found under rootView; the remaining lookups are
      // skipped, so only the first absent view is ever reported.
      if (llCameraRecordQuality == null) {
        break missingId;
      }

      id = R.id.GS;
      LabelLayout llDecodeType = ViewBindings.findChildViewById(rootView, id);
      if (llDecodeType == null) {
        break missingId;
      }

      id = R.id.tT;
      LabelLayout llDormancy = ViewBindings.findChildViewById(rootView, id);
      if (llDormancy == null) {
        break missingId;
      }

      id = R.id.vU;
      LabelLayout llHumanTrack = ViewBindings.findChildViewById(rootView, id);
      if (llHumanTrack == null) {
        break missingId;
      }

      id = R.id.QU;
      LabelLayout llLdcMode = ViewBindings.findChildViewById(rootView, id);
      if (llLdcMode == null) {
        break missingId;
      }

      id = R.id.RU;
      LabelLayout llLdcModeH20 = ViewBindings.findChildViewById(rootView, id);
      if (llLdcModeH20 == null) {
        break missingId;
      }

      id = R.id.UU;
      LabelLayout llLight = ViewBindings.findChildViewById(rootView, id);
      if (llLight == null) {
        break missingId;
      }

      id = R.id.VU;
      LabelLayout llLightBrightness = ViewBindings.findChildViewById(rootView, id);
      if (llLightBrightness == null) {
        break missingId;
      }

      id = R.id.WU;
      LabelLayout llLightSetting = ViewBindings.findChildViewById(rootView, id);
      if (llLightSetting == null) {
        break missingId;
      }

      id = R.id.XU;
      LabelLayout llLightSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llLightSwitch == null) {
        break missingId;
      }

      id = R.id.YU;
      LabelLayout llLightTwinkle = ViewBindings.findChildViewById(rootView, id);
      if (llLightTwinkle == null) {
        break missingId;
      }

      // The local's type drives the generic cast of findChildViewById's result, so this lookup
      // yields a LinearLayout; a view with this ID of an unrelated class would throw
      // ClassCastException on this line rather than break to the error path.
      id = R.id.hV;
      LinearLayout llLiveScreen = ViewBindings.findChildViewById(rootView, id);
      if (llLiveScreen == null) {
        break missingId;
      }

      id = R.id.wV;
      LabelLayout llMicVolume = ViewBindings.findChildViewById(rootView, id);
      if (llMicVolume == null) {
        break missingId;
      }

      id = R.id.XV;
      LabelLayout llNightVisionH18 = ViewBindings.findChildViewById(rootView, id);
      if (llNightVisionH18 == null) {
        break missingId;
      }

      id = R.id.YV;
      LabelLayout llNightVisionH21 = ViewBindings.findChildViewById(rootView, id);
      if (llNightVisionH21 == null) {
        break missingId;
      }

      id = R.id.IX;
      LabelLayout llResolution = ViewBindings.findChildViewById(rootView, id);
      if (llResolution == null) {
        break missingId;
      }

      id = R.id.SX;
      LabelLayout llRestart2 = ViewBindings.findChildViewById(rootView, id);
      if (llRestart2 == null) {
        break missingId;
      }

      id = R.id.UX;
      LabelLayout llReverse = ViewBindings.findChildViewById(rootView, id);
      if (llReverse == null) {
        break missingId;
      }

      id = R.id.VX;
      LabelLayout llReverse2 = ViewBindings.findChildViewById(rootView, id);
      if (llReverse2 == null) {
        break missingId;
      }

      id = R.id.WX;
      LabelLayout llReverse3 = ViewBindings.findChildViewById(rootView, id);
      if (llReverse3 == null) {
        break missingId;
      }

      id = R.id.vZ;
      LabelLayout llTalkMode = ViewBindings.findChildViewById(rootView, id);
      if (llTalkMode == null) {
        break missingId;
      }

      id = R.id.zZ;
      LabelLayout llTemperatureUnit = ViewBindings.findChildViewById(rootView, id);
      if (llTemperatureUnit == null) {
        break missingId;
      }

      id = R.id.FZ;
      LabelLayout llTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (llTimeZone == null) {
        break missingId;
      }

      id = R.id.PZ;
      LabelLayout llTrack = ViewBindings.findChildViewById(rootView, id);
      if (llTrack == null) {
        break missingId;
      }

      id = R.id.e00;
      LabelLayout llVersion = ViewBindings.findChildViewById(rootView, id);
      if (llVersion == null) {
        break missingId;
      }

      id = R.id.q00;
      LabelLayout llVoiceMemo = ViewBindings.findChildViewById(rootView, id);
      if (llVoiceMemo == null) {
        break missingId;
      }

      id = R.id.r00;
      LabelLayout llVoicePackage = ViewBindings.findChildViewById(rootView, id);
      if (llVoicePackage == null) {
        break missingId;
      }

      id = R.id.t00;
      LabelLayout llVolumeSetting = ViewBindings.findChildViewById(rootView, id);
      if (llVolumeSetting == null) {
        break missingId;
      }

      id = R.id.L00;
      LabelLayout llYunTaiLeftAndRight = ViewBindings.findChildViewById(rootView, id);
      if (llYunTaiLeftAndRight == null) {
        break missingId;
      }

      id = R.id.M00;
      LabelLayout llYunTaiTopAndBottom = ViewBindings.findChildViewById(rootView, id);
      if (llYunTaiTopAndBottom == null) {
        break missingId;
      }

      id = R.id.N10;
      LabelLayout llwhitelite = ViewBindings.findChildViewById(rootView, id);
      if (llwhitelite == null) {
        break missingId;
      }

      id = R.id.P10;
      LabelLayout llyuntai = ViewBindings.findChildViewById(rootView, id);
      if (llyuntai == null) {
        break missingId;
      }

      // From here on the lookups produce TextViews; as above, a class mismatch fails by cast and
      // not through the missing-ID path.
      id = R.id.rT0;
      TextView tvLiveScreen = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveScreen == null) {
        break missingId;
      }

      id = R.id.vV0;
      TextView tvOtherSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherSetting == null) {
        break missingId;
      }

      // Reached only when all thirty-four lookups returned non-null. The ScrollView cast runs
      // after every child was found, so a root of another class shows up as ClassCastException
      // here, not as a missing ID. Argument order must match the constructor exactly, since many
      // neighbouring parameters share the LabelLayout type and a swap would still compile.
      return new ActivityCameraBaseSettingBinding((ScrollView) rootView, llCameraRecordQuality,
          llDecodeType, llDormancy, llHumanTrack, llLdcMode, llLdcModeH20, llLight,
          llLightBrightness, llLightSetting, llLightSwitch, llLightTwinkle, llLiveScreen,
          llMicVolume, llNightVisionH18, llNightVisionH21, llResolution, llRestart2, llReverse,
          llReverse2, llReverse3, llTalkMode, llTemperatureUnit, llTimeZone, llTrack, llVersion,
          llVoiceMemo, llVoicePackage, llVolumeSetting, llYunTaiLeftAndRight, llYunTaiTopAndBottom,
          llwhitelite, llyuntai, tvLiveScreen, tvOtherSetting);
    }
    // Only reached through a break; getResourceName turns the numeric ID into its
    // package:type/entry name, and throws Resources.NotFoundException instead if the ID is not in
    // these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException, so callers that want to handle a missing
    // view must catch that type; the message ends with the resource name from above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
