/*
 * Keeps typed references to every view of one inflated layout, so callers reach them through
 * fields instead of repeated lookups. An instance comes from inflate, which inflates R.layout.Y3
 * and hands its root to bind, or from bind alone on a root inflated elsewhere. bind looks up each
 * required id in a fixed order, turns four included sub-layouts into their own binding objects,
 * and passes everything to the private constructor, so every field is set once and is non-null
 * from then on. The first id not found ends bind with a NullPointerException naming that resource.
 * Apart from these references the object holds no state.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.base.view.AICloudIndexListView;
import com.syvolin.cloud.databinding.LayoutPlanPurchaseBinding;
import com.syvolin.yiplayer.R;
import com.syvolin.yiplayer.view.CameraHistorySeekBar;
import com.syvolin.yiplayer.view.DragSelectionAreaView;
import com.syvolin.yiplayer.view.ScrollDateView;

/**
 * Implements ViewBinding so code written against that interface can reach the root through
 * getRoot. The constructor is private, so instances exist only through bind or the two inflate
 * overloads, and because every field is final, each keeps pointing at the same view for the
 * object's lifetime.
 */
public final class FragmentPlaybackChinaBinding implements ViewBinding {
  /**
   * The view that was passed to bind, cast to LinearLayout there. The cast runs only after every
   * child lookup has succeeded, so a root of another type that does hold all the ids fails with
   * ClassCastException rather than with the missing-view NullPointerException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * One of two CameraHistorySeekBar fields: this one is found under R.id.O3 and videoSeekBar under
   * R.id.AG. A view carries a single id, so these are two different views, and code must use the
   * field that matches the one it means.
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
  public final FrameLayout flCloudAlertContent;

  @NonNull
  public final FrameLayout flCloudTempArrow;

  @NonNull
  public final FrameLayout flEmpty;

  @NonNull
  public final FrameLayout flSdcardAlertContent;

  @NonNull
  public final ImageView ivCloud;

  @NonNull
  public final ImageView ivCloudPlaybackClose;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivDownloadAnim;

  @NonNull
  public final ImageView ivImageNotice;

  @NonNull
  public final ImageView ivNewTip;

  @NonNull
  public final ImageView ivSdAbnormalChina;

  /**
   * Declared as a LinearLayout, not an ImageView, and bind looks it up with that type, so only
   * LinearLayout and ViewGroup methods are available on it without a cast.
   */
  @NonNull
  public final LinearLayout ivSdAbnormalSea;

  @NonNull
  public final ImageView ivSdcardStatus;

  @NonNull
  public final ImageView ivSdcardStatusException;

  /**
   * Holds a binding for an included sub-layout rather than a view: bind finds the view under
   * R.id.Lg and passes it to LayoutCloudAiReminderBinding.bind, and only that result is stored
   * here.
   */
  @NonNull
  public final LayoutCloudAiReminderBinding layoutCloudAiReminder;

  /**
   * Same pattern as layoutCloudAiReminder, built from the view found under R.id.Rg.
   */
  @NonNull
  public final LayoutSdCardSmartPurchaseUpsellBinding layoutSdCardSmartPurchaseUpsell;

  /**
   * Same pattern again, built from the view found under R.id.Sg.
   */
  @NonNull
  public final LayoutSeaSdCardUpsellBinding layoutSeaSdCardUpsell;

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
  public final LinearLayout llRadio;

  @NonNull
  public final LinearLayout llSdcardAlertContent;

  @NonNull
  public final LinearLayout llSdcardContent;

  @NonNull
  public final LinearLayout llSdcardStatus;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final LinearLayout llToBind;

  /**
   * One of two ScrollDateView fields; this one comes from R.id.Zo and sdcardDateView from R.id.ot,
   * so they are separate views and settings on one do not reach the other.
   */
  @NonNull
  public final ScrollDateView recDateView;

  /**
   * Typed as ScrollView because that is the type bind uses for the R.id.cq lookup; a view under
   * that id that is not a ScrollView fails that lookup's cast.
   */
  @NonNull
  public final ScrollView rlCloudAIReminder;

  @NonNull
  public final RelativeLayout rlCloudPlaybackTip;

  @NonNull
  public final RelativeLayout rlEdit;

