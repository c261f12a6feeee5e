/*
 * Keeps typed references to the children of the R.layout.Qk layout, whose root is a LinearLayout,
 * so callers reach each child without looking it up themselves. Both inflate overloads end in
 * bind. Bind searches the tree for forty required child IDs in a fixed order and passes them to
 * the private constructor, which is called nowhere else, so every public field of a returned
 * instance is non-null. One child, tvCloudTip, is kept as a nested LayoutPlanPurchaseBinding built
 * from that child rather than as a view. A missing child stops the whole bind with a
 * NullPointerException that names the absent resource.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.AttendView;
import com.dorvania.yicamera.view.CircularImageView;
import com.dorvania.yicamera.view.LabelLayout;
import com.syvolin.cloud.databinding.LayoutPlanPurchaseBinding;

/**
 * Implements ViewBinding so generic code can call getRoot without knowing this layout. All fields
 * are final, so a binding never changes after bind creates it.
 */
public final class FragmentUserBinding implements ViewBinding {
  /**
   * Holds the root given to bind, kept private and exposed through getRoot. Bind casts it to
   * LinearLayout, so a root of any other type fails before an instance exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar barTitle;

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

  @NonNull
  public final CircularImageView ivUserIcon;

  @NonNull
  public final LabelLayout ll4GOrder;

  @NonNull
  public final LabelLayout llAbout2;

  @NonNull
  public final LinearLayout llAdvanced;

  @NonNull
  public final LabelLayout llAlexa;

  @NonNull
  public final LabelLayout llAlexaLink;

  @NonNull
  public final LabelLayout llApMode;

  @NonNull
  public final AttendView llAttend;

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
  public final LabelLayout llFAQ2;

  @NonNull
  public final LabelLayout llFace;

  @NonNull
  public final LabelLayout llForum2;

  @NonNull
  public final LabelLayout llMessage2;

  @NonNull
  public final LabelLayout llMyAward;

  @NonNull
  public final LabelLayout llOptimizOrSuggest;

  @NonNull
  public final LabelLayout llOrder;

  @NonNull
  public final LabelLayout llPhotoSave2;

  @NonNull
  public final LabelLayout llRecharge;

  @NonNull
  public final LabelLayout llShare;

  @NonNull
  public final TextView tvCameraCount;

  /**
   * Holds a LayoutPlanPurchaseBinding wrapped around the child found under R.id.JO0, not a view.
   * Callers reach that child's own views through it.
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

  private FragmentUserBinding(@NonNull LinearLayout rootView, @NonNull Toolbar barTitle,
      @NonNull FrameLayout flCodeCharge, @NonNull FrameLayout flCouponOrder,
      @NonNull ImageView ivAddShareCamera, @NonNull ImageView ivArrow, @NonNull ImageView ivHead,
      @NonNull ImageView ivIcon, @NonNull ImageView ivRepurchase, @NonNull ImageView ivSetting,
      @NonNull CircularImageView ivUserIcon, @NonNull LabelLayout ll4GOrder,
      @NonNull LabelLayout llAbout2, @NonNull LinearLayout llAdvanced, @NonNull LabelLayout llAlexa,
      @NonNull LabelLayout llAlexaLink, @NonNull LabelLayout llApMode, @NonNull AttendView llAttend,
      @NonNull LabelLayout llByForReview, @NonNull LabelLayout llCloud,
      @NonNull LabelLayout llContact, @NonNull LabelLayout llContactV2,
      @NonNull LabelLayout llCoupons, @NonNull LabelLayout llCoupons2,
      @NonNull LabelLayout llCustomerService, @NonNull LabelLayout llFAQ2,
      @NonNull LabelLayout llFace, @NonNull LabelLayout llForum2, @NonNull LabelLayout llMessage2,
      @NonNull LabelLayout llMyAward, @NonNull LabelLayout llOptimizOrSuggest,
      @NonNull LabelLayout llOrder, @NonNull LabelLayout llPhotoSave2,
      @NonNull LabelLayout llRecharge, @NonNull LabelLayout llShare, @NonNull TextView tvCameraCount,
      @NonNull LayoutPlanPurchaseBinding tvCloudTip, @NonNull TextView tvNoticeNew,
      @NonNull TextView tvRed, @NonNull TextView tvUserNickname, @NonNull TextView tvValidate) {
    this.rootView = rootView;
    this.barTitle = barTitle;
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
    this.llAbout2 = llAbout2;
    this.llAdvanced = llAdvanced;
    this.llAlexa = llAlexa;
    this.llAlexaLink = llAlexaLink;
    this.llApMode = llApMode;
    this.llAttend = llAttend;
    this.llByForReview = llByForReview;
    this.llCloud = llCloud;
    this.llContact = llContact;
    this.llContactV2 = llContactV2;
    this.llCoupons = llCoupons;
    this.llCoupons2 = llCoupons2;
    this.llCustomerService = llCustomerService;
    this.llFAQ2 = llFAQ2;
    this.llFace = llFace;
    this.llForum2 = llForum2;
    this.llMessage2 = llMessage2;
    this.llMyAward = llMyAward;
    this.llOptimizOrSuggest = llOptimizOrSuggest;
    this.llOrder = llOrder;
    this.llPhotoSave2 = llPhotoSave2;
    this.llRecharge = llRecharge;
    this.llShare = llShare;
    this.tvCameraCount = tvCameraCount;
    this.tvCloudTip = tvCloudTip;
    this.tvNoticeNew = tvNoticeNew;
    this.tvRed = tvRed;
    this.tvUserNickname = tvUserNickname;
    this.tvValidate = tvValidate;
  }

  /**
   * Returns the same object that was passed to bind, narrowed to LinearLayout so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's XML layout attributes get no container to produce LayoutParams
   * from, and the root stays detached. The caller must add it to a hierarchy.
   */
  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become LayoutParams of the
    // parent's kind. Attaching is left to the next step because the literal false is passed here.
    View root = inflater.inflate(R.layout.Qk, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind runs after any attaching, so if a child is missing the exception is thrown while the
    // root may already be inside the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentUserBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing ID is reported.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the return and falls
    // through to the throw below with id still holding the ID that failed.
    missingId: {
      // The ID is stored before each lookup so that it always names the lookup in progress. The
      // order decides which ID is reported: if both R.id.zq and R.id.DG are absent, the message
      // names only R.id.zq's resource.
      id = R.id.t5;
      // findChildViewById looks among the views under rootView and returns null when none has the
      // ID. Its generic result is cast to the declared type here, so a child of another class
      // throws ClassCastException instead of being reported as missing.
      Toolbar barTitle = ViewBindings.findChildViewById(rootView, id);
      if (barTitle == null) {
        break missingId;
      }

      id = R.id.zq;
      FrameLayout flCodeCharge = ViewBindings.findChildViewById(rootView, id);
      if (flCodeCharge == null) {
        break missingId;
      }

      id = R.id.Cq;
      FrameLayout flCouponOrder = ViewBindings.findChildViewById(rootView, id);
      if (flCouponOrder == null) {
        break missingId;
      }

      id = R.id.UC;
      ImageView ivAddShareCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivAddShareCamera == null) {
        break missingId;
      }

      id = R.id.xL;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.DG;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.jM;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.BM;
      ImageView ivRepurchase = ViewBindings.findChildViewById(rootView, id);
      if (ivRepurchase == null) {
        break missingId;
      }

      id = R.id.uJ;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.JK;
      // The view under R.id.JK must be a CircularImageView or a subclass, or the implicit cast on
      // this assignment fails.
      CircularImageView ivUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUserIcon == null) {
        break missingId;
      }

