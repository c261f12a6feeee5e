/*
 * Holds typed references to the views of one inflated layout, so callers reach them through fields
 * instead of repeated ID lookups. Either inflate builds the view tree from R.layout.c0 and passes
 * its root to bind, or a caller passes an already inflated root straight to bind. bind searches
 * under that root for each required ID in a fixed order and wraps two included sub-layouts in
 * their own binding classes. Only after every lookup succeeds does it call the private
 * constructor, which stores everything in final fields. If any ID is absent, no binding is created
 * and a NullPointerException naming that resource is thrown.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.TouchImageView;
import com.syvolin.cloud.newCloud.media.CloudVideoView;
import com.syvolin.yiplayer.view.CloudAlarmStatusView;
import com.syvolin.yiplayer.view.ContainerRelativeLayout;

/**
 * Every field is final and assigned once in the constructor, so an instance is a fixed snapshot of
 * the tree it was bound to. A fresh inflation needs a new instance from bind or inflate; an old
 * instance keeps pointing at the old views.
 */
public final class ActivityAlertVideoPlayerBallBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to RelativeLayout, and returned by getRoot. It is the same
   * object as the public rlPlayerAlert field, which bind takes from the root itself rather than
   * from an ID lookup.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by the first lookup in bind. A layout lacking this ID fails on it before any other view
   * is checked, and the error message names this ID.
   */
  @NonNull
  public final ImageView albumFullScreen;

  @NonNull
  public final ImageView albumFullScreen2;

  @NonNull
  public final ImageView albumFullScreenFull;

  @NonNull
  public final ImageView albumPlay;

  @NonNull
  public final ImageView albumPlayFull;

  @NonNull
  public final TextView albumTitle;

  @NonNull
  public final ImageView alertArrowDown;

  @NonNull
  public final ImageView alertDelete;

  @NonNull
  public final RecyclerView alertRecyclerView;

  @NonNull
  public final ImageView alertSave;

  @NonNull
  public final ImageView alertShare;

  @NonNull
  public final ImageView alertVoice;

  @NonNull
  public final ImageView alertVoiceFull;

  /**
   * The three CloudVideoView fields come from three distinct IDs, so each is a separate view
   * instance. Driving one of them through this binding does not affect the other two.
   */
  @NonNull
  public final CloudVideoView antsVideoView;

  @NonNull
  public final CloudVideoView antsVideoView2;

  @NonNull
  public final CloudVideoView antsVideoView3;

  @NonNull
  public final Toolbar barTitle;

  @NonNull
  public final CloudAlarmStatusView casv;

  @NonNull
  public final RelativeLayout controlLayout;

  @NonNull
  public final TextView faceDes;

  @NonNull
  public final LinearLayout facelist;

  /**
   * As with the video views, the three TouchImageView fields are separate lookups. bind rejects
   * the tree if any one of them is missing, even when the other two are present.
   */
  @NonNull
  public final TouchImageView ivAlertImg;

  @NonNull
  public final TouchImageView ivAlertImg2;

  @NonNull
  public final TouchImageView ivAlertImg3;

  /**
   * The three ivBlur fields are plain ImageViews found by their own IDs. A view under one of these
   * IDs that is not an ImageView fails the cast when bind assigns it.
   */
  @NonNull
  public final ImageView ivBlur;

  @NonNull
  public final ImageView ivBlur2;

  @NonNull
  public final ImageView ivBlur3;

  @NonNull
  public final ImageView ivE911;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivNavigation;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout ll4GCloudBuyTip;

  @NonNull
  public final LinearLayout llAlarmFace;

  @NonNull
  public final LinearLayout llComplete;

  @NonNull
  public final LinearLayout llMenu;

  /**
   * A binding object rather than a view. bind finds the included view under R.id.aW and hands it
   * to LayoutAlarmAdBinding.bind, so that layout's children are reached as fields of this object.
   */
  @NonNull
  public final LayoutAlarmAdBinding llNoAlarmService;

  @NonNull
  public final LinearLayout llNoCloudService;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final ImageView playShowUpsell;

  @NonNull
  public final RelativeLayout rlAlertImg;

  /**
   * Unlike rlAlertVideo2 and rlAlertVideo3, which are plain RelativeLayouts, this field is typed
   * ContainerRelativeLayout. The view under its ID must be that class, or the assignment in bind
   * fails with a ClassCastException.
   */
  @NonNull
  public final ContainerRelativeLayout rlAlertVideo;

  @NonNull
  public final RelativeLayout rlAlertVideo2;

  @NonNull
  public final RelativeLayout rlAlertVideo3;

  @NonNull
  public final RelativeLayout rlAlertVideoComplete;

  @NonNull
  public final RelativeLayout rlAlertView;

  /**
   * Not looked up by ID. bind assigns it the root view itself, so rlPlayerAlert and getRoot()
   * always return the same object.
   */
  @NonNull
  public final RelativeLayout rlPlayerAlert;

  @NonNull
  public final RelativeLayout rlPurchaseContent;

  @NonNull
  public final RelativeLayout rlTopView;

  @NonNull
  public final RelativeLayout rlTopView2;

  @NonNull
  public final RelativeLayout scrollContent;

  @NonNull
  public final NestedScrollView ssVideoContainer;

  @NonNull
  public final RelativeLayout tvAlertBuy;

  @NonNull
  public final TextView tvAlertFull;

  @NonNull
  public final RelativeLayout tvAlertFullVideo;

  @NonNull
  public final TextView tvAlertReplay;

  @NonNull
  public final TextView tvNoCloudService;

  @NonNull
  public final TextView tvTitle;

  /**
   * A second nested binding. Its view is found under R.id.Q81 and wrapped by
   * LayoutUpsellBinding.bind, so its child views are reached as fields of this object.
   */
  @NonNull
  public final LayoutUpsellBinding upsell;

  @NonNull
  public final TextView videoPlayTime;

  @NonNull
  public final TextView videoPlayTimeFull;

  @NonNull
  public final LinearLayout videoProgressLayout;

  @NonNull
  public final LinearLayout videoProgressLayoutFull;

  @NonNull
  public final RelativeLayout videoRelative;

  @NonNull
  public final RelativeLayout videoRelative2;

  /**
   * Four separate SeekBar fields, each from its own ID. Updating one, for example by setting its
   * progress, leaves the other three unchanged.
   */
  @NonNull
  public final SeekBar videoSeekBar;

  @NonNull
  public final SeekBar videoSeekBar2;

  @NonNull
  public final SeekBar videoSeekBarFull;

  @NonNull
  public final SeekBar videoSeekBarFull2;

  @NonNull
  public final TextView videoTotalTime;

  @NonNull
  public final TextView videoTotalTimeFull;

  @NonNull
  public final ViewPager vpAlertVideoImages;

  private ActivityAlertVideoPlayerBallBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView albumFullScreen, @NonNull ImageView albumFullScreen2,
      @NonNull ImageView albumFullScreenFull, @NonNull ImageView albumPlay,
      @NonNull ImageView albumPlayFull, @NonNull TextView albumTitle,
      @NonNull ImageView alertArrowDown, @NonNull ImageView alertDelete,
      @NonNull RecyclerView alertRecyclerView, @NonNull ImageView alertSave,
      @NonNull ImageView alertShare, @NonNull ImageView alertVoice, @NonNull ImageView alertVoiceFull,
      @NonNull CloudVideoView antsVideoView, @NonNull CloudVideoView antsVideoView2,
      @NonNull CloudVideoView antsVideoView3, @NonNull Toolbar barTitle,
      @NonNull CloudAlarmStatusView casv, @NonNull RelativeLayout controlLayout,
      @NonNull TextView faceDes, @NonNull LinearLayout facelist, @NonNull TouchImageView ivAlertImg,
      @NonNull TouchImageView ivAlertImg2, @NonNull TouchImageView ivAlertImg3,
      @NonNull ImageView ivBlur, @NonNull ImageView ivBlur2, @NonNull ImageView ivBlur3,
      @NonNull ImageView ivE911, @NonNull ImageView ivLeft, @NonNull ImageView ivNavigation,
      @NonNull ImageView ivRight, @NonNull LinearLayout ll4GCloudBuyTip,
      @NonNull LinearLayout llAlarmFace, @NonNull LinearLayout llComplete,
      @NonNull LinearLayout llMenu, @NonNull LayoutAlarmAdBinding llNoAlarmService,
      @NonNull LinearLayout llNoCloudService, @NonNull LinearLayout llTip,
      @NonNull ImageView playShowUpsell, @NonNull RelativeLayout rlAlertImg,
      @NonNull ContainerRelativeLayout rlAlertVideo, @NonNull RelativeLayout rlAlertVideo2,
      @NonNull RelativeLayout rlAlertVideo3, @NonNull RelativeLayout rlAlertVideoComplete,
      @NonNull RelativeLayout rlAlertView, @NonNull RelativeLayout rlPlayerAlert,
      @NonNull RelativeLayout rlPurchaseContent, @NonNull RelativeLayout rlTopView,
      @NonNull RelativeLayout rlTopView2, @NonNull RelativeLayout scrollContent,
      @NonNull NestedScrollView ssVideoContainer, @NonNull RelativeLayout tvAlertBuy,
      @NonNull TextView tvAlertFull, @NonNull RelativeLayout tvAlertFullVideo,
      @NonNull TextView tvAlertReplay, @NonNull TextView tvNoCloudService, @NonNull TextView tvTitle,
      @NonNull LayoutUpsellBinding upsell, @NonNull TextView videoPlayTime,
      @NonNull TextView videoPlayTimeFull, @NonNull LinearLayout videoProgressLayout,
      @NonNull LinearLayout videoProgressLayoutFull, @NonNull RelativeLayout videoRelative,
      @NonNull RelativeLayout videoRelative2, @NonNull SeekBar videoSeekBar,
      @NonNull SeekBar videoSeekBar2, @NonNull SeekBar videoSeekBarFull,
      @NonNull SeekBar videoSeekBarFull2, @NonNull TextView videoTotalTime,
      @NonNull TextView videoTotalTimeFull, @NonNull ViewPager vpAlertVideoImages) {
    // These are plain stores with no checks. The non-null guarantee rests entirely on bind having
    // rejected any missing view before calling here.
    this.rootView = rootView;
    this.albumFullScreen = albumFullScreen;
    this.albumFullScreen2 = albumFullScreen2;
    this.albumFullScreenFull = albumFullScreenFull;
    this.albumPlay = albumPlay;
    this.albumPlayFull = albumPlayFull;
    this.albumTitle = albumTitle;
    this.alertArrowDown = alertArrowDown;
    this.alertDelete = alertDelete;
    this.alertRecyclerView = alertRecyclerView;
    this.alertSave = alertSave;
    this.alertShare = alertShare;
    this.alertVoice = alertVoice;
    this.alertVoiceFull = alertVoiceFull;
    this.antsVideoView = antsVideoView;
    this.antsVideoView2 = antsVideoView2;
    this.antsVideoView3 = antsVideoView3;
    this.barTitle = barTitle;
    this.casv = casv;
    this.controlLayout = controlLayout;
    this.faceDes = faceDes;
    this.facelist = facelist;
    this.ivAlertImg = ivAlertImg;
    this.ivAlertImg2 = ivAlertImg2;
    this.ivAlertImg3 = ivAlertImg3;
    this.ivBlur = ivBlur;
    this.ivBlur2 = ivBlur2;
    this.ivBlur3 = ivBlur3;
    this.ivE911 = ivE911;
    this.ivLeft = ivLeft;
    this.ivNavigation = ivNavigation;
    this.ivRight = ivRight;
    this.ll4GCloudBuyTip = ll4GCloudBuyTip;
    this.llAlarmFace = llAlarmFace;
    this.llComplete = llComplete;
    this.llMenu = llMenu;
    this.llNoAlarmService = llNoAlarmService;
    this.llNoCloudService = llNoCloudService;
    this.llTip = llTip;
    this.playShowUpsell = playShowUpsell;
    this.rlAlertImg = rlAlertImg;
    this.rlAlertVideo = rlAlertVideo;
    this.rlAlertVideo2 = rlAlertVideo2;
    this.rlAlertVideo3 = rlAlertVideo3;
    this.rlAlertVideoComplete = rlAlertVideoComplete;
    this.rlAlertView = rlAlertView;
    this.rlPlayerAlert = rlPlayerAlert;
    this.rlPurchaseContent = rlPurchaseContent;
    this.rlTopView = rlTopView;
    this.rlTopView2 = rlTopView2;
    this.scrollContent = scrollContent;
    this.ssVideoContainer = ssVideoContainer;
    this.tvAlertBuy = tvAlertBuy;
    this.tvAlertFull = tvAlertFull;
    this.tvAlertFullVideo = tvAlertFullVideo;
    this.tvAlertReplay = tvAlertReplay;
    this.tvNoCloudService = tvNoCloudService;
    this.tvTitle = tvTitle;
    this.upsell = upsell;
    this.videoPlayTime = videoPlayTime;
    this.videoPlayTimeFull = videoPlayTimeFull;
    this.videoProgressLayout = videoProgressLayout;
    this.videoProgressLayoutFull = videoProgressLayoutFull;
    this.videoRelative = videoRelative;
    this.videoRelative2 = videoRelative2;
    this.videoSeekBar = videoSeekBar;
    this.videoSeekBar2 = videoSeekBar2;
    this.videoSeekBarFull = videoSeekBarFull;
    this.videoSeekBarFull2 = videoSeekBarFull2;
    this.videoTotalTime = videoTotalTime;
    this.videoTotalTimeFull = videoTotalTimeFull;
    this.vpAlertVideoImages = vpAlertVideoImages;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlertVideoPlayerBallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlertVideoPlayerBallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here, even when attaching, makes inflate return the layout root instead of the
    // parent. The parent is still used to create the root's LayoutParams, so adding it by hand
    // below keeps the sizes from the XML.
    View root = inflater.inflate(R.layout.c0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout root, not the parent, so every lookup searches only the inflated
    // tree.
    return bind(root);
  }

  @NonNull
  public static ActivityAlertVideoPlayerBallBinding bind(@NonNull View rootView) {
    // Looks up every required view in turn; the first missing one leaves the block
    // with its ID kept for the error message.
    int id;
    // A break jumps to the code after this block, skipping the return. The normal path returns
    // from inside, so the code after the block runs only when a view is missing.
    missingId: {
      // id is reassigned before each lookup, so at a break it holds the ID that just failed.
      // Example: if the first view is found but R.id.l2 is not, id still equals R.id.l2 and the
      // message names that resource.
      id = R.id.k2;
      // The generic return type is inferred from this variable, so the cast happens on assignment.
      // A view with this ID but a different class throws ClassCastException instead of breaking
      // out of the block.
      ImageView albumFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (albumFullScreen == null) {
        break missingId;
      }

      id = R.id.l2;
      ImageView albumFullScreen2 = ViewBindings.findChildViewById(rootView, id);
      if (albumFullScreen2 == null) {
        break missingId;
      }

      id = R.id.m2;
      ImageView albumFullScreenFull = ViewBindings.findChildViewById(rootView, id);
      if (albumFullScreenFull == null) {
        break missingId;
      }

      id = R.id.q2;
      ImageView albumPlay = ViewBindings.findChildViewById(rootView, id);
      if (albumPlay == null) {
        break missingId;
      }

      id = R.id.r2;
      ImageView albumPlayFull = ViewBindings.findChildViewById(rootView, id);
      if (albumPlayFull == null) {
        break missingId;
      }

      id = R.id.v2;
      TextView albumTitle = ViewBindings.findChildViewById(rootView, id);
      if (albumTitle == null) {
        break missingId;
      }

      id = R.id.z2;
      ImageView alertArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (alertArrowDown == null) {
        break missingId;
      }

      id = R.id.C2;
      ImageView alertDelete = ViewBindings.findChildViewById(rootView, id);
      if (alertDelete == null) {
        break missingId;
      }

      id = R.id.O2;
      RecyclerView alertRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (alertRecyclerView == null) {
        break missingId;
      }

      id = R.id.P2;
      ImageView alertSave = ViewBindings.findChildViewById(rootView, id);
      if (alertSave == null) {
        break missingId;
      }

      id = R.id.S2;
      ImageView alertShare = ViewBindings.findChildViewById(rootView, id);
      if (alertShare == null) {
        break missingId;
      }

      id = R.id.b3;
      ImageView alertVoice = ViewBindings.findChildViewById(rootView, id);
      if (alertVoice == null) {
        break missingId;
      }

      id = R.id.c3;
      ImageView alertVoiceFull = ViewBindings.findChildViewById(rootView, id);
      if (alertVoiceFull == null) {
        break missingId;
      }

      // CloudVideoView comes from a separate library. Only the ID and class are checked here; no
      // player state is set up by this binding.
      id = R.id.B3;
      CloudVideoView antsVideoView = ViewBindings.findChildViewById(rootView, id);
      if (antsVideoView == null) {
        break missingId;
      }

      id = R.id.C3;
      CloudVideoView antsVideoView2 = ViewBindings.findChildViewById(rootView, id);
      if (antsVideoView2 == null) {
        break missingId;
      }

      id = R.id.D3;
      CloudVideoView antsVideoView3 = ViewBindings.findChildViewById(rootView, id);
      if (antsVideoView3 == null) {
        break missingId;
      }

      id = R.id.t5;
      Toolbar barTitle = ViewBindings.findChildViewById(rootView, id);
      if (barTitle == null) {
        break missingId;
      }

      id = R.id.Qc;
      CloudAlarmStatusView casv = ViewBindings.findChildViewById(rootView, id);
      if (casv == null) {
        break missingId;
      }

      id = R.id.Vg;
      RelativeLayout controlLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlLayout == null) {
        break missingId;
      }

      id = R.id.op;
      TextView faceDes = ViewBindings.findChildViewById(rootView, id);
      if (faceDes == null) {
        break missingId;
      }

      id = R.id.sp;
      LinearLayout facelist = ViewBindings.findChildViewById(rootView, id);
      if (facelist == null) {
        break missingId;
      }

      id = R.id.oD;
      TouchImageView ivAlertImg = ViewBindings.findChildViewById(rootView, id);
      if (ivAlertImg == null) {
        break missingId;
      }

      id = R.id.pD;
      TouchImageView ivAlertImg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAlertImg2 == null) {
        break missingId;
      }

      id = R.id.qD;
      TouchImageView ivAlertImg3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAlertImg3 == null) {
        break missingId;
      }

      id = R.id.iE;
      ImageView ivBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivBlur == null) {
        break missingId;
      }

      id = R.id.jE;
      ImageView ivBlur2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBlur2 == null) {
        break missingId;
      }

      id = R.id.kE;
      ImageView ivBlur3 = ViewBindings.findChildViewById(rootView, id);
      if (ivBlur3 == null) {
        break missingId;
      }

      id = R.id.VF;
      ImageView ivE911 = ViewBindings.findChildViewById(rootView, id);
      if (ivE911 == null) {
        break missingId;
      }

      id = R.id.rM;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.FH;
      ImageView ivNavigation = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigation == null) {
        break missingId;
      }

      id = R.id.CM;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.TO;
      LinearLayout ll4GCloudBuyTip = ViewBindings.findChildViewById(rootView, id);
      if (ll4GCloudBuyTip == null) {
        break missingId;
      }

      id = R.id.CP;
      LinearLayout llAlarmFace = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmFace == null) {
        break missingId;
      }

      id = R.id.gS;
      LinearLayout llComplete = ViewBindings.findChildViewById(rootView, id);
      if (llComplete == null) {
        break missingId;
      }

      id = R.id.tV;
      LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.aW;
      // Looked up as a plain View, because only the included layout's root is needed here before
      // it is handed to the nested binding.
      View noAlarmServiceView = ViewBindings.findChildViewById(rootView, id);
      if (noAlarmServiceView == null) {
        break missingId;
      }
      // The nested bind runs only after the included root was found. If it throws, the exception
      // leaves this method and none of the later lookups run.
      LayoutAlarmAdBinding llNoAlarmService = LayoutAlarmAdBinding.bind(noAlarmServiceView);

      id = R.id.fW;
      LinearLayout llNoCloudService = ViewBindings.findChildViewById(rootView, id);
      if (llNoCloudService == null) {
        break missingId;
      }

      id = R.id.LZ;
      LinearLayout llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.ae0;
      ImageView playShowUpsell = ViewBindings.findChildViewById(rootView, id);
      if (playShowUpsell == null) {
        break missingId;
      }

      id = R.id.Ai0;
      RelativeLayout rlAlertImg = ViewBindings.findChildViewById(rootView, id);
      if (rlAlertImg == null) {
        break missingId;
      }

      id = R.id.Ci0;
      ContainerRelativeLayout rlAlertVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlAlertVideo == null) {
        break missingId;
      }

      id = R.id.Di0;
      RelativeLayout rlAlertVideo2 = ViewBindings.findChildViewById(rootView, id);
      if (rlAlertVideo2 == null) {
        break missingId;
      }

      id = R.id.Ei0;
      RelativeLayout rlAlertVideo3 = ViewBindings.findChildViewById(rootView, id);
      if (rlAlertVideo3 == null) {
        break missingId;
      }

      id = R.id.Fi0;
      RelativeLayout rlAlertVideoComplete = ViewBindings.findChildViewById(rootView, id);
      if (rlAlertVideoComplete == null) {
        break missingId;
      }

      id = R.id.Gi0;
      RelativeLayout rlAlertView = ViewBindings.findChildViewById(rootView, id);
      if (rlAlertView == null) {
        break missingId;
      }

      // This cast runs partway through the lookups. A root of another class therefore fails here
      // with ClassCastException, after the earlier views were already found.
      RelativeLayout rlPlayerAlert = (RelativeLayout) rootView;

      id = R.id.Fk0;
      RelativeLayout rlPurchaseContent = ViewBindings.findChildViewById(rootView, id);
      if (rlPurchaseContent == null) {
        break missingId;
      }

      id = R.id.yl0;
      RelativeLayout rlTopView = ViewBindings.findChildViewById(rootView, id);
      if (rlTopView == null) {
        break missingId;
      }

      id = R.id.zl0;
      RelativeLayout rlTopView2 = ViewBindings.findChildViewById(rootView, id);
      if (rlTopView2 == null) {
        break missingId;
      }

      id = R.id.kp0;
      RelativeLayout scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.RB0;
      NestedScrollView ssVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (ssVideoContainer == null) {
        break missingId;
      }

      id = R.id.MK0;
      RelativeLayout tvAlertBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertBuy == null) {
        break missingId;
      }

      id = R.id.RK0;
      TextView tvAlertFull = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertFull == null) {
        break missingId;
      }

      id = R.id.SK0;
      RelativeLayout tvAlertFullVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertFullVideo == null) {
        break missingId;
      }

      id = R.id.UK0;
      TextView tvAlertReplay = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertReplay == null) {
        break missingId;
      }

      id = R.id.yU0;
      TextView tvNoCloudService = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCloudService == null) {
        break missingId;
      }

      id = R.id.c11;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.Q81;
      // The same pattern as the alarm-ad include: find the included root by ID and break out if it
      // is absent.
      View upsellView = ViewBindings.findChildViewById(rootView, id);
      if (upsellView == null) {
        break missingId;
      }
      // As with llNoAlarmService, the nested binding's own checks run here. Any exception from
      // them stops this method before the remaining video views are looked up.
      LayoutUpsellBinding upsell = LayoutUpsellBinding.bind(upsellView);

      id = R.id.X91;
      TextView videoPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayTime == null) {
        break missingId;
      }

      id = R.id.Y91;
      TextView videoPlayTimeFull = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayTimeFull == null) {
        break missingId;
      }

      id = R.id.da1;
      LinearLayout videoProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoProgressLayout == null) {
        break missingId;
      }

      id = R.id.ea1;
      LinearLayout videoProgressLayoutFull = ViewBindings.findChildViewById(rootView, id);
      if (videoProgressLayoutFull == null) {
        break missingId;
      }

      id = R.id.fa1;
      RelativeLayout videoRelative = ViewBindings.findChildViewById(rootView, id);
      if (videoRelative == null) {
        break missingId;
      }

      id = R.id.ga1;
      RelativeLayout videoRelative2 = ViewBindings.findChildViewById(rootView, id);
      if (videoRelative2 == null) {
        break missingId;
      }

      id = R.id.ha1;
      SeekBar videoSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (videoSeekBar == null) {
        break missingId;
      }

      id = R.id.ia1;
      SeekBar videoSeekBar2 = ViewBindings.findChildViewById(rootView, id);
      if (videoSeekBar2 == null) {
        break missingId;
      }

      id = R.id.ja1;
      SeekBar videoSeekBarFull = ViewBindings.findChildViewById(rootView, id);
      if (videoSeekBarFull == null) {
        break missingId;
      }

      id = R.id.ka1;
      SeekBar videoSeekBarFull2 = ViewBindings.findChildViewById(rootView, id);
      if (videoSeekBarFull2 == null) {
        break missingId;
      }

      id = R.id.ma1;
      TextView videoTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (videoTotalTime == null) {
        break missingId;
      }

      id = R.id.na1;
      TextView videoTotalTimeFull = ViewBindings.findChildViewById(rootView, id);
      if (videoTotalTimeFull == null) {
        break missingId;
      }

      id = R.id.ec1;
      // This is the last lookup. Reaching the return below means every required view was found and
      // had the expected class.
      ViewPager vpAlertVideoImages = ViewBindings.findChildViewById(rootView, id);
      if (vpAlertVideoImages == null) {
        break missingId;
      }

      // The arguments are positional and must follow the constructor's parameter order. Many
      // neighbours share a type, such as ImageView or RelativeLayout, so swapping two would still
      // compile but would wire the wrong views to the fields.
      return new ActivityAlertVideoPlayerBallBinding((RelativeLayout) rootView, albumFullScreen,
          albumFullScreen2, albumFullScreenFull, albumPlay, albumPlayFull, albumTitle,
          alertArrowDown, alertDelete, alertRecyclerView, alertSave, alertShare, alertVoice,
          alertVoiceFull, antsVideoView, antsVideoView2, antsVideoView3, barTitle, casv,
          controlLayout, faceDes, facelist, ivAlertImg, ivAlertImg2, ivAlertImg3, ivBlur, ivBlur2,
          ivBlur3, ivE911, ivLeft, ivNavigation, ivRight, ll4GCloudBuyTip, llAlarmFace, llComplete,
          llMenu, llNoAlarmService, llNoCloudService, llTip, playShowUpsell, rlAlertImg,
          rlAlertVideo, rlAlertVideo2, rlAlertVideo3, rlAlertVideoComplete, rlAlertView,
          rlPlayerAlert, rlPurchaseContent, rlTopView, rlTopView2, scrollContent, ssVideoContainer,
          tvAlertBuy, tvAlertFull, tvAlertFullVideo, tvAlertReplay, tvNoCloudService, tvTitle,
          upsell, videoPlayTime, videoPlayTimeFull, videoProgressLayout, videoProgressLayoutFull,
          videoRelative, videoRelative2, videoSeekBar, videoSeekBar2, videoSeekBarFull,
          videoSeekBarFull2, videoTotalTime, videoTotalTimeFull, vpAlertVideoImages);
    }
    // Turns the failed numeric ID into its resource name, in the package:type/entry form returned
    // by Resources.getResourceName, so the message shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, not as a null binding. Callers can rely
    // on any returned instance having every field set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
