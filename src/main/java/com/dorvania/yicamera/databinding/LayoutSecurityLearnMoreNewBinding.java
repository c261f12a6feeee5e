/*
 * Gives typed access to the views of a layout whose root is a ScrollView, holding a banner, two
 * CardViews and seven text views, among them three alarm-system texts and a limit discount label.
 * Both inflate overloads inflate the layout and pass its root to bind. bind resolves the ten
 * children by id in field order and returns a binding only when all are present.
 * svProSecurityNoSubs is the root cast to ScrollView, so it, rootView and getRoot() all refer to
 * one object. Five of the ids are also used by LayoutSecurityLearnMoreCdBinding, so the same field
 * names resolve through the same ids in both layouts.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class LayoutSecurityLearnMoreNewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView cvProSecurityCameras;

  @NonNull
  public final TextView cvProSecurityCamerasText;

  @NonNull
  public final CardView cvUpsellContainer;

  @NonNull
  public final ImageView ivBanner;

  /**
   * Set to the root itself; scroll calls made through it act on the same ScrollView that getRoot
   * returns.
   */
  @NonNull
  public final ScrollView svProSecurityNoSubs;

  @NonNull
  public final TextView tvLimitDiscount;

  @NonNull
  public final TextView tvProSecurityLearnMore;

  @NonNull
  public final TextView tvProSecurityTry;

  @NonNull
  public final TextView txtAlarmSystemDesc;

  @NonNull
  public final TextView txtAlarmSystemPrice;

  @NonNull
  public final TextView txtAlarmSystemTitle;

  private LayoutSecurityLearnMoreNewBinding(@NonNull ScrollView rootView,
      @NonNull CardView cvProSecurityCameras, @NonNull TextView cvProSecurityCamerasText,
      @NonNull CardView cvUpsellContainer, @NonNull ImageView ivBanner,
      @NonNull ScrollView svProSecurityNoSubs, @NonNull TextView tvLimitDiscount,
      @NonNull TextView tvProSecurityLearnMore, @NonNull TextView tvProSecurityTry,
      @NonNull TextView txtAlarmSystemDesc, @NonNull TextView txtAlarmSystemPrice,
      @NonNull TextView txtAlarmSystemTitle) {
    this.rootView = rootView;
    this.cvProSecurityCameras = cvProSecurityCameras;
    this.cvProSecurityCamerasText = cvProSecurityCamerasText;
    this.cvUpsellContainer = cvUpsellContainer;
    this.ivBanner = ivBanner;
    this.svProSecurityNoSubs = svProSecurityNoSubs;
    this.tvLimitDiscount = tvLimitDiscount;
    this.tvProSecurityLearnMore = tvProSecurityLearnMore;
    this.tvProSecurityTry = tvProSecurityTry;
    this.txtAlarmSystemDesc = txtAlarmSystemDesc;
    this.txtAlarmSystemPrice = txtAlarmSystemPrice;
    this.txtAlarmSystemTitle = txtAlarmSystemTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView that bind received, the same object as svProSecurityNoSubs.
    return rootView;
  }

  @NonNull
  public static LayoutSecurityLearnMoreNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent, so no container layout params are applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSecurityLearnMoreNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the ScrollView root is returned instead of parent. Attaching
    // happens through addView below, which requires a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.wr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSecurityLearnMoreNewBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one jumps to the error below.
    int id;
    // Each failed lookup breaks out with id holding the id just searched. For example, if the
    // first four lookups succeed but the discount text is missing, id holds that label's id at the
    // break, and that name goes into the exception.
    missingId: {
      id = R.id.Ci;
      CardView cvProSecurityCameras = ViewBindings.findChildViewById(rootView, id);
      if (cvProSecurityCameras == null) {
        break missingId;
      }

      id = R.id.Ei;
      TextView cvProSecurityCamerasText = ViewBindings.findChildViewById(rootView, id);
      if (cvProSecurityCamerasText == null) {
        break missingId;
      }

      id = R.id.Ui;
      CardView cvUpsellContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvUpsellContainer == null) {
        break missingId;
      }

      id = R.id.XD;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      // Placed between lookups to follow field order. A root that is not a ScrollView throws
      // ClassCastException here, after four lookups have already run.
      ScrollView svProSecurityNoSubs = (ScrollView) rootView;

      id = R.id.lT0;
      // Lookups after the root cast continue with id reassigned each time, so the error still
      // names the exact missing view.
      TextView tvLimitDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitDiscount == null) {
        break missingId;
      }

      id = R.id.tW0;
      TextView tvProSecurityLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvProSecurityLearnMore == null) {
        break missingId;
      }

      id = R.id.wW0;
      TextView tvProSecurityTry = ViewBindings.findChildViewById(rootView, id);
      if (tvProSecurityTry == null) {
        break missingId;
      }

      id = R.id.b81;
      TextView txtAlarmSystemDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtAlarmSystemDesc == null) {
        break missingId;
      }

      id = R.id.c81;
      TextView txtAlarmSystemPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtAlarmSystemPrice == null) {
        break missingId;
      }

      id = R.id.d81;
      TextView txtAlarmSystemTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtAlarmSystemTitle == null) {
        break missingId;
      }

      // rootView and svProSecurityNoSubs receive the same ScrollView; the child references are
      // passed in field order to match the constructor.
      return new LayoutSecurityLearnMoreNewBinding((ScrollView) rootView, cvProSecurityCameras,
          cvProSecurityCamerasText, cvUpsellContainer, ivBanner, svProSecurityNoSubs,
          tvLimitDiscount, tvProSecurityLearnMore, tvProSecurityTry, txtAlarmSystemDesc,
          txtAlarmSystemPrice, txtAlarmSystemTitle);
    }
    // getResourceName maps the failed id back to its package:type/name string. The message is the
    // fixed prefix joined with that name by concat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
