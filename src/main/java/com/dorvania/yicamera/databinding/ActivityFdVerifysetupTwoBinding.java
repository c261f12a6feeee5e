/*
 * Binds an inflated layout to a holder of typed references to 46 of its descendant views, plus the
 * root FrameLayout. Both inflate overloads inflate R.layout.M3, may add the result to a parent,
 * and pass it to bind, so every instance goes through bind's lookups. bind looks up each id in a
 * fixed order and stops at the first one that is absent, throwing an exception that names that id.
 * Only when every lookup succeeds does it call the private constructor, which stores each
 * reference as given. Callers then read the public final fields or getRoot, and no field is
 * reassigned after construction.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.ViewPagerTwoIndicator;

/**
 * Instances can only be obtained through bind, directly or through inflate, so every field below
 * has already passed a null check.
 */
public final class ActivityFdVerifysetupTwoBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot. It is the same View object that was passed to
   * bind, narrowed to FrameLayout there.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public view field is assigned once in the constructor from the matching lookup in bind.
   * Because bind refuses to build an instance when any lookup returns null, these fields are never
   * null.
   */
  @NonNull
  public final Button btnContactProceed;

  @NonNull
  public final Button btnVerifySetup;

  @NonNull
  public final RelativeLayout cardVerify1;

  @NonNull
  public final RelativeLayout cardVerify2;

  @NonNull
  public final RelativeLayout cardVerifySetup;

  @NonNull
  public final CardView cardVerifySetupImg;

  @NonNull
  public final FrameLayout frameCameraAdjustment;

  @NonNull
  public final ImageView imgCameraImage;

  @NonNull
  public final ImageView imgCameraImageExcl;

  @NonNull
  public final ImageView imgFdIncorrectbed;

  @NonNull
  public final ImageView imgFdIncorrectchair;

  @NonNull
  public final ImageView imgFdIncorrecttv;

  @NonNull
  public final ImageView imgFdVerifysetup;

  @NonNull
  public final ImageView imgVerifySetupSuccess;

  @NonNull
  public final ImageView imgVerifySetuptitle;

  @NonNull
  public final ImageView imgVerifySetuptitleFail;

  @NonNull
  public final TextView incorrectBedLabel;

  @NonNull
  public final TextView incorrectChairLabel;

  @NonNull
  public final TextView incorrectTVLabel;

  /**
   * Typed as ViewPagerTwoIndicator, so the view found under R.id.Px must be that class or a
   * subclass. Otherwise the assignment in bind fails with a ClassCastException rather than the
   * missing-view exception.
   */
  @NonNull
  public final ViewPagerTwoIndicator indicator;

  @NonNull
  public final ImageView ivCameraHeightHelp;

  @NonNull
  public final ImageView ivCameraHeightState;

  @NonNull
  public final ImageView ivExclusionZonesHelp;

  @NonNull
  public final ImageView ivExclusionZonesState;

  @NonNull
  public final ImageView ivHorizontalRotationHelp;

  @NonNull
  public final ImageView ivHorizontalRotationState;

  @NonNull
  public final ImageView ivVerticalTiltHelp;

  @NonNull
  public final ImageView ivVerticalTiltState;

  @NonNull
  public final LinearLayout llExclusionzones;

  @NonNull
  public final LinearLayout llFdIncorrectBed;

  @NonNull
  public final LinearLayout llFdIncorrectChair;

  @NonNull
  public final LinearLayout llFdIncorrectTv;

  @NonNull
  public final RelativeLayout rlVerifysetupfailed;

  @NonNull
  public final TextView tvCameraHeightDetailLabel;

  @NonNull
  public final TextView tvCameraHeightLabel;

  @NonNull
  public final TextView tvExclusionZonesLabel;

  @NonNull
  public final TextView tvHorizontalRotationLabel;

  @NonNull
  public final TextView tvNote1;

  @NonNull
  public final TextView tvNote2;

  @NonNull
  public final TextView tvVerticalTiltDetailLabel;

  @NonNull
  public final TextView tvVerticalTiltLabel;

  @NonNull
  public final TextView tvViewSetupGuide;

  @NonNull
  public final TextView txtCameraAdjustmentTitle;

  @NonNull
  public final TextView txtCameraAlertMessage;

  @NonNull
  public final TextView txtVerifySetuptitle;

  /**
   * This is the last reference bind looks up, so it is reported as missing only when all 45
   * earlier ids were found.
   */
  @NonNull
  public final ViewPager2 viewpager;

  /**
   * The constructor is private and does no checking of its own. It depends on bind passing the
   * arguments in exactly this parameter order, so reordering either list silently swaps views of
   * the same type.
   */
  private ActivityFdVerifysetupTwoBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnContactProceed, @NonNull Button btnVerifySetup,
      @NonNull RelativeLayout cardVerify1, @NonNull RelativeLayout cardVerify2,
      @NonNull RelativeLayout cardVerifySetup, @NonNull CardView cardVerifySetupImg,
      @NonNull FrameLayout frameCameraAdjustment, @NonNull ImageView imgCameraImage,
      @NonNull ImageView imgCameraImageExcl, @NonNull ImageView imgFdIncorrectbed,
      @NonNull ImageView imgFdIncorrectchair, @NonNull ImageView imgFdIncorrecttv,
      @NonNull ImageView imgFdVerifysetup, @NonNull ImageView imgVerifySetupSuccess,
      @NonNull ImageView imgVerifySetuptitle, @NonNull ImageView imgVerifySetuptitleFail,
      @NonNull TextView incorrectBedLabel, @NonNull TextView incorrectChairLabel,
      @NonNull TextView incorrectTVLabel, @NonNull ViewPagerTwoIndicator indicator,
      @NonNull ImageView ivCameraHeightHelp, @NonNull ImageView ivCameraHeightState,
      @NonNull ImageView ivExclusionZonesHelp, @NonNull ImageView ivExclusionZonesState,
      @NonNull ImageView ivHorizontalRotationHelp, @NonNull ImageView ivHorizontalRotationState,
      @NonNull ImageView ivVerticalTiltHelp, @NonNull ImageView ivVerticalTiltState,
      @NonNull LinearLayout llExclusionzones, @NonNull LinearLayout llFdIncorrectBed,
      @NonNull LinearLayout llFdIncorrectChair, @NonNull LinearLayout llFdIncorrectTv,
      @NonNull RelativeLayout rlVerifysetupfailed, @NonNull TextView tvCameraHeightDetailLabel,
      @NonNull TextView tvCameraHeightLabel, @NonNull TextView tvExclusionZonesLabel,
      @NonNull TextView tvHorizontalRotationLabel, @NonNull TextView tvNote1,
      @NonNull TextView tvNote2, @NonNull TextView tvVerticalTiltDetailLabel,
      @NonNull TextView tvVerticalTiltLabel, @NonNull TextView tvViewSetupGuide,
      @NonNull TextView txtCameraAdjustmentTitle, @NonNull TextView txtCameraAlertMessage,
      @NonNull TextView txtVerifySetuptitle, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.btnContactProceed = btnContactProceed;
    this.btnVerifySetup = btnVerifySetup;
    this.cardVerify1 = cardVerify1;
    this.cardVerify2 = cardVerify2;
    this.cardVerifySetup = cardVerifySetup;
    this.cardVerifySetupImg = cardVerifySetupImg;
    this.frameCameraAdjustment = frameCameraAdjustment;
    this.imgCameraImage = imgCameraImage;
    this.imgCameraImageExcl = imgCameraImageExcl;
    this.imgFdIncorrectbed = imgFdIncorrectbed;
    this.imgFdIncorrectchair = imgFdIncorrectchair;
    this.imgFdIncorrecttv = imgFdIncorrecttv;
    this.imgFdVerifysetup = imgFdVerifysetup;
    this.imgVerifySetupSuccess = imgVerifySetupSuccess;
    this.imgVerifySetuptitle = imgVerifySetuptitle;
    this.imgVerifySetuptitleFail = imgVerifySetuptitleFail;
    this.incorrectBedLabel = incorrectBedLabel;
    this.incorrectChairLabel = incorrectChairLabel;
    this.incorrectTVLabel = incorrectTVLabel;
    this.indicator = indicator;
    this.ivCameraHeightHelp = ivCameraHeightHelp;
    this.ivCameraHeightState = ivCameraHeightState;
    this.ivExclusionZonesHelp = ivExclusionZonesHelp;
    this.ivExclusionZonesState = ivExclusionZonesState;
    this.ivHorizontalRotationHelp = ivHorizontalRotationHelp;
    this.ivHorizontalRotationState = ivHorizontalRotationState;
    this.ivVerticalTiltHelp = ivVerticalTiltHelp;
    this.ivVerticalTiltState = ivVerticalTiltState;
    this.llExclusionzones = llExclusionzones;
    this.llFdIncorrectBed = llFdIncorrectBed;
    this.llFdIncorrectChair = llFdIncorrectChair;
    this.llFdIncorrectTv = llFdIncorrectTv;
    this.rlVerifysetupfailed = rlVerifysetupfailed;
    this.tvCameraHeightDetailLabel = tvCameraHeightDetailLabel;
    this.tvCameraHeightLabel = tvCameraHeightLabel;
    this.tvExclusionZonesLabel = tvExclusionZonesLabel;
    this.tvHorizontalRotationLabel = tvHorizontalRotationLabel;
    this.tvNote1 = tvNote1;
    this.tvNote2 = tvNote2;
    this.tvVerticalTiltDetailLabel = tvVerticalTiltDetailLabel;
    this.tvVerticalTiltLabel = tvVerticalTiltLabel;
    this.tvViewSetupGuide = tvViewSetupGuide;
    this.txtCameraAdjustmentTitle = txtCameraAdjustmentTitle;
    this.txtCameraAlertMessage = txtCameraAlertMessage;
    this.txtVerifySetuptitle = txtVerifySetuptitle;
    this.viewpager = viewpager;
  }

  /**
   * Returns the stored root unchanged, with its type narrowed from View to FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent with attachToParent false. The inflater therefore has no parent to build
   * layout params from, and the returned root is not attached anywhere.
   */
  @NonNull
  public static ActivityFdVerifysetupTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent when attachToParent is true. A null parent with true reaches
   * parent.addView and throws a NullPointerException.
   */
  @NonNull
  public static ActivityFdVerifysetupTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout params of the parent's type for the
    // root. attachToRoot stays false so the root is always what inflate returns, and the parent is
    // then added to explicitly below.
    View root = inflater.inflate(R.layout.M3, parent, false);
    // The root is attached before bind runs. If bind then throws, the root stays in the parent
    // even though no binding object is returned.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after inflation means both overloads share one validation path and one exception
    // message.
    return bind(root);
  }

  /**
   * This method accepts any View, not only one produced by inflate. The views are located under
   * rootView by id, and rootView itself must be a FrameLayout for the final cast to succeed.
   */
  @NonNull
  public static ActivityFdVerifysetupTwoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    // The block is left in one of two ways. Either every lookup succeeds and the method returns
    // from inside it, or a labelled break leaves it early. Code after the block therefore runs
    // only after a break, with id holding the lookup that failed.
    missingId: {
      // The lookup order decides which id is reported when several are absent. For example, if
      // both R.id.xa and R.id.Na are missing, only R.id.xa is named in the exception.
      id = R.id.xa;
      // findChildViewById is generic, so the target type comes from the variable declaration. A
      // view of the wrong class under this id produces a ClassCastException here instead of a null
      // result.
      Button btnContactProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnContactProceed == null) {
        break missingId;
      }

      id = R.id.Na;
      Button btnVerifySetup = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifySetup == null) {
        break missingId;
      }

      id = R.id.Ec;
      RelativeLayout cardVerify1 = ViewBindings.findChildViewById(rootView, id);
      if (cardVerify1 == null) {
        break missingId;
      }

      id = R.id.Fc;
      RelativeLayout cardVerify2 = ViewBindings.findChildViewById(rootView, id);
      if (cardVerify2 == null) {
        break missingId;
      }

      id = R.id.Gc;
      RelativeLayout cardVerifySetup = ViewBindings.findChildViewById(rootView, id);
      if (cardVerifySetup == null) {
        break missingId;
      }

      id = R.id.Hc;
      CardView cardVerifySetupImg = ViewBindings.findChildViewById(rootView, id);
      if (cardVerifySetupImg == null) {
        break missingId;
      }

      id = R.id.Zs;
      FrameLayout frameCameraAdjustment = ViewBindings.findChildViewById(rootView, id);
      if (frameCameraAdjustment == null) {
        break missingId;
      }

      id = R.id.rx;
      ImageView imgCameraImage = ViewBindings.findChildViewById(rootView, id);
      if (imgCameraImage == null) {
        break missingId;
      }

      id = R.id.sx;
      ImageView imgCameraImageExcl = ViewBindings.findChildViewById(rootView, id);
      if (imgCameraImageExcl == null) {
        break missingId;
      }

      id = R.id.ux;
      ImageView imgFdIncorrectbed = ViewBindings.findChildViewById(rootView, id);
      if (imgFdIncorrectbed == null) {
        break missingId;
      }

      id = R.id.vx;
      ImageView imgFdIncorrectchair = ViewBindings.findChildViewById(rootView, id);
      if (imgFdIncorrectchair == null) {
        break missingId;
      }

      id = R.id.wx;
      ImageView imgFdIncorrecttv = ViewBindings.findChildViewById(rootView, id);
      if (imgFdIncorrecttv == null) {
        break missingId;
      }

      id = R.id.xx;
      ImageView imgFdVerifysetup = ViewBindings.findChildViewById(rootView, id);
      if (imgFdVerifysetup == null) {
        break missingId;
      }

      id = R.id.Dx;
      ImageView imgVerifySetupSuccess = ViewBindings.findChildViewById(rootView, id);
      if (imgVerifySetupSuccess == null) {
        break missingId;
      }

      id = R.id.Ex;
      ImageView imgVerifySetuptitle = ViewBindings.findChildViewById(rootView, id);
      if (imgVerifySetuptitle == null) {
        break missingId;
      }

      id = R.id.Fx;
      ImageView imgVerifySetuptitleFail = ViewBindings.findChildViewById(rootView, id);
      if (imgVerifySetuptitleFail == null) {
        break missingId;
      }

      id = R.id.Mx;
      TextView incorrectBedLabel = ViewBindings.findChildViewById(rootView, id);
      if (incorrectBedLabel == null) {
        break missingId;
      }

      id = R.id.Nx;
      TextView incorrectChairLabel = ViewBindings.findChildViewById(rootView, id);
      if (incorrectChairLabel == null) {
        break missingId;
      }

      id = R.id.Ox;
      TextView incorrectTVLabel = ViewBindings.findChildViewById(rootView, id);
      if (incorrectTVLabel == null) {
        break missingId;
      }

      id = R.id.Px;
      // Same pattern as the other lookups, except the expected type is the app's own
      // ViewPagerTwoIndicator instead of a platform widget.
      ViewPagerTwoIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.vE;
      ImageView ivCameraHeightHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraHeightHelp == null) {
        break missingId;
      }

      id = R.id.wE;
      ImageView ivCameraHeightState = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraHeightState == null) {
        break missingId;
      }

      id = R.id.YF;
      ImageView ivExclusionZonesHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivExclusionZonesHelp == null) {
        break missingId;
      }

      id = R.id.ZF;
      ImageView ivExclusionZonesState = ViewBindings.findChildViewById(rootView, id);
      if (ivExclusionZonesState == null) {
        break missingId;
      }

      id = R.id.FG;
      ImageView ivHorizontalRotationHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHorizontalRotationHelp == null) {
        break missingId;
      }

      id = R.id.GG;
      ImageView ivHorizontalRotationState = ViewBindings.findChildViewById(rootView, id);
      if (ivHorizontalRotationState == null) {
        break missingId;
      }

      id = R.id.MK;
      ImageView ivVerticalTiltHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivVerticalTiltHelp == null) {
        break missingId;
      }

      id = R.id.NK;
      ImageView ivVerticalTiltState = ViewBindings.findChildViewById(rootView, id);
      if (ivVerticalTiltState == null) {
        break missingId;
      }

      // id is overwritten before every lookup, so at any break it always refers to the view just
      // searched for, never to an earlier one.
      id = R.id.b10;
      LinearLayout llExclusionzones = ViewBindings.findChildViewById(rootView, id);
      if (llExclusionzones == null) {
        break missingId;
      }

      id = R.id.TT;
      LinearLayout llFdIncorrectBed = ViewBindings.findChildViewById(rootView, id);
      if (llFdIncorrectBed == null) {
        break missingId;
      }

      id = R.id.UT;
      LinearLayout llFdIncorrectChair = ViewBindings.findChildViewById(rootView, id);
      if (llFdIncorrectChair == null) {
        break missingId;
      }

      id = R.id.VT;
      LinearLayout llFdIncorrectTv = ViewBindings.findChildViewById(rootView, id);
      if (llFdIncorrectTv == null) {
        break missingId;
      }

      id = R.id.Jm0;
      RelativeLayout rlVerifysetupfailed = ViewBindings.findChildViewById(rootView, id);
      if (rlVerifysetupfailed == null) {
        break missingId;
      }

      id = R.id.VM0;
      TextView tvCameraHeightDetailLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraHeightDetailLabel == null) {
        break missingId;
      }

      id = R.id.WM0;
      TextView tvCameraHeightLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraHeightLabel == null) {
        break missingId;
      }

      id = R.id.TQ0;
      TextView tvExclusionZonesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvExclusionZonesLabel == null) {
        break missingId;
      }

      id = R.id.rS0;
      TextView tvHorizontalRotationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHorizontalRotationLabel == null) {
        break missingId;
      }

      id = R.id.TU0;
      TextView tvNote1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNote1 == null) {
        break missingId;
      }

      id = R.id.UU0;
      TextView tvNote2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNote2 == null) {
        break missingId;
      }

      id = R.id.w21;
      TextView tvVerticalTiltDetailLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVerticalTiltDetailLabel == null) {
        break missingId;
      }

      id = R.id.x21;
      TextView tvVerticalTiltLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVerticalTiltLabel == null) {
        break missingId;
      }

      id = R.id.P21;
      TextView tvViewSetupGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvViewSetupGuide == null) {
        break missingId;
      }

      id = R.id.f81;
      TextView txtCameraAdjustmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtCameraAdjustmentTitle == null) {
        break missingId;
      }

      id = R.id.g81;
      TextView txtCameraAlertMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtCameraAlertMessage == null) {
        break missingId;
      }

      id = R.id.s81;
      TextView txtVerifySetuptitle = ViewBindings.findChildViewById(rootView, id);
      if (txtVerifySetuptitle == null) {
        break missingId;
      }

      id = R.id.Pa1;
      // Reaching the constructor call below requires this final check to pass as well. Adding a
      // view means adding a lookup here, a constructor parameter and a field, all in matching
      // positions.
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast happens only after all lookups succeed. A non-FrameLayout root therefore fails
      // with a ClassCastException only when every child view was found.
      return new ActivityFdVerifysetupTwoBinding((FrameLayout) rootView, btnContactProceed,
          btnVerifySetup, cardVerify1, cardVerify2, cardVerifySetup, cardVerifySetupImg,
          frameCameraAdjustment, imgCameraImage, imgCameraImageExcl, imgFdIncorrectbed,
          imgFdIncorrectchair, imgFdIncorrecttv, imgFdVerifysetup, imgVerifySetupSuccess,
          imgVerifySetuptitle, imgVerifySetuptitleFail, incorrectBedLabel, incorrectChairLabel,
          incorrectTVLabel, indicator, ivCameraHeightHelp, ivCameraHeightState, ivExclusionZonesHelp,
          ivExclusionZonesState, ivHorizontalRotationHelp, ivHorizontalRotationState, ivVerticalTiltHelp,
          ivVerticalTiltState, llExclusionzones, llFdIncorrectBed, llFdIncorrectChair, llFdIncorrectTv,
          rlVerifysetupfailed, tvCameraHeightDetailLabel, tvCameraHeightLabel, tvExclusionZonesLabel,
          tvHorizontalRotationLabel, tvNote1, tvNote2, tvVerticalTiltDetailLabel, tvVerticalTiltLabel,
          tvViewSetupGuide, txtCameraAdjustmentTitle, txtCameraAlertMessage, txtVerifySetuptitle,
          viewpager);
    }
    // getResourceName turns the numeric id into the "package:type/entry" form, for example
    // "com.dorvania.yicamera:id/xa" when the first lookup fails. If the id is not in rootView's
    // resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The lookup failure is reported as an unchecked NullPointerException, so inflate and bind
    // declare no checked exceptions. Callers see the named id in the message rather than a later
    // null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
