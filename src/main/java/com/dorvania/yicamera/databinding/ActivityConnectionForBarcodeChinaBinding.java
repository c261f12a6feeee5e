/*
 * Looks up the views of one inflated layout and keeps each in a typed final field. Both inflate
 * overloads inflate R.layout.S2 and pass the root to bind. bind searches for each required child
 * by id in a fixed order and throws at the first one missing, naming it. Otherwise it passes all
 * references to the private constructor. No state is kept beyond these references, and getRoot
 * returns the root RelativeLayout.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bingdevicesuccess.BindCameraUsesView;
import com.dorvania.yicamera.bingdevicesuccess.BindCameraUsesView2;
import com.dorvania.yicamera.view.BindCircleProgress;

/**
 * Only bind creates instances, and every public field is set once in the constructor.
 */
public final class ActivityConnectionForBarcodeChinaBinding implements ViewBinding {
  /**
   * getRoot returns this field. It is the same object as llBackground.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final BindCameraUsesView bcuvTag;

  @NonNull
  public final BindCameraUsesView2 bcuvTag2;

  @NonNull
  public final Button btnDeviceShare;

  @NonNull
  public final BindCircleProgress cpBindProgress;

  @NonNull
  public final TextView errorCode;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivBind;

  @NonNull
  public final RelativeLayout ivCameraSuccessPic;

  /**
   * This field is filled by casting the root in bind, not by an id lookup, so it can never be the
   * missing view.
   */
  @NonNull
  public final RelativeLayout llBackground;

  @NonNull
  public final LinearLayout llFail;

  @NonNull
  public final Button next;

  @NonNull
  public final RelativeLayout rlCpBindProgress;

  @NonNull
  public final Button switchWifiSuccess;

  @NonNull
  public final TextView tv4GTip;

  @NonNull
  public final TextView tvBindHint;

  @NonNull
  public final TextView tvBindSuccess;

  @NonNull
  public final TextView tvFailTip;

  @NonNull
  public final TextView tvFailTitle;

  @NonNull
  public final TextView tvListenDeviceTypeError;

  @NonNull
  public final TextView tvListenWifiPasswdError;

  @NonNull
  public final TextView tvTip;

  /**
   * The constructor stores references without checking them. It depends on bind having broken out
   * on every null lookup.
   */
  private ActivityConnectionForBarcodeChinaBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull BindCameraUsesView bcuvTag,
      @NonNull BindCameraUsesView2 bcuvTag2, @NonNull Button btnDeviceShare,
      @NonNull BindCircleProgress cpBindProgress, @NonNull TextView errorCode, @NonNull ImageView iv,
      @NonNull ImageView ivBind, @NonNull RelativeLayout ivCameraSuccessPic,
      @NonNull RelativeLayout llBackground, @NonNull LinearLayout llFail, @NonNull Button next,
      @NonNull RelativeLayout rlCpBindProgress, @NonNull Button switchWifiSuccess,
      @NonNull TextView tv4GTip, @NonNull TextView tvBindHint, @NonNull TextView tvBindSuccess,
      @NonNull TextView tvFailTip, @NonNull TextView tvFailTitle,
      @NonNull TextView tvListenDeviceTypeError, @NonNull TextView tvListenWifiPasswdError,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bcuvTag = bcuvTag;
    this.bcuvTag2 = bcuvTag2;
    this.btnDeviceShare = btnDeviceShare;
    this.cpBindProgress = cpBindProgress;
    this.errorCode = errorCode;
    this.iv = iv;
    this.ivBind = ivBind;
    this.ivCameraSuccessPic = ivCameraSuccessPic;
    this.llBackground = llBackground;
    this.llFail = llFail;
    this.next = next;
    this.rlCpBindProgress = rlCpBindProgress;
    this.switchWifiSuccess = switchWifiSuccess;
    this.tv4GTip = tv4GTip;
    this.tvBindHint = tvBindHint;
    this.tvBindSuccess = tvBindSuccess;
    this.tvFailTip = tvFailTip;
    this.tvFailTitle = tvFailTitle;
    this.tvListenDeviceTypeError = tvListenDeviceTypeError;
    this.tvListenWifiPasswdError = tvListenWifiPasswdError;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectionForBarcodeChinaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectionForBarcodeChinaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument is false in every case. With true, the inflater would return the parent,
    // and bind must receive the layout root.
    View root = inflater.inflate(R.layout.S2, parent, false);
    // Adding the view after inflation gives the same attachment while keeping the returned view as
    // the root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectionForBarcodeChinaBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // A failed lookup breaks out of this block to the throw below, with id still holding that
    // lookup's value. For example, a null result for R.id.F5 leaves id at R.id.F5, and its
    // resource name ends up in the message. Success returns from inside the block.
    missingId: {
      id = R.id.c1;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.E5;
      BindCameraUsesView bcuvTag = ViewBindings.findChildViewById(rootView, id);
      if (bcuvTag == null) {
        break missingId;
      }

      id = R.id.F5;
      BindCameraUsesView2 bcuvTag2 = ViewBindings.findChildViewById(rootView, id);
      if (bcuvTag2 == null) {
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

      id = R.id.GE;
      RelativeLayout ivCameraSuccessPic = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraSuccessPic == null) {
        break missingId;
      }

      // This cast runs after the first nine lookups. A root of another type is rejected here,
      // before the remaining lookups.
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

      id = R.id.uj0;
      RelativeLayout rlCpBindProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlCpBindProgress == null) {
        break missingId;
      }

      id = R.id.eD0;
      Button switchWifiSuccess = ViewBindings.findChildViewById(rootView, id);
      if (switchWifiSuccess == null) {
        break missingId;
      }

      id = R.id.JJ0;
      TextView tv4GTip = ViewBindings.findChildViewById(rootView, id);
      if (tv4GTip == null) {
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

      id = R.id.eR0;
      TextView tvFailTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFailTip == null) {
        break missingId;
      }

      id = R.id.fR0;
      TextView tvFailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFailTitle == null) {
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

      // Passing the cast root as rootView makes it the same object as llBackground.
      return new ActivityConnectionForBarcodeChinaBinding((RelativeLayout) rootView, adContainer,
          bcuvTag, bcuvTag2, btnDeviceShare, cpBindProgress, errorCode, iv, ivBind,
          ivCameraSuccessPic, llBackground, llFail, next, rlCpBindProgress, switchWifiSuccess,
          tv4GTip, tvBindHint, tvBindSuccess, tvFailTip, tvFailTitle, tvListenDeviceTypeError,
          tvListenWifiPasswdError, tvTip);
    }
    // Only a break reaches this line, so id names the lookup that failed. It is converted to its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception names the first missing view, and no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
