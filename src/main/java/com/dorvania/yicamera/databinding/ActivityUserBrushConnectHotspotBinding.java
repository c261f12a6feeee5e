/*
 * Binds layout B6, a RelativeLayout root with two Buttons, an ImageView and two TextViews. inflate
 * builds the tree, and bind resolves the five children in order. It returns a binding only when
 * all are present and otherwise throws with the first missing id's resource name. The private
 * constructor stores each view in a final field, so the binding is fixed once made.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityUserBrushConnectHotspotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnWifiSw;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView tvCurWifi;

  @NonNull
  public final TextView tvNote;

  private ActivityUserBrushConnectHotspotBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnNext, @NonNull Button btnWifiSw, @NonNull ImageView ivPic,
      @NonNull TextView tvCurWifi, @NonNull TextView tvNote) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnWifiSw = btnWifiSw;
    this.ivPic = ivPic;
    this.tvCurWifi = tvCurWifi;
    this.tvNote = tvNote;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserBrushConnectHotspotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserBrushConnectHotspotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given. attachToParent true with a null parent
    // throws in addView.
    View root = inflater.inflate(R.layout.B6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserBrushConnectHotspotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run in the order g9, na, lI, vP0, SU0. For example, a layout missing na and SU0
      // reports na, because the block exits at the first null.
      id = R.id.g9;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.na;
      Button btnWifiSw = ViewBindings.findChildViewById(rootView, id);
      if (btnWifiSw == null) {
        break missingId;
      }

      // lI is also the ivPic id in ActivityUserBrushDownloadBinding.
      id = R.id.lI;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.vP0;
      TextView tvCurWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvCurWifi == null) {
        break missingId;
      }

      id = R.id.SU0;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      return new ActivityUserBrushConnectHotspotBinding((RelativeLayout) rootView, btnNext,
          btnWifiSw, ivPic, tvCurWifi, tvNote);
    }
    // id holds whichever lookup last ran, which is the missing one, since every earlier lookup
    // succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
