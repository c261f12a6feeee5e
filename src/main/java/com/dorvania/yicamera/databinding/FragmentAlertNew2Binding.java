/*
 * Holds typed references to the views of a RelativeLayout-rooted layout, including three
 * sub-layouts that are wrapped in their own binding classes. inflate builds the tree and passes it
 * to bind. bind resolves twenty-seven required ids in a fixed order, uses the root itself as
 * contentView, and creates the instance only after every lookup and nested bind succeeds. Because
 * the constructor is private, bind is the sole creator, so every public field is non-null on any
 * instance. A missing id stops binding with a NullPointerException naming that resource.
 */
package com.dorvania.yicamera.databinding;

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

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.ScrollableViewPager;
import com.google.android.material.tabs.TabLayout;

public final class FragmentAlertNew2Binding implements ViewBinding {
  /**
   * This is the same view passed to bind, and getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout adContainerNew;

  @NonNull
  public final TextView alertCancel;

  @NonNull
  public final TextView alertSelectAll;

  @NonNull
  public final TextView alertSelectCount;

  @NonNull
  public final ScrollableViewPager alertViewPager;

  @NonNull
  public final RelativeLayout barTitle;

  /**
   * This is not a separate child: bind fills it by casting the root, so it is the same object as
   * rootView and getRoot().
   */
  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final ImageView imageCustomerService;

  @NonNull
  public final ImageView imageMenu;

  @NonNull
  public final ImageView ivAi;

  @NonNull
  public final ImageView ivCloudAdBanner;

  @NonNull
  public final ImageView ivCloudAdBannerClose;

  @NonNull
  public final ImageView ivDaily;

  @NonNull
  public final ImageView ivSearch;

  /**
   * The three guide fields hold binding objects rather than views. Each wraps the child found
   * under its own id, and that child is the view that was passed to the nested binding's bind.
   */
  @NonNull
  public final FragmentAiRiskGuide0Binding llAiRiskGuide0;

  @NonNull
  public final FragmentAiRiskGuide1Binding llAiRiskGuide1;

  @NonNull
  public final FragmentAiRiskGuide2Binding llAiRiskGuide2;

  @NonNull
  public final LinearLayout llAlertTitle;

  @NonNull
  public final LinearLayout llCloudBuyTip;

  @NonNull
  public final RelativeLayout rlCloudAdBanner;

  @NonNull
  public final RelativeLayout rlSelectAlert;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View toolLine;

  @NonNull
  public final TextView tvCloudBuyTip1;

  @NonNull
  public final TextView tvDeviceSetting;

  @NonNull
  public final TextView tvKanhuUnreadMsg;

  @NonNull
  public final TextView tvKanhuUnsetMsg;

