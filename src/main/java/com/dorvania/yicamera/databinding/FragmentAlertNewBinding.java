/*
 * Binds a fragment's alert-screen layout to typed, final view references, so callers reach each
 * widget without repeated lookups. Either inflate overload turns the layout resource into a view
 * tree and hands its root to bind. bind resolves every required child by id in a fixed order,
 * builds the nested repurchase binding, and passes all references to the private constructor. If
 * any lookup finds nothing, bind throws instead of returning a partial binding, so every public
 * field is non-null once an instance exists.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.syvolin.base.view.AlertPullToRefresh;

public final class FragmentAlertNewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the inflated root to LinearLayout,
   * so a layout whose root is another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertCancel;

  @NonNull
  public final TextView alertNoCamera;

  @NonNull
  public final LinearLayout alertNoCloud;

  @NonNull
  public final AlertPullToRefresh alertPullToRefresh;

  @NonNull
  public final TextView alertSelectAll;

  @NonNull
  public final TextView alertSelectCount;

  @NonNull
  public final Toolbar barTitle;

  @NonNull
  public final RecyclerView cameraAlertList;

  @NonNull
  public final TextView cameraDynamic;

  @NonNull
  public final TextView cameraTypeText;

  @NonNull
  public final View horizontalLineView;

  @NonNull
  public final ImageView imageDate;

  @NonNull
  public final ImageView imageEdit;

  @NonNull
  public final ImageView imageMakeRead;

  @NonNull
  public final ImageView imageNotice;

  @NonNull
  public final ImageView imageNoticeRed;

  @NonNull
  public final ImageView ivCloudBuyTip;

  @NonNull
  public final LinearLayout llAlertTitle;

  @NonNull
  public final LinearLayout llNoCloudTip;

  /**
   * Holds a binding object rather than a view, so the included layout's own children are reached
   * through that binding's fields and not through this class.
   */
  @NonNull
  public final LayoutRepurchaseHookBinding repurchaseLayout;

  @NonNull
  public final RelativeLayout rlImageNotice;

  @NonNull
  public final RelativeLayout rlSelectAlert;

  @NonNull
  public final TextView tvAlertTitle;

  @NonNull
  public final TextView tvMsgCount;

  @NonNull
  public final TextView tvNoCloudBuy;

  @NonNull
  public final TextView tvNoCloudTip;

  @NonNull
  public final Button unlockCloud;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument;
   * the constructor itself stores them without any checks.
   */
  private FragmentAlertNewBinding(@NonNull LinearLayout rootView, @NonNull TextView alertCancel,
      @NonNull TextView alertNoCamera, @NonNull LinearLayout alertNoCloud,
      @NonNull AlertPullToRefresh alertPullToRefresh, @NonNull TextView alertSelectAll,
      @NonNull TextView alertSelectCount, @NonNull Toolbar barTitle,
      @NonNull RecyclerView cameraAlertList, @NonNull TextView cameraDynamic,
      @NonNull TextView cameraTypeText, @NonNull View horizontalLineView,
      @NonNull ImageView imageDate, @NonNull ImageView imageEdit, @NonNull ImageView imageMakeRead,
      @NonNull ImageView imageNotice, @NonNull ImageView imageNoticeRed,
      @NonNull ImageView ivCloudBuyTip, @NonNull LinearLayout llAlertTitle,
      @NonNull LinearLayout llNoCloudTip, @NonNull LayoutRepurchaseHookBinding repurchaseLayout,
      @NonNull RelativeLayout rlImageNotice, @NonNull RelativeLayout rlSelectAlert,
      @NonNull TextView tvAlertTitle, @NonNull TextView tvMsgCount, @NonNull TextView tvNoCloudBuy,
      @NonNull TextView tvNoCloudTip, @NonNull Button unlockCloud) {
    this.rootView = rootView;
    this.alertCancel = alertCancel;
    this.alertNoCamera = alertNoCamera;
    this.alertNoCloud = alertNoCloud;
    this.alertPullToRefresh = alertPullToRefresh;
    this.alertSelectAll = alertSelectAll;
    this.alertSelectCount = alertSelectCount;
    this.barTitle = barTitle;
    this.cameraAlertList = cameraAlertList;
    this.cameraDynamic = cameraDynamic;
    this.cameraTypeText = cameraTypeText;
    this.horizontalLineView = horizontalLineView;
    this.imageDate = imageDate;
    this.imageEdit = imageEdit;
    this.imageMakeRead = imageMakeRead;
    this.imageNotice = imageNotice;
    this.imageNoticeRed = imageNoticeRed;
    this.ivCloudBuyTip = ivCloudBuyTip;
    this.llAlertTitle = llAlertTitle;
    this.llNoCloudTip = llNoCloudTip;
    this.repurchaseLayout = repurchaseLayout;
    this.rlImageNotice = rlImageNotice;
    this.rlSelectAlert = rlSelectAlert;
    this.tvAlertTitle = tvAlertTitle;
    this.tvMsgCount = tvMsgCount;
    this.tvNoCloudBuy = tvNoCloudBuy;
    this.tvNoCloudTip = tvNoCloudTip;
    this.unlockCloud = unlockCloud;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent supply layout params while
    // returning the layout's own root rather than the parent, which is the view bind needs;
    // attaching is then done by hand below.
    View root = inflater.inflate(R.layout.Ai, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertNewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before the lookup, so a break leaves id naming the first view,
    // in this order, that was not found; the block exits normally only through the return at its
    // end.
    missingId: {
      id = R.id.A2;
      // findChildViewById returns null rather than throwing when no view with that id is found
      // under rootView, which is what each null check below tests.
      TextView alertCancel = ViewBindings.findChildViewById(rootView, id);
      if (alertCancel == null) {
        break missingId;
      }

      id = R.id.H2;
      TextView alertNoCamera = ViewBindings.findChildViewById(rootView, id);
      if (alertNoCamera == null) {
        break missingId;
      }

      id = R.id.I2;
      LinearLayout alertNoCloud = ViewBindings.findChildViewById(rootView, id);
      if (alertNoCloud == null) {
        break missingId;
      }

      id = R.id.L2;
      AlertPullToRefresh alertPullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (alertPullToRefresh == null) {
        break missingId;
      }

      id = R.id.Q2;
      TextView alertSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (alertSelectAll == null) {
        break missingId;
      }

      id = R.id.R2;
      TextView alertSelectCount = ViewBindings.findChildViewById(rootView, id);
      if (alertSelectCount == null) {
        break missingId;
      }

      id = R.id.t5;
      Toolbar barTitle = ViewBindings.findChildViewById(rootView, id);
      if (barTitle == null) {
        break missingId;
      }

      id = R.id.pb;
      RecyclerView cameraAlertList = ViewBindings.findChildViewById(rootView, id);
      if (cameraAlertList == null) {
        break missingId;
      }

      id = R.id.ub;
      TextView cameraDynamic = ViewBindings.findChildViewById(rootView, id);
      if (cameraDynamic == null) {
        break missingId;
      }

      id = R.id.Ob;
      TextView cameraTypeText = ViewBindings.findChildViewById(rootView, id);
      if (cameraTypeText == null) {
        break missingId;
      }

      id = R.id.av;
      View horizontalLineView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLineView == null) {
        break missingId;
      }

      id = R.id.Ww;
      ImageView imageDate = ViewBindings.findChildViewById(rootView, id);
      if (imageDate == null) {
        break missingId;
      }

      id = R.id.Yw;
      ImageView imageEdit = ViewBindings.findChildViewById(rootView, id);
      if (imageEdit == null) {
        break missingId;
      }

      id = R.id.Zw;
      ImageView imageMakeRead = ViewBindings.findChildViewById(rootView, id);
      if (imageMakeRead == null) {
        break missingId;
      }

      id = R.id.bx;
      ImageView imageNotice = ViewBindings.findChildViewById(rootView, id);
      if (imageNotice == null) {
        break missingId;
      }

      id = R.id.cx;
      ImageView imageNoticeRed = ViewBindings.findChildViewById(rootView, id);
      if (imageNoticeRed == null) {
        break missingId;
      }

      id = R.id.dF;
      ImageView ivCloudBuyTip = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudBuyTip == null) {
        break missingId;
      }

      id = R.id.ZP;
      LinearLayout llAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (llAlertTitle == null) {
        break missingId;
      }

      id = R.id.gW;
      LinearLayout llNoCloudTip = ViewBindings.findChildViewById(rootView, id);
      if (llNoCloudTip == null) {
        break missingId;
      }

      id = R.id.Eh0;
      // Looked up as a plain View because it is the root of an included layout; its typed children
      // are resolved by LayoutRepurchaseHookBinding.bind on the next step.
      View repurchaseView = ViewBindings.findChildViewById(rootView, id);
      if (repurchaseView == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a view; any
      // exception it throws propagates unchanged instead of going through this method's missing-id
      // message.
      LayoutRepurchaseHookBinding repurchaseLayout = LayoutRepurchaseHookBinding.bind(repurchaseView);

      id = R.id.Sj0;
      RelativeLayout rlImageNotice = ViewBindings.findChildViewById(rootView, id);
      if (rlImageNotice == null) {
        break missingId;
      }

      id = R.id.Wk0;
      RelativeLayout rlSelectAlert = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectAlert == null) {
        break missingId;
      }

      id = R.id.VK0;
      TextView tvAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertTitle == null) {
        break missingId;
      }

      id = R.id.YT0;
      TextView tvMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgCount == null) {
        break missingId;
      }

      id = R.id.xU0;
      TextView tvNoCloudBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCloudBuy == null) {
        break missingId;
      }

      id = R.id.BU0;
      TextView tvNoCloudTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCloudTip == null) {
        break missingId;
      }

      id = R.id.K81;
      Button unlockCloud = ViewBindings.findChildViewById(rootView, id);
      if (unlockCloud == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded, so every argument here is non-null, matching the
      // @NonNull fields.
      return new FragmentAlertNewBinding((LinearLayout) rootView, alertCancel, alertNoCamera,
          alertNoCloud, alertPullToRefresh, alertSelectAll, alertSelectCount, barTitle,
          cameraAlertList, cameraDynamic, cameraTypeText, horizontalLineView, imageDate, imageEdit,
          imageMakeRead, imageNotice, imageNoticeRed, ivCloudBuyTip, llAlertTitle, llNoCloudTip,
          repurchaseLayout, rlImageNotice, rlSelectAlert, tvAlertTitle, tvMsgCount, tvNoCloudBuy,
          tvNoCloudTip, unlockCloud);
    }
    // Turns the saved id back into its resource name so the message identifies the absent view;
    // for example, if the Toolbar lookup fails, id still holds that lookup's id and its full
    // resource name is appended to the prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
