/*
 * Wraps one inflated layout whose root is a RelativeLayout and gives callers a final, typed field
 * for each required view inside it, so they never look views up themselves. Control runs from
 * inflate to bind to the private constructor. inflate builds the tree from R.layout.zi without
 * attaching it, adds the root to the parent when asked, and hands the root to bind. bind finds
 * every required descendant by id and wraps the seven included sub-layouts in their own binding
 * classes. It either returns a fully populated instance or throws before any instance exists,
 * naming the first id it could not find.
 */
package com.dorvania.yicamera.databinding;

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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.MessageRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.syvolin.base.view.AlertPullToRefresh;
import com.syvolin.calendar.calendar.EmuiCalendar;
import com.syvolin.yiplayer.view.CloudAlarmStatusView;

/**
 * Each instance is tied to the one view tree it was bound from. Its fields are final and set once,
 * so a new tree needs a new bind call rather than reuse of an old binding.
 */
public final class FragmentAlertListNew2Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed RelativeLayout because bind casts
   * the root it is given to that class before calling the constructor.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView alertNoCamera;

  @NonNull
  public final AlertPullToRefresh alertPullToRefresh;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MessageRecyclerView cameraAlertList;

  @NonNull
  public final TextView cameraDynamic;

  @NonNull
  public final TextView cameraTypeText;

  /**
   * Holds a nested binding rather than a raw View. Children of the included layout are reached
   * through that binding's own fields, and its root is the view bind found under this id.
   */
  @NonNull
  public final LayoutAiRiskLevelHookBinding clAiRiskLevelHook;

  /**
   * A nested binding built by ItemHookBinding.bind from the view found under R.id.Id.
   */
  @NonNull
  public final ItemHookBinding clBvaHook;

  @NonNull
  public final LayoutAlertCloudHookBinding clCloudHook;

  @NonNull
  public final ConstraintLayout clDate;

  @NonNull
  public final ScrollView clNoCloud;

  /**
   * A nested binding built by ItemAiRiskLevelBinding.bind from the view found under R.id.de.
   */
  @NonNull
  public final ItemAiRiskLevelBinding clRiskLevel;

  @NonNull
  public final ItemTxTipBinding clTxDetect;

  @NonNull
  public final CloudAlarmStatusView cloudAdView;

  @NonNull
  public final EmuiCalendar emuiCalendar;

  @NonNull
  public final FrameLayout headerLayout;

  /**
   * Typed as plain View, so bind places no class constraint on whatever view carries this id.
   */
  @NonNull
  public final View horizontalLineView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivMonth;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivNoAlert;

  @NonNull
  public final ImageView ivPrev;

  /**
   * A nested binding built by LayoutCloudHookBinding.bind. It is separate from clCloudHook, which
   * uses LayoutAlertCloudHookBinding and a different id.
   */
  @NonNull
  public final LayoutCloudHookBinding llCloudHook;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llNoAlertService;

  @NonNull
  public final LinearLayout llNoCloudTip;

  @NonNull
  public final LinearLayout llNoTxAlertTip;

  /**
   * A nested binding for the view under R.id.NW, built by LayoutPayUpgradeEntranceBinding.bind.
   */
  @NonNull
  public final LayoutPayUpgradeEntranceBinding llPayUpgrade;

  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final RelativeLayout rlMonth;

  @NonNull
  public final RecyclerView rvWeek;

  @NonNull
  public final TextView tvBuyAlarm;

  @NonNull
  public final TextView tvChoose;

  @NonNull
  public final TextView tvCloudAI;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvMsgCount;

  @NonNull
  public final TextView tvNoAlert;

  @NonNull
  public final TextView tvNoAlertService1;

  @NonNull
  public final TextView tvNoAlertService2;

  @NonNull
  public final TextView tvNoCloudBuy;

  @NonNull
  public final TextView tvNoCloudTip;

  @NonNull
  public final TextView tvNoTxAlertBuy;

  @NonNull
  public final TextView tvNoTxAlertNote;

  @NonNull
  public final TextView tvRead;

  @NonNull
  public final RecyclerView typeRecyclerView;

  /**
   * Only bind calls this constructor, and only after every lookup has returned non-null. The
   * parameters therefore arrive already resolved, in field declaration order, and are stored
   * without any further checks.
   */
  private FragmentAlertListNew2Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView alertNoCamera, @NonNull AlertPullToRefresh alertPullToRefresh,
      @NonNull AppBarLayout appBar, @NonNull MessageRecyclerView cameraAlertList,
      @NonNull TextView cameraDynamic, @NonNull TextView cameraTypeText,
      @NonNull LayoutAiRiskLevelHookBinding clAiRiskLevelHook, @NonNull ItemHookBinding clBvaHook,
      @NonNull LayoutAlertCloudHookBinding clCloudHook, @NonNull ConstraintLayout clDate,
      @NonNull ScrollView clNoCloud, @NonNull ItemAiRiskLevelBinding clRiskLevel,
      @NonNull ItemTxTipBinding clTxDetect, @NonNull CloudAlarmStatusView cloudAdView,
      @NonNull EmuiCalendar emuiCalendar, @NonNull FrameLayout headerLayout,
      @NonNull View horizontalLineView, @NonNull ImageView ivArrow, @NonNull ImageView ivMonth,
      @NonNull ImageView ivNext, @NonNull ImageView ivNoAlert, @NonNull ImageView ivPrev,
      @NonNull LayoutCloudHookBinding llCloudHook, @NonNull LinearLayout llDate,
      @NonNull LinearLayout llHeader, @NonNull LinearLayout llNoAlertService,
      @NonNull LinearLayout llNoCloudTip, @NonNull LinearLayout llNoTxAlertTip,
      @NonNull LayoutPayUpgradeEntranceBinding llPayUpgrade, @NonNull LinearLayout llType,
      @NonNull RelativeLayout rlMonth, @NonNull RecyclerView rvWeek, @NonNull TextView tvBuyAlarm,
      @NonNull TextView tvChoose, @NonNull TextView tvCloudAI, @NonNull TextView tvDate,
      @NonNull TextView tvDeviceName, @NonNull TextView tvMonth, @NonNull TextView tvMsgCount,
      @NonNull TextView tvNoAlert, @NonNull TextView tvNoAlertService1,
      @NonNull TextView tvNoAlertService2, @NonNull TextView tvNoCloudBuy,
      @NonNull TextView tvNoCloudTip, @NonNull TextView tvNoTxAlertBuy,
      @NonNull TextView tvNoTxAlertNote, @NonNull TextView tvRead,
      @NonNull RecyclerView typeRecyclerView) {
    // The assignments mirror the parameter list one to one. A new field needs a matching parameter
    // here, an assignment, a lookup in bind and a spot in the constructor call at its end.
    this.rootView = rootView;
    this.alertNoCamera = alertNoCamera;
    this.alertPullToRefresh = alertPullToRefresh;
    this.appBar = appBar;
    this.cameraAlertList = cameraAlertList;
    this.cameraDynamic = cameraDynamic;
    this.cameraTypeText = cameraTypeText;
    this.clAiRiskLevelHook = clAiRiskLevelHook;
    this.clBvaHook = clBvaHook;
    this.clCloudHook = clCloudHook;
    this.clDate = clDate;
    this.clNoCloud = clNoCloud;
    this.clRiskLevel = clRiskLevel;
    this.clTxDetect = clTxDetect;
    this.cloudAdView = cloudAdView;
    this.emuiCalendar = emuiCalendar;
    this.headerLayout = headerLayout;
    this.horizontalLineView = horizontalLineView;
    this.ivArrow = ivArrow;
    this.ivMonth = ivMonth;
    this.ivNext = ivNext;
    this.ivNoAlert = ivNoAlert;
    this.ivPrev = ivPrev;
    this.llCloudHook = llCloudHook;
    this.llDate = llDate;
    this.llHeader = llHeader;
    this.llNoAlertService = llNoAlertService;
    this.llNoCloudTip = llNoCloudTip;
    this.llNoTxAlertTip = llNoTxAlertTip;
    this.llPayUpgrade = llPayUpgrade;
    this.llType = llType;
    this.rlMonth = rlMonth;
    this.rvWeek = rvWeek;
    this.tvBuyAlarm = tvBuyAlarm;
    this.tvChoose = tvChoose;
    this.tvCloudAI = tvCloudAI;
    this.tvDate = tvDate;
    this.tvDeviceName = tvDeviceName;
    this.tvMonth = tvMonth;
    this.tvMsgCount = tvMsgCount;
    this.tvNoAlert = tvNoAlert;
    this.tvNoAlertService1 = tvNoAlertService1;
    this.tvNoAlertService2 = tvNoAlertService2;
    this.tvNoCloudBuy = tvNoCloudBuy;
    this.tvNoCloudTip = tvNoCloudTip;
    this.tvNoTxAlertBuy = tvNoTxAlertBuy;
    this.tvNoTxAlertNote = tvNoTxAlertNote;
    this.tvRead = tvRead;
    this.typeRecyclerView = typeRecyclerView;
  }

  /**
   * Returns the same object that was passed to bind, narrowed to RelativeLayout through the
   * covariant override of ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertListNew2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching. The root is therefore inflated without layout params
    // from any container, and the caller must add it to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertListNew2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller asks to attach. With true,
    // LayoutInflater returns the parent instead of the layout's root, and bind would then cast the
    // parent to RelativeLayout and search the wrong tree. A non-null parent is still used here to
    // build the root's layout params.
    View root = inflater.inflate(R.layout.zi, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly. The root is added before binding, so a bind failure leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after inflation and after any attaching, so all the lookups in bind see the
    // finished tree.
    return bind(root);
  }

  /**
   * rootView must be the RelativeLayout root of this layout. Any other class fails the cast at the
   * constructor call with a ClassCastException, and that happens only after all the lookups have
   * succeeded. ViewBindings.findChildViewById searches the children of rootView and their
   * descendants, not rootView itself.
   */
  @NonNull
  public static FragmentAlertListNew2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The checks run in a fixed order, and the first null breaks out of the block, so only that
    // view is reported. For example, if the view under R.id.H2 exists but those under R.id.L2 and
    // R.id.F3 are missing, id holds R.id.L2 at the break, and the message names only that
    // resource.
    missingId: {
      id = R.id.H2;
      // findChildViewById is generic, so the result is cast to the declared local type. A view
      // with this id but an unrelated class therefore fails here with ClassCastException, not
      // through the missing-view path.
      TextView alertNoCamera = ViewBindings.findChildViewById(rootView, id);
      if (alertNoCamera == null) {
        break missingId;
      }

      id = R.id.L2;
      AlertPullToRefresh alertPullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (alertPullToRefresh == null) {
        break missingId;
      }

      id = R.id.F3;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.pb;
      MessageRecyclerView cameraAlertList = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.Fd;
      // An included layout is looked up as a plain View and then wrapped right away. The nested
      // binding gets the found view as its root, so the include's id must sit on the view this
      // lookup finds.
      View clAiRiskLevelHook = ViewBindings.findChildViewById(rootView, id);
      if (clAiRiskLevelHook == null) {
        break missingId;
      }
      // The nested bind is called before the lookups that follow it, so any exception it throws
      // escapes bind directly. Such an exception does not go through the missing-id message below.
      LayoutAiRiskLevelHookBinding binding_clAiRiskLevelHook = LayoutAiRiskLevelHookBinding.bind(clAiRiskLevelHook);

      id = R.id.Id;
      View clBvaHook = ViewBindings.findChildViewById(rootView, id);
      if (clBvaHook == null) {
        break missingId;
      }
      ItemHookBinding binding_clBvaHook = ItemHookBinding.bind(clBvaHook);

      id = R.id.Md;
      View clCloudHook = ViewBindings.findChildViewById(rootView, id);
      if (clCloudHook == null) {
        break missingId;
      }
      LayoutAlertCloudHookBinding binding_clCloudHook = LayoutAlertCloudHookBinding.bind(clCloudHook);

      id = R.id.Rd;
      // A ConstraintLayout is required here. A different layout class under R.id.Rd fails with a
      // cast error rather than being treated as missing.
      ConstraintLayout clDate = ViewBindings.findChildViewById(rootView, id);
      if (clDate == null) {
        break missingId;
      }

      id = R.id.Xd;
      ScrollView clNoCloud = ViewBindings.findChildViewById(rootView, id);
      if (clNoCloud == null) {
        break missingId;
      }

      id = R.id.de;
      View clRiskLevel = ViewBindings.findChildViewById(rootView, id);
      if (clRiskLevel == null) {
        break missingId;
      }
      ItemAiRiskLevelBinding binding_clRiskLevel = ItemAiRiskLevelBinding.bind(clRiskLevel);

      id = R.id.he;
      View clTxDetect = ViewBindings.findChildViewById(rootView, id);
      if (clTxDetect == null) {
        break missingId;
      }
      ItemTxTipBinding binding_clTxDetect = ItemTxTipBinding.bind(clTxDetect);

      id = R.id.He;
      CloudAlarmStatusView cloudAdView = ViewBindings.findChildViewById(rootView, id);
      if (cloudAdView == null) {
        break missingId;
      }

      id = R.id.cm;
      EmuiCalendar emuiCalendar = ViewBindings.findChildViewById(rootView, id);
      if (emuiCalendar == null) {
        break missingId;
      }

      id = R.id.Bu;
      FrameLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.av;
      // Since the local type is View, any view found under R.id.av passes. Only its absence stops
      // binding.
      View horizontalLineView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLineView == null) {
        break missingId;
      }

      id = R.id.GD;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.vH;
      ImageView ivMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivMonth == null) {
        break missingId;
      }

      id = R.id.HH;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.JH;
      ImageView ivNoAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivNoAlert == null) {
        break missingId;
      }

      id = R.id.wI;
      ImageView ivPrev = ViewBindings.findChildViewById(rootView, id);
      if (ivPrev == null) {
        break missingId;
      }

      id = R.id.OR;
      // The same pattern as the other includes: a null check first, then
      // LayoutCloudHookBinding.bind on the found view.
      View llCloudHook = ViewBindings.findChildViewById(rootView, id);
      if (llCloudHook == null) {
        break missingId;
      }
      LayoutCloudHookBinding binding_llCloudHook = LayoutCloudHookBinding.bind(llCloudHook);

      id = R.id.DS;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.uU;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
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

      id = R.id.NW;
      View llPayUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (llPayUpgrade == null) {
        break missingId;
      }
      // This wrapper is built only after its view is found. A missing R.id.NW therefore never
      // calls LayoutPayUpgradeEntranceBinding.bind.
      LayoutPayUpgradeEntranceBinding binding_llPayUpgrade = LayoutPayUpgradeEntranceBinding.bind(llPayUpgrade);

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

      id = R.id.aO0;
      TextView tvChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvChoose == null) {
        break missingId;
      }

      id = R.id.iO0;
      TextView tvCloudAI = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudAI == null) {
        break missingId;
      }

      id = R.id.FP0;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.aQ0;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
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

      id = R.id.uU0;
      TextView tvNoAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAlert == null) {
        break missingId;
      }

      id = R.id.vU0;
      TextView tvNoAlertService1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAlertService1 == null) {
        break missingId;
      }

      id = R.id.wU0;
      TextView tvNoAlertService2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAlertService2 == null) {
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

      id = R.id.IU0;
      TextView tvNoTxAlertNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNoTxAlertNote == null) {
        break missingId;
      }

      id = R.id.IW0;
      TextView tvRead = ViewBindings.findChildViewById(rootView, id);
      if (tvRead == null) {
        break missingId;
      }

      id = R.id.v81;
      // This is the last lookup. Passing this check means every required view and nested binding
      // is in hand.
      RecyclerView typeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (typeRecyclerView == null) {
        break missingId;
      }

      // This line is reached only when no break fired. The arguments must follow the constructor's
      // parameter order, because several neighbours share a type, such as the many TextViews and
      // two RecyclerViews. Swapping two of them would compile but wire the wrong views to the
      // fields.
      return new FragmentAlertListNew2Binding((RelativeLayout) rootView, alertNoCamera,
          alertPullToRefresh, appBar, cameraAlertList, cameraDynamic, cameraTypeText,
          binding_clAiRiskLevelHook, binding_clBvaHook, binding_clCloudHook, clDate, clNoCloud,
          binding_clRiskLevel, binding_clTxDetect, cloudAdView, emuiCalendar, headerLayout,
          horizontalLineView, ivArrow, ivMonth, ivNext, ivNoAlert, ivPrev, binding_llCloudHook,
          llDate, llHeader, llNoAlertService, llNoCloudTip, llNoTxAlertTip,
          binding_llPayUpgrade, llType, rlMonth, rvWeek, tvBuyAlarm, tvChoose, tvCloudAI,
          tvDate, tvDeviceName, tvMonth, tvMsgCount, tvNoAlert, tvNoAlertService1,
          tvNoAlertService2, tvNoCloudBuy, tvNoCloudTip, tvNoTxAlertBuy, tvNoTxAlertNote, tvRead,
          typeRecyclerView);
    }
    // This line runs only after a break, with id still holding the failing lookup's id.
    // getResourceName turns that id into its full package, type and entry name, and throws
    // Resources.NotFoundException if the id is not a valid resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as NullPointerException with the resource name appended, so
    // callers that catch this type see the failure for every required view, included layouts among
    // them.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
