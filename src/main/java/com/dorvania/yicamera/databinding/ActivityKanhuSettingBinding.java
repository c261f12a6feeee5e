/*
 * Wraps one inflated layout and holds typed references to its sixteen child views, so callers
 * reach them as fields instead of looking each one up by id. Control enters through either inflate
 * overload, which inflates R.layout.n4 and hands the root to bind, or through bind directly with a
 * view that is already inflated. bind resolves the children one after another and either builds
 * the instance with all of them or throws at the first one that is absent. Every field is final,
 * so the references stay fixed for the life of the instance.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.LabelLayout;

public final class ActivityKanhuSettingBinding implements ViewBinding {
  /**
   * The layout's top view, held as a LinearLayout because bind casts whatever root it receives to
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNotifyApp;

  @NonNull
  public final ImageView ivNotifyDialog;

  @NonNull
  public final ImageView ivNotifyPhone;

  @NonNull
  public final LabelLayout llKanhu;

  @NonNull
  public final LabelLayout llKanhuSettingDay;

  @NonNull
  public final LabelLayout llKanhuSettingTarget;

  @NonNull
  public final LabelLayout llKanhuSettingTime;

  @NonNull
  public final LinearLayout llNotifyApp;

  @NonNull
  public final LinearLayout llNotifyDialog;

  @NonNull
  public final LinearLayout llNotifyPhone;

  @NonNull
  public final LabelLayout llNotifyPhoneNumber;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final LinearLayout llSettingItem;

  @NonNull
  public final TextView tvKanhuTip;

  @NonNull
  public final TextView tvNotifyPhoneNumberDesc;

  @NonNull
  public final TextView tvSaveKanhu;

  /**
   * Private, so bind is the only way to get an instance, and every instance has passed all sixteen
   * null checks.
   */
  private ActivityKanhuSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNotifyApp, @NonNull ImageView ivNotifyDialog,
      @NonNull ImageView ivNotifyPhone, @NonNull LabelLayout llKanhu,
      @NonNull LabelLayout llKanhuSettingDay, @NonNull LabelLayout llKanhuSettingTarget,
      @NonNull LabelLayout llKanhuSettingTime, @NonNull LinearLayout llNotifyApp,
      @NonNull LinearLayout llNotifyDialog, @NonNull LinearLayout llNotifyPhone,
      @NonNull LabelLayout llNotifyPhoneNumber, @NonNull LinearLayout llSave,
      @NonNull LinearLayout llSettingItem, @NonNull TextView tvKanhuTip,
      @NonNull TextView tvNotifyPhoneNumberDesc, @NonNull TextView tvSaveKanhu) {
    this.rootView = rootView;
    this.ivNotifyApp = ivNotifyApp;
    this.ivNotifyDialog = ivNotifyDialog;
    this.ivNotifyPhone = ivNotifyPhone;
    this.llKanhu = llKanhu;
    this.llKanhuSettingDay = llKanhuSettingDay;
    this.llKanhuSettingTarget = llKanhuSettingTarget;
    this.llKanhuSettingTime = llKanhuSettingTime;
    this.llNotifyApp = llNotifyApp;
    this.llNotifyDialog = llNotifyDialog;
    this.llNotifyPhone = llNotifyPhone;
    this.llNotifyPhoneNumber = llNotifyPhoneNumber;
    this.llSave = llSave;
    this.llSettingItem = llSettingItem;
    this.tvKanhuTip = tvKanhuTip;
    this.tvNotifyPhoneNumberDesc = tvNotifyPhoneNumberDesc;
    this.tvSaveKanhu = tvSaveKanhu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKanhuSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the caller decides later where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKanhuSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, even when asked to, because inflate with attach true returns
    // the parent rather than the new view. Passing parent still lets the inflater build layout
    // params for the parent's type, and addView below does the attaching.
    View root = inflater.inflate(R.layout.n4, parent, false);
    // When attachToParent is true, parent must be non-null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKanhuSettingBinding bind(@NonNull View rootView) {
    // id always holds the id looked up most recently, so after a break it names exactly the view
    // that was not found.
    int id;
    // Any null lookup breaks out of this labeled block to the throw below, and the block is left
    // normally only through the return.
    missingId: {
      id = R.id.RH;
      // findChildViewById returns null when no view with this id exists under rootView. The checks
      // run in field order, so if both RH and SH are absent, only RH is reported.
      ImageView ivNotifyApp = ViewBindings.findChildViewById(rootView, id);
      if (ivNotifyApp == null) {
        break missingId;
      }

      id = R.id.SH;
      ImageView ivNotifyDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivNotifyDialog == null) {
        break missingId;
      }

      id = R.id.TH;
      ImageView ivNotifyPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivNotifyPhone == null) {
        break missingId;
      }

      id = R.id.KU;
      LabelLayout llKanhu = ViewBindings.findChildViewById(rootView, id);
      if (llKanhu == null) {
        break missingId;
      }

      id = R.id.MU;
      LabelLayout llKanhuSettingDay = ViewBindings.findChildViewById(rootView, id);
      if (llKanhuSettingDay == null) {
        break missingId;
      }

      id = R.id.NU;
      LabelLayout llKanhuSettingTarget = ViewBindings.findChildViewById(rootView, id);
      if (llKanhuSettingTarget == null) {
        break missingId;
      }

      id = R.id.OU;
      LabelLayout llKanhuSettingTime = ViewBindings.findChildViewById(rootView, id);
      if (llKanhuSettingTime == null) {
        break missingId;
      }

      id = R.id.qW;
      LinearLayout llNotifyApp = ViewBindings.findChildViewById(rootView, id);
      if (llNotifyApp == null) {
        break missingId;
      }

      id = R.id.rW;
      LinearLayout llNotifyDialog = ViewBindings.findChildViewById(rootView, id);
      if (llNotifyDialog == null) {
        break missingId;
      }

      id = R.id.sW;
      LinearLayout llNotifyPhone = ViewBindings.findChildViewById(rootView, id);
      if (llNotifyPhone == null) {
        break missingId;
      }

      id = R.id.tW;
      LabelLayout llNotifyPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (llNotifyPhoneNumber == null) {
        break missingId;
      }

      id = R.id.lY;
      LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.IY;
      LinearLayout llSettingItem = ViewBindings.findChildViewById(rootView, id);
      if (llSettingItem == null) {
        break missingId;
      }

      id = R.id.SS0;
      TextView tvKanhuTip = ViewBindings.findChildViewById(rootView, id);
      if (tvKanhuTip == null) {
        break missingId;
      }

      id = R.id.WU0;
      TextView tvNotifyPhoneNumberDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyPhoneNumberDesc == null) {
        break missingId;
      }

      id = R.id.TX0;
      TextView tvSaveKanhu = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveKanhu == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout, even
      // when all the children were found.
      return new ActivityKanhuSettingBinding((LinearLayout) rootView, ivNotifyApp, ivNotifyDialog,
          ivNotifyPhone, llKanhu, llKanhuSettingDay, llKanhuSettingTarget, llKanhuSettingTime,
          llNotifyApp, llNotifyDialog, llNotifyPhone, llNotifyPhoneNumber, llSave, llSettingItem,
          tvKanhuTip, tvNotifyPhoneNumberDesc, tvSaveKanhu);
    }
    // Example: if ivNotifyDialog is missing, id is R.id.SH at the break, and its full resource
    // name (package, type and entry) is appended to the message. getResourceName throws
    // Resources.NotFoundException instead if the id itself is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
