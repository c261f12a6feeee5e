/*
 * Binds the views of layout R.layout.Ou, a FrameLayout root with 18 required children, to typed
 * final fields so callers can reach them without repeated lookups. Callers either use an inflate
 * overload, which creates the tree and hands its root to bind, or pass an already inflated root
 * straight to bind. bind resolves each child by id in field order and calls the private
 * constructor only when every lookup succeeds. Otherwise it throws, naming the first absent id.
 * The object holds no state beyond these view references.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.LabelLayout;

public final class P2pCameraSettingBinding implements ViewBinding {
  /**
   * The root is kept private and exposed through getRoot, which narrows the ViewBinding return
   * type to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * camera, llDeviceInfo and setting are LinearLayout, the two tv fields are TextView and the rest
   * are LabelLayout. Each view under these ids must match its field type, because
   * findChildViewById's result is cast only by the assignment, and a mismatch throws
   * ClassCastException inside bind.
   */
  @NonNull
  public final LinearLayout camera;

  @NonNull
  public final LabelLayout llCameraCode;

  @NonNull
  public final LabelLayout llCameraSetting;

  @NonNull
  public final LabelLayout llChangeWifi;

  @NonNull
  public final LinearLayout llDeviceInfo;

  @NonNull
  public final LabelLayout llLive;

  @NonNull
  public final LabelLayout llMicVolume;

  @NonNull
  public final LabelLayout llNightMode;

  @NonNull
  public final LabelLayout llReverse;

  @NonNull
  public final LabelLayout llSdcardRecord;

  @NonNull
  public final LabelLayout llTrack;

  @NonNull
  public final LabelLayout llVoiceWarning;

  @NonNull
  public final LabelLayout llwhiteliteNew;

  @NonNull
  public final LabelLayout setPassword;

  @NonNull
  public final LinearLayout setting;

  @NonNull
  public final TextView tvApOtherSetting;

  @NonNull
  public final TextView tvBaseSetting;

  @NonNull
  public final LabelLayout updateFirmware;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private P2pCameraSettingBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout camera,
      @NonNull LabelLayout llCameraCode, @NonNull LabelLayout llCameraSetting,
      @NonNull LabelLayout llChangeWifi, @NonNull LinearLayout llDeviceInfo,
      @NonNull LabelLayout llLive, @NonNull LabelLayout llMicVolume,
      @NonNull LabelLayout llNightMode, @NonNull LabelLayout llReverse,
      @NonNull LabelLayout llSdcardRecord, @NonNull LabelLayout llTrack,
      @NonNull LabelLayout llVoiceWarning, @NonNull LabelLayout llwhiteliteNew,
      @NonNull LabelLayout setPassword, @NonNull LinearLayout setting,
      @NonNull TextView tvApOtherSetting, @NonNull TextView tvBaseSetting,
      @NonNull LabelLayout updateFirmware) {
    this.rootView = rootView;
    this.camera = camera;
    this.llCameraCode = llCameraCode;
    this.llCameraSetting = llCameraSetting;
    this.llChangeWifi = llChangeWifi;
    this.llDeviceInfo = llDeviceInfo;
    this.llLive = llLive;
    this.llMicVolume = llMicVolume;
    this.llNightMode = llNightMode;
    this.llReverse = llReverse;
    this.llSdcardRecord = llSdcardRecord;
    this.llTrack = llTrack;
    this.llVoiceWarning = llVoiceWarning;
    this.llwhiteliteNew = llwhiteliteNew;
    this.setPassword = setPassword;
    this.setting = setting;
    this.tvApOtherSetting = tvApOtherSetting;
    this.tvBaseSetting = tvBaseSetting;
    this.updateFirmware = updateFirmware;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no parent-derived layout params and stays detached
   * until the caller adds getRoot() somewhere.
   */
  @NonNull
  public static P2pCameraSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or parent.addView throws
   * NullPointerException after inflation.
   */
  @NonNull
  public static P2pCameraSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true, inflate would return parent instead of
    // the new root, and bind would then search and cast the wrong view. parent still supplies the
    // root's layout params.
    View root = inflater.inflate(R.layout.Ou, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated instance of this layout. The root must be a FrameLayout, or the
   * cast at construction throws ClassCastException.
   */
  @NonNull
  public static P2pCameraSettingBinding bind(@NonNull View rootView) {
    // Holds the most recently looked-up id, so after a break it names the view that was not found.
    int id;
    // Each failed lookup breaks to the shared error path, so reaching the return means all 18
    // lookups succeeded. Lookups stop at the first miss: if both llLive and updateFirmware are
    // absent, only R.id.cV is reported.
    missingId: {
      id = R.id.ob;
      LinearLayout camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.SQ;
      LabelLayout llCameraCode = ViewBindings.findChildViewById(rootView, id);
      if (llCameraCode == null) {
        break missingId;
      }

      id = R.id.eR;
      LabelLayout llCameraSetting = ViewBindings.findChildViewById(rootView, id);
      if (llCameraSetting == null) {
        break missingId;
      }

      id = R.id.vR;
      LabelLayout llChangeWifi = ViewBindings.findChildViewById(rootView, id);
      if (llChangeWifi == null) {
        break missingId;
      }

      id = R.id.OS;
      LinearLayout llDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceInfo == null) {
        break missingId;
      }

      id = R.id.cV;
      LabelLayout llLive = ViewBindings.findChildViewById(rootView, id);
      if (llLive == null) {
        break missingId;
      }

      id = R.id.wV;
      LabelLayout llMicVolume = ViewBindings.findChildViewById(rootView, id);
      if (llMicVolume == null) {
        break missingId;
      }

      id = R.id.VV;
      LabelLayout llNightMode = ViewBindings.findChildViewById(rootView, id);
      if (llNightMode == null) {
        break missingId;
      }

      id = R.id.UX;
      LabelLayout llReverse = ViewBindings.findChildViewById(rootView, id);
      if (llReverse == null) {
        break missingId;
      }

      id = R.id.xY;
      LabelLayout llSdcardRecord = ViewBindings.findChildViewById(rootView, id);
      if (llSdcardRecord == null) {
        break missingId;
      }

      id = R.id.PZ;
      LabelLayout llTrack = ViewBindings.findChildViewById(rootView, id);
      if (llTrack == null) {
        break missingId;
      }

      id = R.id.s00;
      LabelLayout llVoiceWarning = ViewBindings.findChildViewById(rootView, id);
      if (llVoiceWarning == null) {
        break missingId;
      }

      id = R.id.O10;
      LabelLayout llwhiteliteNew = ViewBindings.findChildViewById(rootView, id);
      if (llwhiteliteNew == null) {
        break missingId;
      }

      id = R.id.dA0;
      LabelLayout setPassword = ViewBindings.findChildViewById(rootView, id);
      if (setPassword == null) {
        break missingId;
      }

      id = R.id.gA0;
      LinearLayout setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.mL0;
      TextView tvApOtherSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvApOtherSetting == null) {
        break missingId;
      }

      id = R.id.NL0;
      TextView tvBaseSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseSetting == null) {
        break missingId;
      }

      id = R.id.N81;
      LabelLayout updateFirmware = ViewBindings.findChildViewById(rootView, id);
      if (updateFirmware == null) {
        break missingId;
      }

      return new P2pCameraSettingBinding((FrameLayout) rootView, camera, llCameraCode,
          llCameraSetting, llChangeWifi, llDeviceInfo, llLive, llMicVolume, llNightMode, llReverse,
          llSdcardRecord, llTrack, llVoiceWarning, llwhiteliteNew, setPassword, setting,
          tvApOtherSetting, tvBaseSetting, updateFirmware);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message is
    // readable rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