  /**
   * Typed as LayoutPlanPurchaseBinding, not as a layout view: it holds the result of
   * LayoutPlanPurchaseBinding.bind applied to the view found under R.id.zq, and the raw view
   * itself is not kept in any field.
   */
  @NonNull
  public final LayoutPlanPurchaseBinding rlIotBuy;

  @NonNull
  public final FrameLayout rlIotNewUser;

  @NonNull
  public final LinearLayout rlTime;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final ScrollDateView sdcardDateView;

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
  public final TextView tvCloudAI;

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
  public final TextView tvFreeBuyCloud;

  @NonNull
  public final TextView tvNewBuy;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvSdcard;

  @NonNull
  public final TextView tvSdcardStatus;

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
  public final TextView tvsdNoSpace;

  @NonNull
  public final CameraHistorySeekBar videoSeekBar;

  /**
   * Only bind calls this, passing each looked-up view in declaration order. Many parameters share
   * a type, with twenty-three TextView parameters in a row, so swapping two arguments in that call
   * would still compile but would leave two fields holding each other's views.
   */
  private FragmentPlaybackChinaBinding(@NonNull LinearLayout rootView,
      @NonNull CameraHistorySeekBar cameraVideoSeekBar, @NonNull AICloudIndexListView cloudImageListView,
      @NonNull ImageView cloudTempArrow, @NonNull TextView cloudTempTip,
      @NonNull DragSelectionAreaView dragSelectAreaView, @NonNull FrameLayout flCloudAlertContent,
      @NonNull FrameLayout flCloudTempArrow, @NonNull FrameLayout flEmpty,
      @NonNull FrameLayout flSdcardAlertContent, @NonNull ImageView ivCloud,
      @NonNull ImageView ivCloudPlaybackClose, @NonNull ImageView ivDelete, @NonNull ImageView ivDownload,
      @NonNull ImageView ivDownloadAnim, @NonNull ImageView ivImageNotice, @NonNull ImageView ivNewTip,
      @NonNull ImageView ivSdAbnormalChina, @NonNull LinearLayout ivSdAbnormalSea,
      @NonNull ImageView ivSdcardStatus, @NonNull ImageView ivSdcardStatusException,
      @NonNull LayoutCloudAiReminderBinding layoutCloudAiReminder,
      @NonNull LayoutSdCardSmartPurchaseUpsellBinding layoutSdCardSmartPurchaseUpsell,
      @NonNull LayoutSeaSdCardUpsellBinding layoutSeaSdCardUpsell, @NonNull RelativeLayout llCloudList,
      @NonNull LinearLayout llCloudTempTip, @NonNull LinearLayout llEdit, @NonNull RelativeLayout llNewUser,
      @NonNull LinearLayout llNewUserChina, @NonNull RelativeLayout llNoCloud,
      @NonNull LinearLayout llNoCloudChina, @NonNull LinearLayout llNoCloudOversea,
      @NonNull LinearLayout llNoDevice, @NonNull LinearLayout llRadio, @NonNull LinearLayout llSdcardAlertContent,
      @NonNull LinearLayout llSdcardContent, @NonNull LinearLayout llSdcardStatus, @NonNull LinearLayout llTip,
      @NonNull LinearLayout llToBind, @NonNull ScrollDateView recDateView, @NonNull ScrollView rlCloudAIReminder,
      @NonNull RelativeLayout rlCloudPlaybackTip, @NonNull RelativeLayout rlEdit,
      @NonNull LayoutPlanPurchaseBinding rlIotBuy, @NonNull FrameLayout rlIotNewUser,
      @NonNull LinearLayout rlTime, @NonNull RelativeLayout rlTitle, @NonNull ScrollDateView sdcardDateView,
      @NonNull TextView test, @NonNull TextView tvAll, @NonNull TextView tvBind, @NonNull TextView tvCancel,
      @NonNull TextView tvCloud, @NonNull TextView tvCloudAI, @NonNull TextView tvCloudTitle,
      @NonNull TextView tvConfirm, @NonNull TextView tvEmpty, @NonNull TextView tvFinish,
      @NonNull TextView tvFinishTime, @NonNull TextView tvFreeBuyCloud, @NonNull TextView tvNewBuy,
      @NonNull TextView tvOpen, @NonNull TextView tvSdcard, @NonNull TextView tvSdcardStatus,
      @NonNull TextView tvStart, @NonNull TextView tvStartTime, @NonNull TextView tvStatus,
      @NonNull TextView tvTip, @NonNull TextView tvToBind, @NonNull TextView tvToSubscribe,
      @NonNull TextView tvsdNoSpace, @NonNull CameraHistorySeekBar videoSeekBar) {
    // Plain assignments with no checks; the non-null guarantee rests entirely on bind having
    // tested every value before making this call.
    this.rootView = rootView;
    this.cameraVideoSeekBar = cameraVideoSeekBar;
    this.cloudImageListView = cloudImageListView;
    this.cloudTempArrow = cloudTempArrow;
    this.cloudTempTip = cloudTempTip;
    this.dragSelectAreaView = dragSelectAreaView;
    this.flCloudAlertContent = flCloudAlertContent;
    this.flCloudTempArrow = flCloudTempArrow;
    this.flEmpty = flEmpty;
    this.flSdcardAlertContent = flSdcardAlertContent;
    this.ivCloud = ivCloud;
    this.ivCloudPlaybackClose = ivCloudPlaybackClose;
    this.ivDelete = ivDelete;
    this.ivDownload = ivDownload;
    this.ivDownloadAnim = ivDownloadAnim;
    this.ivImageNotice = ivImageNotice;
    this.ivNewTip = ivNewTip;
    this.ivSdAbnormalChina = ivSdAbnormalChina;
    this.ivSdAbnormalSea = ivSdAbnormalSea;
    this.ivSdcardStatus = ivSdcardStatus;
    this.ivSdcardStatusException = ivSdcardStatusException;
    this.layoutCloudAiReminder = layoutCloudAiReminder;
    this.layoutSdCardSmartPurchaseUpsell = layoutSdCardSmartPurchaseUpsell;
    this.layoutSeaSdCardUpsell = layoutSeaSdCardUpsell;
    this.llCloudList = llCloudList;
    this.llCloudTempTip = llCloudTempTip;
    this.llEdit = llEdit;
    this.llNewUser = llNewUser;
    this.llNewUserChina = llNewUserChina;
    this.llNoCloud = llNoCloud;
    this.llNoCloudChina = llNoCloudChina;
    this.llNoCloudOversea = llNoCloudOversea;
    this.llNoDevice = llNoDevice;
    this.llRadio = llRadio;
    this.llSdcardAlertContent = llSdcardAlertContent;
    this.llSdcardContent = llSdcardContent;
    this.llSdcardStatus = llSdcardStatus;
    this.llTip = llTip;
    this.llToBind = llToBind;
    this.recDateView = recDateView;
    this.rlCloudAIReminder = rlCloudAIReminder;
    this.rlCloudPlaybackTip = rlCloudPlaybackTip;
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
    this.tvCloudAI = tvCloudAI;
    this.tvCloudTitle = tvCloudTitle;
    this.tvConfirm = tvConfirm;
    this.tvEmpty = tvEmpty;
    this.tvFinish = tvFinish;
    this.tvFinishTime = tvFinishTime;
    this.tvFreeBuyCloud = tvFreeBuyCloud;
    this.tvNewBuy = tvNewBuy;
    this.tvOpen = tvOpen;
    this.tvSdcard = tvSdcard;
    this.tvSdcardStatus = tvSdcardStatus;
    this.tvStart = tvStart;
    this.tvStartTime = tvStartTime;
    this.tvStatus = tvStatus;
    this.tvTip = tvTip;
    this.tvToBind = tvToBind;
    this.tvToSubscribe = tvToSubscribe;
    this.tvsdNoSpace = tvsdNoSpace;
    this.videoSeekBar = videoSeekBar;
  }

