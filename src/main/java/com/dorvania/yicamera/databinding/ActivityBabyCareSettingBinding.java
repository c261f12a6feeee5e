/*
 * Builds a typed handle over the activity_baby_care_setting layout. Both inflate overloads turn
 * the layout into views and pass the root to bind. bind looks up each of the twenty-one required
 * children by id, and the private constructor stores them in public final fields. A binding exists
 * only when every child was found; otherwise bind throws before any object is made. Callers then
 * reach the views through the fields, and the ScrollView root through getRoot, with no further
 * lookups.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityBabyCareSettingBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts the passed root to that type; it is private and reached
   * only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field is set once in the constructor and never reassigned. bind builds the object
   * only after finding every view, so none of these fields is null on a built binding.
   */
  @NonNull
  public final TextView btnFadeInMinus;

  @NonNull
  public final TextView btnFadeInPlus;

  @NonNull
  public final TextView btnFadeOutMinus;

  @NonNull
  public final TextView btnFadeOutPlus;

  @NonNull
  public final TextView btnMaxPlayMinus;

  @NonNull
  public final TextView btnMaxPlayPlus;

  @NonNull
  public final TextView btnTriggerMinus;

  @NonNull
  public final TextView btnTriggerPlus;

  @NonNull
  public final ImageView ivNoiseTypeArrow;

  @NonNull
  public final ImageView ivSensitivityArrow;

  @NonNull
  public final RelativeLayout rlNoiseType;

  @NonNull
  public final RelativeLayout rlSensitivity;

  @NonNull
  public final SeekBar sbNoiseVolume;

  @NonNull
  public final TextView tvFadeInValue;

  @NonNull
  public final TextView tvFadeOutValue;

  @NonNull
  public final TextView tvMaxPlayValue;

  @NonNull
  public final TextView tvNoiseType;

  @NonNull
  public final TextView tvNoiseVolumeLabel;

  @NonNull
  public final TextView tvNoiseVolumeValue;

  @NonNull
  public final TextView tvSensitivity;

  @NonNull
  public final TextView tvTriggerValue;

  /**
   * Private, so bind is the single way to build an instance. It only copies references and does no
   * checks of its own, relying on bind to have found every view.
   */
  private ActivityBabyCareSettingBinding(@NonNull ScrollView rootView,
      @NonNull TextView btnFadeInMinus, @NonNull TextView btnFadeInPlus,
      @NonNull TextView btnFadeOutMinus, @NonNull TextView btnFadeOutPlus,
      @NonNull TextView btnMaxPlayMinus, @NonNull TextView btnMaxPlayPlus,
      @NonNull TextView btnTriggerMinus, @NonNull TextView btnTriggerPlus,
      @NonNull ImageView ivNoiseTypeArrow, @NonNull ImageView ivSensitivityArrow,
      @NonNull RelativeLayout rlNoiseType, @NonNull RelativeLayout rlSensitivity,
      @NonNull SeekBar sbNoiseVolume, @NonNull TextView tvFadeInValue,
      @NonNull TextView tvFadeOutValue, @NonNull TextView tvMaxPlayValue,
      @NonNull TextView tvNoiseType, @NonNull TextView tvNoiseVolumeLabel,
      @NonNull TextView tvNoiseVolumeValue, @NonNull TextView tvSensitivity,
      @NonNull TextView tvTriggerValue) {
    this.rootView = rootView;
    this.btnFadeInMinus = btnFadeInMinus;
    this.btnFadeInPlus = btnFadeInPlus;
    this.btnFadeOutMinus = btnFadeOutMinus;
    this.btnFadeOutPlus = btnFadeOutPlus;
    this.btnMaxPlayMinus = btnMaxPlayMinus;
    this.btnMaxPlayPlus = btnMaxPlayPlus;
    this.btnTriggerMinus = btnTriggerMinus;
    this.btnTriggerPlus = btnTriggerPlus;
    this.ivNoiseTypeArrow = ivNoiseTypeArrow;
    this.ivSensitivityArrow = ivSensitivityArrow;
    this.rlNoiseType = rlNoiseType;
    this.rlSensitivity = rlSensitivity;
    this.sbNoiseVolume = sbNoiseVolume;
    this.tvFadeInValue = tvFadeInValue;
    this.tvFadeOutValue = tvFadeOutValue;
    this.tvMaxPlayValue = tvMaxPlayValue;
    this.tvNoiseType = tvNoiseType;
    this.tvNoiseVolumeLabel = tvNoiseVolumeLabel;
    this.tvNoiseVolumeValue = tvNoiseVolumeValue;
    this.tvSensitivity = tvSensitivity;
    this.tvTriggerValue = tvTriggerValue;
  }

  /**
   * Returns the root with its concrete ScrollView type, narrowing the View return type declared by
   * ViewBinding so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Builds a standalone hierarchy with no parent that is not attached anywhere, so the caller
   * decides where the root goes.
   */
  @NonNull
  public static ActivityBabyCareSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBabyCareSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it. Attaching
    // stays false here and is done by hand below, so the view returned is the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_baby_care_setting, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding straight after inflating checks that every required view exists, so a layout missing
    // one fails here rather than at first use.
    return bind(root);
  }

  /**
   * Can also be called on a hierarchy inflated elsewhere; rootView must be this layout's
   * ScrollView root and hold each required id below it. The lookups run in field order, and the
   * first one that returns null decides which id the exception names.
   */
  @NonNull
  public static ActivityBabyCareSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each step stores the id before searching, so after a break, id still holds the id that was
      // not found. For example, if all eight button views are present but ivNoiseTypeArrow is
      // absent, the break leaves id equal to R.id.ivNoiseTypeArrow and the later lookups never
      // run.
      id = R.id.btnFadeInMinus;
      TextView btnFadeInMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnFadeInMinus == null) {
        break missingId;
      }

      id = R.id.btnFadeInPlus;
      TextView btnFadeInPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnFadeInPlus == null) {
        break missingId;
      }

      id = R.id.btnFadeOutMinus;
      TextView btnFadeOutMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnFadeOutMinus == null) {
        break missingId;
      }

      id = R.id.btnFadeOutPlus;
      TextView btnFadeOutPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnFadeOutPlus == null) {
        break missingId;
      }

      id = R.id.btnMaxPlayMinus;
      TextView btnMaxPlayMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMaxPlayMinus == null) {
        break missingId;
      }

      id = R.id.btnMaxPlayPlus;
      TextView btnMaxPlayPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnMaxPlayPlus == null) {
        break missingId;
      }

      id = R.id.btnTriggerMinus;
      TextView btnTriggerMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnTriggerMinus == null) {
        break missingId;
      }

      id = R.id.btnTriggerPlus;
      TextView btnTriggerPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnTriggerPlus == null) {
        break missingId;
      }

      id = R.id.ivNoiseTypeArrow;
      ImageView ivNoiseTypeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivNoiseTypeArrow == null) {
        break missingId;
      }

      id = R.id.ivSensitivityArrow;
      ImageView ivSensitivityArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSensitivityArrow == null) {
        break missingId;
      }

      id = R.id.rlNoiseType;
      RelativeLayout rlNoiseType = ViewBindings.findChildViewById(rootView, id);
      if (rlNoiseType == null) {
        break missingId;
      }

      id = R.id.rlSensitivity;
      RelativeLayout rlSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (rlSensitivity == null) {
        break missingId;
      }

      id = R.id.sbNoiseVolume;
      SeekBar sbNoiseVolume = ViewBindings.findChildViewById(rootView, id);
      if (sbNoiseVolume == null) {
        break missingId;
      }

      id = R.id.tvFadeInValue;
      TextView tvFadeInValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFadeInValue == null) {
        break missingId;
      }

      id = R.id.tvFadeOutValue;
      TextView tvFadeOutValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFadeOutValue == null) {
        break missingId;
      }

      id = R.id.tvMaxPlayValue;
      TextView tvMaxPlayValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxPlayValue == null) {
        break missingId;
      }

      id = R.id.tvNoiseType;
      TextView tvNoiseType = ViewBindings.findChildViewById(rootView, id);
      if (tvNoiseType == null) {
        break missingId;
      }

      id = R.id.tvNoiseVolumeLabel;
      TextView tvNoiseVolumeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNoiseVolumeLabel == null) {
        break missingId;
      }

      id = R.id.tvNoiseVolumeValue;
      TextView tvNoiseVolumeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNoiseVolumeValue == null) {
        break missingId;
      }

      id = R.id.tvSensitivity;
      TextView tvSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (tvSensitivity == null) {
        break missingId;
      }

      id = R.id.tvTriggerValue;
      TextView tvTriggerValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTriggerValue == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if rootView
      // is not a ScrollView, before any binding exists.
      return new ActivityBabyCareSettingBinding((ScrollView) rootView, btnFadeInMinus,
          btnFadeInPlus, btnFadeOutMinus, btnFadeOutPlus, btnMaxPlayMinus, btnMaxPlayPlus,
          btnTriggerMinus, btnTriggerPlus, ivNoiseTypeArrow, ivSensitivityArrow, rlNoiseType,
          rlSensitivity, sbNoiseVolume, tvFadeInValue, tvFadeOutValue, tvMaxPlayValue, tvNoiseType,
          tvNoiseVolumeLabel, tvNoiseVolumeValue, tvSensitivity, tvTriggerValue);
    }
    // Turns the numeric id left by the break into its resource name, in package:type/entry form,
    // so the message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull result contract for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
