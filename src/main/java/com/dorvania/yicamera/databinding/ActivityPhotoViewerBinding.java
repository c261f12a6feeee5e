/*
 * Binds the root RelativeLayout of a photo viewer layout and keeps seventeen child references.
 * These include two ConstraintLayout containers, a Guideline, two TouchImageView instances, a
 * ScrollableViewPager and several ImageView and TextView controls. Callers get an instance from an
 * inflate overload, which inflates the layout and passes its root to bind, or by calling bind on
 * an existing tree. bind resolves the ids one after another in field order. Only when every lookup
 * succeeds does it call the private constructor, which stores each view in a final field. A
 * missing id ends the method with an exception, so no partly filled binding is ever returned.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.ScrollableViewPager;
import com.dorvania.yicamera.view.TouchImageView;

public final class ActivityPhotoViewerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clAIMagic;

  @NonNull
  public final ConstraintLayout clResult;

  @NonNull
  public final LinearLayout controllRelative;

  /**
   * A Guideline is found by id like any other child view, so it must be present in the layout for
   * bind to succeed.
   */
  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final ImageView ivFullBack;

  /**
   * ivMagic and ivOrigin share the TouchImageView type but come from different ids, Ed-area
   * lookups oH and XH respectively.
   */
  @NonNull
  public final TouchImageView ivMagic;

  @NonNull
  public final TouchImageView ivOrigin;

  @NonNull
  public final ImageView ivPhotoViewerDelete;

  @NonNull
  public final ImageView ivPhotoViewerDownload;

  @NonNull
  public final ImageView ivPhotoViewerShare;

  @NonNull
  public final ImageView ivPhotoViewerZoom;

  /**
   * Typed as ScrollableViewPager, so the view under D20 in this layout must be that class or a
   * subclass.
   */
  @NonNull
  public final ScrollableViewPager mViewPager;

  /**
   * mask and viewTitle are typed as plain View, so for them only absence, never class, can stop
   * bind.
   */
  @NonNull
  public final View mask;

  @NonNull
  public final TextView photoViewreShare;

  @NonNull
  public final TextView tvAIMagic;

  @NonNull
  public final TextView tvAIShare;

  @NonNull
  public final View viewTitle;

  private ActivityPhotoViewerBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clAIMagic, @NonNull ConstraintLayout clResult,
      @NonNull LinearLayout controllRelative, @NonNull Guideline guidelineCenter,
      @NonNull ImageView ivFullBack, @NonNull TouchImageView ivMagic,
      @NonNull TouchImageView ivOrigin, @NonNull ImageView ivPhotoViewerDelete,
      @NonNull ImageView ivPhotoViewerDownload, @NonNull ImageView ivPhotoViewerShare,
      @NonNull ImageView ivPhotoViewerZoom, @NonNull ScrollableViewPager mViewPager, @NonNull View mask,
      @NonNull TextView photoViewreShare, @NonNull TextView tvAIMagic, @NonNull TextView tvAIShare,
      @NonNull View viewTitle) {
    this.rootView = rootView;
    this.clAIMagic = clAIMagic;
    this.clResult = clResult;
    this.controllRelative = controllRelative;
    this.guidelineCenter = guidelineCenter;
    this.ivFullBack = ivFullBack;
    this.ivMagic = ivMagic;
    this.ivOrigin = ivOrigin;
    this.ivPhotoViewerDelete = ivPhotoViewerDelete;
    this.ivPhotoViewerDownload = ivPhotoViewerDownload;
    this.ivPhotoViewerShare = ivPhotoViewerShare;
    this.ivPhotoViewerZoom = ivPhotoViewerZoom;
    this.mViewPager = mViewPager;
    this.mask = mask;
    this.photoViewreShare = photoViewreShare;
    this.tvAIMagic = tvAIMagic;
    this.tvAIShare = tvAIShare;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params; the root is added to parent below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.T4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoViewerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Seventeen lookups run in the order the fields are declared; a later view is never looked up
    // once an earlier one is missing.
    missingId: {
      id = R.id.Ed;
      ConstraintLayout clAIMagic = ViewBindings.findChildViewById(rootView, id);
      if (clAIMagic == null) {
        break missingId;
      }

      id = R.id.ce;
      ConstraintLayout clResult = ViewBindings.findChildViewById(rootView, id);
      if (clResult == null) {
        break missingId;
      }

      id = R.id.Wg;
      LinearLayout controllRelative = ViewBindings.findChildViewById(rootView, id);
      if (controllRelative == null) {
        break missingId;
      }

      id = R.id.xu;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.oG;
      // The typed local makes a view of another class under oG throw ClassCastException here
      // rather than counting as missing.
      ImageView ivFullBack = ViewBindings.findChildViewById(rootView, id);
      if (ivFullBack == null) {
        break missingId;
      }

      id = R.id.oH;
      TouchImageView ivMagic = ViewBindings.findChildViewById(rootView, id);
      if (ivMagic == null) {
        break missingId;
      }

      id = R.id.XH;
      TouchImageView ivOrigin = ViewBindings.findChildViewById(rootView, id);
      if (ivOrigin == null) {
        break missingId;
      }

      id = R.id.hI;
      ImageView ivPhotoViewerDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoViewerDelete == null) {
        break missingId;
      }

      id = R.id.iI;
      ImageView ivPhotoViewerDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoViewerDownload == null) {
        break missingId;
      }

      id = R.id.jI;
      ImageView ivPhotoViewerShare = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoViewerShare == null) {
        break missingId;
      }

      id = R.id.kI;
      ImageView ivPhotoViewerZoom = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoViewerZoom == null) {
        break missingId;
      }

      id = R.id.D20;
      ScrollableViewPager mViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      id = R.id.S20;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.ud0;
      TextView photoViewreShare = ViewBindings.findChildViewById(rootView, id);
      if (photoViewreShare == null) {
        break missingId;
      }

      id = R.id.VJ0;
      TextView tvAIMagic = ViewBindings.findChildViewById(rootView, id);
      if (tvAIMagic == null) {
        break missingId;
      }

      id = R.id.ZJ0;
      TextView tvAIShare = ViewBindings.findChildViewById(rootView, id);
      if (tvAIShare == null) {
        break missingId;
      }

      id = R.id.Aa1;
      View viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast; the other seventeen arguments are all
      // non-null by this point.
      return new ActivityPhotoViewerBinding((RelativeLayout) rootView, clAIMagic, clResult,
          controllRelative, guidelineCenter, ivFullBack, ivMagic, ivOrigin, ivPhotoViewerDelete,
          ivPhotoViewerDownload, ivPhotoViewerShare, ivPhotoViewerZoom, mViewPager, mask,
          photoViewreShare, tvAIMagic, tvAIShare, viewTitle);
    }
    // Example: with the first eleven views present and D20 absent, id holds R.id.D20, so the
    // message names it even if later ids such as S20 are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
