/*
 * Gives typed access to the views of a layout with a LinearLayout root: an ExoPlayer PlayerView
 * with a thumbnail ImageView and a ProgressBar, plus a banner, several CardViews and text views
 * for title, price and actions. Callers get an instance from either inflate overload or by passing
 * an inflated root to bind. bind resolves twelve children by id in field order and fails on the
 * first one that is missing. cvProSecurityNoSubs is not a child but the root itself, so it and
 * getRoot() name the same view.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.google.android.exoplayer2.ui.PlayerView;

public final class LayoutSecurityLearnMoreCdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvPlayerContainer;

  @NonNull
  public final CardView cvProSecurityCameras;

  @NonNull
  public final TextView cvProSecurityCamerasText;

  /**
   * Filled with the root view cast to LinearLayout, not with a looked-up child, so changing its
   * visibility or padding changes the whole layout.
   */
  @NonNull
  public final LinearLayout cvProSecurityNoSubs;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final ProgressBar loader;

  /**
   * The binding only holds this reference; attaching a player to the view and releasing it are
   * left to whoever owns this binding.
   */
  @NonNull
  public final PlayerView playerView;

  /**
   * Despite its prefix this field is a CardView, so it has no setText; text has to go on views
   * inside it.
   */
  @NonNull
  public final CardView tvBuyAmazonCamera;

  @NonNull
  public final TextView tvProSecurityLearnMore;

  @NonNull
  public final TextView tvProSecurityTry;

  @NonNull
  public final TextView tvUpsellPrice;

  @NonNull
  public final TextView tvUpsellTitle;

  private LayoutSecurityLearnMoreCdBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvPlayerContainer, @NonNull CardView cvProSecurityCameras,
      @NonNull TextView cvProSecurityCamerasText, @NonNull LinearLayout cvProSecurityNoSubs,
      @NonNull ImageView ivBanner, @NonNull ImageView ivThumbnail, @NonNull ProgressBar loader,
      @NonNull PlayerView playerView, @NonNull CardView tvBuyAmazonCamera,
      @NonNull TextView tvProSecurityLearnMore, @NonNull TextView tvProSecurityTry,
      @NonNull TextView tvUpsellPrice, @NonNull TextView tvUpsellTitle) {
    this.rootView = rootView;
    this.cvPlayerContainer = cvPlayerContainer;
    this.cvProSecurityCameras = cvProSecurityCameras;
    this.cvProSecurityCamerasText = cvProSecurityCamerasText;
    this.cvProSecurityNoSubs = cvProSecurityNoSubs;
    this.ivBanner = ivBanner;
    this.ivThumbnail = ivThumbnail;
    this.loader = loader;
    this.playerView = playerView;
    this.tvBuyAmazonCamera = tvBuyAmazonCamera;
    this.tvProSecurityLearnMore = tvProSecurityLearnMore;
    this.tvProSecurityTry = tvProSecurityTry;
    this.tvUpsellPrice = tvUpsellPrice;
    this.tvUpsellTitle = tvUpsellTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received, the same object as cvProSecurityNoSubs.
    return rootView;
  }

  @NonNull
  public static LayoutSecurityLearnMoreCdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSecurityLearnMoreCdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the LinearLayout root comes back. If attachToParent is
    // true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.vr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSecurityLearnMoreCdBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one jumps to the error below.
    int id;
    // Lookups run in field order, and id is reassigned before each search so that on a break it
    // names the view that failed. For example, a missing ProgressBar leaves id at the loader's id
    // even though the five lookups before it succeeded.
    missingId: {
      id = R.id.Bi;
      CardView cvPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvPlayerContainer == null) {
        break missingId;
      }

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

      // No lookup here: the root is cast, which throws ClassCastException if the layout root is
      // not a LinearLayout, after the three card lookups above have already run.
      LinearLayout cvProSecurityNoSubs = (LinearLayout) rootView;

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
      // findChildViewById is generic and takes its type from the assignment, so a view with this
      // id but of another type fails with ClassCastException rather than returning null.
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.lM0;
      CardView tvBuyAmazonCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyAmazonCamera == null) {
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

      id = R.id.b21;
      TextView tvUpsellPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvUpsellPrice == null) {
        break missingId;
      }

      id = R.id.d21;
      TextView tvUpsellTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpsellTitle == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; it is the same object already stored as
      // cvProSecurityNoSubs.
      return new LayoutSecurityLearnMoreCdBinding((LinearLayout) rootView, cvPlayerContainer,
          cvProSecurityCameras, cvProSecurityCamerasText, cvProSecurityNoSubs, ivBanner, ivThumbnail,
          loader, playerView, tvBuyAmazonCamera, tvProSecurityLearnMore, tvProSecurityTry,
          tvUpsellPrice, tvUpsellTitle);
    }
    // Resolves the numeric id of the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
