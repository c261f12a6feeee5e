/*
 * Binds one inflated layout to typed references for its 56 child views and its LinearLayout root.
 * Either inflate overload turns the layout resource into a view tree and hands it to bind. bind
 * looks up each child by id in a fixed order inside a labeled block, and only when every lookup
 * succeeds does it call the private constructor, which just stores the references in final fields.
 * If any lookup fails, that view's id is turned into its resource name and a NullPointerException
 * is thrown, so a partly filled binding is never returned.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.base.view.AICloudIndexListView;
import com.syvolin.yiplayer.R;
import com.syvolin.yiplayer.view.CameraHistorySeekBar;
import com.syvolin.yiplayer.view.DragSelectionAreaView;
import com.syvolin.yiplayer.view.ScrollDateView;

/**
 * Instances come only from bind, directly or through either inflate overload, because the
 * constructor is private; a holder therefore never sees a null field. The references are fixed at
 * creation, so later changes to the view tree, such as replacing a child, are not reflected here.
 */
public final class FragmentPlaybackBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the same View object that was passed to
   * bind, cast to LinearLayout, so the layout's top-level element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * One of two CameraHistorySeekBar references; this one and videoSeekBar are looked up under
   * different ids (first and last in bind), so they refer to different views in the layout.
   */
  @NonNull
  public final CameraHistorySeekBar cameraVideoSeekBar;

  @NonNull
  public final AICloudIndexListView cloudImageListView;

  @NonNull
  public final ImageView cloudTempArrow;

  @NonNull
  public final TextView cloudTempTip;

  @NonNull
  public final DragSelectionAreaView dragSelectAreaView;

  @NonNull
  public final FrameLayout flCloudTempArrow;

  @NonNull
  public final FrameLayout flEmpty;

  @NonNull
  public final ImageView ivCloud;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivDownloadAnim;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivImageNotice;

  @NonNull
  public final ImageView ivNewTip;

  @NonNull
  public final ImageView ivSdAbnormalChina;

  /**
   * Declared as a LinearLayout despite its iv prefix; the type here, not the name, is what the
   * layout element must match.
   */
  @NonNull
  public final LinearLayout ivSdAbnormalSea;

  /**
   * llCloudList, llNewUser and llNoCloud are RelativeLayouts, while the other ll-prefixed fields
   * are LinearLayouts, so code handling these must not assume one container type from the prefix.
   */
  @NonNull
  public final RelativeLayout llCloudList;

  @NonNull
  public final LinearLayout llCloudTempTip;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final RelativeLayout llNewUser;

  @NonNull
  public final LinearLayout llNewUserChina;

  @NonNull
  public final RelativeLayout llNoCloud;

  @NonNull
  public final LinearLayout llNoCloudChina;

  @NonNull
  public final LinearLayout llNoCloudOversea;

  @NonNull
  public final LinearLayout llNoDevice;

  @NonNull
  public final LinearLayout llPlayTitle;

  @NonNull
  public final LinearLayout llRadio;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final LinearLayout llToBind;

  /**
   * recDateView and sdcardDateView share the ScrollDateView type but come from separate ids, so
   * updating one does not touch the other.
   */
  @NonNull
  public final ScrollDateView recDateView;

  @NonNull
  public final RelativeLayout rlEdit;

  @NonNull
  public final ImageView rlIotBuy;

  @NonNull
  public final FrameLayout rlIotNewUser;

  @NonNull
  public final LinearLayout rlTime;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final ScrollDateView sdcardDateView;

  /**
   * A required TextView like the others: bind fails if the layout lacks a view with its id.
   */
  @NonNull
  public final TextView test;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvBind;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCloud;

  @NonNull
  public final TextView tvCloudTitle;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvFinishTime;

  @NonNull
  public final TextView tvNewBuy;

  @NonNull
  public final TextView tvSdcard;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvToBind;

  @NonNull
  public final TextView tvToSubscribe;

  @NonNull
  public final CameraHistorySeekBar videoSeekBar;

  /**
   * Stores each argument in the field of the same name and does no checks, because bind calls it
   * only after every lookup returned non-null. Adding a view means changing the field list, this
   * signature, these assignments and the call in bind together, keeping the argument order
   * identical; many parameters share a type, so a swapped pair would still compile.
   */
  private FragmentPlaybackBinding(@NonNull LinearLayout rootView,
      @NonNull CameraHistorySeekBar cameraVideoSeekBar,
      @NonNull AICloudIndexListView cloudImageListView, @NonNull ImageView cloudTempArrow,
      @NonNull TextView cloudTempTip, @NonNull DragSelectionAreaView dragSelectAreaView,
      @NonNull FrameLayout flCloudTempArrow, @NonNull FrameLayout flEmpty, @NonNull ImageView ivCloud,
      @NonNull ImageView ivDelete, @NonNull ImageView ivDownload, @NonNull ImageView ivDownloadAnim,
      @NonNull ImageView ivEdit, @NonNull ImageView ivImageNotice, @NonNull ImageView ivNewTip,
      @NonNull ImageView ivSdAbnormalChina, @NonNull LinearLayout ivSdAbnormalSea,
      @NonNull RelativeLayout llCloudList, @NonNull LinearLayout llCloudTempTip,
      @NonNull LinearLayout llEdit, @NonNull RelativeLayout llNewUser,
      @NonNull LinearLayout llNewUserChina, @NonNull RelativeLayout llNoCloud,
      @NonNull LinearLayout llNoCloudChina, @NonNull LinearLayout llNoCloudOversea,
      @NonNull LinearLayout llNoDevice, @NonNull LinearLayout llPlayTitle,
      @NonNull LinearLayout llRadio, @NonNull LinearLayout llTip, @NonNull LinearLayout llToBind,
      @NonNull ScrollDateView recDateView, @NonNull RelativeLayout rlEdit,
      @NonNull ImageView rlIotBuy, @NonNull FrameLayout rlIotNewUser, @NonNull LinearLayout rlTime,
      @NonNull RelativeLayout rlTitle, @NonNull ScrollDateView sdcardDateView, @NonNull TextView test,
      @NonNull TextView tvAll, @NonNull TextView tvBind, @NonNull TextView tvCancel,
      @NonNull TextView tvCloud, @NonNull TextView tvCloudTitle, @NonNull TextView tvConfirm,
      @NonNull TextView tvEmpty, @NonNull TextView tvFinish, @NonNull TextView tvFinishTime,
      @NonNull TextView tvNewBuy, @NonNull TextView tvSdcard, @NonNull TextView tvSource,
      @NonNull TextView tvStart, @NonNull TextView tvStartTime, @NonNull TextView tvStatus,
      @NonNull TextView tvTip, @NonNull TextView tvToBind, @NonNull TextView tvToSubscribe,
      @NonNull CameraHistorySeekBar videoSeekBar) {
    this.rootView = rootView;
    this.cameraVideoSeekBar = cameraVideoSeekBar;
    this.cloudImageListView = cloudImageListView;
    this.cloudTempArrow = cloudTempArrow;
    this.cloudTempTip = cloudTempTip;
    this.dragSelectAreaView = dragSelectAreaView;
    this.flCloudTempArrow = flCloudTempArrow;
    this.flEmpty = flEmpty;
    this.ivCloud = ivCloud;
    this.ivDelete = ivDelete;
    this.ivDownload = ivDownload;
    this.ivDownloadAnim = ivDownloadAnim;
    this.ivEdit = ivEdit;
    this.ivImageNotice = ivImageNotice;
    this.ivNewTip = ivNewTip;
    this.ivSdAbnormalChina = ivSdAbnormalChina;
    this.ivSdAbnormalSea = ivSdAbnormalSea;
    this.llCloudList = llCloudList;
    this.llCloudTempTip = llCloudTempTip;
    this.llEdit = llEdit;
    this.llNewUser = llNewUser;
    this.llNewUserChina = llNewUserChina;
    this.llNoCloud = llNoCloud;
    this.llNoCloudChina = llNoCloudChina;
    this.llNoCloudOversea = llNoCloudOversea;
    this.llNoDevice = llNoDevice;
    this.llPlayTitle = llPlayTitle;
    this.llRadio = llRadio;
    this.llTip = llTip;
    this.llToBind = llToBind;
    this.recDateView = recDateView;
    this.rlEdit = rlEdit;
    this.rlIotBuy = rlIotBuy;
    this.rlIotNewUser = rlIotNewUser;
    this.rlTime = rlTime;
    this.rlTitle = rlTitle;
    this.sdcardDateView = sdcardDateView;
    this.test = test;
    this.tvAll = tvAll;
    this.tvBind = tvBind;
    this.tvCancel = tvCancel;
    this.tvCloud = tvCloud;
    this.tvCloudTitle = tvCloudTitle;
    this.tvConfirm = tvConfirm;
    this.tvEmpty = tvEmpty;
    this.tvFinish = tvFinish;
    this.tvFinishTime = tvFinishTime;
    this.tvNewBuy = tvNewBuy;
    this.tvSdcard = tvSdcard;
    this.tvSource = tvSource;
    this.tvStart = tvStart;
    this.tvStartTime = tvStartTime;
    this.tvStatus = tvStatus;
    this.tvTip = tvTip;
    this.tvToBind = tvToBind;
    this.tvToSubscribe = tvToSubscribe;
    this.videoSeekBar = videoSeekBar;
  }

  /**
   * Satisfies ViewBinding by returning the stored root instead of searching again, so repeated
   * calls return the same instance.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent: inflation has no parent to build layout params from, so the root
   * element's layout_ attributes are not applied, and nothing is attached.
   */
  @NonNull
  public static FragmentPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. When attachToParent is true, parent must be non-null,
   * because addView is then called on it directly.
   */
  @NonNull
  public static FragmentPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false for attachment lets the inflater build layout params for the root
    // from the parent's type while still returning the inflated root itself instead of the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.X3, parent, false);
    // addView adds the root as the parent's last child, using the layout params built during
    // inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view surfaces here as the NullPointerException from bind, after the root may
    // already have been added to parent.
    return bind(root);
  }

  /**
   * Accepts an already inflated view; it must be a LinearLayout and contain every required id, or
   * this method throws.
   */
  @NonNull
  public static FragmentPlaybackBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by resource name.
    int id;
    // The labeled block gives a single failure path: each failed lookup breaks out to the throw
    // below, while success returns from inside the block, so the statements after it run only on
    // failure.
    missingId: {
      // id is reassigned before every lookup, so at a break it holds the id of the first view that
      // was not found, and the lookups after it are never attempted.
      id = R.id.O3;
      // ViewBindings.findChildViewById searches the children of rootView and returns null when
      // none carries the id. Its generic return type lets the result be assigned without an
      // explicit cast, so a view with the right id but another class fails with ClassCastException
      // here rather than the NullPointerException below.
      CameraHistorySeekBar cameraVideoSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (cameraVideoSeekBar == null) {
        break missingId;
      }

      // Worked case: if cameraVideoSeekBar is found but this lookup returns null, id equals
      // R.id.a5 at the break, so the message names that resource and the remaining 54 lookups are
      // skipped.
      id = R.id.a5;
      AICloudIndexListView cloudImageListView = ViewBindings.findChildViewById(rootView, id);
      if (cloudImageListView == null) {
        break missingId;
      }

      id = R.id.g5;
      ImageView cloudTempArrow = ViewBindings.findChildViewById(rootView, id);
      if (cloudTempArrow == null) {
        break missingId;
      }

      id = R.id.i5;
      TextView cloudTempTip = ViewBindings.findChildViewById(rootView, id);
      if (cloudTempTip == null) {
        break missingId;
      }

      id = R.id.P7;
      DragSelectionAreaView dragSelectAreaView = ViewBindings.findChildViewById(rootView, id);
      if (dragSelectAreaView == null) {
        break missingId;
      }

      id = R.id.aa;
      FrameLayout flCloudTempArrow = ViewBindings.findChildViewById(rootView, id);
      if (flCloudTempArrow == null) {
        break missingId;
      }

      id = R.id.H9;
      FrameLayout flEmpty = ViewBindings.findChildViewById(rootView, id);
      if (flEmpty == null) {
        break missingId;
      }

      id = R.id.nd;
      ImageView ivCloud = ViewBindings.findChildViewById(rootView, id);
      if (ivCloud == null) {
        break missingId;
      }

      id = R.id.Hd;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.Sd;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.Td;
      ImageView ivDownloadAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadAnim == null) {
        break missingId;
      }

      id = R.id.Vd;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.eg;
      ImageView ivImageNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivImageNotice == null) {
        break missingId;
      }

      id = R.id.Ge;
      ImageView ivNewTip = ViewBindings.findChildViewById(rootView, id);
      if (ivNewTip == null) {
        break missingId;
      }

      id = R.id.Xe;
      ImageView ivSdAbnormalChina = ViewBindings.findChildViewById(rootView, id);
      if (ivSdAbnormalChina == null) {
        break missingId;
      }

      id = R.id.Ye;
      LinearLayout ivSdAbnormalSea = ViewBindings.findChildViewById(rootView, id);
      if (ivSdAbnormalSea == null) {
        break missingId;
      }

      // The order of lookups matches the constructor's parameter order, which keeps the final call
      // easy to check against the signature.
      id = R.id.Zh;
      RelativeLayout llCloudList = ViewBindings.findChildViewById(rootView, id);
      if (llCloudList == null) {
        break missingId;
      }

      id = R.id.bi;
      LinearLayout llCloudTempTip = ViewBindings.findChildViewById(rootView, id);
      if (llCloudTempTip == null) {
        break missingId;
      }

      id = R.id.ui;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.Qi;
      RelativeLayout llNewUser = ViewBindings.findChildViewById(rootView, id);
      if (llNewUser == null) {
        break missingId;
      }

      id = R.id.Ri;
      LinearLayout llNewUserChina = ViewBindings.findChildViewById(rootView, id);
      if (llNewUserChina == null) {
        break missingId;
      }

      id = R.id.Ui;
      RelativeLayout llNoCloud = ViewBindings.findChildViewById(rootView, id);
      if (llNoCloud == null) {
        break missingId;
      }

      id = R.id.Vi;
      LinearLayout llNoCloudChina = ViewBindings.findChildViewById(rootView, id);
      if (llNoCloudChina == null) {
        break missingId;
      }

      id = R.id.Wi;
      LinearLayout llNoCloudOversea = ViewBindings.findChildViewById(rootView, id);
      if (llNoCloudOversea == null) {
        break missingId;
      }

      id = R.id.Xi;
      LinearLayout llNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (llNoDevice == null) {
        break missingId;
      }

      id = R.id.cj;
      LinearLayout llPlayTitle = ViewBindings.findChildViewById(rootView, id);
      if (llPlayTitle == null) {
        break missingId;
      }

      id = R.id.lj;
      LinearLayout llRadio = ViewBindings.findChildViewById(rootView, id);
      if (llRadio == null) {
        break missingId;
      }

      id = R.id.Tj;
      LinearLayout llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.Vj;
      LinearLayout llToBind = ViewBindings.findChildViewById(rootView, id);
      if (llToBind == null) {
        break missingId;
      }

      id = R.id.Zo;
      ScrollDateView recDateView = ViewBindings.findChildViewById(rootView, id);
      if (recDateView == null) {
        break missingId;
      }

      id = R.id.uq;
      RelativeLayout rlEdit = ViewBindings.findChildViewById(rootView, id);
      if (rlEdit == null) {
        break missingId;
      }

      // rlIotBuy is expected to be an ImageView, rlIotNewUser a FrameLayout and rlTime a
      // LinearLayout; the local's declared type, not the rl prefix, decides what class the layout
      // must supply.
      id = R.id.zq;
      ImageView rlIotBuy = ViewBindings.findChildViewById(rootView, id);
      if (rlIotBuy == null) {
        break missingId;
      }

      id = R.id.Aq;
      FrameLayout rlIotNewUser = ViewBindings.findChildViewById(rootView, id);
      if (rlIotNewUser == null) {
        break missingId;
      }

      id = R.id.ar;
      LinearLayout rlTime = ViewBindings.findChildViewById(rootView, id);
      if (rlTime == null) {
        break missingId;
      }

      id = R.id.fr;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.ot;
      ScrollDateView sdcardDateView = ViewBindings.findChildViewById(rootView, id);
      if (sdcardDateView == null) {
        break missingId;
      }

      // Looked up and checked exactly like the other TextViews; its absence aborts the whole bind.
      id = R.id.Zv;
      TextView test = ViewBindings.findChildViewById(rootView, id);
      if (test == null) {
        break missingId;
      }

      id = R.id.Vx;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.ky;
      TextView tvBind = ViewBindings.findChildViewById(rootView, id);
      if (tvBind == null) {
        break missingId;
      }

      id = R.id.Wy;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.ez;
      TextView tvCloud = ViewBindings.findChildViewById(rootView, id);
      if (tvCloud == null) {
        break missingId;
      }

      id = R.id.Cz;
      TextView tvCloudTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudTitle == null) {
        break missingId;
      }

      id = R.id.Fz;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.dA;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.rA;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.sA;
      TextView tvFinishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishTime == null) {
        break missingId;
      }

      id = R.id.pB;
      TextView tvNewBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvNewBuy == null) {
        break missingId;
      }

      id = R.id.CC;
      TextView tvSdcard = ViewBindings.findChildViewById(rootView, id);
      if (tvSdcard == null) {
        break missingId;
      }

      id = R.id.jD;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.mD;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.nD;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.qD;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.ID;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.KD;
      TextView tvToBind = ViewBindings.findChildViewById(rootView, id);
      if (tvToBind == null) {
        break missingId;
      }

      id = R.id.LD;
      TextView tvToSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvToSubscribe == null) {
        break missingId;
      }

      // Last of the 56 lookups; getting past this check means every required view was found.
      id = R.id.AG;
      CameraHistorySeekBar videoSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (videoSeekBar == null) {
        break missingId;
      }

      // The cast of rootView is not checked beforehand, so a root of another class fails with
      // ClassCastException here, after all child lookups have already succeeded.
      return new FragmentPlaybackBinding((LinearLayout) rootView, cameraVideoSeekBar,
          cloudImageListView, cloudTempArrow, cloudTempTip, dragSelectAreaView, flCloudTempArrow,
          flEmpty, ivCloud, ivDelete, ivDownload, ivDownloadAnim, ivEdit, ivImageNotice, ivNewTip,
          ivSdAbnormalChina, ivSdAbnormalSea, llCloudList, llCloudTempTip, llEdit, llNewUser,
          llNewUserChina, llNoCloud, llNoCloudChina, llNoCloudOversea, llNoDevice, llPlayTitle,
          llRadio, llTip, llToBind, recDateView, rlEdit, rlIotBuy, rlIotNewUser, rlTime, rlTitle,
          sdcardDateView, test, tvAll, tvBind, tvCancel, tvCloud, tvCloudTitle, tvConfirm, tvEmpty,
          tvFinish, tvFinishTime, tvNewBuy, tvSdcard, tvSource, tvStart, tvStartTime, tvStatus,
          tvTip, tvToBind, tvToSubscribe, videoSeekBar);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form so the message identifies the missing view; it throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull return of bind, and so of both inflate overloads, true on
    // every path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
