/*
 * Wraps an inflated profile screen layout in one object with a typed, final field for every
 * required child view, so callers reach views without repeated lookups. The inflate overloads turn
 * the layout resource into a view tree and always finish in bind. bind searches that tree for each
 * child by resource id in a fixed order. It stops at the first id that finds nothing and throws,
 * so a binding object only ever exists with all of its views present. Once built, the object only
 * holds references; getRoot hands back the top RelativeLayout for the caller to show.
 */
package com.syvolin.profile.databinding;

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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.cloud.databinding.LayoutPlanPurchaseBinding;
import com.syvolin.cloud.widget.RenewFailedRemindView;
import com.syvolin.cloud.widget.VipStatusView;
import com.syvolin.profile.R;
import com.syvolin.uikit.widget.CircularImageView;
import com.syvolin.uikit.widget.LabelLayout;

public final class FragmentUserProfileBinding implements ViewBinding {
  private FragmentUserProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull FrameLayout adContainerNew,
      @NonNull Toolbar barTitle, @NonNull FrameLayout flCloud, @NonNull FrameLayout flCodeCharge,
      @NonNull FrameLayout flCouponOrder, @NonNull ImageView ivAddShareCamera,
      @NonNull ImageView ivArrow, @NonNull ImageView ivHead, @NonNull ImageView ivIcon,
      @NonNull ImageView ivRepurchase, @NonNull ImageView ivSetting,
      @NonNull CircularImageView ivUserIcon, @NonNull LabelLayout ll4GOrder,
      @NonNull LabelLayout llAICredits, @NonNull LabelLayout llAIServiceOrder,
      @NonNull LabelLayout llAbout2, @NonNull LinearLayout llAdvanced,
      @NonNull LabelLayout llAiAssistant, @NonNull LabelLayout llAiSearch,
      @NonNull LabelLayout llAlexa, @NonNull LabelLayout llAlexaLink, @NonNull LabelLayout llApMode,
      @NonNull LabelLayout llByForReview, @NonNull LabelLayout llCloud,
      @NonNull LabelLayout llContact, @NonNull LabelLayout llContactV2,
      @NonNull LabelLayout llCoupons, @NonNull LabelLayout llCoupons2,
      @NonNull LabelLayout llCustomerService, @NonNull LabelLayout llDataControl,
      @NonNull LabelLayout llEarnInvite, @NonNull LabelLayout llFAQ2, @NonNull LabelLayout llFace,
      @NonNull LabelLayout llForum2, @NonNull LabelLayout llIpcInvite, @NonNull LabelLayout llMagicAI,
      @NonNull LabelLayout llMessage2, @NonNull LabelLayout llMyAward,
      @NonNull LabelLayout llNoAdPlan, @NonNull LabelLayout llOptimizOrSuggest,
      @NonNull LabelLayout llOrder, @NonNull LabelLayout llPhotoSave2,
      @NonNull LabelLayout llRecharge, @NonNull LabelLayout llReward, @NonNull LabelLayout llShare,
      @NonNull LabelLayout llSwitchNewHomePage, @NonNull LinearLayout llTitle,
      @NonNull View newBottomBarMargin, @NonNull RenewFailedRemindView renewFailedRemindView,
      @NonNull RelativeLayout rlTitle, @NonNull ScrollView scrollView,
      @NonNull TextView tvCameraCount, @NonNull LayoutPlanPurchaseBinding tvCloudTip,
      @NonNull TextView tvNoticeNew, @NonNull TextView tvRed, @NonNull TextView tvUserNickname,
      @NonNull TextView tvValidate, @NonNull VipStatusView vipStatusView) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adContainerNew = adContainerNew;
    this.barTitle = barTitle;
    this.flCloud = flCloud;
    this.flCodeCharge = flCodeCharge;
    this.flCouponOrder = flCouponOrder;
    this.ivAddShareCamera = ivAddShareCamera;
    this.ivArrow = ivArrow;
    this.ivHead = ivHead;
    this.ivIcon = ivIcon;
    this.ivRepurchase = ivRepurchase;
    this.ivSetting = ivSetting;
    this.ivUserIcon = ivUserIcon;
    this.ll4GOrder = ll4GOrder;
    this.llAICredits = llAICredits;
    this.llAIServiceOrder = llAIServiceOrder;
    this.llAbout2 = llAbout2;
    this.llAdvanced = llAdvanced;
    this.llAiAssistant = llAiAssistant;
    this.llAiSearch = llAiSearch;
    this.llAlexa = llAlexa;
    this.llAlexaLink = llAlexaLink;
    this.llApMode = llApMode;
    this.llByForReview = llByForReview;
    this.llCloud = llCloud;
    this.llContact = llContact;
    this.llContactV2 = llContactV2;
    this.llCoupons = llCoupons;
    this.llCoupons2 = llCoupons2;
    this.llCustomerService = llCustomerService;
    this.llDataControl = llDataControl;
    this.llEarnInvite = llEarnInvite;
    this.llFAQ2 = llFAQ2;
    this.llFace = llFace;
    this.llForum2 = llForum2;
    this.llIpcInvite = llIpcInvite;
    this.llMagicAI = llMagicAI;
    this.llMessage2 = llMessage2;
    this.llMyAward = llMyAward;
    this.llNoAdPlan = llNoAdPlan;
    this.llOptimizOrSuggest = llOptimizOrSuggest;
    this.llOrder = llOrder;
    this.llPhotoSave2 = llPhotoSave2;
    this.llRecharge = llRecharge;
    this.llReward = llReward;
    this.llShare = llShare;
    this.llSwitchNewHomePage = llSwitchNewHomePage;
    this.llTitle = llTitle;
    this.newBottomBarMargin = newBottomBarMargin;
    this.renewFailedRemindView = renewFailedRemindView;
    this.rlTitle = rlTitle;
    this.scrollView = scrollView;
    this.tvCameraCount = tvCameraCount;
    this.tvCloudTip = tvCloudTip;
    this.tvNoticeNew = tvNoticeNew;
    this.tvRed = tvRed;
    this.tvUserNickname = tvUserNickname;
    this.tvValidate = tvValidate;
    this.vipStatusView = vipStatusView;
  }

  /**
   * Kept private and exposed through getRoot, so the ViewBinding interface gives one common way to
   * reach the top of the tree.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and set once in the constructor, so it points at the same view
   * instance for the whole life of this binding.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout adContainerNew;

  @NonNull
  public final Toolbar barTitle;

  @NonNull
  public final FrameLayout flCloud;

  @NonNull
  public final FrameLayout flCodeCharge;

  @NonNull
  public final FrameLayout flCouponOrder;

  @NonNull
  public final ImageView ivAddShareCamera;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivRepurchase;

  @NonNull
  public final ImageView ivSetting;

  /**
   * Typed as CircularImageView rather than ImageView, so callers get that widget's own API without
   * casting.
   */
  @NonNull
  public final CircularImageView ivUserIcon;

  @NonNull
  public final LabelLayout ll4GOrder;

  @NonNull
  public final LabelLayout llAICredits;

  @NonNull
  public final LabelLayout llAIServiceOrder;

  @NonNull
  public final LabelLayout llAbout2;

  /**
   * One of the entries in the run of ll-prefixed fields that is a plain LinearLayout rather than a
   * LabelLayout, so no LabelLayout methods are available on it.
   */
  @NonNull
  public final LinearLayout llAdvanced;

  @NonNull
  public final LabelLayout llAiAssistant;

  @NonNull
  public final LabelLayout llAiSearch;

  @NonNull
  public final LabelLayout llAlexa;

  @NonNull
  public final LabelLayout llAlexaLink;

  @NonNull
  public final LabelLayout llApMode;

  @NonNull
  public final LabelLayout llByForReview;

  @NonNull
  public final LabelLayout llCloud;

  @NonNull
  public final LabelLayout llContact;

  @NonNull
  public final LabelLayout llContactV2;

  @NonNull
  public final LabelLayout llCoupons;

  @NonNull
  public final LabelLayout llCoupons2;

  @NonNull
  public final LabelLayout llCustomerService;

  @NonNull
  public final LabelLayout llDataControl;

  @NonNull
  public final LabelLayout llEarnInvite;

  @NonNull
  public final LabelLayout llFAQ2;

  @NonNull
  public final LabelLayout llFace;

  @NonNull
  public final LabelLayout llForum2;

  @NonNull
  public final LabelLayout llIpcInvite;

  @NonNull
  public final LabelLayout llMagicAI;

  @NonNull
  public final LabelLayout llMessage2;

  @NonNull
  public final LabelLayout llMyAward;

  @NonNull
  public final LabelLayout llNoAdPlan;

  @NonNull
  public final LabelLayout llOptimizOrSuggest;

  @NonNull
  public final LabelLayout llOrder;

  @NonNull
  public final LabelLayout llPhotoSave2;

  @NonNull
  public final LabelLayout llRecharge;

  @NonNull
  public final LabelLayout llReward;

  @NonNull
  public final LabelLayout llShare;

  @NonNull
  public final LabelLayout llSwitchNewHomePage;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * Declared as a bare View, so only the base View API, such as visibility and layout params, can
   * be used on it without a cast.
   */
  @NonNull
  public final View newBottomBarMargin;

  @NonNull
  public final RenewFailedRemindView renewFailedRemindView;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvCameraCount;

  /**
   * Holds a nested binding, not a view. Its own fields reach the views inside that included part
   * of the layout.
   */
  @NonNull
  public final LayoutPlanPurchaseBinding tvCloudTip;

  @NonNull
  public final TextView tvNoticeNew;

  @NonNull
  public final TextView tvRed;

  @NonNull
  public final TextView tvUserNickname;

  @NonNull
  public final TextView tvValidate;

  /**
   * Last field, matching the last constructor argument and the last lookup in bind.
   */
  @NonNull
  public final VipStatusView vipStatusView;

  /**
   * Returns the stored root, the same object bind received and cast to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. Without a parent, LayoutInflater ignores the
   * layout_* attributes on the layout's root element, so the caller must supply layout params when
   * it adds the root somewhere.
   */
  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  /**
   * The parent, when given, lets LayoutInflater build the root's layout params from its layout_*
   * attributes. Attachment is done separately below.
   */
  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot. With true, LayoutInflater would return the parent
    // rather than the inflated root, and bind needs the layout's own root view.
    View root = layoutInflater.inflate(R.layout.a3, parent, false);
    // Adds the inflated root as the parent's last child, only when requested. With false, the
    // caller decides where and when to add the view returned by getRoot.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends here, so the same all-or-nothing checks apply whether the view tree
    // was inflated here or came from elsewhere.
    return bind(root);
  }

  /**
   * Looks up each required child beneath rootView, using the generic return of
   * ViewBindings.findChildViewById to get the field's type. If a view with a matching id has a
   * different class, the implicit cast at the assignment throws ClassCastException instead of the
   * missing-view exception.
   */
  @NonNull
  public static FragmentUserProfileBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so when control leaves the labeled block
    // early it still names the view that was not found.
    int id;
    // Labeled block used as a single exit for failures. Any break skips the constructor call and
    // falls through to the error code after the block.
    missingId: {
      // Each step follows the same pattern: set id, look it up, break on null. For example, if
      // this view is found but the next one is not, id has just been set to R.id.D0 when the break
      // runs, and the thrown message names that resource.
      id = R.id.C0;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.D0;
      FrameLayout adContainerNew = ViewBindings.findChildViewById(rootView, id);
      if (adContainerNew == null) {
        break missingId;
      }

      id = R.id.b2;
      Toolbar barTitle = ViewBindings.findChildViewById(rootView, id);
      if (barTitle == null) {
        break missingId;
      }

      id = R.id.p8;
      FrameLayout flCloud = ViewBindings.findChildViewById(rootView, id);
      if (flCloud == null) {
        break missingId;
      }

      id = R.id.q8;
      FrameLayout flCodeCharge = ViewBindings.findChildViewById(rootView, id);
      if (flCodeCharge == null) {
        break missingId;
      }

      id = R.id.s8;
      FrameLayout flCouponOrder = ViewBindings.findChildViewById(rootView, id);
      if (flCouponOrder == null) {
        break missingId;
      }

      // The lookups run in the same order as the fields. That order only decides which missing
      // view is reported when several are absent, because the first failure ends the search.
      id = R.id.Ta;
      ImageView ivAddShareCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivAddShareCamera == null) {
        break missingId;
      }

      id = R.id.fc;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.yb;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.lc;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.qc;
      ImageView ivRepurchase = ViewBindings.findChildViewById(rootView, id);
      if (ivRepurchase == null) {
        break missingId;
      }

      id = R.id.Ub;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      // Found through the same generic lookup, so the view at this id must be a CircularImageView
      // or a subclass of it.
      id = R.id.ac;
      CircularImageView ivUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUserIcon == null) {
        break missingId;
      }

      // Start of the long LabelLayout run. Each view in it must be a LabelLayout, and one missing
      // entry stops the whole binding.
      id = R.id.ld;
      LabelLayout ll4GOrder = ViewBindings.findChildViewById(rootView, id);
      if (ll4GOrder == null) {
        break missingId;
      }

      id = R.id.md;
      LabelLayout llAICredits = ViewBindings.findChildViewById(rootView, id);
      if (llAICredits == null) {
        break missingId;
      }

      id = R.id.nd;
      LabelLayout llAIServiceOrder = ViewBindings.findChildViewById(rootView, id);
      if (llAIServiceOrder == null) {
        break missingId;
      }

      id = R.id.od;
      LabelLayout llAbout2 = ViewBindings.findChildViewById(rootView, id);
      if (llAbout2 == null) {
        break missingId;
      }

      // Looked up as a LinearLayout, unlike its LabelLayout neighbours, so its declared type in
      // the layout must stay compatible with LinearLayout.
      id = R.id.pd;
      LinearLayout llAdvanced = ViewBindings.findChildViewById(rootView, id);
      if (llAdvanced == null) {
        break missingId;
      }

      id = R.id.qd;
      LabelLayout llAiAssistant = ViewBindings.findChildViewById(rootView, id);
      if (llAiAssistant == null) {
        break missingId;
      }

      id = R.id.rd;
      LabelLayout llAiSearch = ViewBindings.findChildViewById(rootView, id);
      if (llAiSearch == null) {
        break missingId;
      }

      id = R.id.sd;
      LabelLayout llAlexa = ViewBindings.findChildViewById(rootView, id);
      if (llAlexa == null) {
        break missingId;
      }

      id = R.id.td;
      LabelLayout llAlexaLink = ViewBindings.findChildViewById(rootView, id);
      if (llAlexaLink == null) {
        break missingId;
      }

      id = R.id.ud;
      LabelLayout llApMode = ViewBindings.findChildViewById(rootView, id);
      if (llApMode == null) {
        break missingId;
      }

      id = R.id.wd;
      LabelLayout llByForReview = ViewBindings.findChildViewById(rootView, id);
      if (llByForReview == null) {
        break missingId;
      }

      id = R.id.zd;
      LabelLayout llCloud = ViewBindings.findChildViewById(rootView, id);
      if (llCloud == null) {
        break missingId;
      }

      id = R.id.Cd;
      LabelLayout llContact = ViewBindings.findChildViewById(rootView, id);
      if (llContact == null) {
        break missingId;
      }

      id = R.id.Dd;
      LabelLayout llContactV2 = ViewBindings.findChildViewById(rootView, id);
      if (llContactV2 == null) {
        break missingId;
      }

      id = R.id.Gd;
      LabelLayout llCoupons = ViewBindings.findChildViewById(rootView, id);
      if (llCoupons == null) {
        break missingId;
      }

      id = R.id.Hd;
      LabelLayout llCoupons2 = ViewBindings.findChildViewById(rootView, id);
      if (llCoupons2 == null) {
        break missingId;
      }

      id = R.id.Jd;
      LabelLayout llCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (llCustomerService == null) {
        break missingId;
      }

      id = R.id.Ld;
      LabelLayout llDataControl = ViewBindings.findChildViewById(rootView, id);
      if (llDataControl == null) {
        break missingId;
      }

      id = R.id.Ud;
      LabelLayout llEarnInvite = ViewBindings.findChildViewById(rootView, id);
      if (llEarnInvite == null) {
        break missingId;
      }

      id = R.id.Wd;
      LabelLayout llFAQ2 = ViewBindings.findChildViewById(rootView, id);
      if (llFAQ2 == null) {
        break missingId;
      }

      id = R.id.Xd;
      LabelLayout llFace = ViewBindings.findChildViewById(rootView, id);
      if (llFace == null) {
        break missingId;
      }

      id = R.id.Yd;
      LabelLayout llForum2 = ViewBindings.findChildViewById(rootView, id);
      if (llForum2 == null) {
        break missingId;
      }

      id = R.id.Zd;
      LabelLayout llIpcInvite = ViewBindings.findChildViewById(rootView, id);
      if (llIpcInvite == null) {
        break missingId;
      }

      id = R.id.be;
      LabelLayout llMagicAI = ViewBindings.findChildViewById(rootView, id);
      if (llMagicAI == null) {
        break missingId;
      }

      id = R.id.de;
      LabelLayout llMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (llMessage2 == null) {
        break missingId;
      }

      id = R.id.fe;
      LabelLayout llMyAward = ViewBindings.findChildViewById(rootView, id);
      if (llMyAward == null) {
        break missingId;
      }

      id = R.id.he;
      LabelLayout llNoAdPlan = ViewBindings.findChildViewById(rootView, id);
      if (llNoAdPlan == null) {
        break missingId;
      }

      id = R.id.ke;
      LabelLayout llOptimizOrSuggest = ViewBindings.findChildViewById(rootView, id);
      if (llOptimizOrSuggest == null) {
        break missingId;
      }

      id = R.id.le;
      LabelLayout llOrder = ViewBindings.findChildViewById(rootView, id);
      if (llOrder == null) {
        break missingId;
      }

      id = R.id.me;
      LabelLayout llPhotoSave2 = ViewBindings.findChildViewById(rootView, id);
      if (llPhotoSave2 == null) {
        break missingId;
      }

      id = R.id.ne;
      LabelLayout llRecharge = ViewBindings.findChildViewById(rootView, id);
      if (llRecharge == null) {
        break missingId;
      }

      id = R.id.qe;
      LabelLayout llReward = ViewBindings.findChildViewById(rootView, id);
      if (llReward == null) {
        break missingId;
      }

      id = R.id.ue;
      LabelLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.ye;
      LabelLayout llSwitchNewHomePage = ViewBindings.findChildViewById(rootView, id);
      if (llSwitchNewHomePage == null) {
        break missingId;
      }

      id = R.id.Ee;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      // Looked up as a plain View, so any view class at this id satisfies the type check here.
      id = R.id.Lg;
      View newBottomBarMargin = ViewBindings.findChildViewById(rootView, id);
      if (newBottomBarMargin == null) {
        break missingId;
      }

      id = R.id.mj;
      RenewFailedRemindView renewFailedRemindView = ViewBindings.findChildViewById(rootView, id);
      if (renewFailedRemindView == null) {
        break missingId;
      }

      id = R.id.Zj;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      // Stored as a ScrollView. Callers that scroll the screen use this reference, not the root.
      id = R.id.Jl;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.mq;
      TextView tvCameraCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraCount == null) {
        break missingId;
      }

      // Found as a plain View first, because the matching field is a binding built from this view
      // rather than the view itself.
      id = R.id.uq;
      View tvCloudTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudTip == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always gets a real view. Any
      // failure while binding the children of that view comes from the nested class, not from this
      // block.
      LayoutPlanPurchaseBinding binding_tvCloudTip = LayoutPlanPurchaseBinding.bind(tvCloudTip);

      // The lookups continue after the nested binding. A failure here still ends the search, and
      // the nested binding just made is discarded with everything else.
      id = R.id.zt;
      TextView tvNoticeNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeNew == null) {
        break missingId;
      }

      id = R.id.Dt;
      TextView tvRed = ViewBindings.findChildViewById(rootView, id);
      if (tvRed == null) {
        break missingId;
      }

      id = R.id.ys;
      TextView tvUserNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNickname == null) {
        break missingId;
      }

      id = R.id.Xt;
      TextView tvValidate = ViewBindings.findChildViewById(rootView, id);
      if (tvValidate == null) {
        break missingId;
      }

      // Last required lookup. Reaching the return below means every view was found.
      id = R.id.bv;
      VipStatusView vipStatusView = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusView == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout. bind is public and accepts
      // any View, so passing a different root type throws ClassCastException here, after all the
      // lookups have succeeded.
      return new FragmentUserProfileBinding((RelativeLayout) rootView, adContainer, adContainerNew,
          barTitle, flCloud, flCodeCharge, flCouponOrder, ivAddShareCamera, ivArrow, ivHead, ivIcon,
          ivRepurchase, ivSetting, ivUserIcon, ll4GOrder, llAICredits, llAIServiceOrder, llAbout2,
          llAdvanced, llAiAssistant, llAiSearch, llAlexa, llAlexaLink, llApMode, llByForReview,
          llCloud, llContact, llContactV2, llCoupons, llCoupons2, llCustomerService, llDataControl,
          llEarnInvite, llFAQ2, llFace, llForum2, llIpcInvite, llMagicAI, llMessage2, llMyAward,
          llNoAdPlan, llOptimizOrSuggest, llOrder, llPhotoSave2, llRecharge, llReward, llShare,
          llSwitchNewHomePage, llTitle, newBottomBarMargin, renewFailedRemindView, rlTitle,
          scrollView, tvCameraCount, binding_tvCloudTip, tvNoticeNew, tvRed, tvUserNickname,
          tvValidate, vipStatusView);
    }
    // Reached only through a break, with id still set to the failed lookup. getResourceName turns
    // that id into a package:type/entry string, so the message names the view instead of showing a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers see the same exception type whichever view is
    // missing, and no partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
