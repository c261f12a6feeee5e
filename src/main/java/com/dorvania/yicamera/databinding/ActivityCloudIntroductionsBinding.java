/*
 * Holds typed references to twenty-two descendant views of one inflated layout with a
 * RelativeLayout root, among them a PlayerView and a ShadowLayout. inflate turns the layout
 * resource into a view tree and hands it to bind. bind can also be used on a tree inflated
 * elsewhere. bind checks every required view in a fixed order and builds the holder only when all
 * are found; otherwise it throws with the name of the first missing ID. The holder keeps no state
 * beyond these references.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.account.shadowlayout.ShadowLayout;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * The constructor is private, so bind is the only place instances are created, and any instance
 * has passed every lookup.
 */
public final class ActivityCloudIntroductionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextView btnSeeAllFeatures;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final ImageView ivSaveAllVideo;

  @NonNull
  public final ImageView ivSmartAI;

  @NonNull
  public final ImageView ivVideoRecording;

  /**
   * Declared as a TextView, so the view under this ID must be a TextView or the binding fails with
   * ClassCastException.
   */
  @NonNull
  public final TextView logoImageView;

  /**
   * This class only holds the PlayerView; it neither attaches nor releases any player.
   */
  @NonNull
  public final PlayerView player;

  /**
   * Typed as ShadowLayout, so the view under this ID must be that class or a subclass of it.
   */
  @NonNull
  public final ShadowLayout rlOne;

  @NonNull
  public final RelativeLayout rlSmartAI;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * skipButton and btnSkip are separate fields bound to different IDs, and each must exist in the
   * layout.
   */
  @NonNull
  public final Button skipButton;

  @NonNull
  public final TextView tvCloudTip;

  @NonNull
  public final TextView tvSaveAllVideo;

  @NonNull
  public final TextView tvSmartAI;

  @NonNull
  public final TextView tvSmartAINote;

  @NonNull
  public final TextView tvSmartAINoteDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVideoRecording;

  @NonNull
  public final TextView tvVideoRecordingDesc;

  /**
   * Parameters follow the same order as the lookups in bind, so adding a view means changing this
   * signature, the field list and the constructor call in bind together.
   */
  private ActivityCloudIntroductionsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backButton, @NonNull Button btnNext, @NonNull TextView btnSeeAllFeatures,
      @NonNull Button btnSkip, @NonNull ImageView ivAlbum, @NonNull ImageView ivSaveAllVideo,
      @NonNull ImageView ivSmartAI, @NonNull ImageView ivVideoRecording,
      @NonNull TextView logoImageView, @NonNull PlayerView player, @NonNull ShadowLayout rlOne,
      @NonNull RelativeLayout rlSmartAI, @NonNull RelativeLayout rlTitle, @NonNull Button skipButton,
      @NonNull TextView tvCloudTip, @NonNull TextView tvSaveAllVideo, @NonNull TextView tvSmartAI,
      @NonNull TextView tvSmartAINote, @NonNull TextView tvSmartAINoteDesc,
      @NonNull TextView tvTitle, @NonNull TextView tvVideoRecording,
      @NonNull TextView tvVideoRecordingDesc) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.btnNext = btnNext;
    this.btnSeeAllFeatures = btnSeeAllFeatures;
    this.btnSkip = btnSkip;
    this.ivAlbum = ivAlbum;
    this.ivSaveAllVideo = ivSaveAllVideo;
    this.ivSmartAI = ivSmartAI;
    this.ivVideoRecording = ivVideoRecording;
    this.logoImageView = logoImageView;
    this.player = player;
    this.rlOne = rlOne;
    this.rlSmartAI = rlSmartAI;
    this.rlTitle = rlTitle;
    this.skipButton = skipButton;
    this.tvCloudTip = tvCloudTip;
    this.tvSaveAllVideo = tvSaveAllVideo;
    this.tvSmartAI = tvSmartAI;
    this.tvSmartAINote = tvSmartAINote;
    this.tvSmartAINoteDesc = tvSmartAINoteDesc;
    this.tvTitle = tvTitle;
    this.tvVideoRecording = tvVideoRecording;
    this.tvVideoRecordingDesc = tvVideoRecordingDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudIntroductionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout params are not resolved against a container,
    // and the returned tree is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudIntroductionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, because the parent only supplies layout
    // params here; attaching is done by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.x2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudIntroductionsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one not found is reported by its ID.
    int id;
    // Lookups run in field order and stop at the first miss, and id is set before each one so the
    // error path knows which lookup failed. The generic lookup casts to each declared type, so a
    // view of the wrong class under a listed ID throws ClassCastException instead.
    missingId: {
      id = R.id.i5;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.g9;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.D9;
      TextView btnSeeAllFeatures = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeAllFeatures == null) {
        break missingId;
      }

      id = R.id.O9;
      Button btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      // Example: if backButton, btnNext, btnSeeAllFeatures and btnSkip are found but nothing
      // carries R.id.jD, the break leaves id at R.id.jD and the exception names that resource. The
      // seventeen later lookups never run.
      id = R.id.jD;
      ImageView ivAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.WI;
      ImageView ivSaveAllVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveAllVideo == null) {
        break missingId;
      }

      id = R.id.JJ;
      ImageView ivSmartAI = ViewBindings.findChildViewById(rootView, id);
      if (ivSmartAI == null) {
        break missingId;
      }

      id = R.id.SK;
      ImageView ivVideoRecording = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoRecording == null) {
        break missingId;
      }

      id = R.id.Z10;
      TextView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.de0;
      PlayerView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.pm0;
      ShadowLayout rlOne = ViewBindings.findChildViewById(rootView, id);
      if (rlOne == null) {
        break missingId;
      }

      id = R.id.el0;
      RelativeLayout rlSmartAI = ViewBindings.findChildViewById(rootView, id);
      if (rlSmartAI == null) {
        break missingId;
      }

      id = R.id.sl0;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.OA0;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.JO0;
      TextView tvCloudTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudTip == null) {
        break missingId;
      }

      id = R.id.RX0;
      TextView tvSaveAllVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveAllVideo == null) {
        break missingId;
      }

      id = R.id.pZ0;
      TextView tvSmartAI = ViewBindings.findChildViewById(rootView, id);
      if (tvSmartAI == null) {
        break missingId;
      }

      id = R.id.tZ0;
      TextView tvSmartAINote = ViewBindings.findChildViewById(rootView, id);
      if (tvSmartAINote == null) {
        break missingId;
      }

      id = R.id.uZ0;
      TextView tvSmartAINoteDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSmartAINoteDesc == null) {
        break missingId;
      }

      id = R.id.c11;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.E21;
      TextView tvVideoRecording = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoRecording == null) {
        break missingId;
      }

      id = R.id.F21;
      TextView tvVideoRecordingDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoRecordingDesc == null) {
        break missingId;
      }

      // The root is cast here, so a tree whose top view is not a RelativeLayout fails with
      // ClassCastException even after all lookups succeed.
      return new ActivityCloudIntroductionsBinding((RelativeLayout) rootView, backButton, btnNext,
          btnSeeAllFeatures, btnSkip, ivAlbum, ivSaveAllVideo, ivSmartAI, ivVideoRecording,
          logoImageView, player, rlOne, rlSmartAI, rlTitle, skipButton, tvCloudTip, tvSaveAllVideo,
          tvSmartAI, tvSmartAINote, tvSmartAINoteDesc, tvTitle, tvVideoRecording,
          tvVideoRecordingDesc);
    }
    // getResourceName yields the full package:type/name form, which is appended to the fixed
    // prefix to build the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
