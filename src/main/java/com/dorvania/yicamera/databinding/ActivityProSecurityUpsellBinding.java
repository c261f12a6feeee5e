/*
 * Exposes fourteen child views of a ConstraintLayout-rooted layout, among them an ExoPlayer
 * PlayerView, a ProgressBar, a ScrollView, several TextViews and ImageViews, and a nested
 * ConstraintLayout. inflate turns the layout into views without attaching them, optionally adds
 * the root to a parent, then calls bind. bind resolves each child by id in declaration order,
 * storing the current id first so a failed lookup can be reported. The first null result aborts
 * the whole bind with a NullPointerException naming that id, so a returned binding has every final
 * field set.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.google.android.exoplayer2.ui.PlayerView;

public final class ActivityProSecurityUpsellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested under the root; it is found by id like the other children, not taken
   * from the root.
   */
  @NonNull
  public final ConstraintLayout clUpsell2;

  @NonNull
  public final CardView cvPlayerContainer;

  @NonNull
  public final FrameLayout flBanner;

  @NonNull
  public final FrameLayout flUpSell;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ScrollView svContainer;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProSecurityTry;

  /**
   * Declared as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View vDummy;

  /**
   * Private; bind is the only caller and passes it fifteen non-null views, the root included.
   */
  private ActivityProSecurityUpsellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clUpsell2, @NonNull CardView cvPlayerContainer,
      @NonNull FrameLayout flBanner, @NonNull FrameLayout flUpSell, @NonNull ImageView ivBanner,
      @NonNull ImageView ivThumbnail, @NonNull ProgressBar loader, @NonNull PlayerView playerView,
      @NonNull ScrollView svContainer, @NonNull TextView tvContinue, @NonNull TextView tvHeader,
      @NonNull TextView tvPrice, @NonNull TextView tvProSecurityTry, @NonNull View vDummy) {
    this.rootView = rootView;
    this.clUpsell2 = clUpsell2;
    this.cvPlayerContainer = cvPlayerContainer;
    this.flBanner = flBanner;
    this.flUpSell = flUpSell;
    this.ivBanner = ivBanner;
    this.ivThumbnail = ivThumbnail;
    this.loader = loader;
    this.playerView = playerView;
    this.svContainer = svContainer;
    this.tvContinue = tvContinue;
    this.tvHeader = tvHeader;
    this.tvPrice = tvPrice;
    this.tvProSecurityTry = tvProSecurityTry;
    this.vDummy = vDummy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProSecurityUpsellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProSecurityUpsellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when attachToParent is true, and is added afterwards if
    // requested.
    View root = inflater.inflate(R.layout.K5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProSecurityUpsellBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, on failure, it identifies the view that was not found.
    int id;
    // Lookups short-circuit: once one returns null, none of the later ids are searched.
    missingId: {
      id = R.id.ie;
      ConstraintLayout clUpsell2 = ViewBindings.findChildViewById(rootView, id);
      if (clUpsell2 == null) {
        break missingId;
      }

      id = R.id.Bi;
      CardView cvPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvPlayerContainer == null) {
        break missingId;
      }

      id = R.id.fq;
      FrameLayout flBanner = ViewBindings.findChildViewById(rootView, id);
      if (flBanner == null) {
        break missingId;
      }

      id = R.id.vr;
      FrameLayout flUpSell = ViewBindings.findChildViewById(rootView, id);
      if (flUpSell == null) {
        break missingId;
      }

      id = R.id.XD;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.sK;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.Q10;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.ge0;
      // As with each lookup, the generic result is cast to the declared type, so a view with this
      // id of a class other than PlayerView would throw ClassCastException here.
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.RC0;
      ScrollView svContainer = ViewBindings.findChildViewById(rootView, id);
      if (svContainer == null) {
        break missingId;
      }

      id = R.id.iP0;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.fS0;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.mW0;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.wW0;
      TextView tvProSecurityTry = ViewBindings.findChildViewById(rootView, id);
      if (tvProSecurityTry == null) {
        break missingId;
      }

      id = R.id.d91;
      View vDummy = ViewBindings.findChildViewById(rootView, id);
      if (vDummy == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the root cast throws ClassCastException
      // if bind is given a view that is not a ConstraintLayout.
      return new ActivityProSecurityUpsellBinding((ConstraintLayout) rootView, clUpsell2,
          cvPlayerContainer, flBanner, flUpSell, ivBanner, ivThumbnail, loader, playerView,
          svContainer, tvContinue, tvHeader, tvPrice, tvProSecurityTry, vDummy);
    }
    // Example: if both ivBanner and ivThumbnail were missing, only R.id.XD would be reported,
    // because the lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