  /**
   * Returns the same object that was handed to bind, so after inflate it is the layout's own
   * top-level view, never the parent passed to inflate.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching. With a null parent
   * LayoutInflater ignores the layout_ attributes on the layout's root, so a root later added to a
   * container by hand does not get those attributes from this inflation.
   */
  @NonNull
  public static FragmentPlaybackChinaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates, optionally attaches, then binds. If attachToParent is true, parent must be non-null,
   * since addView is called on it directly without a check.
   */
  @NonNull
  public static FragmentPlaybackChinaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because LayoutInflater.inflate with true returns the
    // parent instead of the new layout's root, and bind needs the layout's root. Passing parent
    // still lets the inflater create layout params of the parent's type for the root.
    View root = inflater.inflate(R.layout.Y3, parent, false);
    if (attachToParent) {
      // Attaching happens before bind; bind only searches inside root, so whether root already has
      // a parent does not change which views it finds.
      parent.addView(root);
    }
    // If a required id is missing, bind throws here after root has already been added to parent
    // when attachToParent is true, so the parent keeps the new view even though no binding is
    // returned.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree carries every id listed below, whether it came from inflate or
   * was inflated elsewhere. Lookups go through ViewBindings.findChildViewById, which searches the
   * views under rootView. Each result is checked for null before the next lookup starts, so work
   * stops at the first miss.
   */
  @NonNull
  public static FragmentPlaybackChinaBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Labeled block: every break leaves it with id still holding the id whose lookup returned
    // null, skipping the constructor call and landing on the error path below. When all lookups
    // succeed, the return inside the block means that path is never reached.
    missingId: {
      // id is set before each lookup so it always names the one in progress. Order decides what is
      // reported: if both R.id.O3 and R.id.AG are missing, the break here fires first and only O3
      // appears in the message.
      id = R.id.O3;
      // findChildViewById is generic, so this assignment casts to CameraHistorySeekBar; a view
      // under this id of an unrelated class throws ClassCastException here instead of the
      // missing-view exception.
      CameraHistorySeekBar cameraVideoSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (cameraVideoSeekBar == null) {
        break missingId;
      }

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

      id = R.id.w9;
      FrameLayout flCloudAlertContent = ViewBindings.findChildViewById(rootView, id);
      if (flCloudAlertContent == null) {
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

      id = R.id.U9;
      FrameLayout flSdcardAlertContent = ViewBindings.findChildViewById(rootView, id);
      if (flSdcardAlertContent == null) {
        break missingId;
      }

      id = R.id.nd;
      ImageView ivCloud = ViewBindings.findChildViewById(rootView, id);
      if (ivCloud == null) {
        break missingId;
      }

      id = R.id.yd;
      ImageView ivCloudPlaybackClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudPlaybackClose == null) {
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

      id = R.id.af;
      ImageView ivSdcardStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivSdcardStatus == null) {
        break missingId;
      }

      id = R.id.bf;
      ImageView ivSdcardStatusException = ViewBindings.findChildViewById(rootView, id);
      if (ivSdcardStatusException == null) {
        break missingId;
      }

      id = R.id.Lg;
      // Fetched as a plain View; the concrete type is left to the included layout's own binding
      // built just below.
      View layoutCloudAiReminder = ViewBindings.findChildViewById(rootView, id);
      if (layoutCloudAiReminder == null) {
        break missingId;
      }
      // The nested bind runs at once, before any later outer lookup, so a failure inside the
      // included layout is thrown from there even when later ids in this layout are also missing.
      LayoutCloudAiReminderBinding layoutCloudAiReminderBinding = LayoutCloudAiReminderBinding.bind(layoutCloudAiReminder);

      id = R.id.Rg;
      View layoutSdCardSmartPurchaseUpsell = ViewBindings.findChildViewById(rootView, id);
      if (layoutSdCardSmartPurchaseUpsell == null) {
        break missingId;
      }
      // Built only after the null check above passes, so
      // LayoutSdCardSmartPurchaseUpsellBinding.bind never receives null from this method.
      LayoutSdCardSmartPurchaseUpsellBinding layoutSdCardSmartPurchaseUpsellBinding = LayoutSdCardSmartPurchaseUpsellBinding.bind(layoutSdCardSmartPurchaseUpsell);

      id = R.id.Sg;
      View layoutSeaSdCardUpsell = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeaSdCardUpsell == null) {
        break missingId;
      }
      LayoutSeaSdCardUpsellBinding layoutSeaSdCardUpsellBinding = LayoutSeaSdCardUpsellBinding.bind(layoutSeaSdCardUpsell);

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

