/*
 * Binds the settings layout R.layout.E5, whose root is a ScrollView, into 25 public final fields:
 * 24 children found by id plus the root itself. inflate produces the root and forwards it to bind.
 * bind resolves the ids one by one, stops at the first absent one and throws NullPointerException
 * naming it, and otherwise calls the private constructor. The root is held twice, as the private
 * rootView returned by getRoot and as the public rootScrollView, and both refer to the same
 * object.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.syvolin.base.view.LabelLayout;
import com.syvolin.base.view.zjSwitch;

public final class ActivityPmSettingBinding implements ViewBinding {
  /**
   * getRoot returns this field typed as ScrollView; it is always the same object as
   * rootScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Most rows are typed LabelLayout, so the element with each of these ids must be of that class
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LabelLayout llAddressLocation;

  @NonNull
  public final LabelLayout llAlarmPermitNumber;

  @NonNull
  public final LabelLayout llBackUpDisarm;

  @NonNull
  public final LinearLayout llCommonSetting;

  @NonNull
  public final LabelLayout llDisarmPassCode;

  /**
   * Bound as a RelativeLayout, unlike the LabelLayout and LinearLayout fields around it, so code
   * must not treat it as a LabelLayout.
   */
  @NonNull
  public final RelativeLayout llEnableProSecurity;

  @NonNull
  public final LabelLayout llFAQProSecurity;

  @NonNull
  public final LabelLayout llInsuranceCertificate;

  @NonNull
  public final LinearLayout llInviteeSettings;

  @NonNull
  public final LabelLayout llManageCameras;

  @NonNull
  public final LabelLayout llManageHouseHoldMember;

  @NonNull
  public final LabelLayout llManagePlan;

  @NonNull
  public final LinearLayout llOwnerSettings1;

  @NonNull
  public final LinearLayout llOwnerSettings2;

  /**
   * Carries the ll prefix but is bound as a TextView, as is llShareInfo, not as a layout type.
   */
  @NonNull
  public final TextView llRemoveAccess;

  @NonNull
  public final LabelLayout llSafeWord;

  @NonNull
  public final TextView llShareInfo;

  @NonNull
  public final LabelLayout llTestMode;

  /**
   * Not looked up by id: bind assigns the root itself here, so it equals the object getRoot
   * returns.
   */
  @NonNull
  public final ScrollView rootScrollView;

  /**
   * Typed as zjSwitch from com.syvolin.base.view; the view with R.id.XC0 must be an instance of
   * that class for bind to succeed.
   */
  @NonNull
  public final zjSwitch swEnableProSecurity;

  @NonNull
  public final TextView tvEnableProSecurity;

  @NonNull
  public final View vCommonSetting;

  @NonNull
  public final View vOwnerSettings1;

  @NonNull
  public final View vOwnerSettings2;

  @NonNull
  public final View vPlanStatus;

  /**
   * Takes the views in the order bind finds them, with the root passed twice, as rootView and as
   * rootScrollView; bind is its only caller, so no argument is ever null.
   */
  private ActivityPmSettingBinding(@NonNull ScrollView rootView,
      @NonNull LabelLayout llAddressLocation, @NonNull LabelLayout llAlarmPermitNumber,
      @NonNull LabelLayout llBackUpDisarm, @NonNull LinearLayout llCommonSetting,
      @NonNull LabelLayout llDisarmPassCode, @NonNull RelativeLayout llEnableProSecurity,
      @NonNull LabelLayout llFAQProSecurity, @NonNull LabelLayout llInsuranceCertificate,
      @NonNull LinearLayout llInviteeSettings, @NonNull LabelLayout llManageCameras,
      @NonNull LabelLayout llManageHouseHoldMember, @NonNull LabelLayout llManagePlan,
      @NonNull LinearLayout llOwnerSettings1, @NonNull LinearLayout llOwnerSettings2,
      @NonNull TextView llRemoveAccess, @NonNull LabelLayout llSafeWord,
      @NonNull TextView llShareInfo, @NonNull LabelLayout llTestMode,
      @NonNull ScrollView rootScrollView, @NonNull zjSwitch swEnableProSecurity,
      @NonNull TextView tvEnableProSecurity, @NonNull View vCommonSetting,
      @NonNull View vOwnerSettings1, @NonNull View vOwnerSettings2, @NonNull View vPlanStatus) {
    this.rootView = rootView;
    this.llAddressLocation = llAddressLocation;
    this.llAlarmPermitNumber = llAlarmPermitNumber;
    this.llBackUpDisarm = llBackUpDisarm;
    this.llCommonSetting = llCommonSetting;
    this.llDisarmPassCode = llDisarmPassCode;
    this.llEnableProSecurity = llEnableProSecurity;
    this.llFAQProSecurity = llFAQProSecurity;
    this.llInsuranceCertificate = llInsuranceCertificate;
    this.llInviteeSettings = llInviteeSettings;
    this.llManageCameras = llManageCameras;
    this.llManageHouseHoldMember = llManageHouseHoldMember;
    this.llManagePlan = llManagePlan;
    this.llOwnerSettings1 = llOwnerSettings1;
    this.llOwnerSettings2 = llOwnerSettings2;
    this.llRemoveAccess = llRemoveAccess;
    this.llSafeWord = llSafeWord;
    this.llShareInfo = llShareInfo;
    this.llTestMode = llTestMode;
    this.rootScrollView = rootScrollView;
    this.swEnableProSecurity = swEnableProSecurity;
    this.tvEnableProSecurity = tvEnableProSecurity;
    this.vCommonSetting = vCommonSetting;
    this.vOwnerSettings1 = vOwnerSettings1;
    this.vOwnerSettings2 = vOwnerSettings2;
    this.vPlanStatus = vPlanStatus;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPmSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPmSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated ScrollView itself, which bind
    // requires; the parent only shapes its layout params.
    View root = inflater.inflate(R.layout.E5, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPmSettingBinding bind(@NonNull View rootView) {
    int id;
    // The 24 lookups run in field order. The first missing one ends the block with id still set to
    // it, so the message names exactly one id even when several views are absent.
    missingId: {
      id = R.id.nP;
      LabelLayout llAddressLocation = ViewBindings.findChildViewById(rootView, id);
      if (llAddressLocation == null) {
        break missingId;
      }

      id = R.id.GP;
      LabelLayout llAlarmPermitNumber = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmPermitNumber == null) {
        break missingId;
      }

      id = R.id.vQ;
      LabelLayout llBackUpDisarm = ViewBindings.findChildViewById(rootView, id);
      if (llBackUpDisarm == null) {
        break missingId;
      }

      id = R.id.fS;
      LinearLayout llCommonSetting = ViewBindings.findChildViewById(rootView, id);
      if (llCommonSetting == null) {
        break missingId;
      }

      id = R.id.ZS;
      LabelLayout llDisarmPassCode = ViewBindings.findChildViewById(rootView, id);
      if (llDisarmPassCode == null) {
        break missingId;
      }

      id = R.id.ET;
      RelativeLayout llEnableProSecurity = ViewBindings.findChildViewById(rootView, id);
      if (llEnableProSecurity == null) {
        break missingId;
      }

      id = R.id.JT;
      LabelLayout llFAQProSecurity = ViewBindings.findChildViewById(rootView, id);
      if (llFAQProSecurity == null) {
        break missingId;
      }

      id = R.id.BU;
      LabelLayout llInsuranceCertificate = ViewBindings.findChildViewById(rootView, id);
      if (llInsuranceCertificate == null) {
        break missingId;
      }

      id = R.id.EU;
      LinearLayout llInviteeSettings = ViewBindings.findChildViewById(rootView, id);
      if (llInviteeSettings == null) {
        break missingId;
      }

      id = R.id.pV;
      LabelLayout llManageCameras = ViewBindings.findChildViewById(rootView, id);
      if (llManageCameras == null) {
        break missingId;
      }

      id = R.id.qV;
      LabelLayout llManageHouseHoldMember = ViewBindings.findChildViewById(rootView, id);
      if (llManageHouseHoldMember == null) {
        break missingId;
      }

      id = R.id.rV;
      LabelLayout llManagePlan = ViewBindings.findChildViewById(rootView, id);
      if (llManagePlan == null) {
        break missingId;
      }

      id = R.id.GW;
      LinearLayout llOwnerSettings1 = ViewBindings.findChildViewById(rootView, id);
      if (llOwnerSettings1 == null) {
        break missingId;
      }

      id = R.id.HW;
      LinearLayout llOwnerSettings2 = ViewBindings.findChildViewById(rootView, id);
      if (llOwnerSettings2 == null) {
        break missingId;
      }

      id = R.id.FX;
      TextView llRemoveAccess = ViewBindings.findChildViewById(rootView, id);
      if (llRemoveAccess == null) {
        break missingId;
      }

      id = R.id.kY;
      LabelLayout llSafeWord = ViewBindings.findChildViewById(rootView, id);
      if (llSafeWord == null) {
        break missingId;
      }

      id = R.id.MY;
      TextView llShareInfo = ViewBindings.findChildViewById(rootView, id);
      if (llShareInfo == null) {
        break missingId;
      }

      id = R.id.AZ;
      LabelLayout llTestMode = ViewBindings.findChildViewById(rootView, id);
      if (llTestMode == null) {
        break missingId;
      }

      // Cast partway through the lookups, so a root that is not a ScrollView throws
      // ClassCastException before R.id.XC0 and the later ids are checked, even if some of them are
      // missing.
      ScrollView rootScrollView = (ScrollView) rootView;

      id = R.id.XC0;
      zjSwitch swEnableProSecurity = ViewBindings.findChildViewById(rootView, id);
      if (swEnableProSecurity == null) {
        break missingId;
      }

      id = R.id.OQ0;
      TextView tvEnableProSecurity = ViewBindings.findChildViewById(rootView, id);
      if (tvEnableProSecurity == null) {
        break missingId;
      }

      // The four targets from here on are plain View, so these lookups can fail only when the id
      // is absent, never because of the view's class.
      id = R.id.a91;
      View vCommonSetting = ViewBindings.findChildViewById(rootView, id);
      if (vCommonSetting == null) {
        break missingId;
      }

      id = R.id.l91;
      View vOwnerSettings1 = ViewBindings.findChildViewById(rootView, id);
      if (vOwnerSettings1 == null) {
        break missingId;
      }

      id = R.id.m91;
      View vOwnerSettings2 = ViewBindings.findChildViewById(rootView, id);
      if (vOwnerSettings2 == null) {
        break missingId;
      }

      id = R.id.n91;
      View vPlanStatus = ViewBindings.findChildViewById(rootView, id);
      if (vPlanStatus == null) {
        break missingId;
      }

      // This second cast of rootView cannot fail, because the same cast already succeeded when
      // rootScrollView was assigned.
      return new ActivityPmSettingBinding((ScrollView) rootView, llAddressLocation,
          llAlarmPermitNumber, llBackUpDisarm, llCommonSetting, llDisarmPassCode,
          llEnableProSecurity, llFAQProSecurity, llInsuranceCertificate, llInviteeSettings,
          llManageCameras, llManageHouseHoldMember, llManagePlan, llOwnerSettings1,
          llOwnerSettings2, llRemoveAccess, llSafeWord, llShareInfo, llTestMode, rootScrollView,
          swEnableProSecurity, tvEnableProSecurity, vCommonSetting, vOwnerSettings1,
          vOwnerSettings2, vPlanStatus);
    }
    // Example: with every view present except R.id.kY and R.id.AZ, the break at R.id.kY leaves id
    // there, and the message names only that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
