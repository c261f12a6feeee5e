/*
 * Binds an inflated layout with a ConstraintLayout root to fourteen child views, found by id and
 * stored in public final fields for callers to read. inflate creates the view tree and hands its
 * root to bind. bind does the lookups in a fixed order, so when several ids are absent the first
 * one in that order is the one reported. A successful bind returns an instance whose fields are
 * all non-null; there is no other way to construct one.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityConfigWifiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public view field here, it is assigned once from the bind lookup with the matching
   * id and never reassigned.
   */
  @NonNull
  public final Button btnConfigWifi;

  @NonNull
  public final CheckBox cbPasswordEye;

  @NonNull
  public final ConstraintLayout clPassword;

  @NonNull
  public final ConstraintLayout clWifi;

  @NonNull
  public final TextView edtWifiName;

  @NonNull
  public final EditText edtWifiPassword;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView ll5GTip;

  @NonNull
  public final TextView specialCharacterTip;

  @NonNull
  public final TextView tvSavePassword;

  @NonNull
  public final TextView tvSwitchWifi;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTipsWifiRequirementsOfCamera;

  /**
   * Private, so instances come only from bind after all fourteen lookups succeed.
   */
  private ActivityConfigWifiBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfigWifi, @NonNull CheckBox cbPasswordEye,
      @NonNull ConstraintLayout clPassword, @NonNull ConstraintLayout clWifi,
      @NonNull TextView edtWifiName, @NonNull EditText edtWifiPassword, @NonNull ImageView ivClear,
      @NonNull ImageView ivIcon, @NonNull TextView ll5GTip, @NonNull TextView specialCharacterTip,
      @NonNull TextView tvSavePassword, @NonNull TextView tvSwitchWifi, @NonNull TextView tvTip,
      @NonNull TextView tvTipsWifiRequirementsOfCamera) {
    this.rootView = rootView;
    this.btnConfigWifi = btnConfigWifi;
    this.cbPasswordEye = cbPasswordEye;
    this.clPassword = clPassword;
    this.clWifi = clWifi;
    this.edtWifiName = edtWifiName;
    this.edtWifiPassword = edtWifiPassword;
    this.ivClear = ivClear;
    this.ivIcon = ivIcon;
    this.ll5GTip = ll5GTip;
    this.specialCharacterTip = specialCharacterTip;
    this.tvSavePassword = tvSavePassword;
    this.tvSwitchWifi = tvSwitchWifi;
    this.tvTip = tvTip;
    this.tvTipsWifiRequirementsOfCamera = tvTipsWifiRequirementsOfCamera;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfigWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the overload below does the work.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfigWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given; the parent only shapes the root's
    // layout parameters until addView below.
    View root = inflater.inflate(R.layout.activity_config_wifi, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfigWifiBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    missingId: {
      // The sequence of lookups decides which id is reported: if both iv_clear and tv_tip are
      // absent, the error names iv_clear because it comes earlier.
      id = R.id.btn_config_wifi;
      Button btnConfigWifi = ViewBindings.findChildViewById(rootView, id);
      if (btnConfigWifi == null) {
        break missingId;
      }

      id = R.id.cb_password_eye;
      CheckBox cbPasswordEye = ViewBindings.findChildViewById(rootView, id);
      if (cbPasswordEye == null) {
        break missingId;
      }

      // Each lookup searches the whole tree under rootView, so views nested inside these
      // containers are still found directly from the root.
      id = R.id.cl_password;
      ConstraintLayout clPassword = ViewBindings.findChildViewById(rootView, id);
      if (clPassword == null) {
        break missingId;
      }

      id = R.id.cl_wifi;
      ConstraintLayout clWifi = ViewBindings.findChildViewById(rootView, id);
      if (clWifi == null) {
        break missingId;
      }

      id = R.id.edt_wifi_name;
      // The declared TextView type decides the cast, and any TextView subclass in the layout,
      // EditText included, satisfies it.
      TextView edtWifiName = ViewBindings.findChildViewById(rootView, id);
      if (edtWifiName == null) {
        break missingId;
      }

      id = R.id.edt_wifi_password;
      EditText edtWifiPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtWifiPassword == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_5G_tip;
      TextView ll5GTip = ViewBindings.findChildViewById(rootView, id);
      if (ll5GTip == null) {
        break missingId;
      }

      id = R.id.special_character_tip;
      TextView specialCharacterTip = ViewBindings.findChildViewById(rootView, id);
      if (specialCharacterTip == null) {
        break missingId;
      }

      id = R.id.tv_save_password;
      TextView tvSavePassword = ViewBindings.findChildViewById(rootView, id);
      if (tvSavePassword == null) {
        break missingId;
      }

      id = R.id.tv_switch_wifi;
      TextView tvSwitchWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchWifi == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_tips_wifi_requirements_of_camera;
      TextView tvTipsWifiRequirementsOfCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsWifiRequirementsOfCamera == null) {
        break missingId;
      }

      // Only a ConstraintLayout root passes this cast; another root type throws ClassCastException
      // even though every child was found.
      return new ActivityConfigWifiBinding((ConstraintLayout) rootView, btnConfigWifi, cbPasswordEye,
          clPassword, clWifi, edtWifiName, edtWifiPassword, ivClear, ivIcon, ll5GTip,
          specialCharacterTip, tvSavePassword, tvSwitchWifi, tvTip, tvTipsWifiRequirementsOfCamera);
    }
    // The name has the form package:type/entry, for example "com.dorvania.yicamera:id/tv_tip". An
    // id unknown to these resources throws Resources.NotFoundException here.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though no null was dereferenced, so callers catching
    // it see the id name only in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