      id = R.id.lj;
      LinearLayout llRadio = ViewBindings.findChildViewById(rootView, id);
      if (llRadio == null) {
        break missingId;
      }

      id = R.id.vj;
      LinearLayout llSdcardAlertContent = ViewBindings.findChildViewById(rootView, id);
      if (llSdcardAlertContent == null) {
        break missingId;
      }

      id = R.id.wj;
      LinearLayout llSdcardContent = ViewBindings.findChildViewById(rootView, id);
      if (llSdcardContent == null) {
        break missingId;
      }

      id = R.id.xj;
      LinearLayout llSdcardStatus = ViewBindings.findChildViewById(rootView, id);
      if (llSdcardStatus == null) {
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

      id = R.id.cq;
      ScrollView rlCloudAIReminder = ViewBindings.findChildViewById(rootView, id);
      if (rlCloudAIReminder == null) {
        break missingId;
      }

      id = R.id.fq;
      RelativeLayout rlCloudPlaybackTip = ViewBindings.findChildViewById(rootView, id);
      if (rlCloudPlaybackTip == null) {
        break missingId;
      }

      id = R.id.uq;
      RelativeLayout rlEdit = ViewBindings.findChildViewById(rootView, id);
      if (rlEdit == null) {
        break missingId;
      }

      id = R.id.zq;
      View rlIotBuy = ViewBindings.findChildViewById(rootView, id);
      if (rlIotBuy == null) {
        break missingId;
      }
      // This nested binding comes from the com.syvolin.cloud.databinding package. A failure inside
      // its layout surfaces from its bind with its own message.
      LayoutPlanPurchaseBinding rlIotBuyBinding = LayoutPlanPurchaseBinding.bind(rlIotBuy);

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

      id = R.id.fz;
      TextView tvCloudAI = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudAI == null) {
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

      id = R.id.zA;
      TextView tvFreeBuyCloud = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeBuyCloud == null) {
        break missingId;
      }

