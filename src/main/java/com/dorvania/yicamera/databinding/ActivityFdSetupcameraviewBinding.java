/*
 * Gathers twenty-two child views of one inflated layout into final public fields, among them a
 * video player view from an external SDK, four image views and a numbered set of text views.
 * inflate builds the tree from R.layout.G3 and passes its root to bind. bind looks the views up
 * one by one in the order the fields are declared and stops at the first one it cannot find.
 * Because the constructor is private and is called only after every lookup succeeds, no field is
 * ever null.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.syvolin.camera.sdk.AntsVideoPlayer3;

public final class ActivityFdSetupcameraviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSetupcameraProceed;

  @NonNull
  public final CardView cvFDRetry;

  @NonNull
  public final CardView cvVideoPlayer;

  @NonNull
  public final ImageView ivVideoControlDown;

  @NonNull
  public final ImageView ivVideoControlLeft;

  @NonNull
  public final ImageView ivVideoControlRight;

  @NonNull
  public final ImageView ivVideoControlUp;

  @NonNull
  public final LinearLayout llFourNote;

  @NonNull
  public final RelativeLayout rlCameraProgressLayout;

  @NonNull
  public final RelativeLayout rlVideoControl;

  @NonNull
  public final RelativeLayout rlVideoPlayer;

  @NonNull
  public final TextView tvFDFlip;

  @NonNull
  public final TextView tvFDRetry;

  @NonNull
  public final TextView txtFourDesc;

  @NonNull
  public final TextView txtNumberFour;

  @NonNull
  public final TextView txtNumberOne;

  @NonNull
  public final TextView txtNumberThree;

  @NonNull
  public final TextView txtNumberTwo;

  @NonNull
  public final TextView txtOneDesc;

  @NonNull
  public final TextView txtThreeDesc;

  @NonNull
  public final TextView txtTwoDesc;

  /**
   * The player type comes from an SDK package outside this app, and bind requires the view at
   * R.id.Z91 to be of that class.
   */
  @NonNull
  public final AntsVideoPlayer3 videoPlayer;

  /**
   * Private so bind is its only caller; the twenty-two arguments arrive in field declaration order
   * and each is stored unchanged.
   */
  private ActivityFdSetupcameraviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSetupcameraProceed, @NonNull CardView cvFDRetry,
      @NonNull CardView cvVideoPlayer, @NonNull ImageView ivVideoControlDown,
      @NonNull ImageView ivVideoControlLeft, @NonNull ImageView ivVideoControlRight,
      @NonNull ImageView ivVideoControlUp, @NonNull LinearLayout llFourNote,
      @NonNull RelativeLayout rlCameraProgressLayout, @NonNull RelativeLayout rlVideoControl,
      @NonNull RelativeLayout rlVideoPlayer, @NonNull TextView tvFDFlip,
      @NonNull TextView tvFDRetry, @NonNull TextView txtFourDesc, @NonNull TextView txtNumberFour,
      @NonNull TextView txtNumberOne, @NonNull TextView txtNumberThree,
      @NonNull TextView txtNumberTwo, @NonNull TextView txtOneDesc, @NonNull TextView txtThreeDesc,
      @NonNull TextView txtTwoDesc, @NonNull AntsVideoPlayer3 videoPlayer) {
    this.rootView = rootView;
    this.btnSetupcameraProceed = btnSetupcameraProceed;
    this.cvFDRetry = cvFDRetry;
    this.cvVideoPlayer = cvVideoPlayer;
    this.ivVideoControlDown = ivVideoControlDown;
    this.ivVideoControlLeft = ivVideoControlLeft;
    this.ivVideoControlRight = ivVideoControlRight;
    this.ivVideoControlUp = ivVideoControlUp;
    this.llFourNote = llFourNote;
    this.rlCameraProgressLayout = rlCameraProgressLayout;
    this.rlVideoControl = rlVideoControl;
    this.rlVideoPlayer = rlVideoPlayer;
    this.tvFDFlip = tvFDFlip;
    this.tvFDRetry = tvFDRetry;
    this.txtFourDesc = txtFourDesc;
    this.txtNumberFour = txtNumberFour;
    this.txtNumberOne = txtNumberOne;
    this.txtNumberThree = txtNumberThree;
    this.txtNumberTwo = txtNumberTwo;
    this.txtOneDesc = txtOneDesc;
    this.txtThreeDesc = txtThreeDesc;
    this.txtTwoDesc = txtTwoDesc;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFdSetupcameraviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFdSetupcameraviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the inflated view is returned rather than parent; parent only supplies
    // layout params. addView below attaches the view when asked, and that step needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.G3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFdSetupcameraviewBinding bind(@NonNull View rootView) {
    // The first view that cannot be found breaks out to the exception below with its ID.
    int id;
    missingId: {
      // id is written before each lookup so a failed check leaves it pointing at that view. For
      // example, a tree missing only R.id.Vi passes La and si, then breaks with id equal to
      // R.id.Vi, and the remaining nineteen views are never searched.
      id = R.id.La;
      Button btnSetupcameraProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnSetupcameraProceed == null) {
        break missingId;
      }

      id = R.id.si;
      // The result is assigned to the declared CardView type, so a view of another class at this
      // ID throws ClassCastException rather than the missing-view exception.
      CardView cvFDRetry = ViewBindings.findChildViewById(rootView, id);
      if (cvFDRetry == null) {
        break missingId;
      }

      id = R.id.Vi;
      CardView cvVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (cvVideoPlayer == null) {
        break missingId;
      }

      id = R.id.OK;
      // The four image views OK, PK, QK and RK are looked up consecutively; if any one is missing,
      // binding stops before the RelativeLayout lookups that follow.
      ImageView ivVideoControlDown = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoControlDown == null) {
        break missingId;
      }

      id = R.id.PK;
      ImageView ivVideoControlLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoControlLeft == null) {
        break missingId;
      }

      id = R.id.QK;
      ImageView ivVideoControlRight = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoControlRight == null) {
        break missingId;
      }

      id = R.id.RK;
      ImageView ivVideoControlUp = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoControlUp == null) {
        break missingId;
      }

      id = R.id.c10;
      LinearLayout llFourNote = ViewBindings.findChildViewById(rootView, id);
      if (llFourNote == null) {
        break missingId;
      }

      id = R.id.Vi0;
      RelativeLayout rlCameraProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlCameraProgressLayout == null) {
        break missingId;
      }

      id = R.id.Gl0;
      RelativeLayout rlVideoControl = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoControl == null) {
        break missingId;
      }

      id = R.id.Il0;
      RelativeLayout rlVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoPlayer == null) {
        break missingId;
      }

      id = R.id.WQ0;
      TextView tvFDFlip = ViewBindings.findChildViewById(rootView, id);
      if (tvFDFlip == null) {
        break missingId;
      }

      id = R.id.ZQ0;
      TextView tvFDRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvFDRetry == null) {
        break missingId;
      }

      // The eight text views from R.id.h81 to R.id.p81 must all be present. If only R.id.p81 is
      // missing, twenty lookups succeed first and the message names p81.
      id = R.id.h81;
      TextView txtFourDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtFourDesc == null) {
        break missingId;
      }

      id = R.id.i81;
      TextView txtNumberFour = ViewBindings.findChildViewById(rootView, id);
      if (txtNumberFour == null) {
        break missingId;
      }

      id = R.id.j81;
      TextView txtNumberOne = ViewBindings.findChildViewById(rootView, id);
      if (txtNumberOne == null) {
        break missingId;
      }

      id = R.id.k81;
      TextView txtNumberThree = ViewBindings.findChildViewById(rootView, id);
      if (txtNumberThree == null) {
        break missingId;
      }

      id = R.id.l81;
      TextView txtNumberTwo = ViewBindings.findChildViewById(rootView, id);
      if (txtNumberTwo == null) {
        break missingId;
      }

      id = R.id.m81;
      TextView txtOneDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtOneDesc == null) {
        break missingId;
      }

      id = R.id.o81;
      TextView txtThreeDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtThreeDesc == null) {
        break missingId;
      }

      id = R.id.p81;
      TextView txtTwoDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtTwoDesc == null) {
        break missingId;
      }

      id = R.id.Z91;
      // Checked last, so a layout lacking only this view still runs all twenty-one earlier lookups
      // before failing with id set to R.id.Z91.
      AntsVideoPlayer3 videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; a different root class throws ClassCastException
      // here, after every child lookup has already passed.
      return new ActivityFdSetupcameraviewBinding((ConstraintLayout) rootView,
          btnSetupcameraProceed, cvFDRetry, cvVideoPlayer, ivVideoControlDown, ivVideoControlLeft,
          ivVideoControlRight, ivVideoControlUp, llFourNote, rlCameraProgressLayout,
          rlVideoControl, rlVideoPlayer, tvFDFlip, tvFDRetry, txtFourDesc, txtNumberFour,
          txtNumberOne, txtNumberThree, txtNumberTwo, txtOneDesc, txtThreeDesc, txtTwoDesc,
          videoPlayer);
    }
    // id holds the last value assigned before the break, and getResourceName renders it as
    // package:type/entry so the message identifies the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
