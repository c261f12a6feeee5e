/*
 * Gives typed access to the eight views that bind requires from layout R.layout.F6 under a
 * RelativeLayout root. These are two buttons, a custom UserFirmwareUpdatingView, a progress bar
 * and four text views. Both inflate overloads end in bind, which finds each child in a fixed order
 * and calls the private constructor only when all are present. Callers reach the views through the
 * public final fields and the root through getRoot.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.UserFirmwareUpdatingView;

public final class ActivityUserBrushUpdateFirmwareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnRetry;

  /**
   * The field type is UserFirmwareUpdatingView rather than ImageView, so the view under ID lI must
   * be of that class or a subclass.
   */
  @NonNull
  public final UserFirmwareUpdatingView ivPic;

  @NonNull
  public final ProgressBar pbUpload;

  @NonNull
  public final TextView tvCurWifi;

  @NonNull
  public final TextView tvFirmware;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTransfer;

  private ActivityUserBrushUpdateFirmwareBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnNext, @NonNull Button btnRetry, @NonNull UserFirmwareUpdatingView ivPic,
      @NonNull ProgressBar pbUpload, @NonNull TextView tvCurWifi, @NonNull TextView tvFirmware,
      @NonNull TextView tvProgress, @NonNull TextView tvTransfer) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnRetry = btnRetry;
    this.ivPic = ivPic;
    this.pbUpload = pbUpload;
    this.tvCurWifi = tvCurWifi;
    this.tvFirmware = tvFirmware;
    this.tvProgress = tvProgress;
    this.tvTransfer = tvTransfer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserBrushUpdateFirmwareBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout parameters come from no container and it is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserBrushUpdateFirmwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters. Attaching happens
    // below, and only when attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.F6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserBrushUpdateFirmwareBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // The eight lookups run in field order. For example, if both Pc0 and DW0 are missing, the
    // message names Pc0 and DW0 is never checked.
    missingId: {
      id = R.id.g9;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.z9;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.lI;
      // findChildViewById returns a generic type. A view of another class under lI therefore makes
      // this assignment throw ClassCastException instead of reaching the null check.
      UserFirmwareUpdatingView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.Pc0;
      ProgressBar pbUpload = ViewBindings.findChildViewById(rootView, id);
      if (pbUpload == null) {
        break missingId;
      }

      id = R.id.vP0;
      TextView tvCurWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvCurWifi == null) {
        break missingId;
      }

      id = R.id.wR0;
      TextView tvFirmware = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmware == null) {
        break missingId;
      }

      id = R.id.DW0;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.s11;
      TextView tvTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tvTransfer == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. The four TextViews share a type,
      // so swapping any two would still compile but bind the wrong views.
      return new ActivityUserBrushUpdateFirmwareBinding((RelativeLayout) rootView, btnNext,
          btnRetry, ivPic, pbUpload, tvCurWifi, tvFirmware, tvProgress, tvTransfer);
    }
    // The integer ID is turned into its resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