      id = R.id.pB;
      TextView tvNewBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvNewBuy == null) {
        break missingId;
      }

      id = R.id.GB;
      TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.CC;
      TextView tvSdcard = ViewBindings.findChildViewById(rootView, id);
      if (tvSdcard == null) {
        break missingId;
      }

      id = R.id.FC;
      TextView tvSdcardStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSdcardStatus == null) {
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

      id = R.id.VF;
      TextView tvsdNoSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvsdNoSpace == null) {
        break missingId;
      }

      id = R.id.AG;
      // Final lookup; its absence is reported only when every earlier id was found, and once it
      // passes every required view is in hand.
      CameraHistorySeekBar videoSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (videoSeekBar == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root is cast to LinearLayout here,
      // after all children were found; arguments follow the constructor's parameter order exactly,
      // and for the four included layouts the nested bindings are passed, not the raw views found
      // for them.
      return new FragmentPlaybackChinaBinding((LinearLayout) rootView, cameraVideoSeekBar,
          cloudImageListView, cloudTempArrow, cloudTempTip, dragSelectAreaView, flCloudAlertContent,
          flCloudTempArrow, flEmpty, flSdcardAlertContent, ivCloud, ivCloudPlaybackClose, ivDelete,
          ivDownload, ivDownloadAnim, ivImageNotice, ivNewTip, ivSdAbnormalChina, ivSdAbnormalSea,
          ivSdcardStatus, ivSdcardStatusException, layoutCloudAiReminderBinding,
          layoutSdCardSmartPurchaseUpsellBinding, layoutSeaSdCardUpsellBinding,
          llCloudList, llCloudTempTip, llEdit, llNewUser, llNewUserChina, llNoCloud,
          llNoCloudChina, llNoCloudOversea, llNoDevice, llRadio, llSdcardAlertContent,
          llSdcardContent, llSdcardStatus, llTip, llToBind, recDateView, rlCloudAIReminder,
          rlCloudPlaybackTip, rlEdit, rlIotBuyBinding, rlIotNewUser, rlTime, rlTitle, sdcardDateView,
          test, tvAll, tvBind, tvCancel, tvCloud, tvCloudAI, tvCloudTitle, tvConfirm, tvEmpty,
          tvFinish, tvFinishTime, tvFreeBuyCloud, tvNewBuy, tvOpen, tvSdcard, tvSdcardStatus,
          tvStart, tvStartTime, tvStatus, tvTip, tvToBind, tvToSubscribe, tvsdNoSpace, videoSeekBar);
    }
    // Reached only through a break, with id holding a resource id from this app's R class.
    // getResourceName returns the full package:type/entry form, so the message identifies the
    // missing view by its id name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException rather than returning null, so callers of bind and of both
    // inflate overloads never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