      id = R.id.VO;
      LabelLayout ll4GOrder = ViewBindings.findChildViewById(rootView, id);
      if (ll4GOrder == null) {
        break missingId;
      }

      id = R.id.fP;
      LabelLayout llAbout2 = ViewBindings.findChildViewById(rootView, id);
      if (llAbout2 == null) {
        break missingId;
      }

      id = R.id.oP;
      LinearLayout llAdvanced = ViewBindings.findChildViewById(rootView, id);
      if (llAdvanced == null) {
        break missingId;
      }

      id = R.id.aQ;
      LabelLayout llAlexa = ViewBindings.findChildViewById(rootView, id);
      if (llAlexa == null) {
        break missingId;
      }

      id = R.id.bQ;
      LabelLayout llAlexaLink = ViewBindings.findChildViewById(rootView, id);
      if (llAlexaLink == null) {
        break missingId;
      }

      id = R.id.gQ;
      LabelLayout llApMode = ViewBindings.findChildViewById(rootView, id);
      if (llApMode == null) {
        break missingId;
      }

      id = R.id.P00;
      // The view under R.id.P00 is kept as an AttendView, so callers can use its own methods
      // without a cast.
      AttendView llAttend = ViewBindings.findChildViewById(rootView, id);
      if (llAttend == null) {
        break missingId;
      }

      id = R.id.NQ;
      LabelLayout llByForReview = ViewBindings.findChildViewById(rootView, id);
      if (llByForReview == null) {
        break missingId;
      }

