/*
 * Holds typed references to the views of one inflated layout whose root is a RelativeLayout, so
 * callers reach each child through a final field instead of repeated lookups. Both inflate
 * overloads build the view tree and hand it to bind. bind finds twenty required children by id in
 * a fixed order and creates the instance only when every one is present. Because the constructor
 * is private, bind is the only creator, so every public field is non-null on any instance. The
 * first missing child stops binding with a NullPointerException that names its resource.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.syvolin.base.view.AlertPullToRefresh;
import com.syvolin.calendar.calendar.EmuiCalendar;

public final class FragmentAlertListNewBinding implements ViewBinding {
  /**
   * This is the exact view passed to bind, cast to RelativeLayout, and it is exposed only through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public child field is filled from bind with the view found under one id. None can be
   * null, because bind throws before the constructor runs if any lookup fails.
   */
  @NonNull
  public final TextView alertNoCamera;

  @NonNull
  public final AlertPullToRefresh alertPullToRefresh;

  @NonNull
  public final RecyclerView cameraAlertList;

  @NonNull
  public final TextView cameraDynamic;

  @NonNull
  public final TextView cameraTypeText;

  @NonNull
  public final EmuiCalendar emuiCalendar;

  @NonNull
  public final View horizontalLineView;

  @NonNull
  public final ImageView ivMonth;

  @NonNull
  public final LinearLayout llNoAlertService;

  @NonNull
  public final LinearLayout llNoCloudTip;

  @NonNull
  public final LinearLayout llNoTxAlertTip;

  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final RelativeLayout rlMonth;

  @NonNull
  public final RecyclerView rvWeek;

  @NonNull
  public final TextView tvBuyAlarm;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvMsgCount;

  @NonNull
  public final TextView tvNoCloudBuy;

  @NonNull
  public final TextView tvNoCloudTip;

  @NonNull
  public final TextView tvNoTxAlertBuy;

  /**
   * The constructor only stores references, because every null check has already happened in bind.
   * The parameter order must match the single call at the end of bind, since several neighbouring
   * parameters share a type and a swap would still compile.
   */
  private FragmentAlertListNewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView alertNoCamera, @NonNull AlertPullToRefresh alertPullToRefresh,
      @NonNull RecyclerView cameraAlertList, @NonNull TextView cameraDynamic,
      @NonNull TextView cameraTypeText, @NonNull EmuiCalendar emuiCalendar,
      @NonNull View horizontalLineView, @NonNull ImageView ivMonth,
      @NonNull LinearLayout llNoAlertService, @NonNull LinearLayout llNoCloudTip,
      @NonNull LinearLayout llNoTxAlertTip, @NonNull LinearLayout llType,
      @NonNull RelativeLayout rlMonth, @NonNull RecyclerView rvWeek, @NonNull TextView tvBuyAlarm,
      @NonNull TextView tvMonth, @NonNull TextView tvMsgCount, @NonNull TextView tvNoCloudBuy,
      @NonNull TextView tvNoCloudTip, @NonNull TextView tvNoTxAlertBuy) {
    this.rootView = rootView;
    this.alertNoCamera = alertNoCamera;
    this.alertPullToRefresh = alertPullToRefresh;
    this.cameraAlertList = cameraAlertList;
    this.cameraDynamic = cameraDynamic;
    this.cameraTypeText = cameraTypeText;
    this.emuiCalendar = emuiCalendar;
    this.horizontalLineView = horizontalLineView;
    this.ivMonth = ivMonth;
    this.llNoAlertService = llNoAlertService;
    this.llNoCloudTip = llNoCloudTip;
    this.llNoTxAlertTip = llNoTxAlertTip;
    this.llType = llType;
    this.rlMonth = rlMonth;
    this.rvWeek = rvWeek;
    this.tvBuyAlarm = tvBuyAlarm;
    this.tvMonth = tvMonth;
    this.tvMsgCount = tvMsgCount;
    this.tvNoCloudBuy = tvNoCloudBuy;
    this.tvNoCloudTip = tvNoCloudTip;
    this.tvNoTxAlertBuy = tvNoTxAlertBuy;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers need no cast to use
   * layout-specific methods on the root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container, and the result stays detached.
   */
  @NonNull
  public static FragmentAlertListNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is always given to LayoutInflater with attachToRoot false, which lets it build
   * layout params for the root without adding it. When attachToParent is true, the root is added
   * explicitly afterwards, so parent must then be non-null.
   */
  @NonNull
  public static FragmentAlertListNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.yi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a lookup fails the exception is thrown while the root
    // is already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAlertListNewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported below.
    int id;
    // In this labelled block every break jumps straight to the throw below. Because id is
    // reassigned just before each lookup, it still holds the id that failed. For example, if the
    // views for R.id.pb and R.id.cm are both absent, the first two lookups succeed and id becomes
    // R.id.pb. The break then fires, and the message names R.id.pb's resource, never reaching
    // R.id.cm.
    missingId: {
      id = R.id.H2;
      // The declared variable type fixes the cast of the generic result. A view of the wrong class
      // carrying this id therefore fails with ClassCastException, not with the missing-view error.
      TextView alertNoCamera = ViewBindings.findChildViewById(rootView, id);
      if (alertNoCamera == null) {
        break missingId;
      }

      id = R.id.L2;
      AlertPullToRefresh alertPullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (alertPullToRefresh == null) {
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

      id = R.id.cm;
      EmuiCalendar emuiCalendar = ViewBindings.findChildViewById(rootView, id);
      if (emuiCalendar == null) {
        break missingId;
      }

      id = R.id.av;
      // Typed as plain View, so any widget with this id passes the check.
      View horizontalLineView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLineView == null) {
        break missingId;
      }

      id = R.id.vH;
      ImageView ivMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivMonth == null) {
        break missingId;
      }

      id = R.id.bW;
      LinearLayout llNoAlertService = ViewBindings.findChildViewById(rootView, id);
      if (llNoAlertService == null) {
        break missingId;
      }

      id = R.id.gW;
      LinearLayout llNoCloudTip = ViewBindings.findChildViewById(rootView, id);
      if (llNoCloudTip == null) {
        break missingId;
      }

      id = R.id.mW;
      LinearLayout llNoTxAlertTip = ViewBindings.findChildViewById(rootView, id);
      if (llNoTxAlertTip == null) {
        break missingId;
      }

      id = R.id.WZ;
      LinearLayout llType = ViewBindings.findChildViewById(rootView, id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.jk0;
      RelativeLayout rlMonth = ViewBindings.findChildViewById(rootView, id);
      if (rlMonth == null) {
        break missingId;
      }

      id = R.id.Xn0;
      RecyclerView rvWeek = ViewBindings.findChildViewById(rootView, id);
      if (rvWeek == null) {
        break missingId;
      }

      id = R.id.kM0;
      TextView tvBuyAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyAlarm == null) {
        break missingId;
      }

      id = R.id.WT0;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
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

      id = R.id.HU0;
      TextView tvNoTxAlertBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvNoTxAlertBuy == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed. The cast to RelativeLayout happens here, so
      // a root of another type fails with ClassCastException only once every child has been found.
      return new FragmentAlertListNewBinding((RelativeLayout) rootView, alertNoCamera,
          alertPullToRefresh, cameraAlertList, cameraDynamic, cameraTypeText, emuiCalendar,
          horizontalLineView, ivMonth, llNoAlertService, llNoCloudTip, llNoTxAlertTip, llType,
          rlMonth, rvWeek, tvBuyAlarm, tvMonth, tvMsgCount, tvNoCloudBuy, tvNoCloudTip,
          tvNoTxAlertBuy);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message. It
    // throws Resources.NotFoundException instead if the id has no entry in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
