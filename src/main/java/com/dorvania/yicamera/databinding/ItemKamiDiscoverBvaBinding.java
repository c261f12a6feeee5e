/*
 * Binds the item_kami_discover_bva layout into final fields. The layout has a ConstraintLayout
 * root with one ImageView, one LinearLayout, two RelativeLayouts and four TextViews. The inflate
 * overloads inflate the layout, attach it only on request and pass the root to bind. bind searches
 * for the eight children by ID one after another. The binding is constructed only when every
 * lookup succeeds; the first failure ends the search and raises a NullPointerException naming that
 * view's ID.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ItemKamiDiscoverBvaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDiscoverBvaCloud;

  @NonNull
  public final LinearLayout llDiscoverBva;

  @NonNull
  public final RelativeLayout llDiscoverBvaAlert;

  @NonNull
  public final RelativeLayout llDiscoverBvaCloud;

  @NonNull
  public final TextView tvDiscoverBvaAlertBuy;

  @NonNull
  public final TextView tvDiscoverBvaCloudBuy;

  @NonNull
  public final TextView tvDiscoverBvaCloudNote;

  @NonNull
  public final TextView tvDiscoverBvaCloudTitle;

  private ItemKamiDiscoverBvaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDiscoverBvaCloud, @NonNull LinearLayout llDiscoverBva,
      @NonNull RelativeLayout llDiscoverBvaAlert, @NonNull RelativeLayout llDiscoverBvaCloud,
      @NonNull TextView tvDiscoverBvaAlertBuy, @NonNull TextView tvDiscoverBvaCloudBuy,
      @NonNull TextView tvDiscoverBvaCloudNote, @NonNull TextView tvDiscoverBvaCloudTitle) {
    this.rootView = rootView;
    this.ivDiscoverBvaCloud = ivDiscoverBvaCloud;
    this.llDiscoverBva = llDiscoverBva;
    this.llDiscoverBvaAlert = llDiscoverBvaAlert;
    this.llDiscoverBvaCloud = llDiscoverBvaCloud;
    this.tvDiscoverBvaAlertBuy = tvDiscoverBvaAlertBuy;
    this.tvDiscoverBvaCloudBuy = tvDiscoverBvaCloudBuy;
    this.tvDiscoverBvaCloudNote = tvDiscoverBvaCloudNote;
    this.tvDiscoverBvaCloudTitle = tvDiscoverBvaCloudTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKamiDiscoverBvaBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKamiDiscoverBvaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive the root's layout params; attaching
    // happens below. When attachToParent is true, a null parent cannot be attached.
    View root = inflater.inflate(R.layout.item_kami_discover_bva, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKamiDiscoverBvaBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // The eight lookups run in field order and stop at the first miss. For example, if
      // iv_discover_bva_cloud is found but ll_discover_bva is not, id is R.id.ll_discover_bva at
      // the break. The message names it, and the six later views are never looked up.
      id = R.id.iv_discover_bva_cloud;
      ImageView ivDiscoverBvaCloud = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscoverBvaCloud == null) {
        break missingId;
      }

      id = R.id.ll_discover_bva;
      LinearLayout llDiscoverBva = ViewBindings.findChildViewById(rootView, id);
      if (llDiscoverBva == null) {
        break missingId;
      }

      id = R.id.ll_discover_bva_alert;
      RelativeLayout llDiscoverBvaAlert = ViewBindings.findChildViewById(rootView, id);
      if (llDiscoverBvaAlert == null) {
        break missingId;
      }

      id = R.id.ll_discover_bva_cloud;
      RelativeLayout llDiscoverBvaCloud = ViewBindings.findChildViewById(rootView, id);
      if (llDiscoverBvaCloud == null) {
        break missingId;
      }

      id = R.id.tv_discover_bva_alert_buy;
      TextView tvDiscoverBvaAlertBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscoverBvaAlertBuy == null) {
        break missingId;
      }

      id = R.id.tv_discover_bva_cloud_buy;
      TextView tvDiscoverBvaCloudBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscoverBvaCloudBuy == null) {
        break missingId;
      }

      id = R.id.tv_discover_bva_cloud_note;
      TextView tvDiscoverBvaCloudNote = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscoverBvaCloudNote == null) {
        break missingId;
      }

      id = R.id.tv_discover_bva_cloud_title;
      TextView tvDiscoverBvaCloudTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscoverBvaCloudTitle == null) {
        break missingId;
      }

      // Only reached after all eight checks pass. The root must be a ConstraintLayout, or this
      // cast throws ClassCastException.
      return new ItemKamiDiscoverBvaBinding((ConstraintLayout) rootView, ivDiscoverBvaCloud,
          llDiscoverBva, llDiscoverBvaAlert, llDiscoverBvaCloud, tvDiscoverBvaAlertBuy,
          tvDiscoverBvaCloudBuy, tvDiscoverBvaCloudNote, tvDiscoverBvaCloudTitle);
    }
    // id still holds the ID whose lookup failed, and getResourceName turns it into a readable name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
