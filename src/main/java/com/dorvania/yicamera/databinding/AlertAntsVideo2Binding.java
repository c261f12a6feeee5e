/*
 * Binds the alert_ants_video2 layout to typed references: a RelativeLayout root holding two video
 * views, image and text controls, layout groups, two seek bars and three included sub-layouts,
 * each exposed through its own binding. inflate creates the view tree and passes its root to bind.
 * bind resolves every child in a fixed order inside one labeled block and constructs the holder
 * only when all lookups succeed. The first missing view ends the search and is reported by
 * resource name, so a layout that drops or renames an ID fails on the first call rather than
 * leaving a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.media.IjkVideoView;
import com.syvolin.cloud.newCloud.media.CloudVideoView;
import com.syvolin.yiplayer.databinding.LayoutAlarmReminderBinding;
import com.syvolin.yiplayer.databinding.LayoutUnpaidReminderBinding;

public final class AlertAntsVideo2Binding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot. The rlAlertVideo field refers to the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView albumFullScreen;

  @NonNull
  public final ImageView albumPlay;

  @NonNull
  public final ImageView alertSnap;

  @NonNull
  public final ImageView alertVoice;

  /**
   * findChildViewById returns a generic View type. If the view under this ID, or under
   * cloud_video_view, is of another class, the typed assignment in bind throws ClassCastException
   * instead of the missing-view exception.
   */
  @NonNull
  public final IjkVideoView antsVideoView;

  @NonNull
  public final CloudVideoView cloudVideoView;

  @NonNull
  public final ImageView ivBlur;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  /**
   * Included sub-layouts are held as their own binding objects rather than as views, so their
   * inner widgets are reached through these fields.
   */
  @NonNull
  public final LayoutAlarmReminderBinding llAlarmReminder;

  @NonNull
  public final LayoutUnpaidReminderBinding llAlarmUnpaidReminder;

  @NonNull
  public final LinearLayout llComplete;

  @NonNull
  public final LayoutAlarmAdBinding llNoAlarmService;

  @NonNull
  public final LinearLayout llNoCloudService;

  @NonNull
  public final LinearLayout llTip;

  /**
   * Not a child lookup: bind assigns the root itself here, so this field and getRoot return the
   * same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlAlertVideo;

  @NonNull
  public final RelativeLayout rlAlertVideoComplete;

  @NonNull
  public final RelativeLayout tvAlertBuy;

  @NonNull
  public final TextView tvAlertFull;

  @NonNull
  public final RelativeLayout tvAlertFullVideo;

  @NonNull
  public final TextView tvAlertReplay;

  @NonNull
  public final TextView tvNoAlarmService;

  @NonNull
  public final TextView tvNoCloudService;

  @NonNull
  public final TextView tvNoCloudServiceDesc;

  @NonNull
  public final TextView tvNoCloudServiceTitle;

  @NonNull
  public final TextView videoPlayTime;

  @NonNull
  public final LinearLayout videoProgressLayout;

  @NonNull
  public final SeekBar videoSeekBar;

  @NonNull
  public final SeekBar videoSeekBar2;

  @NonNull
  public final TextView videoTotalTime;

  /**
   * Private so that instances come only from bind, which has already checked every reference for
   * null. The argument order must match the call at the end of bind exactly, because several
   * neighbouring parameters share a type and a swap would still compile.
   */
  private AlertAntsVideo2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView albumFullScreen, @NonNull ImageView albumPlay,
      @NonNull ImageView alertSnap, @NonNull ImageView alertVoice,
      @NonNull IjkVideoView antsVideoView, @NonNull CloudVideoView cloudVideoView,
      @NonNull ImageView ivBlur, @NonNull ImageView ivLeft, @NonNull ImageView ivRight,
      @NonNull LayoutAlarmReminderBinding llAlarmReminder,
      @NonNull LayoutUnpaidReminderBinding llAlarmUnpaidReminder,
      @NonNull LinearLayout llComplete, @NonNull LayoutAlarmAdBinding llNoAlarmService,
      @NonNull LinearLayout llNoCloudService, @NonNull LinearLayout llTip,
      @NonNull RelativeLayout rlAlertVideo, @NonNull RelativeLayout rlAlertVideoComplete,
      @NonNull RelativeLayout tvAlertBuy, @NonNull TextView tvAlertFull,
      @NonNull RelativeLayout tvAlertFullVideo, @NonNull TextView tvAlertReplay,
      @NonNull TextView tvNoAlarmService, @NonNull TextView tvNoCloudService,
      @NonNull TextView tvNoCloudServiceDesc, @NonNull TextView tvNoCloudServiceTitle,
      @NonNull TextView videoPlayTime, @NonNull LinearLayout videoProgressLayout,
      @NonNull SeekBar videoSeekBar, @NonNull SeekBar videoSeekBar2,
      @NonNull TextView videoTotalTime) {
    this.rootView = rootView;
    this.albumFullScreen = albumFullScreen;
    this.albumPlay = albumPlay;
    this.alertSnap = alertSnap;
    this.alertVoice = alertVoice;
    this.antsVideoView = antsVideoView;
    this.cloudVideoView = cloudVideoView;
    this.ivBlur = ivBlur;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.llAlarmReminder = llAlarmReminder;
    this.llAlarmUnpaidReminder = llAlarmUnpaidReminder;
    this.llComplete = llComplete;
    this.llNoAlarmService = llNoAlarmService;
    this.llNoCloudService = llNoCloudService;
    this.llTip = llTip;
    this.rlAlertVideo = rlAlertVideo;
    this.rlAlertVideoComplete = rlAlertVideoComplete;
    this.tvAlertBuy = tvAlertBuy;
    this.tvAlertFull = tvAlertFull;
    this.tvAlertFullVideo = tvAlertFullVideo;
    this.tvAlertReplay = tvAlertReplay;
    this.tvNoAlarmService = tvNoAlarmService;
    this.tvNoCloudService = tvNoCloudService;
    this.tvNoCloudServiceDesc = tvNoCloudServiceDesc;
    this.tvNoCloudServiceTitle = tvNoCloudServiceTitle;
    this.videoPlayTime = videoPlayTime;
    this.videoProgressLayout = videoProgressLayout;
    this.videoSeekBar = videoSeekBar;
    this.videoSeekBar2 = videoSeekBar2;
    this.videoTotalTime = videoTotalTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is left
   * detached.
   */
  @NonNull
  public static AlertAntsVideo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertAntsVideo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the explicit addView rather than by inflate, so the root is
    // fully inflated before it joins the parent; passing the parent still lets it supply layout
    // params. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.alert_ants_video2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order below and stop at the first null, so no later ID is checked once one
   * is missing. Example: if iv_left is absent, id still holds R.id.iv_left at the break, the
   * message names iv_left, and iv_right is never searched.
   */
  @NonNull
  public static AlertAntsVideo2Binding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the exception, so
    // the holder is built only when no lookup failed.
    missingId: {
      id = R.id.album_full_screen;
      ImageView albumFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (albumFullScreen == null) {
        break missingId;
      }

      id = R.id.album_play;
      ImageView albumPlay = ViewBindings.findChildViewById(rootView, id);
      if (albumPlay == null) {
        break missingId;
      }

      id = R.id.alert_snap;
      ImageView alertSnap = ViewBindings.findChildViewById(rootView, id);
      if (alertSnap == null) {
        break missingId;
      }

      id = R.id.alert_voice;
      ImageView alertVoice = ViewBindings.findChildViewById(rootView, id);
      if (alertVoice == null) {
        break missingId;
      }

      id = R.id.ants_video_view;
      IjkVideoView antsVideoView = ViewBindings.findChildViewById(rootView, id);
      if (antsVideoView == null) {
        break missingId;
      }

      id = R.id.cloud_video_view;
      CloudVideoView cloudVideoView = ViewBindings.findChildViewById(rootView, id);
      if (cloudVideoView == null) {
        break missingId;
      }

      id = R.id.iv_blur;
      ImageView ivBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivBlur == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      // An included layout is first found as a plain View, so its presence is checked with the
      // same null test before it is handed to the nested binding.
      id = R.id.ll_alarm_reminder;
      View llAlarmReminder = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmReminder == null) {
        break missingId;
      }
      // The include is bound right after its own null check and before the later lookups, so
      // whatever the nested bind does happens ahead of any later missing ID in this layout.
      LayoutAlarmReminderBinding binding_llAlarmReminder = LayoutAlarmReminderBinding.bind(llAlarmReminder);

      id = R.id.ll_alarm_unpaid_reminder;
      View llAlarmUnpaidReminder = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmUnpaidReminder == null) {
        break missingId;
      }
      LayoutUnpaidReminderBinding binding_llAlarmUnpaidReminder = LayoutUnpaidReminderBinding.bind(llAlarmUnpaidReminder);

      id = R.id.ll_complete;
      LinearLayout llComplete = ViewBindings.findChildViewById(rootView, id);
      if (llComplete == null) {
        break missingId;
      }

      // LayoutAlarmAdBinding comes from this package, unlike the other two included bindings,
      // which are imported from com.syvolin.yiplayer.databinding.
      id = R.id.ll_no_alarm_service;
      View llNoAlarmService = ViewBindings.findChildViewById(rootView, id);
      if (llNoAlarmService == null) {
        break missingId;
      }
      LayoutAlarmAdBinding binding_llNoAlarmService = LayoutAlarmAdBinding.bind(llNoAlarmService);

      id = R.id.ll_no_cloud_service;
      LinearLayout llNoCloudService = ViewBindings.findChildViewById(rootView, id);
      if (llNoCloudService == null) {
        break missingId;
      }

      id = R.id.ll_tip;
      LinearLayout llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      // findChildViewById searches the root's descendants, not the root itself, so the root fills
      // rlAlertVideo by a cast. No id is set because this step cannot fail as a missing view; it
      // fails only with ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlAlertVideo = (RelativeLayout) rootView;

      id = R.id.rl_alert_video_complete;
      RelativeLayout rlAlertVideoComplete = ViewBindings.findChildViewById(rootView, id);
      if (rlAlertVideoComplete == null) {
        break missingId;
      }

      id = R.id.tv_alert_buy;
      RelativeLayout tvAlertBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertBuy == null) {
        break missingId;
      }

      id = R.id.tv_alert_full;
      TextView tvAlertFull = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertFull == null) {
        break missingId;
      }

      id = R.id.tv_alert_full_video;
      RelativeLayout tvAlertFullVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertFullVideo == null) {
        break missingId;
      }

      id = R.id.tv_alert_replay;
      TextView tvAlertReplay = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertReplay == null) {
        break missingId;
      }

      id = R.id.tv_no_alarm_service;
      TextView tvNoAlarmService = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAlarmService == null) {
        break missingId;
      }

      id = R.id.tv_no_cloud_service;
      TextView tvNoCloudService = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCloudService == null) {
        break missingId;
      }

      id = R.id.tv_no_cloud_service_desc;
      TextView tvNoCloudServiceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCloudServiceDesc == null) {
        break missingId;
      }

      id = R.id.tv_no_cloud_service_title;
      TextView tvNoCloudServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCloudServiceTitle == null) {
        break missingId;
      }

      id = R.id.video_play_time;
      TextView videoPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayTime == null) {
        break missingId;
      }

      id = R.id.video_progress_layout;
      LinearLayout videoProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoProgressLayout == null) {
        break missingId;
      }

      id = R.id.video_seek_bar;
      SeekBar videoSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (videoSeekBar == null) {
        break missingId;
      }

      id = R.id.video_seek_bar2;
      SeekBar videoSeekBar2 = ViewBindings.findChildViewById(rootView, id);
      if (videoSeekBar2 == null) {
        break missingId;
      }

      id = R.id.video_total_time;
      TextView videoTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (videoTotalTime == null) {
        break missingId;
      }

      // rootView is cast again for the root field and is the same object as rlAlertVideo.
      return new AlertAntsVideo2Binding((RelativeLayout) rootView, albumFullScreen, albumPlay,
          alertSnap, alertVoice, antsVideoView, cloudVideoView, ivBlur, ivLeft, ivRight,
          binding_llAlarmReminder, binding_llAlarmUnpaidReminder, llComplete, binding_llNoAlarmService,
          llNoCloudService, llTip, rlAlertVideo, rlAlertVideoComplete, tvAlertBuy, tvAlertFull,
          tvAlertFullVideo, tvAlertReplay, tvNoAlarmService, tvNoCloudService, tvNoCloudServiceDesc,
          tvNoCloudServiceTitle, videoPlayTime, videoProgressLayout, videoSeekBar, videoSeekBar2,
          videoTotalTime);
    }
    // getResourceName yields a qualified name such as "com.dorvania.yicamera:id/iv_blur", so the
    // message names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown here for a layout mismatch, so callers of bind or inflate see
    // this exception type rather than meeting a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
