/*
 * Gathers typed references to the views of one layout, rooted at a CoordinatorLayout, into a
 * single object. Either inflate overload inflates the layout and hands its root to bind. bind
 * looks up each required child by resource ID in a fixed order, wraps the seven included
 * sub-layouts in their own binding objects, and passes everything to the private constructor. A
 * missing child stops the lookup and is reported by resource name through a NullPointerException,
 * so a returned binding always has every field set. Instances keep no other state, and getRoot
 * gives back the view that was bound.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.CloudPayReminderView;
import com.dorvania.yicamera.view.NewPayReminderView;
import com.dorvania.yicamera.view.RecyclerViewPullToRefresh;
import com.dorvania.yicamera.view.TopFunctionView;
import com.google.android.material.appbar.AppBarLayout;
import com.syvolin.cloud.widget.RenewFailedRemindView;

/**
 * Each public field is final and set once by the constructor. Seven of them are nested binding
 * objects rather than views, so a caller reaches an included layout's children through that nested
 * binding's own fields.
 */
public final class FragmentCameraListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The view found under this ID is the root of an included layout. Only its binding is kept here,
   * not the raw View.
   */
  @NonNull
  public final DialogAnniversaryBinding anniversary;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Toolbar barTitle;

  @NonNull
  public final CloudPayReminderView cloudPayReminderView;

  @NonNull
  public final LayoutDailySummaryBinding dailySummaryView;

  @NonNull
  public final FrameLayout flHeader;

  @NonNull
  public final ImageView ivAddCamera;

  @NonNull
  public final ImageView ivAi;

  @NonNull
  public final LayoutCheckinBinding ivCheckin;

  @NonNull
  public final ImageView ivE911;

  @NonNull
  public final ImageView ivMultiplayer;

  @NonNull
  public final ImageView ivTaskForCloud;

  @NonNull
  public final LayoutBindEmailBinding llBindEmail;

  @NonNull
  public final RelativeLayout llContent;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final NewPayReminderView newPayReminderView;

  @NonNull
  public final RecyclerViewPullToRefresh recyclerRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout refreshLayout;

  @NonNull
  public final RenewFailedRemindView renewFailedRemindView;

  @NonNull
  public final RelativeLayout rlArmed;

  @NonNull
  public final ItemDeviceHeaderBinding rlCameraHeader;

  @NonNull
  public final RelativeLayout rlDisarmed;

  @NonNull
  public final LayoutItemHotspotHeaderBinding rlHotspotHeader;

  @NonNull
  public final LayoutSecurityCenterBinding securityCenter;

  @NonNull
  public final TopFunctionView tfvTitle;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvAIService;

  @NonNull
  public final TextView tvArmed;

  @NonNull
  public final TextView tvDisarmed;

  /**
   * The type is ImageView despite the tv prefix, so text setters are not available on it. It is a
   * separate view from ivE911.
   */
  @NonNull
  public final ImageView tvE911;

  @NonNull
  public final TextView tvProfile;

  @NonNull
  public final TextView tvWelcomeTitle;

  /**
   * Being private, this constructor is reached only from bind, after every lookup has succeeded.
   * Its parameter order must match the argument list in bind exactly. Several neighbouring
   * parameters share a type, so a swapped pair would still compile and bind the wrong views.
   */
  private FragmentCameraListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull DialogAnniversaryBinding anniversary, @NonNull AppBarLayout appBar,
      @NonNull Toolbar barTitle, @NonNull CloudPayReminderView cloudPayReminderView,
      @NonNull LayoutDailySummaryBinding dailySummaryView, @NonNull FrameLayout flHeader,
      @NonNull ImageView ivAddCamera, @NonNull ImageView ivAi, @NonNull LayoutCheckinBinding ivCheckin,
      @NonNull ImageView ivE911, @NonNull ImageView ivMultiplayer, @NonNull ImageView ivTaskForCloud,
      @NonNull LayoutBindEmailBinding llBindEmail, @NonNull RelativeLayout llContent,
      @NonNull LinearLayout llHeader, @NonNull NewPayReminderView newPayReminderView,
      @NonNull RecyclerViewPullToRefresh recyclerRefresh, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout refreshLayout, @NonNull RenewFailedRemindView renewFailedRemindView,
      @NonNull RelativeLayout rlArmed, @NonNull ItemDeviceHeaderBinding rlCameraHeader,
      @NonNull RelativeLayout rlDisarmed, @NonNull LayoutItemHotspotHeaderBinding rlHotspotHeader,
      @NonNull LayoutSecurityCenterBinding securityCenter, @NonNull TopFunctionView tfvTitle,
      @NonNull RelativeLayout title, @NonNull TextView tvAIService, @NonNull TextView tvArmed,
      @NonNull TextView tvDisarmed, @NonNull ImageView tvE911, @NonNull TextView tvProfile,
      @NonNull TextView tvWelcomeTitle) {
    this.rootView = rootView;
    this.anniversary = anniversary;
    this.appBar = appBar;
    this.barTitle = barTitle;
    this.cloudPayReminderView = cloudPayReminderView;
    this.dailySummaryView = dailySummaryView;
    this.flHeader = flHeader;
    this.ivAddCamera = ivAddCamera;
    this.ivAi = ivAi;
    this.ivCheckin = ivCheckin;
    this.ivE911 = ivE911;
    this.ivMultiplayer = ivMultiplayer;
    this.ivTaskForCloud = ivTaskForCloud;
    this.llBindEmail = llBindEmail;
    this.llContent = llContent;
    this.llHeader = llHeader;
    this.newPayReminderView = newPayReminderView;
    this.recyclerRefresh = recyclerRefresh;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.renewFailedRemindView = renewFailedRemindView;
    this.rlArmed = rlArmed;
    this.rlCameraHeader = rlCameraHeader;
    this.rlDisarmed = rlDisarmed;
    this.rlHotspotHeader = rlHotspotHeader;
    this.securityCenter = securityCenter;
    this.tfvTitle = tfvTitle;
    this.title = title;
    this.tvAIService = tvAIService;
    this.tvArmed = tvArmed;
    this.tvDisarmed = tvDisarmed;
    this.tvE911 = tvE911;
    this.tvProfile = tvProfile;
    this.tvWelcomeTitle = tvWelcomeTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so no parent layout params are generated for the root. Any layout_*
   * attributes on the layout's root element then have no parent to apply them.
   */
  @NonNull
  public static FragmentCameraListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false, so the inflater returns the layout's own root and
    // not the parent, and bind needs that root. The parent, when given, still supplies layout
    // params. Attaching is then done by hand.
    View root = inflater.inflate(R.layout.Oi, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, the root has already been added to the parent and stays there.
    return bind(root);
  }

  @NonNull
  public static FragmentCameraListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; its ID is then reported.
    int id;
    // Before each lookup the ID is stored in id, so after a break it holds exactly the ID that
    // failed. Lookups run in field order. If several views are missing, only the first one in that
    // order is reported; for example, with both R.id.F3 and R.id.t5 absent, the message names the
    // F3 resource.
    missingId: {
      id = R.id.y3;
      // findChildViewById is generic, so the wanted type comes from the assignment. A view that
      // has the right ID but the wrong class fails with a ClassCastException instead of the
      // missing-view error.
      View anniversary = ViewBindings.findChildViewById(rootView, id);
      if (anniversary == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own required children. It can throw its own
      // NullPointerException, naming one of its IDs, before any of the later IDs here are checked.
      DialogAnniversaryBinding bindingAnniversary = DialogAnniversaryBinding.bind(anniversary);

      id = R.id.F3;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.t5;
      Toolbar barTitle = ViewBindings.findChildViewById(rootView, id);
      if (barTitle == null) {
        break missingId;
      }

      id = R.id.Nf;
      CloudPayReminderView cloudPayReminderView = ViewBindings.findChildViewById(rootView, id);
      if (cloudPayReminderView == null) {
        break missingId;
      }

      id = R.id.kj;
      View dailySummaryView = ViewBindings.findChildViewById(rootView, id);
      if (dailySummaryView == null) {
        break missingId;
      }
      LayoutDailySummaryBinding bindingDailySummaryView = LayoutDailySummaryBinding.bind(dailySummaryView);

      id = R.id.Nq;
      FrameLayout flHeader = ViewBindings.findChildViewById(rootView, id);
      if (flHeader == null) {
        break missingId;
      }

      id = R.id.RC;
      ImageView ivAddCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivAddCamera == null) {
        break missingId;
      }

      id = R.id.YC;
      ImageView ivAi = ViewBindings.findChildViewById(rootView, id);
      if (ivAi == null) {
        break missingId;
      }

      id = R.id.PE;
      // Looked up as a plain View and then wrapped. Despite the iv prefix, the field holds a
      // LayoutCheckinBinding, not an ImageView.
      View ivCheckin = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckin == null) {
        break missingId;
      }
      LayoutCheckinBinding bindingIvCheckin = LayoutCheckinBinding.bind(ivCheckin);

      id = R.id.aM;
      ImageView ivE911 = ViewBindings.findChildViewById(rootView, id);
      if (ivE911 == null) {
        break missingId;
      }

      id = R.id.zH;
      ImageView ivMultiplayer = ViewBindings.findChildViewById(rootView, id);
      if (ivMultiplayer == null) {
        break missingId;
      }

      id = R.id.oK;
      ImageView ivTaskForCloud = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskForCloud == null) {
        break missingId;
      }

      id = R.id.BQ;
      View llBindEmail = ViewBindings.findChildViewById(rootView, id);
      if (llBindEmail == null) {
        break missingId;
      }
      LayoutBindEmailBinding bindingLlBindEmail = LayoutBindEmailBinding.bind(llBindEmail);

      id = R.id.pS;
      RelativeLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.uU;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.W90;
      NewPayReminderView newPayReminderView = ViewBindings.findChildViewById(rootView, id);
      if (newPayReminderView == null) {
        break missingId;
      }

      id = R.id.Ug0;
      // recyclerRefresh and recyclerView are separate views under separate IDs. Each must be
      // present on its own, and neither is reached through the other.
      RecyclerViewPullToRefresh recyclerRefresh = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRefresh == null) {
        break missingId;
      }

      id = R.id.Vg0;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.bh0;
      RelativeLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.th0;
      RenewFailedRemindView renewFailedRemindView = ViewBindings.findChildViewById(rootView, id);
      if (renewFailedRemindView == null) {
        break missingId;
      }

      id = R.id.Ii0;
      RelativeLayout rlArmed = ViewBindings.findChildViewById(rootView, id);
      if (rlArmed == null) {
        break missingId;
      }

      id = R.id.Si0;
      View rlCameraHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlCameraHeader == null) {
        break missingId;
      }
      ItemDeviceHeaderBinding bindingRlCameraHeader = ItemDeviceHeaderBinding.bind(rlCameraHeader);

      id = R.id.Dj0;
      RelativeLayout rlDisarmed = ViewBindings.findChildViewById(rootView, id);
      if (rlDisarmed == null) {
        break missingId;
      }

      id = R.id.Qj0;
      View rlHotspotHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHotspotHeader == null) {
        break missingId;
      }
      LayoutItemHotspotHeaderBinding bindingRlHotspotHeader = LayoutItemHotspotHeaderBinding.bind(rlHotspotHeader);

      id = R.id.hz0;
      View securityCenter = ViewBindings.findChildViewById(rootView, id);
      if (securityCenter == null) {
        break missingId;
      }
      LayoutSecurityCenterBinding bindingSecurityCenter = LayoutSecurityCenterBinding.bind(securityCenter);

      id = R.id.tF0;
      TopFunctionView tfvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tfvTitle == null) {
        break missingId;
      }

      id = R.id.KF0;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.YJ0;
      TextView tvAIService = ViewBindings.findChildViewById(rootView, id);
      if (tvAIService == null) {
        break missingId;
      }

      id = R.id.uL0;
      TextView tvArmed = ViewBindings.findChildViewById(rootView, id);
      if (tvArmed == null) {
        break missingId;
      }

      id = R.id.mQ0;
      TextView tvDisarmed = ViewBindings.findChildViewById(rootView, id);
      if (tvDisarmed == null) {
        break missingId;
      }

      id = R.id.S41;
      // The view under this ID must be an ImageView. A TextView placed there would throw a
      // ClassCastException at this assignment.
      ImageView tvE911 = ViewBindings.findChildViewById(rootView, id);
      if (tvE911 == null) {
        break missingId;
      }

      id = R.id.CW0;
      TextView tvProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvProfile == null) {
        break missingId;
      }

      id = R.id.m31;
      TextView tvWelcomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeTitle == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded. A root that is not a
      // CoordinatorLayout then fails with a ClassCastException, not the missing-view error.
      return new FragmentCameraListBinding((CoordinatorLayout) rootView, bindingAnniversary,
          appBar, barTitle, cloudPayReminderView, bindingDailySummaryView, flHeader, ivAddCamera,
          ivAi, bindingIvCheckin, ivE911, ivMultiplayer, ivTaskForCloud, bindingLlBindEmail,
          llContent, llHeader, newPayReminderView, recyclerRefresh, recyclerView, refreshLayout,
          renewFailedRemindView, rlArmed, bindingRlCameraHeader, rlDisarmed, bindingRlHotspotHeader,
          bindingSecurityCenter, tfvTitle, title, tvAIService, tvArmed, tvDisarmed, tvE911,
          tvProfile, tvWelcomeTitle);
    }
    // Converts the numeric ID into its package:type/entry resource name, so the message names the
    // view instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null. Callers that must tolerate an incomplete layout have to catch this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
