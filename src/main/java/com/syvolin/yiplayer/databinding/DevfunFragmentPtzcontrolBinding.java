/*
 * Holds typed references to each view this class declares from one inflated layout, so callers can
 * reach them without repeated lookups. Either inflate overload builds the layout's view tree and
 * passes its root to bind. bind looks up each required child by resource id in a fixed order and
 * hands them all to the private constructor. Callers can also call bind directly on a tree they
 * inflated themselves. All fields are final and set once, and a missing child makes bind throw
 * instead of returning a partly filled binding, so any instance that exists holds every view.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.base.view.DraggableRepelBearView;
import com.syvolin.base.view.LabelLayout;
import com.syvolin.devicefunction.directionctrl.DirectionCtrlView;
import com.syvolin.devicefunction.widget.EnableLayout;
import com.syvolin.yiplayer.R;
import com.syvolin.yiplayer.view.CloudAlarmStatusView;

public final class DevfunFragmentPtzcontrolBinding implements ViewBinding {
  /**
   * Root of the tree that bind received, cast to LinearLayout; bind passes the same object as
   * llPtz, so the two fields refer to one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LabelLayout autoCruise;

  @NonNull
  public final LinearLayout bookmarkTab;

  @NonNull
  public final View bottomMaskView;

  @NonNull
  public final RelativeLayout btnPanorama;

  @NonNull
  public final RelativeLayout btnPreset;

  @NonNull
  public final CloudAlarmStatusView casv;

  @NonNull
  public final RelativeLayout controllerPanel;

  @NonNull
  public final LinearLayout controllerTab;

  @NonNull
  public final ScrollView cruisePanel;

  @NonNull
  public final LabelLayout cruisePeriod;

  @NonNull
  public final LabelLayout cruiseRoute;

  @NonNull
  public final LinearLayout cruiseTab;

  @NonNull
  public final ScrollView cruisingRunningPannel;

  @NonNull
  public final DraggableRepelBearView draggableRepelBear;

  @NonNull
  public final TextView editHint;

  @NonNull
  public final TextView emptyPresetHint;

  @NonNull
  public final ImageView iconController;

  @NonNull
  public final ImageView iconCruise;

  @NonNull
  public final ImageView iconPreset;

  @NonNull
  public final LinearLayout llCruise;

  @NonNull
  public final LinearLayout llPtz;

  @NonNull
  public final DirectionCtrlView mDirctionCtrlView;

  @NonNull
  public final LabelLayout motionTrack;

  @NonNull
  public final TextView notificationContent;

  @NonNull
  public final ImageView notificationIcon;

  @NonNull
  public final TextView notificationIndicator;

  @NonNull
  public final LinearLayout notificationPanel;

  @NonNull
  public final ScrollView panoramaPanel;

  @NonNull
  public final TextView panoramaProgress;

  @NonNull
  public final LabelLayout peopleTrack;

  @NonNull
  public final RecyclerView presetList;

  @NonNull
  public final LinearLayout presetPanel;

  /**
   * Not a view but a nested binding, built by LayoutFdControlDisableBinding.bind over the child
   * found under its id, so the views inside that child are reached through this object.
   */
  @NonNull
  public final LayoutFdControlDisableBinding rlFDControlDisable;

  @NonNull
  public final EnableLayout rlRoot;

  @NonNull
  public final LinearLayout tabsPanel;

  @NonNull
  public final TextView turnOffAutoCruise;

  @NonNull
  public final TextView tvPowerTip;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor itself only stores them.
   */
  private DevfunFragmentPtzcontrolBinding(@NonNull LinearLayout rootView,
      @NonNull LabelLayout autoCruise, @NonNull LinearLayout bookmarkTab,
      @NonNull View bottomMaskView, @NonNull RelativeLayout btnPanorama,
      @NonNull RelativeLayout btnPreset, @NonNull CloudAlarmStatusView casv,
      @NonNull RelativeLayout controllerPanel, @NonNull LinearLayout controllerTab,
      @NonNull ScrollView cruisePanel, @NonNull LabelLayout cruisePeriod,
      @NonNull LabelLayout cruiseRoute, @NonNull LinearLayout cruiseTab,
      @NonNull ScrollView cruisingRunningPannel, @NonNull DraggableRepelBearView draggableRepelBear,
      @NonNull TextView editHint, @NonNull TextView emptyPresetHint,
      @NonNull ImageView iconController, @NonNull ImageView iconCruise,
      @NonNull ImageView iconPreset, @NonNull LinearLayout llCruise, @NonNull LinearLayout llPtz,
      @NonNull DirectionCtrlView mDirctionCtrlView, @NonNull LabelLayout motionTrack,
      @NonNull TextView notificationContent, @NonNull ImageView notificationIcon,
      @NonNull TextView notificationIndicator, @NonNull LinearLayout notificationPanel,
      @NonNull ScrollView panoramaPanel, @NonNull TextView panoramaProgress,
      @NonNull LabelLayout peopleTrack, @NonNull RecyclerView presetList,
      @NonNull LinearLayout presetPanel, @NonNull LayoutFdControlDisableBinding rlFDControlDisable,
      @NonNull EnableLayout rlRoot, @NonNull LinearLayout tabsPanel,
      @NonNull TextView turnOffAutoCruise, @NonNull TextView tvPowerTip) {
    this.rootView = rootView;
    this.autoCruise = autoCruise;
    this.bookmarkTab = bookmarkTab;
    this.bottomMaskView = bottomMaskView;
    this.btnPanorama = btnPanorama;
    this.btnPreset = btnPreset;
    this.casv = casv;
    this.controllerPanel = controllerPanel;
    this.controllerTab = controllerTab;
    this.cruisePanel = cruisePanel;
    this.cruisePeriod = cruisePeriod;
    this.cruiseRoute = cruiseRoute;
    this.cruiseTab = cruiseTab;
    this.cruisingRunningPannel = cruisingRunningPannel;
    this.draggableRepelBear = draggableRepelBear;
    this.editHint = editHint;
    this.emptyPresetHint = emptyPresetHint;
    this.iconController = iconController;
    this.iconCruise = iconCruise;
    this.iconPreset = iconPreset;
    this.llCruise = llCruise;
    this.llPtz = llPtz;
    this.mDirctionCtrlView = mDirctionCtrlView;
    this.motionTrack = motionTrack;
    this.notificationContent = notificationContent;
    this.notificationIcon = notificationIcon;
    this.notificationIndicator = notificationIndicator;
    this.notificationPanel = notificationPanel;
    this.panoramaPanel = panoramaPanel;
    this.panoramaProgress = panoramaProgress;
    this.peopleTrack = peopleTrack;
    this.presetList = presetList;
    this.presetPanel = presetPanel;
    this.rlFDControlDisable = rlFDControlDisable;
    this.rlRoot = rlRoot;
    this.tabsPanel = tabsPanel;
    this.turnOffAutoCruise = turnOffAutoCruise;
    this.tvPowerTip = tvPowerTip;
  }

  /**
   * Returns the narrower LinearLayout type, which the ViewBinding interface allows through a
   * covariant return, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached; the caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static DevfunFragmentPtzcontrolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevfunFragmentPtzcontrolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToParent is false lets the inflater build layout params that
    // match the parent's type without attaching. Attaching, when requested, happens separately
    // below, so bind still receives the layout's own root rather than the parent that an attaching
    // inflate would return.
    View root = inflater.inflate(R.layout.q2, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be the root of this layout: it must be a LinearLayout, because it is cast
   * twice, and every listed id must exist among its descendants. Lookups run in the order written,
   * so when several views are absent the exception names only the first one in that order.
   */
  @NonNull
  public static DevfunFragmentPtzcontrolBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block stands in for deeply nested ifs: a successful run returns from inside it,
    // so reaching the code after the block means id still holds the id whose lookup failed.
    missingId: {
      id = R.id.z1;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing matches; the null check after each call is what turns an absent view
      // into the error at the end.
      LabelLayout autoCruise = ViewBindings.findChildViewById(rootView, id);
      if (autoCruise == null) {
        break missingId;
      }

      id = R.id.B2;
      LinearLayout bookmarkTab = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkTab == null) {
        break missingId;
      }

      id = R.id.F2;
      View bottomMaskView = ViewBindings.findChildViewById(rootView, id);
      if (bottomMaskView == null) {
        break missingId;
      }

      id = R.id.f3;
      RelativeLayout btnPanorama = ViewBindings.findChildViewById(rootView, id);
      if (btnPanorama == null) {
        break missingId;
      }

      id = R.id.i3;
      RelativeLayout btnPreset = ViewBindings.findChildViewById(rootView, id);
      if (btnPreset == null) {
        break missingId;
      }

      id = R.id.k4;
      CloudAlarmStatusView casv = ViewBindings.findChildViewById(rootView, id);
      if (casv == null) {
        break missingId;
      }

      id = R.id.S5;
      RelativeLayout controllerPanel = ViewBindings.findChildViewById(rootView, id);
      if (controllerPanel == null) {
        break missingId;
      }

      id = R.id.T5;
      LinearLayout controllerTab = ViewBindings.findChildViewById(rootView, id);
      if (controllerTab == null) {
        break missingId;
      }

      id = R.id.h6;
      ScrollView cruisePanel = ViewBindings.findChildViewById(rootView, id);
      if (cruisePanel == null) {
        break missingId;
      }

      id = R.id.i6;
      LabelLayout cruisePeriod = ViewBindings.findChildViewById(rootView, id);
      if (cruisePeriod == null) {
        break missingId;
      }

      id = R.id.j6;
      LabelLayout cruiseRoute = ViewBindings.findChildViewById(rootView, id);
      if (cruiseRoute == null) {
        break missingId;
      }

      id = R.id.k6;
      LinearLayout cruiseTab = ViewBindings.findChildViewById(rootView, id);
      if (cruiseTab == null) {
        break missingId;
      }

      id = R.id.l6;
      ScrollView cruisingRunningPannel = ViewBindings.findChildViewById(rootView, id);
      if (cruisingRunningPannel == null) {
        break missingId;
      }

      id = R.id.S7;
      DraggableRepelBearView draggableRepelBear = ViewBindings.findChildViewById(rootView, id);
      if (draggableRepelBear == null) {
        break missingId;
      }

      id = R.id.Y7;
      TextView editHint = ViewBindings.findChildViewById(rootView, id);
      if (editHint == null) {
        break missingId;
      }

      id = R.id.k8;
      TextView emptyPresetHint = ViewBindings.findChildViewById(rootView, id);
      if (emptyPresetHint == null) {
        break missingId;
      }

      id = R.id.Rb;
      ImageView iconController = ViewBindings.findChildViewById(rootView, id);
      if (iconController == null) {
        break missingId;
      }

      id = R.id.Sb;
      ImageView iconCruise = ViewBindings.findChildViewById(rootView, id);
      if (iconCruise == null) {
        break missingId;
      }

      id = R.id.Tb;
      ImageView iconPreset = ViewBindings.findChildViewById(rootView, id);
      if (iconPreset == null) {
        break missingId;
      }

      id = R.id.li;
      LinearLayout llCruise = ViewBindings.findChildViewById(rootView, id);
      if (llCruise == null) {
        break missingId;
      }

      // The root itself is used here instead of a lookup, because the child search would not find
      // it. A root that is not a LinearLayout fails this cast with ClassCastException rather than
      // the missing-view exception. No id is assigned, so this step never leaves the block.
      LinearLayout llPtz = (LinearLayout) rootView;

      id = R.id.vk;
      DirectionCtrlView mDirctionCtrlView = ViewBindings.findChildViewById(rootView, id);
      if (mDirctionCtrlView == null) {
        break missingId;
      }

      id = R.id.Al;
      LabelLayout motionTrack = ViewBindings.findChildViewById(rootView, id);
      if (motionTrack == null) {
        break missingId;
      }

      id = R.id.Qm;
      TextView notificationContent = ViewBindings.findChildViewById(rootView, id);
      if (notificationContent == null) {
        break missingId;
      }

      id = R.id.Rm;
      ImageView notificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationIcon == null) {
        break missingId;
      }

      id = R.id.Sm;
      TextView notificationIndicator = ViewBindings.findChildViewById(rootView, id);
      if (notificationIndicator == null) {
        break missingId;
      }

      id = R.id.Tm;
      LinearLayout notificationPanel = ViewBindings.findChildViewById(rootView, id);
      if (notificationPanel == null) {
        break missingId;
      }

      id = R.id.pn;
      ScrollView panoramaPanel = ViewBindings.findChildViewById(rootView, id);
      if (panoramaPanel == null) {
        break missingId;
      }

      id = R.id.qn;
      TextView panoramaProgress = ViewBindings.findChildViewById(rootView, id);
      if (panoramaProgress == null) {
        break missingId;
      }

      id = R.id.En;
      LabelLayout peopleTrack = ViewBindings.findChildViewById(rootView, id);
      if (peopleTrack == null) {
        break missingId;
      }

      id = R.id.mo;
      RecyclerView presetList = ViewBindings.findChildViewById(rootView, id);
      if (presetList == null) {
        break missingId;
      }

      id = R.id.no;
      LinearLayout presetPanel = ViewBindings.findChildViewById(rootView, id);
      if (presetPanel == null) {
        break missingId;
      }

      id = R.id.wq;
      View rlFDControlDisable = ViewBindings.findChildViewById(rootView, id);
      if (rlFDControlDisable == null) {
        break missingId;
      }
      // The nested binding is created only after its container was found, so a missing container
      // is reported with this layout's id; any failure inside the nested bind comes from that
      // class, not from this block.
      LayoutFdControlDisableBinding binding_rlFDControlDisable = LayoutFdControlDisableBinding.bind(rlFDControlDisable);

      id = R.id.Fr;
      EnableLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.Dv;
      LinearLayout tabsPanel = ViewBindings.findChildViewById(rootView, id);
      if (tabsPanel == null) {
        break missingId;
      }

      id = R.id.zx;
      TextView turnOffAutoCruise = ViewBindings.findChildViewById(rootView, id);
      if (turnOffAutoCruise == null) {
        break missingId;
      }

      id = R.id.TB;
      TextView tvPowerTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerTip == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The argument order must match the constructor's
      // parameter order exactly, since many adjacent parameters share a type and a swap would
      // compile yet store views in the wrong fields.
      return new DevfunFragmentPtzcontrolBinding((LinearLayout) rootView, autoCruise, bookmarkTab,
          bottomMaskView, btnPanorama, btnPreset, casv, controllerPanel, controllerTab, cruisePanel,
          cruisePeriod, cruiseRoute, cruiseTab, cruisingRunningPannel, draggableRepelBear, editHint,
          emptyPresetHint, iconController, iconCruise, iconPreset, llCruise, llPtz, mDirctionCtrlView,
          motionTrack, notificationContent, notificationIcon, notificationIndicator,
          notificationPanel, panoramaPanel, panoramaProgress, peopleTrack, presetList, presetPanel,
          binding_rlFDControlDisable, rlRoot, tabsPanel, turnOffAutoCruise, tvPowerTip);
    }
    // getResourceName turns the numeric id into its full resource name so the message identifies
    // the missing view. For example, if the lookup for R.id.k4 returned null, id still holds that
    // value here and the message ends with its name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
