/*
 * Binds a RelativeLayout-rooted video screen to 25 public view fields. These include a
 * CloudVideoView, a ScrollDateView and a CameraHistorySeekBar2 alongside plain images, texts and
 * layouts. inflate expands R.layout.x3 and passes the root to bind. bind resolves 24 fields by
 * searching the root's descendants by id and fills videoRelative with the root itself. Lookups run
 * in a fixed order and stop at the first missing view with a NullPointerException naming that id,
 * so every instance has all its fields set.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.cloud.newCloud.media.CloudVideoView;
import com.syvolin.cloud.widget.ScrollDateView;
import com.syvolin.yiplayer.R;
import com.syvolin.yiplayer.view.CameraHistorySeekBar2;

public final class FragmentCloudVideo2Binding implements ViewBinding {
  /**
   * After bind, rootView and videoRelative refer to the same RelativeLayout object, so a change
   * made through either one affects a single view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cloudHintTv;

  /**
   * The field is typed as CameraHistorySeekBar2, but the lookup assigns whatever view carries
   * R.id.xb. A view of another class under that id therefore fails with a ClassCastException
   * rather than the missing-id error.
   */
  @NonNull
  public final CameraHistorySeekBar2 horizontalVideoSeekBar;

  @NonNull
  public final ImageView ibCloudFullscreen;

  @NonNull
  public final ImageView icBackToPlay;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivSeekLeft;

  @NonNull
  public final ImageView ivSeekRight;

  @NonNull
  public final LinearLayout llCloudExperience;

  @NonNull
  public final LinearLayout llCloudExperience2;

  @NonNull
  public final LinearLayout llConnectRetry;

  @NonNull
  public final LinearLayout llseekTip;

  @NonNull
  public final RelativeLayout pincodeRl;

  @NonNull
  public final LinearLayout playerCtrlRl;

  @NonNull
  public final ScrollDateView recDateView;

  /**
   * This field is a LinearLayout, as are rlVideoCtrlState and playerCtrlRl. Only pincodeRl,
   * videoRelative and the root are RelativeLayouts, which matters when building layout params for
   * these containers.
   */
  @NonNull
  public final LinearLayout rlToActive;

  @NonNull
  public final LinearLayout rlVideoCtrlState;

  @NonNull
  public final TextView toActivate;

  @NonNull
  public final TextView tvCloudExperience;

  @NonNull
  public final TextView tvCloudExperience2;

  @NonNull
  public final TextView tvConnectError;

  @NonNull
  public final TextView tvConnectErrorAction;

  @NonNull
  public final TextView tvPincode;

  @NonNull
  public final TextView tvSeek;

  @NonNull
  public final RelativeLayout videoRelative;

  @NonNull
  public final CloudVideoView videoView;

  /**
   * This private constructor takes the root plus all 25 views in field order. bind is its only
   * caller, and it passes the cast rootView twice: once as the root and once as videoRelative.
   */
  private FragmentCloudVideo2Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView cloudHintTv, @NonNull CameraHistorySeekBar2 horizontalVideoSeekBar,
      @NonNull ImageView ibCloudFullscreen, @NonNull ImageView icBackToPlay,
      @NonNull ImageView ivCover, @NonNull ImageView ivSeekLeft, @NonNull ImageView ivSeekRight,
      @NonNull LinearLayout llCloudExperience, @NonNull LinearLayout llCloudExperience2,
      @NonNull LinearLayout llConnectRetry, @NonNull LinearLayout llseekTip,
      @NonNull RelativeLayout pincodeRl, @NonNull LinearLayout playerCtrlRl,
      @NonNull ScrollDateView recDateView, @NonNull LinearLayout rlToActive,
      @NonNull LinearLayout rlVideoCtrlState, @NonNull TextView toActivate,
      @NonNull TextView tvCloudExperience, @NonNull TextView tvCloudExperience2,
      @NonNull TextView tvConnectError, @NonNull TextView tvConnectErrorAction,
      @NonNull TextView tvPincode, @NonNull TextView tvSeek,
      @NonNull RelativeLayout videoRelative, @NonNull CloudVideoView videoView) {
    this.rootView = rootView;
    this.cloudHintTv = cloudHintTv;
    this.horizontalVideoSeekBar = horizontalVideoSeekBar;
    this.ibCloudFullscreen = ibCloudFullscreen;
    this.icBackToPlay = icBackToPlay;
    this.ivCover = ivCover;
    this.ivSeekLeft = ivSeekLeft;
    this.ivSeekRight = ivSeekRight;
    this.llCloudExperience = llCloudExperience;
    this.llCloudExperience2 = llCloudExperience2;
    this.llConnectRetry = llConnectRetry;
    this.llseekTip = llseekTip;
    this.pincodeRl = pincodeRl;
    this.playerCtrlRl = playerCtrlRl;
    this.recDateView = recDateView;
    this.rlToActive = rlToActive;
    this.rlVideoCtrlState = rlVideoCtrlState;
    this.toActivate = toActivate;
    this.tvCloudExperience = tvCloudExperience;
    this.tvCloudExperience2 = tvCloudExperience2;
    this.tvConnectError = tvConnectError;
    this.tvConnectErrorAction = tvConnectErrorAction;
    this.tvPincode = tvPincode;
    this.tvSeek = tvSeek;
    this.videoRelative = videoRelative;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloudVideo2Binding inflate(@NonNull LayoutInflater inflater) {
    // This passes a null parent, so the inflated root has no layout params from a container until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloudVideo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the view, while a non-null parent still provides
    // layout params. addView then attaches it only when attachToParent is true, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.x3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloudVideo2Binding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out while id still holds the id just tried, so the exception
    // reports the first absent view in this order. For instance, if the first ten views resolve
    // and llseekTip does not, the message names R.id.kk and the later views are never searched.
    missingId: {
      id = R.id.r5;
      TextView cloudHintTv = ViewBindings.findChildViewById(rootView, id);
      if (cloudHintTv == null) {
        break missingId;
      }

      id = R.id.xb;
      CameraHistorySeekBar2 horizontalVideoSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (horizontalVideoSeekBar == null) {
        break missingId;
      }

      id = R.id.Ib;
      ImageView ibCloudFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (ibCloudFullscreen == null) {
        break missingId;
      }

      id = R.id.Ob;
      ImageView icBackToPlay = ViewBindings.findChildViewById(rootView, id);
      if (icBackToPlay == null) {
        break missingId;
      }

      id = R.id.Dd;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.cf;
      ImageView ivSeekLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivSeekLeft == null) {
        break missingId;
      }

      id = R.id.df;
      ImageView ivSeekRight = ViewBindings.findChildViewById(rootView, id);
      if (ivSeekRight == null) {
        break missingId;
      }

      id = R.id.Wh;
      LinearLayout llCloudExperience = ViewBindings.findChildViewById(rootView, id);
      if (llCloudExperience == null) {
        break missingId;
      }

      id = R.id.Xh;
      LinearLayout llCloudExperience2 = ViewBindings.findChildViewById(rootView, id);
      if (llCloudExperience2 == null) {
        break missingId;
      }

      id = R.id.ei;
      LinearLayout llConnectRetry = ViewBindings.findChildViewById(rootView, id);
      if (llConnectRetry == null) {
        break missingId;
      }

      id = R.id.kk;
      LinearLayout llseekTip = ViewBindings.findChildViewById(rootView, id);
      if (llseekTip == null) {
        break missingId;
      }

      id = R.id.Ln;
      RelativeLayout pincodeRl = ViewBindings.findChildViewById(rootView, id);
      if (pincodeRl == null) {
        break missingId;
      }

      id = R.id.Un;
      LinearLayout playerCtrlRl = ViewBindings.findChildViewById(rootView, id);
      if (playerCtrlRl == null) {
        break missingId;
      }

      id = R.id.Zo;
      ScrollDateView recDateView = ViewBindings.findChildViewById(rootView, id);
      if (recDateView == null) {
        break missingId;
      }

      id = R.id.hr;
      LinearLayout rlToActive = ViewBindings.findChildViewById(rootView, id);
      if (rlToActive == null) {
        break missingId;
      }

      id = R.id.nr;
      LinearLayout rlVideoCtrlState = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoCtrlState == null) {
        break missingId;
      }

      id = R.id.ex;
      TextView toActivate = ViewBindings.findChildViewById(rootView, id);
      if (toActivate == null) {
        break missingId;
      }

      id = R.id.kz;
      TextView tvCloudExperience = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudExperience == null) {
        break missingId;
      }

      id = R.id.lz;
      TextView tvCloudExperience2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudExperience2 == null) {
        break missingId;
      }

      id = R.id.Gz;
      TextView tvConnectError = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectError == null) {
        break missingId;
      }

      id = R.id.Hz;
      TextView tvConnectErrorAction = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectErrorAction == null) {
        break missingId;
      }

      id = R.id.LB;
      TextView tvPincode = ViewBindings.findChildViewById(rootView, id);
      if (tvPincode == null) {
        break missingId;
      }

      id = R.id.HC;
      TextView tvSeek = ViewBindings.findChildViewById(rootView, id);
      if (tvSeek == null) {
        break missingId;
      }

      // The root view itself serves as videoRelative.
      RelativeLayout videoRelative = (RelativeLayout) rootView;

      // videoRelative is taken from the root above rather than looked up, because
      // findChildViewById searches only descendants and would never match the root's own id. That
      // cast runs before this lookup, so a root of another type fails with a ClassCastException
      // before videoView is searched.
      id = R.id.DG;
      CloudVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // This line is reached only when all 24 lookups have succeeded. The root is cast again here,
      // which cannot fail once the earlier cast into videoRelative has passed.
      return new FragmentCloudVideo2Binding((RelativeLayout) rootView, cloudHintTv,
          horizontalVideoSeekBar, ibCloudFullscreen, icBackToPlay, ivCover, ivSeekLeft, ivSeekRight,
          llCloudExperience, llCloudExperience2, llConnectRetry, llseekTip, pincodeRl,
          playerCtrlRl, recDateView, rlToActive, rlVideoCtrlState, toActivate, tvCloudExperience,
          tvCloudExperience2, tvConnectError, tvConnectErrorAction, tvPincode, tvSeek,
          videoRelative, videoView);
    }
    // This runs only after a break. getResourceName turns the int id into package:type/entry text,
    // and it throws Resources.NotFoundException itself if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