      id = R.id.BR;
      LabelLayout llCloud = ViewBindings.findChildViewById(rootView, id);
      if (llCloud == null) {
        break missingId;
      }

      id = R.id.lS;
      LabelLayout llContact = ViewBindings.findChildViewById(rootView, id);
      if (llContact == null) {
        break missingId;
      }

      id = R.id.mS;
      LabelLayout llContactV2 = ViewBindings.findChildViewById(rootView, id);
      if (llContactV2 == null) {
        break missingId;
      }

      id = R.id.uS;
      LabelLayout llCoupons = ViewBindings.findChildViewById(rootView, id);
      if (llCoupons == null) {
        break missingId;
      }

      id = R.id.vS;
      LabelLayout llCoupons2 = ViewBindings.findChildViewById(rootView, id);
      if (llCoupons2 == null) {
        break missingId;
      }

      id = R.id.AS;
      LabelLayout llCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (llCustomerService == null) {
        break missingId;
      }

      id = R.id.IT;
      LabelLayout llFAQ2 = ViewBindings.findChildViewById(rootView, id);
      if (llFAQ2 == null) {
        break missingId;
      }

      id = R.id.KT;
      LabelLayout llFace = ViewBindings.findChildViewById(rootView, id);
      if (llFace == null) {
        break missingId;
      }

      id = R.id.eU;
      LabelLayout llForum2 = ViewBindings.findChildViewById(rootView, id);
      if (llForum2 == null) {
        break missingId;
      }

      id = R.id.vV;
      LabelLayout llMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (llMessage2 == null) {
        break missingId;
      }

      id = R.id.GV;
      LabelLayout llMyAward = ViewBindings.findChildViewById(rootView, id);
      if (llMyAward == null) {
        break missingId;
      }

      id = R.id.AW;
      LabelLayout llOptimizOrSuggest = ViewBindings.findChildViewById(rootView, id);
      if (llOptimizOrSuggest == null) {
        break missingId;
      }

      id = R.id.BW;
      LabelLayout llOrder = ViewBindings.findChildViewById(rootView, id);
      if (llOrder == null) {
        break missingId;
      }

      id = R.id.XW;
      LabelLayout llPhotoSave2 = ViewBindings.findChildViewById(rootView, id);
      if (llPhotoSave2 == null) {
        break missingId;
      }

      id = R.id.yX;
      LabelLayout llRecharge = ViewBindings.findChildViewById(rootView, id);
      if (llRecharge == null) {
        break missingId;
      }

      id = R.id.KY;
      LabelLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.PM0;
      TextView tvCameraCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraCount == null) {
        break missingId;
      }

      id = R.id.JO0;
      // Fetched as a plain View because only the binding built from it is kept, not the view
      // itself.
      View tvCloudTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudTip == null) {
        break missingId;
      }
      // Any checks on the included layout's own views happen inside
      // LayoutPlanPurchaseBinding.bind. Whatever it throws propagates straight out of this method
      // and does not reach the resource-name message below.
      LayoutPlanPurchaseBinding binding_tvCloudTip = LayoutPlanPurchaseBinding.bind(tvCloudTip);

      id = R.id.O51;
      TextView tvNoticeNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeNew == null) {
        break missingId;
      }

      id = R.id.h61;
      TextView tvRed = ViewBindings.findChildViewById(rootView, id);
      if (tvRed == null) {
        break missingId;
      }

      id = R.id.l21;
      TextView tvUserNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNickname == null) {
        break missingId;
      }

      id = R.id.Y61;
      TextView tvValidate = ViewBindings.findChildViewById(rootView, id);
      if (tvValidate == null) {
        break missingId;
      }

      // Reached only when all forty lookups have succeeded. Even then, a rootView that is not a
      // LinearLayout throws ClassCastException at this cast.
      return new FragmentUserBinding((LinearLayout) rootView, barTitle, flCodeCharge, flCouponOrder,
          ivAddShareCamera, ivArrow, ivHead, ivIcon, ivRepurchase, ivSetting, ivUserIcon, ll4GOrder,
          llAbout2, llAdvanced, llAlexa, llAlexaLink, llApMode, llAttend, llByForReview, llCloud,
          llContact, llContactV2, llCoupons, llCoupons2, llCustomerService, llFAQ2, llFace,
          llForum2, llMessage2, llMyAward, llOptimizOrSuggest, llOrder, llPhotoSave2, llRecharge,
          llShare, tvCameraCount, binding_tvCloudTip, tvNoticeNew, tvRed, tvUserNickname,
          tvValidate);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message. It
    // throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure always leaves as an exception, so bind never returns null and callers need no null
    // check on its result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
