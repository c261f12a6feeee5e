/*
 * Binds layout C6, a RelativeLayout root with eight required children: two Buttons, two
 * ImageViews, a ProgressBar, a nested RelativeLayout and two TextViews. Callers inflate through
 * either overload or pass an existing root to bind. bind checks the ids one at a time and either
 * builds the binding with every field set or throws on the first missing id. Only the private
 * constructor assigns the final fields, so the views a binding refers to never change.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityUserBrushDownloadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ImageView ivAnimDownload;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ProgressBar pbDownload;

  /**
   * rlPic is a RelativeLayout under the root. Lookups go by id under the root, so whether other
   * views sit inside rlPic does not affect binding.
   */
  @NonNull
  public final RelativeLayout rlPic;

  @NonNull
  public final TextView tvDownloadTips;

  @NonNull
  public final TextView tvProgress;

  private ActivityUserBrushDownloadBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnNext, @NonNull Button btnRetry, @NonNull ImageView ivAnimDownload,
      @NonNull ImageView ivPic, @NonNull ProgressBar pbDownload, @NonNull RelativeLayout rlPic,
      @NonNull TextView tvDownloadTips, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnRetry = btnRetry;
    this.ivAnimDownload = ivAnimDownload;
    this.ivPic = ivPic;
    this.pbDownload = pbDownload;
    this.rlPic = rlPic;
    this.tvDownloadTips = tvDownloadTips;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserBrushDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserBrushDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. attachToParent true then adds the root
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.C6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserBrushDownloadBinding bind(@NonNull View rootView) {
    int id;
    // Checks run g9, z9, xD, lI, Kc0, wk0, BQ0, DW0. If Kc0 and DW0 are both absent, the block
    // breaks at Kc0 and the message names it.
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

      id = R.id.xD;
      ImageView ivAnimDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimDownload == null) {
        break missingId;
      }

      id = R.id.lI;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.Kc0;
      // The ProgressBar type comes from the target variable, so a view of another class under Kc0
      // makes this assignment throw ClassCastException.
      ProgressBar pbDownload = ViewBindings.findChildViewById(rootView, id);
      if (pbDownload == null) {
        break missingId;
      }

      id = R.id.wk0;
      RelativeLayout rlPic = ViewBindings.findChildViewById(rootView, id);
      if (rlPic == null) {
        break missingId;
      }

      id = R.id.BQ0;
      TextView tvDownloadTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadTips == null) {
        break missingId;
      }

      id = R.id.DW0;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed, so every argument is non-null. The root cast
      // assumes C6 is topped by a RelativeLayout.
      return new ActivityUserBrushDownloadBinding((RelativeLayout) rootView, btnNext, btnRetry,
          ivAnimDownload, ivPic, pbDownload, rlPic, tvDownloadTips, tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
