/*
 * Looks up the views of one inflated layout and keeps each in a typed final field, so callers can
 * use them without their own id lookups. Both inflate overloads inflate R.layout.R2 and pass the
 * root to bind. bind searches for each required child by id in a fixed order and stops at the
 * first one it cannot find, throwing an exception that names it. When all are present, bind hands
 * every reference to the private constructor. The object holds nothing beyond these references,
 * and getRoot returns the root RelativeLayout.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.BindCircleProgress;
import com.syvolin.camera.sdk.AntsVideoPlayer4;

/**
 * Instances come only from bind, through either inflate overload or a direct call. Every public
 * field is set once in the constructor and is never reassigned.
 */
public final class ActivityConnectionForBarcodeBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as llBackground, because bind casts the root for
   * both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final Button btnDeviceShare;

  @NonNull
  public final BindCircleProgress cpBindProgress;

  @NonNull
  public final TextView errorCode;

  @NonNull
  public final EditText etCameraName;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivBind;

  @NonNull
  public final ImageView ivCameraSuccess;

  @NonNull
  public final RelativeLayout ivCameraSuccessPic;

  /**
   * This field is not looked up by id. bind casts the root view to fill it, so it cannot be
   * reported missing and always aliases rootView.
   */
  @NonNull
  public final RelativeLayout llBackground;

  @NonNull
  public final LinearLayout llFail;

  @NonNull
  public final Button next;

  @NonNull
  public final ProgressBar pbCameraSuccess;

  @NonNull
  public final RelativeLayout rSuccess;

  @NonNull
  public final LinearLayout rlCameraNameModify;

  @NonNull
  public final RelativeLayout rlCameraSuccess;

  @NonNull
  public final RelativeLayout rlCameraSuccessImg;

  @NonNull
  public final RelativeLayout rlCpBindProgress;

  @NonNull
  public final RelativeLayout rlTip;

  @NonNull
  public final RelativeLayout rlVideoPlayer;

  @NonNull
  public final RecyclerView rvCameraNames;

  @NonNull
  public final Button switchWifiSuccess;

  @NonNull
  public final TextView tvBindHint;

  @NonNull
  public final TextView tvBindSuccess;

  @NonNull
  public final TextView tvCameraName;

  @NonNull
  public final TextView tvCameraSuccessNote;

  @NonNull
  public final TextView tvCameraSuccessTitle;

  @NonNull
  public final TextView tvFailTip;

  @NonNull
  public final TextView tvListenDeviceTypeError;

  @NonNull
  public final TextView tvListenWifiPasswdError;

  @NonNull
  public final TextView tvTip;

  /**
   * This is the last view bind looks up. A missing player is therefore reported only when every
   * earlier view was found.
   */
  @NonNull
  public final AntsVideoPlayer4 videoPlayer;

  /**
   * The constructor does no checks of its own. It relies on bind, its only caller, having already
   * broken out on every null lookup result.
   */
  private ActivityConnectionForBarcodeBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull Button btnDeviceShare,
      @NonNull BindCircleProgress cpBindProgress, @NonNull TextView errorCode,
      @NonNull EditText etCameraName, @NonNull ImageView iv, @NonNull ImageView ivBind,
      @NonNull ImageView ivCameraSuccess, @NonNull RelativeLayout ivCameraSuccessPic,
      @NonNull RelativeLayout llBackground, @NonNull LinearLayout llFail, @NonNull Button next,
      @NonNull ProgressBar pbCameraSuccess, @NonNull RelativeLayout rSuccess,
      @NonNull LinearLayout rlCameraNameModify, @NonNull RelativeLayout rlCameraSuccess,
      @NonNull RelativeLayout rlCameraSuccessImg, @NonNull RelativeLayout rlCpBindProgress,
      @NonNull RelativeLayout rlTip, @NonNull RelativeLayout rlVideoPlayer,
      @NonNull RecyclerView rvCameraNames, @NonNull Button switchWifiSuccess,
      @NonNull TextView tvBindHint, @NonNull TextView tvBindSuccess, @NonNull TextView tvCameraName,
      @NonNull TextView tvCameraSuccessNote, @NonNull TextView tvCameraSuccessTitle,
      @NonNull TextView tvFailTip, @NonNull TextView tvListenDeviceTypeError,
      @NonNull TextView tvListenWifiPasswdError, @NonNull TextView tvTip,
      @NonNull AntsVideoPlayer4 videoPlayer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.btnDeviceShare = btnDeviceShare;
    this.cpBindProgress = cpBindProgress;
    this.errorCode = errorCode;
    this.etCameraName = etCameraName;
    this.iv = iv;
    this.ivBind = ivBind;
    this.ivCameraSuccess = ivCameraSuccess;
    this.ivCameraSuccessPic = ivCameraSuccessPic;
    this.llBackground = llBackground;
    this.llFail = llFail;
    this.next = next;
    this.pbCameraSuccess = pbCameraSuccess;
    this.rSuccess = rSuccess;
    this.rlCameraNameModify = rlCameraNameModify;
    this.rlCameraSuccess = rlCameraSuccess;
    this.rlCameraSuccessImg = rlCameraSuccessImg;
    this.rlCpBindProgress = rlCpBindProgress;
    this.rlTip = rlTip;
    this.rlVideoPlayer = rlVideoPlayer;
    this.rvCameraNames = rvCameraNames;
    this.switchWifiSuccess = switchWifiSuccess;
    this.tvBindHint = tvBindHint;
    this.tvBindSuccess = tvBindSuccess;
    this.tvCameraName = tvCameraName;
    this.tvCameraSuccessNote = tvCameraSuccessNote;
    this.tvCameraSuccessTitle = tvCameraSuccessTitle;
    this.tvFailTip = tvFailTip;
    this.tvListenDeviceTypeError = tvListenDeviceTypeError;
    this.tvListenWifiPasswdError = tvListenWifiPasswdError;
    this.tvTip = tvTip;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectionForBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectionForBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument is false even when attaching. LayoutInflater.inflate with attach true
    // would return the parent rather than the layout's root, and bind needs the root itself.
    View root = inflater.inflate(R.layout.R2, parent, false);
    // Attaching by hand after inflation gives the same placement as letting the inflater attach.
    // The returned view stays the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectionForBarcodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // Every failed lookup breaks out of this labelled block, and control passes to the throw
    // below. A successful run returns from inside the block and never reaches the throw. For
    // example, if the R.id.sh lookup returns null, id still holds R.id.sh when the block is left,
    // and that name goes into the message.
    missingId: {
      id = R.id.c1;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.D8;
      Button btnDeviceShare = ViewBindings.findChildViewById(rootView, id);
      if (btnDeviceShare == null) {
        break missingId;
      }

      id = R.id.sh;
      BindCircleProgress cpBindProgress = ViewBindings.findChildViewById(rootView, id);
      if (cpBindProgress == null) {
        break missingId;
      }

      id = R.id.nm;
      TextView errorCode = ViewBindings.findChildViewById(rootView, id);
      if (errorCode == null) {
        break missingId;
      }

      id = R.id.um;
      EditText etCameraName = ViewBindings.findChildViewById(rootView, id);
      if (etCameraName == null) {
        break missingId;
      }

      id = R.id.JC;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.eE;
      ImageView ivBind = ViewBindings.findChildViewById(rootView, id);
      if (ivBind == null) {
        break missingId;
      }

      id = R.id.FE;
      ImageView ivCameraSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraSuccess == null) {
        break missingId;
      }

      id = R.id.GE;
      RelativeLayout ivCameraSuccessPic = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraSuccessPic == null) {
        break missingId;
      }

      // This cast sits between lookups. A root of any other type stops bind here, after the first
      // nine lookups have already succeeded.
      RelativeLayout llBackground = (RelativeLayout) rootView;

      id = R.id.MT;
      LinearLayout llFail = ViewBindings.findChildViewById(rootView, id);
      if (llFail == null) {
        break missingId;
      }

      id = R.id.X90;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.Ic0;
      ProgressBar pbCameraSuccess = ViewBindings.findChildViewById(rootView, id);
      if (pbCameraSuccess == null) {
        break missingId;
      }

      id = R.id.Lf0;
      RelativeLayout rSuccess = ViewBindings.findChildViewById(rootView, id);
      if (rSuccess == null) {
        break missingId;
      }

      id = R.id.Ui0;
      LinearLayout rlCameraNameModify = ViewBindings.findChildViewById(rootView, id);
      if (rlCameraNameModify == null) {
        break missingId;
      }

      id = R.id.Yi0;
      RelativeLayout rlCameraSuccess = ViewBindings.findChildViewById(rootView, id);
      if (rlCameraSuccess == null) {
        break missingId;
      }

      id = R.id.Zi0;
      RelativeLayout rlCameraSuccessImg = ViewBindings.findChildViewById(rootView, id);
      if (rlCameraSuccessImg == null) {
        break missingId;
      }

      id = R.id.uj0;
      RelativeLayout rlCpBindProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlCpBindProgress == null) {
        break missingId;
      }

      id = R.id.rl0;
      RelativeLayout rlTip = ViewBindings.findChildViewById(rootView, id);
      if (rlTip == null) {
        break missingId;
      }

      id = R.id.Il0;
      RelativeLayout rlVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoPlayer == null) {
        break missingId;
      }

      id = R.id.kn0;
      RecyclerView rvCameraNames = ViewBindings.findChildViewById(rootView, id);
      if (rvCameraNames == null) {
        break missingId;
      }

      id = R.id.eD0;
      Button switchWifiSuccess = ViewBindings.findChildViewById(rootView, id);
      if (switchWifiSuccess == null) {
        break missingId;
      }

      id = R.id.UL0;
      TextView tvBindHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBindHint == null) {
        break missingId;
      }

      id = R.id.VL0;
      TextView tvBindSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvBindSuccess == null) {
        break missingId;
      }

      id = R.id.bN0;
      TextView tvCameraName = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraName == null) {
        break missingId;
      }

      id = R.id.wN0;
      TextView tvCameraSuccessNote = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraSuccessNote == null) {
        break missingId;
      }

      id = R.id.xN0;
      TextView tvCameraSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraSuccessTitle == null) {
        break missingId;
      }

      id = R.id.eR0;
      TextView tvFailTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFailTip == null) {
        break missingId;
      }

      id = R.id.nT0;
      TextView tvListenDeviceTypeError = ViewBindings.findChildViewById(rootView, id);
      if (tvListenDeviceTypeError == null) {
        break missingId;
      }

      id = R.id.oT0;
      TextView tvListenWifiPasswdError = ViewBindings.findChildViewById(rootView, id);
      if (tvListenWifiPasswdError == null) {
        break missingId;
      }

      id = R.id.U01;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.Z91;
      AntsVideoPlayer4 videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The root is cast again to fill rootView, so rootView and llBackground refer to one object.
      return new ActivityConnectionForBarcodeBinding((RelativeLayout) rootView, adContainer,
          btnDeviceShare, cpBindProgress, errorCode, etCameraName, iv, ivBind, ivCameraSuccess,
          ivCameraSuccessPic, llBackground, llFail, next, pbCameraSuccess, rSuccess,
          rlCameraNameModify, rlCameraSuccess, rlCameraSuccessImg, rlCpBindProgress, rlTip,
          rlVideoPlayer, rvCameraNames, switchWifiSuccess, tvBindHint, tvBindSuccess, tvCameraName,
          tvCameraSuccessNote, tvCameraSuccessTitle, tvFailTip, tvListenDeviceTypeError,
          tvListenWifiPasswdError, tvTip, videoPlayer);
    }
    // This is reached only through a break, so id is the lookup that returned null. The id is
    // turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the name of the first missing view and no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
