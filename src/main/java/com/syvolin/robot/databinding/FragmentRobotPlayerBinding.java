/*
 * Typed binding for the robot player screen, rooted at a ConstraintLayout and holding seventeen
 * child views: a direction control, several image and text controls, a camera progress container,
 * and a video player. inflate builds the tree and hands it to bind, which resolves each child by
 * ID in a fixed order and stops at the first absent one. Every public field is final and set once
 * by the private constructor, so a binding never changes after bind returns.
 */
package com.syvolin.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.camera.sdk.AntsVideoPlayer3;
import com.syvolin.robot.R;
import com.syvolin.robot.view.DirectionCtrlView;

public final class FragmentRobotPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DirectionCtrlView directionCtrlView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as TextView despite its iv prefix, like ivL, ivM, ivN, ivR and ivS; callers get text
   * APIs, not ImageView ones.
   */
  @NonNull
  public final TextView ivC;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivFresh;

  @NonNull
  public final ImageView ivJump;

  @NonNull
  public final TextView ivL;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final TextView ivM;

  @NonNull
  public final TextView ivN;

  @NonNull
  public final TextView ivR;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView ivS;

  @NonNull
  public final RelativeLayout rlCameraProgressLayout;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvNavNote;

  @NonNull
  public final AntsVideoPlayer3 videoPlayer;

  /**
   * Private: instances come only from bind, after every lookup has succeeded, so no field is null.
   */
  private FragmentRobotPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull DirectionCtrlView directionCtrlView, @NonNull ImageView ivBack, @NonNull TextView ivC,
      @NonNull ImageView ivCover, @NonNull ImageView ivFresh, @NonNull ImageView ivJump,
      @NonNull TextView ivL, @NonNull ImageView ivLeft, @NonNull TextView ivM,
      @NonNull TextView ivN, @NonNull TextView ivR, @NonNull ImageView ivRight,
      @NonNull TextView ivS, @NonNull RelativeLayout rlCameraProgressLayout,
      @NonNull TextView tvFinish, @NonNull TextView tvNavNote,
      @NonNull AntsVideoPlayer3 videoPlayer) {
    this.rootView = rootView;
    this.directionCtrlView = directionCtrlView;
    this.ivBack = ivBack;
    this.ivC = ivC;
    this.ivCover = ivCover;
    this.ivFresh = ivFresh;
    this.ivJump = ivJump;
    this.ivL = ivL;
    this.ivLeft = ivLeft;
    this.ivM = ivM;
    this.ivN = ivN;
    this.ivR = ivR;
    this.ivRight = ivRight;
    this.ivS = ivS;
    this.rlCameraProgressLayout = rlCameraProgressLayout;
    this.tvFinish = tvFinish;
    this.tvNavNote = tvNavNote;
    this.videoPlayer = videoPlayer;
  }

  /**
   * Returns the ConstraintLayout that bind received, the view a caller attaches or displays.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRobotPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, so the inflated root is left unattached and no parent shapes
    // its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRobotPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false in the inflater call so parent only shapes the layout
    // params; a true flag with a null parent throws from addView.
    View root = inflater.inflate(R.layout.l4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRobotPlayerBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    // Lookups run in declaration order and each overwrites id first; if ivFresh is missing, id is
    // R.id.de when the break lands, and the twelve later lookups never run.
    missingId: {
      id = R.id.B7;
      // The generic return type means a view of another class under this ID throws
      // ClassCastException at this assignment instead of yielding null.
      DirectionCtrlView directionCtrlView = ViewBindings.findChildViewById(rootView, id);
      if (directionCtrlView == null) {
        break missingId;
      }

      id = R.id.Uc;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.dd;
      TextView ivC = ViewBindings.findChildViewById(rootView, id);
      if (ivC == null) {
        break missingId;
      }

      id = R.id.Gd;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.de;
      ImageView ivFresh = ViewBindings.findChildViewById(rootView, id);
      if (ivFresh == null) {
        break missingId;
      }

      id = R.id.te;
      ImageView ivJump = ViewBindings.findChildViewById(rootView, id);
      if (ivJump == null) {
        break missingId;
      }

      id = R.id.ue;
      TextView ivL = ViewBindings.findChildViewById(rootView, id);
      if (ivL == null) {
        break missingId;
      }

      id = R.id.we;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.He;
      TextView ivM = ViewBindings.findChildViewById(rootView, id);
      if (ivM == null) {
        break missingId;
      }

      id = R.id.Ne;
      TextView ivN = ViewBindings.findChildViewById(rootView, id);
      if (ivN == null) {
        break missingId;
      }

      id = R.id.bf;
      TextView ivR = ViewBindings.findChildViewById(rootView, id);
      if (ivR == null) {
        break missingId;
      }

      id = R.id.ef;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ff;
      TextView ivS = ViewBindings.findChildViewById(rootView, id);
      if (ivS == null) {
        break missingId;
      }

      // Only the container itself is bound; its children are not looked up here.
      id = R.id.mq;
      RelativeLayout rlCameraProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlCameraProgressLayout == null) {
        break missingId;
      }

      id = R.id.GA;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.OB;
      TextView tvNavNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNavNote == null) {
        break missingId;
      }

      id = R.id.dH;
      // Last lookup; getting past it means all seventeen children were found.
      AntsVideoPlayer3 videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout and throws
      // ClassCastException otherwise.
      return new FragmentRobotPlayerBinding((ConstraintLayout) rootView, directionCtrlView, ivBack,
          ivC, ivCover, ivFresh, ivJump, ivL, ivLeft, ivM, ivN, ivR, ivRight, ivS,
          rlCameraProgressLayout, tvFinish, tvNavNote, videoPlayer);
    }
    // Reached only by a break; getResourceName turns the failing numeric ID into a readable name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
