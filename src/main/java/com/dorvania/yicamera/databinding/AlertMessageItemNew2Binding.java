/*
 * Inflates R.layout.d8 and binds twenty-one children under a RelativeLayout root: three
 * FrameLayouts, nine ImageViews, one RoundImageView2, six TextViews and two RelativeLayouts. bind
 * resolves them one id at a time in field order, and the first failed lookup ends the search and
 * names its id in the thrown exception. Five ids, R.id.h70 through R.id.l70, are the same ones
 * AlertMessageItemBinding reads, under the same field names. Each layout must still supply the
 * view class that its own binding expects.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.syvolin.base.view.RoundImageView2;

/**
 * All child fields are public final and non-null, so callers can read any of them without checks
 * once bind has returned.
 */
public final class AlertMessageItemNew2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flCallStatus;

  @NonNull
  public final FrameLayout flFace;

  @NonNull
  public final FrameLayout flLock;

  @NonNull
  public final ImageView ivAI;

  @NonNull
  public final ImageView ivAlertCloud;

  @NonNull
  public final ImageView ivAlertImgBg;

  @NonNull
  public final ImageView ivBirdAI;

  @NonNull
  public final ImageView ivFaceDefault;

  @NonNull
  public final ImageView ivFaces;

  @NonNull
  public final ImageView ivPlayStatus;

  @NonNull
  public final ImageView ivTxAlertFankui;

  /**
   * Unlike the ImageView that AlertMessageItemBinding reads from R.id.h70, this field needs a
   * RoundImageView2 under that id in R.layout.d8.
   */
  @NonNull
  public final RoundImageView2 messageItemAlertImg;

  @NonNull
  public final TextView messageItemSmg;

  @NonNull
  public final TextView messageItemTime;

  @NonNull
  public final TextView messageNickname;

  @NonNull
  public final ImageView messageTypeAlertImg;

  @NonNull
  public final RelativeLayout rlAlertView;

  @NonNull
  public final RelativeLayout rlMessageItemAlertImg;

  @NonNull
  public final TextView tvCallStatus;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFace;

  /**
   * The parameters are positional and several share a type, so swapping two TextViews or two
   * ImageViews in this signature or in the call in bind still compiles but puts views in the wrong
   * fields.
   */
  private AlertMessageItemNew2Binding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flCallStatus, @NonNull FrameLayout flFace, @NonNull FrameLayout flLock,
      @NonNull ImageView ivAI, @NonNull ImageView ivAlertCloud, @NonNull ImageView ivAlertImgBg,
      @NonNull ImageView ivBirdAI, @NonNull ImageView ivFaceDefault, @NonNull ImageView ivFaces,
      @NonNull ImageView ivPlayStatus, @NonNull ImageView ivTxAlertFankui,
      @NonNull RoundImageView2 messageItemAlertImg, @NonNull TextView messageItemSmg,
      @NonNull TextView messageItemTime, @NonNull TextView messageNickname,
      @NonNull ImageView messageTypeAlertImg, @NonNull RelativeLayout rlAlertView,
      @NonNull RelativeLayout rlMessageItemAlertImg, @NonNull TextView tvCallStatus,
      @NonNull TextView tvDesc, @NonNull TextView tvFace) {
    this.rootView = rootView;
    this.flCallStatus = flCallStatus;
    this.flFace = flFace;
    this.flLock = flLock;
    this.ivAI = ivAI;
    this.ivAlertCloud = ivAlertCloud;
    this.ivAlertImgBg = ivAlertImgBg;
    this.ivBirdAI = ivBirdAI;
    this.ivFaceDefault = ivFaceDefault;
    this.ivFaces = ivFaces;
    this.ivPlayStatus = ivPlayStatus;
    this.ivTxAlertFankui = ivTxAlertFankui;
    this.messageItemAlertImg = messageItemAlertImg;
    this.messageItemSmg = messageItemSmg;
    this.messageItemTime = messageItemTime;
    this.messageNickname = messageNickname;
    this.messageTypeAlertImg = messageTypeAlertImg;
    this.rlAlertView = rlAlertView;
    this.rlMessageItemAlertImg = rlMessageItemAlertImg;
    this.tvCallStatus = tvCallStatus;
    this.tvDesc = tvDesc;
    this.tvFace = tvFace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertMessageItemNew2Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertMessageItemNew2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the root is added to parent only on request; attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.d8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertMessageItemNew2Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // R.id.kq and R.id.Kq are distinct fields because Java names are case-sensitive; mixing them
      // up would swap the views bound to flCallStatus and flFace.
      id = R.id.kq;
      FrameLayout flCallStatus = ViewBindings.findChildViewById(rootView, id);
      if (flCallStatus == null) {
        break missingId;
      }

      id = R.id.Kq;
      FrameLayout flFace = ViewBindings.findChildViewById(rootView, id);
      if (flFace == null) {
        break missingId;
      }

      id = R.id.Rq;
      FrameLayout flLock = ViewBindings.findChildViewById(rootView, id);
      if (flLock == null) {
        break missingId;
      }

      id = R.id.LC;
      ImageView ivAI = ViewBindings.findChildViewById(rootView, id);
      if (ivAI == null) {
        break missingId;
      }

      id = R.id.mD;
      ImageView ivAlertCloud = ViewBindings.findChildViewById(rootView, id);
      if (ivAlertCloud == null) {
        break missingId;
      }

      id = R.id.rD;
      ImageView ivAlertImgBg = ViewBindings.findChildViewById(rootView, id);
      if (ivAlertImgBg == null) {
        break missingId;
      }

      id = R.id.gE;
      ImageView ivBirdAI = ViewBindings.findChildViewById(rootView, id);
      if (ivBirdAI == null) {
        break missingId;
      }

      id = R.id.dG;
      ImageView ivFaceDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivFaceDefault == null) {
        break missingId;
      }

      id = R.id.fG;
      ImageView ivFaces = ViewBindings.findChildViewById(rootView, id);
      if (ivFaces == null) {
        break missingId;
      }

      id = R.id.qI;
      ImageView ivPlayStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayStatus == null) {
        break missingId;
      }

      id = R.id.FK;
      ImageView ivTxAlertFankui = ViewBindings.findChildViewById(rootView, id);
      if (ivTxAlertFankui == null) {
        break missingId;
      }

      // The generic lookup casts to RoundImageView2 on assignment, so a view of another class
      // under R.id.h70 throws ClassCastException, not the missing-view exception.
      id = R.id.h70;
      RoundImageView2 messageItemAlertImg = ViewBindings.findChildViewById(rootView, id);
      if (messageItemAlertImg == null) {
        break missingId;
      }

      id = R.id.i70;
      TextView messageItemSmg = ViewBindings.findChildViewById(rootView, id);
      if (messageItemSmg == null) {
        break missingId;
      }

      id = R.id.j70;
      TextView messageItemTime = ViewBindings.findChildViewById(rootView, id);
      if (messageItemTime == null) {
        break missingId;
      }

      id = R.id.k70;
      TextView messageNickname = ViewBindings.findChildViewById(rootView, id);
      if (messageNickname == null) {
        break missingId;
      }

      id = R.id.l70;
      ImageView messageTypeAlertImg = ViewBindings.findChildViewById(rootView, id);
      if (messageTypeAlertImg == null) {
        break missingId;
      }

      // Both RelativeLayouts, rlAlertView and rlMessageItemAlertImg, are looked up by id as
      // children and are separate fields from rootView, though they share its class.
      id = R.id.Gi0;
      RelativeLayout rlAlertView = ViewBindings.findChildViewById(rootView, id);
      if (rlAlertView == null) {
        break missingId;
      }

      id = R.id.ik0;
      RelativeLayout rlMessageItemAlertImg = ViewBindings.findChildViewById(rootView, id);
      if (rlMessageItemAlertImg == null) {
        break missingId;
      }

      id = R.id.HM0;
      TextView tvCallStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCallStatus == null) {
        break missingId;
      }

      id = R.id.OP0;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.aR0;
      TextView tvFace = ViewBindings.findChildViewById(rootView, id);
      if (tvFace == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a RelativeLayout throws ClassCastException
      // only after all twenty-one lookups have succeeded.
      return new AlertMessageItemNew2Binding((RelativeLayout) rootView, flCallStatus, flFace, flLock,
          ivAI, ivAlertCloud, ivAlertImgBg, ivBirdAI, ivFaceDefault, ivFaces, ivPlayStatus,
          ivTxAlertFankui, messageItemAlertImg, messageItemSmg, messageItemTime, messageNickname,
          messageTypeAlertImg, rlAlertView, rlMessageItemAlertImg, tvCallStatus, tvDesc, tvFace);
    }
    // Example: if every lookup through R.id.HM0 succeeds but R.id.OP0 fails, id holds R.id.OP0
    // here, R.id.aR0 is never searched, and the message ends with the R.id.OP0 resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