  /**
   * The constructor only stores references, because every null and presence check is done in bind
   * first. The twenty-nine parameters must stay in the same order as the call at the end of bind,
   * since many adjacent ones share a type and a swap would still compile.
   */
  private FragmentAlertNew2Binding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull FrameLayout adContainerNew,
      @NonNull TextView alertCancel, @NonNull TextView alertSelectAll,
      @NonNull TextView alertSelectCount, @NonNull ScrollableViewPager alertViewPager,
      @NonNull RelativeLayout barTitle, @NonNull RelativeLayout contentView,
      @NonNull ImageView imageCustomerService, @NonNull ImageView imageMenu, @NonNull ImageView ivAi,
      @NonNull ImageView ivCloudAdBanner, @NonNull ImageView ivCloudAdBannerClose,
      @NonNull ImageView ivDaily, @NonNull ImageView ivSearch,
      @NonNull FragmentAiRiskGuide0Binding llAiRiskGuide0,
      @NonNull FragmentAiRiskGuide1Binding llAiRiskGuide1,
      @NonNull FragmentAiRiskGuide2Binding llAiRiskGuide2, @NonNull LinearLayout llAlertTitle,
      @NonNull LinearLayout llCloudBuyTip, @NonNull RelativeLayout rlCloudAdBanner,
      @NonNull RelativeLayout rlSelectAlert, @NonNull TabLayout tabLayout, @NonNull View toolLine,
      @NonNull TextView tvCloudBuyTip1, @NonNull TextView tvDeviceSetting,
      @NonNull TextView tvKanhuUnreadMsg, @NonNull TextView tvKanhuUnsetMsg) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adContainerNew = adContainerNew;
    this.alertCancel = alertCancel;
    this.alertSelectAll = alertSelectAll;
    this.alertSelectCount = alertSelectCount;
    this.alertViewPager = alertViewPager;
    this.barTitle = barTitle;
    this.contentView = contentView;
    this.imageCustomerService = imageCustomerService;
    this.imageMenu = imageMenu;
    this.ivAi = ivAi;
    this.ivCloudAdBanner = ivCloudAdBanner;
    this.ivCloudAdBannerClose = ivCloudAdBannerClose;
    this.ivDaily = ivDaily;
    this.ivSearch = ivSearch;
    this.llAiRiskGuide0 = llAiRiskGuide0;
    this.llAiRiskGuide1 = llAiRiskGuide1;
    this.llAiRiskGuide2 = llAiRiskGuide2;
    this.llAlertTitle = llAlertTitle;
    this.llCloudBuyTip = llCloudBuyTip;
    this.rlCloudAdBanner = rlCloudAdBanner;
    this.rlSelectAlert = rlSelectAlert;
    this.tabLayout = tabLayout;
    this.toolLine = toolLine;
    this.tvCloudBuyTip1 = tvCloudBuyTip1;
    this.tvDeviceSetting = tvDeviceSetting;
    this.tvKanhuUnreadMsg = tvKanhuUnreadMsg;
    this.tvKanhuUnsetMsg = tvKanhuUnsetMsg;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes are not resolved against a container, and
   * the result is left detached.
   */
  @NonNull
  public static FragmentAlertNew2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * LayoutInflater always receives attachToRoot false, so the parent is used only to build layout
   * params for the root. The explicit addView then does the attaching, which means parent must be
   * non-null whenever attachToParent is true.
   */
  @NonNull
  public static FragmentAlertNew2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.Bi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the attach, so a failed lookup throws while the root is already inside
    // parent.
    return bind(root);
  }

  /**
   * A missing id raises NullPointerException. A child of the wrong class, or a root that is not a
   * RelativeLayout, raises ClassCastException instead.
   */
  @NonNull
  public static FragmentAlertNew2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported below.
    int id;
    // Every break in this labelled block jumps to the throw after it, and id always holds the id
    // tried last. For example, if the views for R.id.A2 and R.id.lD0 are both absent, the lookups
    // for R.id.c1 and R.id.d1 succeed, id becomes R.id.A2, and the break fires. The message then
    // names R.id.A2's resource and never reaches R.id.lD0.
    missingId: {
      id = R.id.c1;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.d1;
      FrameLayout adContainerNew = ViewBindings.findChildViewById(rootView, id);
      if (adContainerNew == null) {
        break missingId;
      }

      id = R.id.A2;
      TextView alertCancel = ViewBindings.findChildViewById(rootView, id);
      if (alertCancel == null) {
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

      id = R.id.a3;
      // The declared type decides the cast of the generic lookup result. A plain ViewPager or any
      // other view under this id would fail with ClassCastException rather than be accepted.
      ScrollableViewPager alertViewPager = ViewBindings.findChildViewById(rootView, id);
      if (alertViewPager == null) {
        break missingId;
      }

      id = R.id.t5;
      RelativeLayout barTitle = ViewBindings.findChildViewById(rootView, id);
      if (barTitle == null) {
        break missingId;
      }

      // The root is cast here with no id lookup, so contentView can never trigger the missing-view
      // error. The cast also falls midway through the sequence. A root that is not a
      // RelativeLayout therefore fails with ClassCastException after the first seven lookups pass,
      // before any later missing id can be reported.
      RelativeLayout contentView = (RelativeLayout) rootView;

      id = R.id.Vw;
      ImageView imageCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (imageCustomerService == null) {
        break missingId;
      }

      id = R.id.ax;
      ImageView imageMenu = ViewBindings.findChildViewById(rootView, id);
      if (imageMenu == null) {
        break missingId;
      }

      id = R.id.YC;
      ImageView ivAi = ViewBindings.findChildViewById(rootView, id);
      if (ivAi == null) {
        break missingId;
      }

      id = R.id.ZE;
      ImageView ivCloudAdBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudAdBanner == null) {
        break missingId;
      }

      id = R.id.aF;
      ImageView ivCloudAdBannerClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudAdBannerClose == null) {
        break missingId;
      }

      id = R.id.yF;
      ImageView ivDaily = ViewBindings.findChildViewById(rootView, id);
      if (ivDaily == null) {
        break missingId;
      }

      id = R.id.lJ;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.rP;
      // Looked up as plain View because only its presence is checked here; checking its contents
      // is left to the nested bind.
      View llAiRiskGuide0 = ViewBindings.findChildViewById(rootView, id);
      if (llAiRiskGuide0 == null) {
        break missingId;
      }
      // The nested bind runs at once, before the next id is tried. Any exception it throws leaves
      // this method directly, bypassing the missing-id message below, and the later ids are never
      // checked.
      FragmentAiRiskGuide0Binding binding_llAiRiskGuide0 = FragmentAiRiskGuide0Binding.bind(llAiRiskGuide0);

      id = R.id.sP;
      View llAiRiskGuide1 = ViewBindings.findChildViewById(rootView, id);
      if (llAiRiskGuide1 == null) {
        break missingId;
      }
      // The guides follow the same pattern and are bound strictly in the order 0, 1, 2.
      FragmentAiRiskGuide1Binding binding_llAiRiskGuide1 = FragmentAiRiskGuide1Binding.bind(llAiRiskGuide1);

      id = R.id.tP;
      View llAiRiskGuide2 = ViewBindings.findChildViewById(rootView, id);
      if (llAiRiskGuide2 == null) {
        break missingId;
      }
      FragmentAiRiskGuide2Binding binding_llAiRiskGuide2 = FragmentAiRiskGuide2Binding.bind(llAiRiskGuide2);

      id = R.id.ZP;
      LinearLayout llAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (llAlertTitle == null) {
        break missingId;
      }

      id = R.id.ER;
      LinearLayout llCloudBuyTip = ViewBindings.findChildViewById(rootView, id);
      if (llCloudBuyTip == null) {
        break missingId;
      }

      id = R.id.gj0;
      RelativeLayout rlCloudAdBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlCloudAdBanner == null) {
        break missingId;
      }

      id = R.id.Wk0;
      RelativeLayout rlSelectAlert = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectAlert == null) {
        break missingId;
      }

      id = R.id.lD0;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.qG0;
      // Typed as plain View, so any widget carrying this id satisfies the check.
      View toolLine = ViewBindings.findChildViewById(rootView, id);
      if (toolLine == null) {
        break missingId;
      }

      id = R.id.nO0;
      TextView tvCloudBuyTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudBuyTip1 == null) {
        break missingId;
      }

      id = R.id.J41;
      TextView tvDeviceSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSetting == null) {
        break missingId;
      }

      id = R.id.TS0;
      TextView tvKanhuUnreadMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvKanhuUnreadMsg == null) {
        break missingId;
      }

      id = R.id.US0;
      TextView tvKanhuUnsetMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvKanhuUnsetMsg == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups and the three nested binds have succeeded. The
      // cast repeats the one that produced contentView, so it cannot fail at this point.
      return new FragmentAlertNew2Binding((RelativeLayout) rootView, adContainer, adContainerNew,
          alertCancel, alertSelectAll, alertSelectCount, alertViewPager, barTitle, contentView,
          imageCustomerService, imageMenu, ivAi, ivCloudAdBanner, ivCloudAdBannerClose, ivDaily,
          ivSearch, binding_llAiRiskGuide0, binding_llAiRiskGuide1, binding_llAiRiskGuide2,
          llAlertTitle, llCloudBuyTip, rlCloudAdBanner, rlSelectAlert, tabLayout, toolLine,
          tvCloudBuyTip1, tvDeviceSetting, tvKanhuUnreadMsg, tvKanhuUnsetMsg);
    }
    // getResourceName turns the numeric id into its package:type/entry form. It throws
    // Resources.NotFoundException instead if these resources have no entry for the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
